/*
 * Adapter for the four-column grid of popular services. Each cell shows the item name and its
 * icon, with a placeholder image.
 */
package com.telvalix.shrmt.android.ui.service.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.bean.ServiceJsonBean;

public class RmShServiceShortcutAdapter2 extends BaseRecyclerAdapter<ServiceJsonBean.ContentBean> {
    public RmShServiceShortcutAdapter2(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        ServiceJsonBean.ContentBean contentBean = mListData.get(position);
        TextView textView = holder.getView(R.id.tv_title);
        // The name is passed through getValue before it is shown, instead of being set directly.
        textView.setText(getValue(contentBean.getName()));

        ImageView imageView =holder.getView(R.id.iv_icon);
        // Uses the same placeholder as adapter 1, so both lists look the same while icons load.
        setImageResource(imageView,contentBean.getIcon(),R.mipmap.rmsh_icon_placeholder_1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_service_2;
    }
}
