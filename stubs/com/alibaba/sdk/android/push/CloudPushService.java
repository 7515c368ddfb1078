// Stand-in for Alibaba Cloud Push's CloudPushService. There is no push server here: register
// answers onSuccess with the device id, which is made once per install (a random 32-hex id kept
// in the "cloud_push" preferences). The push channel's on/off state is kept there too.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {

    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_CHANNEL_ON = "channel_on";

    private final SharedPreferences mPreferences;

    public CloudPushService(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
        if (!mPreferences.contains(KEY_DEVICE_ID)) {
            mPreferences.edit().putString(KEY_DEVICE_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public void register(Context context, CommonCallback callback) {
        callback.onSuccess(getDeviceId());
    }

    public String getDeviceId() {
        return mPreferences.getString(KEY_DEVICE_ID, null);
    }

    private int mSmallIcon;

    /** Icon of the notifications that MessageReceiver shows. */
    public void setNotificationSmallIcon(int iconId) {
        mSmallIcon = iconId;
    }

    /** 0 until set. */
    public int getNotificationSmallIcon() {
        return mSmallIcon;
    }

    public void turnOnPushChannel(CommonCallback callback) {
        mPreferences.edit().putBoolean(KEY_CHANNEL_ON, true).apply();
        callback.onSuccess("on");
    }

    public void turnOffPushChannel(CommonCallback callback) {
        mPreferences.edit().putBoolean(KEY_CHANNEL_ON, false).apply();
        callback.onSuccess("off");
    }

    /** Answers "on" or "off" (on until turned off). */
    public void checkPushChannelStatus(CommonCallback callback) {
        callback.onSuccess(mPreferences.getBoolean(KEY_CHANNEL_ON, true) ? "on" : "off");
    }
}
