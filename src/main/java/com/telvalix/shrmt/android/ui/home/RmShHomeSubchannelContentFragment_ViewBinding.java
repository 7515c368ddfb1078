/*
 * Looks up the refresh layout and recycler view in the fragment's root view and stores them in its
 * fields; unbind clears them so the fragment no longer holds its views.
 */
package com.telvalix.shrmt.android.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.shrmt.R;

public class RmShHomeSubchannelContentFragment_ViewBinding implements Unbinder {
    private RmShHomeSubchannelContentFragment target;

    public RmShHomeSubchannelContentFragment_ViewBinding(RmShHomeSubchannelContentFragment target, View source) {
        this.target = target;

        // Throws if a view with this id is missing or is of another type.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RmShHomeSubchannelContentFragment target = this.target;
        // A second unbind throws, since the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
