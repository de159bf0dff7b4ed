/*
 * Base for holders built on a data binding. The root view's click and long click are passed on,
 * together with the holder's current adapter position, to one OnViewClickListener that the adapter
 * installs after creating the holder. Subclasses fill their views in setData and can raise custom
 * clicks through onOtherClick with a string tag.
 */
package com.telsavan.hanyu2pinyin.adapter.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    protected B binding;
    protected final String TAG = getClass().getSimpleName();

    public BaseHolder(B binding) {
        super(binding.getRoot());
        // These are registered before any OnViewClickListener is set, so a click that arrives
        // first does nothing and a long click reports that it was not handled.
        binding.getRoot().setOnClickListener(this);
        binding.getRoot().setOnLongClickListener(this);
        this.binding = binding;
    }

    /**
     * 该holder对应的item中的数据显示
     * @param item item的数据
     * @param pos 当前元素的索引（position）
     */
    public abstract void setData(T item, int pos);

    protected OnViewClickListener mOnViewClickListener = null;

    @Override
    public void onClick(View v) {
        if (mOnViewClickListener != null)
            mOnViewClickListener.onViewClick(v, getBindingAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnViewClickListener != null)
            return mOnViewClickListener.onViewLongClick(v, getBindingAdapterPosition());
        return false;
    }

    public boolean onOtherClick(View v, String info) {
        if (mOnViewClickListener != null) {
            return mOnViewClickListener.onOtherClick(v, getBindingAdapterPosition(), info);
        }
        return false;
    }

    public void setOnItemClickListener(OnViewClickListener listener) {
        mOnViewClickListener = listener;
    }

    /**
     * Empty hook that DefaultAdapter.releaseAllHolder calls on attached holders, so subclasses can
     * free what they hold.
     */
    protected void onRelease() {}

    public interface OnViewClickListener {
        void onViewClick(View v, int position);
        boolean onViewLongClick(View v, int position);
        boolean onOtherClick(View v, int position, String info);
    }
}
