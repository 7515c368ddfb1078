/*
 * A ViewPager.OnPageChangeListener with empty callbacks, so a subclass overrides only the
 * callbacks it needs.
 */
package com.telvalix.common.widget.listener;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
