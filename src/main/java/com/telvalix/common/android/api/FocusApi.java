/*
 * Turns app-level calls into backend HTTP requests: each static method fills a fresh HashMap of
 * body fields, and for signed-in calls a header map holding the user's token, then passes them
 * with an ApiUrl endpoint and the caller's RequestListener to the OkHttpHelper singleton, whose
 * listener delivers the result. Nothing is stored between calls; shared inputs come from
 * Config.getSiteId(), CacheUtils.getAccessToken() and PhoneUtils.getDeviceId(). Optional filters
 * are usually left out when blank or empty, and many list calls replace negative page values with
 * page 1 and size 10 before sending them as strings. Live and letter endpoints reuse ApiUrl
 * constants with one service segment rewritten, and image upload is a three-call sequence that
 * carries a key from the first call into the second.
 */
package com.telvalix.common.android.api;

import android.text.TextUtils;

import com.telvalix.common.config.Config;
import com.telvalix.common.constant.AppConstants;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.blankj.PhoneUtils;
import com.telvalix.common.utils.blankj.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static request builders and static final String codes, so no instance is needed and
 * no call depends on an earlier one, apart from the upload sequence. The banner comments group
 * endpoints by feature, and the String constants beside each group are the codes callers pass as
 * type or operation arguments.
 */
public class FocusApi {

    /**
     * 获取启动图片
     */
    public static void requestBootImages(RequestListener listener) {
        // Posts the Android OS type and the site id to a literal endpoint address instead of an
        // ApiUrl constant, so code that retargets the ApiUrl endpoints leaves this request where
        // it is; no token header is built.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("type", AppConstants.OS_TYPE_ANDROID);
        pairs.put("siteId", Config.getSiteId());
        OkHttpHelper.instance().post("https://gateway.example/media-basic-port/api/bootPage/result", pairs, listener);
    }

    /**
     * 获取最新版本信息
     */
    public static void requestAppVersion(RequestListener listener) {
        Map<String, Object> pairs = new HashMap<>();
        // Only the site id goes in the body; as in the other methods, nothing is returned and the
        // outcome reaches the caller through the listener handed to OkHttpHelper.
        pairs.put("siteId", Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_APP_VERSION, pairs, listener);
    }

    public static void requestWeChartContentList(String type, String keyword, int pageNo, int pageSize, RequestListener listener) {
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("siteId", Config.getSiteId());
        // A blank type or keyword is left out of the body rather than sent empty, so with both
        // blank the body holds only siteId, form and size.
        if (StringUtils.isNotBlank(type)) {
            pairs.put("type", type);
        }
        if (StringUtils.isNotBlank(keyword)) {
            pairs.put("keyword", keyword);
        }
        // Paging rule shared by most list calls below: only negative values are replaced, pageSize
        // by 10 and pageNo by 1. For pageNo -3 and pageSize -1 the body carries form "1" and size
        // "10"; zero is not negative, so pageNo 0 is sent as "0".
        if (pageSize < 0) {
            pageSize = 10;
        }
        // The page number travels under the key form and the size under size, both as decimal
        // strings from String.valueOf, not as Integer objects.
        pairs.put("form", String.valueOf(pageNo < 0 ? 1 : pageNo));
        pairs.put("size", String.valueOf(pageSize));
        OkHttpHelper.instance().post(ApiUrl.URL_WECHART_CONTENT_LIST, pairs, listener);
    }


    ////////////////////////////////////////// class 栏目 //////////////////////////////////////////

    public static final String CHANNEL_TYPE_NORMAL = "1";
    /**
     * String codes for the type parameter of requestChannelList, which copies whatever type it
     * receives into the body without checking it against these values.
     */
    public static final String CHANNEL_TYPE_BANNER = "2";
    public static final String CHANNEL_TYPE_VIDEO = "3";
    public static final String CHANNEL_TYPE_RMH = "4";


    /**
     * 根据类型获取栏目数据列表
     */
    public static void requestChannelList(String type, RequestListener listener) {
        // Unlike the list calls, type is put even when null or blank, so the caller must supply a
        // code itself; there is no paging here.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("siteId", Config.getSiteId());
        pairs.put("type", type);
        OkHttpHelper.instance().post(ApiUrl.URL_CHANNEL_LIST, pairs, listener);
    }


    ////////////////////////////////////////// class 文章 //////////////////////////////////////////

    public static final String CONTENT_TYPE_NORMAL = "1";
    /**
     * Content type codes, strings that the content list methods copy into the type field only when
     * they are non-blank.
     */
    public static final String CONTENT_TYPE_CMS = "2";
    public static final String CONTENT_TYPE_VIDEO = "3";
    public static final String CONTENT_TYPE_RMH = "4";
    public static final String CONTENT_TYPE_COMMUNITY = "1";
    public static final String CONTENT_TYPE_ZHUANTI = "7";
    public static final String CONTENT_TYPE_WECHAT_JZ = "10";

    /**
     * 获取文章列表
     */
    public static void requestContentList(String channelId, String type, String keyword, int pageNo, int pageSize, RequestListener listener) {
        // Each filter (channelId, type, keyword) is added only when StringUtils.isNotBlank passes,
        // so a call with all three null sends just siteId, form and size to URL_CONTENT_LIST.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("siteId", Config.getSiteId());
        if (StringUtils.isNotBlank(channelId)) {
            pairs.put("channelId", channelId);
        }
        if (StringUtils.isNotBlank(type)) {
            pairs.put("type", type);
        }
        if (StringUtils.isNotBlank(keyword)) {
            pairs.put("keyword", keyword);
        }
        // Same negative-only rule as above: pageSize -1 becomes 10, while 0 and positive values
        // pass through unchanged.
        if (pageSize < 0) {
            pageSize = 10;
        }
        pairs.put("form", String.valueOf(pageNo < 0 ? 1 : pageNo));
        pairs.put("size", String.valueOf(pageSize));

        OkHttpHelper.instance().post(ApiUrl.URL_CONTENT_LIST, pairs, listener);
    }

