/*
 * Static lookups in PackageManager for this app's meta-data and version name, and for whether a
 * package is installed. isInstalledAndTip adds a warning toast on top of isAppInstalled, using
 * App.sContext so callers need no Context.
 */
package com.telsavan.hanyu2pinyin.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.telsavan.hanyu2pinyin.app.App;
import com.telsavan.hanyu2pinyin.app.AppInstance;

/**
 * Facts about this app (manifest meta-data, version name) and about other installed apps.
 */
public class AppUtils {

    /**
     * @return the application meta-data value under the key, or "" when there is none.
     */
    public static String getAppMetaData(Context context, String key) {
        // GET_META_DATA is needed, or info.metaData would not be filled. String.valueOf turns
        // non-string values, such as numbers, into text.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the bundle or the key is missing, or the lookup failed.
        return "";
    }

    public static String getVerName(Context context) {
        try {
            // Returns "" when this app's own package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        try {
            // Installation is judged only by whether getPackageInfo throws NameNotFoundException;
            // the returned info is not used.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQInstalledAndTip() {
        return isInstalledAndTip("com.tencent.mobileqq", "未安装QQ客户端");
    }

    public static boolean isWeixinInstalledAndTip() {
        return isInstalledAndTip("com.tencent.mm", "未安装微信客户端");
    }

    /**
     * The toast shows only when the package is missing; the result is returned either way.
     */
    private static boolean isInstalledAndTip(String pkg, String tip) {
        boolean installed = isAppInstalled(App.sContext, pkg);
        if (!installed) {
            AppInstance.showToastWarning(tip);
        }
        return installed;
    }
}
