package com.telsavan.hanyu2pinyin.bus;

/**
 * 开通会员
 */
public class ShowVipMenuEvent {
}
