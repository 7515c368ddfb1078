package com.telvalix.shrmt.android.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.telvalix.shrmt.R;

/**
 * The main screen's bottom tab bar: one tab per main page, in the pager's order (affair, 视听,
 * home, service, mine); setupWithViewPager(viewPager, false, false) keeps these tabs. Its tab click
 * listener hears every tap, a quick second tap (which the tab takes as a double tap) included.
 */
public class BottomMenutTabLayout extends QMUITabSegment {

    private static final String[] TITLES = {"政务", "视听", "首页", "服务", "我的"};

    private QMUIBasicTabSegment.OnTabClickListener mOnTabClickListener;

    public BottomMenutTabLayout(Context context) {
        this(context, null);
    }

    public BottomMenutTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMenutTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMode(MODE_FIXED);
        setDefaultNormalColor(ContextCompat.getColor(context, R.color.color_text_36373D));
        setDefaultSelectedColor(ContextCompat.getColor(context, R.color.color_text_9F1528));
        for (String title : TITLES) {
            addTab(new Tab(title));
        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(null, index);
                }
            }
        });
    }

    @Override
    public void setOnTabClickListener(QMUIBasicTabSegment.OnTabClickListener listener) {
        mOnTabClickListener = listener;
        super.setOnTabClickListener(listener);
    }
}
