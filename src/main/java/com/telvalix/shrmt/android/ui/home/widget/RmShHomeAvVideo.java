/*
 * A list-embedded video player that keeps its playback data in the view tag. A Video set as the
 * tag is read back by getVideo. resumePlay passes that Video's fields to setParameter and then
 * starts playback. stopPlaying releases the player and puts the cover image back. setParameter
 * sets up the player for one list item: the cover, the URL, a hidden title and back button, a
 * visible fullscreen button, and the play tag and position. The tag has to be set before
 * resumePlay or stopPlaying for either of them to load a cover or a URL.
 */
package com.telvalix.shrmt.android.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.telvalix.common.entity.Video;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.widget.video.XVideoPlayer;
import com.telvalix.shrmt.R;

/**
 * 自定义视频播放器
 */
public class RmShHomeAvVideo extends XVideoPlayer {

    public RmShHomeAvVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public RmShHomeAvVideo(Context context) {
        super(context);
    }

    public RmShHomeAvVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mRlVideoBg.setBackgroundResource(R.mipmap.rmsh_icon_placeholder_1);
    }

    public void stopPlaying() {
        // Releases first and then reloads the cover, so a stopped item shows its still image
        // again; when the tag is not a Video, nothing is reloaded.
        super.release();
        Video model = getVideo();
        if (null != model) {
            loadCoverImage(model.getVideoImgUrl());
        }
    }

    public Video getVideo() {
        Object tag = getTag();
        // Returns null for any other tag type or for no tag at all.
        if (tag instanceof Video) {
            return (Video) tag;
        }
        return null;
    }

    public void resumePlay() {
        Video model = getVideo();
        //设置播放器参数
        if (null != model) {
            setParameter(model.getTAG(),
                    model.getPosition(),
                    model.getVideoImgUrl(),
                    model.getVideoUrl());
        }
        // Runs even when there is no Video tag; setParameter is then skipped, and playback starts
        // with whatever setup the player already has.
        startPlayLogic();
    }

    public void setParameter(String TAG, int position, String videoImgUrl, String videoUrl) {

        // Every call resets the UI type first, then loads the cover before the URL is set up, and
        // wires the fullscreen listener anew for this item.
        resolveTypeUI(3);
        //加载封面图片
        loadCoverImage(videoImgUrl);
        //设置视频地址
        setUp(videoUrl, true, " ");
        //title隐藏
        getTitleTextView().setVisibility(View.GONE);
        //返回按钮隐藏
        getBackButton().setVisibility(View.GONE);
        //背景颜色
        mTopContainer.setBackgroundColor(UIHelper.getColor(getContext(), R.color.color_bg_transparent));
        //全屏按钮显示
        getFullscreenButton().setVisibility(View.VISIBLE);
        //设置播放标识，防止错位
        setPlayTag(TAG);
        //设置播放位置
        setPlayPosition(position);
        //全屏按钮监听
        getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接横屏
                boolean landSpace = true;
                //是否可以滑动调整
                boolean actionBar = true;
                startWindowFullscreen(mContext, landSpace, actionBar);
            }
        });
        //该属性是否根据视频尺寸决定全屏
        setAutoFullWithSize(true);
        //音频焦点冲突时是否释放
        setReleaseWhenLossAudio(false);
        //全屏动画
        setShowFullAnimation(false);
        //小屏时不触摸滑动
        setIsTouchWiget(false);
    }

}
