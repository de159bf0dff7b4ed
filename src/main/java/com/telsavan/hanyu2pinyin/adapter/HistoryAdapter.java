/*
 * Binds a list of history entries to a RecyclerView by giving the base adapter the history row
 * layout and a holder that fills each row from its entry.
 */
package com.telsavan.hanyu2pinyin.adapter;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adapter.base.BaseHolder;
import com.telsavan.hanyu2pinyin.adapter.base.DefaultAdapter;
import com.telsavan.hanyu2pinyin.adapter.holder.HistoryHolder;
import com.telsavan.hanyu2pinyin.databinding.ItemRecyclerHistoryBinding;
import com.telsavan.hanyu2pinyin.entity.HistoryEntity;

public class HistoryAdapter extends DefaultAdapter<HistoryEntity, ItemRecyclerHistoryBinding> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_recycler_history;
    }

    @Override
    public BaseHolder<HistoryEntity, ItemRecyclerHistoryBinding> getHolder(ItemRecyclerHistoryBinding binding, int viewType) {
        // A fresh holder is made for each inflated binding. DefaultAdapter attaches its click
        // forwarding after this returns.
        return new HistoryHolder(binding);
    }
}
