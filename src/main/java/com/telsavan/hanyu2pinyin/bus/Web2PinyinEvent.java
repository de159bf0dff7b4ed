package com.telsavan.hanyu2pinyin.bus;

/**
 * Text to open in the web-to-pinyin screen, which shows it line by line with its pinyin.
 */
public class Web2PinyinEvent {

    private String content;

    public Web2PinyinEvent(String content) {
        // The content is stored as given, with no trimming or null check.
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
