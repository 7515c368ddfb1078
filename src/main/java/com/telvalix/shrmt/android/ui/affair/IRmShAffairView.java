package com.telvalix.shrmt.android.ui.affair;

import com.telvalix.common.android.base.IBaseView;
import com.telvalix.common.entity.Content;
import com.telvalix.shrmt.android.bean.AffairJsonBean;

import java.util.List;

/**
 * Callbacks the affair presenter uses to hand results to its screen: a page of content is
 * required, while the parsed JSON sections get an empty default.
 */
public interface IRmShAffairView extends IBaseView {

    /**
     * 信息列表返回结果
     *
     * @param listData
     */
    void onContentListArrived(List<Content> listData);

    /**
     * 解析json结果
     *
     * @param listData
     */
    default void onJsonResult(List<AffairJsonBean> listData) {

    }

}
