/*
 * Application class built on Chaquopy's PyApplication. On start it sets static process-wide state
 * (context, main-thread handler, screen size), pre-initialises Umeng, starts Bugly and sets a
 * StrictMode VM policy. Analytics, ads and device reporting are kept in initAfterAgree, which runs
 * here only when privacy consent is already stored. The static fields are meant to be read only
 * after onCreate has run.
 */
package com.telsavan.hanyu2pinyin.app;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.chaquo.python.android.PyApplication;
import com.telsavan.hanyu2pinyin.adHelper.config.TTAdManagerHolder;
import com.telsavan.hanyu2pinyin.controller.BuglyController;
import com.telsavan.hanyu2pinyin.controller.PrivacyController;
import com.telsavan.hanyu2pinyin.utils.AppUtils;
import com.telsavan.hanyu2pinyin.utils.DeviceUtils;
import com.umeng.commonsdk.UMConfigure;

public class App extends PyApplication {
    /**
     * Set in onCreate; AppInstance builds toasts and the history repository from it.
     */
    public static Context sContext;
    /**
     * Created in onCreate on the main thread, so it posts to the main looper.
     */
    public static Handler mMainHandler;
    /**
     * Stays 0 until onCreate measures the display.
     */
    public static int mScreenWidth = 0;
    public static int mScreenHeight = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        mMainHandler = new Handler();

        sContext = this;

        // Pre-initialisation with key and channel read from manifest meta-data; the full init
        // waits for consent.
        UMConfigure.preInit(this, AppUtils.getAppMetaData(this, "UMENG_APPKEY"), AppUtils.getAppMetaData(sContext, "UMENG_CHANNEL"));

        //初始化bugly
        BuglyController.init();

        //设置Strictmode
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        //获取屏幕宽高
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Pixel size of the default display at start-up; it is not updated on rotation here.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        mScreenHeight = outMetrics.heightPixels;

        //同意隐私政策后才能初始化广告以及共享数据初始化
        if (PrivacyController.isAgree()) {
            initAfterAgree();
        }

        //app注册监听
        AppActivityManager.getInstance().registerApp(this);
    }

    /**
     * What may start only with privacy consent; the splash runs it when consent is first given.
     */
    public void initAfterAgree() {
        //初始化友盟
        UMConfigure.setLogEnabled(false);//关闭友盟日志
        // Uses the same key and channel as preInit.
        UMConfigure.init(this, AppUtils.getAppMetaData(sContext, "UMENG_APPKEY"), AppUtils.getAppMetaData(sContext, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");//初始化组件化基础库

        //初始化穿山甲广告
        TTAdManagerHolder.init(this);

        //设置崩溃手机型号
        BuglyController.setDeviceModel(Build.MODEL);
        // Device model and id go to Bugly only after consent.
        BuglyController.setDeviceId(DeviceUtils.getAndroidId());
    }
}
