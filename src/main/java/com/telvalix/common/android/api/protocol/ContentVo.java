/*
 * Only getters are defined. When OkHttpHelper reads this, Gson fills the private fields from the
 * answer's JSON, leaving null for absent objects and strings and 0 for absent numbers.
 */
package com.telvalix.common.android.api.protocol;

import com.telvalix.common.entity.ContentResource;

import java.util.Date;
import java.util.List;

/**
 * One content item as the content, search, affair and media lists and the detail and dashboard
 * calls answer it; Content.create copies it into the entity the screens use.
 */
public class ContentVo {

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
     * displayType and the int counters read 0 when the answer omits them, so a real 0 cannot be
     * told apart from a missing value.
     */
    private int displayType;
    /**
     * displayDate is kept as the answer's text, while releaseDate is a parsed Date.
     */
    private String displayDate;
    /**
     * Through OkHttpHelper this is parsed with the pattern yyyy-MM-dd HH:mm:ss, and a value in any
     * other form makes the whole answer fail into onError.
     */
    private Date releaseDate;
    private int readCount;
    private int commentCount;
    private int shareCount;
    private int goodCount;
    private String likeType;
    private String originalTitle;
    /**
     * Both lists are null, not empty, when the answer leaves them out.
     */
    private List<ContentResource> imageList;
    private List<ContentResource> videoList;

    public String getId() {
        return id;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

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
}