    /**
     * Overload of the content list call that adds an optional topFlg filter; every other field and
     * the endpoint match the six-argument version, so a change to the request shape has to be made
     * in both.
     */
    public static void requestContentList(String channelId, String type, String keyword, int pageNo, int pageSize, String topFlg, RequestListener listener) {
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("siteId", Config.getSiteId());
        if (StringUtils.isNotBlank(channelId)) {
            pairs.put("channelId", channelId);
        }
        if (StringUtils.isNotBlank(type)) {
            pairs.put("type", type);
        }
        if (StringUtils.isNotBlank(keyword)) {
            pairs.put("keyword", keyword);
        }
        // topFlg follows the same blank-means-absent rule as the other filters; its value is
        // whatever string the caller passes.
        if (StringUtils.isNotBlank(topFlg)) {
            pairs.put("topFlg", topFlg);
        }
        if (pageSize < 0) {
            pageSize = 10;
        }
        pairs.put("form", String.valueOf(pageNo < 0 ? 1 : pageNo));
        pairs.put("size", String.valueOf(pageSize));
        OkHttpHelper.instance().post(ApiUrl.URL_CONTENT_LIST, pairs, listener);
    }


    public static void requestSubChannelContentList(String subChannelId, String type, String keyword, int pageNo, int pageSize, RequestListener listener) {
        // Posts to the same URL_CONTENT_LIST endpoint as requestContentList; only the id key
        // differs, subChannelId in place of channelId.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("siteId", Config.getSiteId());
        if (StringUtils.isNotBlank(subChannelId)) {
            pairs.put("subChannelId", subChannelId);
        }
        if (StringUtils.isNotBlank(type)) {
            pairs.put("type", type);
        }
        if (StringUtils.isNotBlank(keyword)) {
            pairs.put("keyword", keyword);
        }
        if (pageSize < 0) {
            pageSize = 10;
        }
        pairs.put("form", String.valueOf(pageNo < 0 ? 1 : pageNo));
        pairs.put("size", String.valueOf(pageSize));

        OkHttpHelper.instance().post(ApiUrl.URL_CONTENT_LIST, pairs, listener);
    }

    public static void requestSubChannelContentList2(String terminalChannelId, String type, String keyword, int pageNo, int pageSize, RequestListener listener) {
        // Sends the id under terminalChannelId to URL_CONTENT_LIST; the body is built exactly as
        // in requestTerminalChannelContentList, so either name yields the same request and both
        // must be edited together.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("siteId", Config.getSiteId());
        if (StringUtils.isNotBlank(terminalChannelId)) {
            pairs.put("terminalChannelId", terminalChannelId);
        }
        if (StringUtils.isNotBlank(type)) {
            pairs.put("type", type);
        }
        if (StringUtils.isNotBlank(keyword)) {
            pairs.put("keyword", keyword);
        }
        if (pageSize < 0) {
            pageSize = 10;
        }
        pairs.put("form", String.valueOf(pageNo < 0 ? 1 : pageNo));
        pairs.put("size", String.valueOf(pageSize));

        OkHttpHelper.instance().post(ApiUrl.URL_CONTENT_LIST, pairs, listener);
    }

    public static void requestTerminalChannelContentList(String terminalChannelId, String type, String keyword, int pageNo, int pageSize, RequestListener listener) {
        // terminalChannelId is added only when non-blank, so a blank id produces a body with no
        // channel key at all, just siteId, the optional filters and paging.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("siteId", Config.getSiteId());
        if (StringUtils.isNotBlank(terminalChannelId)) {
            pairs.put("terminalChannelId", terminalChannelId);
        }
        if (StringUtils.isNotBlank(type)) {
            pairs.put("type", type);
        }
        if (StringUtils.isNotBlank(keyword)) {
            pairs.put("keyword", keyword);
        }
        if (pageSize < 0) {
            pageSize = 10;
        }
        pairs.put("form", String.valueOf(pageNo < 0 ? 1 : pageNo));
        pairs.put("size", String.valueOf(pageSize));

        OkHttpHelper.instance().post(ApiUrl.URL_CONTENT_LIST, pairs, listener);
    }


    ////////////////////////////////////////// class 视频 //////////////////////////////////////////

    /**
     * 获取子栏目列表
     */
    public static void requestSubChannelList(String id, String type, RequestListener listener) {
        // Sub-channel list for one channel id; id goes in as channelId and type is put as given,
        // null included, with no paging.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("siteId", Config.getSiteId());
        pairs.put("channelId", id);
        pairs.put("type", type);
        OkHttpHelper.instance().post(ApiUrl.URL_SUBCHANNEL_LIST, pairs, listener);
    }

    /**
     * 搜索
     */
    public static void requestSearch(String keyword, int pageNo, int pageSize, RequestListener listener) {
        // Search sends only keyword plus paging; a blank keyword leaves the body with siteId, form
        // and size alone.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("siteId", Config.getSiteId());
        if (StringUtils.isNotBlank(keyword)) {
            pairs.put("keyword", keyword);
        }
        if (pageSize < 0) {
            pageSize = 10;
        }
        pairs.put("form", String.valueOf(pageNo < 0 ? 1 : pageNo));
        pairs.put("size", String.valueOf(pageSize));
        OkHttpHelper.instance().post(ApiUrl.URL_SEARCH, pairs, listener);
    }

    /**
     * 获取政务列表
     */
    public static void requestAffairContentList(String keyword, int pageNo, int pageSize, RequestListener listener) {
        // type is fixed to the Integer 40, not a String, so this body mixes an Integer with the
        // String paging values; keyword and paging follow the shared rules.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("siteId", Config.getSiteId());
        pairs.put("type", 40);
        if (StringUtils.isNotBlank(keyword)) {
            pairs.put("keyword", keyword);
        }
        if (pageSize < 0) {
            pageSize = 10;
        }
        pairs.put("form", String.valueOf(pageNo < 0 ? 1 : pageNo));
        pairs.put("size", String.valueOf(pageSize));
        OkHttpHelper.instance().post(ApiUrl.URL_AFFAIR_CONTENT_LIST, pairs, listener);
    }


    ////////////////////////////////////////// class 点播视频 //////////////////////////////////////////

    public static final String MEDIA_TYPE_VIDEO = "30";
    /**
     * Media type codes for the type argument of requestMediaContentList, which puts type into the
     * body even when null.
     */
    public static final String MEDIA_TYPE_RADIO = "31";

    /**
     * 点播视频
     */
    public static void requestMediaContentList(String type, String keyword, int pageNo, int pageSize, RequestListener listener) {
        // Delegates with a null channelId; the isNotBlank check in the full overload then leaves
        // channelId out of the body.
        requestMediaContentList(type, null, keyword, pageNo, pageSize, listener);
    }

