/*
 * Generic RecyclerView adapter over a list of items shown as data-bound rows. Subclasses choose a
 * layout and a holder for each view type. This class inflates the binding, binds each item by
 * position, and turns each holder's position-based clicks into item-based calls on one
 * OnRecyclerViewItemClickListener. setList swaps the list and redraws everything, and a null list
 * shows no rows.
 */
package com.telsavan.hanyu2pinyin.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DefaultAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseHolder<T, B>> {

    protected List<T> mInfos;
    public static final String CLICK_DEL = "click_del";
    private BaseHolder<T, B> mHolder;

    public void setList(List<T> infos) {
        mInfos = infos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseHolder<T, B> onCreateViewHolder(ViewGroup parent, final int viewType) {
        mHolder = getHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false),
                viewType);
        // The listener reads mOnItemClickListener on each click, so one set after the holders
        // exist still receives events. The viewType comes from the moment the holder was created.
        mHolder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {
            @Override
            public void onViewClick(View v, int position) {
                // A row being removed or laid out again may report no position (-1) or one past
                // the end; such a click is skipped.
                if (mOnItemClickListener != null && position >= 0 && position < mInfos.size())
                    mOnItemClickListener.onItemClick(v, viewType, mInfos.get(position), position);
            }

            @Override
            public boolean onViewLongClick(View v, int position) {
                if (mOnItemClickListener != null && position >= 0 && position < mInfos.size())
                    return mOnItemClickListener.onItemLongClick(v, viewType, mInfos.get(position), position);
                return false;
            }

            @Override
            public boolean onOtherClick(View v, int position, String info) {
                if (mOnItemClickListener != null && position >= 0 && position < mInfos.size())
                    return mOnItemClickListener.onOtherClick(v, viewType, mInfos.get(position), position, info);
                return false;
            }
        });
        return mHolder;
    }

    // 通过viewType返回holder
    public abstract BaseHolder<T, B> getHolder(B binding, int viewType);
    // 通过viewType返回Layout id
    @LayoutRes
    public abstract int getLayoutId(int viewType);

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T, B> holder, int position) {
        // Positions here are below getItemCount, which is zero for a null list, so mInfos is not
        // null when this runs.
        holder.setData(mInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    public List<T> getInfos() {
        return mInfos;
    }

    public T getItem(int position) {
        // Returns null when there is no list or the position is at or past the end; for example,
        // with size 3, position 3 gives null.
        return mInfos != null && mInfos.size() > position ? mInfos.get(position) : null;
    }

    public static void releaseAllHolder(RecyclerView recyclerView){
        if(recyclerView==null)return;
        // Visits only the children currently attached, from last to first; recycled or cached
        // holders are not reached.
        for(int i=recyclerView.getChildCount()-1;i>=0;i--){
            final View view=recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder=recyclerView.getChildViewHolder(view);
            if(viewHolder!=null&&viewHolder instanceof BaseHolder){
                ((BaseHolder)viewHolder).onRelease();
            }
        }
    }

    protected OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View v, int viewType, T data, int position);
        boolean onItemLongClick(View v, int viewType, T data, int position);
        // 提供自定义点击事件，通过info区分点击类型
        boolean onOtherClick(View v, int viewType, T data, int position, String info);
    }

    /**
     * Takes the raw listener type, so the listener's T is not checked against this adapter's item
     * type.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemListener) {
        mOnItemClickListener = itemListener;
    }

}
