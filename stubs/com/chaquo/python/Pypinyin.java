package com.chaquo.python;

import com.github.houbb.pinyin.constant.enums.PinyinStyleEnum;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Python package pypinyin that the app bundles for Chaquopy (no PyPI or Python
 * here), as PyController calls it. Each character's reading follows its word, as the pinyin
 * package (com.github.houbb:pinyin) reads it, else it is the first that pinyin4j gives; the
 * readings a character can have, and Wade-Giles, come from pinyin4j. Module attributes:
 * Style.TONE1 (tone marks: zhōng), TONE2 (tone number after the marked vowel: zho1ng), TONE3 (tone
 * number after the syllable: zhong1), BOPOMOFO (zhuyin: ㄓㄨㄥ), WADEGILES (chung1), NORMAL
 * (zhong); pinyin(text, style=TONE1, v_to_u=False), a list with one list of one reading per
 * character; lazy_pinyin(text, v_to_u=False), one toneless string per character;
 * pinyin_dict_k(word), a dict of each character with all its readings in tone marks. v_to_u=True
 * writes ü where toneless and tone-number pinyin would write v. A character neither knows stands
 * for itself. The neutral tone has no mark or number (zhuyin: ˙).
 */
final class Pypinyin {
    enum Style {
        NORMAL, TONE1, TONE2, TONE3, BOPOMOFO, WADEGILES;

        @Override
        public String toString() {
            return "Style." + name();
        }
    }

    /** Combining marks for tones 1-4; NFC joins them with the vowel (a + \u0304 = ā). */
    private static final String[] TONE_MARKS = {"", "\u0304", "\u0301", "\u030C", "\u0300", ""};
    private static final String[] ZHUYIN_TONES = {"", "", "ˊ", "ˇ", "ˋ", ""};
    private static final String[] INITIALS = {"zh", "ch", "sh", "b", "p", "m", "f", "d", "t", "n", "l",
            "g", "k", "h", "j", "q", "x", "r", "z", "c", "s"};
    private static final String ZHUYIN_INITIALS = "ㄓㄔㄕㄅㄆㄇㄈㄉㄊㄋㄌㄍㄎㄏㄐㄑㄒㄖㄗㄘㄙ";
    /** Syllables without a vowel, then finals without a medial (i, u, ü) and what follows one. */
    private static final Map<String, String> WHOLE = table("m ㄇ n ㄋ ng ㄫ hm ㄏㄇ hng ㄏㄫ r ㄦ");
    private static final Map<String, String> FINALS = table("a ㄚ o ㄛ e ㄜ ê ㄝ ai ㄞ ei ㄟ ao ㄠ ou ㄡ "
            + "an ㄢ en ㄣ ang ㄤ eng ㄥ ong ㄨㄥ er ㄦ n ㄣ ng ㄥ");

    private Pypinyin() {
    }

    static PyObject module() {
        Map<String, PyObject> styles = new HashMap<>();
        for (Style style : Style.values()) {
            styles.put(style.name(), new PyObject(style, Collections.<String, PyObject>emptyMap()));
        }
        Map<String, PyObject> attrs = new HashMap<>();
        attrs.put("Style", new PyObject("<enum 'Style'>", styles));
        attrs.put("pinyin", function((args, kwargs) -> {
            // Only style and v_to_u are read; heteronym and pypinyin's other keywords are ignored,
            // so each list holds one reading.
            Object style = kwargs.get("style");
            // A style given as the second positional argument is ignored here, though pypinyin
            // takes it there.
            return pinyin(text(args), style instanceof Style ? (Style) style : Style.TONE1, vToU(kwargs));
        }));
        attrs.put("lazy_pinyin", function((args, kwargs) -> {
            List<String> result = new ArrayList<>();
            // Always NORMAL: a style argument is ignored, though pypinyin's lazy_pinyin accepts
            // one.
            for (List<String> one : pinyin(text(args), Style.NORMAL, vToU(kwargs))) {
                result.add(one.get(0));
            }
            return result;
        }));
        attrs.put("pinyin_dict_k", function((args, kwargs) -> {
            Map<String, List<String>> result = new LinkedHashMap<>();
            String word = text(args);
            for (int i = 0; i < word.length(); i++) {
                List<String> all = readings(word.charAt(i), Style.TONE1, false);
                result.put(String.valueOf(word.charAt(i)), all != null ? all : Collections.singletonList(String.valueOf(word.charAt(i))));
            }
            return result;
        }));
        return new PyObject("<module 'pypinyin'>", attrs);
    }

