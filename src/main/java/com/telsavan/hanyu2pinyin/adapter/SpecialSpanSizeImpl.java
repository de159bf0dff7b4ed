/*
 * Lets a list item choose how many grid columns it spans.
 */
package com.telsavan.hanyu2pinyin.adapter;

public interface SpecialSpanSizeImpl {
    public final int LINE = -1;

    int getSpanSize();
}
