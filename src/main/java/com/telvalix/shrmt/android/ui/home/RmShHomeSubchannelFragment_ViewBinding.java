/*
 * Binds the fragment's grid recycler view from its root view and clears it on unbind; a second
 * unbind throws.
 */
package com.telvalix.shrmt.android.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;

public class RmShHomeSubchannelFragment_ViewBinding implements Unbinder {
    private RmShHomeSubchannelFragment target;

    public RmShHomeSubchannelFragment_ViewBinding(RmShHomeSubchannelFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RmShHomeSubchannelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
