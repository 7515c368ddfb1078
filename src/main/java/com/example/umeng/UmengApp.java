package com.example.umeng;

import android.content.Context;

import com.example.umeng.bean.UmengBean;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * Starts the share and sign-in SDK with the app's keys and each platform's id and key.
 */
public class UmengApp {

    public static UmengApp newInstance() {
        return new UmengApp();
    }

    public void init(Context context, UmengBean bean) {
        UMConfigure.init(context, bean.getUmengKey(), "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(bean.getWeiXinId(), bean.getWeiXinKey());
        PlatformConfig.setQQZone(bean.getQqId(), bean.getQqKey());
        PlatformConfig.setSinaWeibo(bean.getSinaWeiboId(), bean.getSinaWeiboKey(), "http://sns.whalecloud.com");
    }
}
