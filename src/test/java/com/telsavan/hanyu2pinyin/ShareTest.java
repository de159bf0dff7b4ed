/*
 * Drives the share overlay of the main screen under Robolectric: each test converts Chinese text,
 * taps 分享, then reads the preview, clicks share targets or checkboxes, and checks the started
 * intents, toasts and dialogs. The private helpers share one path: openShare opens the overlay,
 * overlay finds its container otherFlContainer, preview reads that container's first text, check
 * clicks a labelled view and then calls AppRunner.idle, and chosen unwraps the intent from a
 * chooser. The txt-file test points the static BasicSubscribe.baseUrl at a local BackendServer
 * holding a paid user, and in its finally block restores the URL, signs the user out and stops the
 * server.
 */
package com.telsavan.hanyu2pinyin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share screen, its preview, its targets, and the txt-file mode behind the VIP gate.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Returns the activity only after the title field reads 分享, so every caller starts with the
     * share overlay open.
     */
    private static MainActivity openShare(String text) {
        MainActivity main = ResultActionsTest.convert(text);
        ResultActionsTest.tap(main, "分享");
        assertEquals("分享", main.titleField.get());
        return main;
    }

    private static View overlay(MainActivity main) {
        return main.findViewById(R.id.otherFlContainer);
    }

    /**
     * Relies on the preview being the first text found under the overlay; if the layout puts
     * another text first, every preview assertion reads the wrong view.
     */
    private static String preview(MainActivity main) {
        return AppRunner.texts(overlay(main)).get(0);
    }

    /**
     * The click comes first and AppRunner.idle second, so the caller's assertions run only after
     * both.
     */
    private static void check(MainActivity main, String label) {
        AppRunner.viewWithText(overlay(main), label).performClick();
        AppRunner.idle();
    }

    /**
     * Mail and 更多 wrap their send intent in an ACTION_CHOOSER; this asserts the wrapper and
     * returns the inner intent from EXTRA_INTENT. getNextStartedActivity removes the intent it
     * returns, so each call reads the next one started.
     */
    private static Intent chosen(MainActivity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void previewAndShareTargetsWithNoAppsInstalled() {
        MainActivity main = openShare("你好，世界");
        // The default preview puts each character's pinyin right after it and keeps punctuation as
        // is: 你好，世界 becomes 你nǐ好hǎo，世shì界jiè.
        assertEquals("你nǐ好hǎo，世shì界jiè", preview(main));

        // No package is installed in this test, so each of the three app targets only shows its
        // 未安装 toast and starts nothing, which the null check after the loop confirms.
        String[][] apps = {{"QQ", "未安装QQ客户端"}, {"微信", "未安装微信客户端"}, {"钉钉", "未安装钉钉客户端"}};
        for (String[] app : apps) {
            FavouritesTest.clickable(overlay(main), app[0]).performClick();
            assertEquals(app[1], ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(main).peekNextStartedActivity());

        FavouritesTest.clickable(overlay(main), "邮件").performClick();
        Intent mail = chosen(main);
        // Mail carries a fixed subject and the same preview text as its body.
        assertEquals("汉字转拼音", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("你nǐ好hǎo，世shì界jiè", mail.getStringExtra(Intent.EXTRA_TEXT));
        FavouritesTest.clickable(overlay(main), "更多").performClick();
        assertEquals("你nǐ好hǎo，世shì界jiè", chosen(main).getStringExtra(Intent.EXTRA_TEXT));

        // No one is signed in here, so checking the txt box opens the members-only dialog, leaves
        // the box unchecked and shows no 文件名： row.
        check(main, "以txt文件分享");
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本功能是会员专用功能。"));
        assertFalse(((CheckBox) AppRunner.viewWithText(overlay(main), "以txt文件分享")).isChecked());
        assertTrue(AppRunner.viewWithText(overlay(main), "文件名：") == null);
    }

    @Test
    public void installedAppsGetTheTextThroughTheirShareScreens() {
        // Each row holds the target's label, its package name and the activity class that the send
        // intent must name explicitly.
        String[][] apps = {{"QQ", "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"},
                {"微信", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"},
                {"钉钉", "com.alibaba.android.rimet", "com.alibaba.android.rimet.biz.BokuiActivity"}};
        for (String[] app : apps) {
            // Registering a bare PackageInfo with the shadow package manager is enough for the app
            // to send to the package; no chooser appears, since each intent names its component.
            PackageInfo info = new PackageInfo();
            info.packageName = app[1];
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        MainActivity main = openShare("你好");
        for (String[] app : apps) {
            FavouritesTest.clickable(overlay(main), app[0]).performClick();
            Intent sent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(app[2], sent.getComponent().getClassName());
            assertEquals("你nǐ好hǎo", sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void previewFollowsTheCheckboxes() {
        MainActivity main = openShare("你好，世界");
        // Unchecking 文字 leaves pinyin only, each syllable followed by a space, so 你好，世界 previews
        // as "nǐ hǎo ，shì jiè "; checking 文字 again and unchecking 拼音 leaves the plain text.
        check(main, "文字");
        assertEquals("nǐ hǎo ，shì jiè ", preview(main));
        check(main, "文字");
        check(main, "拼音");
        assertEquals("你好，世界", preview(main));

        // Backing out and opening the share from the 网络释义 view shares that view's content; its
        // pinyin-only preview ends with two line breaks.
        main.onBackPressed();
        ResultActionsTest.tap(main, "网络释义");
        AppRunner.viewWithText(overlay(main), "分享").performClick();
        AppRunner.idle();
        check(main, "文字");
        assertEquals("nǐ hǎo ，shì jiè\n\n", preview(main));
    }

    @Test
    public void paidUserSharesATxtFileUnderALegalName() throws Exception {
        PictureExportTest.forgetFileProviderRoots();
        BackendServer backend = new BackendServer();
        // BasicSubscribe.baseUrl is static, so the old value is kept here and put back in finally;
        // otherwise later tests would call a stopped server.
        String baseUrl = BasicSubscribe.baseUrl;
        BasicSubscribe.baseUrl = backend.start();
        try {
            // addUser returns the token, which setPaid needs to mark the user paid before the app
            // signs in.
            backend.setPaid(backend.addUser("13800000000", "123456"));
            MainActivity main = AppRunner.startMain();
            SettingsTest.login(main, "13800000000", "123456");
            assertTrue(UserController.getInstance().isGeneralVip());
            // After signing in through the settings screen, the test returns to the 首页 tab so that
            // convert and tap act on the home screen.
            AppRunner.viewWithText(main.findViewById(R.id.pager_bottom_tab), "首页").performClick();
            ResultActionsTest.convert(main, "你好，世界");
            ResultActionsTest.tap(main, "分享");

            // Robolectric records a permission request instead of showing a prompt and never
            // answers it, so the test grants WRITE_EXTERNAL_STORAGE itself and calls
            // onRequestPermissionsResult with the request code the app chose; only after that is
            // the box checked.
            check(main, "以txt文件分享");
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            AppRunner.idle();
            assertTrue(((CheckBox) AppRunner.viewWithText(overlay(main), "以txt文件分享")).isChecked());
            // For the input 你好，世界 the suggested file name is 你好.txt.
            assertTrue(AppRunner.texts(overlay(main)).contains("你好.txt"));

            // The rename dialog opens with the current name, without its extension. A name with a
            // special character and an empty name are each refused with a toast while the dialog
            // stays open; only a valid name closes it and updates the label.
            FavouritesTest.clickable(overlay(main), "修改").performClick();
            AppRunner.idle();
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("你好", dialog.getInputEditText().getText().toString());
            dialog.getInputEditText().setText("a/b");
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            assertEquals("文件名字不能包含/:*?\"<>|\\\\等特殊符号", ShadowToast.getTextOfLatestToast());
            dialog.getInputEditText().setText("");
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            assertEquals("文件名不能为空", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            dialog.getInputEditText().setText("拼音");
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            AppRunner.idle();
            assertFalse(dialog.isShowing());
            assertTrue(AppRunner.texts(overlay(main)).contains("拼音.txt"));

            FavouritesTest.clickable(overlay(main), "更多").performClick();
            // The txt goes out as a content URI under the app's FileProvider authority. The file
            // behind it is share/拼音.txt in the cache directory and holds the default interleaved
            // text in UTF-8.
            Uri stream = chosen(main).getParcelableExtra(Intent.EXTRA_STREAM);
            assertTrue(stream.toString(), stream.toString().startsWith("content://com.telsavan.hanyu2pinyin.fileprovider/"));
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "share/拼音.txt");
            assertEquals("你nǐ好hǎo，世shì界jiè", new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
            // the mail app gets the file through the provider too
            FavouritesTest.clickable(overlay(main), "邮件").performClick();
            Uri attached = chosen(main).getParcelableExtra(Intent.EXTRA_STREAM);
            assertTrue(attached.toString(), attached.toString().startsWith("content://com.telsavan.hanyu2pinyin.fileprovider/"));

            // a name whose extension the type map can't read still shares with a type
            FavouritesTest.clickable(overlay(main), "修改").performClick();
            AppRunner.idle();
            dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            dialog.getInputEditText().setText("拼音!");
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            AppRunner.idle();
            FavouritesTest.clickable(overlay(main), "更多").performClick();
            assertEquals("*/*", chosen(main).getType());
        } finally {
            // the signed-in user lives in a singleton: sign out so later tests start unpaid
            UserController.getInstance().quit();
            BasicSubscribe.baseUrl = baseUrl;
            backend.stop();
        }
    }
}
