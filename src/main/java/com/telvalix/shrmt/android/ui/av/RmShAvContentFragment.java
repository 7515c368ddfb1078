/*
 * Shows one channel's audio and video items in a refreshable list and requests pages of content
 * from RmShAvPresenter. Video rows can play inline, and tapping a row opens either the audio
 * screen or the video details screen. Likes go through the presenter, and onLikeSuccess updates
 * the remembered row in place. The field lastOpenedContent marks the item whose counters must be
 * reloaded. It is consumed once by onResume or onAddReadCountSuccess, which request the dashboard.
 * The dashboard reply is applied only while isDetailsVideo is true. Inline playback is stopped
 * when the page is hidden, paused or receives the PAUSE_VIDEO_KEY event.
 */
package com.telvalix.shrmt.android.ui.av;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.android.base.BaseRefreshFragment;
import com.telvalix.common.config.Config;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;
import com.telvalix.common.entity.ContentResource;
import com.telvalix.common.entity.Video;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.common.widget.view.XSmartRefreshLayoutNew;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.widget.AvListVideo;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.utils.MyHistoryUtils;

import java.util.List;

public class RmShAvContentFragment extends BaseRefreshFragment implements IRmShAvView {

    /**
     * The channel travels inside a serializable BundleData in the arguments, and initData reads it
     * back through getBundleData. This keeps the channel available when the framework recreates
     * the fragment.
     */
    public static RmShAvContentFragment newInstance(Channel item) {
        Bundle args = new Bundle();
        RmShAvContentFragment mFragment = new RmShAvContentFragment();
        BundleData bundleData = new BundleData(item);
        args.putSerializable("BASE_BUNDLE_DATA", bundleData); //传值
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Leaving this pager page stops any inline video so that two pages cannot play at once.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopPlaying();
        }
    }

    public static class BundleData extends BaseBundleData {
        private Channel channel;

        BundleData(Channel channel) {
            this.channel = channel;
        }

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }
    }

    @BindView(R.id.xSmartRefreshLayout)
    XSmartRefreshLayoutNew mSmartRefreshLayout;

    /**
     * Created in initPresenter, so any callback that uses it must come after that point.
     */
    protected RmShAvPresenter mPresenter;
    protected BundleData mBundleData;
    protected RecyclerViewAdapter mAdapter;
    /**
     * Holds the item whose read, comment, share and like counts should be fetched again. It is
     * cleared as soon as the dashboard request is sent, so each opening triggers at most one
     * refresh.
     */
    protected Content lastOpenedContent;
    protected AvListVideo mAvListVideo;
    /**
     * Set to true when the details screen is opened and to false when inline playback starts.
     * onContentDashboardArrived only applies counts while it is true.
     */
    private boolean isDetailsVideo;
    /**
     * The row view from the like button's tag_key_1. onLikeSuccess looks up the icon and count
     * views inside it.
     */
    private View mItemView;
    /** The item whose like awaits its answer: a later play or opening leaves it. */
    private Content likedContent;

    @Override
    public void initData() {
        super.initData();
        // This must run before initPresenter, which reads the channel id from mBundleData.
        mBundleData = getBundleData();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mAdapter = new RecyclerViewAdapter(getActivity());
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mSmartRefreshLayout.getEmptyRecyclerView().setAdapter(mAdapter);

        // Refresh and load-more gestures are routed to onRefreshLoadMore through the base class.
        setOnRefreshListener(mSmartRefreshLayout);
    }

    @Override
    public void initRequest() {
    }

    @Override
    protected void initPresenter() {
        // The first page is requested as soon as the presenter exists, which is why initRequest is
        // left empty.
        mPresenter = new RmShAvPresenter(this);
        mPresenter.requestContentList(mBundleData.getChannel().getId(), startPage);
    }

    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh) {
        // Refresh and load-more send the same request and differ only by the current startPage.
        mPresenter.requestContentList(mBundleData.getChannel().getId(), startPage);
    }

    @Override
    protected void onItemClick(View view, int position, Object item) {

        // The like button's tags, set in bindDefaultContent, supply both the Content and its row
        // view. The current likeType is sent so the presenter can tell a like from a cancel.
        if (view.getId() == R.id.btn_click_like) {

            mItemView = (View) view.getTag(R.id.tag_key_1);
            likedContent = (Content) view.getTag();
            mPresenter.requestLikeCancelArticle(likedContent.getId(), likedContent.getLikeType(), "2");

        } else if (view.getId() == R.id.btn_click_share) {

            Content content = (Content) item;
            ShareModel.newInstance(getActivity()).shareUrl(content, "2");

        } else {
            Content content = (Content) item;
            // Display type 8 marks audio, which opens the radio screen. Every other type is
            // treated as video: it opens the details screen, is added to history under "video",
            // and is remembered for the count refresh in onResume.
            if (content.getDisplayType() == 8) {//判断是否是音频
                RmShAvRadioActivity.startRmShHomeRadioActivity(getActivity(), content);
            } else {//视频
                RmShAvVideoDetailsActivity.startRmShAvVideoDetailsActivity(getActivity(), content.getContentId());
                MyHistoryUtils.addHistory(content, "video");
                lastOpenedContent = content;
                isDetailsVideo = true;
            }
        }
    }

    @Override
    public void initLiveEventBus() {
        // Any publisher of PAUSE_VIDEO_KEY can halt this page's inline player, whatever data it
        // sends.
        LiveEventBusUtils.registerLiveEventBus("PAUSE_VIDEO_KEY", new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData liveEventBusData) {
                stopPlaying();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When returning from the details screen, the counters of the opened item are requested
        // once, and the reference is then cleared to avoid repeat requests.
        if (lastOpenedContent != null) {
            mPresenter.requestContentDashboard(lastOpenedContent.getId());
            lastOpenedContent = null;
        }
    }

    @Override
    public void onContentListArrived(List<Content> data) {
        // Loading indicators are finished before the new page is added to the adapter.
        finishLoading(mSmartRefreshLayout, mAdapter);
        mAdapter.addListData(data);
    }

    @Override
    public void onContentDashboardArrived(Content content) {
        // The reply is ignored when it is null, when the list is empty, or when the last opening
        // was inline playback. Every row with the same id gets the four counters. For example, a
        // reply with commentCount 12 for id "a" updates the row with id "a" and redraws only that
        // position.
        if (content != null && !CollectionUtils.isEmpty(mAdapter.getListData()) && isDetailsVideo) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                Content mContent = mAdapter.getListData().get(i);
                if (StringUtils.equals(mContent.getId(), content.getId())) {
                    mContent.setCommentCount(content.getCommentCount());
                    mContent.setReadCount(content.getReadCount());
                    mContent.setShareCount(content.getShareCount());
                    mContent.setGoodCount(content.getGoodCount());
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onLikeSuccess() {
        // likeType "1" means the item was not liked, so this success was a like. The icon turns
        // red, the count rises by one and the type flips to "2". For example, type "1" with 5
        // likes becomes "2" with 6 likes. Type "2" with 1 like becomes "1" with 0 likes, which
        // hides the count.
        String likeType = likedContent.getLikeType();
        showLongToast("1".equals(likeType) ? "点赞成功" : "点赞取消");

        int drawable = ("1".equals(likeType) ? R.drawable.rmsh_icon_zan_red : R.drawable.rmsh_icon_zan_gray);
        int color = ("1".equals(likeType) ? R.color.color_text_9F1528 : R.color.color_text_A3A5A9);
        Integer goodCount = ("1".equals(likeType) ? likedContent.getGoodCount() + 1 : likedContent.getGoodCount() - 1);
        likeType = ("1".equals(likeType) ? "2" : "1");

        ImageButton mClEvaluation = mItemView.findViewById(R.id.btn_click_like);
        TextView mTvLikeCount = mItemView.findViewById(R.id.tv_like_count);
        mTvLikeCount.setVisibility(goodCount > 0 ? View.VISIBLE : View.INVISIBLE);

        mTvLikeCount.setText(String.valueOf(goodCount));
        mClEvaluation.setImageResource(drawable);
        mTvLikeCount.setTextColor(getResources().getColor(color));

        // The new count and type are written back into the list item, so a later rebind and the
        // next like request both see the toggled state.
        likedContent.setGoodCount(goodCount);
        likedContent.setLikeType(likeType);

    }

    @Override
    public void onAddReadCountSuccess() {
        // Inline playback start sets lastOpenedContent and sends a read-count request. Once that
        // succeeds, the dashboard is requested and the reference is cleared.
        if (lastOpenedContent != null) {
            mPresenter.requestContentDashboard(lastOpenedContent.getId());
            lastOpenedContent = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops inline playback whenever the host is paused, for example when the details screen
        // is opened.
        stopPlaying();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_home_channel_content;
    }

    /**
     * Picks each row's layout from the item's displayType: 8 inflates the audio layout and any
     * other value inflates the video layout. getLayoutId returns 0 because onCreateViewHolder
     * inflates the layouts itself.
     */
    private class RecyclerViewAdapter extends BaseRecyclerAdapter<Content> {

        private RecyclerViewAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            return mListData.get(position).getDisplayType();
        }

        @Override
        public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 8) {
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_av_video, parent, false));
            } else {
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_home_channel_content_yinpin, parent, false));
            }
        }

        @Override
        public void bindViewHolder(BaseRecyclerHolder holder, int position) {
            if (getItemViewType(position) != 8) {
                bindDefaultContent(holder, position);
            } else {
                bindYinpinContent(holder, position);
            }

        }

        /**
         * Audio rows show only a title and a large image. The default large logo is used both as
         * the fallback and when no title image exists.
         */
        private void bindYinpinContent(BaseRecyclerHolder holder, int position) {
            Content content = mListData.get(position);
            TextView mTvTitle = holder.getView(R.id.tv_title);
            mTvTitle.setText(content.getTitle());

            ImageView mIvDaTu = holder.getView(R.id.iv_da_tu);
            if (StringUtils.isNotBlank(content.getTitleImageUrl())) {
                setImageResource(mIvDaTu, content.getTitleImageUrl(), Config.getDefaultLargeLogoId());
            } else {
                // Without a title image the default logo replaces what the recycled holder showed.
                setImageResource(mIvDaTu, null, Config.getDefaultLargeLogoId());
            }

        }

        /**
         * Builds a Video from the first resource URL. The cover is the title image, or else a
         * frame of that video. For example, "a.mp4" gives a cover of "a.mp4?vframe/png/offset/1".
         * With no resources and no title image, both URLs stay null.
         */
        private void bindDefaultContent(BaseRecyclerHolder holder, int position) {

            Content content = mListData.get(position);
            List<ContentResource> videoList = content.getVideoList();
            Video video = new Video();

            String titleImageUrl = content.getTitleImageUrl();
            AvListVideo avListVideo = holder.getView(R.id.avListVideo);

            if (!CollectionUtils.isEmpty(videoList)) {
                video.setVideoUrl(videoList.get(0).getUrl());
            }

            if (TextUtils.isEmpty(titleImageUrl)) {
                // no cover image: use a frame of the video as cover
                if (!CollectionUtils.isEmpty(videoList)) {
                    video.setVideoImgUrl(String.format("%s?vframe/png/offset/1", videoList.get(0).getUrl()));
                }
            } else {
                video.setVideoImgUrl(titleImageUrl);
            }

            // The position stored in the Video lets onClickStartIcon map a started player back to
            // its list item through getVideo().getPosition().
            video.setPosition(position);
            video.setTAG(TAG);

            avListVideo.setParameter(TAG, position, video.getVideoImgUrl(), video.getVideoUrl());
            avListVideo.setTag(video);
            avListVideo.setVideoAllCallBack(mXVideoAllCallBack);

            TextView mTvTitle = holder.getView(R.id.tv_title);
            mTvTitle.setText(content.getTitle());

            TextView mTvTime = holder.getView(R.id.tv_time);
            mTvTime.setText(content.getDisplayDate());

            TextView mTvLikeCount = holder.getView(R.id.tv_like_count);
            mTvLikeCount.setText(String.valueOf(content.getGoodCount()));
            // INVISIBLE rather than GONE keeps the row layout fixed when there are zero likes.
            if (content.getGoodCount() > 0) {
                mTvLikeCount.setVisibility(View.VISIBLE);
            } else {
                mTvLikeCount.setVisibility(View.INVISIBLE);
            }

            //分享
            ImageButton mBtnClickShare = holder.getView(R.id.btn_click_share);
            // The share button carries the position, while the like button carries the Content and
            // its row view under tag_key_1. onItemClick and onLikeSuccess read these tags back.
            mBtnClickShare.setTag(position);
            mBtnClickShare.setOnClickListener(mOnClickListener);

            ImageButton mBtnClickLike = holder.getView(R.id.btn_click_like);
            mBtnClickLike.setTag(content);
            mBtnClickLike.setOnClickListener(mOnClickListener);
            mBtnClickLike.setTag(R.id.tag_key_1, holder.getItemView());

            // Gray means not yet liked ("1") and red means liked. This matches the toggle in
            // onLikeSuccess.
            if ("1".equals(content.getLikeType())) {
                mBtnClickLike.setImageResource(R.drawable.rmsh_icon_zan_gray);
                mTvLikeCount.setTextColor(context.getResources().getColor(R.color.color_text_A3A5A9));
            } else {
                mBtnClickLike.setImageResource(R.drawable.rmsh_icon_zan_red);
                mTvLikeCount.setTextColor(context.getResources().getColor(R.color.color_text_9F1528));
            }
        }

        @Override
        public int getLayoutId() {
            return 0;
        }

        private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {
            @Override
            public void onClickStartIcon(String url, Object... obj) {
                // The player itself is expected as the second argument. Other calls are ignored. A
                // start remembers the player for stopPlaying, marks the opening as inline, and
                // requests a read count for the matching item.
                if (obj != null && obj.length > 1 && obj[1] instanceof AvListVideo) {
                    mAvListVideo = (AvListVideo) obj[1];
                    isDetailsVideo = false;
                    lastOpenedContent = mListData.get(mAvListVideo.getVideo().getPosition());
                    mPresenter.requestAddReadCount(lastOpenedContent.getId());
                }

            }
        };

    }

    /**
     * Does nothing until some inline video has been started.
     */
    public void stopPlaying() {
        if (mAvListVideo != null) {
            mAvListVideo.stopPlaying();
        }
    }
}
