/*
 * Holds one comment as the screens read it, and it is built only through create, which copies
 * every field from AccountCommentVo one to one. After that, only the three like fields (count,
 * status, type) can change, through their setters, so a screen can update a like in place without
 * building a new object. Being Serializable, it can be written with Java serialization.
 */
package com.telvalix.common.entity;

import com.telvalix.common.android.api.protocol.AccountCommentVo;

import java.io.Serializable;

/**
 * A comment shown under an article or video; likeStatus/likeType "1" means liked by this user.
 */
public class AccountComment implements Serializable {

    private String id;
    private String accountAvatarUrl;
    private String accountNickname;
    private String content;
    private String timestamp;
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

    /**
     * Nothing here keeps likeCount, likeStatus and likeType consistent with each other, so a
     * caller changing a like sets all three itself.
     */
    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    /**
     * Copies without checks or conversion: a null vo throws NullPointerException at the first
     * getter, and a null likeCount stays null because it is an Integer, so code that unboxes it
     * must check first.
     */
    public static AccountComment create(AccountCommentVo vo) {
        AccountComment comment = new AccountComment();
        comment.id = vo.getId();
        comment.accountAvatarUrl = vo.getAccountAvatarUrl();
        comment.accountNickname = vo.getAccountNickname();
        comment.content = vo.getContent();
        comment.timestamp = vo.getTimestamp();
        comment.likeCount = vo.getLikeCount();
        comment.likeStatus = vo.getLikeStatus();
        comment.likeType = vo.getLikeType();
        return comment;
    }
}
