package com.telsavan.hanyu2pinyin.bus;

/**
 * 登录 跳到 登录页面
 */
public class ToLoginEvent {
}
