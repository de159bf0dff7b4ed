/*
 * Gates the app on privacy consent and opens the policy pages. Consent is a boolean kept in
 * SPUtils. When it is already set, check calls back at once and returns true; otherwise it shows a
 * dialog with no outside or back cancel and returns false. Agreeing saves the flag and calls back
 * with true, while declining ends the process. The dialog's two agreement links and the show
 * methods open WebActivity pages from the application context.
 */
package com.telsavan.hanyu2pinyin.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.app.App;
import com.telsavan.hanyu2pinyin.ui.web.WebActivity;
import com.telsavan.hanyu2pinyin.utils.SPUtils;

public class PrivacyController {

    public static boolean isAgree() {
        return SPUtils.getKBoolean("pravocy_status");
    }

    public static void setAgree(boolean isAgree) {
        SPUtils.saveKVBoolean("pravocy_status", isAgree);
    }


    /**
     * The return value only reports whether consent was already stored; when the dialog is shown,
     * the callback fires later and only on agreement, always with true.
     */
    public static boolean check(Activity activity, PravicyCallBack callBack) {
        if (isAgree()) {
            callBack.status(true);
            return true;
        }
        showDialog(activity, false, (v) -> {
            PrivacyController.setAgree(true);
            callBack.status(true);
        }, (v) -> {
            // System.exit does not return, so the callback is never invoked with false and the
            // dialog's dismiss after this listener is not reached.
            System.exit(0);
        });
        return false;
    }


    public static void showDialog(Activity activity, boolean isCancleDialog, View.OnClickListener okClick, View.OnClickListener cancelClick) {
        View dialogview = View.inflate(activity, R.layout.dialog_pravicy, null);
        TextView tvmsg = dialogview.findViewById(R.id.tv_msg_content);
        // Lets the message text scroll inside the dialog when it is longer than the view.
        tvmsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        dialogview.findViewById(R.id.tv_agreement1).setOnClickListener((v) -> {
            showPrivacyPolicy();
        });
        dialogview.findViewById(R.id.tv_agreement2).setOnClickListener((v) -> {
            showUserAgreement();
        });
        Button btcancel = dialogview.findViewById(R.id.bt_cancel);
        Button btconfig = dialogview.findViewById(R.id.bt_config);
        AlertDialog centerdialog = new AlertDialog.Builder(activity, R.style.pravicyDialog).create();

        // check passes false, so the dialog can then close only through its two buttons.
        centerdialog.setCanceledOnTouchOutside(isCancleDialog); // 是否可以点击外部消散
        centerdialog.setCancelable(isCancleDialog);
        centerdialog.setView(dialogview);
        centerdialog.show();

        // The buttons are wired after show; each handler captures centerdialog and runs the
        // caller's listener before dismissing.
        btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelClick.onClick(v);
                centerdialog.dismiss();
            }
        });
        btconfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClick.onClick(v);
                centerdialog.dismiss();
            }
        });


    }

    public static void showVipPolicy() {
        WebActivity.startWebview(App.sContext, "会员服务协议", "https://www.vendor.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96/%E4%BC%9A%E5%91%98%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html");
    }

    public static void showPrivacyPolicy() {
        WebActivity.startWebview(App.sContext, "隐私政策", "http://www.vendor.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96%20-%20%E6%9E%81%E7%AE%80%E6%B1%89%E5%AD%97%E8%BD%AC%E6%8B%BC%E9%9F%B3.html");


    }

    public static void showUserAgreement() {
        WebActivity.startWebview(App.sContext, "用户协议", "http://www.vendor.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE%20-%20%E6%9E%81%E7%AE%80%E6%B1%89%E5%AD%97%E8%BD%AC%E6%8B%BC%E9%9F%B3.html");

    }

    /**
     * Receives the consent result; check only ever passes true.
     */
    public interface PravicyCallBack {
        void status(boolean isagree);
    }
}
