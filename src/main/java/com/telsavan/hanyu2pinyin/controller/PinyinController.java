/*
 * Holds pinyin output settings, each saved through SPUtils under its own key: a style from four
 * STYLE constants, a display mode from three MODE constants, and four boolean options. Getters
 * read storage on every call and fall back to MODE_TOP_BOTTOM, STYLE_PINYIN, tone marks on and the
 * other flags off. The instance is a lazily created singleton that reads mode and the
 * multi-syllable flag at construction. showPinyinModeSelect opens the mode menu and reads them
 * again when it closes.
 */
package com.telsavan.hanyu2pinyin.controller;

import android.app.Activity;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.telsavan.hanyu2pinyin.utils.SPUtils;
import com.telsavan.hanyu2pinyin.view.PinyinModelFragment;

public class PinyinController {
    public static final int STYLE_PINYIN = 1;
    public static final int STYLE_SHUZIPINYIN = 2;
    public static final int STYLE_ZHUYIN = 3;
    public static final int STYLE_WEITUOMA = 4;
    public static final int MODE_TOP_BOTTOM = 1;
    public static final int MODE_RIGHT_LEFT = 2;
    public static final int MODE_JUST_PINYIN = 3;
    private static volatile PinyinController instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check under the lock keeps two threads from each creating one.
     */
    public static PinyinController getInstance() {
        if (instance == null) {
            synchronized (PinyinController.class) {
                if (instance == null) {
                    instance = new PinyinController();
                }
            }
        }
        return instance;
    }

    private PinyinController() {
        updata();
    }

    // 显示模式：MODE_TOP_BOTTOM、MODE_RIGHT_LEFT、MODE_JUST_PINYIN
    private int mode;
    private boolean isShowDuoyinjie;

    /**
     * Copies the saved mode and multi-syllable flag into fields; none of the save methods calls
     * this, so the fields change only here.
     */
    public void updata() {
        mode = getPinyinMode();
        isShowDuoyinjie = getPinyinDuoyin();
    }

    public void showPinyinModeSelect(Activity activity, PopupWindow.OnDismissListener onDismissListener) {
        // For an Activity that is not a FragmentActivity nothing is shown, and onDismissListener
        // is never called.
        if (activity instanceof FragmentActivity) {
            // The dismiss handler reads settings from storage again before forwarding, so the
            // caller's listener runs after the fields are refreshed.
            PinyinModelFragment.showMenu((FragmentActivity) activity).setOnDismissListener(() -> {
                updata();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            });
        }
    }

    public void savePinyinMode(int mode) {
        SPUtils.saveKVInt("pinyin_mode", mode);
    }

    public int getPinyinMode() {
        return SPUtils.getKInt("pinyin_mode", MODE_TOP_BOTTOM);
    }

    public void savePinyinStyle(int style) {
        SPUtils.saveKVInt("pinyin_style", style);

    }

    public int getPinyinStyle() {
        return SPUtils.getKInt("pinyin_style", STYLE_PINYIN);
    }

    public void savePinyinYindiao(boolean enabled) {
        SPUtils.saveKVBoolean("pinyin_yindiao", enabled);

    }

    public boolean getPinyinYindiao() {
        // Tone marks default to on, unlike the other boolean options, which default to off.
        return SPUtils.getKBoolean("pinyin_yindiao", true);
    }


    public void savePinyinUV(boolean enabled) {
        SPUtils.saveKVBoolean("pinyin_uv", enabled);

    }

    public boolean getPinyinUV() {
        return SPUtils.getKBoolean("pinyin_uv", false);
    }


    public void savePinyinShuzishengmu(boolean enabled) {
        SPUtils.saveKVBoolean("pinyin_shuzishengmu", enabled);

    }

    public boolean getPinyinShuzishengmu() {
        return SPUtils.getKBoolean("pinyin_shuzishengmu", false);
    }


    public void savePinyinDuoyin(boolean enabled) {
        SPUtils.saveKVBoolean("pinyin_duoyinjie", enabled);

    }

    public boolean getPinyinDuoyin() {
        return SPUtils.getKBoolean("pinyin_duoyinjie", false);
    }
}
