/*
 * A ViewPager whose swiping stays off until setScrollable(true) is called. While isCanScroll is
 * false, both touch methods return false, so the pager neither intercepts nor consumes touches and
 * child views receive them.
 */
package com.telvalix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能滑动的ViewPager，解决页面滑动与ViewPager 冲突的情况
 */
public class CustomNotScrollViewPager extends ViewPager {


    public CustomNotScrollViewPager(Context context) {
        super(context);
    }

    public CustomNotScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isCanScroll = false;


    public void setScrollable(boolean scrollable) {
        isCanScroll = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isCanScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isCanScroll) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }

    }

    @Override
    public void setCurrentItem(int currentItem) {
        // The flag also picks the animation: with scrolling off, setCurrentItem(2) jumps straight
        // to page 2; with scrolling on, it smooth-scrolls there.
        super.setCurrentItem(currentItem, isCanScroll);
    }

}
