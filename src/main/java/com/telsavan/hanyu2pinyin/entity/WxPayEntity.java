package com.telsavan.hanyu2pinyin.entity;

import com.google.gson.annotations.SerializedName;
import com.telsavan.hanyu2pinyin.entity.base.BaseEntity;

/**
 * A WeChat prepay order from the server, with the fields a PayReq needs (Gson).
 */
public class WxPayEntity extends BaseEntity {

    /**
     * The field names are the JSON keys Gson reads, so renaming one (apart from packageX) stops it
     * being filled. Every value, timestamp included, is kept as the string sent.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword, hence the field name.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
