/*
 * Shows a web page in an X5 web view with a JavaScript bridge, under a toolbar and an optional
 * bottom bar, all set up from the WebBundleData that getBundleData returns. initData must run
 * before initView. initData fills mWebBundleData, using an empty one when none came. initView
 * reads it to show or hide the line, title and bottom bar, then builds the web view and loads
 * getUrl with getUserAgent. Pages can ask the bridge for the access token, which is given only
 * while the shown page is on the opened URL's host. File-chooser requests are held in two callback
 * fields until a permission check, a document pick and activityResult answer them.
 */
package com.telvalix.common.android.ui.h5.x5;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.telvalix.common.R;
import com.telvalix.common.R2;
import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.common.widget.listener.SoftKeyBoardListener;
import com.telvalix.web.jsbridge.BridgeHandler;
import com.telvalix.web.jsbridge.BridgeWebView;
import com.telvalix.web.jsbridge.BridgeWebViewClient;
import com.telvalix.web.jsbridge.CallBackFunction;
import com.telvalix.web.progress.CoolIndicatorLayout;
import com.telvalix.web.x5.X5WebView;

import java.io.File;
import java.io.IOException;

/**
 * Abstract: subclasses supply the collection, comment, submit and share actions, and the click
 * handlers here forward to them.
 */
public  abstract class BaseX5WebViewActivity2 extends BaseActivity {

    /**
     * Handler name that pages call through the bridge; it is registered in initGetToken.
     */
    private static final String WEB_GETTOKEN = "getToken";

    protected X5WebView mX5WebView;
    protected BridgeWebView mBridgeWebView;

    protected String mTitle;
    protected WebBundleData mWebBundleData;

