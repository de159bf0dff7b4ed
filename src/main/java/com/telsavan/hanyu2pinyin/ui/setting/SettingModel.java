/*
 * Empty model for the settings screen; adds nothing to BaseModel.
 */
package com.telsavan.hanyu2pinyin.ui.setting;

import com.telsavan.hanyu2pinyin.base.BaseModel;

public class SettingModel extends BaseModel {



}
