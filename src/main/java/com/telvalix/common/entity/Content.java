/*
 * Holds one content item for list rows and detail screens; it is built by create from a ContentVo
 * and then adjusted through setters for the counters, like type, display type and child list.
 * create copies every field except listChildContent, which stays null until setListChildContent
 * fills it. getVideoUrl gives a null-free way to read a video url out of videoList. Being
 * Serializable, its lists and Date are written along with it.
 */
package com.telvalix.common.entity;

import com.telvalix.common.android.api.protocol.ContentVo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A content item of the lists and detail screens; displayType picks the row layout and the
 * screen that opens it (4/40 video, 5 special topic, 6 pictures, 8 audio, 9 newspaper, 100 banner
 * row holding listChildContent).
 */
public class Content implements Serializable {

    private String id;
    private String contentId;
    private String title;
    private String titleImageUrl;
    private String url;
    private String content;
    private String summary;
    private String author;
    private String channelName;
    /**
     * setDisplayType lets a screen change the row layout after create, and this int is the only
     * input to that choice.
     */
    private int displayType;
    /**
     * displayDate is a ready-made string and releaseDate a Date; create copies both separately, so
     * neither is derived from the other.
     */
    private String displayDate;
    private Date releaseDate;
    /**
     * The counters can be changed after create through their setters, and nothing here bounds them
     * or keeps them non-negative.
     */
    private int readCount;
    private int commentCount;
    private int shareCount;
    private int goodCount;
    private String likeType;
    private String originalTitle;
    private List<ContentResource> imageList;
    private List<ContentResource> videoList;
    /**
     * Not touched by create; it is only filled through setListChildContent.
     */
    private List<Content> listChildContent;

    public String getId() {
        return id;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    /** The kind the content was published as (活动 marks an activity page). */
    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public String getLikeType() {
        return likeType;
    }

    public List<ContentResource> getImageList() {
        return imageList;
    }

    public List<ContentResource> getVideoList() {
        return videoList;
    }

    public List<Content> getListChildContent() {
        return listChildContent;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public void setListChildContent(List<Content> listChildContent) {
        this.listChildContent = listChildContent;
    }

    /**
     * Url of the video at index, or "" when there is none.
     */
    public String getVideoUrl(int index) {
        // Each guard turns a case that would throw into "": a null list, a negative index, an
        // index at or past the size, or a null element. For a list of two videos, index 2 returns
        // "" instead of throwing IndexOutOfBoundsException.
        if (videoList == null || index < 0 || index >= videoList.size() || videoList.get(index) == null) {
            return "";
        }
        String videoUrl = videoList.get(index).getUrl();
        // A resource whose url is null also maps to "", so callers need only an isEmpty check and
        // never a null check.
        return videoUrl == null ? "" : videoUrl;
    }

    /**
     * A null vo throws NullPointerException. The image and video lists are stored as the vo's
     * getters return them, with no copy made here.
     */
    public static Content create(ContentVo vo) {
        Content content = new Content();
        content.id = vo.getId();
        content.contentId = vo.getContentId();
        content.title = vo.getTitle();
        content.titleImageUrl = vo.getTitleImageUrl();
        content.url = vo.getUrl();
        content.content = vo.getContent();
        content.summary = vo.getSummary();
        content.author = vo.getAuthor();
        content.channelName = vo.getChannelName();
        content.displayType = vo.getDisplayType();
        content.displayDate = vo.getDisplayDate();
        content.releaseDate = vo.getReleaseDate();
        content.readCount = vo.getReadCount();
        content.commentCount = vo.getCommentCount();
        content.shareCount = vo.getShareCount();
        content.goodCount = vo.getGoodCount();
        content.likeType = vo.getLikeType();
        content.originalTitle = vo.getOriginalTitle();
        content.imageList = vo.getImageList();
        content.videoList = vo.getVideoList();
        return content;
    }
}
