/*
 * Shows a URL in an X5 web view with a JS-bridge client, a back button that finishes the screen,
 * and a title taken from the loaded page. startWebViewActivity packs the url into a BundleData.
 * initData takes it out again, and initView loads the url field, so initData has to run first. The
 * client also answers requests for one font file from the app's assets instead of the network.
 */
package com.telvalix.common.webview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.telvalix.common.R;
import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.web.jsbridge.BridgeWebView;
import com.telvalix.web.jsbridge.BridgeWebViewClient;
import com.telvalix.web.progress.CoolIndicatorLayout;
import com.telvalix.web.x5.X5WebView;

import java.io.IOException;

public class WebViewActivity extends BaseActivity {

    private ImageView common_iv_back;
    private TextView common_tv_title;
    private FrameLayout common_fl_wv;
    protected BridgeWebView mBridgeWebView;
    protected X5WebView mX5WebView;
    private BundleData bundleData;
    private String url;

    @Override
    protected void initData() {
        bundleData = getBundleData();
        url = bundleData.getUrl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_webview;
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        common_fl_wv = findViewById(R.id.common_fl_wv);
        common_tv_title = findViewById(R.id.common_tv_title);
        common_iv_back = findViewById(R.id.common_iv_back);
        common_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        X5WebView.X5WebBuilder builder = X5WebView.with(this);
        // The bridge view is taken from the builder before build so the client below can be
        // constructed around it.
        mBridgeWebView = builder.bridgeWebView;
        mX5WebView = builder
                .setViewGroup(common_fl_wv)
                .setWebViewLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .setWebViewClient(new MyBridgeWebViewClient(mBridgeWebView))
                .setBaseIndicatorView(new CoolIndicatorLayout(this))
                .createX5Web()
                .loadUrl(url)
                .build();
        // A transparent background lets the views behind the web view show through until the page
        // paints.
        mBridgeWebView.setBackgroundColor(Color.TRANSPARENT);
        mBridgeWebView.setFitsSystemWindows(false);
    }


    private class MyBridgeWebViewClient extends BridgeWebViewClient {

        MyBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Both sides are lowercased, so a request ending in
            // ".../sourcehanserifcn-semibold.otf" in any case matches. "...SemiBold.otf?v=1" does
            // not end with the name and is loaded normally.
            String lowerCaseUrl = url.toLowerCase();
            if (!StringUtils.endsWith(lowerCaseUrl, "SourceHanSerifCN-SemiBold.otf".toLowerCase())) {
                return super.shouldInterceptRequest(webView, url);
            }
            try {
                // 用本地assets中的字体替换网页请求的字体
                String fontFileName = getResources().getString(R.string.SiYuanSongTiSemiBold);
                WebResourceResponse response = new WebResourceResponse(
                        "font/otf",
                        null,
                        getAssets().open(fontFileName));
                return response;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Runs after every finished page, so the title follows navigation inside the view as
            // well.
            common_tv_title.setText(webView.getTitle());
        }
    }

    /**
     * Holds the url handed from startWebViewActivity to initData; its constructor is
     * package-private.
     */
    protected static class BundleData extends BaseBundleData {
        private String url;

        BundleData(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static void startWebViewActivity(Activity activity, String url) {
        ActivityUtils.startActivity(activity, WebViewActivity.class, new BundleData(url));
    }
}
