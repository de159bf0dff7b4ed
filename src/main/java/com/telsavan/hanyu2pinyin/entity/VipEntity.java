package com.telsavan.hanyu2pinyin.entity;

import com.telsavan.hanyu2pinyin.entity.base.BaseEntity;

/**
 * The VIP product on sale (Gson); its id is what the pay calls order. Kept in preferences under
 * vip_info.
 */
public class VipEntity extends BaseEntity {

    /**
     * The field names are the JSON keys. An absent id reads as 0, and price stays the server's
     * string.
     */
    private int id;
    private String pro_name;
    private String price;

    public int getId() {
        return id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPrice() {
        return price;
    }
}
