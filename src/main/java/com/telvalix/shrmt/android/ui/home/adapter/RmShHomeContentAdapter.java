/*
 * Drives the home channel feed, where each Content's displayType serves directly as the
 * RecyclerView view type. onCreateViewHolder maps that number to a layout, and bindViewHolder maps
 * the same number to one binder method. Video rows (type 4) get a player that reports start clicks
 * through an internal callback. That callback remembers the active AvListVideo and forwards the
 * click to the host's listener. onPause, onDestroy and getAvListVideo all act on that remembered
 * player. The banner row (type 100) also builds a nested two-column hot-shortcut grid once per
 * holder. Its clicks open the AV or radio screen depending on the grid position.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.config.Config;
import com.telvalix.common.entity.Content;
import com.telvalix.common.entity.ContentResource;
import com.telvalix.common.entity.Video;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.DeviceUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.widget.AvListVideo;
import com.telvalix.shrmt.android.ui.home.RmShHomeAvActivity;
import com.telvalix.shrmt.android.ui.home.RmShHomeRadioActivity;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeBanner;

import java.util.List;

/**
 * 首页频道内容列表，按内容的 displayType 选择条目布局：
 * 0 标题、1 小图、2 大图、3 多图、4 视频、5/6 大图、9 电子报、20 子频道头图、40 视频小图、100 Banner
 */
public class RmShHomeContentAdapter extends BaseRecyclerAdapter<Content> {

    /**
     * Host listener. It is only reached through mXVideoAllCallBack after the player-type check.
     */
    private XVideoAllCallBack xVideoAllCallBack;
    /**
     * Set by the start callback and null until some video row is started. A later start replaces
     * it, so only the most recent player is paused or released.
     */
    private AvListVideo mAvListVideo;


    public RmShHomeContentAdapter(Context context, XVideoAllCallBack xVideoAllCallBack) {
        super(context);
        this.xVideoAllCallBack = xVideoAllCallBack;
    }

    /**
     * Forwards only when the second vararg is an AvListVideo. Null, short, or other-typed varargs
     * are ignored.
     */
    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {
        @Override
        public void onClickStartIcon(String url, Object... objects) {
            if (objects != null && objects.length > 1) {
                Object object = objects[1];
                if (object instanceof AvListVideo) {
                    mAvListVideo = (AvListVideo) object;
                    xVideoAllCallBack.onClickStartIcon(url, objects);
                }
            }
        }
    };

