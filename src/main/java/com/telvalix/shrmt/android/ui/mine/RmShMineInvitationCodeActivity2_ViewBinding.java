/*
 * Puts the title, code and unit-name views of RmShMineInvitationCodeActivity2 into its fields and
 * sends taps on the submission view to onClickStartActivity. unbind clears those fields and the
 * listener, then lets the base binding clear its own. Each lookup throws at bind time if the id is
 * missing or the view has another type.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;

public class RmShMineInvitationCodeActivity2_ViewBinding extends RmShBaseMineActivity_ViewBinding {
  private RmShMineInvitationCodeActivity2 target;

  private View viewClickSubmission;

  @UiThread
  public RmShMineInvitationCodeActivity2_ViewBinding(RmShMineInvitationCodeActivity2 target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmShMineInvitationCodeActivity2_ViewBinding(final RmShMineInvitationCodeActivity2 target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
    target.mTvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'mTvUnitName'", TextView.class);
    View view;
    // The submission view is only a click target. No activity field holds it, and it is kept here
    // only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_click_submission, "method 'onClickStartActivity'");
    viewClickSubmission = view;
    // Debouncing means a rapid double tap submits the code once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStartActivity();
      }
    });
  }

  @Override
  public void unbind() {
    RmShMineInvitationCodeActivity2 target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvInvitationCode = null;
    target.mTvUnitName = null;

    viewClickSubmission.setOnClickListener(null);
    viewClickSubmission = null;

    super.unbind();
  }
}
