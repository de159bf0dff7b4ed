package com.telsavan.hanyu2pinyin.entity.model;

/**
 * Answer of the Alipay order call: data is the signed order string PayTask takes.
 */
public class AliPayModel extends BaseNetModel {

    /**
     * Null when the answer carries no data, because Gson leaves absent fields unset.
     */
    String data;

    public String getData() {
        return data;
    }
}