    /**
     * A RESULT_OK coming back for this request code makes activityResult reload the page.
     */
    public static final int REQUEST_CODE = 0x1111;
    /**
     * Passed to startActivityForResult as request codes by selectImage; activityResult uses them
     * to decide whether mUploadMessage or mUploadCallbackAboveL gets the picked file.
     */
    public static final int RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP = 0x66;
    public static final int RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP = 0x67;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_h5_x5_web_view2;
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public void initData() {
        // getBundleData may return null, and a default bundle replaces it so later code can read
        // mWebBundleData without null checks.
        mWebBundleData = getBundleData();
        if (mWebBundleData != null) {
            mTitle = mWebBundleData.getTitle();
        } else {
            mWebBundleData = new WebBundleData();
            mTitle = "";
        }
        mTvTitle.setText(getValue(mTitle));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // mWebBundleData is read here without a check, so initData must already have run.
        mViewLine.setVisibility(mWebBundleData.isDisplayLine() ? View.VISIBLE : View.GONE);
        mTvTitle.setVisibility(mWebBundleData.isDisplayTitleImage() ? View.GONE : View.VISIBLE);
        mIvClickTitle.setVisibility(mWebBundleData.isDisplayTitleImage() ? View.VISIBLE : View.GONE);
        mllytBottomMenu.setVisibility(mWebBundleData.isDisplayBottomBar() ? View.VISIBLE : View.GONE);
        // The builder's bridgeWebView is taken before build because the client passed below has to
        // be built around it.
        X5WebView.X5WebBuilder x5WebBuilder = X5WebView.with(this);
        this.mBridgeWebView = x5WebBuilder.bridgeWebView;
        // The chain puts a full-size web view in mFlAddWebView, adds the chrome client for file
        // choosers and titles, the bridge client for font serving and page-finish callbacks, and a
        // progress indicator; createX5Web has to come before loadUrl.
        this.mX5WebView = x5WebBuilder.setViewGroup(mFlAddWebView) //设置WebView的容器
                .setUserAgent(getUserAgent())
                .setWebViewLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)) //设置WebView的属性
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(new MyBridgeWebViewClient(mBridgeWebView)) //需要传一个BridgeWebView进去
                .setBaseIndicatorView(new CoolIndicatorLayout(this))//设置进度条
                .createX5Web()//构建 X5Web 对象
                .loadUrl(getUrl())
                .build();

        // Registered after the builder has run, because the handler goes onto mBridgeWebView.
        initGetToken();
    }

    protected void initGetToken(){
        // Every getToken call gets a reply. It is the token when the token is non-blank and
        // isOpenedHost holds, and an empty string otherwise. Example: with token "abc", opened
        // host a.com and the shown page on b.com, the page receives "".
        mBridgeWebView.registerHandler(WEB_GETTOKEN, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String token = CacheUtils.getAccessToken();
                if (StringUtils.isNotBlank(token) && isOpenedHost()) {
                    function.onCallBack(token);
                } else {
                    function.onCallBack("");
                }
            }
        });
    }

    /**
     * Whether the page now shown is on the host of the page that this screen opened: only such a
     * page is handed the user's token. The page shown is the back-forward list's current item, which
     * the bridge's javascript: answers do not change; before the list has one, the page loaded here.
     */
    protected boolean isOpenedHost() {
        // The host comes from the bundle URL itself, not from getUrl, so any token that getUrl
        // appends has no effect here; only the host part is compared.
        String openedHost = Uri.parse(getValue(mWebBundleData.getUrl())).getHost();
        WebBackForwardList history = mBridgeWebView.copyBackForwardList();
        String shownUrl = history != null && history.getCurrentItem() != null ? history.getCurrentItem().getUrl() : getUrl();
        // A null opened host, for example from an empty URL, gives false, so no token is handed
        // out.
        return openedHost != null && openedHost.equalsIgnoreCase(Uri.parse(getValue(shownUrl)).getHost());
    }

    /**
     * Builds the URL to load, and back() and isOpenedHost compare against it. When the bundle URL
     * ends with "token=", the current token is appended, or "logout" when there is none. Example:
     * ".../page?token=" with token "abc" becomes ".../page?token=abc". The token is read on each
     * call, so results can differ between calls.
     */
    public String getUrl(){
        String url = mWebBundleData.getUrl();
        if(!TextUtils.isEmpty(url) && url.endsWith("token=")){
            String token = CacheUtils.getAccessToken();
            if (StringUtils.isNotBlank(token)) {
                url = String.format("%s%s",url,token);
            }else{
                url = String.format("%s%s",url,"logout");
            }
        }
        return url;
    }

    /**
     * Returns a fixed base agent string, with the bundle's own user agent appended directly after
     * it when that value is non-empty.
     */
    public String getUserAgent() {
        String ua = mWebBundleData.getUserAgent();
        boolean isContainBsApp = ua != null;
        if (!TextUtils.isEmpty(ua) & isContainBsApp) {
            return "Mozilla/5.0 (Linux; Android 8.1.0; Android SDK built for x86 Build/OSM1.180201.007; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/61.0.3163.98 Mobile Safari/537.36"
                    + "chaxunfoshan/FoShanVideoHide/RongMeiApp" + ua;
        } else {
            return "Mozilla/5.0 (Linux; Android 8.1.0; Android SDK built for x86 Build/OSM1.180201.007; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/61.0.3163.98 Mobile Safari/537.36"
                    + "chaxunfoshan/FoShanVideoHide/RongMeiApp";
        }
    }

    protected abstract void onClickCollectionImpl();

    @OnClick(R2.id.btn_click_sc)
    void onClickCollection() {
        onClickCollectionImpl();
    }

    protected abstract void onClickCommentImpl();

    /**
     * The comment icon and the comment input both lead to onClickCommentImpl.
     */
    @OnClick(R2.id.iv_icon_comment)
    public void onClickComment(View view) {
        onClickCommentImpl();
    }

    @OnClick(R2.id.et_click_input_comment)
    public void onClickCommentEt(View view) {
        onClickCommentImpl();
    }

    protected abstract void onClickSubmitImpl(String value);

    @OnClick(R2.id.tv_click_submit)
    void onClickSubmit() {
    }

    protected abstract void onClickShareImpl();

    @OnClick(R2.id.btn_click_share)
    void onClickShare() {
        onClickShareImpl();
    }

    /**
     * Empty by default; subclasses override it to act on the right toolbar icon.
     */
    protected void onClickRightImpl() {

    }

    @OnClick(R2.id.iv_click_right)
    void onClickRight() {
        onClickRightImpl();
    }


    @OnClick(R2.id.iv_click_back)
    void onClickBack() {
        back();
    }

    @OnClick({R2.id.iv_close})
    void onClickClose() {
        finish();
    }

    /**
     * Tapping the title image reloads the current page.
     */
    @OnClick({R2.id.iv_click_title})
    void onClickTitel() {
        mX5WebView.reload();
    }

    /**
     * Goes back through web history until the page shown is the one from getUrl, and finishes the
     * screen there or when no history is left. Example: with history [getUrl, A] and A shown, it
     * goes back; with getUrl shown, it finishes.
     */
    void back() {
        // The empty-string default keeps the equals call below from reading a null URL when there
        // is no history item.
        String url = "";
        if (mBridgeWebView.copyBackForwardList() != null
                && mBridgeWebView.copyBackForwardList().getCurrentItem() != null) {
            url = mBridgeWebView.copyBackForwardList().getCurrentItem().getUrl();
        }
        if (mBridgeWebView.canGoBack() && !url.equals(getUrl())) {
            mBridgeWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Bridge client that serves one font file from the app's assets and passes page-finish events
     * to the activity.
     */
    public class MyBridgeWebViewClient extends BridgeWebViewClient{

        public MyBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The match is on the end of the whole lower-cased URL, so a query string after the
            // file name stops the match.
            if (StringUtils.endsWith(url.toLowerCase(), "SourceHanSerifCN-SemiBold.otf".toLowerCase())) {
                try {
                    // The asset file name comes from a string resource. If opening it fails, the
                    // stack trace is printed and the request falls through to normal loading.
                    String fontName = getApplicationContext().getResources().getString(R.string.SiYuanSongTiSemiBold);
                    return new WebResourceResponse("font/otf"
                            , null
                            , getAssets().open(fontName));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView webView, final String pageUrl) {
            // The activity's hook runs before the bridge client's own page-finish handling.
            BaseX5WebViewActivity2.this.onPageFinished(webView,pageUrl);
            super.onPageFinished(webView, pageUrl);
        }
    }

    /**
     * Empty hook for subclasses, called for each finished page.
     */
    public void onPageFinished(WebView webView, final String pageUrl) {
    }

    protected void loadUrl(final String url) {
        mX5WebView.loadUrl(url);
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes to back() and is reported as not consumed, while other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the activity's own teardown.
        mX5WebView.onDestroy();
    }

    @BindView(R2.id.view_line)
    protected View mViewLine;

    @BindView(R2.id.iv_click_title)
    protected ImageView mIvClickTitle;

    @BindView(R2.id.tv_title)
    protected TextView mTvTitle;

    @BindView(R2.id.iv_close)
    protected ImageView mIvClose;

    @BindView(R2.id.iv_click_right)
    protected ImageView mIvClickRight;

    @BindView(R2.id.iv_click_back)
    protected QMUIAlphaImageButton mIvBack;

    @BindView(R2.id.iv_icon_comment)
    protected ImageView mIvIconComment;

    @BindView(R2.id.tv_comment_count)
    protected TextView mTvCommentCount;

    @BindView(R2.id.btn_click_share)
    protected QMUIAlphaImageButton mIvShare;

    @BindView(R2.id.btn_click_sc)
    protected ImageButton mBtnClickSc;

    @BindView(R2.id.fl_add_web_view)
    protected FrameLayout mFlAddWebView;

    @BindView(R2.id.fl_right)
    protected LinearLayout mFlRight;

    @BindView(R2.id.tv_click_submit)
    protected TextView mTvClickSumit;

    @BindView(R2.id.et_click_input_comment)
    protected TextView mEtClickInputComment;

    @BindView(R2.id.fl_share)
    FrameLayout mflShare;

    @BindView(R2.id.llyt_bottom_menu)
    protected LinearLayout mllytBottomMenu;

    @BindView(R2.id.llyt_content)
    protected LinearLayout mllytContent;



    /**
     * While the keyboard is up, the right toolbar group is replaced by the submit text, and the
     * group comes back when the keyboard hides. The visibility checks keep each swap from
     * repeating.
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener mOnSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            if (mFlRight.getVisibility()==View.VISIBLE) {
                mFlRight.setVisibility(View.GONE);
                mTvClickSumit.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void keyBoardHide() {
            if (mFlRight.getVisibility()==View.GONE) {
                mFlRight.setVisibility(View.VISIBLE);
                mTvClickSumit.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Pending file-chooser answers: the single-Uri callback for the older chooser call and the
     * array callback for onShowFileChooser. Each is answered once and then set to null.
     */
    protected ValueCallback<Uri> mUploadMessage;
    protected ValueCallback<Uri[]> mUploadCallbackAboveL;

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            openFileChooser(valueCallback, s);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A new request replaces any pending array callback. Returning true tells the web view
            // to wait for the answer that activityResult will send.
            mUploadCallbackAboveL = filePathCallback;
            selectImage(RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP);
            return true;
        }

        private void openFileChooser(ValueCallback<Uri> uploadFile, String AcceptType) {
            // The older path ignores a new request while an earlier one is still waiting.
            if (mUploadMessage != null)
                return;
            mUploadMessage = uploadFile;
            selectImage(RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The page's title is shown only when the bundle gave no title and no title image is
            // used; a null title becomes "".
            if (TextUtils.isEmpty(mTitle) && !mWebBundleData.isDisplayTitleImage()) {
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                mTvTitle.setText(title);
            }
            // When the bundle has no content, the trimmed page title is stored in the bundle as
            // its title.
            if (mWebBundleData.getContent() == null) {
                mWebBundleData.setTitle(getValue(title).trim());
            }
            BaseX5WebViewActivity2.this.onReceivedTitle(webView, title);
        }
    };

    public void onReceivedTitle(WebView webView, String title) {
    }

    private void selectImage(int resultCode) {
        // resultCode is used as the request code, so activityResult can tell which callback the
        // pick belongs to.
        AndPermissionUtils.storage(this,new AndPermissionAction(){
            @Override
            public void onGranted() {
                // Opens the system document picker for openable files of any type.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                thisActivity.startActivityForResult(intent, resultCode);
            }

            @Override
            public void onDenied() {
                // answered as a cancelled pick
                activityResult(resultCode, BaseActivity.RESULT_CANCELED, null);
            }
        });

    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        super.activityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode==BaseActivity.RESULT_OK) {
            mX5WebView.reload();
        }else{
            if (requestCode == RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP) {
                if (resultCode == BaseActivity.RESULT_OK) {
                    Uri uri = afterChosePic(data);
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(uri);
                        mUploadMessage = null;
                    }
                } else {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    if (null != mUploadCallbackAboveL) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                }
            } else if (requestCode == RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP) {
                if (resultCode == BaseActivity.RESULT_OK) {
                    try {
                        Uri uri = afterChosePic(data);
                        // A successful pick that resolves to no file path is answered with an
                        // empty array rather than null.
                        if(uri==null){
                            mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                            mUploadCallbackAboveL = null;
                        }else{
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                                mUploadCallbackAboveL = null;
                            }
                        }
                    } catch (final Exception e) {
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                        }
                        mUploadCallbackAboveL = null;
                        e.printStackTrace();
                    }
                } else {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    if (null != mUploadCallbackAboveL) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                }
            }
        }

    }

    /**
     * Gives null for a missing intent or a path that can't be resolved, and otherwise a file Uri
     * built from the resolved path.
     */
    private Uri afterChosePic(Intent data) {
        if (data == null)
            return null;
        //获取图片的路径：
        String realFilePath = getRealFilePath(data.getData());
        if (realFilePath == null)
            return null;
        File file = new File(realFilePath);
        return Uri.fromFile(file);
    }

    /**
     * With no scheme or a file scheme, the Uri's own path is returned. A content scheme is looked
     * up in the media store, and any other scheme gives null.
     */
    public String getRealFilePath(final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            data = getRealPathFromUri_AboveApi19(thisActivity, uri);
        }
        return data;
    }

    /**
     * Splits the document id on ':' and looks up the second part as an image _ID in external media
     * storage, returning the DATA column of the first row. Example: id "image:42" splits into
     * ["image","42"] and queries _ID = 42. An id without ':' gives null.
     */
    private static String getRealPathFromUri_AboveApi19(Context context, Uri uri) {
        String filePath = null;
        String wholeID = DocumentsContract.getDocumentId(uri);
        // 使用':'分割
        String[] split = wholeID.split(":");
        if (split.length < 2)
            return null;
        String id = split[1];
        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media._ID + "=?";
        String[] selectionArgs = {id};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(projection[0]);
        // When no row matches, filePath stays null.
        if (cursor.moveToFirst())
            filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }
}
