/*
 * Passes keyboard calls straight to utilcode's KeyboardUtils, so the rest of the app depends on
 * this package instead of on the library.
 */
package com.telvalix.common.utils.blankj;

import android.app.Activity;
import android.view.View;

public class KeyboardUtils {

    /**
     * 软键盘高度变化，height 小于等于 0 表示已收起
     */
    public interface OnSoftInputChangedListener extends com.blankj.utilcode.util.KeyboardUtils.OnSoftInputChangedListener {
    }

    public static void showSoftInput(View view) {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(view);
    }

    public static void hideSoftInput(Activity activity) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity);
    }

    public static void hideSoftInput(View view) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view);
    }

    /**
     * The local listener interface extends the library's listener, so it is handed to the library
     * unchanged.
     */
    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(activity, listener);
    }
}
