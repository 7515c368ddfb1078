/*
 * Shows one channel's sub-channels as tabs over a ViewPager, titled with the channel name.
 * initView and initRequest read mBundleData, which initData fills from the launch bundle. When the
 * sub-channels arrive, the tab layout builds the pages, and the page whose id matches the
 * requested sub-channel is selected without animation and told to load its content. Tab selections
 * are reported to traffic statistics.
 */
package com.telvalix.shrmt.android.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeChannelTabLayout3;
import com.telvalix.traffic.TrafficUtils;

import java.util.List;

public class RmShHomeSubchannelListActivity extends RmShBaseHomeActivity {

    @BindView(R.id.tabLayout)
    RmShHomeChannelTabLayout3 mTabLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    BundleData mBundleData;

    /**
     * Launch data: the parent channel, plus a sub-channel id that is set only when opened from a
     * grid cell; startSubChannelActivity leaves it null, so the first tab is used.
     */
    public static class BundleData extends BaseBundleData {
        private Channel channel;
        private String subChannelId;

        public BundleData(Channel channel) {
            this.channel = channel;
        }

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        public String getSubChannelId() {
            return subChannelId;
        }

        public void setSubChannelId(String subChannelId) {
            this.subChannelId = subChannelId;
        }
    }

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.TRANSPARENT;
    }

    @Override
    protected void initData() {
        mBundleData = getBundleData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvTitle.setText(mBundleData.getChannel().getName());
    }

    @Override
    protected void initRequest() {
        // Fetches the parent channel's sub-channels; the result comes to onSubChannelListArrived.
        mPresenter.requestSubChannelList(mBundleData.getChannel().getId());
    }

    @Override
    public void onSubChannelListArrived(final List<Channel> channelList) {
        mTabLayout.addTabLayout(getSupportFragmentManager(), channelList,mViewPager);

        // The pager adapter is read after addTabLayout; if it is null or the list is empty, no tab
        // is selected or loaded here.
        TabFragmentPagerAdapter adapter = (TabFragmentPagerAdapter) mViewPager.getAdapter();
        if (adapter != null && CollectionUtils.isNotEmpty(channelList)){
            int selectIndex = 0;
            // The last match wins; with no match or a null sub-channel id, selectIndex stays 0.
            // For ids a, b, c with subChannelId b, selectIndex becomes 1.
            for (int i = 0; i < channelList.size(); ++i){
                Channel channel = channelList.get(i);
                if (!TextUtils.isEmpty(channel.getId()) && channel.getId().equals(mBundleData.getSubChannelId())){
                    selectIndex = i;
                }
            }
            // false switches pages without the scroll animation.
            mViewPager.setCurrentItem(selectIndex,false);
            RmShHomeSubchannelContentFragment fragment = (RmShHomeSubchannelContentFragment) adapter.getItem(selectIndex);
            // The selected page is loaded here because those fragments load by themselves in
            // initPresenter only at position 0.
            fragment.requestContentList();
        }
        // 当选中横向菜单时
        mTabLayout.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // The screen name is "首页/", the channel name and the tab name, looked up by index
                // in channelList.
                TrafficUtils.screen("首页/" + mBundleData.getChannel().getName() + "/" + channelList.get(index).getName());
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_home_subchannel_list;
    }

    public static void startSubChannelActivity(Activity activity, Channel channel) {
        ActivityUtils.startActivity(activity, RmShHomeSubchannelListActivity.class, new BundleData(channel));
    }

    @Override
    protected void onItemClick(View view, int position, Object data) {

    }

    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh) {

    }
}
