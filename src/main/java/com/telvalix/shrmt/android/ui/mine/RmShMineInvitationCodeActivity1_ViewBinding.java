/*
 * Puts the views of RmShMineInvitationCodeActivity1 into its fields and sends taps on the
 * next-step view to onClickNextStep. unbind undoes all of this. The constructor lets the base
 * binding run first. unbind clears this class's fields and listener and then calls the base
 * unbind, so the two steps run in reverse order. Each lookup throws at bind time if the source
 * tree has no view with that id or the view has the wrong type.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.common.widget.Inputbox.VerificationCodeView;
import com.telvalix.shrmt.R;

public class RmShMineInvitationCodeActivity1_ViewBinding extends RmShBaseMineActivity_ViewBinding {
  private RmShMineInvitationCodeActivity1 target;

  private View viewClickNextStep;

  @UiThread
  public RmShMineInvitationCodeActivity1_ViewBinding(RmShMineInvitationCodeActivity1 target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmShMineInvitationCodeActivity1_ViewBinding(final RmShMineInvitationCodeActivity1 target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTile'", TextView.class);
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationCodeView, "field 'mVerificationCodeView'", VerificationCodeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_click_next_step, "field 'mTvClickNextStep' and method 'onClickNextStep'");
    target.mTvClickNextStep = Utils.castView(view, R.id.tv_click_next_step, "field 'mTvClickNextStep'", TextView.class);
    // Kept so that unbind can detach the listener after the target's field has been cleared.
    viewClickNextStep = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onClickNextStep once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextStep();
      }
    });
  }

  @Override
  public void unbind() {
    RmShMineInvitationCodeActivity1 target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTile = null;
    target.mVerificationCodeView = null;
    target.mTvClickNextStep = null;

    viewClickNextStep.setOnClickListener(null);
    viewClickNextStep = null;

    super.unbind();
  }
}
