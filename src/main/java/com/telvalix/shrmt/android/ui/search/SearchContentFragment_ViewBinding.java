/*
 * Fills the results fragment's refresh layout, recycler view and tips view from the inflated
 * source when the binding is built. On unbind it nulls them and drops its reference to the
 * fragment, so a binding can be unbound only once and a second unbind throws.
 */
package com.telvalix.shrmt.android.ui.search;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.common.widget.EmptyRecyclerView;
import com.telvalix.shrmt.R;

/**
 * Binds the results page's three views from its layout; unbind clears them.
 */
public class SearchContentFragment_ViewBinding implements Unbinder {

    private SearchContentFragment target;

    @UiThread
    public SearchContentFragment_ViewBinding(SearchContentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or of another type, so the layout
        // must hold all three views.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mRlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'mRlTips'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchContentFragment target = this.target;
        // Clearing target before the views makes any later unbind stop here instead of touching a
        // released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mRlTips = null;
    }
}
