package com.telvalix.common.entity;

import java.io.Serializable;

/**
 * An image or video file of a content item.
 */
public class ContentResource implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
