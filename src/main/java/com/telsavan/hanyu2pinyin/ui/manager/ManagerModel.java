/*
 * An empty model type that the manager view model is parameterised with.
 */
package com.telsavan.hanyu2pinyin.ui.manager;

import com.telsavan.hanyu2pinyin.base.BaseModel;

public class ManagerModel extends BaseModel {
}
