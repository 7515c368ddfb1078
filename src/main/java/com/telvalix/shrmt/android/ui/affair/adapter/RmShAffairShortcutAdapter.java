/*
 * Binds items from AffairJsonBean.ContentBean into rmsh_item_affair_2 rows. Each row gets an icon
 * loaded with a placeholder, plus title and info text passed through the base adapter's getValue.
 * Both text fields are always visible.
 */
package com.telvalix.shrmt.android.ui.affair.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.bean.AffairJsonBean;

/**
 * 便民查询 通用适配器
 */
public class RmShAffairShortcutAdapter extends BaseRecyclerAdapter<AffairJsonBean.ContentBean> {

    public RmShAffairShortcutAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        AffairJsonBean.ContentBean bean = mListData.get(position);

        //icon
        ImageView mIvIcon = holder.getView(R.id.iv_icon);
        // The placeholder rmsh_icon_placeholder_3 fills the icon until the remote image arrives.
        GlideUtils.loadImageWithPlaceholder(context, bean.getIcon(), R.mipmap.rmsh_icon_placeholder_3, mIvIcon);

        //title
        TextView mTvValue1 = holder.getView(R.id.tv_value1);
        mTvValue1.setText(getValue(bean.getTitle()));

        //info
        TextView mTvValue2 = holder.getView(R.id.tv_value2);
        mTvValue2.setText(getValue(bean.getInfo()));

    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_affair_2;
    }
}
