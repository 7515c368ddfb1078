/*
 * Audio player over a list of Content items taken from an RmShHomeRadioAdapter, tracking the
 * current item in mPlayPosition. The previous and next buttons and track completion move through
 * the list circularly. The start and pause buttons swap visibility, and a status line shows
 * loading, listening or paused plus the title. Each pause, resume or reset is reported to an
 * optional PlayerListener with the position and playing flag. setAdapter must be called before any
 * play or switch, since every lookup goes through the adapter's list.
 */
package com.telvalix.shrmt.android.ui.av.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.adapter.RmShHomeRadioAdapter;

import java.util.List;

public class RmShRadioMediaPlayer extends StandardGSYVideoPlayer {

    /**
     * Optional; when null, playing changes are simply not reported.
     */
    protected PlayerListener playerListener;

    protected ImageButton mIvClickLast;
    protected ImageButton mIvClickNext;
    protected ImageButton mIvClickStartPlay;
    protected ImageButton mIvClickPausePlay;

    private TextView mTvDeviceName;

    /**
     * Index into the adapter's list of the item being played or last played; getCurrentContent
     * checks it against the list bounds.
     */
    private int mPlayPosition = 0;
    private RmShHomeRadioAdapter mAdapter;

    public RmShRadioMediaPlayer(Context context) {
        super(context);
    }

    public RmShRadioMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RmShHomeRadioAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mIvClickLast = findViewById(R.id.iv_click_last);
        mIvClickNext = findViewById(R.id.iv_click_next);
        mIvClickStartPlay = findViewById(R.id.iv_click_start_play);
        mIvClickPausePlay = findViewById(R.id.iv_click_pause_play);
        mTvDeviceName = findViewById(R.id.tv_device_name);
        mTvDeviceName.setSelected(true);
        //音频不需要处理
        setReleaseWhenLossAudio(false);
        initClickListener();
        notifyPlayingChanged(mPlayPosition, false);
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    public void initClickListener() {
        mIvClickLast.setOnClickListener(view -> {
            switchLast();
        });

        mIvClickNext.setOnClickListener(view -> {
            switchNext();
        });

        mIvClickStartPlay.setOnClickListener(view -> {
            if (getCurrentState() == CURRENT_STATE_PAUSE) {
                // Resumes only from the paused state; from any other state, startPlay loads the
                // current item from scratch.
                setTextState("正在收听...  %s");
                resumePlay();
            } else {
                startPlay();
            }
        });

        mIvClickPausePlay.setOnClickListener(view -> {
            setTextState("暂停播放...  %s");
            pausePlay();
        });

        setVideoAllCallBack(new XVideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                setTextState("正在加载...  %s");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                setTextState("正在收听...  %s");
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Moving on when a track ends makes the list play continuously, wrapping from the
                // last item back to the first.
                switchNext();
            }
        });
    }

    public Content getCurrentContent() {
        List<Content> contentList = mAdapter.getListData();
        // Out-of-range positions, e.g. after the list shrinks, yield null instead of throwing.
        if (mPlayPosition >= 0 && mPlayPosition < contentList.size()) {
            return contentList.get(mPlayPosition);
        } else {
            return null;
        }
    }

    private void setTextState(String format) {
        Content content = getCurrentContent();
        if (content != null) {
            // The title replaces %s, so "正在收听...  %s" with title "News" shows "正在收听...  News", and
            // an empty format clears the text.
            mTvDeviceName.setText(String.format(format, content.getTitle()));
        }
    }

    private void switchNext() {
        pausePlay();
        int size = mAdapter.getListData().size();
        if (size == 0) {
            mPlayPosition = 0;
        } else {
            // Wraps forward: with five items, position 4 goes to 0. An empty list resets to 0, and
            // startPlay then finds nothing to play.
            mPlayPosition = (mPlayPosition + 1) % size;
        }
        startPlay();
    }

    private void switchLast() {
        pausePlay();
        int size = mAdapter.getListData().size();
        if (size == 0) {
            mPlayPosition = 0;
        } else {
            // Adding size before subtracting keeps the value non-negative: with five items, 0 goes
            // to 4 instead of -1.
            mPlayPosition = (mPlayPosition + size - 1) % size;
        }
        startPlay();
    }

    public void pausePlay() {
        updateStatusButton(false);
        notifyPlayingChanged(mPlayPosition, false);
        onVideoPause();
    }

    public void resumePlay() {
        updateStatusButton(true);
        notifyPlayingChanged(mPlayPosition, true);
        onVideoResume();
    }

    public void startPlay() {
        Content content = getCurrentContent();
        // A missing item or blank URL leaves the player paused as it was, with nothing started.
        String videoPath = (content != null) ? content.getVideoUrl(0) : "";
        if (StringUtils.isNotBlank(videoPath)) {
            // Buttons and listener switch to playing before the player is reset and given the new
            // source.
            resumePlay();
            onVideoReset();
            //设置 tag
            setPlayTag(RmShRadioMediaPlayer.class.getSimpleName());
            setUp(videoPath, true, null);
            startPlayLogic();
        }
    }

    @Override
    public void setPlayPosition(int position) {
        // Choosing the item already loaded toggles it: playing pauses, paused resumes, and any
        // other active state restarts it. A different item, or an idle player, pauses the current
        // one and starts the chosen one.
        if (mPlayPosition == position && getCurrentState() != CURRENT_STATE_NORMAL
            && getCurrentState() != -1) {
            if (getCurrentState() == CURRENT_STATE_PLAYING) {
                setTextState("暂停播放...  %s");
                pausePlay();
            } else if (getCurrentState() == CURRENT_STATE_PAUSE) {
                setTextState("正在收听...  %s");
                resumePlay();
            } else {
                setTextState("");
                startPlay();
            }
        } else {
            pausePlay();
            mPlayPosition = position;
            startPlay();
        }
    }

    public void updateStatusButton(boolean isStartPlay) {
        if (isStartPlay) {
            mIvClickStartPlay.setVisibility(View.GONE);
            mIvClickPausePlay.setVisibility(View.VISIBLE);
        } else {
            mIvClickStartPlay.setVisibility(View.VISIBLE);
            mIvClickPausePlay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void initialState() {
        release();
        updateStatusButton(false);
        mPlayPosition = 0;
        // Clears the stored source URL along with resetting the position and buttons.
        mOriginUrl = null;
        notifyPlayingChanged(mPlayPosition, false);
    }

    private void notifyPlayingChanged(int position, boolean isPlaying) {
        if (playerListener != null) {
            playerListener.onPlayingChanged(position, isPlaying);
        }
    }

    public interface PlayerListener {

        void onPlayingChanged(int position, boolean isPlaying);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_radio_media_player;
    }
}
