/*
 * Binds the home fragment's layout views into its fields, failing early if a required view is
 * missing or has the wrong type. It also wires the channel and search buttons to onClick and
 * onSearchClick. unbind undoes all of this once, nulling the fields and detaching the listeners.
 */
package com.telvalix.shrmt.android.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeChannelTabLayout1;

public class RmShHomeFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; set to null there, which marks the bindings as cleared.
     */
    private RmShHomeFragment target;

    /**
     * The two clicked views are kept only so unbind can remove their listeners.
     */
    private View ivClickChannelView;
    private View ivClickSearchView;

    public RmShHomeFragment_ViewBinding(RmShHomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when the id is absent or the
        // view is not of the given class.
        target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", RmShHomeChannelTabLayout1.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mFlChannel = Utils.findRequiredViewAsType(source, R.id.fl_channel, "field 'mFlChannel'", FrameLayout.class);
        View view;
        // Looked up once and used both as the field and as the click target.
        view = Utils.findRequiredView(source, R.id.iv_click_channel, "field 'mIvClickChannel' and method 'onClick'");
        target.mIvClickChannel = Utils.castView(view, R.id.iv_click_channel, "field 'mIvClickChannel'", ImageButton.class);
        ivClickChannelView = view;
        // The debouncing listener drops clicks that repeat in quick succession before it forwards
        // to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The search button has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_click_search, "method 'onSearchClick'");
        ivClickSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RmShHomeFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTab = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mFlChannel = null;
        target.mIvClickChannel = null;

        // Detaching the listeners drops the views' references to the fragment.
        ivClickChannelView.setOnClickListener(null);
        ivClickChannelView = null;
        ivClickSearchView.setOnClickListener(null);
        ivClickSearchView = null;
    }
}
