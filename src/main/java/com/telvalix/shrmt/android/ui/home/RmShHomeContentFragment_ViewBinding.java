/*
 * Fills RmShHomeContentFragment's refresh layout field from the fragment's root view, failing if
 * no view with that id and type exists; unbind clears the field once and throws on a second call.
 */
package com.telvalix.shrmt.android.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvalix.common.widget.view.XSmartRefreshLayoutNew;
import com.telvalix.shrmt.R;

public class RmShHomeContentFragment_ViewBinding implements Unbinder {
    private RmShHomeContentFragment target;

    public RmShHomeContentFragment_ViewBinding(RmShHomeContentFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xSmartRefreshLayout, "field 'mSmartRefreshLayout'", XSmartRefreshLayoutNew.class);
    }

    @Override
    public void unbind() {
        RmShHomeContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Leaves the fragment without a view reference once its view is gone.
        target.mSmartRefreshLayout = null;
    }
}
