/*
 * Forwards to WebViewActivity, opening the given URL in that web screen.
 */
package com.telvalix.common.webview;

import android.app.Activity;

public class WebViewUtils {

    public static void startWebViewActivity(Activity activity, String url){
        WebViewActivity.startWebViewActivity(activity,url);
    }
}
