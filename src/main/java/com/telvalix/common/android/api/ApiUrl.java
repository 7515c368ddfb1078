/*
 * Gathers the endpoint addresses the app calls. Each one is built by appending a relative path to
 * one of three base addresses taken from the build configuration. The main base serves most user,
 * content, community, live and storage calls, a points base serves the points queries and
 * operations, and a third base serves only the secret request. A few entries are full addresses of
 * outside services rather than paths on these bases. Every entry is a static field resolved once
 * when the class is initialised, and callers read the fields directly, since there are no methods
 * in between.
 */
package com.telvalix.common.android.api;

import com.telvalix.common.BuildConfig;

/**
 * Holds only static fields and declares no methods or instance state, so it is used purely through
 * static access; most fields are public and non-final, so any class can reassign them at runtime
 * and later readers see the new value.
 */
public class ApiUrl {

    /**
     * The build value is a static final String with a constant initialiser, so this is a
     * compile-time constant that gets inlined into every class reading it; changing the build
     * value needs those classes recompiled. The base ends with a slash, so each path below is
     * appended with no separator, e.g. "system/getVersion" lands directly under the api segment.
     */
    public static final String URL_PREFIX = BuildConfig.httpUrl;
    /**
     * Base for the five points fields near the end; a path appended here resolves under the points
     * service rather than the main base, so moving one of those paths onto URL_PREFIX would send
     * the request to a different service.
     */
    public static final String URL_POINTS = BuildConfig.POINTS_URL;
    /**
     * Read by only one field, the secret request near the end; the name here differs from its
     * build key, so searching for one will not find the other.
     */
    public static final String BASE_URL = BuildConfig.SECRET_URL;


    //APP版本
    public static String URL_APP_VERSION = URL_PREFIX + "system/getVersion";

    //生成上传Token
    public static String URL_UPLOAD_RESOURCES_ONE = URL_PREFIX + "storage/getUploadTokens";

    //上传服务器链接
    public static String URL_UPLOAD_RESOURCES_TWO = "https://up-qos.storage.mediaplatform.example";

    //获取素材链接
    public static String URL_UPLOAD_RESOURCES_THREE = URL_PREFIX + "storage/getMaterialUrls";

    //首页获取频道列表
    public static String URL_CHANNEL_LIST = URL_PREFIX + "news/channelList";

    //获取二级频道
    public static String URL_SUBCHANNEL_LIST = URL_PREFIX + "news/subChannelList";

    //上传本地设备ID
    public static String URL_UPDATE_DEVICEID = URL_PREFIX + "member/updateDeviceId";

    //搜索热词
    public static String URL_HOTWORDS = URL_PREFIX + "hotWords/hotspotHotWordList";

    //User
    // 用户信息
    public static String URL_USER_INFO = URL_PREFIX + "member/getMemberInfo";

    //修改个人信息
    public static String URL_UPDATE_MEMBER_INFO = URL_PREFIX + "member/updateMemberInfo";

    //我的评论列表
    public static String URL_USER_COMMENT_LIST = URL_PREFIX + "article/getMyComments";

    //我的收藏列表
    public static String URL_USER_FAVORITE_LIST = URL_PREFIX + "article/collectList";

    //通知消息列表
    public static String URL_USER_MESSAGE_LIST = URL_PREFIX + "messagePush/result";

    //我的 统计项
    public static String URL_USER_DASHBOARD = URL_PREFIX + "myPage/count";

    //QQ登录
    public static String URL_QQ_LOGIN = URL_PREFIX + "member/qqLogin";

    //QQ注册
    public static String URL_QQ_REGISTER = URL_PREFIX + "member/qqRegister";

    // 微信登录
    public static String URL_WEIXIN_LOGIN = URL_PREFIX + "member/weixinLogin";

    // 微信注册
    public static String URL_WEIXIN_REGISTER = URL_PREFIX + "member/weixinRegister";

    // 查询可用积分
    public static String URL_QUERY_USER_INTEGRAL = URL_PREFIX + "member/point/getMemberPoint";

