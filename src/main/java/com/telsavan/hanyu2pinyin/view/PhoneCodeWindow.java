/*
 * A popup showing an inflated layout at its content size. Constructing it dims the owning
 * activity's window, and dismiss undoes that. It is focusable and outside-touchable with a
 * background set, so a touch outside the popup closes it through dismiss.
 */
package com.telsavan.hanyu2pinyin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.telsavan.hanyu2pinyin.R;

/**
 * desc：手机号输入选择弹窗
 */

public class PhoneCodeWindow extends PopupWindow {
    private View mPopView;
    /**
     * Kept so dismiss can restore the activity window's attributes.
     */
    private Activity activity;

    public PhoneCodeWindow(Activity activity) {
        super(activity);
        this.activity=activity;
        initView(activity);
        initData();
    }

    private void initView(Context context){
        mPopView= LayoutInflater.from(context).inflate(R.layout.popup_window_phonecode,null);
        setContentView(mPopView);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setOutsideTouchable(true);

        // Reads the activity field, so the constructor must assign it before calling initView.
        // Sets the activity window's alpha to 0.4 and adds FLAG_DIM_BEHIND.
        WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
        lp.alpha=0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // The popup is closed first, then the window alpha goes back to 1.0 and the dim flag is
        // cleared.
        super.dismiss();
        WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
        lp.alpha=1.0f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    private void initData(){

    }
}
