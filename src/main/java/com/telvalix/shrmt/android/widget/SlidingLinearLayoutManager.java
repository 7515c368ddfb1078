/*
 * Lays out a RecyclerView as a pager that moves one item per swipe, using a PagerSnapHelper, and
 * reports page changes to an OnViewPagerListenerImpl. A page is reported as selected when
 * scrolling goes idle, using the snapped view. It is also reported on child attach, either for
 * position 0 while isAddItem is set or for the next attached view after setLoadMore(true); each
 * flag clears once used. When a child detaches, onPageRelease gets a direction taken from the sign
 * of the last vertical scroll delta. Nothing is reported until a listener is set.
 */
package com.telvalix.shrmt.android.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.shrmt.android.widget.interfaces.OnViewPagerListenerImpl;

/**
 * addOnChildAttachStateChangeListener ：当有孩子 view 加入 rv 就回调那个时候是还没有到达屏幕的，我们的 item 可能正在进场当中
 */
public class SlidingLinearLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    // log tag
    private static final String TAG = SlidingLinearLayoutManager.class.getSimpleName();
    /**
     * When null, every callback below is skipped.
     */
    private OnViewPagerListenerImpl mOnViewPagerListener;
    //辅助对齐，使卡片每次只能滑动一条
    private PagerSnapHelper mPagerSnapHelper;
    //是否在上拉和下拉；
    private int mDrift;
    /**
     * isAddItem starts true, so the first attach of position 0 is reported. Both flags are
     * one-shot and are cleared when they fire.
     */
    private boolean isAddItem = true, isLoadMore = false;

    public SlidingLinearLayoutManager(Context context) {
        super(context);
        init(context);
    }

    public SlidingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init(context);
    }

    private void init(Context context) {
        // Attached to the RecyclerView in onAttachedToWindow.
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        //添加对子 view 加入和移出的监听（重新附着时不重复添加）
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        //开启辅助工具
        mPagerSnapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }


    @Override
    public void onChildViewAttachedToWindow(View view) {
        try {
            int position = getPosition(view);
            if (mOnViewPagerListener == null) {
                return;
            }
            // The flag is cleared before the callback, so position 0 is announced once per arming;
            // isLast is always passed as false here.
            if (position == 0 && isAddItem) {
                this.isAddItem = false;
                mOnViewPagerListener.onPageSelected(getPosition(view), false, view);
            } else if (isLoadMore) {
                this.isLoadMore = false;
                mOnViewPagerListener.onPageSelected(getPosition(view), false, view);
            }
            Log.i(TAG, "添加=" + getPosition(view));
        } catch (Exception e) {
            // Exceptions from the listener or from getPosition are printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * 设置监听
     */
    public void setOnViewPagerListener(OnViewPagerListenerImpl listener) {
        this.mOnViewPagerListener = listener;
    }

    /**
     * 监听状态的改变
     *
     * @param state RecyclerView.SCROLL_STATE_DRAGGING（拖拽状态），RecyclerView.SCROLL_STATE_IDLE(滑动状态回到空闲)，RecyclerView.SCROLL_STATE_SETTLING(滑动到达了某个位置)
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            //通过辅助工具获取卡片
            try {
                // If no snap view is found, the resulting exception is caught below and nothing is
                // reported.
                View viewCard = mPagerSnapHelper.findSnapView(this);
                //获取位置
                int position = getPosition(viewCard);
                if (mOnViewPagerListener != null) {
                    // isLast is true only for the final adapter item, for example position 4 of 5.
                    mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1, viewCard);
                }
                Log.i(TAG, "添加=" + getPosition(viewCard));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        super.onScrollStateChanged(state);
    }

    /**
     * 和 onChildViewAttachedToWindow 相反
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        try {
            // mDrift is the dy of the latest vertical scroll. Zero or positive, including before
            // any scroll, reports true; negative reports false.
            if (mDrift >= 0) {
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageRelease(true, getPosition(view), view);
                }
            } else {
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageRelease(false, getPosition(view), view);
                }
            }
            Log.i(TAG, "添加=" + getPosition(view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听垂直滑动的距离
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before scrolling, so detach callbacks fired during this scroll see its
        // direction.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * 是否可以滑动
     */
    @Override
    public boolean canScrollVertically() {
        // Always true, whatever orientation was passed to the constructor.
        return true;
    }

    public void setLoadMore(boolean loadMore) {
        // Arms a one-shot selection report for the next attached child.
        isLoadMore = loadMore;
    }


    public void setAddItem(boolean addItem) {
        // Passing true re-arms the selection report for position 0.
        isAddItem = addItem;
    }

}
