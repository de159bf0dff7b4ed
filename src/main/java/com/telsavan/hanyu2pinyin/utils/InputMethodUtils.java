/*
 * Static helpers that look up the InputMethodManager from the given context on each call and use
 * it to toggle, hide or query the soft keyboard, keeping no state of their own.
 */
package com.telsavan.hanyu2pinyin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    public static void showOrHide(Context context){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Show flags are 0 and hide flags are HIDE_NOT_ALWAYS, so a keyboard that was shown with
        // SHOW_FORCED is not hidden by this toggle.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hide(Context context, View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides using the window token of the given view.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hide(Context context, Activity activity){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // nothing focused means there is no window token to hide the keyboard from
        if (focus == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static boolean isShowing(Context context){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive reports whether some view is active for the input method.
        return imm.isActive();
    }

}
