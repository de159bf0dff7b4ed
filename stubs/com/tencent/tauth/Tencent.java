package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the QQ Connect SDK's Tencent (a local jar, not served by any reachable registry;
 * sign-in services are not rebuilt). There is no QQ app to sign in with, so login answers the
 * listener's onError (posted to the main thread, as the SDK answers later) and starts nothing;
 * onActivityResultData therefore never has a result of its own to hand on.
 */
public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Returns -1: no sign-in was started. */
    public int login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError("没有可用的QQ客户端")));
        return -1;
    }

    /** Returns whether the result was a QQ sign-in's; the stand-in starts none, so false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
