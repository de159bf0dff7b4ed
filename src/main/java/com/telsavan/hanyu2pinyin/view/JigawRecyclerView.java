/*
 * A RecyclerView subclass with no behaviour of its own; each constructor passes its arguments
 * straight to the matching RecyclerView constructor.
 */
package com.telsavan.hanyu2pinyin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * desc：锯齿型RecyclerView
 */

public class JigawRecyclerView extends RecyclerView {
    public JigawRecyclerView(Context context) {
        super(context);
    }

    public JigawRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JigawRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
