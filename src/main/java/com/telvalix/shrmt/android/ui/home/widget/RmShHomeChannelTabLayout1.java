/*
 * Builds a tab strip and a ViewPager of content pages for a host fragment, with one tab and one
 * page per channel, in list order. Each page is a RmShHomeContentFragment created with its channel
 * and index, and each tab and title uses the channel name. Before the new adapter is attached, any
 * RmShHomeContentFragment still held by the host's child fragment manager is removed. The strip is
 * then linked to the pager.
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
import com.telvalix.shrmt.android.ui.home.RmShHomeContentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义一级栏目的 Tab + ViewPager
 */
public class RmShHomeChannelTabLayout1 extends QMUITabSegment {

    public RmShHomeChannelTabLayout1(Context context) {
        super(context);
    }

    public RmShHomeChannelTabLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RmShHomeChannelTabLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTabLayout(Fragment fragment, List<Channel> channelList, ViewPager viewPager) {
        setDefaultNormalColor(ContextCompat.getColor(getContext(), R.color.color_text_36373D));
        setDefaultSelectedColor(ContextCompat.getColor(getContext(), R.color.color_text_9F1528));
        int index = 0;
        // More than four channels switch to a scrollable strip with 20dp side padding and item
        // spacing; four or fewer share the width in fixed mode. Example: 5 channels scroll, 4 stay
        // fixed.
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
            // index equals the channel's position in channelList, so page i's fragment is created
            // knowing its own position.
            fragmentList.add(RmShHomeContentFragment.newInstance(model, index));
            titles.add(model.getName());
            index++;
        }
        //解决复用Fragment被回收，发生异常
        FragmentManager fm = fragment.getChildFragmentManager();
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            // Only content fragments are queued for removal; other child fragments of the host
            // stay.
            for (Fragment f:fm.getFragments()) {
                if(f instanceof  RmShHomeContentFragment){
                    transaction.remove(f);
                }
            }
            // commit is asynchronous, so the removals are carried out later on the main thread,
            // not before the adapter below is set.
            transaction.commit();
        }
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(fragment.getChildFragmentManager(), fragmentList, titles);
        // Setting the offscreen limit to the page count keeps every page's fragment alive once it
        // has been created, rather than rebuilding pages on swipes.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(pagerAdapter);
        // Runs last so the strip is linked to a pager that already has its adapter.
        setupWithViewPager(viewPager);

    }
}
