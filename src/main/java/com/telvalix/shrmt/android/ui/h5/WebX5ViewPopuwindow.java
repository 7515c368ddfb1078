/*
 * Shows a bottom-sliding popup that lists comments for a piece of web content, lets the user like
 * or unlike a comment and post a new one. showPopuwindow stores the WebBundleData, resets paging
 * to page 1, asks WebViewPresenter for that page and then shows the sheet; results come back
 * through the IWebView callbacks onCommentListArrived and onCommentLikeSuccess. Pull-to-refresh,
 * load-more and the login event change the shared startPage before asking again, and finishLoading
 * clears the adapter only when startPage is 1, so page 1 replaces the rows and later pages append.
 * A stored access token decides login, and without one the login activity is opened instead of the
 * request.
 */
package com.telvalix.shrmt.android.ui.h5;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.entity.AccountComment;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.utils.blankj.KeyboardUtils;
import com.telvalix.common.utils.blankj.ToastUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;
import com.telvalix.common.widget.EmptyRecyclerView;
import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.adapter.RmShAvShortVideoDetailsCommentAdapter;
import com.telvalix.shrmt.android.ui.login.RmShLoginActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class WebX5ViewPopuwindow extends BasePopupWindow implements IWebView {

    /**
     * Page numbers start at 1, and finishLoading treats a response for this page as a reset that
     * clears the shown rows.
     */
    public static final int START_PAGE = 1;

    @BindView(R.id.xSmartRefreshLayout)
    XSmartRefreshLayout mSmartRefreshLayout;
    /**
     * Not bound by ButterKnife: initView takes it from the refresh layout.
     */
    EmptyRecyclerView mRvComment;

    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.llyt_visibility_comment)
    View mllytVisibilityComment;
    @BindView(R.id.tv_click_fa_bu)
    View mTvClickFaBu;

    private Content mContent;
    private WebBundleData mWebBundleData;
    private Activity mActivity;
    private RmShAvShortVideoDetailsCommentAdapter mCommentAdapter;
    private WebViewPresenter mWebViewPresenter;
    private AccountComment mAccountComment;
    private View mItemCommentView;
    /**
     * Shared by the refresh and load-more listeners, the login event, the close and publish clicks
     * and showPopuwindow, and read by finishLoading when a list arrives.
     */
    protected int startPage = START_PAGE;
    /**
     * Holds the pending one-second timer from finishLoadingDelayMillis; a newer call overwrites
     * it.
     */
    private Disposable mDisposable;
    private KeyboardUtils.OnSoftInputChangedListener mOnSoftInputChangedListener = new KeyboardUtils.OnSoftInputChangedListener() {
        @Override
        public void onSoftInputChanged(int height) {
            // A keyboard height above 0 means the soft input is up, so the publish button shows
            // only while typing; height 0 hides it.
            int visibility = height > 0 ? View.VISIBLE : View.GONE;
            mTvClickFaBu.setVisibility(visibility);
        }
    };

    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // The one-second timer stops the spinner even if no response arrives; resetting to
            // page 1 makes the arriving list replace the rows.
            finishLoadingDelayMillis((SmartRefreshLayout) refreshLayout);
            startPage = START_PAGE;
            onRefreshLoadMore(refreshLayout, false);
        }
    };

    private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            finishLoadingDelayMillis((SmartRefreshLayout) refreshLayout);
            // Moving from page 1 to 2 means finishLoading will not clear, so the new rows are
            // appended.
            startPage++;
            onRefreshLoadMore(refreshLayout, false);
        }
    };

    public WebX5ViewPopuwindow(Activity context) {
        super(context);
        // The content view has to exist before ButterKnife binds against getContentView, and
        // initView reads the bound fields, so this order is required.
        setContentView(onCreateContentView());
        setOutSideDismiss(false);
        mActivity = context;
        ButterKnife.bind(WebX5ViewPopuwindow.this, getContentView());
        KeyboardUtils.registerSoftInputChangedListener(context, mOnSoftInputChangedListener);
        initView();
        initPresenter();
    }

    public static WebX5ViewPopuwindow newInstance(Activity context){
        return new WebX5ViewPopuwindow(context);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.rmsh_web_comment);
    }

    public void initView() {
        // Bottom gravity pairs with the vertical slide animations below.
        setPopupGravity(Gravity.BOTTOM);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRvComment = mSmartRefreshLayout.getEmptyRecyclerView();
        mRvComment.setLayoutManager(linearLayoutManager);
        mCommentAdapter = new RmShAvShortVideoDetailsCommentAdapter(mActivity);
        // Every item click goes to onClickCommentLike, which reacts only to the like view.
        mCommentAdapter.setOnItemClickListener((view, position, data)->{
            onClickCommentLike(view, position, data);
        });
        mRvComment.setAdapter(mCommentAdapter);
        setOnRefreshListener(mSmartRefreshLayout);

    }

    private void initPresenter() {
        if (mWebViewPresenter == null) {
            mWebViewPresenter = new WebViewPresenter(this);
        }
        // After a login the first page is requested again, so like status reflects the signed-in
        // account. This reads mWebBundleData, which is set only in showPopuwindow: before that
        // there is no content to ask for.
        LiveEventBusUtils.registerLiveEventBus("LOGIN_SUCCESS", new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData liveEventBusData) {
                if (mWebBundleData == null) return;
                startPage = START_PAGE;
                mWebViewPresenter.requestCommentsDetails(startPage, formatContentId(), "2");
            }
        });
    }

    /**
     * Uses the startPage the calling listener has just set; the same "2" is passed as in every
     * other comment-list request here.
     */
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isClearOnList) {
        // 获取评论列表
        mWebViewPresenter.requestCommentsDetails(startPage, formatContentId(), "2");
    }

    /**
     * 评论点赞
     */
    private void onClickCommentLike(View itemCommentView, int position, Object data) {
        // Only the like view id is handled; clicks on other views do nothing.
        switch (itemCommentView.getId()){
            case R.id.tv_click_like:
                // Kept so onCommentLikeSuccess can update this row and its data after the
                // response.
                mAccountComment = (AccountComment) data;
                mItemCommentView = itemCommentView;
                // Toggle: a comment whose status is "1" sends "2", any other status sends "1".
                String likeStatus = "1";
                if ("1".equals(mAccountComment.getLikeStatus())) {
                    likeStatus = "2";
                }
                // Without a token isLogin opens the login screen and no request is made.
                if (isLogin()) {
                    mWebViewPresenter.requestLikeCancelComment(mAccountComment.getId(), likeStatus);
                }
                break;
        }
    }

    @OnClick({R.id.iv_click_close_comment, R.id.v_dismiss})
    void onClickCloseComment(View view) {
        KeyboardUtils.hideSoftInput(view);
        // Clearing here means the next opening does not briefly show the old rows.
        mCommentAdapter.clearList();
        startPage = START_PAGE;
        dismiss();
    }

    @OnClick({R.id.tv_click_fa_bu})
    void onClickReleaseComments(View view) {
        // When not logged in, the sheet stays open and the typed text is kept.
        if (CacheUtils.isNotLogin()){
            ActivityUtils.startActivity(getContext(), RmShLoginActivity.class);
        }else{
            // Posts with the bundle's own id and type rather than formatContentId, then clears the
            // input and closes the sheet.
            mWebViewPresenter.requestAddComments(mWebBundleData.getId(), mWebBundleData.getType(), mEtComment.getText().toString().trim());
            mEtComment.setText("");
            KeyboardUtils.hideSoftInput(view);
            mCommentAdapter.clearList();
            startPage = START_PAGE;
            dismiss();
        }
    }

    @Override
    public void onCommentLikeSuccess(String likeCount, String likeStatus) {
        // Status "1" gives the red icon and the success tip; any other value gives the gray icon.
        int icLike = likeStatus.equals("1") ? R.drawable.rmsh_icon_zan_red : R.drawable.rmsh_icon_zan_gray;
        String tipsLike = "1".equals(likeStatus) ? "点赞成功" : "点赞取消";
        showLongToast(tipsLike);
        // Updates the tapped row in place instead of reloading the list.
        TextView tvClickLike = mItemCommentView.findViewById(R.id.tv_click_like);
        tvClickLike.setCompoundDrawablesWithIntrinsicBounds(null, null, UIHelper.getDrawable(icLike), null);
        tvClickLike.setText(likeCount);
        // likeCount must be a decimal integer string, or parseInt throws NumberFormatException.
        mAccountComment.setLikeCount(Integer.parseInt(likeCount));
        // Any status other than "1" is stored as "0", so the next tap sends "1".
        mAccountComment.setLikeStatus(likeStatus.equals("1") ? "1" : "0");
    }

    @Override
    public void onCommentListArrived(List<AccountComment> commentList) {
        // Clearing first matters: if 10 rows are shown and page 1 returns 5, the result is 5 rows;
        // a later page is appended after the current item count.
        finishLoading(mSmartRefreshLayout, mCommentAdapter);
        mCommentAdapter.addListData(commentList, mCommentAdapter.getItemCount());
        // The comment section is hidden whenever the adapter holds no rows after the append.
        int visibility = CollectionUtils.isNotEmpty(mCommentAdapter.getListData()) ? View.VISIBLE : View.GONE;
        mllytVisibilityComment.setVisibility(visibility);
    }

    /**
     * 设置OnRefreshListener
     */
    protected void setOnRefreshListener(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        smartRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
    }

    /**
     * 当结束加载结果，做数据还原
     */
    public void finishLoading(SmartRefreshLayout smartRefreshLayout, BaseRecyclerAdapter mAdapter) {
        // Only a page-1 response clears; later pages keep the rows they extend.
        if (startPage == START_PAGE){
            // 数据还原，清空集合对象
            if (mAdapter != null) {
                mAdapter.clearList();
            }
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 延时1000毫秒，结束刷新
     */
    public void finishLoadingDelayMillis(SmartRefreshLayout smartRefreshLayout) {
        // After 1000 ms both indicators are stopped, whichever was running, and the timer disposes
        // itself and clears the field.
        mDisposable = RxjavaUtis.timer(1000, (aLong) -> {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }
        });
    }

    private Animation getTranslateVerticalAnimation(float fromY, float toY, int durationMillis) {
        // With RELATIVE_TO_PARENT, 1 means one full parent height, so a fromY of 1 starts just
        // below the parent.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(durationMillis);
        return animation;
    }

    /**
     * 弹出动画：从底部向上平移
     */
    @Override
    protected Animation onCreateShowAnimation() {
        // Slides from one parent height below (1) to its resting place (0) in 350 ms.
        return getTranslateVerticalAnimation(1, 0, 350);
    }

    /**
     * 关闭动画：向底部平移
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 350);
    }

    public void showPopuwindow(WebBundleData webBundleData) {
        // Without a token this opens login and returns before storing data or showing the sheet.
        if (checkLogin()) return;
        this.mWebBundleData = webBundleData;
        // Every opening starts at page 1, however the sheet was last closed (the back key too), so
        // the first page replaces the rows that are left.
        startPage = START_PAGE;
        mWebViewPresenter.requestCommentsDetails(startPage, formatContentId(), "2");
        showPopupWindow();
    }

    private String formatContentId() {
        // Prefers the id of the nested Content and falls back to the bundle's contentId.
        if (mWebBundleData.getContent() != null){
            return mWebBundleData.getContent().getId();
        }
        return mWebBundleData.getContentId();
    }

    public boolean checkLogin() {
        // Returns true when not logged in, the opposite sense of isLogin.
        if (TextUtils.isEmpty(CacheUtils.getAccessToken())) {
            ActivityUtils.startActivity(mActivity, RmShLoginActivity.class);
            return true;
        }
        return false;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * True when a token is stored; otherwise opens the login screen and returns false.
     */
    public boolean isLogin() {
        if (!TextUtils.isEmpty(CacheUtils.getAccessToken())) return true;
        ActivityUtils.startActivity(mActivity, RmShLoginActivity.class);
        return false;
    }
}
