/*
 * Video player for a details screen built on XVideoPlayer. setParameter loads the cover, sets the
 * source and configures the controls; after that, pauseVideo pauses playback and onDestroy tears
 * it down. The top bar and back button are hidden, only the fullscreen button stays, and touch
 * gestures and auto-fullscreen by video size are turned off.
 */
package com.telvalix.shrmt.android.ui.av.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.widget.video.XVideoPlayer;
import com.telvalix.shrmt.R;

public class AvDetailsVideo extends XVideoPlayer {

    public AvDetailsVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AvDetailsVideo(Context context) {
        super(context);
    }

    public AvDetailsVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs after super.init so this placeholder replaces whatever background the base set.
        mRlVideoBg.setBackgroundResource(R.mipmap.rmsh_icon_placeholder_1);
    }

    public void setParameter(String cover, String videoUrl, String title) {
        resolveTypeUI(3);
        loadCoverImage(cover);

        // true asks for caching while playing; the title is empty because the top bar is hidden
        // anyway.
        setUp(videoUrl, true, "");
        mTopContainer.setVisibility(GONE);
        mTopContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_bg_transparent));

        getBackButton().setVisibility(GONE);
        getFullscreenButton().setVisibility(VISIBLE);
        getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(mContext, true, true);
            }
        });

        setAutoFullWithSize(false);
        setReleaseWhenLossAudio(false);
        setShowFullAnimation(false);
        setIsTouchWiget(false);
    }

    public void pauseVideo() {
        onVideoPause();
    }

    public void onDestroy() {
        release();
        // After releasing itself it also releases every video the shared GSY manager holds, so
        // other players stop too.
        GSYVideoManager.releaseAllVideos();
    }
}
