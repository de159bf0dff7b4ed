/*
 * Tests PyController.makePinyin and the reading settings held by PinyinController, run under
 * Robolectric. items turns each result item into one string: + or - for valid or not, the content,
 * a colon, and the readings. That lets a whole result list be compared in one assertEquals.
 * reading saves settings into the singleton before converting, so they stay in force for later
 * conversions in the same test.
 */
package com.telsavan.hanyu2pinyin;

import com.telsavan.hanyu2pinyin.controller.PinyinController;
import com.telsavan.hanyu2pinyin.controller.PyController;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules PyController.makePinyin rests on: ideograph runs get one item and reading per
 * character, other characters pass through one by one, repeated line breaks are kept once, and
 * the reading follows the style, tone and ü settings PinyinController holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PinyinRulesTest {

    /**
     * 0 with a null callback runs the conversion to the end. For example, a valid 中 read zhōng
     * becomes +中:zhōng.
     */
    private static List<String> items(String content) {
        List<String> items = new ArrayList<>();
        for (PinYinItem item : PyController.getInstance().makePinyin(content, 0, null)) {
            items.add((item.isValid ? "+" : "-") + item.content + ":" + String.join(",", item.pinyinArr));
        }
        return items;
    }

    private static String reading(int style, boolean tones, boolean uv) {
        PinyinController.getInstance().savePinyinStyle(style);
        PinyinController.getInstance().savePinyinYindiao(tones);
        PinyinController.getInstance().savePinyinUV(uv);
        // Keeps what follows the first colon of each item for 女绿, whose ü vowels show the uv
        // switch. For example, +女:nv3 and +绿:lv4 give nv3 lv4.
        return String.join(" ", items("女绿").stream().map(s -> s.substring(s.indexOf(':') + 1)).toArray(String[]::new));
    }

    @Test
    public void runsOfIdeographsGetOneItemPerCharacterOthersPassThroughLineBreaksKeptOnce() {
        // Three breaks in a row come out as one item, and so do the two after the space. 〇 and the
        // space pass through as items of their own.
        assertEquals(Arrays.asList("-a:a", "+中:zhōng", "+文:wén", "-\n:\n", "-〇:〇", "- : ", "-\n:\n", "+好:hǎo"),
                items("a中文\n\n\n〇 \n\n好"));
        assertEquals(Arrays.asList("-\n:\n", "+行:xíng"), items("\n\n行"));
        assertTrue(items("").isEmpty());
        // A callback that answers true makes the call return null instead of a list.
        assertNull("a newer conversion stops this one", PyController.getInstance().makePinyin("中文", 1, flag -> true));
    }

    @Test
    public void readingFollowsStyleTonesAndUvSettings() {
        assertEquals("nǚ lǜ", reading(PinyinController.STYLE_PINYIN, true, false));
        assertEquals("nv3 lv4", reading(PinyinController.STYLE_SHUZIPINYIN, true, false));
        assertEquals("nü3 lü4", reading(PinyinController.STYLE_SHUZIPINYIN, true, true));
        assertEquals("ㄋㄩˇ ㄌㄩˋ", reading(PinyinController.STYLE_ZHUYIN, true, false));
        // STYLE_WEITUOMA gives ü with digits even with uv off, unlike STYLE_SHUZIPINYIN above.
        assertEquals("nü3 lü4", reading(PinyinController.STYLE_WEITUOMA, true, false));
        // An unknown style number falls back to tone marks.
        assertEquals("nǚ lǜ", reading(9, true, false));
        assertEquals("nv lv", reading(PinyinController.STYLE_ZHUYIN, false, false));
        assertEquals("nü lü", reading(PinyinController.STYLE_PINYIN, false, true));
        PinyinController.getInstance().savePinyinShuzishengmu(true);
        // Only applies the settings; the reading itself is dropped.
        reading(PinyinController.STYLE_SHUZIPINYIN, true, false);
        assertEquals(Arrays.asList("+中:zhong1", "+文:wen2"), items("中文"));
    }
}
