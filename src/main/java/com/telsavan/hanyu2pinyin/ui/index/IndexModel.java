/*
 * Model for the input screen; adds nothing to BaseModel.
 */
package com.telsavan.hanyu2pinyin.ui.index;

import com.telsavan.hanyu2pinyin.base.BaseModel;

public class IndexModel extends BaseModel {

}
