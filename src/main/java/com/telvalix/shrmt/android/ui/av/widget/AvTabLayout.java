/*
 * Turns a list of Channel objects into tabs and content pages. Each channel gets a custom-styled
 * tab and an RmShAvContentFragment page; the pages are held by a pager adapter on the host
 * fragment's child fragment manager and linked to this tab bar. Before the new pages are attached,
 * earlier content fragments are removed from that manager so a repeated call leaves no stale
 * pages. Screen views are reported to TrafficUtils as "视听/" plus the channel name: once for the
 * first channel, then again on every tab selection.
 */
package com.telvalix.shrmt.android.ui.av.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.av.RmShAvContentFragment;
import com.telvalix.traffic.TrafficUtils;

import java.util.ArrayList;
import java.util.List;

public class AvTabLayout extends QMUITabSegment {

    public AvTabLayout(Context context) {
        super(context);
    }

    public AvTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTabLayout(Fragment targetFragment, List<Channel> channelList, ViewPager view_pager) {
        // 设置默认颜色
        setDefaultNormalColor(ContextCompat.getColor(getContext(), R.color.color_text_main));
        setDefaultSelectedColor(ContextCompat.getColor(getContext(), R.color.color_bg_006FD6));

        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        // 设置模式
        if (channelList.size() > 4) {
            int padding  = SizeUtils.dp2px(20);
            setPadding(padding, 0, padding, 0);
            setItemSpaceInScrollMode(padding);
            setMode(QMUITabSegment.MODE_SCROLLABLE);
        } else {
            setMode(QMUITabSegment.MODE_FIXED);
        }

        // 遍历
        for (Channel channel : channelList) {
            // The tab's own text is empty; the custom XTextView added below draws the name
            // instead, at text size 16 with a typeface named in resources.
            Tab tab = new Tab("");
            XTextView tabView = new XTextView(getContext());
            tabView.setTextSize(16);
            tabView.setTypeface(getContext().getString(R.string.SiYuanSongTiBold));
            tabView.setText(channel.getName());
            tab.addCustomView(tabView);
            addTab(tab);
            // Fragments and titles are added in the same order as the tabs, so index i means the
            // same channel in all three.
            fragments.add(RmShAvContentFragment.newInstance(channel));
            titles.add(channel.getName());
        }

        // 删除子Fragment
        FragmentManager fragmentManager = targetFragment.getChildFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            List<Fragment> childFragments = fragmentManager.getFragments();
            for (Fragment fragment : childFragments) {
                if (fragment instanceof RmShAvContentFragment) {
                    transaction.remove(fragment);
                }
            }
            transaction.commit();
        }

        // Pages are hosted by the child fragment manager, the one cleaned up above.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(targetFragment.getChildFragmentManager(), fragments, titles);
        // The page limit equals the page count, so every channel page stays alive once created.
        view_pager.setOffscreenPageLimit(fragments.size());
        view_pager.setAdapter(adapter);
        setupWithViewPager(view_pager);

        //统计点
        TrafficUtils.screen("视听/" + channelList.get(0).getName());
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                //统计点
                TrafficUtils.screen("视听/" + channelList.get(index).getName());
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
}
