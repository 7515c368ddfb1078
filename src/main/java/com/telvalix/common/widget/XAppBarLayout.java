/*
 * Fades a title bar in as the app bar collapses. setOnScrollChangeListener hides the bar at alpha
 * 0, then waits for a layout of the parallax view in which the bar is not GONE. There it measures
 * height as the parallax height minus the title bar height. It then adds an offset listener that
 * maps the absolute offset to alpha offset / height, capped at 1.
 */
package com.telvalix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 滚动时标题栏随偏移量渐显的AppBarLayout
 *
 */
public class XAppBarLayout extends AppBarLayout {

    private final static String TAG = XAppBarLayout.class.getSimpleName();

    public XAppBarLayout(Context context) {
        super(context);
    }

    public XAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(View titleBar, View parallax) {
        parallax.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The title bar is made visible again, and the listener waits for the next layout
                // so that getHeight below reflects the laid-out title bar.
                if (titleBar.getVisibility() == GONE) {
                    titleBar.setVisibility(VISIBLE);
                    // its height is known after the layout pass that this asks for
                    return;
                }
                // The listener is removed after one measurement, so height is fixed from then on
                // and later size changes do not update it.
                parallax.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a 600 px parallax and a 150 px title bar give height 450.
                int height = parallax.getHeight() - titleBar.getHeight();
                XAppBarLayout.this.addOnOffsetChangedListener(new MyOnOffsetChangedListener(titleBar, height));
            }
        });
        titleBar.setAlpha(0f);
        titleBar.setVisibility(View.GONE);
    }

    private class MyOnOffsetChangedListener implements OnOffsetChangedListener {
        private int lastScrollY;
        private View titleBar;
        private int mScrollY;
        private int height;

        public MyOnOffsetChangedListener(View titleBar, int height) {
            this.titleBar = titleBar;
            this.height = height;
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            verticalOffset = Math.abs(verticalOffset);
            // Offset 0, the fully expanded bar, hides the title; any other offset shows it again.
            if (verticalOffset == 0) {
                titleBar.setVisibility(View.GONE);
            } else if (titleBar.getVisibility() == GONE) {
                titleBar.setVisibility(VISIBLE);
            }
            if (lastScrollY <= height) {
                // With height 450, an offset of -225 gives alpha 225 / 450 = 0.5, and -600 is
                // capped at 450 for alpha 1.
                verticalOffset = Math.min(height, verticalOffset);
                mScrollY = (verticalOffset > height ? height : verticalOffset);
                titleBar.setAlpha(mScrollY * 1.0f / height);
            }
            lastScrollY = verticalOffset;
        }
    }
}
