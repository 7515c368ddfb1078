/*
 * Shows the share dialog and the report popup from a host Activity, and turns a chosen report
 * reason into a report request. Each share method fills a ShareBean and hands it to one of two
 * shareDialog variants. Both variants and showReport react to clicks by reading the clicked view's
 * tag. Reporting needs a logged-in user, which startLoginIfLoggedOut checks, opening the login
 * screen otherwise. Requests go through a SharePresenter built in the constructor with this object
 * as its view, which calls onReportSuccess back.
 */
package com.telvalix.shrmt.android.ui.share;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.example.umeng.ReportPopup;
import com.example.umeng.ShareDialog;
import com.example.umeng.bean.ReportBean;
import com.example.umeng.bean.ShareBean;
import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.entity.Content;
import com.telvalix.common.entity.ContentResource;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.blankj.ToastUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.bean.CommentBean;
import com.telvalix.shrmt.android.ui.login.RmShLoginActivity;

import java.util.List;

/**
 * Acts as the presenter's view, so report results arrive through the IShareView callbacks below.
 */
public class ShareModel implements IShareView {

    /**
     * Host for the dialogs and popup, and the context the login screen is started from.
     */
    private Activity mActivity;
    private SharePresenter mSharePresenter;

    public ShareModel(Activity activity) {
        mActivity = activity;
        initPresenter();
    }

    /**
     * Same as the constructor; each call builds a new model with its own presenter.
     */
    public static ShareModel newInstance(Activity activity) {
        return new ShareModel(activity);
    }

    private void initPresenter() {
        mSharePresenter = new SharePresenter(this);
    }


    //举报
    public void showReport(String json) {
        // A logged-out user gets the login screen instead of the popup.
        if (startLoginIfLoggedOut()) {
            return;
        }
        ReportPopup.newInstance(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a ReportBean tag, carrying the chosen reason type and text, leads to a
                // request; other tags do nothing.
                Object data = v.getTag();
                if (data instanceof ReportBean) {
                    // The comment JSON is parsed only when a reason is picked, and its comment id
                    // becomes the report target.
                    CommentBean commentBean = GsonUtils.fromJson(json, CommentBean.class);
                    ReportBean reportBean = (ReportBean) data;
                    // A report against a comment; the share dialogs send REPORT_TYPE_CMS or a
                    // caller-supplied type for content.
                    mSharePresenter.requestReport(commentBean.getCommentId(), reportBean.getType(), FocusApi.REPORT_TYPE_COMMENT, reportBean.getContent());
                }
            }
        }).showPopupWindow();
    }

    /**
     * 分享
     */
    public void showShare(String id, String url, String shareTitle, String shareContent, String... jsonName) {
        ShareBean shareBean = new ShareBean();
        shareBean.setDrawableId(R.mipmap.rmsh_icon_share);
        shareBean.setUrl(url);
        shareBean.setContent(shareContent);
        shareBean.setTitle(shareTitle);
        // Only the first optional jsonName is used; extra values are ignored, and passing none
        // leaves it unset.
        if (jsonName.length > 0) {
            shareBean.setJsonName(jsonName[0]);
        }
        // No share type is set here, unlike shareUrl and shareVideo.
        shareDialog(id, shareBean);
    }


    /**
     * 分享网页资讯
     */
    public void shareUrl(Content content) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(content.getTitle());
        shareBean.setContent(content.getContent());
        shareBean.setUrl(content.getUrl());
        shareBean.setDrawableId(R.mipmap.rmsh_icon_share);
        shareBean.setShareType(ShareBean.SHARE_TYPE.WEB);
        shareDialog(content.getId(), shareBean);
    }

    /**
     * 分享网页资讯
     */
    public void shareUrl(Content content, String contentType) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(content.getTitle());
        shareBean.setContent(content.getContent());
        shareBean.setUrl(content.getUrl());
        shareBean.setDrawableId(R.mipmap.rmsh_icon_share);
        shareBean.setShareType(ShareBean.SHARE_TYPE.WEB);
        shareDialog(content.getId(), contentType, shareBean);
    }


    public void shareVideo(Content content) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(content.getTitle());
        shareBean.setContent(content.getContent());
        shareBean.setUrl(content.getUrl());
        shareBean.setDrawableId(R.mipmap.rmsh_icon_share);
        shareBean.setShareType(ShareBean.SHARE_TYPE.Video);
        List<ContentResource> videoList = content.getVideoList();
        //视频文件的URL地址
        shareBean.setVideoUrl(!CollectionUtils.isEmpty(videoList) ? videoList.get(0).getUrl() : null);
        shareDialog(content.getId(), shareBean);
    }


    private void shareDialog(String id, ShareBean shareBean) {
        // The dialog gets the login state as of opening, and the listener checks login again when
        // a report is chosen.
        ShareDialog.newInstance().showShareDialog(mActivity, CacheUtils.isLogin(), shareBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Object data = v.getTag();

                // Only a ShareBean click of type "REPORT" needs login. A logged-in user falls
                // through, and since that tag is not a ReportBean nothing else happens on this
                // click.
                if (data instanceof ShareBean && "REPORT".equals(((ShareBean) data).getClickType())) {
                    if (startLoginIfLoggedOut()) {
                        return;
                    }
                }

                if (data instanceof ReportBean) {
                    ReportBean reportBean = (ReportBean) data;
                    // Content reports use the content id passed to shareDialog.
                    mSharePresenter.requestReport(id, reportBean.getType(), FocusApi.REPORT_TYPE_CMS, reportBean.getContent());
                }
            }
        });
    }

    /**
     * Identical to the other variant, except that the report channel comes from the caller.
     */
    private void shareDialog(String id, String contentType, ShareBean shareBean) {
        ShareDialog.newInstance().showShareDialog(mActivity, CacheUtils.isLogin(), shareBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object data = v.getTag();
                if (data instanceof ShareBean && "REPORT".equals(((ShareBean) data).getClickType())) {
                    if (startLoginIfLoggedOut()) {
                        return;
                    }
                }

                if (data instanceof ReportBean) {
                    ReportBean reportBean = (ReportBean) data;
                    mSharePresenter.requestReport(id, reportBean.getType(), contentType, reportBean.getContent());
                }
            }
        });
    }


    //是否登录
    private boolean startLoginIfLoggedOut() {
        // Returns true after starting login so callers stop; false means the user is logged in and
        // may proceed.
        if (!CacheUtils.isLogin()) {
            ActivityUtils.startActivity(mActivity, RmShLoginActivity.class);
            return true;
        }
        return false;
    }


    @Override
    public void onReportSuccess() {
        // Called by SharePresenter once the server reports success.
        ToastUtils.showLong("举报成功");
    }
}
