package com.telsavan.hanyu2pinyin.entity.model;

/**
 * The server's answer envelope {code, message, data}: code 200 means OK, message says why not.
 * Subclasses add data in its type.
 */
public class BaseNetModel {

    /**
     * An answer without code reads as 0, which does not count as OK.
     */
    int code;

    String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
