/*
 * Declares the one cleanup hook that every model must implement.
 */
package com.telsavan.hanyu2pinyin.base;

public interface IModel {
    /**
     * 这里取消注册，移除订阅消息等
     */
    void onCleared();
}
