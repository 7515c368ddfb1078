/*
 * An immutable bundle passed to the bind phone screen. All four values are fixed in the
 * constructor and are only read afterwards through the getters, so another login needs a new
 * instance.
 */
package com.telvalix.shrmt.android.ui.login;

import com.example.umeng.bean.UmengLoginBean;
import com.telvalix.common.android.base.BaseBundleData;

/**
 * The third-party user that the bind phone screen registers: platform, open id, avatar, nickname.
 */
public class BindPhoneData extends BaseBundleData {

    private final UmengLoginBean.SHARE_TYPE type;
    private final String openId;
    private final String avatarUrl;
    private final String nickname;

    /**
     * Values are stored exactly as given; nulls are not checked.
     */
    public BindPhoneData(UmengLoginBean.SHARE_TYPE type, String openId, String avatarUrl, String nickname) {
        this.type = type;
        this.openId = openId;
        this.avatarUrl = avatarUrl;
        this.nickname = nickname;
    }

    public UmengLoginBean.SHARE_TYPE getType() {
        return type;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }
}
