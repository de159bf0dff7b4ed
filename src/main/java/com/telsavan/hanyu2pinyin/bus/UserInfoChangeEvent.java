package com.telsavan.hanyu2pinyin.bus;

/**
 * 用户信息变更
 */
public class UserInfoChangeEvent {
}
