/*
 * Wraps a caller-supplied chrome client for the X5 web view, forwarding file-chooser, title and
 * fullscreen callbacks to it when one is given, while driving an optional progress indicator from
 * load progress. Fullscreen video is handled here: the player view is laid over the activity's
 * decor view, chosen child views in it are hidden, and orientation follows the sensor;
 * onHideCustomView undoes this using the view and callback stored by onShowCustomView.
 */
package com.telvalix.web.x5.client;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.telvalix.web.progress.BaseIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class X5WebChromeClient extends WebChromeClient {
    private Activity mActivity;
    private WebChromeClient mWebChromeClient;
    /**
     * May be null, in which case progress updates are ignored.
     */
    private BaseIndicatorView mBaseIndicatorView;
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    public X5WebChromeClient(Activity activity, BaseIndicatorView x5Progressbar, WebChromeClient webChromeClient) {
        mActivity = activity;
        mWebChromeClient = webChromeClient;
        mBaseIndicatorView = x5Progressbar;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        if (mWebChromeClient != null) {
            // Reports the chooser as handled whenever a delegate exists, whatever the delegate
            // returns, so that delegate must answer the callback.
            mWebChromeClient.onShowFileChooser(webView, valueCallback, fileChooserParams);
            return true;
        } else {
            return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
        super.openFileChooser(valueCallback, s, s1);
        if (mWebChromeClient != null) {
            mWebChromeClient.openFileChooser(valueCallback, s, s1);
        }
    }

    /**
     * 获取网页标题
     *
     * @param webView
     * @param titleStr
     */
    @Override
    public void onReceivedTitle(WebView webView, String titleStr) {
        super.onReceivedTitle(webView, titleStr);
        if (mWebChromeClient != null) {
            mWebChromeClient.onReceivedTitle(webView, titleStr);
        }
    }

    /**
     * 监听加载Url的进度
     *
     * @param webView
     * @param progress
     */
    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (mBaseIndicatorView == null) {
            return;
        }
        // Maps progress to indicator states: 0 resets, 1 to 10 shows it, 11 to 94 updates the
        // value, and anything else, such as 100 or a negative value, sets the value and hides it;
        // for example 50 only moves the bar, while 95 moves it and hides it.
        if (progress == 0) {
            mBaseIndicatorView.reset();
        } else if (progress > 0 && progress <= 10) {
            mBaseIndicatorView.show();
        } else if (progress > 10 && progress < 95) {
            mBaseIndicatorView.setProgress(progress);
        } else {
            mBaseIndicatorView.setProgress(progress);
            mBaseIndicatorView.hide();
        }
    }


    /**
     * 进入H5 视频播放全屏, 屏幕方向跟随传感器, html5 video标签使用X5内核
     *
     * @param view
     * @param customViewCallback
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        if (mWebChromeClient != null) {
            mWebChromeClient.onShowCustomView(view, customViewCallback);
        }
        // The delegate is notified first; then orientation follows the sensor in all four
        // directions while the video is fullscreen.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        // 隐藏全屏播放界面中指定id的控件
        List<View> allChildViews = getAllChildViews(view);
        for (int i = 0; i < allChildViews.size(); i++) {
            View view_new = allChildViews.get(i);
            int id = view_new.getId();
            // Views with either of these two ids, anywhere below the player view, are hidden; the
            // ids come from the fields below and are compared by value.
            if (id == id_59) {
                view_new.setVisibility(View.GONE);
            }
            if (id == id_35) {
                view_new.setVisibility(View.GONE);
            }
        }
        // 全屏播放界面盖在窗口之上，退出全屏时移除
        mCustomView = view;
        // The callback is kept so onHideCustomView can tell the player that fullscreen has ended.
        mCustomViewCallback = customViewCallback;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 退出H5 视频播放全屏, 恢复竖屏, html5 video标签使用X5内核
     */
    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (mWebChromeClient != null) {
            mWebChromeClient.onHideCustomView();
        }
        // The null checks let a repeated hide, or one with no prior show, skip both the removal
        // and the callback.
        if (mCustomView != null) {
            ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(mCustomView);
            mCustomView = null;
        }
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
        // Always returns to portrait, whatever orientation the activity had before fullscreen.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private int id_59 = 59;
    private int id_35 = 35;

    private List<View> getAllChildViews(View view) {
        // Collects descendants depth first, each child before its own children, excluding the
        // starting view; a view that is not a ViewGroup yields an empty list.
        List<View> allchildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    private class MyClicklistener implements View.OnClickListener {
        private int index;

        public MyClicklistener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            Log.i("user4821", "View_id= " + v.getId() + "  index= " + index);
        }
    }

}
