/*
 * Binds one history record into its data-bound list row and exposes the text and formatted
 * creation time as public fields for the layout to read through the holder variable. The row's
 * delete action is sent on through onOtherClick with DefaultAdapter.CLICK_DEL.
 */
package com.telsavan.hanyu2pinyin.adapter.holder;

import android.view.View;

import com.telsavan.hanyu2pinyin.adapter.base.BaseHolder;
import com.telsavan.hanyu2pinyin.adapter.base.DefaultAdapter;
import com.telsavan.hanyu2pinyin.databinding.ItemRecyclerHistoryBinding;
import com.telsavan.hanyu2pinyin.entity.HistoryEntity;
import com.telsavan.hanyu2pinyin.utils.DateUtils;

public class HistoryHolder extends BaseHolder<HistoryEntity, ItemRecyclerHistoryBinding> {

    public HistoryHolder(ItemRecyclerHistoryBinding itemViewBinding) {
        super(itemViewBinding);
    }

    /**
     * Public so the layout expressions can read them; they are filled in setData before setHolder
     * publishes the holder.
     */
    public String content;
    public String date;
    public HistoryEntity historyEntity;

    @Override
    public void setData(HistoryEntity data, int position) {
        this.historyEntity = data;
        this.content = data.getContent();
        this.date = DateUtils.dateToStr(data.getCreateTime());
        // Runs last, so the binding sees this row's content, date and entity.
        binding.setHolder(this);
    }

    /**
     * Tags the click as a delete so the adapter can tell it apart from an ordinary row click.
     */
    public void delClick(View view) {
        onOtherClick(view, DefaultAdapter.CLICK_DEL);
    }
}
