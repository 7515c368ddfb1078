package com.telvalix.shrmt.android.ui.login;

import com.example.umeng.bean.UmengLoginBean;
import com.telvalix.common.android.base.IBaseView;

/**
 * The login screen: a new QQ/WeChat user must bind a phone; a login has been stored.
 */
public interface IRmShLoginView extends IBaseView {

    void onBindingMobilePhone(UmengLoginBean.SHARE_TYPE type);

    void onLoginSuccess();
}
