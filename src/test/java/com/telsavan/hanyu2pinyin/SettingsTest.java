/*
 * Tests the settings tab: the header and menu of a signed-out user, what each menu entry does, and
 * a paid user's header. settingsTab switches to the tab and returns naviView. login drives the
 * login screen from the header until otherLlContainer hides. tap scrolls the menu list when the
 * item has no view yet, and menu returns the dialog that the item opened. Activity starts are read
 * from Robolectric's records of started intents.
 */
package com.telsavan.hanyu2pinyin;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings tab, its header and its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Not private, so other tests can reach the tab the same way.
     */
    static View settingsTab(MainActivity main) {
        AppRunner.viewWithText(main.findViewById(R.id.pager_bottom_tab), "设置").performClick();
        AppRunner.idle();
        return main.findViewById(R.id.naviView);
    }

    /** Signs in from the settings header through the login screen. */
    static void login(MainActivity main, String phone, String password) {
        settingsTab(main);
        main.findViewById(R.id.ll_header_userinfo).performClick();
        AppRunner.idle();
        View screen = main.findViewById(R.id.otherFlContainer);
        field(screen, "请输入手机号").setText(phone);
        field(screen, "请输入密码").setText(password);
        AppRunner.viewWithText(screen, "登录").performClick();
        // Returns only after the login overlay closes, so the sign-in must succeed.
        AppRunner.waitFor(() -> main.findViewById(R.id.otherLlContainer).getVisibility() == View.GONE);
    }

    /** The EditText under the root whose hint is the given one. */
    private static EditText field(View root, String hint) {
        // contentEquals lets a hint held as any CharSequence match.
        if (root instanceof EditText && hint.contentEquals(((EditText) root).getHint())) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = field(((ViewGroup) root).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the menu item, scrolling the menu down first when the item is below the screen. */
    private static void tap(View navi, String item) {
        // A RecyclerView binds views only for visible rows, so an item below the screen has no
        // view to find.
        if (AppRunner.viewWithText(navi, item) == null) {
            RecyclerView list = (RecyclerView) ((ViewGroup) navi).getChildAt(0);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Runs the main looper for 100 ms so the scroll and relayout finish before the item is
            // searched again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        FavouritesTest.clickable(navi, item).performClick();
    }

    private static MaterialDialog menu(View navi, String item) {
        tap(navi, item);
        AppRunner.idle();
        // The newest dialog Robolectric has seen, taken to be the one the item opened.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> texts(MaterialDialog dialog) {
        return AppRunner.texts(dialog.getView());
    }

    private static Intent started() {
        // Each call consumes the next recorded start, so the loop below reads one intent per page.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void headerAndMenuOfASignedOutUser() {
        MainActivity main = AppRunner.startMain();
        View navi = settingsTab(main);
        assertEquals("设置", main.titleField.get());
        List<String> header = AppRunner.texts(navi);
        assertTrue(header.containsAll(java.util.Arrays.asList("点击登录", "非会员，普通用户", "开通会员")));
        assertFalse(header.contains("退出登录"));
        assertNull("no account to delete", AppRunner.viewWithText(navi, "注销账号"));

        assertTrue(texts(menu(navi, "关于我们")).contains("汉字转拼音\n\n基于8万汉字以及衍生词语的Ai训练，精准快速的将汉字转为拼音。\n"
                + "支持本机和云端两种转换方式\n\nv5.2.1.6"));

        tap(navi, "给个好评");
        // With nothing to handle the market intent, the app shows a toast. Once a ResolveInfo is
        // registered for that exact intent, the same tap starts it with that package as the
        // component.
        assertEquals("无法打开应用市场", ShadowToast.getTextOfLatestToast());
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.oppo.market";
        market.activityInfo.name = "com.oppo.market.Details";
        Uri details = Uri.parse("market://details?id=com.telsavan.hanyu2pinyin");
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, details), market);
        tap(navi, "给个好评");
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(details, rate.getData());
        assertEquals("com.oppo.market", rate.getComponent().getPackageName());

        // The feedback dialog's positive button puts an address on the clipboard.
        menu(navi, "意见反馈").getActionButton(DialogAction.POSITIVE).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("feedback@vendor.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String[] pages = {"用户协议", "隐私政策"};
        // Both pages open WebActivity with their own label as the TITLE extra.
        for (String page : pages) {
            tap(navi, page);
            Intent web = started();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(page, web.getStringExtra(WebActivity.TITLE));
        }
    }

    @Test
    public void paidUserHeaderAndAccountDeletionNotice() throws Exception {
        BackendServer backend = new BackendServer();
        // Saved so the finally block can restore it, along with signing out, keeping both from
        // carrying into later tests.
        String baseUrl = BasicSubscribe.baseUrl;
        BasicSubscribe.baseUrl = backend.start();
        try {
            // setPaid makes this account a permanent member, shown as 永久会员 in the header.
            backend.setPaid(backend.addUser("13900000000", "123456"));
            MainActivity main = AppRunner.startMain();
            login(main, "13900000000", "123456");
            View navi = main.findViewById(R.id.naviView);
            List<String> header = AppRunner.texts(navi);
            assertTrue(header.toString(), header.containsAll(java.util.Arrays.asList("13900000000", "永久会员", "退出登录")));
            assertFalse(header.contains("开通会员"));

            // Checks only the start of the notice dialog's second text.
            assertTrue(texts(menu(navi, "注销账号")).get(1).startsWith("在本App的体系中，我们不会记录您的任何个人信息"));
        } finally {
            UserController.getInstance().quit();
            BasicSubscribe.baseUrl = baseUrl;
            backend.stop();
        }
    }
}
