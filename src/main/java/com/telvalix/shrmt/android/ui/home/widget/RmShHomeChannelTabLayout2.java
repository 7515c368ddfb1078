/*
 * Builds the first-level tab strip and ViewPager for a host fragment, but gives a tab and a page
 * only to channels that report child channels. Each kept channel becomes a
 * RmShHomeSubchannelFragment page, created with its index among the kept channels. The scroll or
 * fixed mode is chosen after filtering, from the number of kept tabs. Leftover subchannel
 * fragments in the host's child fragment manager are removed before the new adapter is attached
 * and linked to the strip.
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
import com.telvalix.shrmt.android.ui.home.RmShHomeSubchannelFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义一级栏目的 Tab + ViewPager, 只展示有二级栏目的一级栏目
 */
public class RmShHomeChannelTabLayout2 extends QMUITabSegment {

    public RmShHomeChannelTabLayout2(Context context) {
        super(context);
    }

    public RmShHomeChannelTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RmShHomeChannelTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTabLayout(Fragment fragment, List<Channel> channelList, ViewPager viewPager) {
        setDefaultNormalColor(ContextCompat.getColor(getContext(), R.color.color_text_36373D));
        setDefaultSelectedColor(ContextCompat.getColor(getContext(), R.color.color_text_9F1528));
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        //只展示有二级导航的
        int index = 0;
        for (Channel model : channelList) {
            // Channels without children get no tab and no page. Example: A (no child), B and C
            // give B index 0 and C index 1, matching their page positions.
            if (model.isHasChild()) {
                QMUITabSegment.Tab tab = new QMUITabSegment.Tab(model.getName());
                addTab(tab);
                fragmentList.add(RmShHomeSubchannelFragment.newInstance(model, index));
                titles.add(model.getName());
                index++;
            }
        }
        // index now counts the kept tabs, so six channels with only three having children still
        // use fixed mode; five kept tabs scroll with 20dp padding and spacing.
        if (index > 4) {
            int sep = SizeUtils.dp2px(20);
            setPadding(sep, 0, sep, 0);
            setItemSpaceInScrollMode(sep);
            setMode(QMUITabSegment.MODE_SCROLLABLE);
        } else {
            setMode(QMUITabSegment.MODE_FIXED);
        }

        //解决复用Fragment被回收，发生异常
        FragmentManager fm = fragment.getChildFragmentManager();
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment f : fm.getFragments()) {
                // Only subchannel fragments are queued for removal; other child fragments of the
                // host are left alone.
                if (f instanceof RmShHomeSubchannelFragment) {
                    transaction.remove(f);
                }
            }
            // An asynchronous commit, so the removal happens after this method has attached the
            // new adapter.
            transaction.commit();
        }

        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(fragment.getChildFragmentManager(), fragmentList, titles);
        // An offscreen limit equal to the page count keeps every kept channel's page alive after
        // its first creation.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(pagerAdapter);
        setupWithViewPager(viewPager);

    }

}
