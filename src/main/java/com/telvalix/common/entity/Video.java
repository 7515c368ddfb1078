package com.telvalix.common.entity;

import java.io.Serializable;

/**
 * What a list row hands to its inline player: the video and cover urls, the row position and the
 * tag of the list that plays it.
 */
public class Video implements Serializable {

    private String videoUrl;
    private String videoImgUrl;
    private int position;
    private String TAG;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getTAG() {
        return TAG;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }
}
