/*
 * Extends the parent binding. The parent constructor runs first, and then this one binds the tab
 * layout, the title and the view pager. unbind clears these three fields before handing over to
 * the parent's unbind.
 */
package com.telvalix.shrmt.android.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeChannelTabLayout3;

/**
 * Binds the sub-channel list screen's fields on top of the back-button binding done by the parent
 * class.
 */
public class RmShHomeSubchannelListActivity_ViewBinding extends RmShBaseHomeActivity_ViewBinding {
    private RmShHomeSubchannelListActivity target;

    public RmShHomeSubchannelListActivity_ViewBinding(RmShHomeSubchannelListActivity target) {
        // Without an explicit root view, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RmShHomeSubchannelListActivity_ViewBinding(RmShHomeSubchannelListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", RmShHomeChannelTabLayout3.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RmShHomeSubchannelListActivity target = this.target;
        // Calling unbind twice throws here, before the parent's unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mTvTitle = null;
        target.mViewPager = null;

        // Called last, so the parent's own fields are cleared after this class's fields.
        super.unbind();
    }
}
