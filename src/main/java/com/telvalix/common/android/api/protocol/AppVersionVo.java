package com.telvalix.common.android.api.protocol;

/**
 * The latest app version (system/getVersion): its code, name, what it changes and where its apk is.
 */
public class AppVersionVo {

    private int versionCode;
    private String versionName;
    private String updateContent;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
