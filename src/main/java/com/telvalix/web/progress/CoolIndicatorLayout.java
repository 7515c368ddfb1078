/*
 * Implements the indicator as a horizontal ProgressBar with max 100, inside a frame pinned to the
 * top and hidden until show(). reset and setProgress change only the bar's value, and show and
 * hide change only the frame's visibility.
 */
package com.telvalix.web.progress;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

/**
 * A thin horizontal progress bar across the top of the web view.
 */
public class CoolIndicatorLayout extends BaseIndicatorView {

    private final ProgressBar mProgressBar;

    public CoolIndicatorLayout(Context context) {
        super(context);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Converts 3 dp to pixels, e.g. 9 px at density 3.0; the cast truncates any fraction.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        mProgressBar.setProgress(0);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void setProgress(int newProgress) {
        // Values are on the 0 to 100 scale set in the constructor.
        mProgressBar.setProgress(newProgress);
    }
}
