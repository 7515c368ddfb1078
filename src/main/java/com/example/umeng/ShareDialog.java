/*
 * Builds a plain bottom dialog with one equal-width entry per platform, plus 举报 and a cancel
 * button. Each entry writes its kind into the caller's ShareBean, sets the bean as the view's tag,
 * calls the listener and closes the dialog. A platform entry then starts the share. 举报 opens
 * ReportPopup with the same listener, but only when isLogin is true.
 */
package com.example.umeng;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.umeng.bean.ShareBean;
import com.telvalix.shrmt.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

/**
 * The share sheet: the platforms and 举报. A tapped entry reaches the listener as the tag (the
 * ShareBean, clickType set to the platform or "REPORT") of the view it is given; a platform shares
 * the page or video through the share SDK, 举报 opens the report reasons for a signed-in user.
 */
public class ShareDialog {

    /**
     * This is the clickType value for the 举报 entry; platform entries use SHARE_MEDIA names
     * instead.
     */
    public static final String REPORT = "REPORT";

    /**
     * Each row is a SHARE_MEDIA value and its label, shown in this order.
     */
    private static final Object[][] PLATFORMS = {
            {SHARE_MEDIA.WEIXIN, "微信"}, {SHARE_MEDIA.WEIXIN_CIRCLE, "朋友圈"}, {SHARE_MEDIA.QQ, "QQ"},
            {SHARE_MEDIA.QZONE, "QQ空间"}, {SHARE_MEDIA.SINA, "微博"}};

    public static ShareDialog newInstance() {
        return new ShareDialog();
    }

    public void showShareDialog(Activity activity, boolean isLogin, ShareBean shareBean, View.OnClickListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.umeng_dialog_share);
        TextView title = dialog.findViewById(R.id.umeng_share_title);
        // With no jsonName, the title keeps the text the layout gives it.
        if (shareBean.getJsonName() != null) {
            title.setText(shareBean.getJsonName());
        }
        LinearLayout items = dialog.findViewById(R.id.umeng_share_items);
        for (Object[] platform : PLATFORMS) {
            addItem(activity, items, (String) platform[1], v -> {
                // All entries share one ShareBean, so clickType holds only the latest tap, e.g.
                // WEIXIN_CIRCLE after the 朋友圈 entry.
                shareBean.setClickType(((SHARE_MEDIA) platform[0]).name());
                v.setTag(shareBean);
                listener.onClick(v);
                dialog.dismiss();
                share(activity, (SHARE_MEDIA) platform[0], shareBean);
            });
        }
        addItem(activity, items, "举报", v -> {
            shareBean.setClickType(REPORT);
            v.setTag(shareBean);
            listener.onClick(v);
            dialog.dismiss();
            // The report popup reuses listener, so the listener first sees the ShareBean tag here
            // and later a ReportBean tag, and must tell them apart. Signed-out users get only the
            // REPORT callback.
            if (isLogin) {
                ReportPopup.newInstance(activity, listener).showPopupWindow();
            }
        });
        dialog.findViewById(R.id.umeng_share_cancel).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void addItem(Activity activity, LinearLayout items, String text, View.OnClickListener onClick) {
        TextView item = (TextView) activity.getLayoutInflater().inflate(R.layout.umeng_item_text, items, false);
        item.setText(text);
        item.setOnClickListener(onClick);
        // A width of 0 with weight 1 splits the row evenly between the six entries.
        items.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void share(Activity activity, SHARE_MEDIA platform, ShareBean shareBean) {
        // A video is shared only when the type is Video and a video url is set; otherwise the page
        // url goes out as a web link.
        BaseMediaObject media = shareBean.getShareType() == ShareBean.SHARE_TYPE.Video && shareBean.getVideoUrl() != null
                ? new UMVideo(shareBean.getVideoUrl()) : new UMWeb(shareBean.getUrl());
        media.setTitle(shareBean.getTitle());
        media.setDescription(shareBean.getContent());
        // A drawableId of 0, the unset value, means no thumbnail.
        if (shareBean.getDrawableId() != 0) {
            media.setThumb(new UMImage(activity, shareBean.getDrawableId()));
        }
        // The callback only shows a toast for success, failure or cancel; none of these outcomes
        // reaches the listener.
        new ShareAction(activity).setPlatform(platform).withMedia(media).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                ToastUtils.showShort("分享取消");
            }
        }).share();
    }
}
