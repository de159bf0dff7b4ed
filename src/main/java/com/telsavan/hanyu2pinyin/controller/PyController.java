/*
 * Turns text into pinyin items by calling the Python pypinyin module through Chaquopy. init must
 * run first to start Python and load the module; pinyin retries the load once if it is missing.
 * makePinyin splits text into runs of CJK ideographs and single other characters. Each ideograph
 * run goes through pinyin, which picks the pypinyin style and options from PinyinController
 * settings and parses the module's string result with Gson. The singleton keeps the loaded module,
 * the regex and the Gson types shared across calls.
 */
package com.telsavan.hanyu2pinyin.controller;

import android.content.Context;
import android.text.TextUtils;

import com.chaquo.python.Kwarg;
import com.chaquo.python.PyObject;
import com.chaquo.python.Python;
import com.chaquo.python.android.AndroidPlatform;
import com.google.gson.reflect.TypeToken;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PyController {
    private PyObject pinyinPyObject;
    /**
     * Matches one or more characters in U+4E00 to U+9FA5, the main CJK Unified Ideographs block;
     * ideographs outside this range are handled as non-Chinese characters.
     */
    Pattern p = Pattern.compile("[\\u4E00-\\u9FA5]+");
    /**
     * Gson type tokens for the three result shapes: nested string arrays from pinyin, a flat array
     * from lazy_pinyin, and a map from pinyin_dict_k.
     */
    Type typeArrArr = new TypeToken<String[][]>() {
    }.getType();
    Type typeArr = new TypeToken<String[]>() {
    }.getType();
    Type typeMap = new TypeToken<Map<String, String[]>>() {
    }.getType();

    /**
     * Lets a caller cancel makePinyin; it is polled with the caller's threadFlag once before each
     * ideograph run.
     */
    public interface StopFlagImpl {
        boolean isStop(long threadFlag);
    }

    private volatile static PyController instance;

    /**
     * Same double-checked locking as PinyinController: volatile plus a second check under the lock
     * yields one instance.
     */
    public static PyController getInstance() {
        if (instance == null) {
            synchronized (PyController.class) {
                if (instance == null) {
                    instance = new PyController();
                }
            }
        }
        return instance;
    }

    private PyController() {

    }

    public void init(Context context) {
        initPython(context);
        callPythonCode();
    }

    /**
     * Python.start may run only once per process, so the isStarted check makes repeated init calls
     * harmless.
     */
    void initPython(Context context) {
        if (!Python.isStarted()) {
            Python.start(new AndroidPlatform(context));
        }
    }

    void callPythonCode() {
        Python py = Python.getInstance();
        pinyinPyObject = py.getModule("pypinyin");
    }

    /**
     * Example: "ab中文c" matches 中文 at 2..4, so "ab" gives items a and b, the run gives 中 and 文, and
     * the tail gives c. An empty content string yields an empty list, and a stop yields null.
     */
    public List<PinYinItem> makePinyin(String content, long threadFlag, StopFlagImpl stopFlagImpl) {
        ArrayList<PinYinItem> itemList = new ArrayList<>();

        Matcher matcher = p.matcher(content);
        int lastEnd = 0;
        while (matcher.find()) {

            // The stop check runs only here, so text after the last run is always processed once
            // the loop ends.
            if (stopFlagImpl != null && stopFlagImpl.isStop(threadFlag)) {
                return null;
            }
            int start = matcher.start();
            String textBefore = content.substring(lastEnd, start);
            // Steps by code point, so a character outside the BMP (an emoji) stays one item.
            for (int index = 0; index < textBefore.length(); index = textBefore.offsetByCodePoints(index, 1)) {
                addToList(false, itemList, textBefore.substring(index, textBefore.offsetByCodePoints(index, 1)));
            }
            lastEnd = matcher.end();
            String group = content.substring(start, lastEnd);
            addToList(true, itemList, group);
        }
        String subString = content.substring(lastEnd);
        if (p.matcher(subString).matches()) {
            addToList(true, itemList, subString);
        } else {
            for (int index = 0; index < subString.length(); index = subString.offsetByCodePoints(index, 1)) {
                addToList(false, itemList, subString.substring(index, subString.offsetByCodePoints(index, 1)));
            }
        }
        return itemList;
    }

    private void addToList(boolean isZhongwen, List<PinYinItem> pinyinList, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (pinyinList == null) {
            return;
        }
        if (isZhongwen) {
            // Reading i is paired with content.charAt(i); this holds because the pattern matches
            // only single-char BMP ideographs and pypinyin returns one entry per character.
            String[][] readings = pinyin(content);
            // An empty result, as when the module failed to load, adds nothing for this run, so
            // those characters are missing from the list.
            if (readings == null || readings.length <= 0) {
                return;
            }
            for (int i = 0; i < readings.length; i++) {
                pinyinList.add(new PinYinItem(true, "" + content.charAt(i), readings[i]));
            }

        } else {
            // 连续的换行只保留一个
            if (pinyinList.size() > 0 && pinyinList.get(pinyinList.size() - 1).content.equals(content) && content.equals("\n")) {
                return;
            }
            // A non-Chinese item carries its own text as its only reading.
            pinyinList.add(new PinYinItem(false, content, new String[]{content}));
        }
    }

    /**
     * Returns one array of readings per character, or an empty array after a toast when the module
     * still cannot be loaded.
     */
    public String[][] pinyin(String content) {
        if (pinyinPyObject == null) {
            callPythonCode();
        }
        if (pinyinPyObject == null) {
            AppInstance.showToastInfo("数据初始化失败，请重新启动App");
            return new String[][]{};
        }
        // TONE1 is the fallback for any saved style outside the four constants.
        PyObject style = pinyinPyObject.get("Style").get("TONE1");
        switch (PinyinController.getInstance().getPinyinStyle()) {
            case PinyinController.STYLE_PINYIN:
                style = pinyinPyObject.get("Style").get("TONE1");
                break;
            case PinyinController.STYLE_SHUZIPINYIN:
                // In pypinyin, TONE3 puts the tone number at the end of the syllable and TONE2
                // puts it after the vowel; the shuzishengmu option picks between them.
                style = pinyinPyObject.get("Style").get(PinyinController.getInstance().getPinyinShuzishengmu() ? "TONE3" : "TONE2");
                break;
            case PinyinController.STYLE_ZHUYIN:
                style = pinyinPyObject.get("Style").get("BOPOMOFO");
                break;
            case PinyinController.STYLE_WEITUOMA:
                style = pinyinPyObject.get("Style").get("WADEGILES");
                break;
            default:
                break;
        }

        boolean vToU = PinyinController.getInstance().getPinyinUV();

        // With tones on, pinyin is called with the chosen style and returns a list of readings per
        // character; with tones off, lazy_pinyin is called without a style, so its own default
        // applies.
        if (PinyinController.getInstance().getPinyinYindiao()) {
            String pinYin = pinyinPyObject.callAttr("pinyin", content,
                    new Kwarg("style", style),
                    new Kwarg("v_to_u", vToU)
            ).toString();
            return AppInstance.gson().fromJson(pinYin, typeArrArr);
        } else {
            String pinYin = pinyinPyObject.callAttr("lazy_pinyin", content,
                    new Kwarg("v_to_u", vToU)
            ).toString();
            String[] array = AppInstance.gson().fromJson(pinYin, typeArr);
            // Wraps each flat reading in a one-element array so both branches return the same
            // shape, e.g. ["zhong","wen"] becomes [["zhong"],["wen"]].
            String[][] rs = new String[array.length][1];
            for (int i = 0; i < array.length; i++) {
                rs[i][0] = array[i];
            }
            return rs;
        }
    }

    /**
     * Uses pinyinPyObject directly, without the reload done in pinyin, so init must already have
     * loaded the module.
     */
    public Map<String, String[]> pinyinCharMap(String word) {
        String pinYin = pinyinPyObject.callAttr("pinyin_dict_k", word).toString();
        return AppInstance.gson().fromJson(pinYin, typeMap);
    }


}
