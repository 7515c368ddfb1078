/*
 * Callbacks through which home-screen results reach a view: banners, channels, sub-channels,
 * content pages, read-count and like acknowledgements, dashboard counters and details. Each has an
 * empty default, so a view overrides only those it handles.
 */
package com.telvalix.shrmt.android.ui.home;

import com.telvalix.common.android.base.IBaseView;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;

import java.util.List;

public interface IRmShHomeView extends IBaseView {

    default void onBannerListArrived(List<Content> listBanner) {

    }

    default void onChannelListArrived(List<Channel> listChannel) {

    }

    default void onSubChannelListArrived(List<Channel> list) {

    }

    default void onContentListArrived(List<Content> listContent) {

    }

    default void onAddReadCountSuccess() {

    }

    default void onLikeSuccess() {

    }

    default void onContentDashboardArrived(Content content) {

    }

    /**
     * 获取详情成功
     */
    default void onCmsDetail(Content content) {

    }
}
