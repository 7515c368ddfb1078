/*
 * Drives the phone-binding screen: it checks the input, asks FocusApi to send an SMS code or to
 * register a QQ or WeChat account against a phone number, and reports the outcome to the view.
 * Results come back through three listener fields. For the view to hold a serial code, the code
 * request must succeed before bindingPhone runs; the view then passes that code back as
 * checkCodeKeyId. Each listener answers failure or error with a long toast. It calls a view
 * success callback only when the response is non-null, successful and carries data.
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
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.Request;
import okhttp3.Response;

public class RmShBindPhonePresenter extends BasePresenter<IRmShBindPhoneView> {

    public RmShBindPhonePresenter(IRmShBindPhoneView iShanrmtBindPhoneView) {
        super(iShanrmtBindPhoneView);
    }

    /**
     * A blank number stops here with a toast. Otherwise the code request and a 60-step countdown
     * start together, so the countdown runs whatever the server answers.
     */
    public void requestVerificationCode(String phoneNum, TextView tvVerificationCode) {
        if (StringUtils.isBlank(phoneNum)) {
            getView().showLongToast("请输入手机号!");
        } else {
            //获取验证码
            FocusApi.requestVerificationCode(phoneNum, requestVerificationCodeListener);
            //启动倒计时
            RxjavaUtis.countDown(60, disposable -> tvVerificationCode.setEnabled(false), new Observer() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(Object o) {
                    // Each value the countdown emits is placed between the "remaining" and
                    // "seconds" text of the label.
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
    }



    /**
     * The mobile number is checked before checkCode, so only the first missing field is reported.
     * The type then chooses the endpoint: QQ goes to qqRegister and WEI_XIN to weiXinRegister. Any
     * other type, null included, is only logged and sends nothing. qqImgUrl and qqName are passed
     * to both endpoints.
     */
    public void bindingPhone(UmengLoginBean.SHARE_TYPE type, String mobile, String checkCode, String checkCodeKeyId, String openId, String qqImgUrl, String qqName) {
        if (StringUtils.isBlank(mobile)) {
            getView().showLongToast("请输入手机号!");
        } else if (StringUtils.isBlank(checkCode)) {
            getView().showLongToast("请输入验证码!");
        } else {
            if (UmengLoginBean.SHARE_TYPE.QQ == type) {
                FocusApi.qqRegister(mobile, checkCode, checkCodeKeyId, openId, qqImgUrl, qqName, requestQQRegisterListener);
            } else if (UmengLoginBean.SHARE_TYPE.WEI_XIN == type) {
                FocusApi.weiXinRegister(mobile, checkCode, checkCodeKeyId, openId, qqImgUrl, qqName, requestWeiXinRegisterListener);
            } else {
                LogUtils.i(TAG, "绑定手机号失败--->" + type);
            }
        }
    }

    /**
     * On success the serial code goes to the view, which keeps it as the key sent later with
     * bindingPhone. A successful response without data is treated as a failed request.
     */
    private RequestListener<EntityResponse<VerificationCodeVo>> requestVerificationCodeListener = new RequestListener<EntityResponse<VerificationCodeVo>>() {

        @Override
        public void onFailure(Request request, Exception e) {
            getView().showLongToast("无法请求。");
        }

        @Override
        public void onSuccess(Response response, EntityResponse<VerificationCodeVo> voEntityResponse) {
            if (voEntityResponse != null && voEntityResponse.isSuccess() && voEntityResponse.getData() != null) {
                getView().onVerificationCodeSuccess(voEntityResponse.getData().getSerialCode());
                getView().showLongToast("已发送验证码，请注意查收。");
            } else {
                getView().showLongToast("请求验证码失败。");
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            getView().showLongToast("请求失败!");
        }
    };

    /**
     * 请求QQ 绑定手机号返回监听
     */
    private RequestListener<EntityResponse<BindingQQVo>> requestQQRegisterListener = new RequestListener<EntityResponse<BindingQQVo>>() {
        @Override
        public void onFailure(Request request, Exception e) {
            getView().showLongToast("无法请求。");
        }

        @Override
        public void onSuccess(Response response, EntityResponse<BindingQQVo> result) {
            // The token is handed to onBindQQSuccess, which caches it and ends the binding screen.
            if (result != null && result.isSuccess() && result.getData() != null) {
                getView().onBindQQSuccess(result.getData().getToken());
            } else {
                getView().showLongToast("请求绑定手机号失败。");
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            getView().showLongToast("请求失败!");
        }
    };

    /**
     * 请求微信 绑定手机号返回监听
     */
    private RequestListener<EntityResponse<BindingQQVo>> requestWeiXinRegisterListener = new RequestListener<EntityResponse<BindingQQVo>>() {
        @Override
        public void onFailure(Request request, Exception e) {
            getView().showLongToast("无法请求。");
        }

        @Override
        public void onSuccess(Response response, EntityResponse<BindingQQVo> result) {
            // This listener uses the same BindingQQVo type and the same onBindQQSuccess callback
            // as the QQ listener, so the view handles both bindings identically.
            if (result != null && result.isSuccess() && result.getData() != null) {
                getView().onBindQQSuccess(result.getData().getToken());
            } else {
                getView().showLongToast("请求绑定手机号失败。");
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            getView().showLongToast("请求失败!");
        }
    };

}
