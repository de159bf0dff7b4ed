/*
 * Decides when to ask the user to rate the app, and opens an app-store page for it. checkTips
 * counts launches through SPUtils and calls tips, which shows the rating dialog only if
 * canTaskHaoping allows it; either button stores the current time. goToAppMarket picks a store
 * package from the UMENG_CHANNEL metadata and starts that store's activity if it resolves the
 * market URI. Otherwise it falls back to startMarket, which checks with isIntentSafe that
 * something can handle the URI.
 */
package com.telsavan.hanyu2pinyin.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.controller.EventBusController;

import java.util.List;

public class MarketAppraiseUtils {
    /**
     * Preference key for the time written by setTaskHaoping; canTaskHaoping measures HAOPING_DUR
     * from this value.
     */
    public static final String SP_HAOPING_DATE = "sp_haoping_date";

    private static final String MARKET_PKG_NAME_HUAWEI = "com.huawei.appmarket";
    private static final String MARKET_PKG_NAME_360 = "com.qihoo.appstore";
    private static final String MARKET_PKG_NAME_VIVO = "com.bbk.appstore";
    private static final String MARKET_PKG_NAME_OPPO = "com.oppo.market";
    private static final String MARKET_PKG_NAME_YINGYONGBAO = "com.tencent.android.qqdownloader";
    private static final String MARKET_PKG_NAME_ANZHI = "cn.goapk.market";
    private static final String MARKET_PKG_NAME_MEIZU = "com.meizu.mstore";
    private static final String MARKET_PKG_NAME_SOUGOU = "com.sougou.androidtool";
    private static final String MARKET_PKG_NAME_BAIDU = "com.baidu.appsearch";
    private static final String MARKET_PKG_NAME_LIQU = "com.liqucn.android";
    private static final String MARKET_PKG_NAME_MI = "com.xiaomi.market";


