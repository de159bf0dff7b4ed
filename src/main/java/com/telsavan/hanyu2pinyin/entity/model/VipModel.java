/*
 * Network response model carrying a list of VipEntity payloads; getData returns the stored list
 * itself, which may be null.
 */
package com.telsavan.hanyu2pinyin.entity.model;

import com.telsavan.hanyu2pinyin.entity.VipEntity;

import java.util.List;

public class VipModel extends BaseNetModel {

    List<VipEntity> data;

    public List<VipEntity> getData() {
        return data;
    }

    public void setData(List<VipEntity> data) {
        this.data = data;
    }
}
