package com.example.umeng.bean;

/**
 * What the share dialog shares (title, text, url, video url, thumb, web page or video) and, as the
 * tag of a tapped entry, which entry was tapped (clickType: a platform's name or "REPORT").
 */
public class ShareBean {

    public enum SHARE_TYPE {
        WEB, Video
    }

    private String title;
    private String content;
    private String url;
    private String videoUrl;
    private int drawableId;
    private String jsonName;
    private SHARE_TYPE shareType = SHARE_TYPE.WEB;
    private String clickType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    /** The dialog's heading when set (e.g. 活动分享). */
    public String getJsonName() {
        return jsonName;
    }

    public void setJsonName(String jsonName) {
        this.jsonName = jsonName;
    }

    public SHARE_TYPE getShareType() {
        return shareType;
    }

    public void setShareType(SHARE_TYPE shareType) {
        this.shareType = shareType;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }
}
