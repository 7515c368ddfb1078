/*
 * Runs keyword searches through FocusApi and hands results to the ISearchView. requestSearch sends
 * the keyword and page. The shared listener turns a successful list of ContentVo into
 * Content objects with Content::create and passes them to onContentListArrived.
 */
package com.telvalix.shrmt.android.ui.search;

import androidx.lifecycle.Lifecycle;

import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.base.BasePresenter;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CollectionUtils;

import java.util.List;

import okhttp3.Response;

class SearchPresenter extends BasePresenter<ISearchView> {

    SearchPresenter(ISearchView view, Lifecycle lifecycle) {
        super(view, lifecycle);
    }

    public void requestSearch(String keyword, int page) {
        FocusApi.requestSearch(keyword, page, -1, requestListener);
    }

    /**
     * One listener instance serves every request made by this presenter.
     */
    private RequestListener<EntityResponse<List<ContentVo>>> requestListener = new RequestListener<EntityResponse<List<ContentVo>>>() {

        @Override
        public void onSuccess(Response response, EntityResponse<List<ContentVo>> data) {
            if (data != null && data.isSuccess()) {
                // An absent list produces no view callback; an empty one is still delivered, so
                // the refresh ends and the next search can start.
                if (data.getData() != null) {
                    getView().onContentListArrived(CollectionUtils.mapList(data.getData(), Content::create));
                }
            } else if (data != null) {
                // A failed response shows its message as a long toast instead of delivering
                // content; an empty answer shows nothing.
                getView().showLongToast(data.getMsg());
            }
        }
    };
}
