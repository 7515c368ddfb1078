/*
 * Wraps a caller-supplied BridgeWebViewClient: for URL overriding, request interception and page
 * start and finish, the call goes to that client when it is non-null and to the inherited bridge
 * behaviour otherwise, never both. Scale changes are always handled here, snapping back abnormal
 * zoom jumps, and resize() lets page script set the view's height on the UI thread.
 */
package com.telvalix.web.x5.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.telvalix.web.jsbridge.BridgeWebView;
import com.telvalix.web.jsbridge.BridgeWebViewClient;

public class X5WebViewClient extends BridgeWebViewClient {
    private Activity mActivity;
    private BridgeWebView mBridgeWebView;
    private ViewGroup mViewGroup;
    private BridgeWebViewClient mBridgeWebViewClient;

    public X5WebViewClient(Activity activity, BridgeWebView bridgeWebView, ViewGroup viewGroup, BridgeWebViewClient bridgeWebViewClient) {
        // The same bridge view is passed to the superclass, whose handlers run only when no
        // delegate is given.
        super(bridgeWebView);
        mActivity = activity;
        mBridgeWebView = bridgeWebView;
        mViewGroup = viewGroup;
        mBridgeWebViewClient = bridgeWebViewClient;
    }


    /**
     * 处理web页面的请求。通过返回一个布尔值，表示你是否处理了请求，用来指定是否需要WebView自己继续处理请求。
     *
     * @param webView
     * @param s
     * @return
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // With a delegate, the inherited bridge handling is skipped entirely, so the delegate
        // alone decides whether to override the load.
        if (mBridgeWebViewClient != null) return mBridgeWebViewClient.shouldOverrideUrlLoading(webView, s);
        else return super.shouldOverrideUrlLoading(webView, s);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (mBridgeWebViewClient != null)
            return mBridgeWebViewClient.shouldOverrideUrlLoading(webView, webResourceRequest);
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }


    /**
     * 拦截WebView中的请求(包括css、js、图片资源等),根据需要来对这些资源做处理,比如替换等等。该方法运行在非UI线程中。
     *
     * @param webView
     * @param s
     * @return
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        if (mBridgeWebViewClient != null) return mBridgeWebViewClient.shouldInterceptRequest(webView, s);
        else return super.shouldInterceptRequest(webView, s);
    }


    /**
     * 通知应用程序一个页面开始加载，应用程序通过实现此方法，在一个页面开始加载时可以做一些相应的操作。
     *
     * @param webView
     * @param s
     * @param bitmap
     */
    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        if (mBridgeWebViewClient != null) mBridgeWebViewClient.onPageStarted(webView, s, bitmap);
        else super.onPageStarted(webView, s, bitmap);
    }


    /**
     * 通知应用程序一个页面加载已完成。应用程序通过实现此方法，在一个页面加载完成时可以做一些相应的操作。
     *
     * @param webView
     * @param s
     */
    @Override
    public void onPageFinished(WebView webView, String s) {
        if (mBridgeWebViewClient != null) mBridgeWebViewClient.onPageFinished(webView, s);

        else super.onPageFinished(webView, s);
    }

    /**
     * Largest allowed single-step growth in scale before onScaleChanged counts a zoom as abnormal.
     */
    private static final int CONSTANTS_ABNORMAL_BIG = 7;

    /**
     * 处理网页放大缩小的
     *
     * @param webView
     * @param oldScale
     * @param newScale
     */
    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        super.onScaleChanged(webView, oldScale, newScale);
        // If scale jumps by more than 7 in one step, the initial scale is set to the old-to-new
        // ratio in percent; for example 1.0 to 9.0 is a jump of 8 and gives setInitialScale(11).
        if (newScale - oldScale > CONSTANTS_ABNORMAL_BIG) {// 异常放大，缩回去。
            webView.setInitialScale((int) (oldScale / newScale * 100));
        }
    }


    @JavascriptInterface
    public void resize(final float height) {
        // Script calls arrive off the main thread, so the layout change is posted to the UI
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Width is the full screen width in pixels and height is scaled by display
                // density; a height of 300 at density 2.0 gives 600 pixels.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mActivity.getResources().getDisplayMetrics().widthPixels, (int) (height * mActivity.getResources().getDisplayMetrics().density));
                mBridgeWebView.setLayoutParams(params);
            }
        });
    }
}
