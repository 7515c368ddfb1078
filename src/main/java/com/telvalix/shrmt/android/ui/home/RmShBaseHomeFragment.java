/*
 * Subclasses get mPresenter from initPresenter and mBundleData from onCreate, before their views
 * exist. They also get the isVisibleToUsers flag, which onResume and onPause keep up to date.
 * onRefreshLoadMore does nothing unless a subclass overrides it.
 */
package com.telvalix.shrmt.android.ui.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.android.base.BaseRefreshFragment;
import com.telvalix.common.entity.Channel;

/**
 * 首页各 Fragment 的基类：持有首页 Presenter 和 arguments 里的栏目数据
 */
public abstract class RmShBaseHomeFragment extends BaseRefreshFragment implements IRmShHomeView {

    /**
     * Lets anonymous listeners in subclasses refer to the fragment without a qualified this.
     */
    protected RmShBaseHomeFragment thisFragment = this;
    protected RmShHomePresenter mPresenter;
    /**
     * arguments 里的栏目数据，没有时为 null
     */
    protected BundleData mBundleData;
    /**
     * 页面正显示给用户：onResume 到 onPause 之间
     */
    protected boolean isVisibleToUsers;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundleData = getBundleData();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUsers = true;
    }

    @Override
    public void onPause() {
        // The flag is cleared before super.onPause, so code that runs during the base pause
        // already sees the page as hidden.
        isVisibleToUsers = false;
        super.onPause();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RmShHomePresenter(this);
    }

    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh) {
    }

    /**
     * Both fields are final, so a fragment's channel and position are fixed once the bundle is
     * built.
     */
    public static class BundleData extends BaseBundleData {
        private final Channel channel;
        /**
         * 在所属 ViewPager 中的位置
         */
        private final int position;

        public BundleData(Channel channel, int position) {
            this.channel = channel;
            this.position = position;
        }

        public Channel getChannel() {
            return channel;
        }

        public int getPosition() {
            return position;
        }
    }
}
