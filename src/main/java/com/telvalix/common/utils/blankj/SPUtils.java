/*
 * Offers one shared instance that reads booleans from the utilcode library's default
 * SharedPreferences.
 */
package com.telvalix.common.utils.blankj;

/**
 * 读写 com.blankj.utilcode.util.SPUtils 的默认存储，与直接使用该库的地方(如隐私弹窗)共用同一份数据
 */
public class SPUtils {

    /**
     * Holds no state of its own; every call goes to the library's default instance.
     */
    private static final SPUtils sInstance = new SPUtils();

    public static SPUtils getInstance() {
        return sInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getBoolean(key, defValue);
    }
}
