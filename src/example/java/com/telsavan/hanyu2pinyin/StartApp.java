package com.telsavan.hanyu2pinyin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test): does the host's part only. Starts the backend replacement on
 * this machine, launches the manifest's MAIN/LAUNCHER activity as Android would, lets the main
 * looper run, prints the texts on the screen and saves a screenshot to target/start.png. On the
 * first start that is the privacy consent dialog; with -Dagree=true the consent is given and the
 * activity the app starts next is shown the same way.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dagree=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The base URL is set before the launch activity is built, so it is in place from the
        // app's first start on.
        BackendServer server = new BackendServer();
        BasicSubscribe.baseUrl = server.start();
        try {
            // The launch intent comes from the manifest's MAIN/LAUNCHER entry, so the start
            // activity is never named here.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Without this, looper work and network answers from setup would not have run before
            // the screen is read.
            idle();
            View screen = activity.getWindow().getDecorView();
            // A showing dialog covers the activity, so the dialog's window is what gets printed
            // and captured.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                screen = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                if (Boolean.getBoolean("agree")) {
                    // Clicking bt_config gives the consent. Afterwards the activity's own window
                    // is captured again.
                    screen.findViewById(R.id.bt_config).performClick();
                    idle();
                    screen = activity.getWindow().getDecorView();
                }
            }
            // Robolectric only records started activities. The next one is built by hand from the
            // recorded intent, so its extras carry over.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                Activity nextActivity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                idle();
                screen = nextActivity.getWindow().getDecorView();
            }
            printTexts(screen);
            // The decor view has a size only after setup's layout pass. createBitmap throws on a
            // width or height of 0.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // This path is relative to the working directory, and the target folder must exist or
            // the stream cannot be opened.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            // The server is stopped even when the launch or the capture throws.
            server.stop();
        }
    }

    /**
     * Lets the main looper run a second of the app's time, with time for the network answers to
     * arrive.
     */
    private static void idle() throws InterruptedException {
        // 20 rounds of 50 ms give 1 s of looper time. Each real sleep lets answers from the
        // server's threads arrive before the next round runs their callbacks.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
