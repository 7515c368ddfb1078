/*
 * Holds the extra data of one push notification, which PunchMessageReceiver fills by parsing the
 * notification's JSON with Gson. The receiver reads linkType to choose which page to open, and
 * reads the other fields as that page's arguments. Every field is a String, so numeric codes such
 * as linkType arrive as text and are compared as text.
 */
package com.telvalix.shrmt.android.push;

/**
 * 阿里云推送消息数据，由Gson从字符串转换
 */
public class PunchBean {

    //值：1:默认跳转
    public static final String NEWS_DETAILS = "1";
    //值：2:专题列表
    public static final String TOPIC_LIST = "2";
    //值：3:专题详情
    public static final String THEMATIC_DETAILS = "3";
    //值：4:视频详情
    public static final String VIDEO_DETAILS = "4";
    //值：5:图集详情
    public static final String ATLAS_DETAILS = "5";
    //值：6:外链接
    public static final String OUTER_CHAIN = "6";
    //值：7：文章
    public static final String TEXT = "7";
    //值：8：社区文章
    public static final String COMMUNITY_ARTICLE = "8";
    //值：9：社区话题
    public static final String COMMUNITY_TOPIC = "9";
    /**
     * Copied into the message record only when linkType is "7".
     */
    private String sendDate;
    private String releaseDate;
    /**
     * Used as both the content id and the id for type "1", and as the target id for types "4" and
     * "5".
     */
    private String contentId;
    /**
     * Passed to the topic list page for type "2", together with content and titleImageUrl.
     */
    private String subChannelId;
    private String channelType;
    private String title;
    /**
     * Gson matches JSON keys to field names, so this name must equal the key in the payload
     * exactly, and renaming the field would leave it null.
     */
    private String _ALIYUN_NOTIFICATION_PRIORITY_;
    private String channelId;
    private String terminalChannelId;
    /**
     * Serves as a page argument for type "2" and as the message body for type "7".
     */
    private String content;
    /**
     * Compared by equals against the text constants "1" to "7". Any other value, including "8",
     * "9" or null, falls through to the external-link branch of the receiver.
     */
    private String linkType;//跳转类型，取值见上方常量
    /**
     * Read by types "1", "3" and "6" and by the fallback branch as the page to load.
     */
    private String url;
    /**
     * Used only by the type "2" topic list page.
     */
    private String titleImageUrl;
    private String _ALIYUN_NOTIFICATION_ID_;
    private String hotspotId;//热点Id

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String get_ALIYUN_NOTIFICATION_PRIORITY_() {
        return _ALIYUN_NOTIFICATION_PRIORITY_;
    }

    public void set_ALIYUN_NOTIFICATION_PRIORITY_(String _ALIYUN_NOTIFICATION_PRIORITY_) {
        this._ALIYUN_NOTIFICATION_PRIORITY_ = _ALIYUN_NOTIFICATION_PRIORITY_;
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

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
    }

    public String get_ALIYUN_NOTIFICATION_ID_() {
        return _ALIYUN_NOTIFICATION_ID_;
    }

    public void set_ALIYUN_NOTIFICATION_ID_(String _ALIYUN_NOTIFICATION_ID_) {
        this._ALIYUN_NOTIFICATION_ID_ = _ALIYUN_NOTIFICATION_ID_;
    }

    public String getTerminalChannelId() {
        return terminalChannelId;
    }

    public void setTerminalChannelId(String terminalChannelId) {
        this.terminalChannelId = terminalChannelId;
    }

    public String getHotspotId() {
        return hotspotId;
    }

    public void setHotspotId(String hotspotId) {
        this.hotspotId = hotspotId;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
