/*
 * Builds the audio/video channel tabs and their ViewPager. The channel list cached under
 * "AV_CHANNELS" is shown first, then fresh channels are requested from RmShAvPresenter. When the
 * reply differs from what is shown, the tabs are rebuilt and the cache is replaced.
 * Pull-to-refresh does nothing here.
 */
package com.telvalix.shrmt.android.ui.av;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.base.BaseRefreshFragment;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.widget.AvTabLayout;

import java.util.ArrayList;
import java.util.List;

public class RmShAvFragment extends BaseRefreshFragment implements IRmShAvView {
    /**
     * Cache key for the last channel list received, read in initView and written in
     * onChannelListArrived.
     */
    private static final String CACHE_CHANNEL_LIST = "AV_CHANNELS";

    @BindView(R.id.stTabLayout)
    AvTabLayout mTabLayout;//TabLayout
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public static RmShAvFragment newInstance() {
        return new RmShAvFragment();
    }
    protected RmShAvPresenter mPresenter;
    protected List<Channel> mChannelList;

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // If the cache is empty or has no entry, no tabs are built until the network reply
        // arrives.
        mChannelList = CacheUtils.getObject(CACHE_CHANNEL_LIST, new TypeToken<List<Channel>>() {
        }.getType());
        if(CollectionUtils.isNotEmpty(mChannelList)) {
            mTabLayout.addTabLayout(this, mChannelList, mViewPager);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_av;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RmShAvPresenter(this);
        mPresenter.requestChannelList();
    }

    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh) {

    }

    @Override
    public void onChannelListArrived(List<Channel> data) {
        // rebuild the tabs only when the channels differ from the cached ones
        if (CollectionUtils.compareList(mChannelList, data, (first, second) -> {
            // Channels are ordered by id, then by name. Any difference in order, id or name makes
            // compareList non-zero.
            int result = StringUtils.compare(first.getId(), second.getId());
            if (result != 0) {
                return result;
            } else {
                return StringUtils.compare(first.getName(), second.getName());
            }
        }) != 0) {
            // A fresh copy is kept, cached for the next launch and used to rebuild the tabs. An
            // identical reply leaves the current tabs and pages untouched.
            mChannelList = new ArrayList<>();
            mChannelList.addAll(data);
            CacheUtils.putObject(CACHE_CHANNEL_LIST, mChannelList);
            mTabLayout.addTabLayout(this, mChannelList, mViewPager);
        }
    }
}
