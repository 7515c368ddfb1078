/*
 * Shows one video item's details screen: the first video with its cover, title, date, play and
 * comment counts, summary, and a pageable comment list, along with like, collect, share and
 * comment actions. Requests go through RmShAvPresenter, which answers through the IRmShAvView
 * callbacks. Loading runs as a chain: the detail request leads to onCmsDetail, which fills the
 * views and then asks for dashboard counts. The like and collect buttons keep their current state
 * as a String tag; each request sends the tag, and the success callback flips it between "1" and
 * "2".
 */
package com.telvalix.shrmt.android.ui.av;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.android.base.BaseRefreshActivity;
import com.telvalix.common.entity.AccountComment;
import com.telvalix.common.entity.Content;
import com.telvalix.common.entity.ContentResource;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.blankj.KeyboardUtils;
import com.telvalix.common.utils.blankj.TimeUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.adapter.RmShAvCommentAdapter;
import com.telvalix.shrmt.android.ui.av.widget.AvDetailsVideo;
import com.telvalix.shrmt.android.ui.h5.CustomCommentBottomPopup;
import com.telvalix.shrmt.android.ui.share.ShareModel;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 视频详情
 *
 */
public class RmShAvVideoDetailsActivity extends BaseRefreshActivity implements IRmShAvView {
    /**
     * Type code sent with the integral, collection, like, comment-list, add-comment and share
     * requests; the detail, read-count and dashboard requests take only the content id.
     */
    private static final String VIDEO_PLAY_TYPE = "2";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.avDetailsVideo)
    AvDetailsVideo mAvDetailsVideo;
    @BindView(R.id.tv_date_time)
    TextView mTvDateTime;
    @BindView(R.id.tv_play_cnt)
    TextView mTvPlayCnt;
    @BindView(R.id.tv_comment_cnt)
    TextView mTvCommentCnt;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.llyt_comment)
    LinearLayout mllytComment;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.btn_click_like)
    ImageButton mBtnClickLike;
    @BindView(R.id.btn_click_sc)
    ImageButton mBtnClickSc;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created on the first comment click and then reused, so its release observer is registered
     * only once.
     */
    CustomCommentBottomPopup customCommentBottomPopup;
    /**
     * Tapping the player's start icon adds a read; onAddReadCountSuccess then refetches the
     * dashboard so the play count on screen catches up.
     */
    XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {
        @Override
        public void onClickStartIcon(String url, Object... objects) {
            //增加阅读量
            mPresenter.requestAddReadCount(mBundleData.getContentId());
        }

    };
    private RmShAvCommentAdapter mCommentAdapter;
    /**
     * Null until onCmsDetail runs; the dashboard callback and share read it afterwards.
     */
    private Content mContent;
    private BundleData mBundleData;
    private RmShAvPresenter mPresenter;
    /**
     * Stays null when the content has no videos, and is passed to the player as is.
     */
    private String mVideoUrl;
    /**
     * The comment whose like was tapped most recently; onCommentLikeSuccess updates only this one,
     * so overlapping taps on two comments leave the first without its update.
     */
    private AccountComment mAccountComment;

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground, so audio does not continue
        // behind other screens.
        mAvDetailsVideo.pauseVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAvDetailsVideo.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // initPresenter, initRequest and every click handler read the content id from here, so
        // this must be set before any of them run.
        mBundleData = getBundleData();
    }

    @Override
    public void initView(Bundle bundle) {
        initComment();
        // Tag "1" is the starting like state sent by clickLike; onLikeSuccess flips it after each
        // successful request.
        mBtnClickLike.setTag("1");
    }

    private void initContent(Content content) {
        List<ContentResource> videoList = content.getVideoList();
        String titleImageUrl = content.getTitleImageUrl();
        if (!CollectionUtils.isEmpty(videoList)) {
            mVideoUrl = videoList.get(0).getUrl();
        }
        // With no title image but at least one video, the cover URL is the first video URL plus a
        // fixed query, e.g. "v.mp4" becomes "v.mp4?vframe/png/offset/1". With neither, the cover
        // stays empty.
        if (TextUtils.isEmpty(titleImageUrl) && !CollectionUtils.isEmpty(videoList)) {
            titleImageUrl = String.format("%s?vframe/png/offset/1", videoList.get(0).getUrl());
        }
        mAvDetailsVideo.setParameter(titleImageUrl, mVideoUrl, content.getTitle());
        mAvDetailsVideo.setVideoAllCallBack(mXVideoAllCallBack);
        mTvTitle.setText(getValue(content.getTitle()));
        // The release date is formatted as yyyy-MM-dd after a fixed "时间:" prefix. The counts are
        // printed through %s, so a null count shows as "null".
        mTvDateTime.setText(String.format("时间:%s", TimeUtils.date2String(content.getReleaseDate(), new SimpleDateFormat("yyyy-MM-dd"))));
        mTvPlayCnt.setText(String.format("播放量:%s", content.getReadCount()));
        mTvCommentCnt.setText(String.format("%s评论", content.getCommentCount()));
        mTvContent.setText(getValue(content.getSummary()));
    }

    private void initComment() {
        mCommentAdapter = new RmShAvCommentAdapter(this);
        mCommentAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCommentAdapter);
        // Registers this screen with the refresh layout, so pull-to-refresh and load-more both end
        // up in onRefreshLoadMore.
        setOnRefreshListener(mSmartRefreshLayout);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RmShAvPresenter(this);
        //添加积分
        mPresenter.requestAddUserIntegral(VIDEO_PLAY_TYPE);
        // Starts the load chain: the detail result arrives in onCmsDetail, which in turn requests
        // the dashboard.
        mPresenter.requestCmsDetail(mBundleData.getContentId());
    }

    @Override
    protected void initRequest() {
        //查询是否收藏
        mPresenter.requestIsCollectionArticle(mBundleData.getContentId(), VIDEO_PLAY_TYPE);
        //请求评论列表
        mPresenter.requestCommentsDetails(startPage, mBundleData.getContentId(), VIDEO_PLAY_TYPE);
    }

    @Override
    protected void initLiveEventBus() {
        // After a login event the collection state is queried again, so the collect icon reflects
        // the account that is now signed in.
        LiveEventBusUtils.registerLiveEventBus("LOGIN_SUCCESS", new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData liveEventBusData) {
                //查询是否收藏
                mPresenter.requestIsCollectionArticle(mBundleData.getContentId(), VIDEO_PLAY_TYPE);
            }
        });
    }

    /**
     * Refresh and load-more both request the page held in startPage; the refresh flag is not used
     * here.
     */
    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean refresh) {
        //请求评论列表
        mPresenter.requestCommentsDetails(startPage, mBundleData.getContentId(), VIDEO_PLAY_TYPE);

    }

    @Override
    protected void onItemClick(View view, int position, Object data) {
        // Only taps on the comment's like view act. The tapped comment is kept so that
        // onCommentLikeSuccess can update it after the request returns.
        if (view.getId() == R.id.tv_good) {
            mAccountComment = (AccountComment) data;
            //评价点赞
            mPresenter.requestCommentsLike(mAccountComment.getId(), mAccountComment.getLikeType());
        }
    }

    @OnClick(R.id.btn_click_back)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.bnt_click_share)
    void clickShare() {
        // Shares whatever mContent holds, which is null until the detail request has answered.
        ShareModel.newInstance(thisActivity)
                .shareUrl(mContent, VIDEO_PLAY_TYPE);
    }

    @OnClick(R.id.btn_click_sc)
    void clickSc() {
        mPresenter.requestCollectionCancelArticle(mBundleData.getContentId(), (String) mBtnClickSc.getTag(), VIDEO_PLAY_TYPE);
    }

    @OnClick(R.id.btn_click_like)
    void clickLike() {
        mPresenter.requestLikeCancelArticle(mBundleData.getContentId(), (String) mBtnClickLike.getTag(), VIDEO_PLAY_TYPE);
    }

    @OnClick(R.id.view_click_comment)
    void clickComment() {
        // The observer is added with observeForever under this null check, so each released
        // comment is posted once. The text is trimmed before sending and the soft keyboard is then
        // hidden.
        if (customCommentBottomPopup == null) {
            customCommentBottomPopup = new CustomCommentBottomPopup(thisActivity);
            customCommentBottomPopup.singleLiveEventreleaseContent.observeForever(new Observer<String>() {
                @Override
                public void onChanged(String content) {
                    mPresenter.requestAddComments(mBundleData.getContentId(), VIDEO_PLAY_TYPE, content.trim());
                    KeyboardUtils.hideSoftInput(thisActivity);
                }
            });
        }
        customCommentBottomPopup.showPopupWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_av_video_detail;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    public void onContentDashboardArrived(Content content) {
        // Keeps the held content's read and like counts current. The comment count is only shown,
        // never stored back.
        if (mContent != null) {
            mContent.setReadCount(content.getReadCount());
            mContent.setGoodCount(content.getGoodCount());
        }
        // The play count is hidden while the read count is zero or less and shown otherwise.
        mTvPlayCnt.setVisibility(content.getReadCount() > 0 ? View.VISIBLE : View.GONE);
        mTvPlayCnt.setText(String.format("播放量:%s", content.getReadCount()));
        mTvCommentCnt.setText(String.format("%s评论", content.getCommentCount()));
    }


    @Override
    public void onCmsDetail(Content content) {

        // mContent is stored before the views are filled, and the dashboard request only goes out
        // after initContent has set up the player.
        this.mContent = content;

        initContent(content);

        mPresenter.requestContentDashboard(mBundleData.getContentId());
    }

    @Override
    public void onCommentListArrived(List<AccountComment> commentList) {
        finishLoading(mSmartRefreshLayout, mCommentAdapter);
        // The comment section and both refresh gestures are enabled on the first arrival, even
        // when the list is empty.
        mllytComment.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mCommentAdapter.addListData(commentList);
    }


    @Override
    public void onLikeSuccess() {
        // A tag of "1" shows the success toast, the red icon and the new tag "2"; a tag of "2"
        // shows the cancel toast, the black icon and tag "1".
        String likeType = (String) mBtnClickLike.getTag();
        showLongToast("1".equals(likeType) ? "点赞成功" : "点赞取消");
        int likeRes = "1".equals(likeType) ? R.mipmap.rmsh_icon_zan_red : R.mipmap.rmsh_icon_zan_black;
        String newLikeTag = "1".equals(likeType) ? "2" : "1";
        mBtnClickLike.setImageResource(likeRes);
        mBtnClickLike.setTag(newLikeTag);
    }

    @Override
    public void onAddCommentsSuccess() {
        // After a new comment the paging restarts at START_PAGE, so the list reloads from its
        // first page.
        startPage = START_PAGE;
        mPresenter.requestCommentsDetails(startPage, mBundleData.getContentId(), VIDEO_PLAY_TYPE);
    }

    @Override
    public void onCommentLikeSuccess() {
        String likeType = mAccountComment.getLikeType();
        Integer likeCount = mAccountComment.getLikeCount();
        // For example, a count of 4 with type "1" becomes 5 with type "2", and a count of 5 with
        // type "2" goes back to 4 with type "1". The whole list is then redrawn.
        likeCount = "1".equals(likeType) ? ++likeCount : --likeCount;
        showLongToast("1".equals(likeType) ? "点赞成功" : "点赞取消");
        likeType = "1".equals(likeType) ? "2" : "1";
        mAccountComment.setLikeCount(likeCount);
        mAccountComment.setLikeType(likeType);
        mCommentAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCollectionSuccess(boolean isLike) {
        // Sets the state from the query without a toast: true gives the liked icon and tag "2", so
        // the next click sends "2"; false gives tag "1".
        String likeType = isLike ? "2" : "1";
        int collectionRes = isLike ? R.mipmap.rmsh_icon_like : R.mipmap.rmsh_icon_unlike;
        mBtnClickSc.setImageResource(collectionRes);
        mBtnClickSc.setTag(likeType);
    }


    @Override
    public void onCollectionSuccess() {
        // Flips like onLikeSuccess: a tag of "1" shows "收藏成功", the liked icon and tag "2"; a tag
        // of "2" shows the cancel toast, the other icon and tag "1".
        String collectionType = (String) mBtnClickSc.getTag();
        showLongToast("1".equals(collectionType) ? "收藏成功" : "取消收藏");
        int collectionRes = "1".equals(collectionType) ? R.mipmap.rmsh_icon_like : R.mipmap.rmsh_icon_unlike;
        String newCollectionTag = "1".equals(collectionType) ? "2" : "1";
        mBtnClickSc.setImageResource(collectionRes);
        mBtnClickSc.setTag(newCollectionTag);
    }

    @Override
    public void onAddReadCountSuccess() {
        mPresenter.requestContentDashboard(mBundleData.getContentId());
    }

    /**
     * Entry point for other screens: wraps the content id in a BundleData and starts this activity
     * with it.
     */
    public static void startRmShAvVideoDetailsActivity(Activity activity, String contentId) {
        BundleData bundleData = new BundleData();
        bundleData.setContentId(contentId);
        ActivityUtils.startActivity(activity, RmShAvVideoDetailsActivity.class, bundleData);
    }

    /**
     * Launch arguments; contentId is the only extra field, and every request on this screen uses
     * it.
     */
    public static class BundleData extends BaseBundleData {
        private String contentId;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }
    }
}
