/*
 * Shows a channel's sub-channels as a four-column grid inside a home pager page. Tapping a cell
 * opens RmShHomeSubchannelListActivity for the parent channel, carrying the tapped sub-channel id,
 * which that activity uses to pick its starting tab. The list loads in initPresenter for pager
 * position 0 and in initRequest otherwise. Each result replaces the grid contents.
 */
package com.telvalix.shrmt.android.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telvalix.common.entity.Channel;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.adapter.RmShHomeSubchannelAdapter;

import java.util.List;

/**
 * 首页中的内容二级标签页
 */

public class RmShHomeSubchannelFragment extends RmShBaseHomeFragment {
    /**
     * 二级菜单
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RmShHomeSubchannelAdapter mAdapter;

    public static RmShHomeSubchannelFragment newInstance(Channel channel, int position) {
        RmShHomeSubchannelFragment fragment = new RmShHomeSubchannelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BASE_BUNDLE_DATA",new BundleData(channel,position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mAdapter = new RmShHomeSubchannelAdapter(getActivity());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(mAdapter);

        // Cell clicks go to onItemClickChannel.
        mAdapter.setOnItemClickListener(this::onItemClickChannel);
    }

    protected void onItemClickChannel(View view, int position, Object data) {
        Channel channel = (Channel) data;
        // The parent channel supplies the list activity's title and the id used to fetch tabs; the
        // clicked channel's id marks the tab to select.
        RmShHomeSubchannelListActivity.BundleData bundleData = new RmShHomeSubchannelListActivity.BundleData(mBundleData.getChannel());
        bundleData.setSubChannelId(channel.getId());
        ActivityUtils.startActivity(getActivity(), RmShHomeSubchannelListActivity.class, bundleData);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

        // Only the first pager page loads as soon as the presenter is ready.
        if (mBundleData.getPosition() == 0){
            mPresenter.requestSubChannelList(mBundleData.getChannel().getId());
        }
    }

    @Override
    public void initRequest() {
        mPresenter.requestSubChannelList(mBundleData.getChannel().getId());
    }

    public void requestSubchannelList (){
        // Skipped while the presenter does not exist yet.
        if (mPresenter != null){
            mPresenter.requestSubChannelList(mBundleData.getChannel().getId());
        }
    }

    @Override
    public void onSubChannelListArrived(final List<Channel> subChannelList) {
        // Clearing first makes each response replace the grid, so repeated requests do not
        // duplicate cells.
        mAdapter.clearList();
        mAdapter.addListData(subChannelList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_home_subchannel;
    }
}
