/*
 * Sends home-screen requests through FocusApi and passes the results to an IRmShHomeView. Each
 * request method hands FocusApi a fixed listener. The listener checks the response, turns the
 * ChannelVo or ContentVo data into Channel or Content with their create methods, and calls one
 * view method. One listener serves all content-list requests, so the view gets every list through
 * onContentListArrived and cannot tell which request produced it. Failed responses call nothing on
 * the view.
 */
package com.telvalix.shrmt.android.ui.home;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.ChannelVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.base.BasePresenter;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;

import java.util.List;

import okhttp3.Response;

public class RmShHomePresenter extends BasePresenter<IRmShHomeView> {

    public RmShHomePresenter(IRmShHomeView view) {
        super(view);
    }

    private final RequestListener<EntityResponse<List<ContentVo>>> requestBannerListListener =
            new RequestListener<EntityResponse<List<ContentVo>>>() {
                @Override
                public void onSuccess(Response response, EntityResponse<List<ContentVo>> result) {
                    // A failed or null result is dropped. A successful result with empty data
                    // still reports null, so the view hears about an empty banner list.
                    if (result == null || !result.isSuccess()) return;
                    if (CollectionUtils.isNotEmpty(result.getData())) {
                        getView().onBannerListArrived(CollectionUtils.mapList(result.getData(), Content::create));
                    } else {
                        getView().onBannerListArrived(null);
                    }
                }
            };

