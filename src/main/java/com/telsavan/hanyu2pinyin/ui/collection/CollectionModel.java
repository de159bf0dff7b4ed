/*
 * Empty model type supplied as the model parameter of CollectionViewModel.
 */
package com.telsavan.hanyu2pinyin.ui.collection;

import com.telsavan.hanyu2pinyin.base.BaseModel;

public class CollectionModel extends BaseModel {
    public CollectionModel() {
    }
}
