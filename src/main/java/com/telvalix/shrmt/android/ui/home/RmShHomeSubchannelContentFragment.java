/*
 * Shows one sub-channel's content list as a pager page, with inline video rows. newInstance stores
 * the channel and pager position. Only position 0 loads in initPresenter; other pages load through
 * initRequest or an outside call to requestContentList. Opening a row or playing a video sets
 * lastOpenedContent, which leads to a dashboard request, and onContentDashboardArrived then writes
 * the new counts either into the playing video row's views or into matching list items, chosen by
 * isVideo. Playback pauses when the page is hidden, paused or sent a "PAUSE_VIDEO_KEY" event.
 */
package com.telvalix.shrmt.android.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.adapter.RmShHomeContentAdapter;
import com.telvalix.shrmt.android.utils.MyHistoryUtils;

import java.util.List;

public class RmShHomeSubchannelContentFragment extends RmShBaseHomeFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout  mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RmShHomeContentAdapter mAdapter;
    protected Content lastOpenedContent;
    /**
     * Set when a video plays and cleared when a row is opened, so a dashboard result updates the
     * video row's tag views only after a play.
     */
    private boolean isVideo;

    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack(){
        /**
         * 点击播放时回调
         */
        @Override
        public void onClickStartIcon(String url, Object... objects) {
            // Set before the read-count request, so the later dashboard result goes to the video
            // row's views.
            isVideo = true;
            lastOpenedContent = mAdapter.getListData().get(mAdapter.getAvListVideo().getVideo().getPosition());
            // On success onAddReadCountSuccess requests the dashboard for this same content.
            mPresenter.requestAddReadCount(lastOpenedContent.getId());
        }
    };

    public static RmShHomeSubchannelContentFragment newInstance(Channel channel, int position) {
        RmShHomeSubchannelContentFragment fragment = new RmShHomeSubchannelContentFragment();
        Bundle bundle = new Bundle();
        // The channel and position go into the arguments, so they survive re-creation of the
        // fragment.
        bundle.putSerializable("BASE_BUNDLE_DATA",new BundleData(channel,position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 不可见时暂停播放
        if (!isVisibleToUser && isVisibleToUsers){
            mAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on return from the web view: one dashboard request, then the field is cleared.
        if (lastOpenedContent != null){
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

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mAdapter = new RmShHomeContentAdapter(getActivity(),mXVideoAllCallBack);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        setOnRefreshListener(mSmartRefreshLayout);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Only the first pager page loads here; other pages load in initRequest, or when
        // RmShHomeSubchannelListActivity calls requestContentList for its selected tab.
        if (mBundleData.getPosition() == 0){
            requestContentList();
        }
    }

    @Override
    public void initRequest() {
        super.initRequest();
        requestContentList();
    }

    @Override
    public void initLiveEventBus() {
        // Any post on "PAUSE_VIDEO_KEY" pauses this fragment's video.
        LiveEventBusUtils.registerLiveEventBus("PAUSE_VIDEO_KEY", liveEventBusData -> mAdapter.onPause());
    }

    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh) {
        requestContentList();
    }

    @Override
    protected void onItemClick(View view, int position, Object data) {
        Content content = (Content) data;
        // A row with a blank URL does nothing when clicked.
        if (StringUtils.isNotBlank(content.getUrl())){
            WebViewActivityUtils.startWebViewActivity(mActivity, WebBundleData.create(content,"2"));
            MyHistoryUtils.addHistory(content, "content");
            lastOpenedContent = content;
            // Cleared so that the dashboard result updates list items and not the video row's
            // views.
            isVideo = false;
        }
    }

    public void requestContentList(){
        // Skipped while mPresenter is still null, for example when the hosting activity calls this
        // early.
        if (mPresenter != null){
            mPresenter.requestSubContentList(mBundleData.getChannel().getId(), startPage);
        }
    }

    @Override
    public void onContentListArrived(final List<Content> contentList) {
        finishLoading(mSmartRefreshLayout,mAdapter);
        mAdapter.addListData(contentList);
    }

    @Override
    public void onAddReadCountSuccess() {
        // Uses the same one-shot pattern as onResume: whichever runs first sends the request, and
        // the other finds null.
        if (lastOpenedContent != null){
            mPresenter.requestContentDashboard(lastOpenedContent.getId());
            lastOpenedContent = null;
        }
    }

    @Override
    public void onContentDashboardArrived(Content content) {
        // Nothing happens for a null result or an empty list.
        if (content == null || CollectionUtils.isEmpty(mAdapter.getListData())){
            return;
        }

        if (isVideo){
            // The read and comment count views hang as tags on the adapter's current video view
            // under tag_key_1 and tag_key_2.
            TextView tvReadCount = (TextView) mAdapter.getAvListVideo().getTag(R.id.tag_key_1);
            TextView tvCommentCount = (TextView) mAdapter.getAvListVideo().getTag(R.id.tag_key_2);
            tvReadCount.setText(String.valueOf(content.getReadCount()));
            tvCommentCount.setText(String.valueOf(content.getCommentCount()));
        }else {
            // Scans every row and updates each one whose id matches, so duplicate rows all get the
            // new counts and each is redrawn by notifyItemChanged.
            for (int i = 0; i < mAdapter.getItemCount(); ++i){
                Content itemContent = mAdapter.getListData().get(i);
                if (StringUtils.equals(itemContent.getId(),content.getId())){
                    itemContent.setCommentCount(content.getCommentCount());
                    itemContent.setReadCount(content.getReadCount());
                    itemContent.setShareCount(content.getShareCount());
                    itemContent.setGoodCount(content.getGoodCount());
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_home_subchannel_content;
    }
}
