/*
 * Presenter that fetches weather and service shortcut config through FocusApi and sends the
 * results to its view. requestJsonUrl shows a progress indicator and requests the URL from a
 * string resource. Its listener dispatches each returned group to one of three view callbacks by
 * the group's type, then hides progress.
 */
package com.telvalix.shrmt.android.ui.service;

import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.api.protocol.WeatherVo;
import com.telvalix.common.android.base.BasePresenter;
import com.telvalix.common.entity.Weather;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.bean.ServiceJsonBean;

import java.util.List;

import okhttp3.Response;

public class RmShServicePresenter extends BasePresenter<IRmShServiceView> {

    public RmShServicePresenter(IRmShServiceView view) {
        super(view);
    }

    /**
     * Longitude comes before latitude here; the result reaches the view only through
     * requestListener.
     */
    public void requestWeather(String lng, String lat) {
        FocusApi.requestWeather(lng, lat, requestListener);
    }

    private final RequestListener<WeatherVo> requestListener = new RequestListener<WeatherVo>() {
        @Override
        public void onSuccess(Response response, WeatherVo weatherVo) {
            // A null or unsuccessful response is dropped without a view callback, so the view
            // keeps its previous weather.
            if (weatherVo != null && weatherVo.isSuccess()) {
                Weather weather = Weather.create(weatherVo);
                getView().onWeatherArrived(weather);
            }
        }
    };

    public void requestJsonUrl() {
        // Progress is shown before the request, and requestJsonListener must hide it on every path
        // it handles.
        getView().showProgress();
        FocusApi.requestGetUrl(getActivity().getString(R.string.service_url), requestJsonListener);
    }

    //获取图标地址数据
    private final RequestListener requestJsonListener = new RequestListener<EntityResponse<List<ServiceJsonBean>>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<List<ServiceJsonBean>> result) {
            // A failed or null result skips dispatch but still reaches the hideProgress call at
            // the end.
            if(result != null && result.isSuccess()){
                List<ServiceJsonBean> serviceJsonBeans = result.getData();
                // An empty or null list hides progress and returns early, so no view callback
                // runs.
                if(CollectionUtils.isEmpty(serviceJsonBeans)) {
                    getView().hideProgress();
                    return;
                }
                // Groups are matched on exact type strings. A group with any other type is
                // ignored, and a repeated type calls the same view callback again with the later
                // content.
                for (ServiceJsonBean jsonBean : serviceJsonBeans) {
                    if("融媒体".equals(jsonBean.getType())){
                        getView().onWebShortcutData1(jsonBean.getContent());
                    }else if("热门服务".equals(jsonBean.getType())){
                        getView().onWebShortcutData2(jsonBean.getContent());
                    }else if("服务列表".equals(jsonBean.getType())){
                        getView().onWebShortcutData3(jsonBean.getContent());
                    }

                }

            }
            // Reached after dispatch and after a failed result, so the indicator is hidden on both
            // paths.
            getView().hideProgress();
        }
    };
}
