/*
 * Shows one channel's content feed in a refreshable list. A refresh fetches banners and then, from
 * the banner callback, the content page, so a banner row can head the first page; load-more
 * fetches the next content page directly. Taps open a screen chosen by display type and record
 * history, while inline play bumps the read count; both lead to a dashboard fetch whose counters
 * update either the playing video's tagged text views or every matching row. A like request is
 * sent for one tapped item, and its answer flips that item's like state and count in place.
 */
package com.telvalix.shrmt.android.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.common.widget.view.XSmartRefreshLayoutNew;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.RmShAvVideoDetailsActivity;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.adapter.RmShHomeContentAdapter;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.utils.MyHistoryUtils;
import com.telvalix.traffic.TrafficUtils;

import java.util.List;

public class RmShHomeContentFragment extends RmShBaseHomeFragment {

    @BindView(R.id.xSmartRefreshLayout)
    XSmartRefreshLayoutNew mSmartRefreshLayout;
    private RmShHomeContentAdapter mAdapter;
    /**
     * Synthetic banner row for the current refresh; null when no banners came or the channel is
     * not named "首页". Reset on each banner arrival so an old banner never reappears.
     */
    private Content contentBanner;
    /**
     * Item whose counters are refreshed next, either after its read count is bumped or on the next
     * resume; cleared once its dashboard is requested so the fetch happens once.
     */
    protected Content lastOpenedContent;
    /** The row whose like awaits its answer. */
    private View mItemView;
    /** The item whose like awaits its answer: a later tap or play leaves it. */
    private Content likedContent;

    /**
     * Chooses how onContentDashboardArrived applies counters: true after inline play, false after
     * a tap that opened a screen.
     */
    private boolean isVideo;

    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {
        @Override
        public void onClickStartIcon(String url, Object... objects) {
            isVideo = true;
            // The played item is found by the position the adapter's current video reports;
            // onAddReadCountSuccess then fetches its dashboard using this field.
            lastOpenedContent = mAdapter.getListData().get(mAdapter.getAvListVideo().getVideo().getPosition());
            mPresenter.requestAddReadCount(lastOpenedContent.getId());
        }
    };

