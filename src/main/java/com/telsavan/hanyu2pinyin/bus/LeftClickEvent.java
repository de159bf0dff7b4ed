/*
 * Event pairing an action string, for which ACTION_OPEN and ACTION_CLOSE are defined, with a click
 * type string.
 */
package com.telsavan.hanyu2pinyin.bus;

public class LeftClickEvent {
    public String clickAction;
    public String clickType;
    public static final String ACTION_OPEN = "action_open";
    public static final String ACTION_CLOSE = "action_close";
    public LeftClickEvent(String clickAction, String clickType) {
        this.clickAction = clickAction;
        this.clickType = clickType;
    }
}
