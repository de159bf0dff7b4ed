/*
 * UI tests of the pinyin settings dialog, reached from the home result grid. openSettings taps the
 * mode bar's label and fetches the dialog fragment by PinyinModelFragment.TAG. field searches
 * depth-first for the EditText with a given hint. The VIP test points BasicSubscribe.baseUrl at a
 * local BackendServer and signs in from the settings tab. logOut signs out and restores the URL
 * after every test, since UserController and baseUrl are static and would otherwise carry over
 * into later tests.
 */
package com.telsavan.hanyu2pinyin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.view.PinyinModelFragment;
import com.telsavan.hanyu2pinyin.view.VipMenuFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The pinyin display settings dialog, opened from the result grid's mode bar. A non-VIP
 * user sees it locked with a way to the VIP menu; a VIP user (made so only by the backend
 * replacement's setPaid) changes style and mode, and closing the dialog converts the grid again.
 */
@RunWith(RobolectricTestRunner.class)
public class PinyinSettingsTest {

    /**
     * Both tests loop over these ids, so an option left out here is checked neither for locking
     * nor for unlocking.
     */
    private static final int[] OPTIONS = {R.id.rb_pinyinmode_1, R.id.rb_pinyinmode_2, R.id.rb_pinyinmode_3,
            R.id.rb_pinyinmode_pinyin, R.id.rb_pinyinmode_shuzipinyin, R.id.rb_pinyinmode_zhuyin,
            R.id.rb_pinyinmode_weituoma, R.id.rb_pinyinmode_shengdiao, R.id.rb_pinyinmode_uv, R.id.rb_pinyinmode_shuzishengmu};

    /**
     * Read when the test instance is created, before any test body changes baseUrl.
     */
    private final String savedBaseUrl = BasicSubscribe.baseUrl;

    @After
    public void logOut() {
        UserController.getInstance().quit();
        BasicSubscribe.baseUrl = savedBaseUrl;
    }

    private static View openSettings(MainActivity main) {
        // The label names the current mode, so this finds the bar only while the mode is 上拼音下文字.
        // After a change to mode 3 the label reads 仅显示拼音.
        GridEditTest.text(main, "模式设置：上拼音下文字 ↓").performClick();
        AppRunner.idle();
        // If the dialog was not shown, findFragmentByTag gives null and getView throws.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(PinyinModelFragment.TAG)).getView();
    }

    private static EditText field(View view, String hint) {
        // contentEquals compares characters, so a hint held as any CharSequence matches the
        // String.
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        // Children are walked in order and the first match wins; null means no EditText below has
        // this hint.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void nonVipSeesOptionsLockedAndVipEntryOpensVipMenu() {
        // Converts 你好 so the result grid and its mode bar exist before the dialog opens.
        MainActivity main = ConvertTest.type(AppRunner.startMain(), "你好", 2);
        View dialog = openSettings(main);
        // The preview shows the sample syllable with a tone mark, the default style.
        assertEquals("lù", ((TextView) dialog.findViewById(R.id.tv_pinyinmode_pinyin)).getText().toString());
        for (int id : OPTIONS) {
            assertFalse(dialog.findViewById(id).isEnabled());
        }
        // The VIP entry swaps dialogs: the VIP menu is found under the tag DF and the settings
        // dialog is gone.
        dialog.findViewById(R.id.tv_pinyinmode_vip).performClick();
        AppRunner.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("DF") instanceof VipMenuFragment);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(PinyinModelFragment.TAG));
    }

    @Test
    public void vipChangesStyleAndModeAndClosingConvertsTheGridAgain() throws Exception {
        BackendServer backend = new BackendServer();
        BasicSubscribe.baseUrl = backend.start();
        try {
            // Only setPaid makes this account a VIP; without it the options below would stay
            // disabled as in the other test.
            backend.setPaid(backend.addUser("13800138000", "123456"));
            MainActivity main = AppRunner.startMain();
            AppRunner.viewWithText(main.findViewById(R.id.pager_bottom_tab), "设置").performClick();
            AppRunner.idle();
            main.findViewById(R.id.ll_header_userinfo).performClick();
            AppRunner.idle();
            View login = main.findViewById(R.id.otherFlContainer);
            field(login, "请输入手机号").setText("13800138000");
            field(login, "请输入密码").setText("123456");
            AppRunner.viewWithText(login, "登录").performClick();
            AppRunner.waitFor(() -> UserController.getInstance().isLogin());
            // Waits for the VIP flag on its own after login, since the dialog's enabled state is
            // checked against it below.
            AppRunner.waitFor(() -> UserController.getInstance().isVip());

            AppRunner.viewWithText(main.findViewById(R.id.pager_bottom_tab), "首页").performClick();
            ConvertTest.type(main, "你好", 2);
            View dialog = openSettings(main);
            for (int id : OPTIONS) {
                assertTrue(dialog.findViewById(id).isEnabled());
            }
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_pinyinmode_vip).getVisibility());
            dialog.findViewById(R.id.rb_pinyinmode_shuzipinyin).performClick();
            // Picking the numbered style updates the preview at once, while the dialog is still
            // open.
            assertEquals("lu4", ((TextView) dialog.findViewById(R.id.tv_pinyinmode_pinyin)).getText().toString());
            dialog.findViewById(R.id.rb_pinyinmode_3).performClick();
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_pinyinmode_text).getVisibility());
            // With the dialog still open, the grid has not been converted again and keeps its tone
            // marks.
            assertEquals(Arrays.asList("你:nǐ", "好:hǎo"), ConvertTest.cells(main));

            ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(PinyinModelFragment.TAG)).getDialog().cancel();
            // Cancelling the dialog starts the new conversion, so the cells are polled. 好 reads
            // ha3o, with the digit after the vowel that carried the mark.
            AppRunner.waitFor(() -> ConvertTest.cells(main).equals(Arrays.asList("你:ni3", "好:ha3o")));
            // Mode 3 hides each cell's character line, and the mode bar label changes to match.
            assertEquals(View.GONE, ConvertTest.grid(main).getChildAt(0).findViewById(R.id.tv_text).getVisibility());
            assertNotNull(GridEditTest.text(main, "模式设置：仅显示拼音 ↓"));
        } finally {
            backend.stop();
        }
    }
}
