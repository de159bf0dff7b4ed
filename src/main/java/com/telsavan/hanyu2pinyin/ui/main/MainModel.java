package com.telsavan.hanyu2pinyin.ui.main;

import com.telsavan.hanyu2pinyin.base.BaseModel;

/**
 * Model for the main screen; adds nothing to BaseModel.
 */
public class MainModel extends BaseModel {

}
