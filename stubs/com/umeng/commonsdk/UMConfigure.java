// Stand-in for Umeng's UMConfigure (SDK start-up): there is no Umeng service here, so init takes
// the app key and has nothing to start.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
