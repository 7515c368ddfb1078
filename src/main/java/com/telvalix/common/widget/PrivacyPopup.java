/*
 * Shows a modal privacy-consent popup whose text links to the user agreement and the privacy
 * policy, each opened in WebViewActivity. Agree stores PRIVACY = true through SPUtils, dismisses,
 * and calls iPrivacy.sayYes. Cancel dismisses and exits the app. Outside taps and back presses are
 * disabled, so the two buttons are the only way to close it.
 */
package com.telvalix.common.widget;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.telvalix.common.R;
import com.telvalix.common.constant.AppConstants;
import com.telvalix.common.interfaces.IPrivacy;
import com.telvalix.common.webview.WebViewUtils;

import razerdp.basepopup.BasePopupWindow;

public class PrivacyPopup extends BasePopupWindow {
    private Activity activity;
    private IPrivacy iPrivacy;
    private int color;

    public PrivacyPopup(Activity context, int color, IPrivacy iPrivacy) {
        super(context);
        // The content view is set before initView so the findViewById calls there find the
        // layout's views.
        setContentView(onCreateContentView());

        this.iPrivacy = iPrivacy;
        this.activity = context;
        // The given color resource id is resolved once here. initView reads this field, so the
        // assignment has to come before initView.
        this.color = ColorUtils.getColor(color);
        setOutSideDismiss(false);
        setBackPressEnable(false);

        initView();
    }

    private void initView() {
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setTextColor(color);
        // SpanUtils applies each setClickSpan to the segment appended just before it, so only the
        // two bracketed titles are clickable.
        SpanUtils.with(tvContent)
                .append("欢迎使用本款APP，我们非常重视您的隐私保护和个人信息保护。在您使用本款App前，请您务必仔细阅读")
                .append("《用户协议》").setClickSpan(new ClickableSpan() {
            // Clears the tap highlight on the link, then opens the agreement page.
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
                WebViewUtils.startWebViewActivity(activity, activity.getString(R.string.user_protocol_url));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn in the popup color without an underline.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }).append("及").append("《隐私协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
                WebViewUtils.startWebViewActivity(activity, activity.getString(R.string.user_privacy_url));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
                // This link also drops any shadow layer from the paint.
                ds.clearShadowLayer();
            }
        }).append("全部条款，并确保充分了解各款项的详细信息。 ").append("\n\n如您同意，请点击“同意”开始接受我们的服务。").create();

        // Nothing is stored on cancel, so the PRIVACY key keeps whatever value it already had.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            AppUtils.exitApp();
        });
        tvAgree.setOnClickListener(v -> {
            // The flag is written before sayYes, so code run from that callback already reads
            // PRIVACY as true.
            SPUtils.getInstance().put(AppConstants.PRIVACY, true);
            dismiss();
            // With a null iPrivacy, agreeing only stores the flag and closes the popup.
            if (null != iPrivacy) {
                iPrivacy.sayYes();
            }
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_privacy);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        // Fades in over 150 ms and, below, out over 100 ms.
        alphaAnimation.setDuration(150);
        return alphaAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(100);
        return alphaAnimation;
    }
}
