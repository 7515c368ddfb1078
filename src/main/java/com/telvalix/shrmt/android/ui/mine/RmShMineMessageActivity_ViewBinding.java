/*
 * Puts the title, list and refresh layout of RmShMineMessageActivity into its fields after the
 * base binding has run. unbind clears them again before the base clears its own. This binding sets
 * no click listeners, so unbind only nulls fields. Each lookup fails at bind time if the layout
 * lacks the id or the view found there has another type.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.shrmt.R;

public class RmShMineMessageActivity_ViewBinding extends RmShBaseMineActivity_ViewBinding {
  private RmShMineMessageActivity target;

  @UiThread
  public RmShMineMessageActivity_ViewBinding(RmShMineMessageActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmShMineMessageActivity_ViewBinding(RmShMineMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RmShMineMessageActivity target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    super.unbind();
  }
}
