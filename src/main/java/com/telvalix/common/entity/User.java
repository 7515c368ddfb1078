/*
 * Holds the member's profile. It has getters only, so its values come from deserialization, for
 * example through CacheUtils.getUser, which parses it from Gson JSON.
 */
package com.telvalix.common.entity;

import java.io.Serializable;

/**
 * The signed-in member's profile; gender is "男" or "女".
 */
public class User implements Serializable {

    private String nickname;
    private String avatarUrl;
    private String mobile;
    private String birthday;
    private String gender;
    private String unitName;
    private String unitInviteCode;

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitInviteCode() {
        return unitInviteCode;
    }

    /**
     * Only the exact string "女" counts: null, "男" or any other value gives false, so an unknown
     * gender reads as not female.
     */
    public boolean isFemale() {
        return "女".equals(gender);
    }
}
