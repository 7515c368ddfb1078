/*
 * Binds the settings screen's views and click handlers onto a RmShMineSettingActivity, after the
 * base binding has run, and undoes all of it in unbind. The constructor looks up each required
 * view under the given root and stores it in the activity's fields. For each clickable view it
 * attaches a debouncing listener that forwards the click to the matching activity method. It keeps
 * its own reference to every view that got a listener, so unbind can detach those listeners before
 * clearing the activity fields and handing off to the base unbind.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.common.widget.switchbutton.SwitchButton;
import com.telvalix.shrmt.R;

public class RmShMineSettingActivity_ViewBinding extends RmShBaseMineActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private RmShMineSettingActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the listener that was attached to
   * that view.
   */
  private View tvClearCacheView;

  private View ivClickBackView;

  private View llytClickVersionView;

  private View llytClickUserAgreementView;

  private View llytClickPrivacyAgreementView;

  private View tvClickSignOutView;

  @UiThread
  public RmShMineSettingActivity_ViewBinding(RmShMineSettingActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmShMineSettingActivity_ViewBinding(final RmShMineSettingActivity target, View source) {
    // Runs the base binding first, so the parent's views are bound before this class binds its
    // own.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mSbPush = Utils.findRequiredViewAsType(source, R.id.sb_push, "field 'mSbPush'", SwitchButton.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    View view;
    // One lookup serves both the mTvClearCache field and the click handler, and the description
    // names both so that a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'mTvClearCache' and method 'onClearCacheClick'");
    target.mTvClearCache = Utils.castView(view, R.id.tv_clear_cache, "field 'mTvClearCache'", TextView.class);
    tvClearCacheView = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a fast
    // double tap calls onClearCacheClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCacheClick(p0);
      }
    });
    target.mFlSignOut = Utils.findRequiredViewAsType(source, R.id.fl_sign_out, "field 'mFlSignOut'", FrameLayout.class);
    // The back view has only a click handler and no activity field, so it is kept only in
    // ivClickBackView.
    view = Utils.findRequiredView(source, R.id.iv_click_back, "method 'onBackClick'");
    ivClickBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_click_version, "method 'onVersionClick'");
    llytClickVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llty_click_user_agreement, "method 'onUserAgreementClick'");
    llytClickUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAgreementClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llty_click_Privacy_agreement, "method 'onClickPrivacyAgreementClick'");
    llytClickPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyAgreementClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_sign_out, "method 'onSignOutClick'");
    tvClickSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOutClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RmShMineSettingActivity target = this.target;
    // A second call to unbind fails here rather than clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mSbPush = null;
    target.mTvVersion = null;
    target.mTvClearCache = null;
    target.mFlSignOut = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views
    // stop referring to it once unbinding is done.
    tvClearCacheView.setOnClickListener(null);
    tvClearCacheView = null;
    ivClickBackView.setOnClickListener(null);
    ivClickBackView = null;
    llytClickVersionView.setOnClickListener(null);
    llytClickVersionView = null;
    llytClickUserAgreementView.setOnClickListener(null);
    llytClickUserAgreementView = null;
    llytClickPrivacyAgreementView.setOnClickListener(null);
    llytClickPrivacyAgreementView = null;
    tvClickSignOutView.setOnClickListener(null);
    tvClickSignOutView = null;

    // The base unbind runs last, after this class has cleared everything it set.
    super.unbind();
  }
}
