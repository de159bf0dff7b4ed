/*
 * Shows pinyin items and keeps the selection as a set of the items themselves, not of positions.
 * That set is handed to each holder when it is created, so holders see later changes when they
 * bind. The selection methods update the set and redraw the row found by looking the item up in
 * the list.
 */
package com.telsavan.hanyu2pinyin.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adapter.holder.JigsawItemHolder;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;

import java.util.HashSet;
import java.util.List;

public class JigsawAdapter extends RecyclerView.Adapter<JigsawItemHolder> {
    /**
     * Membership depends on PinYinItem's equals and hashCode, not on where the item sits in the
     * list.
     */
    private HashSet<PinYinItem> mSelected;
    private List<PinYinItem> infos;

    public JigsawAdapter() {
        super();
        this.mSelected = new HashSet<>();
    }

    @NonNull
    @Override
    public JigsawItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_recycler_jigsaw, parent, false);
        return new JigsawItemHolder(view, mSelected);
    }

    @Override
    public void onBindViewHolder(@NonNull JigsawItemHolder holder, int position) {
        holder.setData(infos.get(position), position);
        Log.e("kkmErr", "position --- " + position);

    }

    @Override
    public int getItemCount() {
        return (infos == null) ? 0 : infos.size();
    }

    /**
     * Clears the selection and swaps in the list without any notify call, so rows already on
     * screen keep their old content until something redraws them.
     */
    public void setList(List<PinYinItem> infos) {
        if (mSelected != null) mSelected.clear();

        this.infos = infos;
    }

    // 获取当前布局下选中的词
    public HashSet<PinYinItem> getSelectedItems() {
        return mSelected;
    }

    public void addToSelects(HashSet<PinYinItem> items) {
        // Replaces rather than adds: afterwards the set equals the given items, and no rows are
        // redrawn.
        mSelected.clear();
        mSelected.addAll(items);
    }

    public void addToSelect(PinYinItem item) {
        mSelected.add(item);
        // An item that is not in the list redraws row 0, because getRealPosition falls back to 0.
        notifyItemChanged(getRealPosition(item));
    }

    public void removeFromSelect(PinYinItem item) {
        mSelected.remove(item);
        notifyItemChanged(getRealPosition(item));
    }

    public boolean isSelected(PinYinItem item) {
        return mSelected.contains(item);
    }

    public int getRealPosition(PinYinItem item) {
        if (infos == null) {
            return 0;
        }
        int index = infos.indexOf(item);
        return (index >= 0) ? index : 0;
    }


    public List<PinYinItem> getInfos() {
        return infos;
    }



}
