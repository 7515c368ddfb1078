/*
 * Passes the Application to utilcode's Utils.init, which the utilcode calls wrapped elsewhere in
 * this package rely on for their context.
 */
package com.telvalix.common.utils.blankj;

import android.app.Application;

/**
 * 初始化 com.blankj.utilcode 工具库
 */
public class Utils {

    public static void init(Application app) {
        com.blankj.utilcode.util.Utils.init(app);
    }
}
