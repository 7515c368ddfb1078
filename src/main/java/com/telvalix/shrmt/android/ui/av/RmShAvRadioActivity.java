/*
 * Shows one audio item's title, summary and cover and plays it in the layout's
 * RmShRadioMediaPlayer. The content travels in BundleData from startRmShHomeRadioActivity.
 * initData reads it back into mBundleData, which initView then dereferences, and initRequest
 * starts playback. Playback pauses in onPause and the player is released in onDestroy.
 */
package com.telvalix.shrmt.android.ui.av;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.config.Config;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.widget.RmShRadioMediaPlayer;
import com.telvalix.shrmt.android.ui.home.adapter.RmShHomeRadioAdapter;

import java.util.Collections;

/**
 * 音频：视听列表里的一条音频，打开即由 RmShRadioMediaPlayer 播放
 */
public class RmShAvRadioActivity extends BaseActivity {

    private RmShRadioMediaPlayer mPlayer;
    private BundleData mBundleData;

    /**
     * Wraps the content in BundleData and starts this screen through ActivityUtils. The content
     * must not be null, because initView reads its fields directly.
     */
    public static void startRmShHomeRadioActivity(Activity activity, Content content) {
        BundleData bundleData = new BundleData();
        bundleData.setContent(content);
        ActivityUtils.startActivity(activity, RmShAvRadioActivity.class, bundleData);
    }

    @Override
    protected void initData() {
        super.initData();
        mBundleData = getBundleData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Content content = mBundleData.getContent();
        findViewById(R.id.btn_click_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getValue(content.getTitle()));
        ((TextView) findViewById(R.id.tv_content)).setText(getValue(content.getSummary()));
        GlideUtils.loadImageWithPlaceholder(this, content.getTitleImageUrl(), Config.getDefaultLargeLogoId(), (ImageView) findViewById(R.id.iv_da_tu));

        // 播放器从适配器取要播的内容，这里只有这一条
        RmShHomeRadioAdapter adapter = new RmShHomeRadioAdapter(this);
        adapter.addListData(Collections.singletonList(content));
        mPlayer = findViewById(R.id.radioMediaPlayer);
        mPlayer.setAdapter(adapter);
    }

    @Override
    protected void initRequest() {
        // Uses the player and the one-item adapter that initView set up.
        mPlayer.startPlay();
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops the audio while the screen is not in the foreground.
        mPlayer.pausePlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the base class's teardown, so mPlayer must not be used after
        // this point.
        mPlayer.release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_av_radio;
    }

    /**
     * Carries the single content item that this screen plays.
     */
    public static class BundleData extends BaseBundleData {
        private Content content;

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }
}
