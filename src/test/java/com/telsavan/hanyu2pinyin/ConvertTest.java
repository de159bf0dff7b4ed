package com.telsavan.hanyu2pinyin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telsavan.hanyu2pinyin.ui.historyList.HistoryListFragment;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.ui.resultList.ResultListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chinese text typed or pasted on the home tab shows as a grid of characters with their
 * pinyin; the counter, clipboard row, clear button and poem panel around it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    /** The home tab's child fragment of the given class. */
    static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        // Looks only at the activity's own fragments; the first one of the type wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView grid(MainActivity main) {
        return child(main, ResultListFragment.class).getView().findViewById(R.id.recyclerView);
    }

    /** The grid's shown cells as "text:pinyin", in order. */
    static List<String> cells(MainActivity main) {
        RecyclerView grid = grid(main);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // A cell shows its pinyin either above or to the right of the character. The top view
            // is used unless it is hidden.
            TextView pinyin = cell.findViewById(R.id.tv_pinyinTop);
            if (pinyin.getVisibility() != View.VISIBLE) {
                pinyin = cell.findViewById(R.id.tv_pinyinRight);
            }
            // A character without pinyin gives "text:", and a blank cell gives ":".
            cells.add(((TextView) cell.findViewById(R.id.tv_text)).getText() + ":" + pinyin.getText());
        }
        return cells;
    }

    /** Types the text into the home input and waits for the grid to show that many cells. */
    static MainActivity type(MainActivity main, String text, int cells) {
        ((EditText) main.findViewById(R.id.etInspirationInput)).setText(text);
        // getChildCount counts only attached cells, so the wait holds only for texts whose cells
        // all fit on screen.
        AppRunner.waitFor(() -> grid(main).getChildCount() == cells);
        return main;
    }

    @Test
    public void typedTextShowsEachCharacterWithItsPinyinAndLineBreaksKeepRows() {
        // The counter counts all 9 characters, both line breaks included. The grid shows 8 cells:
        // the two breaks leave one blank ":" cell, 行 reads háng after 银, and punctuation and Latin
        // letters get no pinyin.
        MainActivity main = type(AppRunner.startMain(), "你好，\n\n银行ok", 8);
        assertNotNull(AppRunner.viewWithText(main.getWindow().getDecorView(), "9/1000"));
        assertEquals(Arrays.asList("你:nǐ", "好:hǎo", "，:", ":", "银:yín", "行:háng", "o:", "k:"), cells(main));
        RecyclerView grid = grid(main);
        // 银 is cell 4 and lines up under cell 0, so the break started a new row.
        assertEquals("the line break starts a new row", grid.getChildAt(0).getLeft(), grid.getChildAt(4).getLeft());
        assertTrue(grid.getChildAt(4).getTop() > grid.getChildAt(0).getTop());
        // The history panel stays hidden while results are shown.
        assertTrue(child(main, HistoryListFragment.class).isHidden());
    }

    @Test
    public void clipboardRowPastesAtTheCursorUpTo1000Characters() {
        MainActivity main = type(AppRunner.startMain(), "你好", 2);
        View root = main.getWindow().getDecorView();
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "中文"));
        // Gives the clipboard row 400 ms of looper time to pick up the new clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        EditText input = main.findViewById(R.id.etInspirationInput);
        // The cursor sits after 你, so the paste goes between 你 and 好, and the cursor ends at 1 + 2
        // = 3.
        input.setSelection(1);
        AppRunner.viewWithText(root, "来自剪切板：中文").performClick();
        assertEquals("你中文好", input.getText().toString());
        assertEquals(3, input.getSelectionStart());
        AppRunner.waitFor(() -> cells(main).equals(Arrays.asList("你:nǐ", "中:zhōng", "文:wén", "好:hǎo")));

        // A paste that would end past the limit is cut at 1000 characters, the cursor at the end.
        input.setText(new String(new char[999]).replace('\0', '一'));
        // 999 + 2 would give 1001, so only 中 goes in, giving 1000 characters with the cursor at
        // 1000.
        input.setSelection(999);
        AppRunner.viewWithText(root, "来自剪切板：中文").performClick();
        assertEquals(1000, input.length());
        assertEquals(1000, input.getSelectionStart());
        AppRunner.idle();
        assertNotNull(AppRunner.viewWithText(root, "1000/1000"));
    }

    @Test
    public void clearButtonEmptiesInputAndShowsPoemPanel() {
        MainActivity main = type(AppRunner.startMain(), "你好", 2);
        ArrayList<View> clear = new ArrayList<>();
        // The clear button has no text. It is found by its content description 清空.
        main.getWindow().getDecorView().findViewsWithText(clear, "清空", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        clear.get(0).performClick();
        AppRunner.idle();
        assertEquals("", ((EditText) main.findViewById(R.id.etInspirationInput)).getText().toString());
        assertNotNull(AppRunner.viewWithText(main.getWindow().getDecorView(), "0/1000"));
        // Emptying the input swaps the panels: history and poem are shown, results hidden.
        assertFalse(child(main, HistoryListFragment.class).isHidden());
        assertTrue(child(main, ResultListFragment.class).isHidden());
    }
}
