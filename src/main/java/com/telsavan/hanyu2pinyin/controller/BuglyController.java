/*
 * Configures Tencent Bugly crash reporting through the application context App.sContext. init
 * first sets the channel, taken from the UMENG_CHANNEL manifest meta-data, and then the version
 * name and package. Only after that does it initialize the reporter, with debug mode off, and mark
 * the device as a non-development device. The two static setters attach a custom device ID and
 * model to later reports.
 */
package com.telsavan.hanyu2pinyin.controller;

import com.telsavan.hanyu2pinyin.app.App;
import com.telsavan.hanyu2pinyin.utils.AppUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyController {
    public static void init() {
        CrashReport.setAppChannel(App.sContext, AppUtils.getAppMetaData(App.sContext, "UMENG_CHANNEL"));
        CrashReport.setAppVersion(App.sContext,AppUtils.getVerName(App.sContext));
        CrashReport.setAppPackage(App.sContext,"com.telsavan.hanyu2pinyin" );
        /* Bugly SDK初始化
         * 参数1：上下文对象
         * 参数2：APPID，平台注册时得到
         * 参数3：是否开启调试模式
         */
        CrashReport.initCrashReport(App.sContext, "YOUR_BUGLY_APP_ID", false);
        CrashReport.setIsDevelopmentDevice(App.sContext, false);
    }


    /***
     * 设置自定义设备唯一ID
     * @param deviceId		自定义设备ID
     */
    public static void setDeviceId(String deviceId) {
        CrashReport.setDeviceId(App.sContext,deviceId);
    }

    /**
     * 设置自定义设备型号
     * @param deviceModel	自定义设备型号
     */
    public static void  setDeviceModel (String deviceModel) {
        CrashReport.setDeviceModel(App.sContext,deviceModel);
    }
}
