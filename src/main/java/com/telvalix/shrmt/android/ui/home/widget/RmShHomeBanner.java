/*
 * Turns a list of Content into banner pages and sends a click on a page to a detail screen chosen
 * by the content's display type. Each BannerBean wraps its Content, and the click listener reads
 * it back through getContentObject. Video, picture-set and the default H5 clicks also record
 * history and send a home tracking event; special-topic clicks do neither. With a null or empty
 * list, no listener is installed and setPages receives null.
 */
package com.telvalix.shrmt.android.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.widget.banner.BannerBean;
import com.telvalix.common.widget.banner.XBannerView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.RmShAvVideoDetailsActivity;
import com.telvalix.shrmt.android.ui.common.MaiDian;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.RmShHomeSpecialActivity;
import com.telvalix.shrmt.android.ui.home.RmShPictureDetailsActivity;
import com.telvalix.shrmt.android.utils.MyHistoryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Banner
 */
public class RmShHomeBanner extends XBannerView {

    public RmShHomeBanner(Context context) {
        super(context);
    }

    public RmShHomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RmShHomeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showBanner(List<Content> contentList) {
        List<BannerBean> bannerBeans = null;
        if (CollectionUtils.isNotEmpty(contentList)) {
            bannerBeans = new ArrayList<>();
            for (Content model : contentList) {
                // One bean per content item, in list order, so the banner position matches the
                // index in contentList.
                BannerBean bean = BannerBean.create(model);
                bannerBeans.add(bean);
            }
            // Installed only when there is content to show; the lambda reads the Content from the
            // clicked bean rather than by index.
            setOnBannerListener((view, bannerBean, position) -> {
                Content contentBean = bannerBean.getContentObject();
                //4、40视频 5专题 6图集 其余H5
                switch (contentBean.getDisplayType()) {
                    case 1:
                    case 2:
                    default:
                        //H5详情
                        WebViewActivityUtils.startWebViewActivity(ActivityUtils.findActivity(getContext()), WebBundleData.create(bannerBean, "2"));
                        // Records the history under the kind "content"; the video and picture
                        // branches use "video" and "images".
                        MyHistoryUtils.addHistory(bannerBean.getContentObject(), "content");
                        MaiDian.maiDianHome(contentBean);
                        break;
                    case 4:
                    case 40:
                        //视频详情
                        RmShAvVideoDetailsActivity.startRmShAvVideoDetailsActivity(ActivityUtils.findActivity(getContext()), contentBean.getId());
                        MyHistoryUtils.addHistory(contentBean, "video");
                        MaiDian.maiDianHome(contentBean);
                        break;
                    case 5:
                        //专题详情
                        RmShHomeSpecialActivity.startRmShHomeSpecialActivity(ActivityUtils.findActivity(getContext()), contentBean.getId(), contentBean.getContent(), contentBean.getTitleImageUrl());
                        break;
                    case 6:
                        //图集详情
                        RmShPictureDetailsActivity.startRmShPictureDetailsActivity(ActivityUtils.findActivity(getContext()), contentBean.getId());
                        MyHistoryUtils.addHistory(contentBean, "images");
                        MaiDian.maiDianHome(contentBean);
                        break;
                }

            });
        }
        //选中和未选中的小圆点
        setIndicatorRes(R.drawable.shape_banner_indicator_selected_2, R.drawable.shape_banner_indicator_selected_4);
        // Also runs when bannerBeans is null, so an empty input still sets the indicator drawables
        // and passes null pages.
        setPages(bannerBeans);
    }
}
