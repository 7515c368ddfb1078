package com.telvalix.common.widget.banner;

import com.telvalix.common.entity.Content;

/**
 * One page of an XBannerView: its image and title, and the content it stands for.
 */
public class BannerBean {

    private String title;
    private String imageUrl;
    private Content contentObject;

    public static BannerBean create(Content content) {
        BannerBean bean = new BannerBean();
        bean.title = content.getTitle();
        bean.imageUrl = content.getTitleImageUrl();
        bean.contentObject = content;
        return bean;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Content getContentObject() {
        return contentObject;
    }
}
