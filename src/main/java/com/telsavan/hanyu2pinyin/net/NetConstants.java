/*
 * Holds the single base URL constant, which ends with a slash.
 */
package com.telsavan.hanyu2pinyin.net;

public class NetConstants {
    public static final String BaseUrl = "https://api.pinyin-service.example/";
}
