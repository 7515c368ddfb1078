/*
 * Fills each row of the comment list from an AccountComment: circular avatar, nickname, content,
 * timestamp and a like button. The like button's icon reflects the like status and its text the
 * like count, and it carries the row position as a tag for the adapter's shared click listener.
 */
package com.telvalix.shrmt.android.ui.av.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.entity.AccountComment;
import com.telvalix.shrmt.R;

/**
 * 精彩评论
 */
public class RmShAvShortVideoDetailsCommentAdapter extends BaseRecyclerAdapter<AccountComment> {

    public RmShAvShortVideoDetailsCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        AccountComment accountComment = mListData.get(position);
        //用户头像
        ImageView imgPerson = holder.getView(R.id.iv_user_picture);
        setImageloadImageInCircle(imgPerson, accountComment.getAccountAvatarUrl(), R.mipmap.rmsh_icon_placeholder_2);
        //用户名字
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        setText(tvUserName, getValue(accountComment.getAccountNickname()));
        //内容
        TextView tv_content = holder.getView(R.id.tv_content);
        setText(tv_content, getValue(accountComment.getContent()));
        //地址和详细
        TextView tv_locationAnDDate = holder.getView(R.id.tv_address);
        // The timestamp is shown in the view with the address id.
        setText(tv_locationAnDDate, getValue(accountComment.getTimestamp()));

        //点赞人数
        TextView like = holder.getView(R.id.tv_click_like);
        // Only a like status of exactly "1" counts as liked; null or any other value shows the
        // gray icon.
        if ("1".equals(accountComment.getLikeStatus())) {
            //点赞了
            like.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.rmsh_icon_zan_red), null);
        } else {
            //未点赞
            like.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.rmsh_icon_zan_gray), null);
        }
        int likeCount = accountComment.getLikeCount();
        // Counts of zero or below print as "0", e.g. -3 gives "0" and 12 gives "12".
        setText(like, likeCount > 0 ? String.valueOf(likeCount) : "0");
        //监听
        like.setTag(position);
        // Resetting tag and listener on each bind keeps a recycled view from reporting an old
        // position.
        like.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_av_short_video_details_comment_1;
    }
}
