package com.telvalix.shrmt.android.ui.search;

import com.telvalix.common.android.base.IBaseView;
import com.telvalix.common.entity.Content;

import java.util.List;

/**
 * The view contract for the search screen, whose results are delivered by SearchPresenter.
 */
public interface ISearchView extends IBaseView {

    /**
     * 搜索结果返回
     *
     * @param listData
     */
    default void onContentListArrived(List<Content> listData) {

    }
}
