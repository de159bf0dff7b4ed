/*
 * Model for the grid screen; adds nothing to BaseModel.
 */
package com.telsavan.hanyu2pinyin.ui.jigsaw;

import com.telsavan.hanyu2pinyin.base.BaseModel;

public class JigsawModel extends BaseModel {

}
