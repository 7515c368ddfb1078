/*
 * Shows short or long toasts by passing the text straight to utilcode's ToastUtils.
 */
package com.telvalix.common.utils.blankj;

public class ToastUtils {

    public static void showShort(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showLong(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showLong(text);
    }
}
