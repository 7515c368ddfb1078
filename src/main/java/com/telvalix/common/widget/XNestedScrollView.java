/*
 * Fades a title bar in as the content scrolls. setOnScrollChangeListener(titleBar, parallax) hides
 * the bar, waits for a layout pass in which the bar has a height, then installs a scroll listener
 * that maps the scroll distance onto the bar's alpha, from 0 up to 1 at parallax height minus bar
 * height.
 */
package com.telvalix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

/**
 * 滚动时标题栏随滚动距离渐显的NestedScrollView
 */
public class XNestedScrollView extends NestedScrollView {

    public XNestedScrollView(Context context) {
        super(context);
    }

    public XNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 滚过 parallax 高度减标题栏高度的距离时，titleBar 从透明渐变到不透明
     */
    public void setOnScrollChangeListener(View titleBar, View parallax) {
        parallax.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (titleBar.getVisibility() == GONE) {
                    titleBar.setVisibility(VISIBLE);
                    // its height is known after the layout pass that this asks for
                    return;
                }
                // Removed so the fade distance is computed only once.
                parallax.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = parallax.getHeight() - titleBar.getHeight();
                setOnScrollChangeListener(new MyOnScrollChangeListener(titleBar, height));
            }
        });
        titleBar.setAlpha(0f);
        titleBar.setVisibility(View.GONE);
    }

    private static class MyOnScrollChangeListener implements OnScrollChangeListener {
        private final View titleBar;
        private final int height;

        MyOnScrollChangeListener(View titleBar, int height) {
            this.titleBar = titleBar;
            this.height = height;
        }

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // At the very top the bar is hidden; anywhere else it is made visible before its alpha
            // is set.
            if (scrollY == 0) {
                titleBar.setVisibility(View.GONE);
            } else if (titleBar.getVisibility() == GONE) {
                titleBar.setVisibility(VISIBLE);
            }
            // Height 300 with scrollY 150 gives alpha 0.5, and scrollY 450 gives 1; a non-positive
            // distance means fully opaque at once.
            titleBar.setAlpha(height <= 0 ? 1f : Math.min(scrollY, height) * 1.0f / height);
        }
    }
}
