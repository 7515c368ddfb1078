package com.telvalix.shrmt.android.ui.h5;

import com.telvalix.common.android.base.IBaseView;
import com.telvalix.common.entity.AccountComment;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;

import java.util.List;

/**
 * Every callback has an empty default body, so a view implements only the results it cares about.
 */
public interface IWebView extends IBaseView {
    /**
     * default IWebView接口 举报或不想看
     */
    default void onReportSuccess() {
    }

    /**
     * default IWebView接口 收藏和取消收藏
     */
    default void onCollectionSuccess() {
    }

    /**
     * default IWebView接口 是否收藏
     */
    default void onCollectionSuccess(boolean isCollection) {
    }

    /**
     * default IWebView接口 稿件评论
     */
    default void onCommentListArrived(List<AccountComment> commentsListVoList) {
    }

    /**
     * default IWebView接口 点赞
     */
    default void onLikeSuccess() {
    }

    /**
     * default IWebView接口 频道列表
     */
    default void onChannelListArrived(List<Channel> categoryListEntityList) {
    }

    /**
     * default IWebView接口 添加阅读数
     */
    default void onAddReadCountSuccess() {
    }

    /**
     * default 根据ID获取内容最新数据
     */
    default void onContentDashboardArrived(Content content) {
    }

    /**
     * default 请求评论点赞
     *
     * @param likes 点赞数
     */
    default void onCommentLikeSuccess(String likes, String likeStatus) {
    }

    /**
     * default 内容列表
     */
    default void onContentListArrived(List<Content> contentList) {
    }
}
