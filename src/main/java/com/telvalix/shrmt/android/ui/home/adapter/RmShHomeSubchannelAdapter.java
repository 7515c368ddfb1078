/*
 * Binds each channel in the inherited list to a card built from the subchannel layout, showing the
 * channel name in its text view; the base adapter supplies the holder, and getLayoutId tells it
 * which row layout to inflate.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.entity.Channel;
import com.telvalix.shrmt.R;

/**
 * 栏目卡片Adapter
 */
public class RmShHomeSubchannelAdapter extends BaseRecyclerAdapter<Channel> {

    public RmShHomeSubchannelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_home_subchannel;
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {

        // Reads the item by adapter position, so the list must hold more than position items
        // whenever a row is bound.
        Channel model = this.mListData.get(position);
        TextView tvChannel = holder.getView(R.id.tv_channel);
        tvChannel.setText(getValue(model.getName()));

    }
}
