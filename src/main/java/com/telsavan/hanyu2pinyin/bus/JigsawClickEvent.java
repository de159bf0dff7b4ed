/*
 * Event for a click on a pinyin item: type holds LONG_CLICK or SHORT_CLICK, with the item and a
 * selected flag alongside.
 */
package com.telsavan.hanyu2pinyin.bus;

import com.telsavan.hanyu2pinyin.entity.PinYinItem;

/**
 * 拼图条目点击事件（长按或点击）
 */
public class JigsawClickEvent {
    public static final int LONG_CLICK = 1;
    public static final int SHORT_CLICK = 2;
    public int type;
    public PinYinItem pinYinItem;
    public boolean isSelect;

    public JigsawClickEvent(int type, PinYinItem pinYinItem, boolean isSelect) {
        this.type = type;
        this.pinYinItem = pinYinItem;
        this.isSelect = isSelect;
    }
}