    /**
     * Returns displayType unchanged, so both switches below must list the same numbers for a row
     * to get both a layout and a binding.
     */
    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).getDisplayType();
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any unlisted type falls back to the small-image layout. Types 5 and 6 share one layout
        // and differ only in their binder.
        switch (viewType) {
            case 0:
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_home_channel_content_wutu, parent, false));
            case 1:
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_home_channel_content_xiaotu, parent, false));
            case 2:
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_home_channel_content_datu_1, parent, false));
            case 3:
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_home_channel_content_duotu, parent, false));
            case 9:
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_home_channel_content_datu_4, parent, false));
            case 100:
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.include_view_stub_banner_1, parent, false));
            case 20:
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_home_layout_child_channel_content_head, parent, false));
            case 40:
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_home_layout_channel_content_video_2, parent, false));
            case 5:
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_home_channel_content_datu_2, parent, false));
            case 6:
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_home_channel_content_datu_2, parent, false));
            case 4:
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_home_layout_channel_content_video, parent, false));
            default:
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.rmsh_item_home_channel_content_xiaotu, parent, false));
        }
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        int viewType = getItemViewType(position);
        // A type missing here, for example 7, still gets the small-image layout from
        // onCreateViewHolder but no binding. Its views keep their layout defaults.
        switch (viewType) {
            case 1:
                bindSmallImageContent(holder, position);
                break;
            case 2:
                bindLargeImageContent(holder, position);
                break;
            case 3:
                bindThreeImageContent(holder, position);
                break;
            case 5:
                bindFiveImageContent(holder, position);
                break;
            case 6:
                bindSixImageContent(holder, position);
                break;
            case 40:
                bindVideoXiaoTu(holder, position);
                break;
            case 9:
                bindReadingNewspaper(holder, position);
                break;
            case 20:
                bindChildCotentHead(holder, position);
                break;
            case 100:
                bindBanner(holder, position);
                break;
            case 0:
                bindTitleContent(holder, position);
                break;
            case 4:
                bindVideoContent(holder, position);
                break;

            default:
                break;
        }
    }

    /**
     * The banner shows the row's child contents. The hot grid's adapter is created only when the
     * holder has none, so rebinding the same holder does not rebuild it or re-read its asset.
     */
    private void bindBanner(BaseRecyclerHolder holder, int position) {
        List<Content> bannerContents = mListData.get(position).getListChildContent();
        RmShHomeBanner banner = holder.getView(R.id.homeBanner);
        banner.showBanner(bannerContents);
        // 热门：看电视、听广播（home_shortcut_hot.json 的顺序）
        RecyclerView rvHot = holder.getView(R.id.rv_hot);
        if (rvHot.getAdapter() == null) {
            RmShHomeHotAdapter hotAdapter = new RmShHomeHotAdapter(context);
            // Position 0 opens RmShHomeAvActivity and any other position opens
            // RmShHomeRadioActivity. The activity is resolved from the adapter's context.
            hotAdapter.setOnItemClickListener((view, pos, data) -> ActivityUtils.startActivity(ActivityUtils.findActivity(context), pos == 0 ? RmShHomeAvActivity.class : RmShHomeRadioActivity.class));
            rvHot.setLayoutManager(new GridLayoutManager(context, 2));
            rvHot.setAdapter(hotAdapter);
        }
    }

    private void bindVideoXiaoTu(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);
        ImageView ivIcon = holder.getView(R.id.iv_xiaotu);
        List<ContentResource> videos = content.getVideoList();
        String imgUrl = content.getTitleImageUrl();
        String screenIcon;
        // Cover choice: a non-empty title image is used as is. Otherwise, with videos, the first
        // video URL plus "?vframe/png/offset/1" is used. With neither, the empty or null title
        // image URL is passed through.
        if (TextUtils.isEmpty(imgUrl)) {
            if (!CollectionUtils.isEmpty(videos)) {
                screenIcon = String.format("%s?vframe/png/offset/1", videos.get(0).getUrl());
            } else {
                screenIcon = imgUrl;
            }
        } else {
            screenIcon = imgUrl;
        }
        setImageInRoundCircle(ivIcon, screenIcon, R.mipmap.rmsh_icon_placeholder_2);
        ((TextView) holder.getView(R.id.tv_title)).setText(content.getTitle());
        TextView mTvTime = holder.getView(R.id.tv_time);
        // Visibility is set explicitly on every bind.
        mTvTime.setVisibility(View.VISIBLE);
        mTvTime.setText(content.getDisplayDate());
    }

    private void bindReadingNewspaper(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);
        ImageView imageView = holder.getView(R.id.iv_da_tu);

        ((TextView) holder.getView(R.id.tv_title)).setText(content.getTitle());

        // A blank title image URL skips the load entirely. A non-blank one is fit-centered with
        // the 3dp value converted to pixels and the first placeholder.
        if (StringUtils.isNotBlank(content.getTitleImageUrl())) {
            GlideUtils.loadImageInRoundCircleFitCenter(context, content.getTitleImageUrl(), imageView, R.mipmap.rmsh_icon_placeholder_1, DeviceUtils.dp2px(3));
        }

    }

    private void bindChildCotentHead(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);
        ImageView ivPic = holder.getView(R.id.iv_pic);
        // Unlike the other image binders, this loads without a blank check, relying on the
        // placeholder.
        GlideUtils.loadImageWithPlaceholder(context, content.getTitleImageUrl(), R.mipmap.rmsh_icon_placeholder_2, ivPic);
    }

    private void bindFiveImageContent(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);
        ((TextView) holder.getView(R.id.tv_title)).setText(content.getTitle());
        ImageView imageView = holder.getView(R.id.iv_da_tu);
        // The image is hidden at the start of every bind. Only a non-blank title image URL is then
        // passed to setImageInRound with the large default logo.
        imageView.setVisibility(View.GONE);

        if (StringUtils.isNotBlank(content.getTitleImageUrl())) {
            setImageInRound(imageView, content.getTitleImageUrl(), Config.getDefaultLargeLogoId());
        }

        View mIvTuJI = holder.getView(R.id.iv_tu_ji);
        // The gallery marker is hidden on every five-type row.
        mIvTuJI.setVisibility(View.GONE);

    }

    private void bindSixImageContent(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);
        ((TextView) holder.getView(R.id.tv_title)).setText(content.getTitle());
        // Only the row at adapter position 0 gets 10dp margins on all four sides. The cast
        // requires cardView to carry RecyclerView.LayoutParams, meaning it is the item's root
        // view. Otherwise it throws ClassCastException.
        if (position == 0) {
            View cardView = holder.getView(R.id.cardView);
            int dpMargin = DeviceUtils.dp2px(10);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
            layoutParams.setMargins(dpMargin, dpMargin, dpMargin, dpMargin);
            cardView.setLayoutParams(layoutParams);
        }
        ImageView imageView = holder.getView(R.id.iv_da_tu);
        imageView.setVisibility(View.GONE);


        if (StringUtils.isNotBlank(content.getTitleImageUrl())) {
            setImageInRound(imageView, content.getTitleImageUrl(), Config.getDefaultLargeLogoId());
        }


    }

    /**
     * Text-only row. Counts are converted with String.valueOf so the integers are not taken as
     * resource ids.
     */
    private void bindTitleContent(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);
        ((TextView) holder.getView(R.id.tv_title)).setText(content.getTitle());
        ((TextView) holder.getView(R.id.tv_time)).setText(content.getDisplayDate());
        ((TextView) holder.getView(R.id.tv_read_num)).setText(String.valueOf(content.getReadCount()));
        ((TextView) holder.getView(R.id.tv_comment)).setText(String.valueOf(content.getCommentCount()));
    }

    private void bindSmallImageContent(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);
        ((TextView) holder.getView(R.id.tv_title)).setText(content.getTitle());
        ImageView imageView = holder.getView(R.id.iv_xiaotu);
        // The image is hidden first, then a non-blank title image is loaded with the small default
        // logo. Time, read and comment counts follow.
        imageView.setVisibility(View.GONE);

        if (StringUtils.isNotBlank(content.getTitleImageUrl())) {
            setImageInRound(imageView, content.getTitleImageUrl(), Config.getDefaultSmallLogoId());
        }
        ((TextView) holder.getView(R.id.tv_time)).setText(content.getDisplayDate());
        ((TextView) holder.getView(R.id.tv_read_num)).setText(String.valueOf(content.getReadCount()));
        ((TextView) holder.getView(R.id.tv_comment)).setText(String.valueOf(content.getCommentCount()));
    }

    private void bindLargeImageContent(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);
        ((TextView) holder.getView(R.id.tv_title)).setText(content.getTitle());
        ((TextView) holder.getView(R.id.tv_time)).setText(content.getDisplayDate());
        ((TextView) holder.getView(R.id.tv_read_num)).setText(String.valueOf(content.getReadCount()));
        ((TextView) holder.getView(R.id.tv_comment)).setText(String.valueOf(content.getCommentCount()));

        ImageView imageView = holder.getView(R.id.iv_da_tu);
        // Same hide-then-load order as the small-image row, but with the large default logo.
        imageView.setVisibility(View.GONE);

        if (StringUtils.isNotBlank(content.getTitleImageUrl())) {
            setImageInRound(imageView, content.getTitleImageUrl(), Config.getDefaultLargeLogoId());
        }
    }

    private void bindThreeImageContent(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);
        ((TextView) holder.getView(R.id.tv_title)).setText(content.getTitle());
        ((TextView) holder.getView(R.id.tv_time)).setText(content.getDisplayDate());
        ((TextView) holder.getView(R.id.tv_read_num)).setText(String.valueOf(content.getReadCount()));
        ((TextView) holder.getView(R.id.tv_comment)).setText(String.valueOf(content.getCommentCount()));
        List<ContentResource> images = content.getImageList();
        // Up to three images fill the three slots in order; slots beyond the list size are hidden,
        // whatever the recycled holder showed.
        holder.getView(R.id.iv_duotu_1).setVisibility(View.GONE);
        holder.getView(R.id.iv_duotu_2).setVisibility(View.GONE);
        holder.getView(R.id.iv_duotu_3).setVisibility(View.GONE);
        // Example: two images fill slots 1 and 2 from indexes 0 and 1. Slot 3 keeps the GONE set
        // above. An empty or null list leaves all three hidden.
        if (CollectionUtils.isNotEmpty(images)) {
            if (images.size() > 0) {
                ImageView imageView = holder.getView(R.id.iv_duotu_1);
                imageView.setVisibility(View.GONE);
                setImageInRound(imageView, images.get(0).getUrl(), Config.getDefaultSmallLogoId());
            }
            if (images.size() > 1) {
                ImageView imageView = holder.getView(R.id.iv_duotu_2);
                imageView.setVisibility(View.GONE);
                setImageInRound(imageView, images.get(1).getUrl(), Config.getDefaultSmallLogoId());
            }

            if (images.size() > 2) {
                ImageView imageView = holder.getView(R.id.iv_duotu_3);
                imageView.setVisibility(View.GONE);
                setImageInRound(imageView, images.get(2).getUrl(), Config.getDefaultSmallLogoId());
            }
        }
    }

    private void bindVideoContent(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);
        ((TextView) holder.getView(R.id.tv_title)).setText(content.getTitle());
        ((TextView) holder.getView(R.id.tv_time)).setText(content.getDisplayDate());
        TextView mTvReadNum = holder.getView(R.id.tv_read_num);
        mTvReadNum.setText(String.valueOf(content.getReadCount()));
        TextView mTvComment = holder.getView(R.id.tv_comment);
        mTvComment.setText(String.valueOf(content.getCommentCount()));
        AvListVideo mAvListVideo = holder.getView(R.id.simpleCoverVideo);

        // The count views ride on the player under two keys, so code holding the player can reach
        // this row's read and comment counters.
        mAvListVideo.setTag(R.id.tag_key_1, mTvReadNum);
        mAvListVideo.setTag(R.id.tag_key_2, mTvComment);

        // Like and share go to the fragment's onItemClick with the row; like carries the row view
        // under tag_key_1 for onLikeSuccess.
        TextView mTvLikeCount = holder.getView(R.id.tv_like_count);
        mTvLikeCount.setText(String.valueOf(content.getGoodCount()));
        // INVISIBLE rather than GONE keeps the space when the count is 0.
        mTvLikeCount.setVisibility(content.getGoodCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        ImageView mBtnClickLike = holder.getView(R.id.btn_click_like);
        // likeType "1" shows the gray icon. Any other value, including null, shows the blue one.
        mBtnClickLike.setImageResource("1".equals(content.getLikeType()) ? R.drawable.common_icon_zan_gray_2 : R.drawable.common_icon_zan_blue_1);
        // The plain tag holds the adapter position that the shared click listener reads to find
        // the row.
        mBtnClickLike.setTag(position);
        mBtnClickLike.setTag(R.id.tag_key_1, holder.getItemView());
        mBtnClickLike.setOnClickListener(mOnClickListener);
        View mBtnClickShare = holder.getView(R.id.btn_click_share);
        mBtnClickShare.setTag(position);
        mBtnClickShare.setOnClickListener(mOnClickListener);

        // The callback is attached before parameters are set, so every bound player reports starts
        // through the player-type filter above.
        mAvListVideo.setVideoAllCallBack(mXVideoAllCallBack);
        List<ContentResource> videos = content.getVideoList();
        Video video = new Video();
        String imgUrl = content.getTitleImageUrl();
        if (!CollectionUtils.isEmpty(videos)) {
            video.setVideoUrl(videos.get(0).getUrl());
        }

        // Same cover rule as other video rows: title image first, else the first video URL plus
        // "?vframe/png/offset/1". If both are missing, the cover stays unset.
        if (TextUtils.isEmpty(imgUrl)) {
            if (!CollectionUtils.isEmpty(videos)) {
                video.setVideoImgUrl(String.format("%s?vframe/png/offset/1", videos.get(0).getUrl()));
            }

        } else {
            video.setVideoImgUrl(imgUrl);
        }

        video.setPosition(position);
        video.setTAG(TAG);
        // Passes the adapter's TAG and this position along with the chosen cover and video URLs.
        // The Video object is also stored as the player's plain tag.
        mAvListVideo.setParameter(TAG, position, video.getVideoImgUrl(), video.getVideoUrl());
        mAvListVideo.setTag(video);
    }


    /**
     * Loads a non-blank title image with the large default logo via setImageResource. Unlike the
     * other large-image binders, it does not hide the view first.
     */
    private void bindZhuantiContent(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);
        ((TextView) holder.getView(R.id.tv_title)).setText(content.getTitle());
        ImageView imageView = holder.getView(R.id.iv_da_tu);
        if (StringUtils.isNotBlank(content.getTitleImageUrl())) {
            setImageResource(imageView, content.getTitleImageUrl(), Config.getDefaultLargeLogoId());
        }
    }


    public void onPause() {
        if (mAvListVideo != null) {
            // Only the last-started player is stopped. If none has started, this does nothing.
            mAvListVideo.stopPlaying();
        }
    }


    public void onDestroy() {
        if (mAvListVideo != null) {
            mAvListVideo.release();
        }
        // Runs even with no remembered player, releasing all playback held by GSYVideoManager.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public int getLayoutId() {
        // The overridden onCreateViewHolder chooses layouts per display type and never reads this
        // value.
        return 0;
    }

    /**
     * Returns null until some video row's start icon has been clicked.
     */
    public AvListVideo getAvListVideo() {
        return mAvListVideo;
    }
}
