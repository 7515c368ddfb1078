/*
 * Binds RmShBaseHomeActivity's back button: the view with id iv_click_back must exist under the
 * given root, and its debounced clicks call onBackClick. unbind detaches the listener and forgets
 * the activity, and a second unbind throws.
 */
package com.telvalix.shrmt.android.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;

public class RmShBaseHomeActivity_ViewBinding implements Unbinder {
    private RmShBaseHomeActivity target;

    private View view7f09015a;

    public RmShBaseHomeActivity_ViewBinding(RmShBaseHomeActivity target) {
        // Searches the whole window, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RmShBaseHomeActivity_ViewBinding(final RmShBaseHomeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_click_back, "method 'onBackClick'");
        view7f09015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Clearing the listener drops the anonymous listener's hold on the activity.
        view7f09015a.setOnClickListener(null);
        view7f09015a = null;
    }
}
