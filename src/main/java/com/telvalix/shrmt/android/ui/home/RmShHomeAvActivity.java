/*
 * Shows a refreshable list of playable content items under a fixed title. Pages are requested at
 * startup and on every refresh or load-more, and each arriving page is appended after the loading
 * indicator is finished. Tapping an item's play icon records that item and bumps its read count;
 * the success callback then fetches its dashboard, whose read count is written into the text view
 * the adapter's current video keeps under tag_key_1. Pause and destroy are forwarded to the
 * adapter.
 */
package com.telvalix.shrmt.android.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.adapter.RmShHomeAvAdapter;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeTvRecyclerView;

import java.util.List;

public class RmShHomeAvActivity extends RmShBaseHomeActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RmShHomeTvRecyclerView mRecyclerView;

    private RmShHomeAvAdapter mRmShHomeAvAdapter;
    private Content lastOpenedContent;
    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {

        @Override
        public void onClickStartIcon(String url, Object... objects) {
            // The item is found by the position the adapter's current video reports, and kept
            // because onAddReadCountSuccess needs its id after the read-count request returns.
            lastOpenedContent = mRmShHomeAvAdapter.getListData().get(mRmShHomeAvAdapter.getRmShHomeAvVideo().getVideo().getPosition());
            mPresenter.requestAddReadCount(lastOpenedContent.getId());
        }
    };

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.TRANSPARENT;
    }

    @Override
    public void initView(Bundle mSavedInstanceState) {
        mTvTitle.setText("看电视");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRmShHomeAvAdapter = new RmShHomeAvAdapter(this, mXVideoAllCallBack);
        mRecyclerView.setAdapter(mRmShHomeAvAdapter);
        setOnRefreshListener(mSmartRefreshLayout);
    }

    @Override
    protected void initRequest() {
        mPresenter.requestMediaContentList(false, startPage);
    }

    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh) {
        // Refresh and load-more issue the same request; the isRefresh flag is not consulted here,
        // so which page comes back depends on the inherited startPage.
        mPresenter.requestMediaContentList(false, startPage);
    }

    @Override
    public void onAddReadCountSuccess() {
        mPresenter.requestContentDashboard(lastOpenedContent.getId());
    }

    @Override
    public void onContentListArrived(List<Content> listContent) {
        finishLoading(mSmartRefreshLayout, mRmShHomeAvAdapter);
        mRmShHomeAvAdapter.addListData(listContent);
    }

    /**
     * Item taps do nothing here; playback goes through the video callback instead.
     */
    @Override
    protected void onItemClick(View itemView, int position, Object item) {
    }

    @Override
    public void onContentDashboardArrived(Content content) {
        if (content == null) {
            return;
        }
        // Skipped when the list is empty, since there is then no current video whose tagged text
        // view could be updated.
        if (!CollectionUtils.isEmpty(mRmShHomeAvAdapter.getListData())) {
            TextView tv_read_count = (TextView) mRmShHomeAvAdapter.getRmShHomeAvVideo().getTag(R.id.tag_key_1);
            tv_read_count.setText(String.valueOf(content.getReadCount()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_home_tv;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRmShHomeAvAdapter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRmShHomeAvAdapter.onDestroy();
    }
}
