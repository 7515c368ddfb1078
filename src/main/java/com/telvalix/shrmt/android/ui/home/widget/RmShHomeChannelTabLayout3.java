/*
 * Builds the second-level tab strip and ViewPager, with one tab and one
 * RmShHomeSubchannelContentFragment page per channel, in list order. Unlike the first-level
 * strips, it works on a FragmentManager passed in by the caller instead of one taken from a host
 * fragment. Leftover pages of that type are removed from the manager with a state-loss-tolerant
 * commit. A fresh adapter built on the same manager is then attached and linked to the strip.
 */
package com.telvalix.shrmt.android.ui.home.widget;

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
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.home.RmShHomeSubchannelContentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义二级栏目的 Tab + ViewPager
 */
public class RmShHomeChannelTabLayout3 extends QMUITabSegment {

    public RmShHomeChannelTabLayout3(Context context) {
        super(context);
    }

    public RmShHomeChannelTabLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RmShHomeChannelTabLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTabLayout(FragmentManager fragmentManager, List<Channel> channelList, ViewPager viewPager) {
        // Unselected tabs use the main text color here, while the first-level strips use a
        // different resource.
        setDefaultNormalColor(ContextCompat.getColor(getContext(), R.color.color_text_main));
        setDefaultSelectedColor(ContextCompat.getColor(getContext(), R.color.color_text_9F1528));
        int index = 0;
        // The threshold is the raw channel count, since every channel gets a tab: more than four
        // scroll with 20dp padding and spacing, four or fewer stay fixed.
        if (channelList.size() > 4) {
            int sep = SizeUtils.dp2px(20);
            setPadding(sep, 0, sep, 0);
            setItemSpaceInScrollMode(sep);
            setMode(QMUITabSegment.MODE_SCROLLABLE);
        } else {
            setMode(QMUITabSegment.MODE_FIXED);
        }
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Channel model : channelList) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(model.getName());
            addTab(tab);
            // index equals the channel's position in the list, so each page's fragment knows its
            // own position.
            fragmentList.add(RmShHomeSubchannelContentFragment.newInstance(model, index));
            titles.add(model.getName());
            index++;
        }
        //解决复用Fragment被回收，发生异常
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment f : fragments) {
                // Only second-level content fragments are removed; other fragments held by the
                // manager stay.
                if (f instanceof RmShHomeSubchannelContentFragment) {
                    transaction.remove(f);
                }
            }
            //允许在Activity状态保存之后提交
            transaction.commitAllowingStateLoss();
        }
        // The adapter uses the same manager that was just cleaned, so new pages replace the
        // removed ones.
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(fragmentManager, fragmentList, titles);
        // Keeps every page's fragment alive once created, because the limit equals the page count.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(pagerAdapter);
        setupWithViewPager(viewPager);

    }

}
