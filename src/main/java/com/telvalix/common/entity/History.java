/*
 * Holds one browsing-history record. Only id and releaseDate can be read back here; title, type,
 * url and content have setters only. Unlike the content entities, it is not Serializable.
 */
package com.telvalix.common.entity;

import java.util.Date;

/**
 * 浏览历史的一条记录；releaseDate 为浏览时间，是排序依据
 */
public class History {

    private String id;
    private String title;
    private String type;
    private String url;
    private Date releaseDate;
    /**
     * Set separately from title, type and url, and nothing here derives one from the other.
     */
    private Content content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
