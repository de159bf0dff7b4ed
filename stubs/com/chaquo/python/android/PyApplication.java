package com.chaquo.python.android;

import android.app.Application;

import com.chaquo.python.Python;

/**
 * Stand-in for Chaquopy's PyApplication: an Application that starts Python in onCreate, so
 * Python.isStarted() is true afterwards.
 */
public class PyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (!Python.isStarted()) {
            Python.start(new AndroidPlatform(this));
        }
    }
}
