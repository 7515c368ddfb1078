/*
 * Opens this app's system settings page through utilcode's PermissionUtils.
 */
package com.telvalix.common.utils.blankj;

public class PermissionUtils {

    /**
     * 打开本应用的系统设置页
     */
    public static void launchAppDetailsSettings() {
        com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings();
    }
}
