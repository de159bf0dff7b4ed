/*
 * Tests the picture export screen that the "生成图片" result action opens, using conversion and tap
 * helpers from ResultActionsTest, FavouritesTest and AppRunner. The main scenario edits the grid
 * and exports it to a preview popup, then exercises sharing, saving with the storage permission
 * flow, and the VIP row. Two smaller tests check a save that cannot write its file, and a
 * permission answer that arrives before the delayed explanation. choose picks an item from the
 * latest MaterialDialog.
 */
package com.telsavan.hanyu2pinyin;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.utils.MSPermissionUtils;
import com.telsavan.hanyu2pinyin.view.VipMenuFragment;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picture export, from the result's "生成图片" through the editable grid to the preview
 * window and its save and share actions.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureExportTest {

    /**
     * Clicks the clickable view whose text is item in the latest MaterialDialog, then idles so the
     * chosen action is applied.
     */
    private static void choose(String item) {
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        FavouritesTest.clickable(menu.getView(), item).performClick();
        AppRunner.idle();
    }

    /**
     * FileProvider keeps the roots it has read in a static cache, which would still name an earlier
     * test's data directory.
     */
    static void forgetFileProviderRoots() throws Exception {
        // sCache is FileProvider's private static map. Clearing it makes the next lookup read its
        // roots again from the current test's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void editExportPreviewSaveAndShare() throws Exception {
        // Called first, before this test's export runs.
        forgetFileProviderRoots();
        BackendServer backend = new BackendServer();
        // The previous base URL is kept and restored in finally, so later tests do not inherit a
        // stopped server's address.
        String baseUrl = BasicSubscribe.baseUrl;
        BasicSubscribe.baseUrl = backend.start();
        try {
            // the backend answers the VIP menu that the banner opens
            exportFromTheResult();
        } finally {
            BasicSubscribe.baseUrl = baseUrl;
            backend.stop();
        }
    }

    @Test
    public void failedSaveClosesTheProgressAndSaysSo() throws Exception {
        MainActivity main = ResultActionsTest.convert("你好");
        ResultActionsTest.tap(main, "生成图片");
        // the image can't be written: a file stands where its folder goes
        new File(main.getCacheDir(), "img").createNewFile();
        // This click is on the export screen's own "生成图片" button, not on the result action tapped
        // above.
        FavouritesTest.clickable(main.findViewById(R.id.otherFlContainer), "生成图片").performClick();
        AppRunner.waitFor(() -> "图片生成失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the progress dialog is closed and no preview popup was opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void answerBeforeTheDelayShowsNoExplanation() throws Exception {
        MainActivity main = AppRunner.startMain();
        Dialog before = ShadowDialog.getLatestDialog();
        // The null second argument means no callback. Only the dialog behaviour is observed.
        MSPermissionUtils.requestStorage(main, null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant is answered at once, before the delayed explanation check runs.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // the delayed check runs a little late
        Thread.sleep(300);
        // Runs the main-looper tasks due within 300 ms, which includes the delayed check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The latest dialog is still the one from before the request, so no explanation dialog was
        // shown.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    private void exportFromTheResult() {
        // "你好，世界" yields five grid cells (你, 好, ，, 世, 界), as the counts below confirm.
        MainActivity main = ResultActionsTest.convert("你好，世界");
        ResultActionsTest.tap(main, "生成图片");
        assertEquals("生成图片", main.titleField.get());
        View screen = main.findViewById(R.id.otherFlContainer);
        assertTrue("non-VIP sees the VIP banner", AppRunner.texts(screen).contains("开通会员，享受全部功能"));
        RecyclerView grid = main.findViewById(R.id.rvJigawContent);

        // The button text shows the current cells per row. Choosing "4" changes both the label and
        // the grid's span count.
        AppRunner.viewWithText(screen, "每行6字").performClick();
        AppRunner.idle();
        choose("4");
        assertTrue(AppRunner.texts(screen).contains("每行4字"));
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        FavouritesTest.clickable(grid, "好").performClick();
        AppRunner.idle();
        // Inserting an empty cell before 好 raises the count from 5 to 6.
        choose("在前面加一格");
        assertEquals(6, grid.getAdapter().getItemCount());
        FavouritesTest.clickable(grid, "世").performClick();
        AppRunner.idle();
        // Deleting 世 brings the count back to 5.
        choose("删除");
        assertEquals(5, grid.getAdapter().getItemCount());
        FavouritesTest.clickable(grid, "你").performClick();
        AppRunner.idle();
        choose("标记");

        ViewGroup container = main.findViewById(R.id.flJisawContainer);
        // The number of children is taken before export, to check that the temporary copy drawn
        // for the image is removed afterwards.
        int children = container.getChildCount();
        FavouritesTest.clickable(screen, "生成图片").performClick();
        // Export runs asynchronously, so the test waits until the preview popup exists.
        AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View window = preview.getContentView();
        assertTrue(preview.isShowing());
        assertEquals("the copy drawn for the image is gone", children, container.getChildCount());
        assertNotNull("the exported image shows", ((ImageView) window.findViewById(R.id.pv_imgpreview_img)).getDrawable());
        // The VIP limit row shows for a user without membership.
        assertEquals(View.VISIBLE, window.findViewById(R.id.ll_imgpreview_viplimit).getVisibility());

        window.findViewById(R.id.ll_popup_imgpreview_onShareToQQ).performClick();
        assertEquals("未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        window.findViewById(R.id.ll_popup_imgpreview_shareTextToWX).performClick();
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // "More" starts a system chooser wrapping an intent whose type is image/jpeg.
        window.findViewById(R.id.ll_popup_imgpreview_shareTextMore).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/jpeg", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        window.findViewById(R.id.ll_popup_imgpreview_savelocal).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Saving first asks for WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Without an answer, the explanation dialog appears after the delay, unlike in
        // answerBeforeTheDelayShowsNoExplanation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("explanation page", AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("存储图片、分享文档等相关功能需要您授予存储权限（文件和媒体）"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Granting closes the explanation and completes the save.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AppRunner.idle();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片保存到："));
        // The saved image is recorded as exactly one insert into the content resolver.
        assertEquals(1, shadowOf(main.getContentResolver()).getInsertStatements().size());

        // Tapping the VIP row closes the preview and opens VipMenuFragment under the tag "DF".
        window.findViewById(R.id.ll_imgpreview_viplimit).performClick();
        AppRunner.idle();
        assertFalse(preview.isShowing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("DF") instanceof VipMenuFragment);
    }
}
