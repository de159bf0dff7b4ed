/*
 * Declares a single back-press callback that reports its outcome as a boolean.
 */
package com.telsavan.hanyu2pinyin.base;

public interface FragmentBackClick {
    boolean onFragmentBackClick();
}
