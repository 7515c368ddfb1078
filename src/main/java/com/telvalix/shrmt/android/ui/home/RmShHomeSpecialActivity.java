/*
 * Shows a topic page: a header image and expandable intro text taken from the launch bundle, above
 * a list of content rows that the presenter fetches page by page. startRmShHomeSpecialActivity
 * packs the bundle that initView and requestContentList read back. Tapping a row opens it in a web
 * view and records it in history. Starting a video asks the presenter to add a read count. Both
 * paths store lastOpenedContent, which onResume turns into one dashboard request before clearing
 * it.
 */
package com.telvalix.shrmt.android.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.common.widget.ExpandableTextView;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.adapter.RmShHomeContentAdapter;
import com.telvalix.shrmt.android.utils.MyHistoryUtils;
import com.telvalix.traffic.TrafficUtils;

import java.util.List;

public class RmShHomeSpecialActivity extends RmShBaseHomeActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.xSmartRefreshLayout)
    XSmartRefreshLayout mXSmartRefreshLayout;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_content)
    ExpandableTextView mTvContent;
    private RmShHomeContentAdapter mRmShHomeContentAdapter;
    /**
     * Content last opened or played; onResume requests its dashboard once and then sets it to
     * null, so a later resume does not repeat the request.
     */
    protected Content lastOpenedContent;

    /**
     * Passed into the adapter; it finds the playing row through the position held by the adapter's
     * current video.
     */
    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack(){
        /**
         * 点击播放时回调
         */
        @Override
        public void onClickStartIcon(String url, Object... objects) {
            // The video position indexes the adapter's list data, so both must follow the same row
            // order.
            lastOpenedContent = mRmShHomeContentAdapter.getListData().get(mRmShHomeContentAdapter.getAvListVideo().getVideo().getPosition());
            mPresenter.requestAddReadCount(lastOpenedContent.getId());
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        if (lastOpenedContent != null){
            mPresenter.requestContentDashboard(lastOpenedContent.getId());
            lastOpenedContent = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops inline playback in the adapter when the activity leaves the foreground.
        mRmShHomeContentAdapter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRmShHomeContentAdapter.onDestroy();
    }

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.TRANSPARENT;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        HomeBundleData homeBundleData = getBundleData();
        // The placeholder drawable shows until the header image has loaded.
        GlideUtils.loadImageWithPlaceholder(thisActivity,homeBundleData.getImgUrl(), R.drawable.shape_placeholder_bitmap_1,mIvTitle);
        mTvContent.setText(homeBundleData.getContent());

        // The adapter gets the video callback so that play taps reach mXVideoAllCallBack.
        mRmShHomeContentAdapter = new RmShHomeContentAdapter(this,mXVideoAllCallBack);
        mXSmartRefreshLayout.getEmptyRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mXSmartRefreshLayout.getEmptyRecyclerView().setAdapter(mRmShHomeContentAdapter);
        mRmShHomeContentAdapter.setOnItemClickListener(mOnItemClickListener);

        // Both refresh layouts get the same listener, so a pull on either one ends in
        // onRefreshLoadMore and another requestContentList.
        setOnRefreshListener(mSmartRefreshLayout);
        setOnRefreshListener(mXSmartRefreshLayout);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The first page is requested as soon as the presenter is ready.
        requestContentList();
    }

    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh) {
        // Refresh and load-more both use one request; startPage, kept by the base class, decides
        // which page comes back.
        requestContentList();
    }

    @Override
    protected void onItemClick(View view, int position, Object data) {
        Content content = (Content) data;
        // The traffic screen name is the fixed path prefix followed by the row title, sent with
        // the row URL.
        TrafficUtils.screen("首页/专题/" + content.getTitle(),content.getUrl());

        WebViewActivityUtils.startWebViewActivity(this, WebBundleData.create(content,"2"));
        MyHistoryUtils.addHistory(content, "content");
        lastOpenedContent = content;
    }

    public void requestContentList() {
        HomeBundleData homeBundleData = getBundleData();
        // Asks for the list of the topic id from the bundle, with type "4" and the current
        // startPage.
        mPresenter.requestContentList(homeBundleData.getId(),"4",startPage);
    }

    @Override
    public void onContentListArrived(final List<Content> contentList) {
        // Loading state ends before the rows are added; addListData appends, so successive pages
        // build up in the list.
        finishLoading(mSmartRefreshLayout,mRmShHomeContentAdapter);
        mRmShHomeContentAdapter.addListData(contentList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_home_special;
    }

    /**
     * Packs the intro text, id and image URL into the bundle that initView reads back.
     */
    public static void startRmShHomeSpecialActivity(Activity activity, String id, String content, String imgUrl){
        HomeBundleData homeBundleData = new HomeBundleData();
        homeBundleData.setContent(content);
        homeBundleData.setId(id);
        homeBundleData.setImgUrl(imgUrl);
        ActivityUtils.startActivity(activity,RmShHomeSpecialActivity.class, homeBundleData);
    }
}
