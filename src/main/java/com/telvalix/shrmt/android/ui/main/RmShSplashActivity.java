/*
 * Launch screen, which ends by starting MainActivity and finishing itself. If the privacy flag is
 * stored, a 3 s timer runs. When it fires, it either shows the splash image delivered to
 * onDataArriveds and waits another 3 s, or goes straight on if no URL has arrived. Without the
 * flag, a privacy popup is shown, and accepting it goes straight to MainActivity. mDisposable
 * holds the one pending timer, and startMainActivity cancels it. Clicking the image opens
 * MainActivity plus a content screen chosen by the entity's param type.
 */
package com.telvalix.shrmt.android.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.constant.AppConstants;
import com.telvalix.common.entity.Content;
import com.telvalix.common.entity.JumpEntity;
import com.telvalix.common.entity.SplashImageEntity;
import com.telvalix.common.interfaces.IPrivacy;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.common.utils.blankj.SPUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;
import com.telvalix.common.widget.PrivacyPopup;
import com.telvalix.common.widget.banner.XBannerView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.RmShAvVideoDetailsActivity;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.RmShHomeSpecialActivity;
import com.telvalix.shrmt.android.ui.home.RmShPictureDetailsActivity;

import io.reactivex.disposables.Disposable;

public class RmShSplashActivity extends BaseActivity implements IRmShSplashView {
    @BindView(R.id.xBannerView)
    XBannerView mXBannerView;
    @BindView(R.id.btn_click_close)
    Button mBtnClickClose;
    @BindView(R.id.iv_splash_bg)
    ImageView mIvSplashBg;
    @BindView(R.id.iv_splash)
    ImageView mImageView;

    /**
     * Last splash entity from the presenter. onSplashClicked reads it to pick the jump target.
     */
    private SplashImageEntity splashImageEntity;
    private Disposable mDisposable;
    /**
     * Set only when the entity has a non-blank URL. The first timer checks it to decide whether to
     * show the image at all.
     */
    private String mUrl;

    @Override
    public int getLayoutId() {
        // Returns 0 and finishes when this activity is not at the root of its task and was started
        // from the launcher with ACTION_MAIN. A second launcher start into a running app therefore
        // closes the duplicate splash instead of showing it again.
        if (!isTaskRoot()) {
            //当前类不是该Task的根部，从桌面重复启动时直接关闭
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return 0;
                }
            }
        }
        return R.layout.rmsh_activity_main_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }


    @Override
    public int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // PrivacyPopup stores the flag when the user agrees, in the same store read here.
        boolean isNext = SPUtils.getInstance().getBoolean(AppConstants.PRIVACY, false);
        if (isNext) {
            mDisposable = RxjavaUtis.timer(3000, aLong -> {
                // The timer is cancelled before branching, so this first timer never overlaps the
                // second one started in loadImages.
                dispose();
                // The URL decides at the moment the timer fires. Data arriving after 3 s is too
                // late to be shown.
                if (mUrl != null) {
                    loadImages();
                } else {
                    startMainActivity();
                }
            });
        } else {
            PrivacyPopup mPopup = new PrivacyPopup(this, R.color.color_text_D0021B, new IPrivacy() {
                @Override
                public void sayYes() {
                    startMainActivity();
                }
            });
            mPopup.showPopupWindow();
        }
    }


    @Override
    protected void initPresenter() {
        // The presenter is tied to this activity's lifecycle; its results come back through
        // onDataArriveds.
        new RmShSplashPresenter(this, getLifecycle());
    }

    /**
     * 点击跳过
     */
    @OnClick(R.id.btn_click_close)
    void onCloseClick() {
        // Cancels any pending timer through startMainActivity, so the timer cannot start
        // MainActivity a second time.
        startMainActivity();
    }

    private void loadImages() {
        // Swaps the plain background for the loaded splash image and reveals the skip button. The
        // image was already loaded in onDataArriveds.
        mImageView.setVisibility(View.VISIBLE);
        mIvSplashBg.setVisibility(View.GONE);
        mBtnClickClose.setVisibility(View.VISIBLE);
        //3秒后去首页
        mDisposable = RxjavaUtis.timer(3000, aLong -> {
            startMainActivity();
        });
    }


    @Override
    public void onDataArriveds(SplashImageEntity response) {
        splashImageEntity = response;
        LogUtils.i(TAG, GsonUtils.toJson(response));
        // A blank URL leaves mUrl unchanged, so the timer goes straight to MainActivity. The
        // entity is still kept for onJump.
        if (StringUtils.isNotBlank(response.getUrl())) {
            mUrl = response.getUrl();
            // The image is loaded into the still-hidden view right away, so it is ready when
            // loadImages reveals it.
            GlideUtils.loadImage(this, mUrl, mImageView);
        }
    }

    @OnClick(R.id.iv_splash)
    public void onSplashClicked() {
        onJump(splashImageEntity);
    }

    private void onJump(SplashImageEntity entity) {
        JumpEntity data = entity.getData();
        LogUtils.i(TAG, GsonUtils.toJson(data));
        // With no jump data, the click does nothing and the timer keeps running.
        if (data != null) {
            // MainActivity is started before the target screen, so the target opens on top of it.
            // Leaving the target returns to the main pages. A param type outside 1 to 6 only opens
            // MainActivity.
            startMainActivity();
            // Type "1" opens the web view from a bundle built from the jump data. The bundle's
            // content id and id both take the content id, and the type is fixed to "2".
            if ("1".equals(entity.getParamType())) {
                WebBundleData webBundleData = new WebBundleData();
                webBundleData.setUrl(data.getUrl());
                webBundleData.setType("2");
                webBundleData.setContentId(data.getContentId());
                webBundleData.setId(data.getContentId());
                webBundleData.setTitle(data.getContentTitle());
                webBundleData.setContent(new Content());
                WebViewActivityUtils.startWebViewActivity(this, webBundleData);
            } else if ("2".equals(entity.getParamType())) {
                RmShHomeSpecialActivity.startRmShHomeSpecialActivity(this, data.getSubChannelId(), data.getTxt(), data.getTitleImageUrl());
            } else if ("3".equals(entity.getParamType())) {
                WebViewActivityUtils.startWebViewActivity(this, data.getUrl(), true);
            } else if ("4".equals(entity.getParamType())) {
                RmShAvVideoDetailsActivity.startRmShAvVideoDetailsActivity(this, data.getContentId());
            } else if ("5".equals(entity.getParamType())) {
                RmShPictureDetailsActivity.startRmShPictureDetailsActivity(this, data.getContentId());
            } else if ("6".equals(entity.getParamType())) {
                WebViewActivityUtils.startWebViewActivity(this, data.getUrl(), true, false);
            }
        }
    }

    /**
     * 进入首页
     */
    private void startMainActivity() {
        // Dispose must come first. Otherwise a timer still pending could fire after the finish and
        // start MainActivity again.
        dispose();
        ActivityUtils.startActivity(this, MainActivity.class);
        finish();
    }

    /**
     * 取消计时
     */
    private void dispose() {
        // The null check covers the privacy-popup path, where no timer is ever started.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
    }

}
