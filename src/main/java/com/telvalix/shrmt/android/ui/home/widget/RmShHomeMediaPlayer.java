/*
 * An audio player for radio that steps through the content list of a RmShHomeRadioAdapter, with
 * mPlayPosition as the index into that list. The previous, next, start and pause buttons drive
 * switchLast, switchNext, startPlay, resumePlay and pausePlay, and a finished track moves on to
 * the next one, wrapping at the end. Most play-state changes swap the start and pause buttons and
 * report the position and state to the PlayerListener so the list can redraw. setAdapter must be
 * called before any play action, because those paths read the adapter's list.
 */
package com.telvalix.shrmt.android.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.adapter.RmShHomeRadioAdapter;

import java.util.List;

/**
 * 自定义广播音频播放器
 */
public class RmShHomeMediaPlayer extends StandardGSYVideoPlayer {

    protected ImageButton mIvClickLast;
    protected ImageButton mIvClickNext;
    /**
     * Start and pause buttons are never both visible; updateStatusButton shows exactly one of
     * them.
     */
    protected ImageButton mIvClickStartPlay;
    protected ImageButton mIvClickPausePlay;
    private TextView mTvDeviceName;
    protected PlayerListener playerListener;

    private RmShHomeRadioAdapter mAdapter;
    /**
     * Index of the current item in the adapter's list. switchNext and switchLast keep it in range
     * with modulo, while setPlayPosition stores any value, which getCurrentContent then maps to
     * null.
     */
    private int mPlayPosition = 0;


    public RmShHomeMediaPlayer(Context context) {
        super(context);
    }

    public RmShHomeMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setAdapter(RmShHomeRadioAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_home_media_player;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mIvClickLast = findViewById(R.id.iv_click_last);
        mIvClickNext = findViewById(R.id.iv_click_next);
        mIvClickStartPlay = findViewById(R.id.iv_click_start_play);
        mIvClickPausePlay = findViewById(R.id.iv_click_pause_play);
        mTvDeviceName = findViewById(R.id.tv_device_name);
        //启用跑马灯效果
        mTvDeviceName.setSelected(true);

        //音频焦点冲突时是否释放
        setReleaseWhenLossAudio(false);

        // Must run after the findViewById calls above, since it attaches listeners to those
        // buttons.
        initClickListener();

        //通知初始的未播放状态
        notifyPlayingChanged(mPlayPosition,false);
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Receives the item position and whether it is now playing, sent by pausePlay, resumePlay,
     * initialState and init.
     */
    public interface PlayerListener {
        void onPlayingChanged(int position, boolean isPlaying);
    }

    public void initClickListener() {
        mIvClickLast.setOnClickListener(view -> {
            switchLast();
        });
        mIvClickNext.setOnClickListener(view -> {
            switchNext();
        });
        mIvClickStartPlay.setOnClickListener(view -> {
            // A paused track resumes where it stopped; in any other state, the current item starts
            // again from its URL.
            if (getCurrentState() == CURRENT_STATE_PAUSE) {
                setTextState("正在收听...  %s");
                resumePlay();
            } else {
                startPlay();
            }
        });
        mIvClickPausePlay.setOnClickListener(view -> {
            // The label changes before pausing, so it shows the paused text with the current
            // title.
            setTextState("暂停播放...  %s");
            pausePlay();
        });

        setVideoAllCallBack(new XVideoAllCallBack() {
            // While a source prepares, the label reads loading; once prepared it switches to
            // listening, and completion moves to the next item.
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
                switchNext();
            }

        });
    }

    /**
     * 获取当前播放的内容
     */
    public Content getCurrentContent() {
        List<Content> list = this.mAdapter.getListData();
        // Returns null when the list is empty or the position is out of range, and callers skip
        // their work in that case.
        if (mPlayPosition >= 0 && mPlayPosition < list.size()) {
            return list.get(mPlayPosition);
        } else {
            return null;
        }
    }