    // 添加用户积分
    public static String URL_ADD_USER_INTEGRAL = URL_PREFIX + "member/point/add";

    // 反馈
    public static String URL_USER_FEEDBACK = URL_PREFIX + "member/feedback";

    // 发送验证码
    public static String URL_VERIFICATION_CODE = URL_PREFIX + "validateCode/send";

    // 验证码验证登录
    public static String URL_VERIFICATION_CODE_LOGIN = URL_PREFIX + "member/loginWithCheckCode";

    // 单位邀请码
    public static String URL_GETUNIT_NAMEBY_INVITECODE = URL_PREFIX + "member/getUnitNameByInviteCode";

    // 单位邀请码，更新
    public static String URL_UPDATE_UNITINVITE_CODE = URL_PREFIX + "member/updateUnitInviteCode";

    //Content
    // Content 列表
    public static String URL_CONTENT_LIST = URL_PREFIX + "news/dataList";
    // 视频内容列表
    public static String URL_MEDIA_CONTENT_LIST = URL_PREFIX + "mediaVideo/dataList";
    //公众号内容列表
    public static String URL_WECHAT_CONTENT_LIST = URL_PREFIX + "weChart/dataList";
    /**
     * Holds the same path as the field above it; because both are separate non-final fields,
     * reassigning one at runtime leaves the other unchanged, and callers using different names can
     * then reach different addresses.
     */
    public static String URL_WECHART_CONTENT_LIST = URL_PREFIX + "weChart/dataList";
    // 政务内容列表
    public static String URL_AFFAIR_CONTENT_LIST = URL_PREFIX + "government/dataList";
    // 内容详情
    public static String URL_CMSDETAIL = URL_PREFIX + "article/cmsDetail";
    // 内容评论
    public static String URL_ADD_COMMENT = URL_PREFIX + "article/addComment";
    //添加信件
    public static String URL_AFFAIR_LETTER = URL_PREFIX + "consult/letter/save";
    // 查询评论列表
    public static String URL_COMMENT_DETAILS = URL_PREFIX + "article/getComments";
    // 增加分享数
    public static String URL_ADD_SHARE_COUNT = URL_PREFIX + "article/addShareCount";
    // 增加阅读量
    public static String URL_ADD_READ_COUNT = URL_PREFIX + "article/addRead";
    // 收藏/取消收藏
    public static String URL_COLLECTION_CANCEL_ARTICLE = URL_PREFIX + "article/editKeepArticle";
    //点赞文章
    public static String URL_LIKE_CANCEL_ARTICLE = URL_PREFIX + "article/editLikeArticle";
    // 是否已收藏
    public static String URL_IS_COLLECTION_ARTICLE = URL_PREFIX + "article/isKeep";
    // 点赞评论
    public static String URL_ARTICLE_EDITLIKECOMMENT = URL_PREFIX + "article/editLikeComment";
    // 根据ID查询内容
    public static String URL_CONTENT = URL_PREFIX + "search/getContentById";
    // 街道、小区

    public static String URL_STREET_LIST = URL_PREFIX + "member/getStreetList";
    /**
     * The estate list and the two updates sit beside the street list under the same member path,
     * each a separate field initialised once from URL_PREFIX, unlike the final boot-page and
     * agreement fields that follow, which cannot be reassigned.
     */
    public static String URL_ESTATE_LIST = URL_PREFIX + "member/getEstateList";
    public static String URL_CHANGE_STREET = URL_PREFIX + "member/updateStreet";
    public static String URL_CHANGE_STREET_ESTATE = URL_PREFIX + "member/updateEstateInfo";
    // 启动页
    public static final String URL_BOOT_IMAGES = URL_PREFIX + "bootPage/result";
    // 天气
    public static String URL_SERVICE_WEATHER = "https://restapi.amap.com/v3/weather/weatherInfo";
    //搜索
    public static String URL_SEARCH = URL_PREFIX + "search/result";
    //举报
    public static String URL_REPORT = URL_PREFIX + "report/result";

