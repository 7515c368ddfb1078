/*
 * Connects RmShAvContentFragment's refresh layout field to its view at bind time, and nulls it on
 * unbind. Calling unbind twice throws IllegalStateException.
 */
package com.telvalix.shrmt.android.ui.av;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvalix.common.widget.view.XSmartRefreshLayoutNew;
import com.telvalix.shrmt.R;

public class RmShAvContentFragment_ViewBinding implements Unbinder {
  private RmShAvContentFragment target;

  public RmShAvContentFragment_ViewBinding(RmShAvContentFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with id xSmartRefreshLayout of that type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xSmartRefreshLayout, "field 'mSmartRefreshLayout'", XSmartRefreshLayoutNew.class);
  }

  @Override
  public void unbind() {
    RmShAvContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
  }
}
