package com.telsavan.hanyu2pinyin;

import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Favourites, from the result's collect button to the favourites tab and back.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /** The view with the text, or its nearest ancestor that listens for clicks. */
    static View clickable(View root, String text) {
        View view = AppRunner.viewWithText(root, text);
        // Climbs from the text view to the first ancestor that handles a click or a long click. A
        // text that is not found gives null and a NullPointerException.
        while (!view.hasOnClickListeners() && !view.isLongClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void collectListDetailAndRemove() {
        MainActivity main = ResultActionsTest.convert("你好");
        View root = main.getWindow().getDecorView();
        ResultActionsTest.tap(main, "收藏");
        assertEquals("添加到收藏", ShadowToast.getTextOfLatestToast());
        // After collecting, the button reads 已收藏.
        assertTrue(AppRunner.texts(root).contains("已收藏"));

        ((EditText) main.findViewById(R.id.etInspirationInput)).setText("世界");
        // Waits until the new result's first character shows before collecting again.
        AppRunner.waitFor(() -> AppRunner.viewWithText(root, "世") != null);
        ResultActionsTest.tap(main, "收藏");

        // Searched within the bottom tab bar, so the result's own 收藏 button is not matched
        // instead.
        AppRunner.viewWithText(main.findViewById(R.id.pager_bottom_tab), "收藏").performClick();
        View tab = main.findViewById(R.id.frameLayout);
        AppRunner.waitFor(() -> AppRunner.viewWithText(tab, "你好") != null);
        List<String> texts = AppRunner.texts(tab);
        // The later favourite 世界 is listed above 你好.
        assertTrue("newest first", texts.indexOf("世界") < texts.indexOf("你好"));

        clickable(tab, "你好").performClick();
        AppRunner.idle();
        // The favourite opens as a detail overlay with its own title, and it shows as collected.
        assertEquals("收藏详细", main.titleField.get());
        View overlay = main.findViewById(R.id.otherFlContainer);
        AppRunner.waitFor(() -> AppRunner.viewWithText(overlay, "好") != null);
        assertTrue(AppRunner.texts(overlay).contains("已收藏"));
        // Back closes the overlay, leaving the favourites tab.
        main.onBackPressed();
        AppRunner.idle();

        // A long press opens the row's menu dialog.
        clickable(tab, "世界").performLongClick();
        AppRunner.idle();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        clickable(menu.getView(), "删除本条").performClick();
        // a tap on the row on its way out opens nothing (not the row that takes its place)
        clickable(tab, "世界").performClick();
        AppRunner.idle();
        // The title is still 收藏, so no detail opened.
        assertEquals("收藏", main.titleField.get());
        AppRunner.waitFor(() -> AppRunner.viewWithText(tab, "世界") == null);
        assertEquals("已经为您删除", ShadowToast.getTextOfLatestToast());

        // 删除 opens a confirm dialog. Here the negative button is the one that deletes: after it
        // the empty view shows.
        clickable(tab, "删除").performClick();
        AppRunner.idle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.NEGATIVE).performClick();
        AppRunner.waitFor(() -> main.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertNull(AppRunner.viewWithText(tab, "你好"));
    }

    @Test
    public void collectTwiceRemovesTheFavourite() {
        MainActivity main = ResultActionsTest.convert("你好");
        ResultActionsTest.tap(main, "收藏");
        // The button now reads 已收藏, and a second tap on it removes the favourite.
        ResultActionsTest.tap(main, "已收藏");
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("收藏"));

        AppRunner.viewWithText(main.findViewById(R.id.pager_bottom_tab), "收藏").performClick();
        AppRunner.waitFor(() -> main.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertNull(AppRunner.viewWithText(main.findViewById(R.id.frameLayout), "你好"));
    }
}
