/*
 * Shows the same consent text and two buttons as PrivacyPopup. Here the two titles are
 * ProtocolClickableSpan instances built with the agreement url, the color and iLoadDataUrl, and
 * the user's choice is reported through iLoadData.loadComplete. Outside taps do not close it, but
 * back press is not turned off as it is in PrivacyPopup. The popup scales in from and out to its
 * center.
 */
package com.telvalix.common.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.telvalix.common.R;
import com.telvalix.common.constant.AppConstants;
import com.telvalix.common.interfaces.ILoadData;
import com.telvalix.common.utils.ProtocolClickableSpan;

import razerdp.basepopup.BasePopupWindow;

public class PrivacyPopupBackup extends BasePopupWindow {
    private Context context;
    private ILoadData<Boolean> iLoadData;
    private ILoadData<String> iLoadDataUrl;
    private int color;

    public PrivacyPopupBackup(Context context, int color, ILoadData<Boolean> iLoadData, ILoadData<String> iLoadDataUrl) {
        super(context);
        setContentView(onCreateContentView());
        this.iLoadData = iLoadData;
        this.iLoadDataUrl = iLoadDataUrl;
        this.context = context;
        // Kept exactly as passed and handed to each ProtocolClickableSpan; no resource lookup is
        // done here.
        this.color = color;
        setOutSideDismiss(false);
        initView();
    }

    private void initView() {
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvAgree = findViewById(R.id.tv_agree);
        SpanUtils.with(tvContent)
                .append("欢迎使用本款APP，我们非常重视您的隐私保护和个人信息保护。在您使用本款App前，请您务必仔细阅读")
                .append("《用户协议》").setClickSpan(new ProtocolClickableSpan(context.getString(R.string.user_protocol_url), color, iLoadDataUrl))
                .append("及").append("《隐私协议》").setClickSpan(new ProtocolClickableSpan(context.getString(R.string.user_privacy_url), color, iLoadDataUrl))
                .append("全部条款，并确保充分了解各款项的详细信息。 ").append("如您同意，请点击“同意”开始接受我们的服务。").create();

        // The listener hears false before dismiss and exitApp, while the app is still running.
        tvCancel.setOnClickListener(v -> {
            if (null != iLoadData) {
                iLoadData.loadComplete(false);
            }
            dismiss();
            AppUtils.exitApp();
        });
        // loadComplete(true) runs before PRIVACY is saved, so code in that callback still reads
        // the old stored value.
        tvAgree.setOnClickListener(v -> {
            if (null != iLoadData) {
                iLoadData.loadComplete(true);
            }
            SPUtils.getInstance().put(AppConstants.PRIVACY, true);
            dismiss();
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_privacy);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales both axes from 0 to 1 around the center.
        return new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }
}
