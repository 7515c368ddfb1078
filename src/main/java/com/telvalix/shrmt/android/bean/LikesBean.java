package com.telvalix.shrmt.android.bean;

/**
 * The answer of a comment like or unlike: the comment's like count.
 */
public class LikesBean {

    private String likes;

    public String getLikes() {
        return likes;
    }
}
