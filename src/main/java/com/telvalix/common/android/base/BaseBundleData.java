package com.telvalix.common.android.base;

import java.io.Serializable;

/**
 * 页面之间传递的数据：Activity 放在 Intent、Fragment 放在 arguments 里，键为 BASE_BUNDLE_DATA
 */
public class BaseBundleData implements Serializable {

    public static final String BASE_BUNDLE_DATA = "BASE_BUNDLE_DATA";
}
