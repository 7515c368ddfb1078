package com.telvalix.common.entity;

/**
 * A hot shortcut of the home page, read from the assets JSON; resourceImageId names its drawable.
 */
public class WebShortcut {

    private String title;
    private String subtitle;
    private String resourceImageId;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getResourceImageId() {
        return resourceImageId;
    }
}
