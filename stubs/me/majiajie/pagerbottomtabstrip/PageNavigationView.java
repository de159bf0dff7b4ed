package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * Stand-in for PagerBottomTabStrip's PageNavigationView (JitPack only, not served by any reachable
 * registry): the bottom tab bar, a row of equal tabs, each an icon over its text; the selected tab
 * shows in blue, the others in grey. Members:
 * - addTab(text, icon): adds a tab at the end; the first tab added is selected;
 * - a tap selects its tab and tells the listener if the selection changed;
 * - setOnTabSelectedListener(listener): onSelected(index, old) after each change.
 */
public class PageNavigationView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onSelected(int index, int old);
    }

    private static final ColorStateList TAB_COLORS = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF1E88E5, 0xFF757575});

    private OnTabSelectedListener mListener;
    private int mSelected = -1;

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(CharSequence text, Drawable icon) {
        final int index = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.setTextColor(TAB_COLORS);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        TextViewCompat.setCompoundDrawableTintList(tab, TAB_COLORS);
        tab.setOnClickListener(v -> setSelect(index));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (mSelected < 0) {
            mSelected = index;
            tab.setSelected(true);
        }
    }

    private void setSelect(int index) {
        if (index == mSelected || index < 0 || index >= getChildCount()) {
            return;
        }
        int old = mSelected;
        mSelected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (mListener != null) {
            mListener.onSelected(index, old);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }
}
