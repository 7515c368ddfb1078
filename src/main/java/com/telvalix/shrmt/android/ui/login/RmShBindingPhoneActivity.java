/*
 * Screen where a user who signed in through QQ or WeChat enters a phone number and an SMS code to
 * bind them. It reads BindPhoneData from the launching bundle and forwards taps to
 * RmShBindPhonePresenter. It keeps the serial code returned by the code request in checkCodeKeyId.
 * On a successful bind it caches the access token, posts LOGIN_SUCCESS on the live event bus and
 * closes.
 */
package com.telvalix.shrmt.android.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.traffic.TrafficUtils;

/**
 * @description: 绑定手机页面
 */
public class RmShBindingPhoneActivity extends BaseActivity implements IRmShBindPhoneView {

    @BindView(R.id.tv_title)
    XTextView tvTitle;

    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;

    /**
     * Holds the type, open id, avatar URL and nickname of the third-party account, read in
     * initView. bindingPhone reads it, so it must be set before confirm is tapped.
     */
    private BindPhoneData bundleData;

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;

    /**
     * Stays empty until onVerificationCodeSuccess stores the server's serial code. Confirming
     * before that sends the empty string as the key.
     */
    private String checkCodeKeyId = "";
    private RmShBindPhonePresenter rmShBindPhonePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_bindphone;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("绑定手机号");
        bundleData = getBundleData();

    }

    @Override
    protected void initPresenter() {
        rmShBindPhonePresenter = new RmShBindPhonePresenter(this);
    }

    @OnClick(R.id.iv_click_back)
    void onClickBack() {
        finish();
    }

    @OnClick({R.id.tv_verification_code})
    public void getVerificationCode() {
        String phone = mEtPhone.getText().toString();
        rmShBindPhonePresenter.requestVerificationCode(phone, tvVerificationCode);
        TrafficUtils.event("", "手机号+短信验证码");
    }

    @OnClick({R.id.tv_confirm})
    public void bindingPhone() {
        LogUtils.i(TAG, "绑定手机");
        final String mobile = mEtPhone.getText().toString();
        final String checkCode = mEtVerificationCode.getText().toString();
        // The bind request runs only inside onGranted, after the phone device-ID permission is
        // given. Mobile and code are read before the permission prompt.
        AndPermissionUtils.phoneDeviceID(thisActivity, new AndPermissionAction() {
            @Override
            public void onGranted() {
                rmShBindPhonePresenter.bindingPhone(bundleData.getType(), mobile, checkCode, checkCodeKeyId, bundleData.getOpenId(), bundleData.getAvatarUrl(), bundleData.getNickname());
            }
        });
        // This event is recorded on every confirm tap, whether or not permission is granted or the
        // input passes the presenter's checks.
        TrafficUtils.event("", "绑定手机号");
    }

    /**
     * bindPhoneData travels through ActivityUtils so that initView can read it back with
     * getBundleData.
     */
    public static void startRmShBindingPhoneActivity(Activity activity, BindPhoneData bindPhoneData) {
        ActivityUtils.startActivity(activity, RmShBindingPhoneActivity.class, bindPhoneData);
    }


    /**
     * 请求验证码成功
     *
     * @param serialCode 校验码标识
     */
    @Override
    public void onVerificationCodeSuccess(String serialCode) {
        this.checkCodeKeyId = serialCode;
    }

    /**
     * qq 绑定手机号成功
     *
     * @param token
     */
    @Override
    public void onBindQQSuccess(String token) {
        // The token is cached before LOGIN_SUCCESS is posted, so observers of the event can
        // already read it from the cache.
        CacheUtils.putAccessToken(token);
        LiveEventBusUtils.postLiveEventBus("LOGIN_SUCCESS", new LiveEventBusData.Builder().build());
        finish();
    }


}
