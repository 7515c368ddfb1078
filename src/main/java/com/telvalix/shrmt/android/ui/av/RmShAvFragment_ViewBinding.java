/*
 * ButterKnife-style binding for RmShAvFragment: the constructor looks up the tab layout and the
 * view pager in the given root view and assigns them to the fragment's fields, and unbind clears
 * them again.
 */
package com.telvalix.shrmt.android.ui.av;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.widget.AvTabLayout;

public class RmShAvFragment_ViewBinding implements Unbinder {
  private RmShAvFragment target;

  public RmShAvFragment_ViewBinding(RmShAvFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stTabLayout, "field 'mTabLayout'", AvTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RmShAvFragment target = this.target;
    // A second unbind call fails here instead of clearing fields on a fragment that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