    private static PyObject function(PyObject.Function f) {
        return new PyObject(f, Collections.<String, PyObject>emptyMap());
    }

    private static String text(List<Object> args) {
        return String.valueOf(args.get(0));
    }

    private static boolean vToU(Map<String, Object> kwargs) {
        return Boolean.TRUE.equals(kwargs.get("v_to_u"));
    }

    /** One list per character holding its reading in its word, else its first reading, or the character itself. */
    private static List<List<String>> pinyin(String text, Style style, boolean vToU) {
        List<List<String>> result = new ArrayList<>();
        String[] inWords = inWords(text);
        // One entry per character, even in a run of non-Chinese text, which pypinyin keeps as one
        // item (lazy_pinyin("你好abc") gives ni, hao, abc).
        for (int i = 0; i < text.length(); i++) {
            List<String> all = readings(text.charAt(i), style, vToU);
            result.add(Collections.singletonList(inWords[i] != null ? reading(text.charAt(i), inWords[i], style, vToU)
                    : all != null ? all.get(0) : String.valueOf(text.charAt(i))));
        }
        return result;
    }

    /**
     * Each character's reading in its word, as the pinyin package reads each run of characters it
     * knows, in pinyin4j's spelling (lu:4); null where it has none.
     */
    private static String[] inWords(String text) {
        String[] result = new String[text.length()];
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || !known(text.charAt(i))) {
                if (i > start) {
                    String[] run = com.github.houbb.pinyin.util.PinyinHelper.toPinyin(
                            text.substring(start, i), PinyinStyleEnum.NUM_LAST, " ").split(" ");
                    for (int k = 0; k < Math.min(run.length, i - start); k++) {
                        result[start + k] = run[k].replace("ü", "u:");
                    }
                }
                start = i + 1;
            }
        }
        return result;
    }

    /** Whether the pinyin package has a reading with a tone number for the character. */
    private static boolean known(char c) {
        List<String> all = com.github.houbb.pinyin.util.PinyinHelper.toPinyinList(c, PinyinStyleEnum.NUM_LAST);
        return !all.isEmpty() && Character.isDigit(all.get(0).charAt(all.get(0).length() - 1));
    }

    /** The character's readings in the style, without repeats; null when pinyin4j has none. */
    private static List<String> readings(char c, Style style, boolean vToU) {
        String[] raw = PinyinHelper.toHanyuPinyinStringArray(c);
        if (raw == null || raw.length == 0) {
            return null;
        }
        Set<String> result = new LinkedHashSet<>();
        for (String r : raw) {
            result.add(reading(c, r, style, vToU));
        }
        return new ArrayList<>(result);
    }

    /**
     * One reading of the character, spelled as pinyin4j writes it (zhong1, lu:4 for ü, e^1 for ê,
     * de5 for the neutral tone), in the style; in Wade-Giles (t`a1), the syllable is pinyin4j's for
     * a reading of the character with the same syllable, and the tone is the reading's.
     */
    private static String reading(char c, String r, Style style, boolean vToU) {
        String[] raw = PinyinHelper.toHanyuPinyinStringArray(c);
        String[] wade = style == Style.WADEGILES ? PinyinHelper.toWadeGilesPinyinStringArray(c) : null;
        String toneless = r.replaceAll("[1-5]$", "");
        for (int i = 0; wade != null && i < Math.min(raw.length, wade.length); i++) {
            if (wade[i] != null && raw[i].replaceAll("[1-5]$", "").equals(toneless)) {
                r = wade[i].replace('`', '\'').replaceAll("[1-5]$", "") + r.substring(toneless.length());
                break;
            }
        }
        char last = r.charAt(r.length() - 1);
        boolean numbered = last >= '1' && last <= '5';
        int tone = numbered ? last - '0' : 5;
        String syllable = (numbered ? r.substring(0, r.length() - 1) : r).replace("u:", "ü").replace("e^", "ê");
        return format(syllable, tone, style, vToU);
    }

    private static String format(String syllable, int tone, Style style, boolean vToU) {
        String s;
        switch (style) {
            case TONE1:
                return Normalizer.normalize(withTone(syllable, TONE_MARKS[tone]), Normalizer.Form.NFC);
            case BOPOMOFO:
                String z = zhuyin(syllable);
                if (z == null) {
                    return withTone(syllable, tone == 5 ? "" : String.valueOf(tone));
                }
                return tone == 5 ? "˙" + z : z + ZHUYIN_TONES[tone];
            case WADEGILES:
                return tone == 5 ? syllable : syllable + tone;
            case TONE2:
                s = withTone(syllable, tone == 5 ? "" : String.valueOf(tone));
                break;
            case TONE3:
                s = tone == 5 ? syllable : syllable + tone;
                break;
            default:
                s = syllable;
                break;
        }
        return vToU ? s : s.replace('ü', 'v');
    }

    /**
     * Puts the tone right after the letter that carries the tone mark: a, else e or ê, else the o
     * of ou, else the last of i, o, u, ü (liú, guì), else n or m (ňg, ḿ).
     */
    private static String withTone(String s, String tone) {
        int at = -1;
        for (String v : new String[]{"a", "e", "ê", "ou"}) {
            if (at < 0) {
                at = s.indexOf(v);
            }
        }
        for (int k = s.length() - 1; at < 0 && k >= 0; k--) {
            if ("iouü".indexOf(s.charAt(k)) >= 0) {
                at = k;
            }
        }
        if (at < 0) {
            at = s.indexOf('n') >= 0 ? s.indexOf('n') : s.indexOf('m') >= 0 ? s.indexOf('m') : s.length() - 1;
        }
        return s.substring(0, at + 1) + tone + s.substring(at + 1);
    }

    /** Zhuyin of a toneless syllable from its initial and final; null if the final is unknown. */
    private static String zhuyin(String s) {
        if (WHOLE.containsKey(s)) {
            return WHOLE.get(s);
        }
        int initial = -1;
        for (int i = 0; i < INITIALS.length && initial < 0; i++) {
            if (s.startsWith(INITIALS[i])) {
                initial = i;
            }
        }
        String f = initial < 0 ? s : s.substring(INITIALS[initial].length());
        // Undo the spelling rules: yu → ü, yi → i, y → i, wu → u, w → u, ju → jü, iu, ui, un.
        if (initial < 0) {
            if (f.startsWith("yu")) {
                f = "ü" + f.substring(2);
            } else if (f.startsWith("yi") || f.startsWith("wu")) {
                f = f.substring(1);
            } else if (f.startsWith("y")) {
                f = "i" + f.substring(1);
            } else if (f.startsWith("w")) {
                f = "u" + f.substring(1);
            }
        } else if (INITIALS[initial].matches("[jqx]") && f.startsWith("u")) {
            f = "ü" + f.substring(1);
        } else if (INITIALS[initial].matches("zh|ch|sh|r|z|c|s") && f.equals("i")) {
            f = "";
        }
        f = f.equals("iu") ? "iou" : f.equals("ui") ? "uei" : f.equals("un") ? "uen" : f;
        String z = zhuyinFinal(f);
        if (z == null) {
            return null;
        }
        return (initial < 0 ? "" : String.valueOf(ZHUYIN_INITIALS.charAt(initial))) + z;
    }

    private static String zhuyinFinal(String f) {
        if (f.isEmpty()) {
            return "";
        }
        if (FINALS.containsKey(f)) {
            return FINALS.get(f);
        }
        int medial = "iuü".indexOf(f.charAt(0));
        String rest = f.substring(1);
        if (medial < 0) {
            return null;
        }
        if (rest.equals("ong")) {
            return "ㄩㄥ";
        }
        String z = rest.isEmpty() ? "" : rest.equals("e") && medial != 1 ? "ㄝ" : FINALS.get(rest);
        return z == null ? null : "ㄧㄨㄩ".charAt(medial) + z;
    }

    private static Map<String, String> table(String pairs) {
        Map<String, String> map = new HashMap<>();
        String[] items = pairs.split(" ");
        for (int i = 0; i + 1 < items.length; i += 2) {
            map.put(items[i], items[i + 1]);
        }
        return map;
    }
}
