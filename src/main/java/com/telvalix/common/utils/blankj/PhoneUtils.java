/*
 * Returns the device id from utilcode's PhoneUtils; the missing-permission lint warning is
 * suppressed.
 */
package com.telvalix.common.utils.blankj;

public class PhoneUtils {

    @SuppressWarnings("MissingPermission")
    public static String getDeviceId() {
        return com.blankj.utilcode.util.PhoneUtils.getDeviceId();
    }
}