    /** 频道列表, type=1 */
    private final RequestListener<EntityResponse<List<ChannelVo>>> requestChannelListListener = new RequestListener<EntityResponse<List<ChannelVo>>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<List<ChannelVo>> result) {
            // Null, failed or empty results return without a callback, so the view never receives
            // an empty channel list.
            if (result == null || !result.isSuccess() || !CollectionUtils.isNotEmpty(result.getData()))
                return;
            getView().onChannelListArrived(CollectionUtils.mapList(result.getData(), Channel::create));
        }
    };

    /** 内容列表 */
    private final RequestListener<EntityResponse<List<ContentVo>>> requestContentListListener = new RequestListener<EntityResponse<List<ContentVo>>>() {
        // Shared by the channel, typed, sub-channel and media content requests; each mapped list,
        // an empty page too, goes to the same view callback, which ends the refresh or load more.
        @Override
        public void onSuccess(Response response, EntityResponse<List<ContentVo>> result) {
            if (result == null || !result.isSuccess() || result.getData() == null)
                return;
            getView().onContentListArrived(CollectionUtils.mapList(result.getData(), Content::create));
        }
    };

    /** 子栏目列表 */
    private final RequestListener<EntityResponse<List<ChannelVo>>> requestSubChannelListListener = new RequestListener<EntityResponse<List<ChannelVo>>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<List<ChannelVo>> result) {
            if (result == null || !result.isSuccess() || !CollectionUtils.isNotEmpty(result.getData()))
                return;
            getView().onSubChannelListArrived(CollectionUtils.mapList(result.getData(), Channel::create));
        }
    };

    private final RequestListener<EntityResponse<Object>> addReadCountListener = new RequestListener<EntityResponse<Object>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<Object> result) {
            // Only a successful result tells the view the read count was added; the body is not
            // used.
            if (result == null || !result.isSuccess()) return;
            getView().onAddReadCountSuccess();
        }
    };

    private final RequestListener<EntityResponse<List<ContentVo>>> contentDashboardListener = new RequestListener<EntityResponse<List<ContentVo>>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<List<ContentVo>> result) {
            // Only the first element of a non-empty list is turned into a Content and passed on.
            if (result == null || !result.isSuccess() || result.getData() == null || !CollectionUtils.isNotEmpty(result.getData()))
                return;
            getView().onContentDashboardArrived(Content.create(result.getData().get(0)));
        }
    };

    private final RequestListener<EntityResponse<ContentVo>> requestCmsDetailListener = new RequestListener<EntityResponse<ContentVo>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<ContentVo> result) {
            // A successful result with null data is dropped as well.
            if (result == null || !result.isSuccess() || result.getData() == null)
                return;
            getView().onCmsDetail(Content.create(result.getData()));
        }
    };

    private final RequestListener<EntityResponse<ChannelVo>> requestLikeListener = new RequestListener<EntityResponse<ChannelVo>>() {
        @Override
        public void onSuccess(Response response, EntityResponse result) {
            // Finishes requestLikeCancelArticle: success reports the like and then hides the
            // progress shown when the request started. A failed result only hides the progress.
            if (result == null || !result.isSuccess()) {
                getView().hideProgress();
                return;
            }
            getView().onLikeSuccess();
            getView().hideProgress();
        }
    };

    public void requestBannerList() {
        // Fixed arguments: no channel id, type "2", page 1.
        FocusApi.requestContentList(null, "2", null, 1, -1, requestBannerListListener);
    }

    public void requestChannelList() {
        FocusApi.requestChannelList(FocusApi.CHANNEL_TYPE_NORMAL, requestChannelListListener);
    }

    /** 根据栏目id获内容列表 */
    public void requestContentList(String channelId, int startPage) {
        // Passes null as the third argument, while the typed overload below passes an empty
        // string.
        FocusApi.requestContentList(channelId, FocusApi.CONTENT_TYPE_NORMAL, null, startPage, -1, requestContentListListener);
    }


    /**
     * 根据栏目id和类型获内容列表
     *
     * @param channelId 栏目id
     * @param type      类型
     */
    public void requestContentList(String channelId, String type, int startPage) {
        FocusApi.requestContentList(channelId, type, "", startPage, -1, requestContentListListener);
    }

    /**
     * 获子栏目内容列表
     *
     * @param channelId 父栏目id
     */
    public void requestSubContentList(String channelId, int startPage) {
        // Goes to the sub-channel content endpoint but reports through the same content listener
        // as the plain content list.
        FocusApi.requestSubChannelContentList(channelId, FocusApi.CONTENT_TYPE_NORMAL, null, startPage, -1, requestContentListListener);
    }

    public void requestSubChannelList(String channelId) {
        FocusApi.requestSubChannelList(channelId, FocusApi.CHANNEL_TYPE_NORMAL, requestSubChannelListListener);
    }

    /**
     * 获音频或视频列表
     * @param isAudio true音频
     */
    public void requestMediaContentList(boolean isAudio, int startPage) {
        // The flag only picks the type, radio when true and video otherwise.
        FocusApi.requestMediaContentList(isAudio ? FocusApi.MEDIA_TYPE_RADIO : FocusApi.MEDIA_TYPE_VIDEO, null, startPage, -1, requestContentListListener);
    }

    void requestAddReadCount(String contentId) {
        FocusApi.requestAddReadContent(contentId, addReadCountListener);
    }

    void requestContentDashboard(String contentId) {
        FocusApi.requestContentDashboard(contentId, contentDashboardListener);
    }

    public void requestCmsDetail(String contentId) {
        FocusApi.requestCmsDetail(contentId, requestCmsDetailListener);
    }

    void requestLikeCancelArticle(String contentId, String likeType, String type) {
        // Progress is shown before the request; hiding it depends on the like listener.
        getView().showProgress();
        // The access token is read from the cache at call time, not when the presenter is built.
        FocusApi.requestLikeCancelArticle(CacheUtils.getAccessToken(), contentId, likeType, type, requestLikeListener);
    }

    public void requestUpdateDeviceid() {
        // The device id comes from the push service at call time; the response is not examined.
        FocusApi.requestUpdateDeviceid(CacheUtils.getAccessToken(), PushServiceFactory.getCloudPushService().getDeviceId(), new RequestListener<EntityResponse>() {
            @Override
            public void onSuccess(Response response, EntityResponse result) {

            }
        });
    }
}
