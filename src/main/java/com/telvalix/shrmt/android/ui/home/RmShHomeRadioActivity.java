/*
 * Shows a paged, refreshable list of audio items above a media player that shares the list's
 * adapter. The presenter's audio media request fills the list, and pull-to-refresh resets the
 * player and empties the list first. When the player's current item or state changes,
 * onPlayingChanged shows that item's title and summary and lets the adapter mark it. The first
 * page loaded into an empty list shows item 0 as not playing.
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
import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.adapter.RmShHomeRadioAdapter;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeMediaPlayer;

import java.util.List;

/**
 * 更多广播
 */
public class RmShHomeRadioActivity extends RmShBaseHomeActivity implements RmShHomeMediaPlayer.PlayerListener {
    @BindView(R.id.homeMediaPlayer)
    RmShHomeMediaPlayer mPlayer;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * The same adapter instance is handed to the player, so list and player index the same data.
     */
    private RmShHomeRadioAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RmShHomeRadioAdapter(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mAdapter);
        // The base class routes refresh and load-more from this layout to onRefreshLoadMore.
        this.setOnRefreshListener(mSmartRefreshLayout);
        mPlayer.setAdapter(mAdapter);
        mPlayer.setPlayerListener(this);
        // The header text stays empty until the first page arrives.
        mTvTitle.setText("");
        mTvContent.setText("");
    }

    @Override
    protected void initRequest() {
        // startPage comes from the base class; true selects the audio list.
        mPresenter.requestMediaContentList(true, startPage);
    }

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.TRANSPARENT;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return true;
    }

    @Override
    protected void onItemClick(View view, int pos, Object data) {
        // A tap only moves the player to that position; the header updates through
        // onPlayingChanged.
        mPlayer.setPlayPosition(pos);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        mPlayer.pausePlay();
    }

    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshlayout, boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets the player and clears the list before requesting, so the arriving
            // page finds an empty list and shows item 0 again.
            mPlayer.initialState();
            mAdapter.clearList();
        }
        mPresenter.requestMediaContentList(true, startPage);
    }

    @Override
    public void onPlayingChanged(int position, boolean isPlaying){
        List<Content> mDatas = mAdapter.getListData();
        // An out-of-range position leaves the header text as it is, but the adapter is still
        // notified.
        if (position >= 0 && position < mDatas.size()) {
            Content content = mDatas.get(position);
            if (StringUtils.isNotBlank(content.getTitle())) {
                mTvTitle.setText(content.getTitle());
            } else {
                mTvTitle.setText("");
            }
            if (StringUtils.isNotBlank(content.getSummary())) {
                mTvContent.setText(content.getSummary());
            } else {
                mTvContent.setText("");
            }
        }
        mAdapter.notifyDataSetChanged(position, isPlaying);
    }

    @Override
    public void onContentListArrived(List<Content> datas) {
        finishLoading(mSmartRefreshLayout, mAdapter);
        //如果mAdapter数据源为空
        boolean wasEmpty = mAdapter.getListData().size() == 0;
        mAdapter.addListData(datas);
        if (wasEmpty) {
            onPlayingChanged(0, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_home_radio_broadcast;
    }
}
