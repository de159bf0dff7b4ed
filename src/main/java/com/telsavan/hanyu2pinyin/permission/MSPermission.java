/*
 * Handles runtime permissions in two ways. Static checks tell whether a permission is already
 * granted, and the single-argument form needs init with the Application first. A builder collects
 * permission names, dialog text and a listener, then hands itself to a headless
 * MSPermissionFragment. The fragment reads the request, config and listener back through the
 * getters here, so they must be set before startRequest. Below Android 6.0 every check reports
 * granted.
 */
package com.telsavan.hanyu2pinyin.permission;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.telsavan.hanyu2pinyin.utils.LogUtils;
import com.telsavan.hanyu2pinyin.utils.ViewClickUtils;

import java.util.ArrayList;

public class MSPermission {

    private static final String TAG = "MSPermission";

    /**
     * 全局application实例
     */
    private static Application mApplication;
    /**
     * Logs on every call made before init; callers then treat the permission as not granted.
     */
    private static boolean checkIsInit() {
        boolean canUse = mApplication != null;
        if (!canUse) {
            LogUtils.e(TAG, "sdk not init");
        }
        return canUse;
    }

    public static void init(Application application) {
        mApplication = application;
    }

    /**
     * @param perName 权限名称
     * @return true:已授权  false:未授权
     */
    public static boolean isGranted(String perName) {
        // A null or empty name is never granted, and the init check runs only after this test.
        if (TextUtils.isEmpty(perName)) return false;
        // Below API 23 every permission counts as granted.
        return checkIsInit() && (isBeforeMarshmallow() || checkPermission(mApplication, perName));
    }

    /**
     * @param context 上下文
     * @param perName 权限名称
     * @return true:已授权  false:未授权
     */
    public static boolean isGranted(Context context, String perName) {
        // Needs no init and does not test for an empty name; the name goes straight to the package
        // manager.
        if (context == null) return false;
        return isBeforeMarshmallow() || checkPermission(context, perName);
    }

    private static boolean isBeforeMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    private static boolean checkPermission(Context context, String perName) {
        if (context == null) return false;
        // Checks the permission against the context's own package name.
        return context.getPackageManager().checkPermission(perName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    private final MSPermissionFragment mMSPermissionFragment;
    private MSPermissionViewConfig mViewConfig;
    private MSPermissionRequest mMSPermissionRequest;
    private MSPermissionFragment.OnCommonRequestListener mListener;

    public MSPermission(FragmentActivity activity) {
        // Reuses a fragment the activity already holds, so several MSPermission objects on one
        // activity share it.
        mMSPermissionFragment = MSPermissionFragment.newInstance(activity);
    }

    public MSPermission addRequest(String perName) {
        // The request is created on the first add; a builder with no adds leaves it null, and
        // startRequest then refuses to run.
        if (mMSPermissionRequest == null) {
            mMSPermissionRequest = MSPermissionRequest.getDefaultRequest();
        }
        mMSPermissionRequest.addRequest(perName);
        return this;
    }

    public MSPermission addRequestList(String... perNames) {
        if (mMSPermissionRequest == null) {
            mMSPermissionRequest = MSPermissionRequest.getDefaultRequest();
        }
        mMSPermissionRequest.addRequestArray(makeParams(perNames));
        return this;
    }

    private String[] makeParams(String... perNames) {
        // Null and empty names are filtered out; for example ("a", "", null) yields ["a"].
        if (perNames.length <= 0) return new String[0];
        ArrayList<String> req = new ArrayList<>();
        for (String pers : perNames) {
            if (!TextUtils.isEmpty(pers))
                req.add(pers);
        }
        return req.toArray(new String[0]);
    }

    /**
     * @param config 设置对话框内容
     */
    public MSPermission setViewConfig(MSPermissionViewConfig config) {
        this.mViewConfig = config;
        return this;
    }

    public MSPermissionViewConfig getViewConfig() {
        // Falls back to the default title and message when no config was set.
        if (mViewConfig == null) {
            mViewConfig = MSPermissionViewConfig.getDefaultView();
        }
        return mViewConfig;
    }

    public MSPermissionRequest getMSPermissionRequest() {
        return mMSPermissionRequest;
    }

    public MSPermissionFragment.OnCommonRequestListener getRequestListener() {
        return mListener;
    }


    /**
     * @param listener 检测权限申请状态
     */
    public void startRequest(MSPermissionFragment.OnCommonRequestListener listener) {
        // The listener is stored before the request is checked, so it is replaced even when the
        // request never starts.
        if (mMSPermissionFragment == null) {
            LogUtils.e("MSPermissionFragment", "fragment init fail");
            return;
        }

        this.mListener = listener;

        // Also stops a request whose added names were all filtered away.
        if (mMSPermissionRequest == null || !mMSPermissionRequest.canRequest()) {
            LogUtils.e(TAG, "request is illegal");
            return;
        }

        if (mViewConfig == null) {
            mViewConfig = MSPermissionViewConfig.getDefaultView();
        }

        // A call that ViewClickUtils judges too quick is dropped, after the listener and config
        // are already set.
        if (ViewClickUtils.isFastClick()) return;

        mMSPermissionFragment.startRequest(this);
    }
}