    /**
     * 点播视频
     */
    public static void requestMediaContentList(String type, String channelId, String keyword, int pageNo, int pageSize, RequestListener listener) {
        // Reads the access token from CacheUtils rather than taking it as an argument, so the
        // header holds whatever token is cached at the moment of the call.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", CacheUtils.getAccessToken());
        Map<String, Object> params = new HashMap<>();
        params.put("siteId", Config.getSiteId());
        // isTopFlg is fixed to "0" for this request; type is put even when null, unlike channelId
        // and keyword, which are dropped when blank.
        params.put("isTopFlg", "0");
        params.put("type", type);
        if (StringUtils.isNotBlank(channelId)) {
            params.put("channelId", channelId);
        }
        if (StringUtils.isNotBlank(keyword)) {
            params.put("keyword", keyword);
        }

        if (pageSize < 0) {
            pageSize = 10;
        }
        params.put("form", String.valueOf(pageNo < 0 ? 1 : pageNo));
        params.put("size", String.valueOf(pageSize));
        // Uses the four-argument post so the token travels in a header while the filters and
        // paging travel in the body.
        OkHttpHelper.instance().post(ApiUrl.URL_MEDIA_CONTENT_LIST, headers, params, listener);
    }

    /**
     * 从微信端获取文章列表
     */
    public static void requestWeChatContentList(String type, String keyWord, int pageNo, int pageSize, RequestListener listener) {
        // Differs from requestWeChartContentList in two ways: it posts to URL_WECHAT_CONTENT_LIST
        // and puts type whether or not it is null; keyWord still follows the blank rule and is
        // sent under keyword.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("siteId", Config.getSiteId());
        pairs.put("type", type);
        if (StringUtils.isNotBlank(keyWord)) {
            pairs.put("keyword", keyWord);
        }
        if (pageSize < 0) {
            pageSize = 10;
        }
        pairs.put("form", String.valueOf(pageNo < 0 ? 1 : pageNo));
        pairs.put("size", String.valueOf(pageSize));
        OkHttpHelper.instance().post(ApiUrl.URL_WECHAT_CONTENT_LIST, pairs, listener);
    }


    ////////////////////////////////////////// class 获取天气 //////////////////////////////////////////


    public static void requestWeather(String key, String city, RequestListener listener) {
        // Weather lookup sends only key and city, with no site id and no token; both are put even
        // when null.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("key", key);
        pairs.put("city", city);
        OkHttpHelper.instance().post(ApiUrl.URL_SERVICE_WEATHER, pairs, listener);
    }


    ////////////////////////////////////////// class 会员接口 //////////////////////////////////////////


    /**
     * 发送验证码
     *
     * @param mobile 手机号
     */
    public static void requestVerificationCode(String mobile, RequestListener listener) {
        // Sends only the mobile number, with no site id; the login and register methods below take
        // the received code and its checkCodeKeyId as separate arguments.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("mobile", mobile);
        OkHttpHelper.instance().post(ApiUrl.URL_VERIFICATION_CODE, pairs, listener);
    }

    /**
     * 用短信验证码登录
     *
     * @param mobile         手机号码
     * @param checkCode      验证码
     * @param checkCodeKeyId 验证码key
     * @param deviceId       设备id
     * @param siteId         站点id
     */
    public static void requestVerificationCodeLogin(String mobile, String checkCode, String checkCodeKeyId, String deviceId, String siteId, RequestListener listener) {
        // siteId comes from the caller instead of Config.getSiteId(), unlike qqLoginRegister and
        // weiXinLoginRegister, which read it from Config and add the device id themselves.
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("mobile", mobile);
        pairs.put("checkCode", checkCode);
        pairs.put("checkCodeKeyId", checkCodeKeyId);
        pairs.put("deviceId", deviceId);
        pairs.put("siteId", siteId);
        OkHttpHelper.instance().post(ApiUrl.URL_VERIFICATION_CODE_LOGIN, pairs, listener);
    }

    /**
     * 用户中心  获取用户基本信息
     */
    public static void requestUserInfo(String token, RequestListener listener) {
        // Authenticated read with the token in a header named token and a null body map; how a
        // null map is encoded is decided inside OkHttpHelper.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        OkHttpHelper.instance().post(ApiUrl.URL_USER_INFO, headers, null, listener);
    }

    /**
     * 用户消息和评论和点赞数量
     */
    public static void requestUserDashboard(String token, RequestListener listener) {
        // Same shape as requestUserInfo: token header, null params, only the endpoint differs.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        OkHttpHelper.instance().post(ApiUrl.URL_USER_DASHBOARD, headers, null, listener);
    }

    /**
     * 消息列表
     */
    public static void requestUserMessageList(String token, RequestListener listener) {
        // No-paging overload; the paged overload below posts to the same endpoint with pageNo and
        // pageSize added to the body.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        OkHttpHelper.instance().post(ApiUrl.URL_USER_MESSAGE_LIST, headers, null, listener);
    }

    /**
     * 消息列表
     */
    public static void requestUserMessageList(String token, int pageNo, int pageSize, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        // pageNo and pageSize go in as boxed Integers under the keys pageNo and pageSize, with no
        // negative-value replacement, unlike the form and size strings used by the content lists.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        OkHttpHelper.instance().post(ApiUrl.URL_USER_MESSAGE_LIST, headers, params, listener);
    }

    /**
     * 我的评论列表
     */
    public static void requestUserCommentList(String token, int pageNo, int pageSize, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        // Paging values pass through unchanged, so a caller sending 0 or a negative number has it
        // forwarded as is.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        OkHttpHelper.instance().post(ApiUrl.URL_USER_COMMENT_LIST, headers, params, listener);
    }

    /**
     * 我的收藏列表
     */
    public static void requestUserFavoriteList(String token, int pageNo, int pageSize, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        // Same token-plus-Integer-paging shape as the comment and message lists, only the endpoint
        // differs.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        OkHttpHelper.instance().post(ApiUrl.URL_USER_FAVORITE_LIST, headers, params, listener);
    }

    /**
     * 用户意见反馈
     */
    public static void requestUserFeedback(String token, String content, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        // content is put even when null or empty; no length or blank check happens before sending.
        params.put("content", content);
        OkHttpHelper.instance().post(ApiUrl.URL_USER_FEEDBACK, headers, params, listener);
    }

    /**
     * operationType codes for requestCollectionCancelArticle, which forwards the string it is
     * given without checking it against these two values.
     */
    public static final String COLLECTION_TYPE = "1";
    public static final String COLLECTION_TYPE_CANCEL = "2";

    /**
     * 收藏,取消收藏
     */
    public static void requestCollectionCancelArticle(String token, String contentId, String operationType, String type, RequestListener listener) {
        // One endpoint handles both directions of the toggle; operationType selects the direction
        // and type names the kind of content, both sent as given.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("operationType", operationType);
        params.put("type", type);
        OkHttpHelper.instance().post(ApiUrl.URL_COLLECTION_CANCEL_ARTICLE, headers, params, listener);
    }

