/*
 * Builds the explanation dialog that is shown while the system permission prompt is open, filled
 * with the title and message of an MSPermissionViewConfig. It fills the whole window, is pinned to
 * the top, and closes on the first touch, so it does not stay in the way of the system prompt.
 */
package com.telsavan.hanyu2pinyin.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telsavan.hanyu2pinyin.R;

public class MSOnePageDialog extends Dialog {

    public static MSOnePageDialog createOnePageDialog(Context context, MSPermissionViewConfig config) {
        final MSOnePageDialog permissionDialog = new MSOnePageDialog(context, R.style.MSPermissionTopDialog);

        permissionDialog.setContentView(R.layout.ms_permission_dialog_style_top);
        final TextView msg = permissionDialog.findViewById(R.id.ms_dialog_message);
        msg.setText(config.message);
        final TextView title = permissionDialog.findViewById(R.id.ms_dialog_title);
        title.setText(config.title);

        permissionDialog.setCanceledOnTouchOutside(true);
        // Dismisses on the first touch event anywhere in the root view; the isShowing check stops
        // later events of the same gesture from dismissing again.
        permissionDialog.findViewById(R.id.rootView).setOnTouchListener((view, motionEvent) -> {
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            return false;
        });

        Window window = permissionDialog.getWindow();
        window.setGravity(Gravity.TOP);
        final WindowManager.LayoutParams params = window.getAttributes();
        // Width and height both MATCH_PARENT make the dialog cover the screen, and top gravity
        // starts the layout at the top edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        return permissionDialog;
    }

    public MSOnePageDialog(Context context) {
        super(context);
    }

    public MSOnePageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MSOnePageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

}
