package com.telvalix.common.android.api.protocol;

/**
 * A channel (column) as the channel and sub-channel lists answer it.
 */
public class ChannelVo {

    private String id;
    private String name;
    private boolean hasChild;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHasChild() {
        return hasChild;
    }
}
