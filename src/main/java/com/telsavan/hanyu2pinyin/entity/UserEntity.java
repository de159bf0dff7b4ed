package com.telsavan.hanyu2pinyin.entity;

import com.telsavan.hanyu2pinyin.entity.base.BaseEntity;

/**
 * The signed-in account as the server sends it (Gson, JSON keys as the field names); kept in
 * preferences under user_info.
 */
public class UserEntity extends BaseEntity {

    /**
     * The field names are the JSON keys, so renaming one stops it being filled. Keys missing from
     * the answer leave 0, null or false.
     */
    private int id;
    private String token;
    private String nick_name;
    private String phone;
    private boolean is_vip;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }
}
