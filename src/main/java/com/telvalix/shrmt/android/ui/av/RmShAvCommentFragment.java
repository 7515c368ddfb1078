/*
 * Shows comments in a vertically stacked RecyclerView backed by RmShAvCommentAdapter. The view is
 * inflated from rmsh_fragment_av_video_details_comment.
 */
package com.telvalix.shrmt.android.ui.av;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telvalix.common.android.base.BaseFragment;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.adapter.RmShAvCommentAdapter;

/**
 * 评论
 */
public class RmShAvCommentFragment extends BaseFragment {

    public static RmShAvCommentFragment newInstance() {
        return new RmShAvCommentFragment();
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    RmShAvCommentAdapter mAdapter;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The layout manager must be set before the adapter so the list can measure and lay out
        // rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RmShAvCommentAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_av_video_details_comment;
    }
}
