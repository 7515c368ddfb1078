/*
 * Formats a Date with the given DateFormat through utilcode's TimeUtils.
 */
package com.telvalix.common.utils.blankj;

import java.text.DateFormat;
import java.util.Date;

public class TimeUtils {

    public static String date2String(Date date, DateFormat format) {
        return com.blankj.utilcode.util.TimeUtils.date2String(date, format);
    }
}
