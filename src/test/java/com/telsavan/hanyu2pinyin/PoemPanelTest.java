/*
 * Home-screen tests of the panel shown under the empty input, against a BackendServer started
 * before and stopped after each test. poemPanel takes the second child of HistoryListFragment's
 * view. Its three TextViews hold the sentence, the tags and the author line. fragment finds an
 * attached fragment by class and fails the test when there is none. Expected text comes from the
 * poems.json resource, from the built-in poem once the server is stopped, and from a lunar-date
 * pattern once the poem is switched off.
 */
package com.telsavan.hanyu2pinyin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.telsavan.hanyu2pinyin.controller.YiyanController;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.ui.historyList.HistoryListFragment;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.ui.resultList.ResultListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The poem panel under the empty home input, the lunar date when the poem is off, and the
 * settings menu switching the poem off and on.
 */
@RunWith(RobolectricTestRunner.class)
public class PoemPanelTest {

    /**
     * Set to null by a test that stops the server itself, so tearDown skips the second stop.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        // The app's requests go to this server because the URL is set before MainActivity starts.
        BasicSubscribe.baseUrl = backend.start();
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void serviceSentenceShowsAndTappingSentenceOrAuthorConvertsIt() throws Exception {
        MainActivity main = AppRunner.startMain();
        ViewGroup poem = poemPanel(main);
        TextView sentence = (TextView) poem.getChildAt(0);
        TextView tags = (TextView) poem.getChildAt(1);
        TextView author = (TextView) poem.getChildAt(2);
        String poems;
        // Any sentence contained in poems.json passes, so the test need not know which one the
        // service returns.
        try (InputStream in = BackendServer.class.getResourceAsStream("poems.json")) {
            poems = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        AppRunner.waitFor(() -> poems.contains(sentence.getText()));
        assertEquals(View.VISIBLE, poem.getVisibility());
        // Tags are words after #, each followed by a space, as in #自信. The author line has the
        // form 《title》 name·dynasty, as in 《将进酒》 李白·唐.
        assertTrue(tags.getText().toString().matches("(#\\S+ )+"));
        assertTrue(author.getText().toString().matches("《\\S+》 \\S+·\\S+"));

        EditText input = main.findViewById(R.id.etInspirationInput);
        String authorLine = author.getText().toString();
        author.performClick();
        AppRunner.idle();
        assertEquals(authorLine, input.getText().toString());

        // Empties the input so the sentence tap starts from the empty home state again.
        input.setText("");
        AppRunner.idle();
        String line = sentence.getText().toString();
        sentence.performClick();
        RecyclerView grid = fragment(main, ResultListFragment.class).getView().findViewById(R.id.recyclerView);
        // Each character, punctuation included, gets one cell, so the count reaches line.length()
        // once the conversion ends.
        AppRunner.waitFor(() -> grid.getAdapter().getItemCount() == line.length());
        assertEquals(line, input.getText().toString());
        assertTrue(fragment(main, ResultListFragment.class).isVisible());
        assertTrue(AppRunner.texts(grid).contains(line.substring(0, 1)));
    }

    @Test
    public void serviceDownShowsTheBuiltInPoem() {
        // With the server stopped before startup, the poem request fails and the built-in poem is
        // shown.
        backend.stop();
        backend = null;
        MainActivity main = AppRunner.startMain();
        ViewGroup poem = poemPanel(main);
        AppRunner.waitFor(() -> "天生我材必有用，千金散尽还复来。".contentEquals(((TextView) poem.getChildAt(0)).getText()));
        assertEquals("#自信 ", ((TextView) poem.getChildAt(1)).getText().toString());
        assertEquals("《将进酒》 李白·唐", ((TextView) poem.getChildAt(2)).getText().toString());
    }

    @Test
    public void poemSwitchedOffShowsLunarDateAndSwitchesOnAgain() {
        MainActivity main = AppRunner.startMain();
        ((ViewGroup) main.findViewById(R.id.pager_bottom_tab)).getChildAt(2).performClick();
        AppRunner.idle();
        NavigationView nav = main.findViewById(R.id.naviView);
        nav.getMenu().performIdentifierAction(R.id.nav_recommend, 0);
        AppRunner.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        AppRunner.idle();
        assertEquals("名诗推荐:关闭", nav.getMenu().findItem(R.id.nav_recommend).getTitle().toString());

        ((ViewGroup) main.findViewById(R.id.pager_bottom_tab)).getChildAt(0).performClick();
        AppRunner.idle();
        ViewGroup panel = (ViewGroup) fragment(main, HistoryListFragment.class).getView();
        // With the poem off, the poem panel at index 1 is gone and the date panel at index 0 is
        // shown.
        assertEquals(View.GONE, panel.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, panel.getChildAt(0).getVisibility());
        String tips = ((TextView) ((ViewGroup) panel.getChildAt(0)).getChildAt(0)).getText().toString();
        String ganZhi = "[甲乙丙丁戊己庚辛壬癸][子丑寅卯辰巳午未申酉戌亥]";
        // The text is three stem-branch pairs for year, month and day, then a line break, any
        // text, three spaces and the lunar month and day. For example, 甲子年 乙丑月 丙寅日 followed by a
        // line ending 农历腊月廿三 matches.
        assertTrue(tips, tips.matches(ganZhi + "年 " + ganZhi + "月 " + ganZhi + "日\n.*   农历闰?[正二三四五六七八九十冬腊]月[初十廿三二][一二三四五六七八九十]"));

        nav.getMenu().performIdentifierAction(R.id.nav_recommend, 0);
        AppRunner.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("名诗推荐:开启", nav.getMenu().findItem(R.id.nav_recommend).getTitle().toString());
        assertTrue(YiyanController.getInstance().isShow());
    }

    private static ViewGroup poemPanel(MainActivity main) {
        // Index 1 is the poem panel, while index 0 holds the lunar date used when the poem is off.
        return (ViewGroup) ((ViewGroup) fragment(main, HistoryListFragment.class).getView()).getChildAt(1);
    }

    private static <T> T fragment(MainActivity main, Class<T> type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // The message names the class that was not found.
        throw new AssertionError(type.getSimpleName());
    }
}
