package com.telsavan.hanyu2pinyin.bus;

/**
 *  登录 跳到 注册
 */
public class ToRegisterOrFindEvent {
    /**
     * true selects register, false selects find.
     */
    public boolean isRegister;

    public ToRegisterOrFindEvent(boolean isRegister) {
        this.isRegister = isRegister;
    }
}
