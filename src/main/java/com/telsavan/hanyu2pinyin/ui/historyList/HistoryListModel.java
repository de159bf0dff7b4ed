/*
 * Empty model type supplied as the model parameter of HistoryListViewModel.
 */
package com.telsavan.hanyu2pinyin.ui.historyList;

import com.telsavan.hanyu2pinyin.base.BaseModel;

public class HistoryListModel extends BaseModel {
    public HistoryListModel() {
    }
}
