/*
 * Converts dp to pixels through the SizeUtils of the utilcode library.
 */
package com.telvalix.common.utils;

import com.blankj.utilcode.util.SizeUtils;

public class DeviceUtils {

    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
