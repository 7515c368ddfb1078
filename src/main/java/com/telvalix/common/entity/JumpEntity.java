package com.telvalix.common.entity;

import java.io.Serializable;

/**
 * The target of a tap on the boot image; which fields apply depends on the boot page's paramType.
 */
public class JumpEntity implements Serializable {

    private String contentId;
    private String contentTitle;
    private String subChannelId;
    private String titleImageUrl;
    private String txt;
    private String url;

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public String getTxt() {
        return txt;
    }

    public String getUrl() {
        return url;
    }
}
