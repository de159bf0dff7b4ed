package com.jinrishici.sdk.android.factory;

import android.content.Context;

/**
 * Stand-in for the jinrishici poem SDK's factory (not served). Sets the poem client up once per
 * process: it keeps the application context, whose main looper the client answers on.
 */
public class JinrishiciFactory {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
