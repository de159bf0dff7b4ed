/*
 * Declares four setup hooks a view implements: intent parameters, data, post-data work and
 * observers.
 */
package com.telsavan.hanyu2pinyin.base;

public interface IBaseView {
    /**
     * 初始化Intent参数
     */
    void initParam();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 初始化后数据
     */
    void initDataAfter();

    /**
     * 初始化观察数据
     */
    void initViewObservable();
}
