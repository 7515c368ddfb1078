/*
 * Looks up the fragment's four annotated views in the inflated layout and stores them in its
 * fields. The lookup throws if a view is missing or has a different type. unbind clears those
 * fields and may be called only once.
 */
package com.telvalix.shrmt.android.ui.service;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.service.widget.ServiceTabLayout;

public class RmShServiceFragment_ViewBinding implements Unbinder {
  private RmShServiceFragment target;

  public RmShServiceFragment_ViewBinding(RmShServiceFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mRvShortcutWeb1 = Utils.findRequiredViewAsType(source, R.id.rv_shortcut_web_1, "field 'mRvShortcutWeb1'", RecyclerView.class);
    target.mRvShortcutWeb2 = Utils.findRequiredViewAsType(source, R.id.rv_shortcut_web_2, "field 'mRvShortcutWeb2'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", ServiceTabLayout.class);
  }

  @Override
  public void unbind() {
    RmShServiceFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvShortcutWeb1 = null;
    target.mRvShortcutWeb2 = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