    /**
     * 获取应用进程名
     */
    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有应用
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // The current process is matched by pid; if no entry matches, the loop ends in the
        // empty-string return.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)//得到当前应用
                return info.processName;//返回进程名
        }
        return "";
    }

    public static boolean isIntentSafe(Context cxt, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        PackageManager packageManager = cxt.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);

        // True when at least one activity can handle ACTION_VIEW for the URI; startMarket uses
        // this to avoid launching an intent that nothing resolves.
        boolean isIntentSafe = activities.size() > 0;

        return isIntentSafe;
    }

    public static void startMarket(Context cxt) {

        // The store id is taken from the process name found by getAppProcessName.
        Uri uri = Uri.parse(String.format("market://details?id=%s", getAppProcessName(cxt)));
        if (!isIntentSafe(cxt, uri)) {
            AppInstance.showToastWarning("无法打开应用市场");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);

    }

    /**
     * 30 days in milliseconds: 30*24*3600 = 2,592,000 fits in an int, and the trailing L makes the
     * final multiply long, giving 2,592,000,000, which is above the int maximum.
     */
    public static final long HAOPING_DUR = 30 * 24 * 3600 * 1000L;
    /**
     * 启动App一定次数或者判断启动App一定时间后 提示用户评价应用市场
     */
    public static void checkTips(Activity activity){
        // The default is 1, so the count stored after the first call is 2, and each call adds one.
        int times = SPUtils.getKInt("app_start_times", 1);
        times++;
        SPUtils.saveKVInt("app_start_times", times);

        long date = SPUtils.getKLong("app_has_open_market_time");
        // A stored time above 1000 means a prompt was answered before, since both dialog buttons
        // write it; then tips is tried only after more than HAOPING_DUR. Otherwise tips runs on
        // counts 10, 20, 30 and so on.
        if(date > 1000){
            long dur = System.currentTimeMillis() - date;
            if(dur > HAOPING_DUR){
                //对于已经评价过的
                tips(activity);
            }
        }else{
            if(times % 10 == 0){
                tips(activity);
            }
        }
    }

    public static void tips(Activity activity){

        // Even when checkTips decides to prompt, canTaskHaoping can still suppress the dialog.
        if(!MarketAppraiseUtils.canTaskHaoping()){
            return;
        }
        MaterialDialogUtils.showBasicDialog(activity,"感谢","Hello，您好，今天过得怎么样？\n\n使用极简汉字转拼音的感受怎么样~(*^▽^*)\n\n十分感谢您能使用极简汉字转拼音，如果能去市场给我们个好评我们会高兴的飞起来。也可以在应用市场给我们留下意见建议。")
                .positiveText("参加好评活动，并获取3天免费会员")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        EventBusController.showVipMenu();
                        // Records the time, which moves checkTips from the every-tenth-launch rule
                        // to the 30-day rule.
                        SPUtils.saveKVLong("app_has_open_market_time", System.currentTimeMillis());
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Cancelling records the time as well, so a refusal also delays the next prompt by
                // HAOPING_DUR.
                SPUtils.saveKVLong("app_has_open_market_time", System.currentTimeMillis());
            }
        }).show();


    }

    public static void goToAppMarket(Context cxt) {
        String pkgName = "com.huawei.appmarket";
        try {
            Uri uri = Uri.parse("market://details?id=" + cxt.getApplicationContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (AppUtils.isAppInstalled(cxt, MARKET_PKG_NAME_HUAWEI)
                    && !AppUtils.isAppInstalled(cxt, MARKET_PKG_NAME_HUAWEI)) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                        uri);
                marketIntent.setPackage(MARKET_PKG_NAME_HUAWEI);
                cxt.startActivity(marketIntent);
                return;
            }

            //根据渠道打开对应应用自己的应用市场
            String channel = AppUtils.getAppMetaData(cxt, "UMENG_CHANNEL");
            PackageManager pm = cxt.getPackageManager();
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
            switch (channel){
                case "vivo":
                    pkgName = MARKET_PKG_NAME_VIVO;
                    break;
                case "oppo":
                    pkgName = MARKET_PKG_NAME_OPPO;
                    break;
                case "huawei":
                    pkgName = MARKET_PKG_NAME_HUAWEI;
                    break;
                case "baidu":
                    pkgName = MARKET_PKG_NAME_BAIDU;
                    break;
                case "xiaomi":
                    pkgName = MARKET_PKG_NAME_MI;
                    break;
                default:
                    break;
            }
            if (resolveInfos.size() > 0) {
                for (int i = 0; i < resolveInfos.size(); i++) {
                    ResolveInfo info = resolveInfos.get(i);
                    String packageName = info.activityInfo.packageName;
                    // Only a resolving activity whose package equals the chosen store is started,
                    // addressed by an explicit component. If none matches, startMarket lets the
                    // system choose.
                    if (packageName.toLowerCase().equals(pkgName)) {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                                uri);
                        marketIntent.setComponent(new ComponentName(
                                packageName,
                                info.activityInfo.name));
                        cxt.startActivity(marketIntent);
                        return;
                    }
                }
            }
            startMarket(cxt);
        } catch (Exception e) {
            e.printStackTrace();
            startMarket(cxt);
        }
    }


    public static void setTaskHaoping(boolean isTask){
        // true stores the current time, which starts a HAOPING_DUR wait in canTaskHaoping. false
        // stores 0, so the elapsed time exceeds HAOPING_DUR and prompting is allowed again.
        if(isTask) {
            SPUtils.saveKVLong(SP_HAOPING_DATE, System.currentTimeMillis());
        }else{
            SPUtils.saveKVLong(SP_HAOPING_DATE, 0);
        }
    }

    public static boolean canTaskHaoping(){
        // inShanhe is true before a fixed epoch-millisecond cutoff, and during that period no
        // rating prompt is allowed.
        if(inShanhe()){
            return false;
        }
        long date = SPUtils.getKLong(SP_HAOPING_DATE);
        // Example: a time stored 31 days ago gives dur 2,678,400,000 ms, which is above
        // 2,592,000,000, so the result is true. A stored 0 always passes.
        long dur = System.currentTimeMillis() - date;
        if(dur > HAOPING_DUR){
            return true;
        }
        return false;
    }

    public static boolean inShanhe(){
        return System.currentTimeMillis() < 1702055693000L;
    }
}
