/*
 * Plain ViewHolder for a jigsaw cell that looks up its four views once in the constructor and
 * fills them in setData. Selection is tested by the PinYinItem object rather than by position, so
 * a highlight follows the item wherever it moves. Taps and long presses are posted through
 * EventBusController.jigsawEvent with the bound item instead of going to a listener. The mode
 * switch picks which views are visible, and both pinyin views always receive the same text.
 */
package com.telsavan.hanyu2pinyin.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adapter.IndexItemAdapter;
import com.telsavan.hanyu2pinyin.bus.JigsawClickEvent;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.controller.PinyinController;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;

import java.util.HashSet;

public class JigsawItemHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    public PinYinItem data;
    /**
     * contains() relies on PinYinItem's equals and hashCode, and on items not changing while they
     * sit in the set.
     */
    private final HashSet<PinYinItem> mSelected;
    private final LinearLayout llContainer;
    private final TextView tvPinyinTop;
    private final TextView tvText;
    private final TextView tvPinyinRight;
    private IndexItemAdapter.ItemClickListener itemClickListener;

    /**
     * The views are fixed for the holder's life, so the click listeners are attached here once
     * instead of on each bind.
     */
    public JigsawItemHolder(View view, HashSet<PinYinItem> mSelected) {
        super(view);
        this.mSelected = mSelected;

        llContainer = view.findViewById(R.id.ll_container);
        tvPinyinTop = view.findViewById(R.id.tv_pinyinTop);
        tvText = view.findViewById(R.id.tv_text);
        tvPinyinRight = view.findViewById(R.id.tv_pinyinRight);

        llContainer.setOnClickListener(this);
        llContainer.setOnLongClickListener(this);
    }

    public void setData(PinYinItem data, int position) {
        this.data = data;
        //文本的选中效果
        if (mSelected.contains(data)) {
            llContainer.setBackgroundResource(R.drawable.bg_item_selecttext);
        } else {
            llContainer.setBackgroundColor(Color.TRANSPARENT);
        }

        //根据不同的模式显示文本
        switch (PinyinController.getInstance().getPinyinMode()) {
            case PinyinController.MODE_TOP_BOTTOM:
                tvPinyinTop.setVisibility(View.VISIBLE);
                tvPinyinRight.setVisibility(View.GONE);
                tvText.setVisibility(View.VISIBLE);
                break;
            case PinyinController.MODE_RIGHT_LEFT:
                tvText.setVisibility(View.VISIBLE);
                tvPinyinTop.setVisibility(View.GONE);
                tvPinyinRight.setVisibility(View.VISIBLE);
                break;
            case PinyinController.MODE_JUST_PINYIN:
                tvText.setVisibility(View.GONE);
                tvPinyinTop.setVisibility(View.GONE);
                tvPinyinRight.setVisibility(View.VISIBLE);
                break;
        }
        //进行赋值
        tvPinyinTop.setText(data.getShowPinyin());
        // The same pinyin goes to both views; only visibility differs by mode.
        tvPinyinRight.setText(data.getShowPinyin());
        tvText.setText(data.getShowContent());
    }

    @Override
    public void onClick(View view) {
        // Both the tap and the long press pass whether the item is currently selected.
        EventBusController.jigsawEvent(JigsawClickEvent.SHORT_CLICK,data, mSelected.contains(data));
    }

    @Override
    public boolean onLongClick(View v) {
        EventBusController.jigsawEvent(JigsawClickEvent.LONG_CLICK,data, mSelected.contains(data));
        // Consumes the long press, so no short click is delivered after it.
        return true;
    }
}
