/*
 * Binds each search result row from rmsh_item_affair_3: the title, the author (hidden when empty)
 * and the release date as yyyy-MM-dd.
 */
package com.telvalix.shrmt.android.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.blankj.TimeUtils;
import com.telvalix.shrmt.R;

import java.text.SimpleDateFormat;

/**
 * 搜索结果适配器：标题、作者和发布日期
 */
public class SearchAdapter extends BaseRecyclerAdapter<Content> {

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        // position indexes mListData directly, so it must lie within the adapter's current list.
        Content bean = mListData.get(position);

        //标题
        holder.<TextView>getView(R.id.tv_title).setText(bean.getTitle());

        //作者
        TextView mTvArea = holder.getView(R.id.tv_area);
        // GONE rather than INVISIBLE lets the row close the gap when a result has no author. The
        // visibility is set on every bind, so a recycled row never keeps the state of a previous
        // result.
        mTvArea.setVisibility(TextUtils.isEmpty(bean.getAuthor()) ? View.GONE : View.VISIBLE);
        mTvArea.setText(bean.getAuthor());

        //日期
        holder.<TextView>getView(R.id.tv_date).setText(TimeUtils.date2String(bean.getReleaseDate(), new SimpleDateFormat("yyyy-MM-dd")));
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_affair_3;
    }
}
