package com.telsavan.hanyu2pinyin.net.utils;

/**
 * onSuccess + onFault listener
 */
public interface OnSuccessAndFaultListener {
    /**
     * request success callback
     * @param what request http id.
     * @param data response content.
     */
    void onSuccess(int what, Object data);

    /**
     * request fail callback
     * @param what request http id.
     * @param message fail message.
     */
    void onFault(int what, String message);
}
