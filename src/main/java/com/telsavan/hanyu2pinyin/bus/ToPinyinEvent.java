package com.telsavan.hanyu2pinyin.bus;

/**
 * 转拼音：text to put into the home input, which converts it.
 */
public class ToPinyinEvent {

    private String content;

    public ToPinyinEvent(String content) {
        // The content is stored as given, with no trimming or null check.
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