    /**
     * 设置文字信息
     */
    private void setTextState(String pattern) {
        Content contentVO = getCurrentContent();
        if (null != contentVO) {
            String title = contentVO.getTitle();
            // The title fills the %s in the pattern; setPlayPosition passes an empty pattern,
            // which clears the label.
            mTvDeviceName.setText(String.format(pattern, title));
        }
    }

    private void switchNext() {
        pausePlay();
        int listSize = mAdapter.getListData().size();
        // An empty list resets the position to 0, and startPlay then finds no content and does
        // nothing.
        if (listSize == 0) {
            this.mPlayPosition = 0;
        } else {
            // Example: with three items at position 2, (2 + 1) % 3 = 0, which wraps to the first
            // item.
            this.mPlayPosition = (mPlayPosition + 1) % listSize;
        }
        startPlay();
    }

    private void switchLast() {
        pausePlay();
        int listSize = mAdapter.getListData().size();
        if (listSize == 0) {
            this.mPlayPosition = 0;
        } else {
            // Adding listSize first keeps the operand non-negative: at position 0 of 3, (0 + 3 -
            // 1) % 3 = 2, the last item.
            this.mPlayPosition = (mPlayPosition + listSize - 1) % listSize;
        }
        startPlay();
    }

    public void pausePlay() {
        // Buttons and listener are updated before the underlying pause call.
        updateStatusButton(false);
        notifyPlayingChanged(mPlayPosition,false);
        onVideoPause();
    }



    public void resumePlay() {
        updateStatusButton(true);
        notifyPlayingChanged(mPlayPosition,true);
        onVideoResume();
    }

    public void startPlay() {

        Content contentVO = getCurrentContent();
        String url = "";
        if (null != contentVO) {
            // Uses the first video URL of the content.
            url = contentVO.getVideoUrl(0);
        }
        // With no content or a blank URL, nothing happens, so the paused state set by the caller
        // stays.
        if (StringUtils.isNotBlank(url)) {
            // Marks the item as playing and notifies the listener before the new source is reset
            // and set up.
            resumePlay();
            onVideoReset();
            // Every item uses the same class-name play tag, so the tag names this player, not one
            // track.
            setPlayTag(RmShHomeMediaPlayer.class.getSimpleName());

            setUp(url, true, null);
            startPlayLogic();
        }
    }

    @Override
    public void setPlayPosition(int position) {
        // A different item, or an idle player (normal state or -1), restarts from the requested
        // item; tapping the loaded item toggles it instead. Example: playing item 2, tap 2 pauses
        // it; tap 3 pauses, moves to 3 and starts.
        if (this.mPlayPosition != position || getCurrentState() == CURRENT_STATE_NORMAL || getCurrentState() == -1) {
            pausePlay();
            this.mPlayPosition = position;
            startPlay();
        } else {
            if (getCurrentState() == CURRENT_STATE_PLAYING) {
                setTextState("暂停播放...  %s");
                pausePlay();
            } else if (getCurrentState() == CURRENT_STATE_PAUSE) {
                setTextState("正在收听...  %s");
                resumePlay();
            } else {
                //其他状态重新播放
                setTextState("");
                // Any other state, such as an error or a stalled load, reloads the same item from
                // its URL.
                startPlay();
            }
        }
    }

    public void updateStatusButton(boolean isPlayStatus) {
        if (isPlayStatus) {
            mIvClickStartPlay.setVisibility(GONE);
            mIvClickPausePlay.setVisibility(VISIBLE);
        } else {
            mIvClickStartPlay.setVisibility(VISIBLE);
            mIvClickPausePlay.setVisibility(GONE);
        }
    }

    @Override
    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void initialState() {
        // Releases the player, returns to the first item in the stopped button state, and clears
        // mOriginUrl so no earlier source remains recorded.
        release();
        updateStatusButton(false);
        mPlayPosition = 0;
        mOriginUrl = null;
        notifyPlayingChanged(mPlayPosition,false);
    }


    // 通知列表更新UI
    private void notifyPlayingChanged(int position,boolean isPlayStatus) {
        // The listener is optional, so changes before setPlayerListener are not reported.
        if (playerListener != null) {
            playerListener.onPlayingChanged(position,isPlayStatus);
        }
    }


}
