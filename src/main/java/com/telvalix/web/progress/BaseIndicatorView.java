package com.telvalix.web.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page-load progress indicator that the web chrome client drives: reset at 0, show when loading
 * starts, setProgress while loading, hide when done.
 */
public abstract class BaseIndicatorView extends FrameLayout {

    public BaseIndicatorView(Context context) {
        super(context);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void reset();

    public abstract void show();

    public abstract void hide();

    public abstract void setProgress(int newProgress);
}
