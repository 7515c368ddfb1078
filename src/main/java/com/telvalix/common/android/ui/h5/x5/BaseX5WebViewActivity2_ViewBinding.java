/*
 * Connects the activity's fields and click methods to views in the inflated layout, and implements
 * ButterKnife's Unbinder. The constructor finds each required view by id and casts it into the
 * matching activity field. For clickable views, it also keeps the view in its own field and sets a
 * debouncing listener that calls the matching activity method. unbind may be called only once: it
 * clears the target, sets every bound field to null and removes the listeners it set, and throws
 * if bindings were already cleared.
 */
package com.telvalix.common.android.ui.h5.x5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.telvalix.common.R;

public class BaseX5WebViewActivity2_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; a null target is how unbind detects a
     * second call.
     */
    private BaseX5WebViewActivity2 target;
    /**
     * Each of these fields keeps one clickable view so that unbind can remove the listener set on
     * it.
     */
    private View view7f0b010a;
    private View view7f0b0108;
    private View view7f0b0109;
    private View view7f0b010e;
    private View view7f0b010b;
    private View view7f0b0073;
    private View view7f0b0074;
    private View view7f0b01f1;
    private View view7f0b00b1;

    public BaseX5WebViewActivity2_ViewBinding(BaseX5WebViewActivity2 activity) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    public BaseX5WebViewActivity2_ViewBinding(final BaseX5WebViewActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the given description when the id is missing or the
        // view has another type, so every view bound here must be in the layout.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",  TextView.class);
        // Pattern repeated for each clickable view: find it, cast it into the activity field, keep
        // it here, then set a listener that calls the activity method.
        View tmpIvClickTitle = Utils.findRequiredView(source, R.id.iv_click_title, "field 'mIvClickTitle' and method 'onClickTitel'");
        target.mIvClickTitle = Utils.castView(tmpIvClickTitle, R.id.iv_click_title, "field 'mIvClickTitle'" , ImageView.class);
        this.view7f0b010a = tmpIvClickTitle;
        // The debouncing listener swallows rapid repeat clicks, so a fast double tap runs the
        // method once.
        tmpIvClickTitle.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickTitel();
            }
        });

        View tmpIvClickBack = Utils.findRequiredView(source, R.id.iv_click_back, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(tmpIvClickBack, R.id.iv_click_back, "field 'mIvBack'" , QMUIAlphaImageButton.class);
        this.view7f0b0108 = tmpIvClickBack;
        tmpIvClickBack.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickBack();
            }
        });
        // Bound as a plain View, so no cast is needed.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        View tmpIvClickRight = Utils.findRequiredView(source, R.id.iv_click_right, "field 'mIvClickRight' and method 'onClickRight'");
        target.mIvClickRight = Utils.castView(tmpIvClickRight, R.id.iv_click_right, "field 'mIvClickRight'" , ImageView.class);
        this.view7f0b0109 = tmpIvClickRight;
        tmpIvClickRight.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickRight();
            }
        });

        View tmpIvIconComment = Utils.findRequiredView(source, R.id.iv_icon_comment, "field 'mIvIconComment' and method 'onClickComment'");
        target.mIvIconComment = Utils.castView(tmpIvIconComment, R.id.iv_icon_comment, "field 'mIvIconComment'" , ImageView.class);
        this.view7f0b010e = tmpIvIconComment;
        tmpIvIconComment.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                // This handler, like onClickCommentEt below, passes the clicked view on to the
                // activity.
                target.onClickComment(view);
            }
        });

        View tmpIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickClose'");
        target.mIvClose = Utils.castView(tmpIvClose, R.id.iv_close, "field 'mIvClose'" , ImageView.class);
        this.view7f0b010b = tmpIvClose;
        tmpIvClose.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickClose();
            }
        });

        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'",  TextView.class);
        View tmpBtnClickSc = Utils.findRequiredView(source, R.id.btn_click_sc, "field 'mBtnClickSc' and method 'onClickCollection'");
        target.mBtnClickSc = Utils.castView(tmpBtnClickSc, R.id.btn_click_sc, "field 'mBtnClickSc'" , ImageButton.class);
        this.view7f0b0073 = tmpBtnClickSc;
        tmpBtnClickSc.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickCollection();
            }
        });

        View tmpBtnClickShare = Utils.findRequiredView(source, R.id.btn_click_share, "field 'mIvShare' and method 'onClickShare'");
        target.mIvShare = Utils.castView(tmpBtnClickShare, R.id.btn_click_share, "field 'mIvShare'" , QMUIAlphaImageButton.class);
        this.view7f0b0074 = tmpBtnClickShare;
        tmpBtnClickShare.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickShare();
            }
        });



        // These views are bound without click handlers, so unbind only sets their fields to null.
        target.mFlAddWebView = Utils.findRequiredViewAsType(source, R.id.fl_add_web_view, "field 'mFlAddWebView'",  FrameLayout.class);
        target.mFlRight = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'",  LinearLayout.class);
        View tmpTvClickSubmit = Utils.findRequiredView(source, R.id.tv_click_submit, "field 'mTvClickSumit' and method 'onClickSubmit'");
        target.mTvClickSumit = Utils.castView(tmpTvClickSubmit, R.id.tv_click_submit, "field 'mTvClickSumit'" , TextView.class);
        this.view7f0b01f1 = tmpTvClickSubmit;
        tmpTvClickSubmit.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickSubmit();
            }
        });

        View tmpEtClickInputComment = Utils.findRequiredView(source, R.id.et_click_input_comment, "field 'mEtClickInputComment' and method 'onClickCommentEt'");
        target.mEtClickInputComment = Utils.castView(tmpEtClickInputComment, R.id.et_click_input_comment, "field 'mEtClickInputComment'" , TextView.class);
        this.view7f0b00b1 = tmpEtClickInputComment;
        tmpEtClickInputComment.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickCommentEt(view);
            }
        });

        target.mllytBottomMenu = Utils.findRequiredViewAsType(source, R.id.llyt_bottom_menu, "field 'mllytBottomMenu'",  LinearLayout.class);
        target.mllytContent = Utils.findRequiredViewAsType(source, R.id.llyt_content, "field 'mllytContent'",  LinearLayout.class);
        // mflShare has package access, which works because this class is in the same package as
        // the activity.
        target.mflShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'mflShare'",  FrameLayout.class);
    }

    /**
     * Releases the bindings so the activity's fields and the views' listeners no longer refer to
     * each other after teardown.
     */
    public void unbind() {
        BaseX5WebViewActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is cleared first, so any later call finds it null and throws.
            this.target = null;

            target.mTvTitle = null;
            target.mIvClickTitle = null;
            target.mIvBack = null;
            target.mViewLine = null;
            target.mIvClickRight = null;
            target.mIvIconComment = null;
            target.mIvClose = null;
            target.mTvCommentCount = null;
            target.mBtnClickSc = null;
            target.mIvShare = null;
            target.mFlAddWebView = null;
            target.mFlRight = null;
            target.mTvClickSumit = null;
            target.mEtClickInputComment = null;
            target.mllytBottomMenu = null;
            target.mllytContent = null;
            target.mflShare = null;

            // Each listener is removed before its view field is cleared, so the views no longer
            // call into the activity.
            this.view7f0b010a.setOnClickListener(null);
            this.view7f0b010a = null;
            this.view7f0b0108.setOnClickListener(null);
            this.view7f0b0108 = null;
            this.view7f0b0109.setOnClickListener(null);
            this.view7f0b0109 = null;
            this.view7f0b010e.setOnClickListener(null);
            this.view7f0b010e = null;
            this.view7f0b010b.setOnClickListener(null);
            this.view7f0b010b = null;
            this.view7f0b0073.setOnClickListener(null);
            this.view7f0b0073 = null;
            this.view7f0b0074.setOnClickListener(null);
            this.view7f0b0074 = null;
            this.view7f0b01f1.setOnClickListener(null);
            this.view7f0b01f1 = null;
            this.view7f0b00b1.setOnClickListener(null);
            this.view7f0b00b1 = null;

        }
    }
}
