/*
 * Pairs a text string with its pinyin in two public fields and can be serialized with
 * java.io.Serializable.
 */
package com.telsavan.hanyu2pinyin.entity;

import java.io.Serializable;

public class Web2PinyinEntity implements Serializable{

    public String content;
    public String pinyin;

    public Web2PinyinEntity(String content, String pinyin) {
        this.content = content;
        this.pinyin = pinyin;
    }
}
