/*
 * ButterKnife binding for RmShSplashActivity. The constructors look up the banner, the skip button
 * and the two image views in the given root view and assign them to the activity's fields. The
 * skip button is wired to onCloseClick and the splash image to onSplashClicked. unbind clears the
 * fields and detaches both click listeners.
 */
package com.telvalix.shrmt.android.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.common.widget.banner.XBannerView;
import com.telvalix.shrmt.R;

public class RmShSplashActivity_ViewBinding implements Unbinder {
  private RmShSplashActivity target;

  /**
   * The two clickable views are kept here, separately from the target's fields, so that unbind can
   * remove their listeners after the target is cleared.
   */
  private View btnClickCloseView;

  private View ivSplashView;

  @UiThread
  public RmShSplashActivity_ViewBinding(RmShSplashActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmShSplashActivity_ViewBinding(final RmShSplashActivity target, View source) {
    this.target = target;

    View view;
    target.mXBannerView = Utils.findRequiredViewAsType(source, R.id.xBannerView, "field 'mXBannerView'", XBannerView.class);
    // findRequiredView fails, naming the field and method in its message, if the id is absent from
    // the layout. castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.btn_click_close, "field 'mBtnClickClose' and method 'onCloseClick'");
    target.mBtnClickClose = Utils.castView(view, R.id.btn_click_close, "field 'mBtnClickClose'", Button.class);
    btnClickCloseView = view;
    // DebouncingOnClickListener ignores a further click on any bound view until the one in
    // progress has been dispatched. A rapid double tap therefore cannot call onCloseClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    target.mIvSplashBg = Utils.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'mIvSplashBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_splash, "field 'mImageView' and method 'onSplashClicked'");
    target.mImageView = Utils.castView(view, R.id.iv_splash, "field 'mImageView'", ImageView.class);
    ivSplashView = view;
    // The same debouncing applies here, so a quick double tap on the splash image runs
    // onSplashClicked, and with it onJump, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSplashClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RmShSplashActivity target = this.target;
    // A repeated unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXBannerView = null;
    target.mBtnClickClose = null;
    target.mIvSplashBg = null;
    target.mImageView = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the released activity.
    btnClickCloseView.setOnClickListener(null);
    btnClickCloseView = null;
    ivSplashView.setOnClickListener(null);
    ivSplashView = null;
  }
}
