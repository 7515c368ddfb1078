/*
 * Binds RmShHomeChannelFragment's grid, pager and tab layout fields and its close button from the
 * fragment's root view; each view must exist with the right type or binding fails. unbind clears
 * the fields and the click listener, and throws if called a second time.
 */
package com.telvalix.shrmt.android.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeChannelTabLayout2;

public class RmShHomeChannelFragment_ViewBinding implements Unbinder {
    private RmShHomeChannelFragment target;

    private View view7f09015c;

    /**
     * Takes the root view explicitly, as a fragment has no window of its own to search.
     */
    public RmShHomeChannelFragment_ViewBinding(final RmShHomeChannelFragment target, View source) {
        this.target = target;

        View view;
        target.mRvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mRvChannel'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mRmShHomeChannelTabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mRmShHomeChannelTabLayout2'", RmShHomeChannelTabLayout2.class);
        view = Utils.findRequiredView(source, R.id.iv_click_close, "method 'onCloseClick'");
        view7f09015c = view;
        // The listener holds the fragment, so unbind must clear it to drop that reference.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        RmShHomeChannelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields keeps the fragment from holding views after they are gone.
        target.mRvChannel = null;
        target.mViewPager = null;
        target.mRmShHomeChannelTabLayout2 = null;

        view7f09015c.setOnClickListener(null);
        view7f09015c = null;
    }
}
