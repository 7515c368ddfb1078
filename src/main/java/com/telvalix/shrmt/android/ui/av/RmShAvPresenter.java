/*
 * Turns the audio-visual screens' user actions into FocusApi calls and feeds the converted results
 * back to the view. Each public request method passes one of the listener fields below. Those
 * listeners map protocol objects to entities with the create factories before calling the matching
 * view method. Calls that need a user send the access token from CacheUtils, and the favorite
 * check and the points call skip the request when that token is empty. Action calls show progress
 * first and use ActionListener, whose onFinish hides it again, so each show has a matching hide.
 */
package com.telvalix.shrmt.android.ui.av;

import android.text.TextUtils;

import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.AccountCommentVo;
import com.telvalix.common.android.api.protocol.ChannelVo;
import com.telvalix.common.android.api.protocol.CheckFavoriteVo;
import com.telvalix.common.android.api.protocol.CommentVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.base.BasePresenter;
import com.telvalix.common.entity.AccountComment;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 视听：视频栏目、栏目内容、视频详情、计数、评论、点赞、收藏和积分的请求，结果交给 IRmShAvView。
 * 失败的结果不回调页面；空的栏目和评论列表也不回调
 */
public class RmShAvPresenter extends BasePresenter<IRmShAvView> {

    public RmShAvPresenter(IRmShAvView view) {
        super(view);
    }

    /** 视频栏目列表 */
    public void requestChannelList() {
        FocusApi.requestChannelList(FocusApi.CHANNEL_TYPE_VIDEO, requestChannelListListener);
    }

    /** 根据栏目id获视频内容列表 */
    public void requestContentList(String channelId, int startPage) {
        // The channel id picks the column and startPage the page; the content type is fixed to
        // video for every call.
        FocusApi.requestContentList(channelId, FocusApi.CONTENT_TYPE_VIDEO, null, startPage, -1, requestContentListListener);
    }

    public void requestCmsDetail(String contentId) {
        FocusApi.requestCmsDetail(contentId, requestCmsDetailListener);
    }

    public void requestContentDashboard(String contentId) {
        FocusApi.requestContentDashboard(contentId, contentDashboardListener);
    }

    public void requestAddReadCount(String contentId) {
        // Reports a view of the content; onAddReadCountSuccess is called once the server accepts
        // it.
        FocusApi.requestAddReadContent(contentId, addReadCountListener);
    }

    public void requestCommentsDetails(int pageNo, String contentId, String type) {
        // The token is sent as stored, even when it is empty, unlike in the favorite check and the
        // points call below.
        FocusApi.requestCommentsDetails(CacheUtils.getAccessToken(), pageNo, contentId, type, requestCommentsDetailsListener);
    }

    public void requestAddComments(String contentId, String type, String content) {
        // This check runs before showProgress, so empty input only shows a toast and leaves no
        // progress indicator behind for a listener to hide.
        if (TextUtils.isEmpty(content)) {
            getView().showLongToast("请输入你要说的内容!");
            return;
        }
        getView().showProgress();
        FocusApi.requestAddComments(CacheUtils.getAccessToken(), contentId, type, content, requestAddCommentsListener);
    }

    /** 为评论点赞（likeType 为 1）或取消点赞 */
    public void requestCommentsLike(String commentId, String likeType) {
        // The progress shown here is hidden by requestCommentLikeListener's onFinish, which it
        // inherits from ActionListener.
        getView().showProgress();
        FocusApi.requestLikeCancelComment(CacheUtils.getAccessToken(), commentId, likeType, requestCommentLikeListener);
    }

    /** 为内容点赞（likeType 为 1）或取消点赞 */
    public void requestLikeCancelArticle(String contentId, String likeType, String type) {
        getView().showProgress();
        FocusApi.requestLikeCancelArticle(CacheUtils.getAccessToken(), contentId, likeType, type, requestLikeListener);
    }

    /** 查询是否收藏，未登录时不查 */
    public void requestIsCollectionArticle(String contentId, String type) {
        String token = CacheUtils.getAccessToken();
        // With no token no request is made, so a guest gets no favorite check result in the view.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        FocusApi.requestIsCollectionArticle(token, contentId, type, requestIsCollectionListener);
    }

    /** 收藏（operationType 为 1）或取消收藏 */
    public void requestCollectionCancelArticle(String contentId, String operationType, String type) {
        getView().showProgress();
        FocusApi.requestCollectionCancelArticle(CacheUtils.getAccessToken(), contentId, operationType, type, requestCollectionListener);
    }

    /** 添加积分，未登录时不加 */
    public void requestAddUserIntegral(String operation) {
        String token = CacheUtils.getAccessToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // The listener body is empty, so whether the points were granted is not passed to the
        // view.
        FocusApi.requestAddUserIntegral(token, operation, new RequestListener<EntityResponse>() {
            @Override
            public void onSuccess(Response response, EntityResponse result) {
            }
        });
    }

