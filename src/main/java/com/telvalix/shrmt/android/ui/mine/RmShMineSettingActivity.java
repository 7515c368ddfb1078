/*
 * Builds the settings screen from build info, the cache directories and the login state. It then
 * reads the push channel's state asynchronously before wiring the push switch. The cache size is
 * recomputed after each clear. Signing out empties the cached token and user and closes the
 * screen.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.webview.WebViewUtils;
import com.telvalix.common.widget.switchbutton.SwitchButton;
import com.telvalix.shrmt.BuildConfig;
import com.telvalix.shrmt.R;

/**
 * 设置: push on or off, the cache's size and its clearing, the version, both agreements, and
 * signing out (shown when logged in).
 */
public class RmShMineSettingActivity extends RmShBaseMineActivity {

    TextView tvTitle;
    SwitchButton mSbPush;
    TextView mTvVersion;
    TextView mTvClearCache;
    FrameLayout mFlSignOut;

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_mine_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("设置");
        mTvVersion.setText("V" + BuildConfig.VERSION_NAME);
        showCacheSize();
        // The sign-out row is shown only when logged in.
        mFlSignOut.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);

        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The switch is wired only inside this success callback. A failed status check shows its
        // message and leaves the switch without a listener.
        pushService.checkPushChannelStatus(new PushCallback() {
            @Override
            public void onSuccess(String response) {
                // Only the exact response on shows the switch as on; any other answer shows it
                // off.
                mSbPush.setChecked("on".equals(response));
                // Set after the state is shown, so showing it turns nothing on or off.
                mSbPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        // A failed turn-on or turn-off shows its error through PushCallback, and
                        // the switch keeps its new position.
                        pushService.turnOnPushChannel(new PushCallback());
                    } else {
                        pushService.turnOffPushChannel(new PushCallback());
                    }
                });
            }
        });
    }

    private void showCacheSize() {
        // Adds the external cache directory only when the device reports one, then shows the total
        // with one decimal place.
        long size = FileUtils.getLength(getCacheDir());
        if (getExternalCacheDir() != null) {
            size += FileUtils.getLength(getExternalCacheDir());
        }
        mTvClearCache.setText(ConvertUtils.byte2FitMemorySize(size, 1));
    }

    void onClearCacheClick(View view) {
        // Both caches are cleaned before the size is read again, so the label shows what is left.
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanExternalCache();
        showCacheSize();
        showMessage("清除成功");
    }

    /**
     * An overload taking a view, apart from the base class's onBackClick() with no argument; both
     * only finish the screen.
     */
    void onBackClick(View view) {
        finish();
    }

    void onVersionClick(View view) {
        showMessage("当前版本 V" + BuildConfig.VERSION_NAME);
    }

    void onUserAgreementClick(View view) {
        WebViewUtils.startWebViewActivity(this, getString(R.string.user_protocol_url));
    }

    void onClickPrivacyAgreementClick(View view) {
        WebViewUtils.startWebViewActivity(this, getString(R.string.user_privacy_url));
    }

    void onSignOutClick(View view) {
        // Clears the token and the cached user. The screen then closes, so the sign-out row is
        // never shown stale here.
        CacheUtils.putAccessToken(null);
        CacheUtils.putUser(null);
        showMessage("已退出登录");
        finish();
    }

    /** A failed push call shows its message. */
    private class PushCallback implements CommonCallback {
        @Override
        public void onSuccess(String response) {
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            // Only failures are surfaced; a successful push call does nothing.
            showErrorMessage(errorMessage);
        }
    }
}
