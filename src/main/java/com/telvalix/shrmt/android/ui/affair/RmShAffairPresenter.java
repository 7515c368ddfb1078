/*
 * Fetches affair data for an IRmShAffairView through FocusApi and reports back through two
 * listener fields. requestContentList asks for one page of content, and its listener maps each
 * ContentVo to a Content before calling onContentListArrived. requestJsonUrl shows progress and
 * loads JSON from the URL in the affair_url string resource. Its listener passes a non-empty
 * successful list to onJsonResult and then hides progress.
 */
package com.telvalix.shrmt.android.ui.affair;

import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.base.BasePresenter;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.bean.AffairJsonBean;

import java.util.List;

import okhttp3.Response;

public class RmShAffairPresenter extends BasePresenter<IRmShAffairView> {

    public RmShAffairPresenter(IRmShAffairView view) {
        super(view);
    }

    public void requestContentList(String keyword, int currentPage) {
        // The keyword and page number go to the API unchanged.
        FocusApi.requestAffairContentList(keyword, currentPage, -1, requestListener);
    }

    public void requestJsonUrl() {

        // Progress is shown before the request starts, and only requestJsonListener's onSuccess
        // hides it.
        getView().showProgress();

        FocusApi.requestGetUrl(getActivity().getString(R.string.affair_url), requestJsonListener);
    }

    /**
     * One listener serves every content request, so responses from a refresh and from a load more
     * take the same path.
     */
    private final RequestListener<EntityResponse<List<ContentVo>>> requestListener = new RequestListener<EntityResponse<List<ContentVo>>>() {

        @Override
        public void onSuccess(Response response, EntityResponse<List<ContentVo>> entityResponse) {
            // An empty page reaches the view too, so it ends the refresh or load more.
            if (entityResponse.getData() != null) {
                // A null data field skips the view entirely; otherwise each ContentVo is mapped
                // through Content.create.
                getView().onContentListArrived(CollectionUtils.mapList(entityResponse.getData(), Content::create));
            }
        }

    };

    private final RequestListener requestJsonListener = new RequestListener<EntityResponse<List<AffairJsonBean>>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<List<AffairJsonBean>> entityResponse) {
            // hideProgress below runs whether or not the response succeeded or had data, so the
            // spinner ends even when nothing is shown.
            if (entityResponse != null && entityResponse.isSuccess()) {
                List<AffairJsonBean> listData = entityResponse.getData();
                if (CollectionUtils.isNotEmpty(listData)) {
                    getView().onJsonResult(listData);
                }
            }
            getView().hideProgress();
        }
    };

}
