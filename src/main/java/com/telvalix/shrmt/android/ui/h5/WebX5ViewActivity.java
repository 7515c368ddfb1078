/*
 * Shows a web page in an X5 WebView screen and links it to native features. A JS bridge handles
 * report, login, platform, network and photo-saving requests from the page, and a "java_obj"
 * JavaScript interface receives meta tag values that are read after each page load. initView
 * adjusts the toolbar before the base class sets up the screen, then registers the bridge.
 * initPresenter sends collection, dashboard, read-count and integral requests through a
 * WebViewPresenter, and the callbacks below update the collect button and the comment badge.
 * Login-dependent actions send logged-out users to RmShLoginActivity, and the LOGIN_SUCCESS event
 * re-runs initPresenter and answers a pending page login request with the access token.
 */
package com.telvalix.shrmt.android.ui.h5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.smtt.sdk.WebView;
import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.android.ui.h5.x5.BaseX5WebViewActivity2;
import com.telvalix.common.entity.Content;
import com.telvalix.common.interfaces.ILoadData;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.blankj.ToastUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.login.RmShLoginActivity;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.utils.SaveImageUtils;
import com.telvalix.web.jsbridge.BridgeHandler;
import com.telvalix.web.jsbridge.CallBackFunction;

import java.io.File;

/**
 *
 * 使用腾讯X5内核
 */
public class WebX5ViewActivity extends BaseX5WebViewActivity2 implements IWebView {

    /**
     * Created once in initPresenter and then reused. onClickCollectionImpl and onClickSubmitImpl
     * call it directly, so initPresenter must have run before those clicks.
     */
    private WebViewPresenter mWebViewPresenter;
    /**
     * Built on the first comment click by a logged-in user and reused for later clicks.
     */
    private WebX5ViewPopuwindow mPopuwindow;

    @Override
    public void initView(Bundle savedInstanceState) {

        // Applies to content whose original title is "活动" or whose title is "读报". The right
        // toolbar icon becomes a share button, the bottom bar and title image are turned off, the
        // close button is shown and mTitle is cleared. All of this happens before super.initView
        // runs.
        if(mWebBundleData!=null&& mWebBundleData.getContent()!=null&& mWebBundleData.getContent().getOriginalTitle()!=null
                &&( "活动".equals(mWebBundleData.getContent().getOriginalTitle())||"读报".equals(mWebBundleData.getContent().getTitle()))){
            mIvClickRight.setImageResource(R.drawable.rmsh_icon_share_copy);
            mIvClickRight.setVisibility(View.VISIBLE);
            mWebBundleData.setDisplayBottomBar(false);
            mWebBundleData.setDisplayTitleImage(false);
            mIvClose.setVisibility(View.VISIBLE);
            mIvClose.setImageResource(R.drawable.rmsh_icon_close_1);
            mTitle = null;

        }

        // Bundles that ask for sharing get the same share-button setup, but without the close
        // button.
        if(mWebBundleData!=null&&mWebBundleData.isDisplayShare()){
            mIvClickRight.setImageResource(R.drawable.rmsh_icon_share_copy);
            mIvClickRight.setVisibility(View.VISIBLE);
            mWebBundleData.setDisplayBottomBar(false);
            mWebBundleData.setDisplayTitleImage(false);
            mTitle = null;
        }

        super.initView(savedInstanceState);

        // After the base setup, the base views get this app's gray icon set and text color. The
        // comment badge stays hidden until onContentDashboardArrived finds a count above zero.
        mIvClickTitle.setImageResource(R.drawable.rmsh_icon_title);

        mIvBack.setImageResource(R.drawable.common_icon_back_gray);
        mBtnClickSc.setImageResource(R.mipmap.rmsh_icon_like_gray);
        mIvShare.setImageResource(R.drawable.common_icon_share_1);
        mTvCommentCount.setBackgroundResource(R.drawable.shape_circle_4);
        mIvIconComment.setImageResource(R.drawable.common_icon_comment_gray);
        mTvTitle.setTextColor(UIHelper.getColor(R.color.color_text_333333));
        mTvCommentCount.setVisibility(View.GONE);

        bridgeWebViewRegister();
    }

