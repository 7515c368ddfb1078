/*
 * Provides static helpers that open the X5 web view screen from an Activity. The URL-based
 * overloads build a WebBundleData and set the display flags they are given. They then route
 * through startAty, which stamps the fixed user-agent value on the bundle before launching.
 */
package com.telvalix.shrmt.android.ui.h5;

import android.app.Activity;

import com.telvalix.common.android.ui.h5.WebBundleData;

public class WebViewActivityUtils {

    private static final String USER_AGENT = "/JiaDind";

    /**
     * Passes the bundle through unchanged, without setting the user agent that the other overloads
     * add via startAty.
     */
    public static void startWebViewActivity(Activity activity, WebBundleData bundle) {
        WebX5ViewActivity.startWebViewActivity(activity,bundle);
    }

    public static void startWebViewActivity(Activity activity, String url) {
        WebBundleData bundle = new WebBundleData();
        bundle.setUrl(url);
        startAty(activity, bundle);
    }

    public static void startWebViewActivity(Activity activity, String url, boolean isBottomBar) {
        WebBundleData bundle = new WebBundleData();
        bundle.setUrl(url);
        bundle.setDisplayBottomBar(isBottomBar);
        startAty(activity, bundle);
    }

    public static void startWebViewActivity(Activity activity, String url, boolean isShare, boolean isBottomBar) {
        WebBundleData bundle = new WebBundleData();
        bundle.setUrl(url);
        bundle.setDisplayShare(isShare);
        bundle.setDisplayBottomBar(isBottomBar);
        startAty(activity, bundle);
    }

    /**
     * Mutates the caller's bundle: the bottom-bar flag is overwritten and the user agent is set on
     * the same object.
     */
    public static void startWebViewActivity(Activity activity, WebBundleData bundle, boolean isBottomBar) {
        bundle.setDisplayBottomBar(isBottomBar);
        startAty(activity, bundle);
    }

    private static void startAty(Activity activity, WebBundleData bundle) {
        bundle.setUserAgent(USER_AGENT);
        WebX5ViewActivity.startWebViewActivity(activity,bundle);
    }


}
