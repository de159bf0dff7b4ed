package com.telsavan.hanyu2pinyin.net.utils;

/**
 * Progress cancel listener
 */
public interface ProgressCancelListener {
    /**
     * Cancels the request in progress.
     */
    void onCancelProgress();
}
