/*
 * Activity base for paged lists. The refresh listener resets startPage to START_PAGE and the
 * load-more listener increments it, and both then call onRefreshLoadMore, which requests page
 * startPage. setOnRefreshListener must be called with the layout for either listener to fire.
 * finishLoading is called when the answer arrives, before the new rows are added. It clears the
 * adapter only for the first page and ends both indicators.
 */
package com.telvalix.common.android.base;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 带下拉刷新、上拉加载的 Activity 基类：下拉时 startPage 回到 START_PAGE，上拉时 startPage 加一，
 * 都交给 onRefreshLoadMore 去请求；数据到达后调用 finishLoading
 */
public abstract class BaseRefreshActivity extends BaseActivity {

    public static final int START_PAGE = 1;

    protected int startPage = START_PAGE;

    /**
     * 交给适配器的条目点击监听，转到 onItemClick
     */
    @SuppressWarnings("rawtypes")
    protected BaseRecyclerAdapter.OnItemClickListener mOnItemClickListener = this::onItemClick;

    private final OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            startPage = START_PAGE;
            onRefreshLoadMore(refreshLayout, true);
        }
    };

    private final OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Example: after two load-mores from page 1, startPage is 3; a pull-down sets it back
            // to 1.
            startPage++;
            onRefreshLoadMore(refreshLayout, false);
        }
    };

    /**
     * 下拉刷新（isRefresh 为 true）或上拉加载（false），startPage 已是要请求的页
     */
    protected abstract void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh);

    protected void onItemClick(View view, int position, Object data) {
    }

    protected void setOnRefreshListener(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        smartRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
    }

    /**
     * 结束刷新和加载；请求的是第一页时先清空适配器，新数据再追加进去
     */
    @SuppressWarnings("rawtypes")
    protected void finishLoading(SmartRefreshLayout smartRefreshLayout, BaseRecyclerAdapter adapter) {
        if (startPage == START_PAGE && adapter != null) {
            adapter.clearList();
        }
        if (smartRefreshLayout != null) {
            // Both are ended because this call does not know which gesture started the request.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }
}
