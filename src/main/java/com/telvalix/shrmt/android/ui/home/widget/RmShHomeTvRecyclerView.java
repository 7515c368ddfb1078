/*
 * A RecyclerView for the TV live column that stops any RmShHomeAvVideo in a row when that row is
 * detached from the window. A scrolled-away item therefore drops its playback and shows its cover
 * again. onDestroy runs stopPlaying on the held player and then releases every player that
 * GSYVideoManager holds.
 */
package com.telvalix.shrmt.android.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.shrmt.R;

/**
 * 自定义栏目电视直播RecyclerView
 */
public class RmShHomeTvRecyclerView extends RecyclerView {

    private boolean isLoadMore;
    private RmShHomeAvVideo mRmShHomeAvVideo;

    public RmShHomeTvRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RmShHomeTvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RmShHomeTvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors call this, so the detach listener is present however the view is
     * created.
     */
    public void init(Context context) {
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Rows without a homeTvVideo view are ignored.
                RmShHomeAvVideo gsyVideoPlayer = view.findViewById(R.id.homeTvVideo);
                if (null != gsyVideoPlayer) {
                    gsyVideoPlayer.stopPlaying();
                }
            }
        });

    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;

    }

    /**
     * 回到上次播放状态
     */
    public void stopPlaying() {
        // Resumes the held player by re-applying its Video tag and restarting playback; nothing
        // happens while no player is held.
        if (null != mRmShHomeAvVideo) {
            mRmShHomeAvVideo.resumePlay();
        }
    }

    public void onDestroy() {
        // The global release runs after stopPlaying, so it ends any playback still running,
        // including players outside this list.
        stopPlaying();
        //释放所有视频
        GSYVideoManager.releaseAllVideos();

    }
}