    /**
     * String codes for the type argument of requestReport; that method copies type into the body
     * unchecked.
     */
    public static final String REPORT_TYPE_CMS = "2";
    public static final String REPORT_TYPE_COMMUNITY = "1";
    public static final String REPORT_TYPE_COMMENT = "3";

    /**
     * type:1社区 2CMS文章 3评论
     * jubaoType为0(其它)时才传text
     * contentId:类型为3的时候，传评论id，其他时候传文章id
     */
    public static void requestReport(String token, String contentId, String jubaoType, String type, String text, RequestListener listener) {
        // jubaoType must not be null: equals is called on it, so a null value throws
        // NullPointerException before any request is sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("type", type);
        params.put("jubaoType", jubaoType);
        // text is attached only when jubaoType is exactly "0"; for any other value it is dropped
        // even if the caller supplied it.
        if (jubaoType.equals("0")) {
            params.put("text", text);
        }
        OkHttpHelper.instance().post(ApiUrl.URL_REPORT, headers, params, listener);
    }

    /**
     * 是否收藏
     */
    public static void requestIsCollectionArticle(String token, String contentId, String type, RequestListener listener) {
        // Read-only check that sends the same contentId and type pair as the favourite toggle,
        // without operationType and without a site id.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("type", type);
        OkHttpHelper.instance().post(ApiUrl.URL_IS_COLLECTION_ARTICLE, headers, params, listener);
    }

    /**
     * operationType codes for requestLikeCancelArticle, forwarded unchecked like the favourite
     * codes.
     */
    public static final String PRAISE_TYPE = "1";
    public static final String PRAISE_TYPE_CANCEL = "2";

    /**
     * 为文章点赞,取消点赞
     */
    public static void requestLikeCancelArticle(String token, String contentId, String operationType, String type, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("operationType", operationType);
        params.put("type", type);
        // Unlike the favourite toggle, the like toggle also sends the site id.
        params.put("siteId", Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_LIKE_CANCEL_ARTICLE, headers, params, listener);
    }

    /**
     * 评论详情
     */
    public static void requestCommentsDetails(String token, int pageNo, String contentId, String type, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        // Page size is fixed at "10" and only pageNo varies; pageNo is not replaced when negative,
        // so 0 or negatives are sent as given.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "10");
        params.put("contentId", contentId);
        params.put("type", type);
        params.put("siteId", Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_COMMENT_DETAILS, headers, params, listener);
    }

