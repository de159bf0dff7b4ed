/*
 * Network response model with a private WxPayEntity payload, reached only through its getter and
 * setter.
 */
package com.telsavan.hanyu2pinyin.entity.model;

import com.telsavan.hanyu2pinyin.entity.WxPayEntity;

public class WxPayModel extends BaseNetModel {
    private WxPayEntity data;

    public WxPayEntity getData() {
        return data;
    }

    public void setData(WxPayEntity data) {
        this.data = data;
    }
}
