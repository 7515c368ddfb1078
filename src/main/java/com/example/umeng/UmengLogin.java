/*
 * Asks the share SDK for the user's QQ or WeChat profile and turns the answer into an event on
 * LiveEventBus. Screens learn the result by observing the two keys rather than through a callback
 * passed in here.
 */
package com.example.umeng;

import android.app.Activity;

import com.example.umeng.bean.UmengLoginBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * QQ and WeChat sign-in through the share SDK: the platform's profile is posted as an
 * UmengLoginBean with UMENG_LOGIN_SUCCESS, an error as UMENG_LOGIN_FAILED; a cancel posts nothing.
 */
public class UmengLogin {

    /**
     * These are the event keys observers subscribe to; both carry UmengLoginBean.
     */
    public static final String UMENG_LOGIN_SUCCESS = "UMENG_LOGIN_SUCCESS";
    public static final String UMENG_LOGIN_FAILED = "UMENG_LOGIN_FAILED";

    private final Activity mActivity;

    /**
     * The activity is kept for the SDK call that login makes later; instances come through
     * newInstance.
     */
    private UmengLogin(Activity activity) {
        mActivity = activity;
    }

    public static UmengLogin newInstance(Activity activity) {
        return new UmengLogin(activity);
    }

    public void qqLogin() {
        login(SHARE_MEDIA.QQ, UmengLoginBean.SHARE_TYPE.QQ);
    }

    public void weixinLogin() {
        login(SHARE_MEDIA.WEIXIN, UmengLoginBean.SHARE_TYPE.WEI_XIN);
    }

    private void login(SHARE_MEDIA platform, UmengLoginBean.SHARE_TYPE type) {
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                // uid, name and iconurl are read from the profile map; a missing key gives null in
                // the bean.
                UmengLoginBean bean = new UmengLoginBean(type, data.get("uid"), data.get("name"), data.get("iconurl"));
                LiveEventBus.get(UMENG_LOGIN_SUCCESS, UmengLoginBean.class).post(bean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                // The failure bean carries only the platform type, so an observer can tell which
                // sign-in failed.
                LiveEventBus.get(UMENG_LOGIN_FAILED, UmengLoginBean.class).post(new UmengLoginBean(type, null, null, null));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
            }
        });
    }
}