    @Override
    protected void onClickCommentImpl() {
        // Logged-out users go to login. Otherwise a single popup is created on first use and then
        // shown with the current bundle data.
        if(CacheUtils.isNotLogin()){
            ActivityUtils.startActivity(WebX5ViewActivity.this, RmShLoginActivity.class);
        }else {

            if(mPopuwindow==null){
                mPopuwindow=WebX5ViewPopuwindow.newInstance(thisActivity);
            }
            mPopuwindow.showPopuwindow(mWebBundleData);
        }

    }

    /**
     * JS交互接口
     */
    private void bridgeWebViewRegister() {
        // Each handler name gets its own MyBridgeHandler that carries the name as its type, so one
        // class dispatches all five page requests.
        mBridgeWebView.registerHandler("showReportView", new MyBridgeHandler("showReportView"));
        mBridgeWebView.registerHandler("goToLoginFormTheApp", new MyBridgeHandler("goToLoginFormTheApp"));
        mBridgeWebView.registerHandler("isNative", new MyBridgeHandler("isNative"));
        mBridgeWebView.registerHandler("getNetworkState", new MyBridgeHandler("getNetworkState"));
        mBridgeWebView.registerHandler("savePhotoToPhotos", new MyBridgeHandler("savePhotoToPhotos"));

        /**
         * 增加java  js接口类
         */
        mBridgeWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
    }



    /***
     * 保存图片到本地
     */

    private void saveImage(final String url) {
        // A null or empty URL returns at once, with no message shown.
        if (url == null || TextUtils.isEmpty(url)) return;
        // Storage permission is asked for first. Download and save only run in onGranted.
        AndPermissionUtils.storage(thisActivity, new AndPermissionAction() {
            @Override
            public void onGranted() {
                // SaveImageUtils.getBitmap hands the loaded bitmap, or null, to loadComplete. A
                // null bitmap is logged and reported as a failed save.
                SaveImageUtils.getBitmap(url, new ILoadData<Bitmap>() {
                    @Override
                    public void loadComplete(Bitmap data) {
                        if (data != null) {
                            File file = SaveImageUtils.getSvaeCacheFile();
                            // Writes the bitmap as JPEG into the cache file. With recycle set to
                            // false, the bitmap is left usable. The file is added to the album
                            // only when the write succeeds.
                            boolean isSuccess = ImageUtils.save(data, file, Bitmap.CompressFormat.JPEG, false);
                            if (isSuccess) {
                                //到相册
                                SaveImageUtils.updateToAlbum(thisActivity, file.getAbsolutePath());
                                showMessage("保存成功!");
                            } else {
                                showMessage("保存失败!");
                            }

                        } else {
                            LogUtils.i(TAG, "bitmap is  null !");
                            showMessage("保存失败!");
                        }
                    }
                });
            }
        });
    }


    /***
     * 联网方式类型
     */
    private void networkType() {
        // Maps the network type to the code sent back to the page: "-1" for unknown, "2" for
        // Wi-Fi, "1" for 2G, 3G or 4G. Any other type, such as NETWORK_NO, stays "0".
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        String networkState = "0";
        if (NetworkUtils.NetworkType.NETWORK_UNKNOWN == type) {
            networkState = "-1";
        } else if (NetworkUtils.NetworkType.NETWORK_WIFI == type) {
            networkState = "2";
        } else if (NetworkUtils.NetworkType.NETWORK_2G == type || NetworkUtils.NetworkType.NETWORK_3G == type || NetworkUtils.NetworkType.NETWORK_4G == type) {
            networkState = "1";
        }

        // Replies through mCallBackFunction, which MyBridgeHandler.handler sets just before
        // calling this method. The answer therefore goes to the getNetworkState request that
        // triggered it.
        mCallBackFunction.onCallBack(networkState);
    }


