/*
 * An empty model type the pinyin search view model is parameterised with.
 */
package com.telsavan.hanyu2pinyin.ui.pinyinSearch;

import com.telsavan.hanyu2pinyin.base.BaseModel;

public class PinyinSearchModel extends BaseModel {
}
