/*
 * Shows pinyin items and tracks a multi-selection as a set of row positions. Every holder made
 * here gets the same set, so holders read the live selection when they bind. The select methods
 * change the set, ask the affected rows to redraw, and then report the count to the listener,
 * along with any switch between empty and non-empty. Replacing the list clears the selection
 * first. Each holder keeps whatever listener was set when it was created, so setClickListener has
 * to come before holders are made.
 */
package com.telsavan.hanyu2pinyin.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adapter.base.BaseHolder;
import com.telsavan.hanyu2pinyin.adapter.base.DefaultAdapter;
import com.telsavan.hanyu2pinyin.adapter.holder.IndexItemHolder;
import com.telsavan.hanyu2pinyin.databinding.ItemRecyclerItemsBinding;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class IndexItemAdapter extends DefaultAdapter<PinYinItem, ItemRecyclerItemsBinding> {
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);

        boolean isSelectMode(int position);

        void onSelectChange(boolean hasSelected);

        void onSelectCountChange(int count);

        void onTouch(View v, int pos, MotionEvent event);
    }

    /**
     * Stores positions, not items, so they only mean something for the list that was current when
     * they were added.
     */
    private HashSet<Integer> mSelected;
    private ItemClickListener mClickListener;
    /**
     * The empty or non-empty state last reported to the listener, so onSelectChange fires only
     * when that state flips.
     */
    private boolean hasSelected = false;

    public IndexItemAdapter() {
        mSelected = new HashSet<>();
    }

    @Override
    public void setList(List<PinYinItem> infos) {
        // Positions refer to the old list, so they are dropped before the new list is shown, and
        // the listener hears of it.
        if (mSelected != null) mSelected.clear();

        super.setList(infos);
        selectChange();
    }

    @Override
    public BaseHolder<PinYinItem, ItemRecyclerItemsBinding> getHolder(ItemRecyclerItemsBinding binding, int viewType) {
        return new IndexItemHolder(binding, mSelected, mClickListener);
    }

    public void setClickListener(ItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_recycler_items;
    }

    // 获取当前布局下选中的词
    public List<PinYinItem> getSelectionItems() {
        // When nothing is selected, the whole list counts as the selection, and the adapter's own
        // list object is returned, not a copy.
        if (mSelected.isEmpty()) return getInfos();

        // Sorting the positions taken from the HashSet puts the result in list order; for example,
        // selections {5, 1, 3} give items 1, 3 and 5.
        List<Integer> list = new ArrayList<Integer>(mSelected);
        Collections.sort(list);
        List<PinYinItem> tmp = new ArrayList<>();

        for (int i : list) {
            tmp.add(getItem(i));
        }
        return tmp;
    }

    // 无视当前布局，获取实际选中的词
    public List<PinYinItem> getRealSelectionItems() {
        // Unlike getSelectionItems, an empty selection gives an empty list here.
        List<Integer> list = new ArrayList<Integer>(mSelected);
        Collections.sort(list);
        List<PinYinItem> tmp = new ArrayList<>();

        for (int i : list) {
            tmp.add(getItem(i));
        }
        return tmp;
    }

    public void toggleSelection(int pos) {
        // Flips one position in or out of the set. Only that row is redrawn, and then the listener
        // hears the new count.
        if (mSelected.contains(pos)) mSelected.remove(pos);
        else mSelected.add(pos);
        notifyItemChanged(pos);
        selectChange();
    }

    public void select(int pos, boolean isSelect) {
        if (isSelect) mSelected.add(pos);
        else mSelected.remove(pos);
        notifyItemChanged(pos);
        selectChange();
    }

    public void selectRange(int start, int end, boolean isSelect) {
        // Both ends are inclusive: start 2 and end 4 touch positions 2, 3 and 4 and redraw 4 - 2 +
        // 1 = 3 rows.
        for (int i = start; i <= end; i++) {
            if (isSelect) mSelected.add(i);
            else mSelected.remove(i);
        }
        notifyItemRangeChanged(start, end - start + 1);
        selectChange();
    }

    public void deselectAll() {
        mSelected.clear();
        notifyDataSetChanged();
        selectChange();
    }

    public void selectAll() {
        // Adds every current position. A list has to be set first, because getInfos is read
        // without a null check.
        for (int i = 0; i < getInfos().size(); i++) mSelected.add(i);
        notifyDataSetChanged();
        selectChange();
    }

    public int getCountSelected() {
        return mSelected.size();
    }

    /**
     * Returns the live set, not a copy, so changes made through it skip the redraw and the
     * listener calls.
     */
    public HashSet<Integer> getSelection() {
        return mSelected;
    }

    /**
     * The count is reported on every call. For example, selecting two rows and then clearing gives
     * counts 1, 2 and 0, with onSelectChange(true) after the first and onSelectChange(false) only
     * at the clear.
     */
    private void selectChange() {
        if (mClickListener == null) return;
        mClickListener.onSelectCountChange(mSelected.size());
        if (mSelected.isEmpty()) {
            if (hasSelected) {
                mClickListener.onSelectChange(false);
                hasSelected = false;
            }
        } else {
            if (!hasSelected) {
                mClickListener.onSelectChange(true);
                hasSelected = true;
            }
        }
    }

    /**
     * Finds the item with equals-based indexOf. An item not in the list, or no list at all, maps
     * to position 0.
     */
    public int getRealPosition(PinYinItem item) {
        List<PinYinItem> pinYinItems = getInfos();
        if (pinYinItems == null) {
            return 0;
        }
        int index = pinYinItems.indexOf(item);
        return (index >= 0) ? index : 0;
    }
}
