package com.telvalix.shrmt.android.bean;

/**
 * A comment that the page hands to the report view (JSON from the JS bridge): which comment.
 */
public class CommentBean {

    private String commentId;

    public String getCommentId() {
        return commentId;
    }
}
