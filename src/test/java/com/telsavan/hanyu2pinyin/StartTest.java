/*
 * Starts SplashActivity through AppRunner and follows what it launches. On a first start, a
 * consent dialog blocks any launch until its bt_config button is clicked; then PrivacyController
 * reports agreement, the splash finishes and MainActivity starts with its three tabs. The second
 * test sets agreement up front and expects MainActivity to start with no dialog showing.
 */
package com.telsavan.hanyu2pinyin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.telsavan.hanyu2pinyin.controller.PrivacyController;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.ui.resultList.ResultListFragment;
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, from the launcher activity through consent and splash to the main screen.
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
        // Robolectric records started activities without launching them, so the test takes the
        // recorded intent and starts MainActivity itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = (MainActivity) AppRunner.start(next);
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.texts(main.findViewById(R.id.pager_bottom_tab)).containsAll(java.util.Arrays.asList("首页", "收藏", "设置")));
        assertEquals("首页", main.titleField.get());
        assertEquals(View.GONE, main.findViewById(R.id.otherLlContainer).getVisibility());
        assertNotNull(AppRunner.viewWithText(root, "0/1000"));

        // The poem panel covers the result list beneath it: a tap at the list's mode bar opens nothing.
        View modeBar = AppRunner.viewWithText(ConvertTest.child(main, ResultListFragment.class).getView(), "模式设置：上拼音下文字 ↓");
        // The touch lands at the centre of the mode bar in window coordinates and goes through the
        // decor view, so hit-testing picks the view that receives it; performClick would reach the
        // bar even if it were covered.
        int[] at = new int[2];
        modeBar.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + modeBar.getWidth() / 2f, at[1] + modeBar.getHeight() / 2f, 0));
        }
        AppRunner.idle();
        // The latest dialog is still the consent dialog, so the tap opened no new one.
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterStartGoesStraightToMainScreen() {
        // Agreement is set before the splash starts, so the launch skips the consent dialog.
        PrivacyController.setAgree(true);
        Activity splash = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes both when no dialog was ever made and when the latest one is not showing.
        assertFalse(dialog != null && dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
