/*
 * The constructor finds each required view in the given root and stores the fields that the
 * activity reads. It also attaches a debouncing click listener to each clickable view, which
 * forwards the click to the activity's handler. Every clickable view, with or without a field, is
 * also kept in a view* field so that unbind can detach its listener. unbind clears the activity's
 * fields, removes all eight listeners and drops the stored views.
 */
package com.telvalix.shrmt.android.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;

/**
 * ButterKnife's binding of RmShLoginActivity (its @BindView fields and @OnClick methods).
 */
public class RmShLoginActivity_ViewBinding implements Unbinder {
  private RmShLoginActivity target;

  private View viewBack;
  private View viewSwitchMode;
  private View viewProtocol;
  private View viewPrivacyAgreement;
  private View viewVerificationCode;
  private View viewLogin;
  private View viewQqLogin;
  private View viewWxLogin;

  @UiThread
  public RmShLoginActivity_ViewBinding(RmShLoginActivity target) {
    // This constructor binds against the activity window's decor view, so every id is searched for
    // in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmShLoginActivity_ViewBinding(final RmShLoginActivity target, View source) {
    this.target = target;

    // view is reused for each click target: it is looked up once, cast into the activity's field
    // where there is one, and kept for unbind.
    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // If the id is missing, the description string goes into the exception and names both the
    // field and the method bound to that view.
    view = Utils.findRequiredView(source, R.id.tv_click_switch_mode, "field 'mTvSwitchMode' and method 'onSwitchModeClick'");
    target.mTvSwitchMode = Utils.castView(view, R.id.tv_click_switch_mode, "field 'mTvSwitchMode'", TextView.class);
    viewSwitchMode = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap calls onSwitchModeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchModeClick(p0);
      }
    });
    target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'mTvTips1'", TextView.class);
    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'mTvTips2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_verification_code, "field 'mTvClickVerificationCode' and method 'onVerificationCodeClick'");
    target.mTvClickVerificationCode = Utils.castView(view, R.id.tv_click_verification_code, "field 'mTvClickVerificationCode'", TextView.class);
    viewVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerificationCodeClick(p0);
      }
    });
    target.mEtInputValue = Utils.findRequiredViewAsType(source, R.id.et_input_value, "field 'mEtInputValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_click_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onAgreementClick'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacyAgreement, "method 'onClickPrivacyAgreement'");
    viewPrivacyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onClickPrivacyAgreement takes no view argument, so the
        // clicked view is not passed on.
        target.onClickPrivacyAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_login, "method 'onLoginClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onQQLoginClick'");
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'onWxLoginClick'");
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxLoginClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RmShLoginActivity target = this.target;
    // A second unbind throws instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mTvSwitchMode = null;
    target.mTvTips1 = null;
    target.mTvTips2 = null;
    target.mTvClickVerificationCode = null;
    target.mEtInputValue = null;

    // Every stored view was set in the constructor, so none of the eight is null when its listener
    // is removed here, and the check above stops a second pass.
    for (View view : new View[]{viewBack, viewSwitchMode, viewProtocol, viewPrivacyAgreement, viewVerificationCode, viewLogin, viewQqLogin, viewWxLogin}) {
      view.setOnClickListener(null);
    }
    // Dropping the views after detaching their listeners leaves the binding with no references to
    // the destroyed layout.
    viewBack = null;
    viewSwitchMode = null;
    viewProtocol = null;
    viewPrivacyAgreement = null;
    viewVerificationCode = null;
    viewLogin = null;
    viewQqLogin = null;
    viewWxLogin = null;
  }
}
