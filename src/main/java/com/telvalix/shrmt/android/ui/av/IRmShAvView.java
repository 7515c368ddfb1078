/*
 * Defines the callbacks that the audio/video presenter uses to deliver channel lists, content
 * lists, details, counts and the results of likes, comments, favourites and reads. Every method
 * has an empty default body, so each fragment overrides only the callbacks it needs.
 */
package com.telvalix.shrmt.android.ui.av;

import com.telvalix.common.android.base.IBaseView;
import com.telvalix.common.entity.AccountComment;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;

import java.util.List;

public interface IRmShAvView extends IBaseView {

    default void onChannelListArrived(List<Channel> data) {
    }

    default void onContentListArrived(List<Content> data) {
    }

    default void onCmsDetail(Content content) {
    }

    default void onContentDashboardArrived(Content data) {
    }

    default void onAddCommentsSuccess() {
    }

    default void onLikeSuccess() {
    }

    default void onCommentLikeSuccess() {
    }

    default void onCollectionSuccess() {
    }

    /**
     * This overload carries the resulting favourite state. The no-argument form above does not.
     */
    default void onCollectionSuccess(boolean isCollected) {
    }

    default void onCommentListArrived(List<AccountComment> data) {
    }

    default void onAddReadCountSuccess() {
    }

}
