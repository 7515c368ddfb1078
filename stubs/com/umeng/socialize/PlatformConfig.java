// Stand-in for Umeng's PlatformConfig: there is no QQ/WeChat/Weibo app here, so the ids and keys
// are taken and not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
