package com.telsavan.hanyu2pinyin;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.ui.resultList.ResultListFragment;
import com.telsavan.hanyu2pinyin.utils.ClipboardUtils;
import com.telsavan.hanyu2pinyin.view.PinyinInputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Selecting cells of the result grid by tap, long-press drag, select all and clear; in
 * select mode adding blank cells, deleting cells and changing a cell's pinyin.
 */
@RunWith(RobolectricTestRunner.class)
public class GridEditTest {

    static View cell(MainActivity main, int i) {
        return ConvertTest.grid(main).getChildAt(i);
    }

    /**
     * Idles first so that the lookup sees the latest state. Returns null when the text is absent.
     */
    static View text(MainActivity main, String text) {
        AppRunner.idle();
        return AppRunner.viewWithText(main.getWindow().getDecorView(), text);
    }

    /** Taps the cell in select mode and picks the entry of its menu. */
    static void edit(MainActivity main, int i, String entry) {
        AppRunner.idle();
        cell(main, i).performClick();
        AppRunner.idle();
        ((View) AppRunner.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry).getParent()).performClick();
        AppRunner.idle();
    }

    private static void drag(RecyclerView grid, int action, View to) {
        long now = SystemClock.uptimeMillis();
        // getX and getY are relative to the grid, the cell's parent. Adding 5 px lands the event
        // inside the cell, and it goes straight to the grid.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, to.getX() + 5, to.getY() + 5, 0));
    }

    @Test
    public void tapsLongPressDragSelectAllAndClearSelectCells() {
        MainActivity main = ConvertTest.type(AppRunner.startMain(), "你好世界", 4);
        cell(main, 0).performClick();
        assertNotNull(text(main, "选中1个"));
        // With a single cell selected, the bar offers to look up that character.
        assertNotNull(text(main, "查询：你"));
        cell(main, 2).performClick();
        assertNotNull(text(main, "选中2个"));
        text(main, "全选").performClick();
        assertNotNull(text(main, "选中4个"));
        text(main, "清除").performClick();
        AppRunner.idle();
        View bar = ConvertTest.child(main, ResultListFragment.class).getView().findViewById(R.id.llSelect);
        // Clearing the selection hides the selection bar.
        assertEquals(View.GONE, bar.getVisibility());

        RecyclerView grid = ConvertTest.grid(main);
        // A long press on cell 1 and a drag to cell 3 select cells 1 to 3, so 3 cells. The lookup
        // shows 好, the character where the press began.
        cell(main, 1).performLongClick();
        drag(grid, MotionEvent.ACTION_MOVE, cell(main, 3));
        drag(grid, MotionEvent.ACTION_UP, cell(main, 3));
        assertNotNull(text(main, "选中3个"));
        assertNotNull(text(main, "查询：好"));
    }

    @Test
    public void selectModeAddsBlankCellsDeletesAndChangesPinyin() {
        MainActivity main = ConvertTest.type(AppRunner.startMain(), "你好", 2);
        // Enters select mode; the button then reads 退出选择模式.
        text(main, "选字操作更多").performClick();
        assertNotNull(text(main, "退出选择模式"));
        // A blank cell before 你 makes [blank, 你, 好]. A blank after cell 1 (你) then gives [blank,
        // 你, blank, 好].
        edit(main, 0, "在前面加一格");
        edit(main, 1, "在后面加一格");
        assertEquals(Arrays.asList(":", "你:nǐ", ":", "好:hǎo"), ConvertTest.cells(main));
        edit(main, 3, "删除");
        assertEquals(Arrays.asList(":", "你:nǐ", ":"), ConvertTest.cells(main));

        edit(main, 1, "修改拼音");
        // Gives the pinyin keypad fragment 200 ms to be added and show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View keypad = ((PinyinInputFragment) main.getSupportFragmentManager().findFragmentByTag("PinyinInputFragment")).getView();
        EditText input = keypad.findViewById(R.id.et_conent);
        // The hint holds the cell's current pinyin.
        assertEquals("nǐ", input.getHint().toString());
        // A digit makes the whole new text rejected, so tones are entered only as tone vowels.
        input.setText("n1");
        assertEquals("only letters and tone vowels go in", "", input.getText().toString());
        input.setText("n");
        AppRunner.viewWithText(keypad, "ì").performClick();
        AppRunner.idle();
        assertEquals("nì", input.getText().toString());
        AppRunner.viewWithText(keypad, "确定").performClick();
        AppRunner.idle();
        // Only the pinyin changes; the character stays 你.
        assertEquals(Arrays.asList(":", "你:nì", ":"), ConvertTest.cells(main));
    }

    /** A selection made before cells are deleted must not point past the shortened grid. */
    @Test
    public void copyAfterDeletingCellsOfASelectionStillWorks() {
        MainActivity main = ConvertTest.type(AppRunner.startMain(), "你好", 2);
        cell(main, 1).performClick();
        text(main, "选字操作更多").performClick();
        // Deleting 你 moves 好 to index 0 and ends the selection, so 选中1个 is gone.
        edit(main, 0, "删除");
        assertNull(text(main, "选中1个"));
        text(main, "复制").performClick();
        // The copy holds the one cell left, its text followed by its pinyin.
        assertEquals("好hǎo", ClipboardUtils.getText());
    }
}
