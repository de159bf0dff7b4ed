/*
 * Tells a GridLayoutManager how wide each position is by asking the adapter's item there. Items
 * implementing SpecialSpanSizeImpl choose their own span, and all others take one column. The
 * adapter must already hold a list, because getInfos is read without a null check.
 */
package com.telsavan.hanyu2pinyin.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telsavan.hanyu2pinyin.adapter.base.DefaultAdapter;

public class SpecialSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    DefaultAdapter adapter;

    public SpecialSpanSizeLookup(DefaultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        int spanSize = 1;
        if (adapter != null) {
            Object info = adapter.getInfos().get(position);
            if (info instanceof SpecialSpanSizeImpl) {
                spanSize = ((SpecialSpanSizeImpl) info).getSpanSize();
                // LINE (-1) is mapped to a fixed span of 30; any other value the item returns is
                // used unchanged.
                if (spanSize == SpecialSpanSizeImpl.LINE) {
                    spanSize = 30;
                }
            }
        }
        return spanSize;
    }

}
