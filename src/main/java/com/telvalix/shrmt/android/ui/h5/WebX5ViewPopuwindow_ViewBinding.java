/*
 * Connects the popup's fields and click handlers to its inflated layout. The constructor looks up
 * each required view by id, stores it in the target's field and attaches debounced listeners: the
 * publish view calls onClickReleaseComments, and both the close icon and the dismiss area call
 * onClickCloseComment. unbind reverses this, nulling the target's fields and detaching the three
 * listeners.
 */
package com.telvalix.shrmt.android.ui.h5;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.shrmt.R;

public class WebX5ViewPopuwindow_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private WebX5ViewPopuwindow target;

    private View viewReleaseComment;
    private View viewCloseComment;
    private View viewDismiss;

    public WebX5ViewPopuwindow_ViewBinding(final WebX5ViewPopuwindow target, View source) {
        this.target = target;

        View view;
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xSmartRefreshLayout, "field 'mSmartRefreshLayout'", XSmartRefreshLayout.class);
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
        target.mllytVisibilityComment = Utils.findRequiredView(source, R.id.llyt_visibility_comment, "field 'mllytVisibilityComment'");
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_click_fa_bu, "field 'mTvClickFaBu' and method 'onClickReleaseComments'");
        target.mTvClickFaBu = view;
        viewReleaseComment = view;
        // The debouncing listener drops rapid repeat clicks, so one tap posts only one comment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReleaseComments(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_click_close_comment, "method 'onClickCloseComment'");
        viewCloseComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseComment(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dismiss, "method 'onClickCloseComment'");
        viewDismiss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseComment(v);
            }
        });
    }

    @Override
    public void unbind() {
        WebX5ViewPopuwindow target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mEtComment = null;
        target.mllytVisibilityComment = null;
        target.mTvClickFaBu = null;

        // Detaching the listeners stops the views from calling into the popup after unbinding.
        viewReleaseComment.setOnClickListener(null);
        viewReleaseComment = null;
        viewCloseComment.setOnClickListener(null);
        viewCloseComment = null;
        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
    }
}
