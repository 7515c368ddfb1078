/*
 * Binds items from AffairJsonBean.ContentBean into rmsh_item_affair_1 rows, showing a name,
 * optional info text and an icon loaded through GlideUtils. The info line appears only when the
 * item has info.
 */
package com.telvalix.shrmt.android.ui.affair.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.bean.AffairJsonBean;

/**
 * 便民查询 通用适配器
 */
public class RmShAffairPopularAdapter extends BaseRecyclerAdapter<AffairJsonBean.ContentBean> {

    public RmShAffairPopularAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        AffairJsonBean.ContentBean bean = mListData.get(position);
        //name
        TextView mTvValue1 = holder.getView(R.id.tv_value1);
        mTvValue1.setText(getValue(bean.getName()));

        //info  可以为空
        TextView mTvValue2 = holder.getView(R.id.tv_value2);
        // The view is hidden first and shown again only when info is present. This stops a
        // recycled holder from keeping the earlier row's info visible.
        mTvValue2.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getInfo())){
            mTvValue2.setText(getValue(bean.getInfo()));
            mTvValue2.setVisibility(View.VISIBLE);
        }

        ImageView mIcon = holder.getView(R.id.iv_icon);
        // No placeholder is given here, unlike the shortcut adapter.
        GlideUtils.loadImage(context, bean.getIcon(), mIcon);

    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_affair_1;
    }
}