    /**
     * The listener fields are created once per presenter and reused by every request of their
     * kind.
     */
    private final RequestListener<EntityResponse<List<ChannelVo>>> requestChannelListListener = new RequestListener<EntityResponse<List<ChannelVo>>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<List<ChannelVo>> result) {
            // An empty or missing channel list is dropped here, so the view is only called with at
            // least one channel.
            if (result == null || !result.isSuccess() || !CollectionUtils.isNotEmpty(result.getData()))
                return;
            getView().onChannelListArrived(CollectionUtils.mapList(result.getData(), Channel::create));
        }
    };

    /** 空页也回调（列表据此结束刷新或加载） */
    private final RequestListener<EntityResponse<List<ContentVo>>> requestContentListListener = new RequestListener<EntityResponse<List<ContentVo>>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<List<ContentVo>> result) {
            if (result == null || !result.isSuccess())
                return;
            // A null data field is replaced by a new empty list, so the view gets a list here and
            // not null.
            List<ContentVo> data = result.getData();
            getView().onContentListArrived(data == null ? new ArrayList<>() : CollectionUtils.mapList(data, Content::create));
        }
    };

    private final RequestListener<EntityResponse<ContentVo>> requestCmsDetailListener = new RequestListener<EntityResponse<ContentVo>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<ContentVo> result) {
            if (result == null || !result.isSuccess() || result.getData() == null)
                return;
            getView().onCmsDetail(Content.create(result.getData()));
        }
    };

    private final RequestListener<EntityResponse<List<ContentVo>>> contentDashboardListener = new RequestListener<EntityResponse<List<ContentVo>>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<List<ContentVo>> result) {
            if (result == null || !result.isSuccess() || !CollectionUtils.isNotEmpty(result.getData()))
                return;
            // Only the first entry of the returned list is used; any further entries are ignored.
            getView().onContentDashboardArrived(Content.create(result.getData().get(0)));
        }
    };

    private final RequestListener<EntityResponse<Object>> addReadCountListener = new RequestListener<EntityResponse<Object>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<Object> result) {
            if (result == null || !result.isSuccess()) return;
            getView().onAddReadCountSuccess();
        }
    };

    private final RequestListener<EntityResponse<CommentVo>> requestCommentsDetailsListener = new RequestListener<EntityResponse<CommentVo>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<CommentVo> result) {
            if (result == null || !result.isSuccess() || result.getData() == null) return;
            // Comments come from the page object's records, and a page with no records makes no
            // view call at all.
            List<AccountCommentVo> voList = result.getData().getRecords();
            if (CollectionUtils.isNotEmpty(voList)) {
                getView().onCommentListArrived(CollectionUtils.mapList(voList, AccountComment::create));
            }
        }
    };

    /** 点赞、评论点赞、收藏和发表评论：成功时回调页面，服务端拒绝时提示其消息，结束时都关闭进度 */
    private abstract class ActionListener extends RequestListener<EntityResponse> {
        @Override
        public void onSuccess(Response response, EntityResponse result) {
            // A null result shows no message. A rejected result shows the server's msg as a long
            // toast, and only a successful one runs onDone.
            if (result != null && result.isSuccess()) {
                onDone();
            } else if (result != null) {
                getView().showLongToast(result.getMsg());
            }
        }

        @Override
        public void onFinish() {
            // Hides the progress that each action request method showed before sending.
            getView().hideProgress();
        }

        /**
         * Each action listener supplies only its success step here.
         */
        abstract void onDone();
    }

    private final RequestListener<EntityResponse> requestAddCommentsListener = new ActionListener() {
        @Override
        void onDone() {
            getView().showMessage("发布成功");
            getView().onAddCommentsSuccess();
        }
    };

    /**
     * Shares ActionListener's handling with the article like, collection and add-comment
     * listeners, and differs only in which view method it calls.
     */
    private final RequestListener<EntityResponse> requestCommentLikeListener = new ActionListener() {
        @Override
        void onDone() {
            getView().onCommentLikeSuccess();
        }
    };

    private final RequestListener<EntityResponse> requestLikeListener = new ActionListener() {
        @Override
        void onDone() {
            getView().onLikeSuccess();
        }
    };

    private final RequestListener<EntityResponse> requestCollectionListener = new ActionListener() {
        @Override
        void onDone() {
            getView().onCollectionSuccess();
        }
    };

    /**
     * This is not an ActionListener: the check shows no progress and no toast on failure.
     */
    private final RequestListener<EntityResponse<CheckFavoriteVo>> requestIsCollectionListener = new RequestListener<EntityResponse<CheckFavoriteVo>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<CheckFavoriteVo> result) {
            if (result == null || !result.isSuccess() || result.getData() == null) return;
            // A missing favorite flag counts as not favorited: null becomes false before
            // onCollectionSuccess(boolean) is called.
            Boolean favorite = result.getData().getFavorite();
            getView().onCollectionSuccess(favorite != null && favorite);
        }
    };
}
