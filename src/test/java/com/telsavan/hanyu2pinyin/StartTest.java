package com.telsavan.hanyu2pinyin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telsavan.hanyu2pinyin.controller.PrivacyController;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the start, from the launcher activity through consent and splash to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksConsentThenShowsMainScreenWithTabs() {
        Activity splash = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNull("nothing starts before consent", shadowOf(splash).peekNextStartedActivity());

        consent.findViewById(R.id.bt_config).performClick();
        AppRunner.idle();
        assertTrue(PrivacyController.isAgree());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = (MainActivity) AppRunner.start(next);
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.texts(main.findViewById(R.id.pager_bottom_tab)).containsAll(java.util.Arrays.asList("首页", "收藏", "设置")));
        assertEquals("首页", main.titleField.get());
        assertEquals(View.GONE, main.findViewById(R.id.otherLlContainer).getVisibility());
        assertNotNull(AppRunner.viewWithText(root, "0/1000"));
    }

    @Test
    public void laterStartGoesStraightToMainScreen() {
        PrivacyController.setAgree(true);
        Activity splash = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog != null && dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