    /**
     * 评论列表  列表传false 精选传true
     */
    public static void requestCommentsDetails(boolean isRefined, String token, int pageNo, String contentId, String type, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "10");
        params.put("contentId", contentId);
        // isRefined is sent as a Boolean under orderByLikeCount; the rest of the body matches the
        // overload above, so both share the fixed page size of 10.
        params.put("orderByLikeCount", isRefined);
        params.put("type", type);
        params.put("siteId", Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_COMMENT_DETAILS, headers, params, listener);
    }


    /**
     * 添加评论
     */
    public static void requestAddComments(String token, String contentId, String type, String content, RequestListener listener) {
        // Adds a comment with content, type and site id; the overload further down sends the same
        // fields plus title to the same endpoint.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("content", content);
        params.put("type", type);
        params.put("siteId", Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_ADD_COMMENT, headers, params, listener);
    }

    /**
     * 直播列表
     */
    public static void requestLiveList(String accessToken, int pageNo, int pageSize, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        // Live calls put the token in a header named accessToken, not token as the member calls
        // do.
        headers.put("accessToken", accessToken);
        // Negative values are replaced in place here rather than with the ternary used elsewhere;
        // the effect is the same, with -1 becoming 1 for pageNo and 10 for pageSize.
        if (pageNo < 0) {
            pageNo = 1;
        }
        if (pageSize < 0) {
            pageSize = 10;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // String.replace swaps every occurrence of media-basic-port in the ApiUrl value for
        // media-basic-live, so the live calls reach a different service path from the same
        // constant; if the constant lacks that text the URL is used unchanged.
        String newRequestUrl = ApiUrl.URL_LIVE_LIST.replace("media-basic-port", "media-basic-live");
        OkHttpHelper.instance().post(newRequestUrl, headers, params, listener);
    }

    /**
     * 直播详情查询接口（竖屏）
     */
    public static void requestLiveDetail(String accessToken, String id, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("accessToken", accessToken);
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Same path rewrite as requestLiveList; the room is identified by id, with no site id in
        // the body.
        String newRequestUrl = ApiUrl.URL_LIVE_DETAIL.replace("media-basic-port", "media-basic-live");
        OkHttpHelper.instance().post(newRequestUrl, headers, params, listener);
    }

    /**
     * 直播接口添加聊天评论 chatType  0 评论  2 添加图片(两个可以合并传)
     */
    public static void requestLiveAddComments(String accessToken, int chatType, String liveId, String imageUrl,
                                              String content, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("accessToken", accessToken);
        Map<String, Object> params = new HashMap<>();
        // liveId is sent as roomId and chatType as a boxed Integer; image and text are each added
        // only when non-empty, so one request can carry both.
        params.put("roomId", liveId);
        params.put("chatType", chatType);
        if (StringUtils.isNotEmpty(imageUrl)) {
            params.put("imageUrl", imageUrl);
        }
        if (StringUtils.isNotEmpty(content)) {
            params.put("text", content);
        }
        String newRequestUrl = ApiUrl.URL_LIVE_ADD_COMMENT.replace("media-basic-port", "media-basic-live");
        OkHttpHelper.instance().post(newRequestUrl, headers, params, listener);
    }

    /**
     * 通知进入直播间，未登录时不带accessToken
     */
    public static void requestLiveEnter(String accessToken, String liveId, RequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", liveId);
        // The current time in milliseconds goes under randomKey, so calls made at different
        // moments send different bodies for the same room.
        params.put("randomKey", System.currentTimeMillis());
        String newRequestUrl = ApiUrl.URL_LIVE_NOTIFY_enter.replace("media-basic-port", "media-basic-live");
        // With no token the three-argument post is used and no header map is built, so signed-out
        // users still reach the endpoint with just roomId and randomKey.
        if (StringUtils.isNotEmpty(accessToken)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("accessToken", accessToken);
            OkHttpHelper.instance().post(newRequestUrl, headers, params, listener);
        } else {
            OkHttpHelper.instance().post(newRequestUrl, params, listener);
        }
    }

    /**
     * 用户留言反馈
     */
    public static void requestLetterUrl(String accessToken, String title,
                                        String content, String opened,
                                        String imageUrls, String longitude,
                                        String latitude, String submitAddress,
                                        RequestListener listener) {
        // title, content and opened are put unconditionally; the image, coordinate and address
        // fields are added only when non-empty, so a letter without location sends none of the
        // three location keys.
        Map<String, String> headers = new HashMap<>();
        headers.put("accessToken", accessToken);
        Map<String, Object> params = new HashMap<>();
        params.put("siteId", Config.getSiteId());
        params.put("title", title);
        params.put("content", content);
        params.put("opened", opened);
        if (StringUtils.isNotEmpty(imageUrls)) {
            params.put("imageUrls", imageUrls);
        }
        if (StringUtils.isNotEmpty(longitude)) {
            params.put("longitude", longitude);
        }
        if (StringUtils.isNotEmpty(latitude)) {
            params.put("latitude", latitude);
        }
        if (StringUtils.isNotEmpty(submitAddress)) {
            params.put("submitAddress", submitAddress);
        }
        // Rewrites the service segment to media-basic-affair rather than the live service;
        // requestLetterUrl is the one method here that targets that path.
        String newRequestUrl = ApiUrl.URL_AFFAIR_LETTER.replace("media-basic-port", "media-basic-affair");
        OkHttpHelper.instance().post(newRequestUrl, headers, params, listener);
    }

    /**
     * 添加评论
     */
    public static void requestAddComments(String token, String contentId, String type, String title, String content, RequestListener listener) {
        // Title-carrying overload of requestAddComments, chosen by its extra String argument, so
        // argument order matters: title comes before content, and swapping them sends the text as
        // the title.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("content", content);
        params.put("type", type);
        params.put("siteId", Config.getSiteId());
        params.put("title", title);
        OkHttpHelper.instance().post(ApiUrl.URL_ADD_COMMENT, headers, params, listener);
    }

    /**
     * 增加阅读量
     */
    public static void requestAddReadContent(String contentId, RequestListener listener) {
        // Fixes type to "2"; the overload below takes type from the caller. No token header is
        // built for either.
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("type", "2");
        params.put("siteId", Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_ADD_READ_COUNT, params, listener);
    }

    /**
     * 增加阅读量
     */
    public static void requestAddReadContent(String contentId, String type, RequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("type", type);
        params.put("siteId", Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_ADD_READ_COUNT, params, listener);
    }

    /**
     * 增加分享量
     */
    public static void requestAddShareCount(String contentId, String type, RequestListener listener) {
        // Share counter sends the same contentId, type and siteId trio as the read counter, but to
        // URL_ADD_SHARE_COUNT.
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("type", type);
        params.put("siteId", Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_ADD_SHARE_COUNT, params, listener);
    }

    /**
     * 根据文章Id获取点赞,评论,阅读量数据
     */
    public static void requestContentDashboard(String contentId, RequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // A single id goes under the plural key contentIds; type is fixed to "2" as in the
        // one-argument requestAddReadContent.
        params.put("contentIds", contentId);
        params.put("type", "2");
        params.put("siteId", Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_CONTENT_DASHBOARD, params, listener);
    }

    /**
     * 修改用户信息
     */
    public static void requestMoDifyUserInformation(String accessToken, String nickname,
                                                    String gender, String avatarUrl,
                                                    String birthday, RequestListener listener) {
        // Partial update: only arguments that pass isNotEmpty reach the body, so passing null for
        // a field leaves it out of the request entirely.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        // The initial capacity of 10 only sizes the HashMap; it does not limit how many entries
        // can be added.
        Map<String, Object> params = new HashMap<>(10);
        if (StringUtils.isNotEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        if (StringUtils.isNotEmpty(gender)) {
            params.put("gender", gender);
        }
        if (StringUtils.isNotEmpty(avatarUrl)) {
            params.put("avatarUrl", avatarUrl);
        }
        if (StringUtils.isNotEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        OkHttpHelper.instance().post(ApiUrl.URL_UPDATE_MEMBER_INFO, headers, params, listener);
    }

    /**
     * 修改用户信息
     */
    public static void requestMoDifyUserInformation(String accessToken, String nickname,
                                                    String gender, String avatarUrl,
                                                    String birthday, String streetCode,
                                                    RequestListener listener) {
        // Same as the overload above plus an optional streetCode; both post to
        // URL_UPDATE_MEMBER_INFO with the token under the header token, although the parameter is
        // named accessToken.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        if (StringUtils.isNotEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        if (StringUtils.isNotEmpty(gender)) {
            params.put("gender", gender);
        }
        if (StringUtils.isNotEmpty(avatarUrl)) {
            params.put("avatarUrl", avatarUrl);
        }
        if (StringUtils.isNotEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        if (StringUtils.isNotEmpty(streetCode)) {
            params.put("streetCode", streetCode);
        }
        OkHttpHelper.instance().post(ApiUrl.URL_UPDATE_MEMBER_INFO, headers, params, listener);
    }

    /**
     * 上传图片第一步,返回KEY
     */
    public static void requestUploadResourcesOne(String accessToken, String imgName, RequestListener listener) {
        // The key that comes back from this call is what requestUploadResourcesTwo expects in its
        // key header, so this call has to finish before the second step is made.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        params.put("fileNames", imgName);
        OkHttpHelper.instance().post(ApiUrl.URL_UPLOAD_RESOURCES_ONE, headers, params, listener);
    }

    /**
     * 上传图片第二步,返回KEY
     */
    public static void requestUploadResourcesTwo(String accessToken, String key, File file, String fileName, RequestListener listener) {
        // The key travels as a header beside the token, and the file goes through postPhotoByFile
        // under the form field name file with the given fileName, not through a parameter map.
        Map<String, String> headers = new HashMap<>(10);
        headers.put("token", accessToken);
        headers.put("key", key);
        OkHttpHelper.instance().postPhotoByFile(ApiUrl.URL_UPLOAD_RESOURCES_TWO, "file", fileName, file, headers, listener);
    }

    /**
     * 上传图片第三步
     */
    public static void requestUploadResourcesThree(String accessToken, String resources, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        // Closes the three-step upload; resources is forwarded as one string value with only the
        // token header, and no key is sent here.
        params.put("resources", resources);
        OkHttpHelper.instance().post(ApiUrl.URL_UPLOAD_RESOURCES_THREE, headers, params, listener);
    }

    /**
     * 添加绑定单位码
     */
    public static void requestUpdateUnitInviteCode(String accessToken, String unitInviteCode, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        // Binds an invitation code for the current site; the next method sends the same two fields
        // to a lookup endpoint instead.
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("unitInviteCode", unitInviteCode);
        OkHttpHelper.instance().post(ApiUrl.URL_UPDATE_UNITINVITE_CODE, headers, params, listener);
    }

    /**
     * 根据邀请码注册后的用户查询单位的名字
     */
    public static void requestGetUnitNameByInviteCode(String accessToken, String unitInviteCode, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("unitInviteCode", unitInviteCode);
        OkHttpHelper.instance().post(ApiUrl.URL_GETUNIT_NAMEBY_INVITECODE, headers, params, listener);
    }

    /**
     * Integral operation codes 1 to 9 as strings; requestAddUserIntegral forwards any operation
     * string unchecked, so a value outside this set is sent as is.
     */
    public static final String INTEGRAL_TYPE_SIGN = "1";
    public static final String INTEGRAL_TYPE_READ = "2";
    public static final String INTEGRAL_TYPE_VIDEO = "3";
    public static final String INTEGRAL_TYPE_INVITATION_CODE = "4";
    public static final String INTEGRAL_TYPE_BAO_LIAO = "5";
    public static final String INTEGRAL_TYPE_COLLECTION = "6";
    public static final String INTEGRAL_TYPE_LIKE = "7";
    public static final String INTEGRAL_TYPE_COMMENT = "8";
    public static final String INTEGRAL_TYPE_SHARE = "9";

    /**
     * 查询用户积分接口
     */
    public static void requestQueryUserIntegral(String accessToken, RequestListener listener) {
        // Site id is the only body field; the user is identified by the token header alone.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_QUERY_USER_INTEGRAL, headers, params, listener);
    }

    /**
     * 用户积分接口
     */
    public static void requestAddUserIntegral(String accessToken, String operation, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("operation", operation);
        OkHttpHelper.instance().post(ApiUrl.URL_ADD_USER_INTEGRAL, headers, params, listener);
    }

    /**
     * GET请求
     */
    public static void requestGetUrl(String url, RequestListener listener) {
        // Plain GET to any caller-supplied URL with no headers or site id added; the listener
        // receives the result as with the post calls.
        OkHttpHelper.instance().get(url, listener);
    }


    //   QQ登录
    public static void qqLoginRegister(String openId, RequestListener requestListener) {
        // Sends the openId together with the site id and the device id from
        // PhoneUtils.getDeviceId(); there is no header map or token.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("openId", openId);
        paramsMap.put("siteId", Config.getSiteId());
        paramsMap.put("deviceId", PhoneUtils.getDeviceId());
        OkHttpHelper.instance().post(ApiUrl.URL_QQ_LOGIN, paramsMap, requestListener);
    }

    //    QQ登录    注册
    public static void qqRegister(String mobile, String checkCode, String checkCodeKeyId, String openId, String avatarUrl, String nickname, RequestListener requestListener) {
        // Register variant: the verification code fields and the profile fields are all put even
        // when null, followed by site id and device id.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("checkCode", checkCode);
        paramsMap.put("checkCodeKeyId", checkCodeKeyId);
        paramsMap.put("openId", openId);
        paramsMap.put("avatarUrl", avatarUrl);
        paramsMap.put("nickname", nickname);
        paramsMap.put("siteId", Config.getSiteId());
        paramsMap.put("deviceId", PhoneUtils.getDeviceId());
        OkHttpHelper.instance().post(ApiUrl.URL_QQ_REGISTER, paramsMap, requestListener);
    }

    //微信登录
    public static void weiXinLoginRegister(String openId, RequestListener requestListener) {
        // Same body as qqLoginRegister with a different endpoint; the two login and two register
        // methods differ only in their ApiUrl constant, so field changes belong in both pairs.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("openId", openId);
        paramsMap.put("siteId", Config.getSiteId());
        paramsMap.put("deviceId", PhoneUtils.getDeviceId());
        OkHttpHelper.instance().post(ApiUrl.URL_WEIXIN_LOGIN, paramsMap, requestListener);
    }

    //微信    注册
    public static void weiXinRegister(String mobile, String checkCode, String checkCodeKeyId, String openId, String avatarUrl, String nickname, RequestListener requestListener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("checkCode", checkCode);
        paramsMap.put("checkCodeKeyId", checkCodeKeyId);
        paramsMap.put("openId", openId);
        paramsMap.put("avatarUrl", avatarUrl);
        paramsMap.put("nickname", nickname);
        paramsMap.put("siteId", Config.getSiteId());
        paramsMap.put("deviceId", PhoneUtils.getDeviceId());
        OkHttpHelper.instance().post(ApiUrl.URL_WEIXIN_REGISTER, paramsMap, requestListener);
    }

    //内容反馈 列表
    public static void requestFeedbackContentList(String accessToken, int pageNo, int pageSize, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        // Negative paging values are replaced as in the content lists, but sent under pageNo and
        // pageSize instead of form and size.
        if (pageSize < 0) {
            pageSize = 10;
        }
        params.put("pageNo", String.valueOf(pageNo < 0 ? 1 : pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        OkHttpHelper.instance().post(ApiUrl.URL_FEEDBACK_LIST, headers, params, listener);
    }


    //添加内容反馈
    public static void requestAddFeedback(String accessToken,
                                          String title,
                                          String content,
                                          String imageUrls,
                                          String videoUrl,
                                          String mobile,
                                          String avatarUrl,
                                          String nickname,
                                          RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        // Every argument is put unconditionally, including nulls; compare requestLetterUrl, which
        // drops empty optional fields.
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("title", title);
        params.put("content", content);
        params.put("imageUrls", imageUrls);
        params.put("videoUrl", videoUrl);
        params.put("mobile", mobile);
        params.put("avatarUrl", avatarUrl);
        params.put("nickname", nickname);
        OkHttpHelper.instance().post(ApiUrl.RL_ADD_FEEDBACK, headers, params, listener);
    }

    //接口地址:获取区域数据
    public static void requestStreetList(String showType, RequestListener listener) {
        // Lookup without a token: site id plus showType, with showType put as given.
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("showType", showType);
        OkHttpHelper.instance().post(ApiUrl.URL_STREET_LIST, params, listener);
    }

    //接口地址:获取小区数据
    public static void requestEstateList(String streetCode, RequestListener listener) {
        // Estate list for one street code; no token, and streetCode is put as given, null
        // included.
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("streetCode", streetCode);
        OkHttpHelper.instance().post(ApiUrl.URL_ESTATE_LIST, params, listener);
    }

    //更改区域
    public static void requestChangeStreet(String accessToken, String streetCode, RequestListener listener) {
        // Changes only the street of the signed-in user; requestChangeStreetEstate below also sets
        // the estate and sends names next to codes, but no site id.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("streetCode", streetCode);
        OkHttpHelper.instance().post(ApiUrl.URL_CHANGE_STREET, headers, params, listener);
    }

    //首次更改小区和默认区域
    public static void requestChangeStreetEstate(String accessToken, String streetCode, String streetName, String estateCode, String estateName, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        params.put("streetCode", streetCode);
        params.put("streetName", streetName);
        params.put("estateCode", estateCode);
        params.put("estateName", estateName);
        OkHttpHelper.instance().post(ApiUrl.URL_CHANGE_STREET_ESTATE, headers, params, listener);
    }

    //    接口地址:获取一级分类及二级分类的分类列表数据
    public static void requestSortPeripheryList(String parentId, String filter, RequestListener listener) {
        // parentId and filter are put as given, so a null parentId becomes a null entry in the map
        // rather than a missing key.
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("parentId", parentId);
        params.put("filter", filter);
        OkHttpHelper.instance().post(ApiUrl.URL_SORT_PERIPHERY_LIST, params, listener);
    }

    //接口地址:获取周边信息列表
    public static void requestPeripheryListInfo(String street, String firstCategory, String secondCategory, int pageNo, int pageSize, RequestListener listener) {
        // Street and both category filters are put unconditionally, then paging is normalised and
        // sent as pageNo and pageSize strings.
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("street", street);
        params.put("firstCategory", firstCategory);
        params.put("secondCategory", secondCategory);
        if (pageSize < 0) {
            pageSize = 10;
        }
        params.put("pageNo", String.valueOf(pageNo < 0 ? 1 : pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        OkHttpHelper.instance().post(ApiUrl.URL_PERIPHERY_LIST_INFO, params, listener);
    }

    //接口地址:获取周边信息详情
    public static void requestPeripheryListDetails(String id, RequestListener listener) {
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("id", id);
        OkHttpHelper.instance().post(ApiUrl.URL_PERIPHERY_LIST_DETAILS, params, listener);
    }

    //接口地址:发布内容
    public static void requestAddCommunityContent(String accessToken, String content, List<String> imageUrls, String videoUrl, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("content", content);
        // imageUrls is put as the List object itself under imageUrlList, not joined into a string;
        // it is skipped when CollectionUtils reports it empty.
        if (CollectionUtils.isNotEmpty(imageUrls)) {
            params.put("imageUrlList", imageUrls);
        }
        // TextUtils.isEmpty is true for null and for length zero, so only a videoUrl with at least
        // one character is sent.
        if (!TextUtils.isEmpty(videoUrl)) {
            params.put("videoUrl", videoUrl);
        }
        OkHttpHelper.instance().post(ApiUrl.URL_ADD_COMMUNITY_CONTENT, headers, params, listener);
    }

    //接口地址:发布内容2
    public static void requestAddCommunityContent(String accessToken, String content, List<String> imageUrls, String videoUrl, String hotspotIds, String topicId, RequestListener listener) {
        // Extends the overload above with hotspotIds and topicId, each sent only when
        // TextUtils.isEmpty is false.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("content", content);
        if (CollectionUtils.isNotEmpty(imageUrls)) {
            params.put("imageUrlList", imageUrls);
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            params.put("videoUrl", videoUrl);
        }
        if (!TextUtils.isEmpty(hotspotIds)) {
            params.put("hotspotIds", hotspotIds);
        }
        if (!TextUtils.isEmpty(topicId)) {
            params.put("topicId", topicId);
        }
        OkHttpHelper.instance().post(ApiUrl.URL_ADD_COMMUNITY_CONTENT, headers, params, listener);
    }

    //接口地址:列表
    public static void requestCommunityList(int pageNo, int pageSize, RequestListener listener) {
        // Paged list without a token; the token-taking overload further down posts to the same
        // URL_COMMUNITY_LIST without replacing negative values and with Integer page values.
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        if (pageSize < 0) {
            pageSize = 10;
        }
        params.put("pageNo", String.valueOf(pageNo < 0 ? 1 : pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_LIST, params, listener);
    }

    //接口地址:拉黑用户
    public static void requestAddmemberBlack(String blackMemberId, String blackNickName, String accessToken, RequestListener listener) {
        // Member id and nickname are both sent as given, with the token header and no site id.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        params.put("blackMemberId", blackMemberId);
        params.put("blackNickName", blackNickName);
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_ADDMEMBERBLACK, headers, params, listener);
    }

    //接口地址:我发布列表
    public static void requestMyContentList(String accessToken, int pageNo, int pageSize, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        // Normalised paging and a token header, but no site id in the body.
        if (pageSize < 0) {
            pageSize = 10;
        }
        params.put("pageNo", String.valueOf(pageNo < 0 ? 1 : pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_MYCONTENTLIST, headers, params, listener);
    }

    /**
     * 为评论点赞,取消点赞
     */
    public static void requestLikeCancelComment(String commentId, String operationType, RequestListener listener) {
        // Takes the token from CacheUtils; the overload below takes it as the first argument and
        // otherwise builds the identical request.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", CacheUtils.getAccessToken());
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("operationType", operationType);
        params.put("siteId", Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_ARTICLE_EDITLIKECOMMENT, headers, params, listener);
    }

    /**
     * 为评论点赞,取消点赞
     */
    public static void requestLikeCancelComment(String accessToken, String commentId, String operationType, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("operationType", operationType);
        params.put("siteId", Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_ARTICLE_EDITLIKECOMMENT, headers, params, listener);
    }

    /**
     * 删除bbs
     */
    public static void requestDelCommunity(String accessToken, String contentId, RequestListener listener) {
        // Deletes by contentId with the token header; no site id is sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", accessToken);
        Map<String, Object> params = new HashMap<>(10);
        params.put("contentId", contentId);
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_DEL, headers, params, listener);
    }

    /**
     * 获取详情
     *
     * @param contentId 文章id
     * @param listener  监听
     */
    public static void requestContentById(String contentId, RequestListener listener) {
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        // contentId is left out when TextUtils.isEmpty is true, leaving only siteId in the body.
        if (!TextUtils.isEmpty(contentId)) {
            params.put("contentId", contentId);
        }
        OkHttpHelper.instance().post(ApiUrl.URL_CONTENT, params, listener);
    }

    //接口地址:获取cms详情
    public static void requestCmsDetail(String contentId, RequestListener listener) {
        // Unlike requestContentById, contentId is put unconditionally, even when null.
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("contentId", contentId);
        OkHttpHelper.instance().post(ApiUrl.URL_CMSDETAIL, params, listener);
    }

    //接口地址:获取第三方secret
    public static void requestXhSecret(String siteStr, String thirdPartyCode, String mobile, RequestListener listener) {

        // No site id from Config here; the caller's siteStr, thirdPartyCode and mobile are sent as
        // given, with no token.
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteStr", siteStr);
        params.put("thirdPartyCode", thirdPartyCode);
        params.put("mobile", mobile);
        OkHttpHelper.instance().post(ApiUrl.URL_XH_SECRET, params, listener);
    }

    //接口地址:新增会员deviceid
    public static void requestUpdateDeviceid(String token, String deviceId, RequestListener listener) {
        // The device id comes from the caller, not from PhoneUtils as in the login calls, and is
        // sent with the token header.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>(10);
        params.put("deviceId", deviceId);
        OkHttpHelper.instance().post(ApiUrl.URL_UPDATE_DEVICEID, headers, params, listener);
    }

    //接口地址:获取社区发现首页热点分组列表
    public static void requestCommunityHotspotgrouplist(RequestListener listener) {

        // Site id is the only field, with no token and no paging.
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_HOTSPOTGROUPLIST, params, listener);
    }

    //接口地址:社区发现广场列表
    public static void requestCommunitySquarelist(String token, String sortType, int pageNo, int pageSize, RequestListener listener) {

        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        // sortType is optional, but pageNo and pageSize are sent as strings without any
        // replacement of negative values.
        if (!TextUtils.isEmpty(sortType)) {
            params.put("sortType", sortType);
        }
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_SQUARELIST, headers, params, listener);
    }

    //接口地址:获取社区发现首页热点列表
    public static void requestCommunityHotspotlist(String hotspotGroupId, int pageNo, int pageSize, RequestListener listener) {
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        // hotspotGroupId is put as given; paging strings pass through unchanged.
        params.put("hotspotGroupId", hotspotGroupId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_HOTSPOTLIST, params, listener);
    }

    //接口地址:获取社区发现热词列表
    public static void requestHotWords(RequestListener listener) {
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_HOTWORDS, params, listener);
    }

    //接口地址:社区发现热点相关搜索
    public static void requestCommunityHotspotSearch(String keywords, int pageNo, int pageSize, RequestListener listener) {

        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        // Page values go in as Integers and the search text under the plural key keywords; compare
        // requestSearch, which uses keyword and string paging.
        params.put("keywords", keywords);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_HOTSPOTSEARCH, params, listener);
    }

    //接口地址:社区列表
    public static void requestCommunityList(String token, String hotspotId, String sortType,
                                            int pageNo, int pageSize, RequestListener listener) {
        // Token-taking overload of requestCommunityList: hotspotId and sortType are put even when
        // null, and the Integer page values are not normalised.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("hotspotId", hotspotId);
        params.put("sortType", sortType);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_LIST, headers, params, listener);
    }

    //接口地址: Topic话题列表
    public static void requestCommunityTopiclist(int pageNo, int pageSize, RequestListener listener) {

        // Topic list with Integer paging passed through unchanged and no token.
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_TOPICLIST, params, listener);
    }

    //接口地址:热点详情
    public static void requestCommunityHotspotDetail(String hotspotId, RequestListener listener) {

        Map<String, Object> params = new HashMap<>(10);
        // Only hotspotId is sent; no site id and no token.
        params.put("hotspotId", hotspotId);
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_HOTSPOTDETAIL, params, listener);
    }


    //接口地址:社区详情
    public static void requestCommunityDetail(String contentId, RequestListener listener) {

        Map<String, Object> params = new HashMap<>(10);
        // contentId plus site id and no token, unlike the like and delete calls on community
        // content.
        params.put("contentId", contentId);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_DETAIL, params, listener);
    }

    //接口地址:会员内容列表
    public static void requestMemberContentList(int pageNo, int pageSize, String memberId, RequestListener listener) {

        // Posts of the member named by memberId, sent without a token; Integer paging passes
        // through unchanged.
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("memberId", memberId);
        OkHttpHelper.instance().post(ApiUrl.URL_COMMUNITY_MEMBERCONTENTLIST, params, listener);
    }

    //接口地址:积分申请
    public static void requestPointsApplication(String mobile, String type, RequestListener listener) {

        // The points calls identify the member by mobile number rather than by token; this one
        // also sends a type code, put as given.
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("type", type);
        params.put("mobile", mobile);
        OkHttpHelper.instance().post(ApiUrl.URL_POINTS_POINTSAPPLICATION, params, listener);
    }

    //接口地址:积分操作
    public static void requestPointsOperation(String secret, RequestListener listener) {

        Map<String, Object> params = new HashMap<>(10);
        // Only secret is sent, with no site id, mobile or token.
        params.put("secret", secret);
        OkHttpHelper.instance().post(ApiUrl.URL_POINTS_POINTSOPERATION, params, listener);
    }

    //接口地址:根据账号获取会员总积分
    public static void requestPointsGetmembertotalpoints(String mobile, RequestListener listener) {

        Map<String, Object> params = new HashMap<>(10);
        // Total points are looked up by site id and mobile; the next method sends the same pair
        // for today's points.
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("mobile", mobile);
        OkHttpHelper.instance().post(ApiUrl.URL_POINTS_GETMEMBERTOTALPOINTS, params, listener);
    }

    //接口地址:根据账号获取会员当天积分
    public static void requestPointsGetmembertodaypoints(String mobile, RequestListener listener) {

        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("mobile", mobile);
        OkHttpHelper.instance().post(ApiUrl.URL_POINTS_GETMEMBERTODAYPOINTS, params, listener);
    }

    //接口地址:积分详情
    public static void requestPointsDetail(int pageNo, int pageSize, String mobile, String scoreType, RequestListener listener) {

        // scoreType and mobile are put as given, null included, and the Integer paging passes
        // through unchanged.
        Map<String, Object> params = new HashMap<>(10);
        params.put("siteId", com.telvalix.common.config.Config.getSiteId());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("mobile", mobile);
        params.put("scoreType", scoreType);
        OkHttpHelper.instance().post(ApiUrl.URL_POINTS_DETAIL, params, listener);
    }

}
