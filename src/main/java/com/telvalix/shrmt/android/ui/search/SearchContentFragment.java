/*
 * Results page that lists contents matching a keyword, with pull-to-refresh and paging from
 * BaseRefreshFragment. refresh stores the keyword and starts a refresh. onRefreshLoadMore asks
 * SearchPresenter for the current page, and the presenter reports back through
 * onContentListArrived, which ends loading and appends the items. Tapping an item opens it in a
 * web view and records it in history.
 */
package com.telvalix.shrmt.android.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.base.BaseRefreshFragment;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.entity.Content;
import com.telvalix.common.widget.EmptyRecyclerView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.search.adapter.SearchAdapter;
import com.telvalix.shrmt.android.utils.MyHistoryUtils;

import java.util.List;

public class SearchContentFragment extends BaseRefreshFragment implements ISearchView{

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.rl_tips)
    RelativeLayout mRlTips;

    private SearchPresenter mPresenter;
    private SearchAdapter mAdapter;
    private String mKeyword;

    public static SearchContentFragment newInstance(){
        return new SearchContentFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_search_list;
    }

    /**
     * The keyword must be stored before autoRefresh, because onRefreshLoadMore reads mKeyword when
     * it builds the request.
     */
    public void refresh(String keyword){
        mKeyword=keyword;
        autoRefresh(mRecyclerView,mSmartRefreshLayout);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Item taps reach onItemClick through the base class's listener.
        mAdapter = new SearchAdapter(getContext());
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView(mRlTips);
        setOnRefreshListener(mSmartRefreshLayout);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchPresenter(this, getLifecycle());
        // Starts a first search with whatever keyword is stored when the presenter is created.
        refresh(mKeyword);
    }

    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh) {
        // A refresh empties the list and restarts at page 1. A load-more keeps the items and
        // requests startPage as the base class left it.
        if (isRefresh) {
            mAdapter.clearList();
            mAdapter.notifyDataSetChanged();
            startPage = START_PAGE;
        }
        mPresenter.requestSearch(mKeyword,startPage);
    }

    @Override
    protected void onItemClick(View itemView, int position, Object data) {
        Content content = (Content) data;
        //跳转详情
        WebViewActivityUtils.startWebViewActivity(mActivity, WebBundleData.create(content, "2"));
        // The opened content is recorded in history under the "content" type.
        MyHistoryUtils.addHistory(content,"content");
    }

    @Override
    public void onContentListArrived(List<Content> list) {
        // Items are always appended, never replaced; the list is cleared only by a refresh in
        // onRefreshLoadMore.
        finishLoading(mSmartRefreshLayout, mAdapter);
        mAdapter.addListData(list);
    }
}
