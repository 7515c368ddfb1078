/*
 * Login screen offering phone plus SMS code, phone plus password, and QQ or WeChat sign-in through
 * UmengLogin. The active phone mode is stored only in the visibility of the verification-code
 * view. isRegisterMode reads that visibility, and toggleLoginMode flips it along with matching
 * labels. Third-party results arrive as UMENG_LOGIN_SUCCESS or UMENG_LOGIN_FAILED posts on the
 * live event bus. On success the presenter is asked for a tripartite login. If the presenter
 * reports that a phone must be bound, onBindingMobilePhone hands the stored account data to the
 * binding screen.
 */
package com.telvalix.shrmt.android.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.umeng.UmengLogin;
import com.example.umeng.bean.UmengLoginBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.socialize.UMShareAPI;
import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.utils.blankj.ToastUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.traffic.TrafficUtils;

public class RmShLoginActivity extends BaseActivity implements IRmShLoginView {

    private RmShLoginPresenter mRmShLoginPresenter;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_click_switch_mode)
    TextView mTvSwitchMode;
    @BindView(R.id.tv_tips1)
    TextView mTvTips1;
    @BindView(R.id.tv_tips2)
    TextView mTvTips2;
    @BindView(R.id.tv_click_verification_code)
    TextView mTvClickVerificationCode;
    @BindView(R.id.et_input_value)
    EditText mEtInputValue;
    /**
     * Created in initPresenter with this activity. qqLogin and weixinLogin start the third-party
     * flows whose results come back through the live event bus.
     */
    private UmengLogin mUmengLogin;//友盟第三方登录
    /**
     * Holds the last successful third-party login. It is set just before requestTripartiteLogin
     * and read by onBindingMobilePhone, which depends on it having been set.
     */
    private UmengLoginBean mUmengLoginBean;

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_login;
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarThemeMode(true);
        mTvSwitchMode.setVisibility(View.GONE);
        // The verification-code view starts gone in the layout, so this first toggle switches
        // to SMS code mode; with the switch hidden, that mode is final.
        toggleLoginMode();
    }

    @Override
    protected void initPresenter() {
        mRmShLoginPresenter = new RmShLoginPresenter(this);
        mUmengLogin = UmengLogin.newInstance(this);
    }

    @Override
    protected void initLiveEventBus() {
        super.initLiveEventBus();
        //微信、QQ登录回调
        LiveEventBus.get("UMENG_LOGIN_SUCCESS", UmengLoginBean.class).observe(this, new Observer<UmengLoginBean>() {
            @Override
            public void onChanged(final UmengLoginBean umengLoginBaen) {
                // The presenter is called only after the device-ID permission is granted.
                // hideProgress runs in onGranted even for a null bean, but not on denial.
                AndPermissionUtils.phoneDeviceID(thisActivity, new AndPermissionAction() {
                    @Override
                    public void onGranted() {
                        if (umengLoginBaen != null) {
                            mUmengLoginBean = umengLoginBaen;
                            mRmShLoginPresenter.requestTripartiteLogin(mUmengLoginBean.getType(), mUmengLoginBean.getUserId());
                            System.out.println("umengLoginBaen====" + umengLoginBaen.getUserId());
                        } else {
                            System.out.println("umengLoginBaen is  null! ");
                        }
                        hideProgress();
                    }

                    @Override
                    public void onDenied() {
                        Log.i("==========", "权限拒绝");
                    }
                });
                // Only an event that carries login data is tracked.
                if (umengLoginBaen == null) {
                    return;
                }
                // Tracking runs straight away and does not wait for the permission result.
                if (umengLoginBaen.getType() == UmengLoginBean.SHARE_TYPE.QQ) {
                    TrafficUtils.event("", "QQ登录");
                } else if (umengLoginBaen.getType() == UmengLoginBean.SHARE_TYPE.WEI_XIN) {
                    TrafficUtils.event("", "微信登录");
                }
            }
        });

        // 友盟登录失败
        LiveEventBus.get("UMENG_LOGIN_FAILED", UmengLoginBean.class).observe(this, umengLoginBaen -> {
            if (umengLoginBaen != null) {
                if (umengLoginBaen.getType() == UmengLoginBean.SHARE_TYPE.QQ) {
                    ToastUtils.showLong("登录失败，请检查是否安装QQ");
                } else if (umengLoginBaen.getType() == UmengLoginBean.SHARE_TYPE.WEI_XIN) {
                    ToastUtils.showLong("登录失败，请检查是否安装微信");
                }
            }
        });
    }


    @OnClick(R.id.iv_click_back)
    protected void onBackClick(View view) {
        finish();
    }

    /**
     * 切换登录模式
     */
    @OnClick(R.id.tv_click_switch_mode)
    void onSwitchModeClick(View view) {
        toggleLoginMode();
    }

    @OnClick(R.id.tv_protocol)
    void onAgreementClick(View view) {
        WebBundleData bundleData = new WebBundleData();
        bundleData.setTitle("用户服务协议");
        bundleData.setDisplayTitleImage(false);
        // The agreement URL comes from string resources.
        bundleData.setUrl(getString(R.string.user_protocol_url));
        WebViewActivityUtils.startWebViewActivity(this, bundleData);
    }

    // 点击隐私协议
    @OnClick(R.id.tv_privacyAgreement)
    void onClickPrivacyAgreement() {
        WebBundleData bundleData = new WebBundleData();
        bundleData.setTitle("隐私协议");
        bundleData.setDisplayTitleImage(false);
        // Unlike the agreement page, the privacy page also hides the bottom bar.
        bundleData.setDisplayBottomBar(false);
        bundleData.setUrl(getString(R.string.user_privacy_url));
        WebViewActivityUtils.startWebViewActivity(this, bundleData);
    }

    /**
     * 验证码
     */
    @OnClick(R.id.tv_click_verification_code)
    void onVerificationCodeClick(View view) {
        String phone = mEtPhone.getText().toString();
        // The TextView goes to the presenter so it can drive the countdown on the label.
        mRmShLoginPresenter.requestVerificationCode(phone, mTvClickVerificationCode);
    }


    /**
     * 手机号登录
     */
    @OnClick(R.id.tv_click_login)
    void onLoginClick(View view) {
        // Both inputs are trimmed. The current mode decides whether inputValue is sent as an SMS
        // code or as a password.
        String mobile = mEtPhone.getText().toString().trim();
        String inputValue = mEtInputValue.getText().toString().trim();
        // After initView the code view is visible, so this is true and the value goes to
        // requestVerificationCodeLogin.
        if (isRegisterMode()) {
            mRmShLoginPresenter.requestVerificationCodeLogin(mobile, inputValue);
        } else {
            mRmShLoginPresenter.requestPassWordLogin(mobile, inputValue);
        }
        TrafficUtils.event("", "登录");
    }
    /**
     * QQ登录
     */
    @OnClick(R.id.iv_qq_login)
    void onQQLoginClick(View view) {
       mUmengLogin.qqLogin();
    }

    /**
     * 微信 登录
     */
    @OnClick(R.id.iv_wx_login)
    void onWxLoginClick(View view) {
        mUmengLogin.weixinLogin();
    }


    /**
     * 是否注册模式
     *
     * @return 注册模式/登录模式
     */
    private boolean isRegisterMode() {
        // VISIBLE and INVISIBLE both count as code mode. Only GONE means password mode.
        return mTvClickVerificationCode.getVisibility() != View.GONE;
    }

    /**
     * 切换登录模式
     */
    private void toggleLoginMode() {
        // Each branch sets the visibility first, since isRegisterMode reads it, then updates both
        // tips, the switch label and the input hint.
        if (isRegisterMode()) {
            mTvClickVerificationCode.setVisibility(View.GONE);
            mTvTips1.setText("帐号登录");
            mTvTips2.setText("未注册过的用户请切换手机验证码登录");
            mTvSwitchMode.setText("切换手机验证码登录");
            mEtInputValue.setHint("请输入密码");
        } else {
            mTvClickVerificationCode.setVisibility(View.VISIBLE);
            mTvTips1.setText("登录/注册");
            mTvTips2.setText("未注册过的手机号将自动创建帐号");
            mTvSwitchMode.setText("切换帐号密码登录");
            mEtInputValue.setHint("请输入验证码");
        }
    }


    /**
     * 绑定手机
     *
     * @param type
     */
    @Override
    public void onBindingMobilePhone(UmengLoginBean.SHARE_TYPE type) {
        // The type argument is not read; every value comes from mUmengLoginBean. finish then
        // removes the login screen, so going back from binding skips it.
        BindPhoneData bindPhoneData = new BindPhoneData(mUmengLoginBean.getType(),mUmengLoginBean.getUserId(),mUmengLoginBean.getUserImgUrl(),mUmengLoginBean.getUserName());

        RmShBindingPhoneActivity.startRmShBindingPhoneActivity(thisActivity,bindPhoneData);
        finish();
    }

    /**
     * 登录成功
     */
    @Override
    public void onLoginSuccess() {
        // The presenter reports success here, and the screen simply closes.
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK complete the QQ or WeChat authorization screens
        // it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
