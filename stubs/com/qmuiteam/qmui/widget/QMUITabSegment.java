// Stand-in for QMUI 1.x's QMUITabSegment: the 1.x API (Tab, OnTabSelectedListener, default colours,
// addTab(Tab)) over QMUI 2.0.1's com.qmuiteam.qmui.widget.tab.QMUITabSegment, which does the work
// (modes, item space, selection, setupWithViewPager, notifyDataChanged are inherited from it).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends com.qmuiteam.qmui.widget.tab.QMUITabSegment {

    public QMUITabSegment(Context context) {
        super(context);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Text colour of unselected tabs added from now on (also the tabs built by setupWithViewPager). */
    public void setDefaultNormalColor(int color) {
        mTabBuilder.setNormalColor(color);
    }

    /** Text colour of the selected tab, for tabs added from now on. */
    public void setDefaultSelectedColor(int color) {
        mTabBuilder.setSelectColor(color);
    }

    /** Adds a tab with the tab's text and the default colours. */
    public QMUITabSegment addTab(Tab tab) {
        addTab(tabBuilder().setText(tab.text).build(getContext()));
        return this;
    }

    /**
     * 1.x tab: a text, and custom views that the 2.x tab view does not show (they are kept here
     * only; setupWithViewPager rebuilds the tabs from the pager titles, as 1.x did).
     */
    public static class Tab {
        private final CharSequence text;
        private final List<View> customViews = new ArrayList<>();

        public Tab(CharSequence text) {
            this.text = text;
        }

        public void addCustomView(View view) {
            customViews.add(view);
        }
    }

    /** 1.x listener name: onTabSelected / onTabUnselected / onTabReselected / onDoubleTap(int). */
    public interface OnTabSelectedListener extends QMUIBasicTabSegment.OnTabSelectedListener {
    }
}
