/*
 * Carries the title and message that MSOnePageDialog shows; getDefaultView fills both with fixed
 * default strings.
 */
package com.telsavan.hanyu2pinyin.permission;

public class MSPermissionViewConfig {

    public String title;
    public String message;

    public int type;
    public int dimCount = 0;

    public static MSPermissionViewConfig getDefaultView() {
        MSPermissionViewConfig config = new MSPermissionViewConfig();
        config.title = "温馨提示";
        config.message = "申请请求相应权限";
        return config;
    }
}
