/*
 * Empty model type that fills the model parameter of the camera view model's base class.
 */
package com.telsavan.hanyu2pinyin.ui.camera;

import com.telsavan.hanyu2pinyin.base.BaseModel;

public class CameraModel extends BaseModel {
}
