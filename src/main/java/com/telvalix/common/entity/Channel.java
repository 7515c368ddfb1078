/*
 * Holds one channel tab, built by create from ChannelVo, and it has no setters, so a Channel does
 * not change once created.
 */
package com.telvalix.common.entity;

import com.telvalix.common.android.api.protocol.ChannelVo;

import java.io.Serializable;

/**
 * A channel tab; hasChild marks a channel whose page lists sub-channels.
 */
public class Channel implements Serializable {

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

    /**
     * A null vo throws NullPointerException; hasChild is a primitive, so it is false unless the vo
     * reports true.
     */
    public static Channel create(ChannelVo vo) {
        Channel channel = new Channel();
        channel.id = vo.getId();
        channel.name = vo.getName();
        channel.hasChild = vo.isHasChild();
        return channel;
    }
}
