/*
 * Sends report requests for a view and reports back the outcome. requestReport shows progress and
 * calls FocusApi with the cached access token. The shared listener then calls onReportSuccess and
 * hides progress on a successful response, or toasts the response message otherwise.
 */
package com.telvalix.shrmt.android.ui.share;

import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.base.BasePresenter;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.blankj.ToastUtils;

import okhttp3.Response;

public class SharePresenter extends BasePresenter<IShareView> {

    public SharePresenter(IShareView view) {
        super(view);
    }

    /**
     * 举报
     */
    void requestReport(String targetId, String type, String reportChannel, String reportContent) {
        getView().showProgress();
        FocusApi.requestReport(CacheUtils.getAccessToken(), targetId, type, reportChannel, reportContent, requestReportListener);
    }


    /**
     * One listener instance serves every report request this presenter sends.
     */
    private final RequestListener<EntityResponse> requestReportListener = new RequestListener<EntityResponse>() {
        @Override
        public void onSuccess(Response response, EntityResponse entityResponse) {
            if (entityResponse != null && entityResponse.isSuccess()) {
                getView().onReportSuccess();
                getView().hideProgress();
            } else if (entityResponse != null) {
                // A null response produces no toast.
                ToastUtils.showLong(entityResponse.getMsg());
            }
        }
    };
}
