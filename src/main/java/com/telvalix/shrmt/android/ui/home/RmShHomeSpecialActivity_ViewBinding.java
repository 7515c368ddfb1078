/*
 * Looks up the topic activity's two refresh layouts, title image and intro text in a root view and
 * stores them in its fields, after the base binding has done its own fields; unbind clears them
 * again.
 */
package com.telvalix.shrmt.android.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.common.widget.ExpandableTextView;
import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.shrmt.R;

public class RmShHomeSpecialActivity_ViewBinding extends RmShBaseHomeActivity_ViewBinding {
    private RmShHomeSpecialActivity target;

    public RmShHomeSpecialActivity_ViewBinding(RmShHomeSpecialActivity target) {
        // The one-argument form binds against the window's decor view, which holds the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public RmShHomeSpecialActivity_ViewBinding(RmShHomeSpecialActivity target, View source) {
        // The base activity's views are bound first.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mXSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xSmartRefreshLayout, "field 'mXSmartRefreshLayout'", XSmartRefreshLayout.class);
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        RmShHomeSpecialActivity target = this.target;
        // unbind works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mXSmartRefreshLayout = null;
        target.mIvTitle = null;
        target.mTvContent = null;

        // Base fields are cleared after this class's own fields.
        super.unbind();
    }
}
