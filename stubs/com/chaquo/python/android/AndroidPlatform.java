package com.chaquo.python.android;

import android.content.Context;

import com.chaquo.python.Python;

/**
 * Stand-in for Chaquopy's AndroidPlatform: the platform Python.start takes on Android. The stand-in
 * runtime reads nothing from the app (pypinyin's data comes with pinyin4j and the pinyin package),
 * so it keeps no state.
 */
public class AndroidPlatform extends Python.Platform {
    /**
     * The context is ignored here, while Chaquopy's AndroidPlatform uses it.
     */
    public AndroidPlatform(Context context) {
    }
}
