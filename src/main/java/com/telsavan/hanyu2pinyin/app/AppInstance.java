/*
 * Static access point that lazily creates one Gson and one HistoryRepository, and shows Toasty
 * toasts. Only the latest toast is tracked, so each show call cancels the one before it.
 */
package com.telsavan.hanyu2pinyin.app;

import android.widget.Toast;

import com.google.gson.Gson;
import com.telsavan.hanyu2pinyin.room.history.HistoryRepository;

import es.dmoral.toasty.Toasty;

/**
 * 共享提示器，获取快捷控制器
 */
public class AppInstance {

    private static Gson gson;
    /**
     * Built with App.sContext, so the first call must come after App.onCreate.
     */
    private static HistoryRepository historyRepository;
    /**
     * Last toast shown, kept only so the next show call can cancel it.
     */
    private static Toast tempToast;

    public static Gson gson() {
        if (null == gson) {
            gson = new Gson();
        }
        return gson;
    }

    public static HistoryRepository historyRepository() {
        if (historyRepository == null) {
            historyRepository = new HistoryRepository(App.sContext);
        }
        return historyRepository;
    }

    public static void showToastError(String text) {
        // Cancelling first makes rapid messages replace each other instead of queueing.
        cancleToast();
        tempToast = Toasty.error(App.sContext, text, Toast.LENGTH_SHORT, true);
        tempToast.show();
    }

    public static void showToastSuccess(String text) {
        cancleToast();
        tempToast = Toasty.success(App.sContext, text, Toast.LENGTH_SHORT, true);
        tempToast.show();
    }

    public static void showToastInfo(String text) {
        cancleToast();
        tempToast = Toasty.info(App.sContext, text, Toast.LENGTH_SHORT, true);
        tempToast.show();
    }

    public static void showToastWarning(String text) {
        cancleToast();
        tempToast = Toasty.warning(App.sContext, text, Toast.LENGTH_SHORT, true);
        tempToast.show();
    }

    public static void showToastNormal(String text) {
        cancleToast();
        // The normal style takes no icon flag, unlike the other four.
        tempToast = Toasty.normal(App.sContext, text, Toast.LENGTH_SHORT);
        tempToast.show();
    }

    private static void cancleToast() {
        if (tempToast != null) {
            tempToast.cancel();
        }
    }
}
