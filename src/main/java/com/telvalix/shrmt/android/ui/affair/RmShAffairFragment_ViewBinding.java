/*
 * Butter Knife binding for RmShAffairFragment. The constructor looks up each required view in the
 * inflated root by id, casts it and stores it in the fragment's field. It also gives the title
 * image a debounced click listener that calls onClickTitleImage. unbind clears those fields and
 * the listener, and works only once: a second call throws.
 */
package com.telvalix.shrmt.android.ui.affair;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.common.widget.XNestedScrollView;
import com.telvalix.shrmt.R;

public class RmShAffairFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; it also serves as the check for a second unbind.
     */
    private RmShAffairFragment target;

    /**
     * Keeps the clickable view so unbind can detach its listener after the fragment's field is
     * cleared.
     */
    private View view7f09030f;

    @UiThread
    public RmShAffairFragment_ViewBinding(RmShAffairFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source; the text names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.view_click_title_image, "field 'mViewTitleImage' and method 'onClickTitleImage'");
        target.mViewTitleImage = Utils.castView(view, R.id.view_click_title_image, "field 'mViewTitleImage'", ImageView.class);
        view7f09030f = view;
        // The debouncing listener drops repeat clicks that come in quick succession, so one tap
        // opens one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitleImage();
            }
        });
        target.mllytTitleBar = Utils.findRequiredViewAsType(source, R.id.llyt_title_bar, "field 'mllytTitleBar'", LinearLayout.class);
        target.mivParallax = Utils.findRequiredViewAsType(source, R.id.iv_parallax, "field 'mivParallax'", ImageView.class);
        target.mXNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mXNestedScrollView'", XNestedScrollView.class);
        target.mRvPopular = Utils.findRequiredViewAsType(source, R.id.rv_popular, "field 'mRvPopular'", RecyclerView.class);
        target.mRvWebShortcut = Utils.findRequiredViewAsType(source, R.id.rv_web_shortcut, "field 'mRvWebShortcut'", RecyclerView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RmShAffairFragment target = this.target;
        // Clearing target first turns any later call into this exception instead of a second,
        // partial unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitleImage = null;
        target.mllytTitleBar = null;
        target.mivParallax = null;
        target.mXNestedScrollView = null;
        target.mRvPopular = null;
        target.mRvWebShortcut = null;
        target.mRvContent = null;
        target.mSmartRefreshLayout = null;

        // Removing the listener means the view no longer reaches the fragment through the
        // anonymous class.
        view7f09030f.setOnClickListener(null);
        view7f09030f = null;
    }
}
