// Stand-in for Umeng's ShareAction: share() has no platform app to hand the media to, so it answers
// the callback with onStart and then onResult (for the platform set) on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    /** A UMWeb, UMVideo or UMImage. */
    public ShareAction withMedia(BaseMediaObject media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            mListener.onStart(mPlatform);
            mListener.onResult(mPlatform);
        });
    }
}
