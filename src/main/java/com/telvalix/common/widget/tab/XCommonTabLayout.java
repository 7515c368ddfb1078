/*
 * Keeps a CommonTabLayout and a ViewPager in step both ways. Selecting a tab moves the pager to
 * the same position, and a page change selects the matching tab. Every constructor installs the
 * tab listener, and setViewPager then attaches the page listener.
 */
package com.telvalix.common.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class XCommonTabLayout extends CommonTabLayout {
    private ViewPager mViewpager;

    public XCommonTabLayout(Context context) {
        super(context);
        init(context);
    }

    public XCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Field initializers run after super() and before the constructor body, so this listener
     * already exists when init registers it.
     */
    private OnTabSelectListener mOnTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            // Requires setViewPager to have run, because mViewpager stays null until then.
            mViewpager.setCurrentItem(position);
        }

        @Override
        public void onTabReselect(int position) {
            // 什么也不做
        }
    };

    private void init(Context context) {
        setOnTabSelectListener(mOnTabSelectListener);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewpager = viewPager;
        // Each call adds the listener to the given pager.
        mViewpager.addOnPageChangeListener(mOnPageChangeListener);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }
        @Override
        public void onPageSelected(int i) {
            // Selects the tab at the same index as the new page.
            setCurrentTab(i);
        }
        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };
}
