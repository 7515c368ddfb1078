package com.telvalix.shrmt.android.ui.login;

import com.telvalix.common.android.base.IBaseView;

/**
 * The bind phone screen: the SMS code's key arrived; the phone is bound and the user's token came.
 */
public interface IRmShBindPhoneView extends IBaseView {

    void onVerificationCodeSuccess(String serialCode);

    void onBindQQSuccess(String token);
}
