/*
 * Connects RmShAvCommentFragment's recyclerView field to its view at bind time, and clears it on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.telvalix.shrmt.android.ui.av;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;

public class RmShAvCommentFragment_ViewBinding implements Unbinder {
  private RmShAvCommentFragment target;

  public RmShAvCommentFragment_ViewBinding(RmShAvCommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks a view with id recyclerView of type
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RmShAvCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