    /**
     * Holds the callback of the most recent bridge call of any type; each handler call overwrites
     * it.
     */
    private CallBackFunction mCallBackFunction;
    /**
     * Set only by goToLoginFormTheApp, so the LOGIN_SUCCESS observer can still answer the page
     * after the login screen finishes.
     */
    private CallBackFunction mLoginCallBackFunction;

    /**
     * One instance exists per registered handler name, and its type picks the branch in handler.
     */
    public class MyBridgeHandler implements BridgeHandler {

        private String type;

        public MyBridgeHandler(String type) {
            this.type = type;
        }

        @Override
        public void handler(String data, CallBackFunction function) {
            // The shared callback is replaced on every call before the switch runs, and
            // networkType relies on that.
            mCallBackFunction = function;
            LogUtils.i(TAG, "data=" + data + "  type= " + type);

            switch (type) {

                case "showReportView":
                    showReport(data);
                    break;

                case "goToLoginFormTheApp":
                    // When logged out, the login screen opens and the method returns with no reply
                    // yet; the LOGIN_SUCCESS observer answers later. When logged in, the page gets
                    // the access token if isOpenedHost() is true, and an empty string otherwise.
                    mLoginCallBackFunction = function;
                    if (startLoginIfLoggedOut()) {
                        return;
                    } else {
                        mLoginCallBackFunction.onCallBack(isOpenedHost() ? CacheUtils.getAccessToken() : "");
                    }

                    break;

                case "isNative":
                    // Answers with a fixed string so the page can tell it runs inside the Android
                    // app.
                    function.onCallBack("安卓原生");
                    break;

                case "getNetworkState":
                    networkType();
                    break;

                // No reply goes back to the page; the result is shown only as a toast message.
                case "savePhotoToPhotos":
                    saveImage(data);
                    break;

                // Unknown types do nothing, although their callback has already been stored in
                // mCallBackFunction.
                default:
                    break;
            }
        }
    }


    /**
     * js调用原生
     */
    public final class InJavaScriptLocalObj {

        /**
         * Prints the given HTML to standard output and changes nothing else.
         */
        @JavascriptInterface
        public void showSource(String html) {
            System.out.println("====>html=" + html);
        }

        /**
         * js获取标题
         */
        @JavascriptInterface
        public void showTitle(String slogan) {
            // The "slogan" meta value becomes the share title only for "活動"-free cases described
            // here: content whose original title is "活动", or a bundle with no Content at all.
            // Other content keeps its own title.
            LogUtils.i(TAG, "====>showTitle=" + slogan);

            if( mWebBundleData.getContent()!=null&&TextUtils.equals("活动",mWebBundleData.getContent().getOriginalTitle())){
                mWebBundleData.setTitle(getValue(slogan).trim());
            }

            if( mWebBundleData.getContent()==null){
                mWebBundleData.setTitle(getValue(slogan).trim());
            }

        }

        /**
         * js获取内容
         */
        @JavascriptInterface
        public void showContent(String intro) {
            LogUtils.i(TAG, "====>showContent=" + intro);

            // Same rule as showTitle: the "intro" meta value replaces the description only for
            // "活动" content or a bundle without Content.
            if( mWebBundleData.getContent()!=null&&TextUtils.equals("活动",mWebBundleData.getContent().getOriginalTitle())){
                mWebBundleData.setDescription(getValue(intro).trim());
            }

            if( mWebBundleData.getContent()==null){
                mWebBundleData.setDescription(getValue(intro).trim());
            }


        }

        /**
         * js获取分享链接
         */

        @JavascriptInterface
        public void shareUrl(String shareurl) {
            LogUtils.i(TAG, "====>shareUrl=" + shareurl);

            // Same rule again, for the "shareurl" meta value. A non-empty value set here is what
            // getShareUrl prefers over the page URL.
            if( mWebBundleData.getContent()!=null&&TextUtils.equals("活动",mWebBundleData.getContent().getOriginalTitle())){
                mWebBundleData.setShareUrl(getValue(shareurl).trim());
            }

            if( mWebBundleData.getContent()==null){
                mWebBundleData.setShareUrl(getValue(shareurl).trim());
            }
        }
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        // After the base handling, three javascript: URLs read the content attribute of the meta
        // tags named slogan, intro and shareurl. Each value goes to the matching java_obj method
        // registered in bridgeWebViewRegister.
        super.onPageFinished(view, url);
        // 获取标题
        view.loadUrl("javascript:window.java_obj.showTitle(document.querySelector('meta[name=\"slogan\"]').getAttribute('content'));");
        // 获取内容
        view.loadUrl("javascript:window.java_obj.showContent(document.querySelector('meta[name=\"intro\"]').getAttribute('content'));");

