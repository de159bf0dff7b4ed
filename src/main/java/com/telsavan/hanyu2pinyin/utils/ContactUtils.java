/*
 * Shows a feedback dialog whose message contains CONTACT_EMAIL. Its positive button copies the
 * address through ClipboardUtils and confirms with a toast.
 */
package com.telsavan.hanyu2pinyin.utils;

import android.app.Activity;

import com.telsavan.hanyu2pinyin.app.AppInstance;

/**
 * The "联系开发者意见反馈" dialog: tells how to reach the developer and copies the address.
 */
public class ContactUtils {
    public static final String CONTACT_EMAIL = "feedback@vendor.example";

    public static void tips(Activity activity) {
        MaterialDialogUtils.showBasicDialog(activity, "意见反馈",
                "如果您在使用中遇到问题，或有任何意见和建议，欢迎发送邮件给我们：\n\n" + CONTACT_EMAIL
                        + "\n\n我们会认真阅读每一条反馈。")
                .positiveText("复制邮箱")
                .onPositive((dialog, which) -> {
                    // Puts the constant on the clipboard as plain text, replacing what was there.
                    ClipboardUtils.shareToClipboard(CONTACT_EMAIL);
                    AppInstance.showToastInfo("邮箱已复制到剪切板");
                })
                .show();
    }
}
