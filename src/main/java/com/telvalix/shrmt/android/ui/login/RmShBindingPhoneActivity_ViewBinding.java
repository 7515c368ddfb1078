/*
 * Connects RmShBindingPhoneActivity's annotated fields and click methods to views in its layout.
 * The constructor looks up each required view and assigns the fields. It installs debouncing click
 * listeners that call getVerificationCode, onClickBack and bindingPhone. The three clicked views
 * are kept in fields so unbind can remove their listeners. unbind nulls every reference and may
 * run only once.
 */
package com.telvalix.shrmt.android.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;

public class RmShBindingPhoneActivity_ViewBinding implements Unbinder {
    private RmShBindingPhoneActivity target;

    private View view7f09015a;
    private View view7f0902c0;

    private View view7f0902ec;

    public RmShBindingPhoneActivity_ViewBinding(RmShBindingPhoneActivity target) {
        // Given only the activity, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public RmShBindingPhoneActivity_ViewBinding(final RmShBindingPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", XTextView.class);
        // This view is both a field and a click target. It is looked up once, cast for the field,
        // and kept in view7f0902ec so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'getVerificationCode'");
        target.tvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
        view7f0902ec = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not fire two
        // code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVerificationCode();
            }
        });

        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);






        view = Utils.findRequiredView(source, R.id.iv_click_back, "method 'onClickBack'");
        view7f09015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'bindingPhone'");
        view7f0902c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindingPhone();
            }
        });

    }

    @Override
    public void unbind() {
        RmShBindingPhoneActivity target = this.target;
        // target is cleared by the first unbind, so a second call throws instead of failing on
        // null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvVerificationCode = null;
        target.mEtPhone = null;
        target.mEtVerificationCode = null;


        // Removing each listener drops the anonymous class's reference to the activity held by the
        // view.
        view7f0902ec.setOnClickListener(null);
        view7f0902ec = null;

        view7f09015a.setOnClickListener(null);
        view7f09015a = null;

        view7f0902c0.setOnClickListener(null);
        view7f0902c0 = null;
    }
}