        // 获取分享链接
        view.loadUrl("javascript:window.java_obj.shareUrl(document.querySelector('meta[name=\"shareurl\"]').getAttribute('content'));");
    }


    /***
     * 报料
     */

    private void showReport(String data) {
        // Passes the raw bridge data unchanged to ShareModel's report view.
        ShareModel.newInstance(thisActivity).showReport(data);
    }




    @Override
    protected void initLiveEventBus() {
        super.initLiveEventBus();

        // On LOGIN_SUCCESS, the presenter requests run again so collection state reflects the new
        // user. A stored page login callback then receives the token when isOpenedHost() is true.
        // The callback is not cleared, so a later login event answers it again.
        LiveEventBusUtils.registerLiveEventBus("LOGIN_SUCCESS", new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData liveEventBusData) {
                initPresenter();

                if (mLoginCallBackFunction != null && isOpenedHost()) {
                    mLoginCallBackFunction.onCallBack(CacheUtils.getAccessToken());
                }
            }
        });

    }

    @Override
    protected void initPresenter() {

        // The presenter is created only once; later calls reuse it and just re-issue the requests.
        if (mWebViewPresenter == null) {
            mWebViewPresenter = new WebViewPresenter(this);
        }

        //是否收藏
        if (!TextUtils.isEmpty(CacheUtils.getAccessToken())) {
            // Collection state is asked for only when an access token exists. Dashboard counts and
            // the read integral are always requested, and the read count only when the id is
            // non-empty.
            mWebViewPresenter.requestIsCollectionArticle(mWebBundleData.getId(),mWebBundleData.getType());
        }

        //内容信息 包含收藏数 点赞数，评论数，收藏数
        mWebViewPresenter.requestContentDashboard(mWebBundleData.getId());

        //阅读数
        if (!TextUtils.isEmpty(mWebBundleData.getId())) {
            mWebViewPresenter.requestAddReadCount(mWebBundleData.getId());
        }

        //行为积分
        mWebViewPresenter.requestAddUserIntegral(FocusApi.INTEGRAL_TYPE_READ);

    }


    @Override
    protected void onClickCollectionImpl() {
        if(CacheUtils.isNotLogin()){
            ActivityUtils.startActivity(this, RmShLoginActivity.class);
        }else {
            // The button tag holds the action to send: after onCollectionSuccess, "1" means the
            // next click collects and "2" means it cancels.
            mWebViewPresenter.requestCollectionCancelArticle(mWebBundleData.getId(), (String) mBtnClickSc.getTag(),"2");
        }


    }


    @Override
    protected void onClickRightImpl() {
        // The right toolbar icon shares exactly like the share button.
        onClickShareImpl();
    }

    @Override
    protected void onClickShareImpl() {
        // Content with original title "活动" or title "读报" shares with the extra assets_share_1
        // title. Other content that has an original title shares plainly. With no original title,
        // isDisplayShare adds the extra title; otherwise the share is plain.
        if( mWebBundleData!=null&&mWebBundleData.getContent()!=null&&mWebBundleData.getContent().getOriginalTitle()!=null){

            if("活动".equals(mWebBundleData.getContent().getOriginalTitle())||"读报".equals(mWebBundleData.getContent().getTitle())){
                String shareTitle=thisActivity.getString(R.string.assets_share_1);
                ShareModel.newInstance(thisActivity).showShare(mWebBundleData.getId(), getShareUrl(), mWebBundleData.getTitle(), mWebBundleData.getDescription(),shareTitle);

            }else {
                ShareModel.newInstance(thisActivity).showShare(mWebBundleData.getId(), getShareUrl(), mWebBundleData.getTitle(), mWebBundleData.getDescription());
            }

        }else if(mWebBundleData!=null&&mWebBundleData.isDisplayShare()){
            String shareTitle=thisActivity.getString(R.string.assets_share_1);
            ShareModel.newInstance(thisActivity).showShare(mWebBundleData.getId(), getShareUrl(), mWebBundleData.getTitle(), mWebBundleData.getDescription(),shareTitle);

        }else {
            ShareModel.newInstance(thisActivity).showShare(mWebBundleData.getId(), getShareUrl(), mWebBundleData.getTitle(), mWebBundleData.getDescription());
        }


    }

    public String getShareUrl(){
        // A non-empty page-supplied share URL wins. For example, if the shareurl meta tag trims to
        // an empty string, the WebView's current URL is used instead.
        if(mWebBundleData.getShareUrl()!=null&&!TextUtils.isEmpty(mWebBundleData.getShareUrl())){
            return mWebBundleData.getShareUrl();
        }
        return mBridgeWebView.getUrl();
    }


    @Override
    protected void onClickSubmitImpl(String content) {
        if(CacheUtils.isNotLogin()){
            ActivityUtils.startActivity(this, RmShLoginActivity.class);
        }else {
            // The comment is posted with the current title, which page metadata may already have
            // replaced.
            mWebViewPresenter.requestAddComments(mWebBundleData.getId(), mWebBundleData.getType(), mWebBundleData.getTitle(), content);
        }


    }


    @Override
    public void onCollectionSuccess() {
        // Tag "1" means a collect was just sent: the toast reports success, the icon turns filled,
        // and the tag becomes "2" so the next click cancels. Any other tag shows the cancel
        // message, the gray icon and tag "1".
        String currentType = (String) mBtnClickSc.getTag();
        showLongToast("1".equals(currentType) ? "收藏成功" : "取消收藏");

        int resId = "1".equals(currentType) ? R.mipmap.rmsh_icon_like : R.mipmap.rmsh_icon_like_gray;
        String type = "1".equals(currentType) ? "2" : "1";
        mBtnClickSc.setImageResource(resId);
        mBtnClickSc.setTag(type);

    }


    @Override
    public void onCollectionSuccess(boolean data) {
        // true means the item is already collected, so the icon is filled and the tag is set to
        // "2" for cancelling. false gives the gray icon and tag "1".
        String currentType = data ? "2" : "1";

        int resId = data ? R.mipmap.rmsh_icon_like : R.mipmap.rmsh_icon_like_gray;
        mBtnClickSc.setImageResource(resId);
        mBtnClickSc.setTag(currentType);
    }

    @Override
    public void onContentDashboardArrived(Content data) {
        int commentCount = data.getCommentCount();
        String commentCountStr = "";

        // Counts above 99 are capped in the text, so 120 shows "99+" and 5 shows "5". Zero or a
        // negative count hides the badge.
        if (commentCount > 99) {
            commentCountStr = String.format("99+");
        } else {
            commentCountStr = String.valueOf(commentCount);
        }


        int visibility = commentCount > 0 ? View.VISIBLE : View.GONE;
        mTvCommentCount.setVisibility(visibility);
        mTvCommentCount.setText(commentCountStr);
    }


    /**
     * Returns true after opening login when logged out, which lets the caller stop without
     * replying. Returns false when logged in.
     */
    private boolean startLoginIfLoggedOut() {
        if (!CacheUtils.isLogin()) {
            ActivityUtils.startActivity(thisActivity, RmShLoginActivity.class);
            return true;
        }
        return false;
    }


    public static void startWebViewActivity(Activity activity, WebBundleData webBundleData) {
        String url = webBundleData.getUrl();
        if (StringUtils.startsWith(url.toLowerCase(), "alipays://platformapi/")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 未安装支付宝app
                ToastUtils.showLong("请安装支付宝！");
            }
        } else {
            ActivityUtils.startActivity(activity, WebX5ViewActivity.class, webBundleData);
        }
    }

}
