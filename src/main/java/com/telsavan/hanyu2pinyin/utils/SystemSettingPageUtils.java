package com.telsavan.hanyu2pinyin.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app, where permissions are granted by hand.
 */
public class SystemSettingPageUtils {

    public static void goPermissionPage(Activity activity) {
        // The package: URI names this app, so its own details page opens rather than the list of
        // all apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
