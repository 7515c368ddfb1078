/*
 * Shows the channel list twice: as a four-column grid and as a tab strip tied to a pager. Once the
 * presenter exists the channel list is requested; each arrival refills the grid and passes the
 * list and pager to the tab layout. Tapping a grid cell sends its position to the parent
 * RmShHomeFragment, and the close button sends -1. setCurrentItem jumps the pager without
 * animation and asks the page at that position to load its sub-channels.
 */
package com.telvalix.shrmt.android.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvalix.common.entity.Channel;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.home.adapter.RmShHomeChannelAdapter;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeChannelTabLayout2;

import java.util.List;

public class RmShHomeChannelFragment extends RmShBaseHomeFragment {

    @BindView(R.id.rv_channel)
    RecyclerView mRvChannel;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    RmShHomeChannelTabLayout2 mRmShHomeChannelTabLayout2;

    private RmShHomeChannelAdapter mAdapter;

    public static RmShHomeChannelFragment newInstance() {
        return new RmShHomeChannelFragment();
    }

    @Override
    public void initView(View rootView, Bundle mSavedInstanceState) {
        mAdapter = new RmShHomeChannelAdapter(getActivity());
        mAdapter.setOnItemClickListener(this::onItemClickChannel);
        mRvChannel.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvChannel.setAdapter(mAdapter);
    }

    /**
     * Grid taps are forwarded only when the parent is a RmShHomeFragment; with any other parent,
     * or none, the tap is ignored.
     */
    protected void onItemClickChannel(View itemView, int position, Object item) {
        if (getParentFragment() instanceof RmShHomeFragment) {
            RmShHomeFragment mRmShHomeFragment = (RmShHomeFragment) getParentFragment();
            mRmShHomeFragment.setCurrentItem(position);
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter.requestChannelList();
    }

    /**
     * Can be called before initPresenter has run; the request is then dropped, and initPresenter
     * issues its own request later.
     */
    public void requestChannelList() {
        if (mPresenter != null) {
            mPresenter.requestChannelList();
        }
    }

    public void setCurrentItem(int position) {
        // Negative positions are ignored, leaving the pager unchanged.
        if (position < 0) {
            return;
        }
        mViewPager.setCurrentItem(position, false);
        if (mViewPager.getAdapter() != null) {
            TabFragmentPagerAdapter mTabPageAdapter = (TabFragmentPagerAdapter) mViewPager.getAdapter();
            // The page at that position must be a RmShHomeSubchannelFragment, or this cast throws.
            RmShHomeSubchannelFragment mRmShHomeSubchannelFragment = (RmShHomeSubchannelFragment) mTabPageAdapter.getItem(position);
            mRmShHomeSubchannelFragment.requestSubchannelList();
        }
    }

    @Override
    public void onChannelListArrived(List<Channel> listChannel) {
        // Clearing first makes a repeated arrival replace the grid rather than append to it.
        mAdapter.clearList();
        mAdapter.addListData(listChannel);
        mRmShHomeChannelTabLayout2.addTabLayout(this, listChannel, mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_home_channel;
    }

    @OnClick(R.id.iv_click_close)
    void onCloseClick() {
        RmShHomeFragment mRmShHomeFragment = (RmShHomeFragment) getParentFragment();
        if (mRmShHomeFragment != null) {
            mRmShHomeFragment.setCurrentItem(-1);
        }
    }
}
