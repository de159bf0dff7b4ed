/*
 * Tests the register and find-password forms, each opened by a link on the login screen and run
 * against a local BackendServer. open taps the link and returns the last child of
 * otherFlContainer, the form just pushed. The code field and the send button are found by
 * position, as the two children of the form's second row. The backend keeps each code it sends, so
 * tests type the real code back through getSentCode. Users are signed out both before and after
 * each test.
 */
package com.telsavan.hanyu2pinyin;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register, and find the password, from the login screen with a code sent to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The signed-in user outlives a test in the process (UserController is a singleton).
        UserController.getInstance().quit();
        backend = new BackendServer();
        BasicSubscribe.baseUrl = backend.start();
    }

    @After
    public void tearDown() {
        UserController.getInstance().quit();
        backend.stop();
    }

    @Test
    public void registerWithSentCodeLogsIn() {
        MainActivity main = AppRunner.startMain();
        ViewGroup form = open(main, "手机号注册");
        assertEquals("注册", main.titleField.get());
        // The send button is the second child of the form's second row; the code field is the
        // first.
        TextView send = (TextView) ((ViewGroup) form.getChildAt(1)).getChildAt(1);
        assertEquals("获取验证码", send.getText().toString());
        LoginTest.type(form, "13900000000");
        send.performClick();
        // Sending goes through the backend, so the toast is waited for rather than expected at
        // once.
        AppRunner.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60秒后重新获取", send.getText().toString());
        // Moves the main looper's clock on 61 s, past the 60 s countdown, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());

        ((EditText) ((ViewGroup) form.getChildAt(1)).getChildAt(0)).setText(backend.getSentCode("13900000000"));
        LoginTest.type(form, "13900000000", "newpass", "newpass");
        AppRunner.viewWithText(form, "注册").performClick();
        // otherLlContainer hides once the form closes after a successful request.
        AppRunner.waitFor(() -> main.findViewById(R.id.otherLlContainer).getVisibility() == View.GONE);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registering also signs the new user in, so the settings header shows the phone.
        assertEquals("13900000000", LoginTest.text(LoginTest.settingsHeader(main), R.id.tv_header_username));
    }

    @Test
    public void findPasswordChecksTheFormThenResets() {
        // An existing account whose password the reset replaces.
        backend.addUser("13900000000", "old");
        MainActivity main = AppRunner.startMain();
        ViewGroup form = open(main, "忘记密码");
        assertEquals("找回密码", main.titleField.get());
        TextView send = (TextView) ((ViewGroup) form.getChildAt(1)).getChildAt(1);
        EditText code = (EditText) ((ViewGroup) form.getChildAt(1)).getChildAt(0);
        View ok = AppRunner.viewWithText(form, "重置密码");

        // Checks run before any request: an empty phone, then a 10-digit one, each answered by a
        // toast.
        send.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        LoginTest.type(form, "1390000000");
        send.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Idles so any request the bad phone started would reach the backend before checking that
        // no code was recorded.
        AppRunner.idle();
        assertNull(backend.getSentCode("1390000000"));

        LoginTest.type(form, "13900000000");
        send.performClick();
        AppRunner.waitFor(() -> backend.getSentCode("13900000000") != null);
        // The form checks the code, then the password, then that both passwords agree, with one
        // toast per tap in that order.
        ok.performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        code.setText(backend.getSentCode("13900000000"));
        ok.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        LoginTest.type(form, "13900000000", "new1", "new2");
        ok.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        LoginTest.type(form, "13900000000", "new1", "new1");
        ok.performClick();
        AppRunner.waitFor(() -> main.findViewById(R.id.otherLlContainer).getVisibility() == View.GONE);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000000", LoginTest.text(LoginTest.settingsHeader(main), R.id.tv_header_username));
    }

    private static ViewGroup open(MainActivity main, String link) {
        AppRunner.viewWithText(LoginTest.openLogin(main), link).performClick();
        AppRunner.idle();
        ViewGroup overlay = main.findViewById(R.id.otherFlContainer);
        // The form opened last is on top, so the last child is taken.
        return (ViewGroup) overlay.getChildAt(overlay.getChildCount() - 1);
    }
}
