package com.telsavan.hanyu2pinyin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsavan.hanyu2pinyin.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the app as a user does (launcher activity, consent, splash, main screen)
 * and lets the main looper and the app's worker threads run.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /**
     * Launches the launcher activity, agrees to the consent dialog and returns the main screen.
     */
    public static MainActivity startMain() {
        // The manifest's launcher activity, so the test starts along the same path as a user.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        // The consent button is tapped only if a dialog is up and still showing.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.bt_config).performClick();
            idle();
        }
        // Takes the activity that the splash started after consent. If the splash started none,
        // this is null and start fails.
        return (MainActivity) start(shadowOf(splash).getNextStartedActivity());
    }

    public static Activity start(Intent intent) {
        try {
            // setup() takes the activity through create, start, resume and visible, so its views
            // are laid out before the test reads them.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure, so callers need not declare the
            // exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Runs what is due on the main looper, a few times over, so that answers posted from worker
     * threads arrive too.
     */
    public static void idle() {
        // Five rounds of idling with a 20 ms sleep after each, about 100 ms in all. Between
        // rounds, worker threads can post to the main looper.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /**
     * Idles the main looper until the condition holds (at most ten seconds).
     */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline. The condition is checked before every idle, so a condition that
        // already holds costs no wait.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        // Lets work queued after the condition came true finish as well.
        idle();
    }

    /**
     * The texts of the visible text views under the root, in layout order.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Skips the whole subtree of an INVISIBLE or GONE view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Edit texts and buttons are TextViews too, so their texts are included.
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The first visible view under the root whose text is the given one.
     */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Whole-text match: "你" does not find a view showing "你好".
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared.
            Thread.currentThread().interrupt();
        }
    }
}
