/*
 * Empty model used as the view model base class's type argument.
 */
package com.telsavan.hanyu2pinyin.ui.resultList;

import com.telsavan.hanyu2pinyin.base.BaseModel;

public class ResultListModel extends BaseModel {
    public ResultListModel() {
    }
}
