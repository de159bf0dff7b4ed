package com.telsavan.hanyu2pinyin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telsavan.hanyu2pinyin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oppo";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "5.2.1.6";
  public static final boolean LOG_DEBUG = false;
}
