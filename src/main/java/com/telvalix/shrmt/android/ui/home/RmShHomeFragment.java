/*
 * Runs the home screen: a tab strip of channels drives a ViewPager of content fragments, and a
 * button swaps both for an overlay frame that hosts a channel fragment. initPresenter asks for the
 * channel list. When it arrives, onChannelListArrived builds the tabs and pages and loads the
 * first page's content. The tab listener keeps the current index and the last left tab that has no
 * child channels. Picking a channel with children opens the sub-channel activity instead, and
 * onResume then selects the remembered tab again. setCurrentItem closes the overlay and jumps to a
 * page.
 */
package com.telvalix.shrmt.android.ui.home;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeChannelTabLayout1;
import com.telvalix.shrmt.android.ui.search.SearchActivity;
import com.telvalix.traffic.TrafficUtils;

import java.util.List;

/**
 * 首页界面
 * <li>获栏目列表</li>
 * <li>可跳转子频道列表Activity</li>
 * <li>默认加载第一个Fragment</li>
 */
public class RmShHomeFragment extends RmShBaseHomeFragment {
    /**
     * Created in initPresenter; its callbacks come back through onChannelListArrived on this
     * fragment.
     */
    protected RmShHomePresenter mPresenter;
    @BindView(R.id.rl_tab)
    RelativeLayout mRlTab;
    @BindView(R.id.tabLayout)
    RmShHomeChannelTabLayout1 mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.fl_channel)
    FrameLayout mFlChannel;
    @BindView(R.id.iv_click_channel)
    ImageButton mIvClickChannel;
    /**
     * Index of the last tab left whose channel has no children; stays -1 until such a tab is
     * unselected. onResume returns to it.
     */
    protected int mLastFragmentIndex = -1;
    /**
     * Index of the selected tab; -1 before the first selection, so getContentFragment returns null
     * for it.
     */
    protected int mCurrentFragmentIndex = -1;
    /**
     * Created lazily the first time the overlay opens, then reused on later openings.
     */
    protected RmShHomeChannelFragment mChannelFragment;

    public static RmShHomeFragment newInstance() {
        return new RmShHomeFragment();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Registered before any tabs exist; tabs are added only once the channel list arrives.
        mTabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RmShHomePresenter(this);
        // Result arrives asynchronously in onChannelListArrived; failed or empty lists never call
        // back.
        mPresenter.requestChannelList();
        //更新设备标识
        if (CacheUtils.isLogin())
            mPresenter.requestUpdateDeviceid();
    }

    @Override
    public void onResume() {
        super.onResume();
        RmShHomeContentFragment contentFragment = getContentFragment(mCurrentFragmentIndex);
        if (contentFragment != null && contentFragment.getChannel() != null && contentFragment.getChannel().isHasChild()) {
            // Example: the user is on tab 0 (no children) and taps tab 2 (has children).
            // onTabUnselected(0) sets last to 0, and onTabSelected(2) opens the sub-channel
            // activity. Coming back resumes here and selects tab 0.
            mTabLayout.selectTab(mLastFragmentIndex);
        }
    }

    @OnClick(R.id.iv_click_search)
    void onSearchClick(View view) {
        TrafficUtils.event("首页", "搜索");
        ActivityUtils.startActivity(getActivity(), SearchActivity.class);
    }

    @OnClick(R.id.iv_click_channel)
    void onClick(View v) {
        toggleChannelLayout();
    }

    /** 切换频道栏目布局 */
    private void toggleChannelLayout() {
        // Only VISIBLE and GONE are handled; an INVISIBLE frame makes this a no-op.
        if (mFlChannel.getVisibility() == View.VISIBLE) {
            mFlChannel.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            mRlTab.setVisibility(View.VISIBLE);
            mIvClickChannel.setImageResource(R.drawable.rmsh_icon_rong_channel_more);
            // Rotates the button from 90 back to 0 degrees as the overlay closes; opening runs the
            // reverse.
            ObjectAnimator.ofFloat(mIvClickChannel, "rotation", new float[]{90, 0f}).start();
        } else if (mFlChannel.getVisibility() == View.GONE) {
            mFlChannel.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            mRlTab.setVisibility(View.GONE);
            mIvClickChannel.setImageResource(R.drawable.rmsh_icon_close_black);
            ObjectAnimator.ofFloat(mIvClickChannel, "rotation", new float[]{0f, 90}).start();
            // The first opening adds the fragment through the child fragment manager. Later
            // openings ask the existing one to reload its channel list instead of adding a second
            // one.
            if (mChannelFragment == null) {
                mChannelFragment = RmShHomeChannelFragment.newInstance();
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.add(R.id.fl_channel, mChannelFragment);
                ft.commit();
            } else {
                mChannelFragment.requestChannelList();
            }
        }
    }

    public void setCurrentItem(int position) {
        // Always toggles first, so a call made while the overlay is shown closes it; position -1
        // only closes it and keeps the page.
        toggleChannelLayout();
        if (position == -1) return;
        // false jumps without a smooth scroll. Tab selection does not load content, so
        // setContentFragment requests it here.
        mViewPager.setCurrentItem(position, false);
        setContentFragment(position);
    }

    private RmShHomeContentFragment getContentFragment(int position) {
        TabFragmentPagerAdapter adapter = (TabFragmentPagerAdapter) mViewPager.getAdapter();
        // Returns null when the adapter is not set yet or the index is negative or past the end,
        // e.g. -1 before any selection.
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            return (RmShHomeContentFragment) adapter.getItem(position);
        }
        return null;
    }

    /**
     * Has no bounds check, unlike getContentFragment; the caller must pass an index the adapter
     * holds.
     */
    private void setContentFragment(int position) {
        TabFragmentPagerAdapter adapter = (TabFragmentPagerAdapter) mViewPager.getAdapter();
        if (adapter != null) {
            RmShHomeContentFragment contentFragment = (RmShHomeContentFragment) adapter.getItem(position);
            contentFragment.requestContentList();
        }
    }

    @Override
    public void onChannelListArrived(List<Channel> datas) {
        // The presenter calls this only with a non-empty list, so at least one tab and page exist.
        mTabLayout.addTabLayout(this, datas, mViewPager);
        // Selecting a tab never requests content, so the first page is loaded explicitly.
        setContentFragment(0);
    }

    private QMUITabSegment.OnTabSelectedListener mOnTabSelectedListener = new QMUITabSegment.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int index) {
            mCurrentFragmentIndex = index;
            RmShHomeContentFragment contentFragment = getContentFragment(index);
            if (contentFragment != null && contentFragment.getChannel() != null) {
                if (contentFragment.getChannel().isHasChild()) {
                    RmShHomeSubchannelListActivity.startSubChannelActivity(thisFragment.getActivity(), contentFragment.getChannel());
                } else {
                    // Only channels without children log a screen event, with the path "首页/" plus
                    // the channel name.
                    TrafficUtils.screen("首页/" + contentFragment.getChannel().getName());
                }
            }
        }

        @Override
        public void onTabUnselected(int index) {
            RmShHomeContentFragment contentFragment = getContentFragment(index);
            if (contentFragment != null && contentFragment.getChannel() != null) {
                // Only childless tabs are remembered, so onResume never returns to a tab that
                // would open the sub-channel activity again.
                if (!contentFragment.getChannel().isHasChild()) {
                    mLastFragmentIndex = index;
                }
            }
        }

        @Override
        public void onTabReselected(int index) {

        }

        @Override
        public void onDoubleTap(int index) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_home;
    }

}
