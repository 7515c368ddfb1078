package com.telvalix.shrmt.android.widget.interfaces;

import android.view.View;

/**
 * 整页滑动列表的翻页监听
 */
public interface OnViewPagerListenerImpl {

    /**
     * 选中一页
     *
     * @param position 位置
     * @param isBottom 是否是最后一条
     * @param view     该页的 View
     */
    void onPageSelected(int position, boolean isBottom, View view);

    /**
     * 一页移出屏幕
     *
     * @param isNext   是否向下滑动
     * @param position 位置
     * @param view     该页的 View
     */
    void onPageRelease(boolean isNext, int position, View view);
}