    public static RmShHomeContentFragment newInstance(Channel channel, int position) {
        RmShHomeContentFragment fragment = new RmShHomeContentFragment();
        Bundle bundle = new Bundle();
        // The channel and position go in the arguments, so they survive when the fragment is
        // recreated.
        bundle.putSerializable("BASE_BUNDLE_DATA", new BundleData(channel, position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from a screen opened by a tap, the item's fresh counters are fetched
        // once; with isVideo false they are copied into the matching rows.
        if (lastOpenedContent != null) {
            mPresenter.requestContentDashboard(lastOpenedContent.getId());
            lastOpenedContent = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdapter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.onDestroy();
    }

    public Channel getChannel() {
        return mBundleData == null ? null : mBundleData.getChannel();
    }

    @Override
    public void initView(View rootView, Bundle mSavedInstanceState) {
        mAdapter = new RmShHomeContentAdapter(getActivity(), mXVideoAllCallBack);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mSmartRefreshLayout.getEmptyRecyclerView().setAdapter(mAdapter);
        setOnRefreshListener(mSmartRefreshLayout);
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Only banners are requested here; the content page follows from onBannerListArrived,
        // keeping banners ahead of the first page.
        mPresenter.requestBannerList();
    }

    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh) {
        // Refresh restarts the banner-then-content chain; load-more skips banners.
        if (isRefresh) {
            mPresenter.requestBannerList();
        } else {
            requestContentList();
        }
    }

    @Override
    protected void onItemClick(View itemView, int position, Object item) {
        Content mContent = (Content) item;
        // Types 4 and 40 are handled alike: the clicked child view selects like, share, or opening
        // the video detail screen.
        if (mContent.getDisplayType() == 4 || mContent.getDisplayType() == 40) {
            if (itemView.getId() == R.id.btn_click_like) {
                // The row view is read from the button's tag_key_1 so onLikeSuccess can later find
                // the icon and count inside it.
                mItemView = (View) itemView.getTag(R.id.tag_key_1);
                // 点赞(1)取消点赞(2)
                likedContent = mContent;
                mPresenter.requestLikeCancelArticle(mContent.getId(), mContent.getLikeType(), "2");
                // Returns before the shared code below, so lastOpenedContent and isVideo keep
                // their values.
                return;
            } else if (itemView.getId() == R.id.btn_click_share) {
                ShareModel.newInstance(mActivity).shareUrl(mContent);
                return;
            } else {
                // Opening the detail screen falls through to the shared code below, marking the
                // item for a refresh on resume.
                RmShAvVideoDetailsActivity.startRmShAvVideoDetailsActivity(getActivity(), mContent.getId());
                MyHistoryUtils.addHistory(mContent, "video");
            }
        } else if (mContent.getDisplayType() == 5) {
            RmShHomeSpecialActivity.startRmShHomeSpecialActivity(mActivity, mContent.getId(), mContent.getContent(), mContent.getTitleImageUrl());
            MyHistoryUtils.addHistory(mContent, "video");
            // 神策
            TrafficUtils.screen("首页" + "/" + mContent.getChannelName() + "/" + mContent.getTitle());
        } else if (mContent.getDisplayType() == 6) {
            //图集类型
            RmShPictureDetailsActivity.startRmShPictureDetailsActivity(mActivity, mContent.getId());
            MyHistoryUtils.addHistory(mContent, "images");
            // 神策
            TrafficUtils.screen("首页" + "/" + mContent.getChannelName() + "/" + mContent.getTitle());
        } else if (mContent.getDisplayType() == 9) {
            //文章
            WebViewActivityUtils.startWebViewActivity(getActivity(), WebBundleData.create(mContent, "2"), false);
            MyHistoryUtils.addHistory(mContent, "content");
            // 神策
            TrafficUtils.screen("首页" + "/" + mContent.getChannelName() + "/" + mContent.getTitle(), mContent.getUrl());
        } else if (StringUtils.isNotBlank(mContent.getUrl())) {
            // Reached only for other types with a non-blank URL; with a blank URL nothing opens,
            // yet the item is still marked below.
            WebViewActivityUtils.startWebViewActivity(getActivity(), WebBundleData.create(mContent, "2"));
            MyHistoryUtils.addHistory(mContent, "content");
            // 神策
            TrafficUtils.screen("首页" + "/" + mContent.getChannelName() + "/" + mContent.getTitle(), mContent.getUrl());
        }
        // Every path that gets here marks the tapped item and clears isVideo, so the next resume
        // updates its row rather than the playing video's views.
        lastOpenedContent = mContent;
        isVideo = false;
    }

    @Override
    public void initLiveEventBus() {
        // A PAUSE_VIDEO_KEY event pauses the adapter, the same as when the fragment itself pauses.
        LiveEventBusUtils.registerLiveEventBus("PAUSE_VIDEO_KEY", data -> {
            mAdapter.onPause();
        });
    }

    public void requestContentList() {
        // A page asked before its view exists (the home page's channels came first) loads itself
        // when it first shows, through initRequest.
        if (mPresenter != null) {
            // Asks for the page numbered by startPage; the bundle data and its channel must be
            // present here.
            mPresenter.requestContentList(mBundleData.getChannel().getId(), startPage);
        }
    }

    @Override
    public void onContentListArrived(List<Content> listContent) {
        finishLoading(mSmartRefreshLayout, mAdapter);
        //加载列表内容
        if (startPage == START_PAGE && contentBanner != null) listContent.add(0, contentBanner);
        // On the first page with a banner row, a page of 10 reaches the adapter as 11 items with
        // the banner at index 0; later pages pass through unchanged, and the insert changes the
        // received list itself.
        mAdapter.addListData(listContent);
    }

    @Override
    public void onBannerListArrived(List<Content> listBanner) {
        contentBanner = null;
        if (CollectionUtils.isNotEmpty(listBanner)) {
            Content bannerContent = new Content();
            // Type 100 and the child list carry all banners in a single row item.
            bannerContent.setDisplayType(100);
            bannerContent.setListChildContent(listBanner);
            //加载头部Banner栏，只有"首页"才显示Banner轮播图
            if (mBundleData.getChannel().getName().equals("首页")) {
                contentBanner = bannerContent;
            }
        }
        //接口请求的顺序要保证
        requestContentList();
    }

    @Override
    public void onAddReadCountSuccess() {
        // The field is cleared after the request, so a repeated success, or the next resume, asks
        // for nothing more.
        if (lastOpenedContent != null) {
            mPresenter.requestContentDashboard(lastOpenedContent.getId());
            lastOpenedContent = null;
        }
    }

    @Override
    public void onContentDashboardArrived(Content content) {
        if (content == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(mAdapter.getListData())) {
            // After inline play, read and comment counts go straight into the text views tagged on
            // the adapter's current video, without touching the list data.
            if (isVideo) {
                TextView tv_read_count = (TextView) mAdapter.getAvListVideo().getTag(R.id.tag_key_1);
                TextView tv_comment_count = (TextView) mAdapter.getAvListVideo().getTag(R.id.tag_key_2);
                tv_read_count.setText(String.valueOf(content.getReadCount()));
                tv_comment_count.setText(String.valueOf(content.getCommentCount()));
            } else {
                // Otherwise every row whose id matches gets four counters copied and is redrawn;
                // rows with other ids stay as they are.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    Content itemContent = mAdapter.getListData().get(i);
                    if (StringUtils.equals(itemContent.getId(), content.getId())) {
                        itemContent.setCommentCount(content.getCommentCount());
                        itemContent.setReadCount(content.getReadCount());
                        itemContent.setShareCount(content.getShareCount());
                        itemContent.setGoodCount(content.getGoodCount());
                        mAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onLikeSuccess() {
        // 点赞(1)取消点赞(2)
        String likeType = likedContent.getLikeType();
        // The like type sent with the request decides the direction. Worked case: "1" with 5 likes
        // toasts success, shows a blue icon and 6, and stores "2"; "2" with 1 like drops to 0,
        // hides the count and stores "1".
        boolean isLike = StringUtils.equals(likeType, "1");
        showLongToast(isLike ? "点赞成功" : "点赞取消");
        int resource = isLike ? R.drawable.common_icon_zan_blue_1 : R.drawable.common_icon_zan_gray_2;
        int color = getResources().getColor(R.color.color_bg_999999);
        Integer goodCount = likedContent.getGoodCount();
        Integer goodCountNew = isLike ? ++goodCount : --goodCount;
        String likeTypeNew = isLike ? "2" : "1";
        // Both views are looked up inside the row saved when the like was tapped.
        ImageButton btn_click_like = mItemView.findViewById(R.id.btn_click_like);
        TextView tv_like_count = mItemView.findViewById(R.id.tv_like_count);
        tv_like_count.setVisibility(goodCountNew > 0 ? View.VISIBLE : View.INVISIBLE);
        tv_like_count.setText(String.valueOf(goodCountNew));
        btn_click_like.setImageResource(resource);
        tv_like_count.setTextColor(color);
        // Writing back lets the next tap send the opposite like type and a rebinding show the new
        // count.
        likedContent.setGoodCount(goodCountNew);
        likedContent.setLikeType(likeTypeNew);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_home_channel_content;
    }
}
