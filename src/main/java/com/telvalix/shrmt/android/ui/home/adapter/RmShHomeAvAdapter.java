/*
 * Binds each Content item as a row with an inline video player plus title, read count, date and
 * like count. Each row's player gets the adapter's own start callback. When a start-icon click
 * carries a RmShHomeAvVideo, that callback records it as the active player and forwards the click
 * to the callback given to the constructor. onPause and onDestroy act only on that recorded
 * player, so the host should call them from its own lifecycle. onDestroy also releases every
 * GSYVideoManager video.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.entity.Content;
import com.telvalix.common.entity.ContentResource;
import com.telvalix.common.entity.Video;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeAvVideo;

import java.util.List;

public class RmShHomeAvAdapter extends BaseRecyclerAdapter<Content> {


    /**
     * Outer listener supplied by the host. It only receives start clicks that pass the player-type
     * check below.
     */
    private XVideoAllCallBack xVideoAllCallBack;
    /**
     * Player of the last row whose start icon was clicked. It is null until the first such click.
     */
    private RmShHomeAvVideo mRmShHomeAvVideo;

    public RmShHomeAvAdapter(Context context, XVideoAllCallBack xVideoAllCallBack) {
        super(context);
        this.xVideoAllCallBack = xVideoAllCallBack;
    }


    /**
     * Expects the player as the second vararg. If objects is null, has fewer than two entries, or
     * holds another type, the click is dropped and the outer callback is not called.
     */
    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {
        @Override
        public void onClickStartIcon(String url, Object... objects) {
            if (objects != null && objects.length > 1) {
                Object object = objects[1];
                if (object instanceof RmShHomeAvVideo) {
                    mRmShHomeAvVideo = (RmShHomeAvVideo) object;
                    xVideoAllCallBack.onClickStartIcon(url, objects);
                }
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_home_av;
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);

        RmShHomeAvVideo rmShHomeAvVideo = holder.getView(R.id.homeTvVideo);
        List<ContentResource> videos = content.getVideoList();
        Video video = new Video();
        String imgUrl = content.getTitleImageUrl();
        if (!CollectionUtils.isEmpty(videos)) {
            video.setVideoUrl(videos.get(0).getUrl());
        }

        // Cover choice: a non-empty title image wins. Otherwise the first video URL is used with
        // "?vframe/png/offset/1" appended, so "a.mp4" becomes "a.mp4?vframe/png/offset/1". With
        // neither, the cover stays unset.
        if (TextUtils.isEmpty(imgUrl)) {
            if (!CollectionUtils.isEmpty(videos)) {
                video.setVideoImgUrl(String.format("%s?vframe/png/offset/1", videos.get(0).getUrl()));
            }

        } else {
            video.setVideoImgUrl(imgUrl);
        }

        video.setPosition(position);
        video.setTAG(TAG);
        rmShHomeAvVideo.setParameter(TAG, position, video.getVideoImgUrl(), video.getVideoUrl());
        // The row's Video is kept as the player's plain view tag. The keyed tag below stays
        // separate from it.
        rmShHomeAvVideo.setTag(video);
        rmShHomeAvVideo.setVideoAllCallBack(mXVideoAllCallBack);

        TextView text = holder.getView(R.id.tv_title);
        text.setText(getValue(content.getTitle()));
        text = holder.getView(R.id.tv_read_num);
        text.setText(String.valueOf(content.getReadCount()));
        text = holder.getView(R.id.tv_time);
        text.setText(content.getDisplayDate());
        text = holder.getView(R.id.tv_good);
        text.setText(String.valueOf(content.getGoodCount()));
        TextView mTvReadNum = holder.getView(R.id.tv_read_num);
        mTvReadNum.setText(String.valueOf(content.getReadCount()));

        // Lets code holding this player, such as the receiver of the start callback, reach the
        // row's read-count TextView.
        rmShHomeAvVideo.setTag(R.id.tag_key_1, mTvReadNum);
    }

    public void onPause() {
        if (mRmShHomeAvVideo != null) {
            mRmShHomeAvVideo.stopPlaying();
        }
    }


    public void onDestroy() {
        if (mRmShHomeAvVideo != null) {
            mRmShHomeAvVideo.release();
        }
        // Runs even when no player was ever started, so playback held by the manager is released
        // either way.
        GSYVideoManager.releaseAllVideos();
    }

    public RmShHomeAvVideo getRmShHomeAvVideo() {
        return mRmShHomeAvVideo;
    }

}
