/*
 * There are no setters: the fields are filled from JSON by reflection, so any key absent from the
 * answer leaves its field null.
 */
package com.telvalix.common.android.api.protocol;

/**
 * One comment of a content item as the comment list answers it.
 */
public class AccountCommentVo {

    private String id;
    private String accountAvatarUrl;
    private String accountNickname;
    private String content;
    private String timestamp;
    /**
     * The field is Integer rather than int, so a missing like count reads as null, not 0.
     */
    private Integer likeCount;
    private String likeStatus;
    private String likeType;

    public String getId() {
        return id;
    }

    public String getAccountAvatarUrl() {
        return accountAvatarUrl;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    public String getContent() {
        return content;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public String getLikeType() {
        return likeType;
    }
}
