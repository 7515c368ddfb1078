/*
 * List-row video player that keeps the row's Video in its view tag. resumePlay rebuilds the player
 * from that tag and starts it. stopPlaying releases playback and reloads the cover so the row
 * shows its thumbnail again. setParameter configures a row for playback with auto-fullscreen by
 * video size and tap-on-cover playback enabled.
 */
package com.telvalix.shrmt.android.ui.av.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvalix.common.entity.Video;
import com.telvalix.common.widget.video.XVideoPlayer;
import com.telvalix.shrmt.R;

public class AvListVideo extends XVideoPlayer {

    public AvListVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AvListVideo(Context context) {
        super(context);
    }

    public AvListVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mRlVideoBg.setBackgroundResource(R.mipmap.rmsh_icon_placeholder_1);
    }

    public void stopPlaying() {
        super.release();
        Video video = getVideo();
        if (video != null) {
            loadCoverImage(video.getVideoImgUrl());
        }
    }

    public Video getVideo() {
        // The caller must store a Video with setTag; any other tag, or none, yields null.
        Object tag = getTag();
        if (tag instanceof Video) {
            return (Video) tag;
        }
        return null;
    }

    public void resumePlay() {
        Video video = getVideo();
        // Without a Video tag the setup is skipped, and startPlayLogic uses whatever source was
        // set before.
        if (video != null) {
            setParameter(video.getTAG(), video.getPosition(), video.getVideoImgUrl(), video.getVideoUrl());
        }
        startPlayLogic();
    }

    public void setParameter(String tag, int position, String cover, String videoUrl) {
        resolveTypeUI(3);
        loadCoverImage(cover);

        setUp(videoUrl, true, " ");
        mTopContainer.setVisibility(GONE);
        mTopContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_bg_transparent));

        getBackButton().setVisibility(GONE);
        getFullscreenButton().setVisibility(VISIBLE);

        // Tag and position identify which list item owns this playback.
        setPlayTag(tag);
        setPlayPosition(position);

        getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(mContext, true, true);
            }
        });

        setAutoFullWithSize(true);
        setReleaseWhenLossAudio(false);
        setShowFullAnimation(false);
        setIsTouchWiget(false);
        // Lets a tap on the cover image start playback.
        setThumbPlay(true);
    }
}
