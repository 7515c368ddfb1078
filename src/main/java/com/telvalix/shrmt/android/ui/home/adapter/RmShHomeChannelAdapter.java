/*
 * Binds each channel to one row of the overlay list and shows only its name; BaseRecyclerAdapter
 * holds the list data in mListData.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.entity.Channel;
import com.telvalix.shrmt.R;

/**
 * 频道浮层里的一级栏目Adapter
 */
public class RmShHomeChannelAdapter extends BaseRecyclerAdapter<Channel> {

    public RmShHomeChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_home_channel;
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        // Only the name reaches the row; the channel's other data is not shown.
        Channel model = this.mListData.get(position);
        TextView tvChannel = holder.getView(R.id.tv_channel);
        tvChannel.setText(getValue(model.getName()));
    }
}
