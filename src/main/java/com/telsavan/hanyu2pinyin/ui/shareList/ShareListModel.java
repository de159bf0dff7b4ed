/*
 * Empty model type that parameterises ShareListViewModel's base class.
 */
package com.telsavan.hanyu2pinyin.ui.shareList;

import com.telsavan.hanyu2pinyin.base.BaseModel;

public class ShareListModel extends BaseModel {


}
