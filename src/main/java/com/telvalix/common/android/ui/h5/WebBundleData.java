/*
 * Carries what the web page screen needs through an Intent or arguments as a BaseBundleData: the
 * address, title, description, share address, user agent, the Content that opened it and four
 * display flags. The create factories fill id, contentId, title and url from a Content and record
 * the given type. The banner variant first takes the Content behind the banner. The remaining
 * fields are set afterwards through setters.
 */
package com.telvalix.common.android.ui.h5;

import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.entity.Content;
import com.telvalix.common.widget.banner.BannerBean;

/**
 * 网页页面的数据：地址、标题、分享和底部栏的显示，以及打开它的内容
 */
public class WebBundleData extends BaseBundleData {

    private String id;
    private String contentId;
    private String type;
    private String title;
    private String description;
    private String url;
    private String shareUrl;
    private String userAgent;
    /**
     * The whole Content object goes with the bundle when it is serialized, not only the fields
     * copied from it.
     */
    private Content content;
    private boolean displayTitleImage;
    /**
     * The bottom bar and divider line show unless turned off; the title image and share show only
     * when turned on.
     */
    private boolean displayBottomBar = true;
    private boolean displayShare;
    private boolean displayLine = true;

    /**
     * content must not be null, since its getters are called directly.
     */
    public static WebBundleData create(Content content, String type) {
        WebBundleData data = new WebBundleData();
        data.content = content;
        data.type = type;
        // id and contentId both start as the content's id; their setters can later make them
        // differ.
        data.id = content.getId();
        data.contentId = content.getId();
        data.title = content.getTitle();
        data.url = content.getUrl();
        return data;
    }

    /**
     * Banner 页：按它所代表的内容
     */
    public static WebBundleData create(BannerBean bannerBean, String type) {
        // The same non-null rule applies to the banner's content object.
        return create(bannerBean.getContentObject(), type);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public boolean isDisplayTitleImage() {
        return displayTitleImage;
    }

    public void setDisplayTitleImage(boolean displayTitleImage) {
        this.displayTitleImage = displayTitleImage;
    }

    public boolean isDisplayBottomBar() {
        return displayBottomBar;
    }

    public void setDisplayBottomBar(boolean displayBottomBar) {
        this.displayBottomBar = displayBottomBar;
    }

    public boolean isDisplayShare() {
        return displayShare;
    }

    public void setDisplayShare(boolean displayShare) {
        this.displayShare = displayShare;
    }

    public boolean isDisplayLine() {
        return displayLine;
    }

    public void setDisplayLine(boolean displayLine) {
        this.displayLine = displayLine;
    }
}
