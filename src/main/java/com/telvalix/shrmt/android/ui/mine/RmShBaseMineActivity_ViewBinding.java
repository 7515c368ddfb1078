/*
 * Binds the mine screens' back button. A constructor finds iv_click_back in the source view and
 * routes its clicks to onBackClick, and unbind() drops the listener and both references.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;

/**
 * Binds the back button; subclasses call this constructor first and this unbind() last, after
 * clearing their own fields.
 */
public class RmShBaseMineActivity_ViewBinding implements Unbinder {
  private RmShBaseMineActivity target;

  private View viewClickBack;

  @UiThread
  public RmShBaseMineActivity_ViewBinding(RmShBaseMineActivity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched for the
    // button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmShBaseMineActivity_ViewBinding(final RmShBaseMineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_click_back, "method 'onBackClick'");
    viewClickBack = view;
    // Butter Knife's debouncing listener ignores a quick repeat click, so one tap finishes the
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClickBack.setOnClickListener(null);
    viewClickBack = null;
  }
}
