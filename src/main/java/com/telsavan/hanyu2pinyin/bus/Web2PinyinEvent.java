package com.telsavan.hanyu2pinyin.bus;

/**
 * 云端转拼音：text to open in the cloud conversion screen.
 */
public class Web2PinyinEvent {

    private String content;

    public Web2PinyinEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
