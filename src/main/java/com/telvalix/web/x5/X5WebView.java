/*
 * Builds and wraps a bridge-capable X5 web view for an activity. A caller gets an X5WebBuilder
 * from with(), sets the parent container, an optional progress indicator, the layout, user agent
 * and client callbacks, then calls createX5Web() to configure and attach the view, optionally
 * loadUrl(), and finally build(). The builder and the resulting wrapper share one BridgeWebView,
 * created in the builder constructor, so reload, navigation and teardown on the wrapper act on the
 * view that createX5Web() attached.
 */
package com.telvalix.web.x5;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.telvalix.web.jsbridge.BridgeWebView;
import com.telvalix.web.jsbridge.BridgeWebViewClient;
import com.telvalix.web.progress.BaseIndicatorView;
import com.telvalix.web.utils.X5WebViewUtils;
import com.telvalix.web.x5.client.X5WebChromeClient;
import com.telvalix.web.x5.client.X5WebViewClient;

public class X5WebView {
    public Activity mActivity;
    public BridgeWebView mBridgeWebView;
    public ViewGroup mViewGroup;
    public BaseIndicatorView mBaseIndicatorView;
    public WebChromeClient mWebChromeClient;
    public BridgeWebViewClient mWebViewClient;

    /**
     * Default user agent copied into every new builder; setUserAgent replaces it for that builder
     * only, and createX5Web passes it to the web settings.
     */
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 8.1.0; Android SDK built for x86 Build/OSM1.180201.007; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/61.0.3163.98 Mobile Safari/537.36chaxunfoshan/FoShanVideoHide/RongMeiApp";


    /**
     * 把对象提前暴露出来
     *
     * @param activity
     * @return
     */
    public static X5WebBuilder with(Activity activity) {
        return new X5WebBuilder(activity);
    }


    /**
     * Copies references from the builder as they are at build time; setters called on the builder
     * afterwards do not reach this wrapper, though both still point at the same web view.
     */
    public X5WebView(X5WebBuilder builder) {
        this.mActivity = builder.activity;
        this.mViewGroup = builder.viewGroup;
        this.mBaseIndicatorView = builder.baseIndicatorView;
        this.mWebChromeClient = builder.webChromeClient;
        this.mWebViewClient = builder.bidgeWebViewClient;
        this.mBridgeWebView = builder.bridgeWebView;
    }


    /**
     * 刷新
     */
    public void reload() {
        mBridgeWebView.reload();
    }

    /**
     * 加载
     *
     * @param url
     */
    public void loadUrl(String url) {
        mBridgeWebView.loadUrl(url);
    }


    /**
     * 能返回上一页时返回上一页并返回false，否则返回true
     *
     * @return
     */
    public boolean iSgoBack() {
        // Returns false after stepping back one page and true when there is no history, so true
        // tells the caller the web view had nothing to go back to.
        if (mBridgeWebView.canGoBack()) {
            mBridgeWebView.goBack();
            return false;
        }
        return true;
    }

    public boolean canGoBack() {
        return mBridgeWebView.canGoBack();
    }

    /**
     * 停止加载并销毁WebView
     */
    public void onDestroy() {
        // Loading is stopped and child views removed before destroy(); the view stays in its
        // parent container, and every method of this wrapper afterwards acts on the destroyed
        // view.
        mBridgeWebView.stopLoading();
        mBridgeWebView.removeAllViews();
        mBridgeWebView.destroy();
    }


    public static final class X5WebBuilder {
        public Activity activity;
        public ViewGroup viewGroup;
        public String userAgent = USER_AGENT;
        public BaseIndicatorView baseIndicatorView;
        public ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        public String url;
        public WebChromeClient webChromeClient;
        public BridgeWebViewClient bidgeWebViewClient;
        public BridgeWebView bridgeWebView;

        public X5WebBuilder(Activity activity) {
            this.activity = activity;
            // The view gets the activity passed here; a later setActivity changes only the
            // activity handed to the clients, not the context of this already created view.
            this.bridgeWebView = new BridgeWebView(activity);
        }

        /**
         * 设置activity
         *
         * @param activity
         */
        public X5WebBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * 加载父级ViewGroup
         *
         * @param viewGroup
         * @return
         */
        public X5WebBuilder setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }

        /**
         * 如果没有调用，则默认全屏
         *
         * @param layoutParams
         * @return
         */
        public X5WebBuilder setWebViewLayoutParams(ViewGroup.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }


        /**
         * 给WebView添加进度条
         *
         * @param baseIndicatorView
         * @return
         */
        public X5WebBuilder setBaseIndicatorView(BaseIndicatorView baseIndicatorView) {
            this.baseIndicatorView = baseIndicatorView;
            return this;
        }


        /**
         * 设置要加载的url
         *
         * @param url
         * @return
         */
        public X5WebBuilder setUrl(String url) {
            this.url = url;
            return this;
        }


        /**
         * 用户处理JavaScript 弹窗等复杂的操作由WebViewClient辅助WebChromeClient 帮助WebView处理Javascript的对话框,网站图标,网站标题等等。
         *
         * @param webChromeClient
         * @return
         */
        public X5WebBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }


        /**
         * 用于处理WebView相关的监听。还可以处理WebView与JS的交互
         *
         * @param bidgeWebViewClient
         * @return
         */
        public X5WebBuilder setWebViewClient(BridgeWebViewClient bidgeWebViewClient) {
            this.bidgeWebViewClient = bidgeWebViewClient;
            return this;
        }


        /**
         * 设置自定义的userAgent
         *
         * @param userAgent
         * @return
         */
        public X5WebBuilder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }


        /**
         * 配置BridgeWebView并添加到父级ViewGroup
         *
         * @return
         */
        public X5WebBuilder createX5Web() {
            // Settings and user agent are applied before attaching; viewGroup must be set first or
            // addView throws a NullPointerException. The indicator is added after the web view, so
            // as a later child it is drawn above it.
            X5WebViewUtils.setWebSetting(bridgeWebView, userAgent);
            viewGroup.addView(bridgeWebView, layoutParams);
            if (baseIndicatorView != null) {
                viewGroup.addView(baseIndicatorView);
            }

            // The caller's clients are wrapped rather than installed directly; each wrapper
            // forwards to them when non-null and adds its own progress, fullscreen-video and
            // scaling handling.
            bridgeWebView.setWebChromeClient(new X5WebChromeClient(activity, baseIndicatorView, webChromeClient));
            bridgeWebView.setWebViewClient(new X5WebViewClient(activity, bridgeWebView, viewGroup, bidgeWebViewClient));

            return this;
        }


        /**
         * 加载X5Web中的地址
         *
         * @param url 地址
         * @return
         */
        public X5WebBuilder loadUrl(String url) {
            // Loads on the shared view; calling it after createX5Web means the settings and
            // clients are already in place for the first page.
            bridgeWebView.loadUrl(url);
            return this;
        }


        /**
         * build()需要放在最后一步调用
         *
         * @return X5WebView对象
         */
        public X5WebView build() {
            // Does not call createX5Web, so the view is configured and attached only if that was
            // called earlier.
            return new X5WebView(this);
        }

    }
}
