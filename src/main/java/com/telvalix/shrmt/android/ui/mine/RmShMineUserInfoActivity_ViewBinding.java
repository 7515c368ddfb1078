/*
 * Binds the profile screen's views and its three click actions onto a RmShMineUserInfoActivity,
 * after the base binding. The constructor fills the activity's seven view fields from the given
 * root and attaches debouncing listeners for save, birthday and picture. Each of those listeners
 * calls a handler method that takes no arguments. unbind nulls the activity's view fields,
 * detaches the three listeners and then runs the base unbind.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;

public class RmShMineUserInfoActivity_ViewBinding extends RmShBaseMineActivity_ViewBinding {
  private RmShMineUserInfoActivity target;

  /**
   * These three view fields are kept only so unbind can remove the listeners that were attached to
   * them.
   */
  private View tvClickSaveView;

  private View llytClickUserBirthdayView;

  private View llytClickUserPictureView;

  @UiThread
  public RmShMineUserInfoActivity_ViewBinding(RmShMineUserInfoActivity target) {
    // The activity's decor view is the search root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmShMineUserInfoActivity_ViewBinding(final RmShMineUserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // contain all seven views.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_picture, "field 'mIvUserIcon'", ImageView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mRbUserMale = Utils.findRequiredViewAsType(source, R.id.rb_user_male, "field 'mRbUserMale'", RadioButton.class);
    target.mRbUserFemale = Utils.findRequiredViewAsType(source, R.id.rb_user_female, "field 'mRbUserFemale'", RadioButton.class);
    target.mTvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'mTvUserBirthday'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_click_save, "method 'onClickModifyUserInformation'");
    tvClickSaveView = view;
    // Debouncing drops a fast second tap, so one tap on save sends only one modify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModifyUserInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_click_user_birthday, "method 'onClickDate'");
    llytClickUserBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_click_user_picture, "method 'onClickUploadUseRPicture'");
    llytClickUserPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUploadUseRPicture();
      }
    });
  }

  @Override
  public void unbind() {
    RmShMineUserInfoActivity target = this.target;
    // Calling unbind twice throws here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvUserIcon = null;
    target.mEtUserName = null;
    target.mRbUserMale = null;
    target.mRbUserFemale = null;
    target.mTvUserBirthday = null;
    target.mTvUserPhone = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views
    // stop referring to it.
    tvClickSaveView.setOnClickListener(null);
    tvClickSaveView = null;
    llytClickUserBirthdayView.setOnClickListener(null);
    llytClickUserBirthdayView = null;
    llytClickUserPictureView.setOnClickListener(null);
    llytClickUserPictureView = null;

    // The base unbind runs only after this class has cleared its own bindings.
    super.unbind();
  }
}
