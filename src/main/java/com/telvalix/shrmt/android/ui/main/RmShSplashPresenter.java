package com.telvalix.shrmt.android.ui.main;

import androidx.lifecycle.Lifecycle;

import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.base.BasePresenter;
import com.telvalix.common.entity.SplashImageEntity;

import okhttp3.Response;

/**
 * Asks for the boot page as soon as it is made, and hands it to the splash while the splash is
 * still alive; no boot page (data null) or a failure leaves the splash to go on without one.
 */
public class RmShSplashPresenter extends BasePresenter<IRmShSplashView> {

    public RmShSplashPresenter(IRmShSplashView view, Lifecycle lifecycle) {
        super(view, lifecycle);
        FocusApi.requestBootImages(requestListener);
    }

    private final RequestListener<EntityResponse<SplashImageEntity>> requestListener = new RequestListener<EntityResponse<SplashImageEntity>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<SplashImageEntity> result) {
            if (result != null && result.isSuccess() && result.getData() != null
                    && mLifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                getView().onDataArriveds(result.getData());
            }
        }
    };
}
