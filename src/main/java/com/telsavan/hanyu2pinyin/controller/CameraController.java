/*
 * Stores camera preferences through SPUtils under fixed keys: line wrap, crop and grid display as
 * booleans, and flash mode as an int. Each getter reads storage on every call, with no in-memory
 * cache. Flash mode falls back to 1 when nothing is saved, while the boolean getters use SPUtils'
 * own default.
 */
package com.telsavan.hanyu2pinyin.controller;

import com.telsavan.hanyu2pinyin.utils.SPUtils;

public class CameraController {
    public static boolean isWrap() {
        return SPUtils.getKBoolean("line_wrap");
    }

    public static void setWrap(boolean isWrap) {
        SPUtils.saveKVBoolean("line_wrap", isWrap);
    }

    public static boolean isCrop() {
        return SPUtils.getKBoolean("camera_crop");
    }


    public static void setCrop(boolean isCrop) {
        SPUtils.saveKVBoolean("camera_crop", isCrop);
    }

    public static boolean isShowGrid() {
        return SPUtils.getKBoolean("camera_grid");
    }

    public static void setShowGrid(boolean isShow) {
        SPUtils.saveKVBoolean("camera_grid", isShow);
    }

    public static int getFlashMode() {
        return SPUtils.getKInt("camera_flash", 1);
    }

    public static void setFlashMode(int flashMode) {
        SPUtils.saveKVInt("camera_flash", flashMode);
    }


}
