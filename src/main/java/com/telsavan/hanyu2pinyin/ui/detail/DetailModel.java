/*
 * Empty model type supplied as the model parameter of DetailViewModel.
 */
package com.telsavan.hanyu2pinyin.ui.detail;

import com.telsavan.hanyu2pinyin.base.BaseModel;

public class DetailModel extends BaseModel {
    public DetailModel() {
    }
}
