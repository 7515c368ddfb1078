/*
 * Serializable holder for seven routing parameters read from a Uri's query string. create copies
 * each one and turns a missing or empty value into "", so every getter returns non-null after
 * create. The setters, however, still accept null. The public module-name constants are declared
 * alongside, but create never checks module against them.
 */
package com.telvalix.common.entity;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

public class OutBean implements Serializable {

    public static final String MY_HOME_CIRCLE = "my_home_circle";
    public static final String LIVE_1_DETAIL = "live_1_detail";
    public static final String LIVE_2_DETAIL = "live_2_detail";
    public static final String MALL = "mall";
    public static final String URL = "url";
    public static final String CONTENT = "content";
    public static final String IMAGES = "images";
    public static final String VIDEO = "video";
    public static final String ACTIVITY = "activity";

    private String module;
    private String url;
    private String need_share;
    private String room_id;
    private String content_id;
    private String author;
    private String memberId;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNeed_share() {
        return need_share;
    }

    public void setNeed_share(String need_share) {
        this.need_share = need_share;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Parameter names are matched exactly and mix styles: memberId is camel case, while the others
     * use underscores. For example, "?module=mall&room_id=" gives module "mall" and room_id "",
     * and every other field is "" as well. getQueryParameter decodes escapes, returns the first
     * value of a repeated key, and throws UnsupportedOperationException for an opaque URI such as
     * a mailto link.
     */
    public static OutBean create(Uri uri) {
        OutBean outBean = new OutBean();
        String module = uri.getQueryParameter("module");
        String url = uri.getQueryParameter("url");
        String need_share = uri.getQueryParameter("need_share");
        String room_id = uri.getQueryParameter("room_id");
        String content_id = uri.getQueryParameter("content_id");
        String author = uri.getQueryParameter("author");
        String memberId = uri.getQueryParameter("memberId");

        outBean.setModule(getValue(module));
        outBean.setUrl(getValue(url));
        outBean.setNeed_share(getValue(need_share));
        outBean.setRoom_id(getValue(room_id));
        outBean.setContent_id(getValue(content_id));
        outBean.setAuthor(getValue(author));
        outBean.setMemberId(getValue(memberId));
        return outBean;
    }

    /**
     * TextUtils.isEmpty maps both null and "" to "". Any other text, including plain spaces,
     * passes through unchanged.
     */
    private static String getValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }


}
