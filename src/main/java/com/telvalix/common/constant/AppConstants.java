/*
 * Holds the string keys and codes that the app shares: intent bundle keys, tab labels, numeric
 * type codes, login keys, login-mode flags and event names, plus one helper that opens a URL in an
 * outside app. Every field is public static and not final, so any code can reassign a value at
 * runtime and every later reader sees the new value.
 */
package com.telvalix.common.constant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public abstract class AppConstants {

    /**
     * Each bundle key's value equals its own field name, so an extra written under one of these
     * constants must be read back with the same constant.
     */
    public static String BUNDLE_TYPE = "BUNDLE_TYPE";
    public static String BUNDLE_HINT = "BUNDLE_HINT";
    public static String BUNDLE_FROM = "BUNDLE_FROM";
    public static String BUNDLE_ONE = "BUNDLE_ONE";
    public static String BUNDLE_TWO = "BUNDLE_TWO";
    public static String BUNDLE_THREE = "BUNDLE_THREE";
    public static String BUNDLE_COMMENT_TYPE_ID = "BUNDLE_COMMENT_TYPE_ID";
    public static String BUNDLE_COMMENT_CONTENT_ID = "BUNDLE_COMMENT_CONTENT_ID";
    public static String BUNDLE_COMMENT_MSGURL = "BUNDLE_COMMENT_MSGURL";
    public static String BUNDLE_MEMBER_ID = "BUNDLE_MEMBER_ID";
    public static String BUNDLE_CONTENT_TYPE = "BUNDLE_CONTENT_TYPE";
    public static String BUNDLE_CONTENT_ID = "BUNDLE_CONTENT_ID";
    public static String BUNDLE_CREATE_ARTICLE = "BUNDLE_CREATE_ARTICLE";
    public static String BUNDLE_BAR_TITLE = "BUNDLE_BAR_TITLE";
    public static String BUNDLE_CHANNEL_ID = "BUNDLE_CHANNEL_ID";
    public static String BUNDLE_CHANNEL_NAME = "BUNDLE_CHANNEL_NAME";
    public static String BUNDLE_SHOW_LOCATION = "BUNDLE_SHOW_LOCATION";

    /**
     * These four values are Chinese display labels, so any comparison against them depends on the
     * exact text.
     */
    public static String FUSION_RECOMMEND = "推荐";
    public static String FUSION_FOCUS = "关注";
    public static String FUSION_VIDEO = "视频";
    public static String FUSION_ARTICLE = "文章";
    /**
     * Codes are digit strings, not ints, so compare them with equals. The comment-type and
     * message-type sets reuse "1" and "2", so a code is only meaningful next to the set it came
     * from.
     */
    public static String OS_TYPE_ANDROID = "2";
    public static String TYPE_SHEQU_COMMENT = "1";
    public static String TYPE_OTHER_COMMENT = "2";
    public static String MESSAGE_SYSTEM = "1";
    public static String MESSAGE_REGISTER = "2";
    public static String MESSAGE_PRAISE = "3";
    public static String MESSAGE_PRAISE_ARTICLE = "4";
    /**
     * Fixed user-agent text, with an app-specific token appended straight after the browser
     * tokens.
     */
    public static String USER_AGENT = "Mozilla/5.0 (Linux; Android 8.1.0; Android SDK built for x86 Build/OSM1.180201.007; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/61.0.3163.98 Mobile Safari/537.36chaxunfoshan/FoShanVideoHide";

    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    public static String WB_APP_KEY = "YOUR_WB_APP_KEY";
    public static String WB_APP_SECRET = "YOUR_WB_APP_SECRET";
    public static String WB_REDIRECT_URL = "http://www.sina.com";
    /**
     * Comma-separated scope list built by concatenation. Each piece ends with a comma except the
     * last, so adding a scope means putting a comma on the piece before it.
     */
    public static String WB_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    public static String PRIVACY = "privacy";

    public static String LOGIN_SHOW_QQ_BINDING = "LOGIN_SHOW_QQ_BINDING";
    public static String LOGIN_SHOW_WX_BINDING = "LOGIN_SHOW_WX_BINDING";
    public static String LOGIN_REGISTER = "LOGIN_REGISTER";

    public static String LOGIN_WITH_PASSWORD = "LOGIN_WITH_PASSWORD";
    public static String LOGIN_WITH_VERYCODE = "LOGIN_WITH_VERYCODE";

    public static String BUNDLE_NO_BAR = "BUNDLE_NO_BAR";

    public static String REFRESH_COMMUNITY_CONTENT = "REFRESH_COMMUNITY_CONTENT";
    public static String UPDATE_USER_INFO = "UPDATE_USER_INFO";
    public static String REFRESH_USER_INFO = "REFRESH_USER_INFO";

    /**
     * 打开浏览器
     */
    public static void openBrowser(Context context, String url) {
        // Builds an implicit VIEW intent from the url. Uri.parse does not validate the text, and a
        // null url makes it throw.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        // Checking resolveActivity first avoids ActivityNotFoundException when no installed app
        // handles the link. When one does, a chooser titled with a "pick a browser" prompt is
        // shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            // When no app can open the link, a short toast asks the user to download a browser.
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
