/*
 * Binds the title, refresh layout and RecyclerView of the message detail screen onto
 * RmShPunchMsgDetailsActivity, after the base binding. unbind clears them again and throws if
 * called twice.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.shrmt.R;

public class RmShPunchMsgDetailsActivity_ViewBinding extends RmShBaseMineActivity_ViewBinding {
  private RmShPunchMsgDetailsActivity target;

  @UiThread
  public RmShPunchMsgDetailsActivity_ViewBinding(RmShPunchMsgDetailsActivity target) {
    // Uses the activity's decor view, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmShPunchMsgDetailsActivity_ViewBinding(RmShPunchMsgDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing or is of another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RmShPunchMsgDetailsActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    // The base unbind runs last, after this class has cleared its three fields.
    super.unbind();
  }
}
