package com.example.umeng.bean;

/**
 * What a QQ or WeChat sign-in answered: the platform, the user's id there (open id), name and
 * avatar. Posted with UMENG_LOGIN_SUCCESS / UMENG_LOGIN_FAILED (the failure carries the type only).
 */
public class UmengLoginBean {

    public enum SHARE_TYPE {
        QQ, WEI_XIN
    }

    private SHARE_TYPE type;
    private String userId;
    private String userName;
    private String userImgUrl;

    public UmengLoginBean(SHARE_TYPE type, String userId, String userName, String userImgUrl) {
        this.type = type;
        this.userId = userId;
        this.userName = userName;
        this.userImgUrl = userImgUrl;
    }

    public SHARE_TYPE getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }
}
