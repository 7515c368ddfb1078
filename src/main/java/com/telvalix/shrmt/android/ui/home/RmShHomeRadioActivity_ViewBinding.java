/*
 * Binds the radio activity's player, header texts, refresh layout and list into its fields, after
 * the base binding's constructor has bound its own views. unbind clears these fields first and
 * then lets the base binding clear its own.
 */
package com.telvalix.shrmt.android.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeMediaPlayer;

public class RmShHomeRadioActivity_ViewBinding extends RmShBaseHomeActivity_ViewBinding {
    private RmShHomeRadioActivity target;

    public RmShHomeRadioActivity_ViewBinding(RmShHomeRadioActivity target) {
        // Without a given root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RmShHomeRadioActivity_ViewBinding(RmShHomeRadioActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mPlayer = Utils.findRequiredViewAsType(source, R.id.homeMediaPlayer, "field 'mPlayer'", RmShHomeMediaPlayer.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RmShHomeRadioActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayer = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;

        // Called last, so the base class's bindings are cleared after this class's fields.
        super.unbind();
    }
}
