// Stand-in for Umeng's UMShareAPI (sign-in with QQ/WeChat). There is no platform app or network
// here: getPlatformInfo answers onStart and then onCancel (ACTION_GET_PROFILE) on the main thread;
// onActivityResult and release have nothing to hand on.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        mHandler.post(() -> {
            listener.onStart(platform);
            listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