    // 用户协议
    public static final String URL_USER_AGREEMENT = "https://www.mediaplatform.example/service.html";

    //意见反馈
    public static String RL_ADD_FEEDBACK = URL_PREFIX + "provideClues/add";

    //意见反馈列表
    public static String URL_FEEDBACK_LIST = URL_PREFIX + "provideClues/list";

    //发布社区内容
    public static String URL_ADD_COMMUNITY_CONTENT = URL_PREFIX + "community/createArticle";

    // 社区列表
    public static String URL_COMMUNITY_LIST = URL_PREFIX + "community/list";

    // 社区个人内容列表
    public static String URL_COMMUNITY_MYCONTENTLIST = URL_PREFIX + "community/myContentList";
    /**
     * The member and square content lists share the community path with the personal list above,
     * and only the last path segment tells the three apart, so a change to that shared prefix must
     * be made in each field.
     */
    public static String URL_COMMUNITY_MEMBERCONTENTLIST = URL_PREFIX + "community/memberContentList";
    public static String URL_COMMUNITY_SQUARELIST = URL_PREFIX + "community/squareList";

    // 社区内容详情
    public static String URL_COMMUNITY_DETAIL = URL_PREFIX + "community/detail";

    // 社区热点列表
    public static String URL_COMMUNITY_HOTSPOTLIST = URL_PREFIX + "community/hotspotList";

    // 多个社区热点联合查询
    public static String URL_COMMUNITY_HOTSPOTGROUPLIST = URL_PREFIX + "community/hotspotGroupList";

    // 社区热点详情
    public static String URL_COMMUNITY_HOTSPOTDETAIL = URL_PREFIX + "community/hotspotDetail";

    // 社区搜索
    public static String URL_COMMUNITY_HOTSPOTSEARCH = URL_PREFIX + "community/hotspotSearch";

    // 社区话题列表
    public static String URL_COMMUNITY_TOPICLIST = URL_PREFIX + "community/topicList";

    // 周边分类
    public static String URL_SORT_PERIPHERY_LIST = URL_PREFIX + "surroundingsCategory/list";

    // 周边档案
    public static String URL_PERIPHERY_LIST_INFO = URL_PREFIX + "surroundings/list";

    // 周边档案详情
    public static String URL_PERIPHERY_LIST_DETAILS = URL_PREFIX + "surroundings/get";

    // 直播列表
    public static String URL_LIVE_LIST = URL_PREFIX + "live/live-room/page";

    // 直播详情
    public static String URL_LIVE_DETAIL = URL_PREFIX + "live/live-room/info";

    // 直播聊天发送
    public static String URL_LIVE_ADD_COMMENT = URL_PREFIX + "live/chat/send";

    // 加入直播间
    public static String URL_LIVE_NOTIFY_enter = URL_PREFIX + "live/notify/enter";

    // 添加社区黑名单
    public static String URL_COMMUNITY_ADDMEMBERBLACK = URL_PREFIX + "black/addMemberBlack";

    //删除社区个人内容
    public static String URL_COMMUNITY_DEL = URL_PREFIX + "community/delMyContent";

    //       查询积分详情
    public static String URL_POINTS_DETAIL = URL_POINTS + "points/pointsDetail";
    //       发放减少积分
    public static String URL_POINTS_POINTSOPERATION = URL_POINTS + "points/pointsOperation";
    //       积分申请
    public static String URL_POINTS_POINTSAPPLICATION = URL_POINTS + "points/pointsApplication";

    //       查询当天积分
    public static String URL_POINTS_GETMEMBERTODAYPOINTS = URL_POINTS + "points/getMemberTodayPoints";
    //       查询总积分
    public static String URL_POINTS_GETMEMBERTOTALPOINTS = URL_POINTS + "points/getMemberTotalPoints";

    // 获取密钥
    public static String URL_XH_SECRET = BASE_URL + "thirdParty/secret/request";
    //内容趋势
    public static String URL_CONTENT_DASHBOARD = URL_PREFIX + "article/getCountInfo";

}
