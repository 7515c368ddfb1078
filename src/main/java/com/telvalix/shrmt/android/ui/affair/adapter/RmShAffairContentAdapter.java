/*
 * Binds one content item into each row of a list using the rmsh_item_affair_3 layout. Each row
 * shows the title, the author text in the area view, and the release date as "yyyy-MM-dd".
 */
package com.telvalix.shrmt.android.ui.affair.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.blankj.TimeUtils;
import com.telvalix.shrmt.R;

import java.text.SimpleDateFormat;

public class RmShAffairContentAdapter extends BaseRecyclerAdapter<Content> {

    public RmShAffairContentAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        Content bean = mListData.get(position);

        //标题
        TextView mTvTitle = holder.getView(R.id.tv_title);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(bean.getTitle());

        //地方
        TextView mTvArea = holder.getView(R.id.tv_area);
        // The author view is hidden with GONE when the author is empty, so rows without an author
        // close the gap. The text is still set either way, so a recycled row never keeps the
        // previous item's author.
        String authorStr = bean.getAuthor();
        if (TextUtils.isEmpty(authorStr)) {
            mTvArea.setVisibility(View.GONE);
        } else {
            mTvArea.setVisibility(View.VISIBLE);
        }
        mTvArea.setText(authorStr);

        //日期
        TextView mTvDate = holder.getView(R.id.tv_date);
        mTvDate.setVisibility(View.VISIBLE);
        // A new SimpleDateFormat is built on every bind. For example, a release date in mid-March
        // 2021 is shown as "2021-03-15".
        mTvDate.setText(TimeUtils.date2String(bean.getReleaseDate(), new SimpleDateFormat("yyyy-MM-dd")));

    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_affair_3;
    }
}
