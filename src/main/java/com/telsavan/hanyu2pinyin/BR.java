/*
 * Gives each data-binding variable name a fixed integer id, from 0 for _all up to 5 for viewModel.
 */
package com.telsavan.hanyu2pinyin;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int fragment = 2;

  public static final int holder = 3;

  public static final int mainViewModel = 4;

  public static final int viewModel = 5;
}
