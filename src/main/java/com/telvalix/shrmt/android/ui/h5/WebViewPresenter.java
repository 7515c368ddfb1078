/*
 * Sends the web article screen's network requests through FocusApi and turns each result into a
 * callback on the IWebView. The requests cover reporting, favorite toggle and check, comments,
 * read count, dashboard data, comment likes and user points. Most calls pass the cached access
 * token. A response is acted on only when it is non-null and reports success. On failure the
 * comment and comment-like paths show the server message, while the others return without telling
 * the view. Several requests show a progress indicator before sending, and the listener handling
 * the reply is what hides it. Listeners are shared final fields, so repeated calls of one kind
 * report into the same view callbacks.
 */
package com.telvalix.shrmt.android.ui.h5;

import android.text.TextUtils;

import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.AccountCommentVo;
import com.telvalix.common.android.api.protocol.CheckFavoriteVo;
import com.telvalix.common.android.api.protocol.CommentVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.base.BasePresenter;
import com.telvalix.common.entity.AccountComment;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.blankj.ToastUtils;
import com.telvalix.shrmt.android.bean.LikesBean;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class WebViewPresenter extends BasePresenter<IWebView> {

    public WebViewPresenter(IWebView iView) {
        super(iView);
    }

    void requestReport(String contentId, String jubaoType, String type, String text) {
        // requestReportListener hides this progress once the server confirms the report.
        getView().showProgress();
        FocusApi.requestReport(CacheUtils.getAccessToken(), contentId, jubaoType, type, text, requestReportListener);
    }

    void requestCollectionCancelArticle(String contentId, String operationType, String type) {
        // collectionCancelArticleListener hides this progress after a successful reply. Adding and
        // removing a favorite share that one callback and differ only in operationType.
        getView().showProgress();
        FocusApi.requestCollectionCancelArticle(CacheUtils.getAccessToken(), contentId, operationType, type, collectionCancelArticleListener);
    }

    void requestIsCollectionArticle(String contentId, String type) {
        String userToken = CacheUtils.getAccessToken();
        // With no token the check is skipped and onCollectionSuccess(boolean) is never called, so
        // the view keeps whatever favorite state it already shows.
        if(TextUtils.isEmpty(userToken)) {
            return;
        }
        FocusApi.requestIsCollectionArticle(CacheUtils.getAccessToken(), contentId, type, isCollectionArticleListener);
    }

    void requestAddComments(String contentId, String type, String title, String content) {
        // Only a null or zero-length string is rejected here; any other text is sent exactly as
        // given.
        if (TextUtils.isEmpty(content)) {
            getView().showLongToast("请输入你要说的内容!");
            return;
        }
        FocusApi.requestAddComments(CacheUtils.getAccessToken(), contentId, type, title, content, requestAddCommentsListListener);
    }

    void requestContentDashboard(String contentId) {
        // No access token is sent. The reply goes to contentDashboardListener, which hands the
        // view only the first item.
        FocusApi.requestContentDashboard(contentId, contentDashboardListener);
    }

    public void requestAddReadCount(String contentId) {
        FocusApi.requestAddReadContent(contentId, addReadCountListener);
    }

    void requestCommentsDetails(int pageNo, String contentId, String type) {
        // pageNo is passed straight through. Each page's records arrive via onCommentListArrived,
        // and an empty page produces no callback at all.
        FocusApi.requestCommentsDetails(CacheUtils.getAccessToken(), pageNo, contentId, type, requestCommentsDetailsListListener);
    }

    public void requestLikeCancelComment(String commentId, String operationType) {
        getView().showProgress();
        FocusApi.requestLikeCancelComment(CacheUtils.getAccessToken(), commentId, operationType, new RequestListener<EntityResponse<LikesBean>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<LikesBean> entityResponse) {
                // The view receives the new like count together with the same operationType that
                // was requested, passed as likeStatus. onFinish below hides the progress as well.
                if (entityResponse != null && entityResponse.isSuccess()) {
                    LikesBean likesBean = entityResponse.getData();
                    getView().onCommentLikeSuccess(likesBean.getLikes(),operationType);
                    getView().hideProgress();
                } else if (entityResponse != null) {
                    ToastUtils.showShort(entityResponse.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().hideProgress();
            }
        });
    }

    public void requestAddUserIntegral(String operation) {
        String token = CacheUtils.getAccessToken();
        // Without a token no points request is made. When one is made, its response is not
        // forwarded to the view.
        if(StringUtils.isEmpty(token)) {
            return;
        }
        FocusApi.requestAddUserIntegral(token, operation, new RequestListener<EntityResponse>() {
            @Override
            public void onSuccess(Response response, EntityResponse entityResponse) {
                super.onSuccess(response, entityResponse);
            }
        });
    }

    /**
     * Same as the four-argument overload but without title, using the matching FocusApi overload.
     */
    void requestAddComments(String contentId, String type, String content) {
        if (TextUtils.isEmpty(content)) {
            getView().showLongToast("请输入你要说的内容!");
            return;
        }
        FocusApi.requestAddComments(CacheUtils.getAccessToken(), contentId, type, content, requestAddCommentsListListener);
    }

    /**
     * Notifies the view and hides the progress shown by requestReport, but only when the server
     * reports success.
     */
    private final RequestListener<EntityResponse> requestReportListener = new RequestListener<EntityResponse>() {
        @Override
        public void onSuccess(Response response, EntityResponse entityResponse) {
            if (entityResponse != null && entityResponse.isSuccess()) {
                getView().onReportSuccess();
                getView().hideProgress();
            }
        }
    };

    private final RequestListener<EntityResponse> collectionCancelArticleListener = new RequestListener<EntityResponse>() {
        @Override
        public void onSuccess(Response response, EntityResponse entityResponse) {
            if (entityResponse != null && entityResponse.isSuccess()) {
                getView().onCollectionSuccess();
                getView().hideProgress();
            }
        }
    };

    private final RequestListener<EntityResponse<CheckFavoriteVo>> isCollectionArticleListener = new RequestListener<EntityResponse<CheckFavoriteVo>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<CheckFavoriteVo> entityResponse) {
            if (entityResponse != null && entityResponse.isSuccess()) {
                if (entityResponse.getData() != null) {
                    CheckFavoriteVo favoriteVo = entityResponse.getData();
                    // A missing favorite flag counts as not favorited: null maps to false and only
                    // Boolean.TRUE gives true. A null data object produces no callback.
                    getView().onCollectionSuccess(favoriteVo.getFavorite() != null && favoriteVo.getFavorite());
                }
            }
        }
    };

    /**
     * Owns the progress indicator for both requestAddComments overloads: it is shown in
     * beforeRequest and hidden on failure, error and finish. The callers therefore never show it
     * themselves.
     */
    private final RequestListener<EntityResponse> requestAddCommentsListListener = new RequestListener<EntityResponse>() {
        @Override
        public void beforeRequest() {
            getView().showProgress();
        }

        @Override
        public void onFailure(Request failedRequest, Exception ex) {
            getView().hideProgress();
        }

        @Override
        public void onError(Response failedResponse, int statusCode, Exception ex) {
            getView().hideProgress();
        }

        @Override
        public void onFinish() {
            getView().hideProgress();
        }

        @Override
        public void onSuccess(Response response, EntityResponse entityResponse) {
            // A non-success reply shows the server message, and a null reply returns silently.
            // Success only shows a confirmation; the comment list is not reloaded here.
            if (entityResponse == null || !entityResponse.isSuccess()) {
                if (entityResponse != null) {
                    getView().showLongToast(entityResponse.getMsg());
                }
                return;
            }
            getView().showMessage("发布成功");
        }
    };

    private final RequestListener<EntityResponse<List<ContentVo>>> contentDashboardListener=new RequestListener<EntityResponse<List<ContentVo>>>() {

        @Override
        public void onSuccess(Response response, EntityResponse<List<ContentVo>> entityResponse) {
            if (entityResponse == null || !entityResponse.isSuccess()) {
                return;
            }
            List<ContentVo> contentList = entityResponse.getData();
            // Only the first ContentVo is converted to a Content; a null or empty list sends no
            // callback.
            if (contentList != null && CollectionUtils.isNotEmpty(contentList)) {
                getView().onContentDashboardArrived(Content.create(contentList.get(0)));
            }
        }
    };

    private final RequestListener<EntityResponse<Object>> addReadCountListener = new RequestListener<EntityResponse<Object>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<Object> entityResponse) {
            if (entityResponse == null || !entityResponse.isSuccess()) {
                return;
            }
            getView().onAddReadCountSuccess();
        }
    };

    private final RequestListener<EntityResponse<CommentVo>> requestCommentsDetailsListListener = new RequestListener<EntityResponse<CommentVo>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<CommentVo> entityResponse) {
            if (entityResponse == null || !entityResponse.isSuccess()) {
                return;
            }
            CommentVo commentVo = entityResponse.getData();
            if (commentVo == null) {
                return;
            }
            List<AccountCommentVo> voList = commentVo.getRecords();
            // Each AccountCommentVo is converted with AccountComment::create, so 10 records yield
            // 10 comments for the view.
            if (CollectionUtils.isNotEmpty(voList)) {
                getView().onCommentListArrived(CollectionUtils.mapList(voList,AccountComment::create));
            }
        }
    };
}
