/*
 * Network response model whose payload is a single UserEntity, read and written through a plain
 * getter and setter.
 */
package com.telsavan.hanyu2pinyin.entity.model;

import com.telsavan.hanyu2pinyin.entity.UserEntity;

public class UserModel extends BaseNetModel {

    UserEntity data;

    public UserEntity getData() {
        return data;
    }

    public void setData(UserEntity data) {
        this.data = data;
    }
}
