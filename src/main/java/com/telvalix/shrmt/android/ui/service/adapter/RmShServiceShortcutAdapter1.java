/*
 * Adapter for the horizontal shortcut list. Each row shows only the item's icon as an image and
 * uses a placeholder until the icon is set. Click handling comes from the base adapter through the
 * listener the fragment sets.
 */
package com.telvalix.shrmt.android.ui.service.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.bean.ServiceJsonBean;

public class RmShServiceShortcutAdapter1 extends BaseRecyclerAdapter<ServiceJsonBean.ContentBean> {
    public RmShServiceShortcutAdapter1(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        // Items come from mListData, which the fragment clears and refills through clearList and
        // addListData.
        ServiceJsonBean.ContentBean data = mListData.get(position);
        ImageView ivBg = holder.getView(R.id.iv_bg);
        setImageResource(ivBg,data.getIcon(),R.mipmap.rmsh_icon_placeholder_1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_service_1;
    }
}
