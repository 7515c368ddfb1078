/*
 * A plain holder passed as bundle data. Each field stays null until its setter runs, so readers
 * must handle a missing id, text or image URL.
 */
package com.telvalix.shrmt.android.ui.home;

import com.telvalix.common.android.base.BaseBundleData;

/**
 * 专题页数据：专题 id、简介和头图
 */
public class HomeBundleData extends BaseBundleData {
    private String id;
    private String content;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
