package com.telvalix.common.android.api.protocol;

import java.util.List;

/**
 * One page of comments: the records of the requested page.
 */
public class CommentVo {

    private List<AccountCommentVo> records;

    public List<AccountCommentVo> getRecords() {
        return records;
    }
}
