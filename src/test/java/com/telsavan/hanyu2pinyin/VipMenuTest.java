/*
 * Opens the VIP menu fragment, found under the tag DF, from the settings header and checks its
 * product line, its two pay buttons, the ad gift and the store-review gift. Each test gets a fresh
 * BackendServer whose URL is written into the static BasicSubscribe.baseUrl, and the signed-in
 * user in the UserController singleton is cleared before and after. The review test drives pause,
 * stop, restart, start and resume itself, and sleeps in real time for VipMenuFragment.HAOPING_DUR.
 */
package com.telsavan.hanyu2pinyin;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.controller.PrivacyController;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.view.VipMenuFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP offer from the settings header: the product, paying (login first; the billing
 * stand-ins answer unpaid), the reward ad and the store-review gift with its countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class VipMenuTest {

    /**
     * Set to null when a test stops the server itself; tearDown checks for that.
     */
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
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void productShowsPayingNeedsLoginAndAnswersUnpaid() {
        backend.addUser("13800000000", "secret");
        MainActivity main = AppRunner.startMain();
        View header = LoginTest.settingsHeader(main);
        View menu = openMenu(main, header);
        // The price comes from vip/products, so the test waits for the text instead of asserting
        // at once; the backend sends ¥18 and the menu shows ¥18/永久.
        AppRunner.waitFor(() -> "¥18/永久".equals(LoginTest.text(menu, R.id.tv_vipmenu_price)));
        assertEquals("永久会员", LoginTest.text(menu, R.id.tv_vipmenu_title));

        // Paying while signed out asks the user to sign in first. Confirming replaces the menu
        // with the login screen titled 登陆, and the menu fragment is then absent or detached.
        menu.findViewById(R.id.ll_vupmenu_ali).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("为保证换设备后能正常使用，请先登录", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        AppRunner.idle();
        assertEquals("登陆", main.titleField.get());
        assertTrue(vipMenu(main) == null || !vipMenu(main).isAdded());
        // The login form is the first child of otherFlContainer; the wait below ends once
        // otherLlContainer is GONE again.
        ViewGroup login = (ViewGroup) ((ViewGroup) main.findViewById(R.id.otherFlContainer)).getChildAt(0);
        LoginTest.type(login, "13800000000", "secret");
        AppRunner.viewWithText(login, "登录").performClick();
        AppRunner.waitFor(() -> main.findViewById(R.id.otherLlContainer).getVisibility() == View.GONE);

        View again = openMenu(main, header);
        // Once signed in, the ali button ends in the 购买失败 toast and the wx button leaves the menu
        // open; neither makes the user VIP, and the header still shows a non-member, since the
        // backend's orders stay unpaid.
        again.findViewById(R.id.ll_vupmenu_ali).performClick();
        AppRunner.waitFor(() -> "购买失败".equals(ShadowToast.getTextOfLatestToast()));
        again.findViewById(R.id.ll_vupmenu_wx).performClick();
        AppRunner.idle();
        assertTrue(vipMenu(main).getDialog().isShowing());
        assertFalse(UserController.getInstance().isVip());
        assertEquals("非会员，普通用户", LoginTest.text(header, R.id.tv_header_vip));

        // The product is cached: with the backend gone the menu still offers it.
        vipMenu(main).getDialog().cancel();
        AppRunner.idle();
        // Stopping the server and nulling the field keeps tearDown from stopping it twice, and the
        // reopened menu must show the price with no backend to answer.
        backend.stop();
        backend = null;
        assertEquals("¥18/永久", LoginTest.text(openMenu(main, header), R.id.tv_vipmenu_price));
    }

    @Test
    public void rewardAdHasNoAdAndTheReviewTaskGivesGiftTimeThatCountsDown() throws InterruptedException {
        // The review task is checked when the user comes back from the market, so the test holds
        // the main screen's lifecycle.
        PrivacyController.setAgree(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppRunner.idle();
        View menu = openMenu(main, LoginTest.settingsHeader(main));
        // With no ad available, the ad gift fails with a toast and its label stays 点击获取.
        menu.findViewById(R.id.ll_vipmenu_adgift).performClick();
        AppRunner.idle();
        assertEquals("广告播放失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("点击获取", LoginTest.text(menu, R.id.tv_vipmenu_adgift));

        // A device with its channel's store (the manifest's channel is oppo).
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.oppo.market";
        store.activityInfo.name = "com.oppo.market.Details";
        // The market intent resolves only to this fake store entry, so the started intent's
        // explicit component must name com.oppo.market.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telsavan.hanyu2pinyin")), store);
        View review = menu.findViewById(R.id.ll_vipmenu_haopinggift);
        assertEquals(View.VISIBLE, review.getVisibility());
        review.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.telsavan.hanyu2pinyin", market.getDataString());
        assertEquals("com.oppo.market", market.getComponent().getPackageName());
        // Coming straight back runs the whole lifecycle with almost no time away, so the task
        // fails and the review row stays visible.
        controller.pause().stop().restart().start().resume();
        AppRunner.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("好评任务失败"));
        assertEquals(View.VISIBLE, review.getVisibility());

        // The task counts when the user stays away at least 20 seconds (of wall-clock time).
        review.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        controller.pause().stop();
        // The 100 ms margin keeps the real time away above HAOPING_DUR; Thread.sleep does not move
        // Robolectric's looper clock.
        Thread.sleep(VipMenuFragment.HAOPING_DUR + 100);
        controller.restart().start().resume();
        AppRunner.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("恭喜您获得3天好评奖励会员"));
        assertEquals(View.GONE, review.getVisibility());
        // Right after the award the countdown shows 3天0小时, or 2天23小时 if an hour boundary passed;
        // idling the looper for one hour then gives 2天23 or 2天22, so the label follows the looper
        // clock.
        assertTrue(LoginTest.text(menu, R.id.tv_vipmenu_adgift).matches("剩余会员时间：(3天0|2天23)小时.*"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(LoginTest.text(menu, R.id.tv_vipmenu_adgift).matches("剩余会员时间：2天2[23]小时.*"));
        // Gift time counts as general VIP but not as the paid VIP that isVip checks.
        assertTrue(UserController.getInstance().isGeneralVip());
        assertFalse(UserController.getInstance().isVip());

        // While gift time remains, the ad gift refuses with a come-back-later toast.
        menu.findViewById(R.id.ll_vipmenu_adgift).performClick();
        assertEquals("特权使用结束后再来吧~", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the header's to-VIP row, idles and returns the fragment's view; this throws
     * NullPointerException if no fragment was added under DF.
     */
    private static View openMenu(MainActivity main, View header) {
        header.findViewById(R.id.ll_header_tovip).performClick();
        AppRunner.idle();
        return vipMenu(main).getView();
    }

    /**
     * A null result means the menu is not shown.
     */
    private static VipMenuFragment vipMenu(MainActivity main) {
        return (VipMenuFragment) main.getSupportFragmentManager().findFragmentByTag("DF");
    }
}
