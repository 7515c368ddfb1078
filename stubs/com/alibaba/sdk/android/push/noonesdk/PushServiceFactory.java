// Stand-in for Alibaba Cloud Push's PushServiceFactory: init makes the one CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static CloudPushService sService;

    public static void init(Context context) {
        if (sService == null) {
            sService = new CloudPushService(context);
        }
    }

    /** Null before init. */
    public static CloudPushService getCloudPushService() {
        return sService;
    }
}
