/*
 * Wires the activity's views and click handlers for ButterKnife. The constructor looks up each
 * required view in the given root, casts it, and stores it in the activity's package-visible
 * fields. Clicks on like, collect, back, share and comment go through DebouncingOnClickListener
 * wrappers that call the matching activity methods. The five clicked views are also kept here so
 * that unbind can detach their listeners and clear all eleven bound fields, breaking the
 * references back to the activity.
 */
package com.telvalix.shrmt.android.ui.av;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.widget.AvDetailsVideo;

public class RmShAvVideoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private RmShAvVideoDetailsActivity target;

    private View btnClickLikeView;
    private View btnClickScView;
    private View btnClickBackView;
    private View bntClickShareView;
    private View viewClickCommentView;

    public RmShAvVideoDetailsActivity_ViewBinding(RmShAvVideoDetailsActivity target) {
        // With no explicit root, views are looked up from the activity window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RmShAvVideoDetailsActivity_ViewBinding(final RmShAvVideoDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mAvDetailsVideo = Utils.findRequiredViewAsType(source, R.id.avDetailsVideo, "field 'mAvDetailsVideo'", AvDetailsVideo.class);
        target.mTvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'mTvDateTime'", TextView.class);
        target.mTvPlayCnt = Utils.findRequiredViewAsType(source, R.id.tv_play_cnt, "field 'mTvPlayCnt'", TextView.class);
        target.mTvCommentCnt = Utils.findRequiredViewAsType(source, R.id.tv_comment_cnt, "field 'mTvCommentCnt'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mllytComment = Utils.findRequiredViewAsType(source, R.id.llyt_comment, "field 'mllytComment'", LinearLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        // Like and collect are bound both as fields and as click targets, so each is found once
        // and then cast. Back, share and comment are bound for clicks only.
        view = Utils.findRequiredView(source, R.id.btn_click_like, "field 'mBtnClickLike' and method 'clickLike'");
        target.mBtnClickLike = Utils.castView(view, R.id.btn_click_like, "field 'mBtnClickLike'", ImageButton.class);
        btnClickLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLike();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_click_sc, "field 'mBtnClickSc' and method 'clickSc'");
        target.mBtnClickSc = Utils.castView(view, R.id.btn_click_sc, "field 'mBtnClickSc'", ImageButton.class);
        btnClickScView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSc();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_click_back, "method 'clickBack'");
        btnClickBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.bnt_click_share, "method 'clickShare'");
        bntClickShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_click_comment, "method 'clickComment'");
        viewClickCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComment();
            }
        });
    }

    @Override
    public void unbind() {
        RmShAvVideoDetailsActivity target = this.target;
        // Calling unbind a second time fails fast instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mAvDetailsVideo = null;
        target.mTvDateTime = null;
        target.mTvPlayCnt = null;
        target.mTvCommentCnt = null;
        target.mTvContent = null;
        target.mllytComment = null;
        target.mSmartRefreshLayout = null;
        target.mBtnClickLike = null;
        target.mBtnClickSc = null;
        target.mRecyclerView = null;

        // Each stored view has its listener removed before the reference is dropped, so no click
        // can reach the activity once binding is cleared.
        btnClickLikeView.setOnClickListener(null);
        btnClickLikeView = null;
        btnClickScView.setOnClickListener(null);
        btnClickScView = null;
        btnClickBackView.setOnClickListener(null);
        btnClickBackView = null;
        bntClickShareView.setOnClickListener(null);
        bntClickShareView = null;
        viewClickCommentView.setOnClickListener(null);
        viewClickCommentView = null;
    }
}
