/*
 * Wraps the MSPermission request flow for storage and camera access. checkPermissions asks
 * PermissionChecker whether each permission is already held, and request builds an MSPermission
 * for the activity and starts it with a listener. requestStorage combines the two and skips the
 * request when storage is already granted. While a request runs, its callback sets the dialog
 * message, shows a toast on refusal and a dialog leading to system settings on permanent refusal.
 * Each event is then forwarded to the caller's optional listener.
 */
package com.telsavan.hanyu2pinyin.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.permission.MSPermission;
import com.telsavan.hanyu2pinyin.permission.MSPermissionFragment;
import com.telsavan.hanyu2pinyin.permission.MSPermissionViewConfig;

import java.util.ArrayList;
import java.util.List;

public class MSPermissionUtils {
    public static final String TAG = "MSPermissionUtils";

    public static void init(Application application){
        MSPermission.init(application);
    }

    public static void openSetting(Activity activity){
        SystemSettingPageUtils.goPermissionPage(activity);
    }

    public static void requestStorage(final FragmentActivity activity,
                                         final MSPermissionFragment.OnAllRequestListener listener){

        // The same permission list from getAblumPermissions is both checked here and passed to the
        // request below.
        if(!checkPermissions(activity, MSPermissionUtils.getAblumPermissions())){
            MSPermissionUtils.request(activity, new DefaultPermissionCallback(){
                @Override
                public void onBeforeShowOnePageDialog(MSPermission msPermission, String permission) {
                    // The view config is read, changed and written back so the storage message is
                    // in place before the dialog shows. The caller's listener runs afterwards, so
                    // it can still replace the message.
                    MSPermissionViewConfig viewConfig = msPermission.getViewConfig();
                    viewConfig.message = "存储图片、分享文档等相关功能需要您授予存储权限（文件和媒体）";
                    msPermission.setViewConfig(viewConfig);
                    if(listener != null){
                        listener.onBeforeShowOnePageDialog(msPermission, permission);
                    }
                }

                @Override
                public void onRefusedForever(String permission) {
                    // The positive button carries the cancel label and only closes the dialog. The
                    // negative button carries the open-settings label, so openSetting is wired to
                    // onNegative.
                    MaterialDialogUtils.showBasicDialog(activity, "存储权限（文件和媒体）已被拒绝，需要到'设置'界面手动开启")
                            .positiveText("取消")
                            .negativeText("去开启")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    openSetting(activity);
                                }
                            }).show();
                    if(listener != null){
                        listener.onRefusedForever(permission);
                    }
                }

                @Override
                public void onGranted(String permission) {
                    if(listener != null){
                        listener.onGranted(permission);
                    }
                }

                @Override
                public void onRefused(String permission) {
                    AppInstance.showToastWarning("没有存储权限（文件和媒体）App无法使用完整功能");
                    if(listener != null){
                        listener.onRefused(permission);
                    }
                }
            }, MSPermissionUtils.getAblumPermissions());
        }else{
            if(listener != null){
                // When everything is already granted, the listener gets a single onGranted call
                // that names only the first entry of the list.
                listener.onGranted(MSPermissionUtils.getAblumPermissions()[0]);
            }
        }


    }


    /**
     * Gives no-op versions of all four listener methods, so subclasses such as the one in
     * requestStorage override only the events they handle.
     */
    public static class DefaultPermissionCallback implements MSPermissionFragment.OnAllRequestListener{

        @Override
        public void onGranted(String permission) {

        }

        @Override
        public void onRefused(String permission) {

        }

        @Override
        public void onRefusedForever(String permission) {

        }

        @Override
        public void onBeforeShowOnePageDialog(MSPermission msPermission, String permission) {

        }
    }

    public static void request(final FragmentActivity activity, MSPermissionFragment.OnAllRequestListener onAllRequestListener, String... permission){
        // A new MSPermission is built for each call, and the varargs array is passed straight to
        // addRequestList.
        new MSPermission(activity).addRequestList(permission)
                .startRequest(onAllRequestListener);
    }

    public static boolean checkPermissions(Context cxt, String... checkPermissions){
        // Starts true and turns false on the first permission not granted, but keeps looping. An
        // empty argument list therefore yields true.
        boolean isHasPermission = true;
        List<String> requestPermissionList = new ArrayList<>();
        for(String checkPermission : checkPermissions){
            if(PermissionChecker.checkSelfPermission(cxt, checkPermission)!=PermissionChecker.PERMISSION_GRANTED){
                isHasPermission = false;
                requestPermissionList.add(checkPermission);
            }
        }
        return isHasPermission;
    }

    public static String[] getCameraPermissions(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new String[]{
                    Manifest.permission.CAMERA
            };
        }else {
            return new String[]{
                    Manifest.permission.CAMERA
            };
        }
    }

    public static String[] getAblumPermissions(){
        // On JELLY_BEAN and above the list is write then read storage; below that it is write
        // storage alone. Index 0 is write storage in both cases, and that is the entry
        // requestStorage reports when all are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }else{
            return new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }
}
