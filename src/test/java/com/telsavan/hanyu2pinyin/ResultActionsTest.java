/*
 * Tests the copy, speak and web-view buttons under a conversion result. convert types into the
 * home input and waits for llOperate to show, and tap clicks a label anywhere in the window and
 * then idles. Both are static so other tests can reuse them. The speak check registers media info
 * for the expected speech request and captures the player the app creates, so playback state can
 * be followed without network access.
 */
package com.telsavan.hanyu2pinyin;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.telsavan.hanyu2pinyin.app.App;
import com.telsavan.hanyu2pinyin.controller.PinyinController;
import com.telsavan.hanyu2pinyin.net.BDTTSUtils;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Copy, speak and the web view of a converted text, from the result's operation bars.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultActionsTest {

    /** Types the text into the home input and waits for the result grid's bars. */
    static MainActivity convert(String text) {
        return convert(AppRunner.startMain(), text);
    }

    static MainActivity convert(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.etInspirationInput)).setText(text);
        AppRunner.waitFor(() -> main.findViewById(R.id.llOperate).getVisibility() == View.VISIBLE);
        return main;
    }

    static void tap(MainActivity main, String label) {
        AppRunner.viewWithText(main.getWindow().getDecorView(), label).performClick();
        AppRunner.idle();
    }

    /**
     * getPrimaryClip is null until something has been copied, so this is read only after a copy.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) App.sContext.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copySpeakAndWebViewOfTheResult() throws Exception {
        MainActivity main = convert("你好，世界");
        View root = main.getWindow().getDecorView();

        tap(main, "复制");
        // The default mode puts each character before its reading and leaves the comma bare.
        assertEquals("你nǐ好hǎo，世shì界jiè", clipboard());

        String url = "https://fanyi.baidu.com/gettts?lan=zh&text=%E4%BD%A0%E5%A5%BD%EF%BC%8C%E4%B8%96%E7%95%8C&spd=5&source=web";
        // ShadowMediaPlayer looks media info up by an equal DataSource, so the URL and User-Agent
        // must match the app's request exactly.
        DataSource source = DataSource.toDataSource(App.sContext, Uri.parse(url),
                Collections.singletonMap("User-Agent", BDTTSUtils.USER_AGENT));
        // The media lasts 1000 ms, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();
        // The app creates its own player, so its shadow is captured when it is built.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player.set(shadow));
        tap(main, "朗读");
        AppRunner.waitFor(() -> player.get() != null && player.get().getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(source, player.get().getDataSource());
        // A second tap on the same button stops playback.
        tap(main, "朗读");
        AppRunner.waitFor(() -> player.get().getState() == ShadowMediaPlayer.State.STOPPED);

        tap(main, "网络释义");
        assertEquals("拼音对照", main.titleField.get());
        View overlay = main.findViewById(R.id.otherFlContainer);
        // The overlay shows the text, the readings spaced apart, and two line breaks; the share
        // page keeps the same text.
        assertTrue(AppRunner.texts(overlay).contains("你好，世界\nnǐ hǎo ，shì jiè\n\n"));
        AppRunner.viewWithText(overlay, "分享").performClick();
        AppRunner.idle();
        assertEquals("分享", main.titleField.get());
        assertTrue(AppRunner.texts(overlay).contains("你好，世界\nnǐ hǎo ，shì jiè\n\n"));
    }

    @Test
    public void copyTakesTheSelectionAndPinyinOnlyModeCopiesPinyinOnly() {
        // Saved before startup so the first conversion already uses pinyin-only mode.
        PinyinController.getInstance().savePinyinMode(PinyinController.MODE_JUST_PINYIN);
        MainActivity main = convert("你好，世界");
        tap(main, "复制");
        // Each reading is followed by a space, while the comma has none.
        assertEquals("nǐ hǎo ，shì jiè ", clipboard());

        // shì is selected before the comma, yet the copy follows grid order and gives ，shì.
        FavouritesTest.clickable(main.findViewById(R.id.recyclerView), "shì").performClick();
        FavouritesTest.clickable(main.findViewById(R.id.recyclerView), "，").performClick();
        AppRunner.idle();
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("选中2个"));
        tap(main, "复制");
        assertEquals("，shì ", clipboard());
    }
}
