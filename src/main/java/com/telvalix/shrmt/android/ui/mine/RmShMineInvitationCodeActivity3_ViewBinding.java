/*
 * Puts the title, code, unit-name and background-frame views of RmShMineInvitationCodeActivity3
 * into its fields and sends taps on the save view to onClickSave. unbind clears this class's
 * fields and listener and then calls the base unbind. Every lookup throws at bind time if the
 * layout has no view with that id or the view is of another type.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;

public class RmShMineInvitationCodeActivity3_ViewBinding extends RmShBaseMineActivity_ViewBinding {
  private RmShMineInvitationCodeActivity3 target;

  private View viewClickSave;

  @UiThread
  public RmShMineInvitationCodeActivity3_ViewBinding(RmShMineInvitationCodeActivity3 target) {
    // Binds against the decor view, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmShMineInvitationCodeActivity3_ViewBinding(final RmShMineInvitationCodeActivity3 target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
    target.mTvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'mTvUnitName'", TextView.class);
    // mFlBg is the area that onClickSave renders into the saved image.
    target.mFlBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'mFlBg'", FrameLayout.class);
    View view;
    // The save view is only a click target and is kept locally so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.view_click_save, "method 'onClickSave'");
    viewClickSave = view;
    // Debouncing keeps a quick double tap from starting two save tasks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    RmShMineInvitationCodeActivity3 target = this.target;
    // A second unbind throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvInvitationCode = null;
    target.mTvUnitName = null;
    target.mFlBg = null;

    viewClickSave.setOnClickListener(null);
    viewClickSave = null;

    super.unbind();
  }
}
