/*
 * Robolectric tests that drive the account flow on the main screen against a local BackendServer.
 * setUp points BasicSubscribe.baseUrl at that server before any activity starts. settingsHeader
 * selects the third bottom tab and returns the navigation header. openLogin taps the header's
 * account row and takes the login form as the first child of otherFlContainer. Each test fills the
 * form's EditText fields in layout order with type, clicks buttons found by their visible text,
 * and waits with AppRunner.waitFor for the asynchronous reply before it checks toasts and header
 * texts. The signed-in state is cleared both before and after each test.
 */
package com.telsavan.hanyu2pinyin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Login from the settings header by phone and password, QQ and WeChat; log out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set to null by a test that stops the server itself, so that tearDown does not stop it a
     * second time.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The signed-in user outlives a test in the process (UserController is a singleton).
        UserController.getInstance().quit();
        // start returns the server's base URL. Storing it before AppRunner.startMain makes this
        // test's requests through BasicSubscribe reach this server and no other.
        backend = new BackendServer();
        BasicSubscribe.baseUrl = backend.start();
    }

    @After
    public void tearDown() {
        // Clearing the user here as well keeps a login from leaking into the next test class run
        // in the same process.
        UserController.getInstance().quit();
        // The field is null when a test has already stopped the server.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void phoneLoginShowsUserInSettingsHeaderThenLogOut() {
        // The only account the backend knows in this test. The login below has to match it
        // exactly.
        backend.addUser("13800000000", "secret");
        MainActivity main = AppRunner.startMain();
        View header = settingsHeader(main);
        // "点击登录" is the placeholder the header shows while nobody is signed in.
        assertEquals("点击登录", text(header, R.id.tv_header_username));

        ViewGroup login = openLogin(main);
        // The screen title reads "登陆", which is not the same text as the button "登录" clicked
        // below.
        assertEquals("登陆", main.titleField.get());
        type(login, "13800000000", "secret");
        AppRunner.viewWithText(login, "登录").performClick();
        // The reply arrives asynchronously. The overlay layer going GONE marks that the login
        // screen closed after a successful answer.
        AppRunner.waitFor(() -> main.findViewById(R.id.otherLlContainer).getVisibility() == View.GONE);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", text(header, R.id.tv_header_username));
        assertEquals("ID：1", text(header, R.id.tv_header_id));
        assertEquals("非会员，普通用户", text(header, R.id.tv_header_vip));

        // Quitting asks for confirmation in a MaterialDialog. In this dialog the NEGATIVE button
        // is the one that logs out, as the "退出成功" toast shows.
        header.findViewById(R.id.tv_header_quit).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        AppRunner.idle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("点击登录", text(header, R.id.tv_header_username));
        assertFalse(UserController.getInstance().isLogin());
    }

    @Test
    public void loginChecksComeInOrderAndAFailureIsReportedOnce() {
        // A valid account exists, so that later only the password decides whether the
        // wrong-password case fails.
        backend.addUser("13800000000", "secret");
        MainActivity main = AppRunner.startMain();
        ViewGroup login = openLogin(main);
        View button = AppRunner.viewWithText(login, "登录");
        // Both fields are empty. Only the phone complaint appears, so the phone is checked first.
        button.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A malformed phone with an empty password reports the password, so emptiness is checked
        // before the phone format.
        type(login, "12345", "");
        button.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, "12345", "secret");
        button.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // Now both local checks pass and the request reaches the backend. The rejection arrives
        // asynchronously with the "登陆失败" prefix.
        type(login, "13800000000", "wrong");
        button.performClick();
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("登陆失败"));
        assertEquals("登陆失败:手机号或密码错误", ShadowToast.getTextOfLatestToast());

        // With the server gone, the next request fails at the network level. Nulling the field
        // keeps tearDown from stopping the server twice.
        backend.stop();
        backend = null;
        // The count is taken before the click. After the wait, idle flushes any further posted
        // toast, so the count must be exactly one higher. This proves the failure is shown once.
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        AppRunner.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        AppRunner.idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // This network message uses a full-width colon, unlike the backend rejection above.
        assertEquals("登陆失败：网络连接超时", ShadowToast.getTextOfLatestToast());
        assertFalse(UserController.getInstance().isLogin());
        // After a failure the login screen stays open.
        assertEquals(View.VISIBLE, main.findViewById(R.id.otherLlContainer).getVisibility());
    }

    @Test
    public void qqAndWeChatLoginWithoutTheirAppsSaySo() {
        // No backend user is needed. In the Robolectric environment neither the QQ nor the WeChat
        // client is installed.
        MainActivity main = AppRunner.startMain();
        ViewGroup login = openLogin(main);
        AppRunner.viewWithText(login, "QQ登录").performClick();
        AppRunner.idle();
        assertEquals("登录失败: 没有可用的QQ客户端", ShadowToast.getTextOfLatestToast());
        AppRunner.viewWithText(login, "微信登录").performClick();
        AppRunner.idle();
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(UserController.getInstance().isLogin());
    }

    /** Shows the settings tab and returns its header. */
    static View settingsHeader(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.pager_bottom_tab)).getChildAt(2).performClick();
        // Idling applies the tab switch that the click queued before the header is read.
        AppRunner.idle();
        // The settings content is the NavigationView naviView, and its first header view holds the
        // account row.
        return ((NavigationView) main.findViewById(R.id.naviView)).getHeaderView(0);
    }

    /** Taps the settings header's account row and returns the login screen. */
    static ViewGroup openLogin(MainActivity main) {
        // Tapping the row pushes the login screen into otherFlContainer. Idle lets that
        // transaction run before the container's child is taken.
        settingsHeader(main).findViewById(R.id.ll_header_userinfo).performClick();
        AppRunner.idle();
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.otherFlContainer)).getChildAt(0);
    }

    /**
     * Only direct EditText children of form are filled, in child order, one text each. Surplus
     * texts are ignored and fields beyond the last text keep their content. For example,
     * type(login, "12345", "") sets the phone field and empties the password field.
     */
    static void type(ViewGroup form, String... texts) {
        int i = 0;
        for (int c = 0; c < form.getChildCount() && i < texts.length; c++) {
            if (form.getChildAt(c) instanceof EditText) {
                ((EditText) form.getChildAt(c)).setText(texts[i++]);
            }
        }
    }

    /**
     * The view with this id must be a TextView, because the cast assumes it.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
