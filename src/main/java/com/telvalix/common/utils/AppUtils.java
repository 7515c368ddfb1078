/*
 * Reads the versionCode of the running package from PackageManager.
 */
package com.telvalix.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 当前应用的版本号(versionCode)，取不到时为 0
     */
    public static int getCurrentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 instead of throwing, so callers always get a number to compare.
            return 0;
        }
    }
}
