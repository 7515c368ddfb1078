/*
 * Handles push callbacks, and only two of them do anything. Arrival of a notification is logged. A
 * tap on a notification parses its extra JSON into PunchBean and opens a page chosen by linkType.
 * The other callbacks are empty. Every page opens from ActivityUtils.getTopActivity(), not from
 * the context passed to the callback. Any exception thrown while parsing or opening is caught and
 * logged, so a bad payload does not escape the callback.
 */
package com.telvalix.shrmt.android.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.telvalix.common.android.api.protocol.MyMessageList2Vo;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.av.RmShAvVideoDetailsActivity;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.RmShHomeSpecialActivity;
import com.telvalix.shrmt.android.ui.home.RmShPictureDetailsActivity;
import com.telvalix.shrmt.android.ui.mine.RmShPunchMsgDetailsActivity;

import java.util.Map;

/**
 * 推送消息接收
 */
public class PunchMessageReceiver extends MessageReceiver {

    /**
     * Log tag shared by all log calls in this receiver.
     */
    public static final String TAG = "PunchMessageReceiver";


    /**
     * onMessage 在应用启动状态下接收到的是消息，这时候不会弹出通知。
     * 应用启动状态包括：APP在前台和APP在后台（未被杀死）
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {


    }

    /**
     * 通知到达回调
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // The map is turned into JSON only so that it can be logged.
        LogUtils.e(TAG, "onNotification, title: " + title + ", summary: " + summary + ", extraMap: " + GsonUtils.toJson(extraMap));
    }

    /**
     * 弹出通知被点击，按附加数据跳转
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.e(TAG, "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // The try block covers both parsing and the page start, so an error in either one is only
        // logged.
        try {

            // Malformed JSON throws here and is caught below. A null result is stopped by the null
            // check in onJump.
            PunchBean punchBean = GsonUtils.fromJson(extraMap, PunchBean.class);
            onJump(punchBean);
        } catch (Exception e) {
            // The message says onNotification even though it comes from the open handler, so
            // search the logs for that text.
            LogUtils.e(TAG, "onNotification" + e.toString());
        }
    }

    /**
     * 应用处于前台时通知到达回调。注意:该方法仅对自定义样式通知有效
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {
    }

    /**
     * 无跳转动作的通知被点击回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
    }

    /**
     * 删除通知回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String s) {

    }

    /**
     * 按 linkType 打开对应页面
     */
    private void onJump(PunchBean punchBean) {

        // A null bean opens nothing.
        if (punchBean != null) {
            // Calling equals on the constant means a null linkType does not throw, and it ends in
            // the final else branch.
            if (PunchBean.NEWS_DETAILS.equals(punchBean.getLinkType())) {// 1:默认跳转
                WebBundleData webBundleData = new WebBundleData();
                webBundleData.setUrl(punchBean.getUrl());
                // The type is fixed at "2", and contentId fills both the content id and the id.
                webBundleData.setType("2");
                webBundleData.setContentId(punchBean.getContentId());
                webBundleData.setId(punchBean.getContentId());
                webBundleData.setTitle(punchBean.getTitle());
                // Needs a current top activity to start from, and that activity comes from
                // ActivityUtils, not from the receiver's context.
                WebViewActivityUtils.startWebViewActivity(ActivityUtils.getTopActivity(), webBundleData);
            } else if (PunchBean.TOPIC_LIST.equals(punchBean.getLinkType())) {//2:专题列表
                //  专题跳转
                RmShHomeSpecialActivity.startRmShHomeSpecialActivity(ActivityUtils.getTopActivity(),punchBean.getSubChannelId(),punchBean.getContent(),punchBean.getTitleImageUrl());

            } else if (PunchBean.THEMATIC_DETAILS.equals(punchBean.getLinkType())) {//3:专题详情 专题直播
                //直播
                WebViewActivityUtils.startWebViewActivity(ActivityUtils.getTopActivity(), punchBean.getUrl(), true);
            } else if (PunchBean.VIDEO_DETAILS.equals(punchBean.getLinkType())) {//4:视频详情
                // 视频
                RmShAvVideoDetailsActivity.startRmShAvVideoDetailsActivity(ActivityUtils.getTopActivity(), punchBean.getContentId());
            } else if (PunchBean.ATLAS_DETAILS.equals(punchBean.getLinkType())) {//5:图集详情
                // 图集
                RmShPictureDetailsActivity.startRmShPictureDetailsActivity(ActivityUtils.getTopActivity(), punchBean.getContentId());
            } else if (PunchBean.OUTER_CHAIN.equals(punchBean.getLinkType())) {//6:外链接
                //外链接
                WebBundleData webBundleData = new WebBundleData();
                // Type "6" opens the URL with sharing shown and the bottom bar hidden.
                webBundleData.setUrl(punchBean.getUrl());
                webBundleData.setDisplayShare(true);
                webBundleData.setDisplayBottomBar(false);
                webBundleData.setTitle(punchBean.getTitle());
                WebViewActivityUtils.startWebViewActivity(ActivityUtils.getTopActivity(), webBundleData);

            } else if (PunchBean.TEXT.equals(punchBean.getLinkType())) {//7：文章
                //推送文章 通知列表栏
                MyMessageList2Vo.RecordsBean recordsBean = new MyMessageList2Vo.RecordsBean();
                // Type "7" opens a local message page built only from the title, send date and
                // content, with no URL involved.
                recordsBean.setTitle(punchBean.getTitle());
                recordsBean.setSendDate(punchBean.getSendDate());
                recordsBean.setContent(punchBean.getContent());
                RmShPunchMsgDetailsActivity.startRmShPunchMsgDetailsActivity(ActivityUtils.getTopActivity(), recordsBean);
            } else { //其他
                //外链接
                WebBundleData webBundleData = new WebBundleData();
                // Any other linkType, for example "8", "9" or null, gets the same settings as type
                // "6": sharing shown and the bottom bar hidden.
                webBundleData.setUrl(punchBean.getUrl());
                webBundleData.setDisplayShare(true);
                webBundleData.setDisplayBottomBar(false);
                webBundleData.setTitle(punchBean.getTitle());
                WebViewActivityUtils.startWebViewActivity(ActivityUtils.getTopActivity(), webBundleData);
            }
        }
    }

}
