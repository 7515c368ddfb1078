/*
 * Binds each AccountComment row into the comment item layout: circular avatar, nickname, content,
 * timestamp, and a like count whose icon and colour depend on the like type. The like view carries
 * its row position as a tag and shares the adapter's click listener, so one handler serves every
 * row and reads the tag to find which comment was tapped.
 */
package com.telvalix.shrmt.android.ui.av.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.entity.AccountComment;
import com.telvalix.shrmt.R;

/**
 * 精彩评论_头像_没有点赞
 */
public class RmShAvCommentAdapter extends BaseRecyclerAdapter<AccountComment> {

    public RmShAvCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        AccountComment accountComment = mListData.get(position);
        ImageView imgPerson = holder.getView(R.id.imgPerson);//用户头像
        setImageloadImageInCircle(imgPerson, accountComment.getAccountAvatarUrl(), R.mipmap.rmsh_icon_log);

        TextView tvUserName = holder.getView(R.id.tv_user_name);//用户名字
        setText(tvUserName, getValue(accountComment.getAccountNickname()));

        TextView tv_content = holder.getView(R.id.tv_content);//内容
        setText(tv_content, getValue(accountComment.getContent()));
        TextView tv_locationAnDDate = holder.getView(R.id.tv_location_an_dDate);//地址和详细
        // The view named for location and date receives only the timestamp here.
        setText(tv_locationAnDDate, getValue(accountComment.getTimestamp()));

        TextView tv_gooday = holder.getView(R.id.tv_good);//点赞人数
        // A like type of "1" gets the gray icon and gray text, and any other value, including
        // null, gets the red icon and red text. The literal is on the left so a null like type
        // falls to the else branch instead of throwing.
        if ("1".equals(accountComment.getLikeType())) {
            tv_gooday.setTextColor(ColorUtils.getColor(R.color.c999999));
            tv_gooday.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.rmsh_icon_zan_gray), null);
        } else {
            tv_gooday.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.rmsh_icon_zan_red), null);
            tv_gooday.setTextColor(ColorUtils.getColor(R.color.color_text_9F1528));
        }
        setText(tv_gooday, getValue(String.valueOf(accountComment.getLikeCount())));
        // Tag and listener are set on every bind because a recycled view would otherwise keep the
        // previous row's position.
        tv_gooday.setTag(position);
        tv_gooday.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_av_video_details_comment;
    }
}
