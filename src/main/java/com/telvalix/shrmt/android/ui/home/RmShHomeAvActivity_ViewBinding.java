/*
 * Extends the back-button binding to also fill RmShHomeAvActivity's title, refresh layout and list
 * fields, each looked up by id and checked against its expected type. unbind nulls these fields
 * before handing over to the base, which releases the back button.
 */
package com.telvalix.shrmt.android.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeTvRecyclerView;

public class RmShHomeAvActivity_ViewBinding extends RmShBaseHomeActivity_ViewBinding {
    private RmShHomeAvActivity target;

    public RmShHomeAvActivity_ViewBinding(RmShHomeAvActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RmShHomeAvActivity_ViewBinding(RmShHomeAvActivity target, View source) {
        // The base constructor runs first, so the back button is bound before the fields.
        super(target, source);
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RmShHomeTvRecyclerView.class);
    }

    @Override
    public void unbind() {
        RmShHomeAvActivity target = this.target;
        // A second unbind throws here, before the base unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
