package com.telsavan.hanyu2pinyin.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.view.VipMenuFragment;

import java.util.List;

/**
 * Builders of the app's material dialogs (material-dialogs 0.9). Each returns the Builder, so the
 * caller adds its buttons and callbacks and shows it; a button given "" text is hidden.
 */
public class MaterialDialogUtils {

    /**
     * A "提示" dialog with 确定 and 取消 buttons.
     */
    public static MaterialDialog.Builder showBasicDialog(Context context, String content) {
        return showBasicDialog(context, "提示", content);
    }

    /**
     * Built on the no-title dialog, so it keeps the 确定 and 取消 buttons and only adds the title.
     */
    public static MaterialDialog.Builder showBasicDialog(Context context, String title, String content) {
        return showBasicDialogNoTitle(context, content)
                .title(title);
    }

    /**
     * 确定 is the positive button and 取消 the negative; a caller hides either by setting its text to
     * "".
     */
    public static MaterialDialog.Builder showBasicDialogNoTitle(Context context, String content) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("确定")
                .negativeText("取消");
    }

    /**
     * A list that dismisses on a tap and hands the tapped item's text to the callback unchanged.
     */
    public static MaterialDialog.Builder showBasicListDialog(Context context, String title, List<String> items,
                                                             MaterialDialog.ListCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .items(items)
                .itemsCallback(callback);
    }

    /**
     * A list for itemsCallbackSingleChoice; with no positive button a tap chooses at once.
     */
    public static MaterialDialog.Builder showSingleListDialog(Context context, String title, List<String> items) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .items(items);
    }

    /**
     * A spinner titled with the text, which the caller may update through setTitle.
     */
    public static MaterialDialog.Builder showIndeterminateProgressDialog(Context context, String content, boolean horizontal) {
        // The text goes in the title, not the content. With an indeterminate spinner the max of 0
        // is not used. A tap outside the dialog does not close it.
        return new MaterialDialog.Builder(context)
                .title(content)
                .progress(true, 0)
                .progressIndeterminateStyle(horizontal)
                .canceledOnTouchOutside(false);
    }

    /**
     * An input dialog whose callback runs on every change of the text.
     */
    public static MaterialDialog.Builder showInputDialog(Context context, String title, String content, String hint,
                                                         String prefill, MaterialDialog.InputCallback callback) {
        // Keeps the title, content and both buttons of the basic dialog. 取消 closes the dialog
        // without running the input callback.
        return showBasicDialog(context, title, content)
                .input(hint, prefill, callback)
                .alwaysCallInputCallback()
                .onNegative((dialog, which) -> dialog.dismiss());
    }

    /**
     * Tells that a feature is for members and offers to open the VIP menu.
     */
    public static void showVipLimitTipMaterialDialog(FragmentActivity activity, String title, String content) {
        // Only the positive text changes to 开通会员, so 取消 stays. The dialog is shown here and
        // nothing is returned to add to it.
        showBasicDialog(activity, title, content)
                .positiveText("开通会员")
                .onPositive((dialog, which) -> VipMenuFragment.showMenu(activity))
                .show();
    }
}
