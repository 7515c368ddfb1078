/*
 * Holds the app key and the WeChat, QQ and Sina Weibo ids and keys that UmengApp.init passes to
 * the share SDK. Fill it through the setters before that call.
 */
package com.example.umeng.bean;

/**
 * The share and sign-in SDK's keys: the app key and each platform's id and key.
 */
public class UmengBean {

    /**
     * The app key, given to UMConfigure.init.
     */
    private String umengKey;
    private String weiXinId;
    private String weiXinKey;
    private String qqId;
    private String qqKey;
    /**
     * This is the Sina Weibo pair; init adds the redirect url itself.
     */
    private String sinaWeiboId;
    private String sinaWeiboKey;

    public String getUmengKey() {
        return umengKey;
    }

    public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }

    public String getWeiXinId() {
        return weiXinId;
    }

    public void setWeiXinId(String weiXinId) {
        this.weiXinId = weiXinId;
    }

    public String getWeiXinKey() {
        return weiXinKey;
    }

    public void setWeiXinKey(String weiXinKey) {
        this.weiXinKey = weiXinKey;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getQqKey() {
        return qqKey;
    }

    public void setQqKey(String qqKey) {
        this.qqKey = qqKey;
    }

    public String getSinaWeiboId() {
        return sinaWeiboId;
    }

    public void setSinaWeiboId(String sinaWeiboId) {
        this.sinaWeiboId = sinaWeiboId;
    }

    public String getSinaWeiboKey() {
        return sinaWeiboKey;
    }

    public void setSinaWeiboKey(String sinaWeiboKey) {
        this.sinaWeiboKey = sinaWeiboKey;
    }
}
