/*
 * Turns the login screen's input and the platform's answers into view calls and cached state. A
 * code login needs requestVerificationCode to run first, because the serial code kept from its
 * answer is sent back with the typed code. Code logins and QQ/WeChat logins both end in a
 * LoginListener. That listener either hands a token to onToken or, for a third-party login, asks
 * the view to bind a phone. onToken caches the token before it fetches the user, and reports the
 * login only after that user request. Blank input, failed requests and refused logins end in a
 * toast.
 */
package com.telvalix.shrmt.android.ui.login;

import android.widget.TextView;

import com.example.umeng.bean.UmengLoginBean;
import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.BindingQQVo;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.api.protocol.VerificationCodeVo;
import com.telvalix.common.android.base.BasePresenter;
import com.telvalix.common.config.Config;
import com.telvalix.common.entity.User;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.blankj.PhoneUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Login: the SMS code (with its countdown), login with the code, and QQ/WeChat login, which for an
 * open id the platform does not know asks the view to bind a phone. A login keeps the token and
 * the user in CacheUtils and posts LOGIN_SUCCESS.
 */
public class RmShLoginPresenter extends BasePresenter<IRmShLoginView> {

    /**
     * Key of the last SMS code sent, sent back with the code on login.
     */
    private String checkCodeKeyId = "";

    public RmShLoginPresenter(IRmShLoginView view) {
        super(view);
    }

    /**
     * Sends the SMS request and starts a 60-step countdown right after it, without waiting for the
     * answer. The lambda passed with the count disables the button, and onComplete enables it
     * again and restores its label. A blank phone returns before either step, so the button stays
     * usable.
     */
    public void requestVerificationCode(String phoneNum, TextView tvVerificationCode) {
        if (StringUtils.isBlank(phoneNum)) {
            getView().showLongToast("请输入手机号!");
            return;
        }
        FocusApi.requestVerificationCode(phoneNum, new RequestListener<EntityResponse<VerificationCodeVo>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<VerificationCodeVo> result) {
                if (result != null && result.isSuccess() && result.getData() != null) {
                    // Replaces any earlier key, so a login is checked against the most recently
                    // requested code. Until the first answer arrives, the key is still the empty
                    // initial value.
                    checkCodeKeyId = result.getData().getSerialCode();
                    getView().showLongToast("已发送验证码，请注意查收。");
                } else {
                    getView().showLongToast("请求验证码失败。");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                getView().showLongToast("无法请求。");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                getView().showLongToast("请求失败!");
            }
        });
        RxjavaUtis.countDown(60, disposable -> tvVerificationCode.setEnabled(false), new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Object o) {
                // Shows each value the countdown emits as the seconds left.
                tvVerificationCode.setText("剩余" + o + "秒");
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
                tvVerificationCode.setEnabled(true);
                tvVerificationCode.setText("获取验证码");
            }
        });
    }

    public void requestVerificationCodeLogin(String mobile, String checkCode) {
        if (StringUtils.isBlank(mobile)) {
            getView().showLongToast("请输入手机号!");
        } else if (StringUtils.isBlank(checkCode)) {
            getView().showLongToast("请输入验证码!");
        } else {
            // Passes null as the type, so an answer without a token ends in 登录失败。 rather than a
            // phone binding. The key from the last code request, the device id and the site id are
            // sent along with the mobile and the code.
            FocusApi.requestVerificationCodeLogin(mobile, checkCode, checkCodeKeyId, PhoneUtils.getDeviceId(), Config.getSiteId(), new LoginListener(null));
        }
    }

    /**
     * The platform's API has no password login; the screen logs in with the SMS code.
     */
    public void requestPassWordLogin(String mobile, String password) {
        getView().showLongToast("请使用手机验证码登录");
    }

    /**
     * Any type other than QQ or WEI_XIN sends nothing and shows nothing. The type goes into the
     * listener so that an open id without a user can be answered with onBindingMobilePhone for the
     * same platform.
     */
    public void requestTripartiteLogin(UmengLoginBean.SHARE_TYPE type, String openId) {
        if (UmengLoginBean.SHARE_TYPE.QQ == type) {
            FocusApi.qqLoginRegister(openId, new LoginListener(type));
        } else if (UmengLoginBean.SHARE_TYPE.WEI_XIN == type) {
            FocusApi.weiXinLoginRegister(openId, new LoginListener(type));
        }
    }

    /**
     * Keeps the token, then the user that it names, and reports the login.
     */
    private void onToken(String token) {
        // Stored before the user request, so the token stays cached even when fetching the user
        // fails.
        CacheUtils.putAccessToken(token);
        FocusApi.requestUserInfo(token, new RequestListener<EntityResponse<User>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<User> result) {
                if (result != null && result.isSuccess() && result.getData() != null) {
                    CacheUtils.putUser(result.getData());
                }
            }

            @Override
            public void onFinish() {
                // The login is reported here rather than in onSuccess, so the report does not
                // depend on the user answer being a success. The event carries an empty data
                // object.
                LiveEventBusUtils.postLiveEventBus("LOGIN_SUCCESS", new LiveEventBusData.Builder().build());
                getView().onLoginSuccess();
            }
        });
    }

    /**
     * Answer of a login: the token; for a third-party login (type set) no token means the open id
     * has no user yet, who must bind a phone.
     */
    private class LoginListener extends RequestListener<EntityResponse<BindingQQVo>> {

        /**
         * Null for a code login; set to the platform for a QQ or WeChat login.
         */
        private final UmengLoginBean.SHARE_TYPE type;

        LoginListener(UmengLoginBean.SHARE_TYPE type) {
            this.type = type;
        }

        @Override
        public void onSuccess(Response response, EntityResponse<BindingQQVo> result) {
            if (result == null || !result.isSuccess()) {
                // A refused answer shows the server's message, or 登录失败。 when the answer is null or
                // its message is blank.
                getView().showLongToast(result == null || StringUtils.isBlank(result.getMsg()) ? "登录失败。" : result.getMsg());
            } else if (result.getData() != null && !StringUtils.isBlank(result.getData().getToken())) {
                onToken(result.getData().getToken());
            } else if (type != null) {
                // The answer succeeded but carried no token. Only a third-party login reaches here
                // with a type, so the view asks for a phone to bind to that platform's open id.
                getView().onBindingMobilePhone(type);
            } else {
                getView().showLongToast("登录失败。");
            }
        }

        @Override
        public void onFailure(Request request, Exception e) {
            getView().showLongToast("无法请求。");
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            getView().showLongToast("请求失败!");
        }
    }
}
