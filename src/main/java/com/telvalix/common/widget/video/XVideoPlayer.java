/*
 * Adds a cover image behind the standard player. init puts a RelativeLayout holding the cover at
 * index 0, under the views the superclass added. setStateAndUi hides the cover while playing or
 * paused and shows it in all other states. resolveTypeUI picks how the cover scales, and
 * loadCoverImage loads it through Glide.
 */
package com.telvalix.common.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.telvalix.common.utils.GlideUtils;

/**
 * 带封面的视频播放器：mRlVideoBg 在控件最底层，封面图在其中，未播放时显示封面
 */
public class XVideoPlayer extends StandardGSYVideoPlayer {

    protected RelativeLayout mRlVideoBg;
    protected ImageView mCoverImage;
    protected int mTypeUI;

    public XVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public XVideoPlayer(Context context) {
        super(context);
    }

    public XVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mRlVideoBg = new RelativeLayout(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mRlVideoBg.addView(mCoverImage, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Index 0 draws the cover beneath every other child.
        addView(mRlVideoBg, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Reapplies the current state now that the cover exists, so its visibility is right from
        // the start.
        setStateAndUi(getCurrentState());
    }

    /**
     * 界面类型：1 封面完整显示，2 封面拉伸铺满，其他 封面居中裁剪
     */
    public void resolveTypeUI(int type) {
        mTypeUI = type;
        mCoverImage.setScaleType(type == 1 ? ImageView.ScaleType.FIT_CENTER
                : type == 2 ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * 加载封面图片
     */
    public void loadCoverImage(String url) {
        // Cleared first so the old cover doesn't show while the new one loads.
        mCoverImage.setImageDrawable(null);
        GlideUtils.loadImage(getContext(), url, mCoverImage);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Guards calls made before init has created the cover.
        if (mCoverImage != null) {
            mCoverImage.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        }
    }
}
