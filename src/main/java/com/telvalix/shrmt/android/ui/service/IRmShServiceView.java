/*
 * Callbacks a presenter uses to push weather and three groups of service shortcut data to a view.
 * Each default does nothing, so a view overrides only the callbacks it uses.
 */
package com.telvalix.shrmt.android.ui.service;

import com.telvalix.common.android.base.IBaseView;
import com.telvalix.common.entity.Weather;
import com.telvalix.shrmt.android.bean.ServiceJsonBean;

import java.util.List;

public interface IRmShServiceView extends IBaseView{
    default void onWeatherArrived(Weather weather) {

    }

    default void onWebShortcutData1(List<ServiceJsonBean.ContentBean> list) {

    }

    default void onWebShortcutData2(List<ServiceJsonBean.ContentBean> list) {

    }

    default void onWebShortcutData3(List<ServiceJsonBean.ContentBean> list){

    }

}
