/*
 * Reports a page-view event to the traffic tracker for a home or video content item and logs the
 * same event at info level. Both methods build the screen name as prefix/channel/title and pass
 * the content URL with it. For example, channel "news" and title "A" give "首页/news/A".
 */
package com.telvalix.shrmt.android.ui.common;

import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.traffic.TrafficUtils;

public class MaiDian {

    private final static String TAG = "MaiDian";

    /**
     * 首页标题埋点
     * @param content
     */
    public static void maiDianHome(Content content){
        TrafficUtils.screen(String.format("首页/%s/%s", content.getChannelName(), content.getTitle()), content.getUrl());
        LogUtils.i(TAG, String.format("首页/%s/%s,%s", content.getChannelName(), content.getTitle(), content.getUrl()));
    }

    /**
     * 视频标题埋点
     * @param content
     */
    public static void maiDianVideo(Content content){
        TrafficUtils.screen(String.format("视频/%s/%s", content.getChannelName(), content.getTitle()), content.getUrl());
        LogUtils.i(TAG, String.format("视频/%s/%s,%s", content.getChannelName(), content.getTitle(), content.getUrl()));
    }
}
