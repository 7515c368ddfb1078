/*
 * Lists the user's messages in a refreshable RecyclerView and opens a matching screen when one is
 * tapped. Every onResume, and every refresh or load-more, asks the presenter for page startPage.
 * onMyMessageArrived turns the records into cells: it replaces the list for the first page and
 * appends to it for later pages. An empty first page shows a single EmptyCell. onItemClick uses
 * each record's link type to choose an article page, a column, an external link, a video, a
 * picture set, a check-in detail or a generic web page.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.api.protocol.MyMessageList2Vo;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.widget.cell.BaseCell;
import com.telvalix.common.widget.cell.BaseCellAdapter;
import com.telvalix.common.widget.cell.interfaces.ICellClickListener;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.RmShAvVideoDetailsActivity;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.RmShHomeSpecialActivity;
import com.telvalix.shrmt.android.ui.home.RmShPictureDetailsActivity;
import com.telvalix.shrmt.android.ui.mine.cell.EmptyCell;
import com.telvalix.shrmt.android.ui.mine.cell.SystemMsgCell;

import java.util.LinkedList;
import java.util.List;

/**
 * 我的消息
 */
public class RmShMineMessageActivity extends RmShBaseMineActivity implements IRmShMineView, ICellClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.smartRefreshLayout)
    protected SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the cells. The whole list is replaced for the first page and appended to for later
     * pages.
     */
    private BaseCellAdapter<BaseCell> mAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvTitle.setText("消息中心");
        initAdapter();
        // Registers the layout with the base class's refresh handling. onRefreshLoadMore is this
        // class's hook into it.
        setOnRefreshListener(mSmartRefreshLayout);
    }

    private void initAdapter() {
        //动态内容适配
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseCellAdapter<BaseCell>();
        mRecyclerView.setAdapter(mAdapter);
        // Taps on cells arrive in onItemClick.
        mAdapter.setOnCellClickListener(this);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only the first start, so the list reloads after
        // the user comes back from a detail screen.
        mPresenter.requestMyMessageList(startPage);
    }

    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh) {
        // Requests whatever page startPage holds, and startPage is maintained outside this class.
        mPresenter.requestMyMessageList(startPage);
    }

    @Override
    public void onMyMessageArrived(List<MyMessageList2Vo.RecordsBean> data) {
        // Stops the refresh or load-more indicator before the list changes.
        finishLoading(mSmartRefreshLayout, null);
        List<BaseCell> items = new LinkedList<>();
        // An empty first page shows one EmptyCell in place of all rows. An empty later page
        // returns without change, so the existing rows stay and no empty marker is added.
        if (data.size() <= 0) {
            items.add(new EmptyCell());
            // 第一页时替换全部数据
            if (START_PAGE == startPage) {
                mAdapter.replaceItems(items, true);
            }
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            MyMessageList2Vo.RecordsBean record = data.get(i);
            items.add(new SystemMsgCell(record));
        }


        // 第一页时替换全部数据,否则追加
        if (START_PAGE == startPage) {
            mAdapter.replaceItems(items, true);
        } else {
            mAdapter.addItems(items, true);
        }
    }

    @Override
    public void onItemClick(View cellView, int position, BaseCell... cells) {
        // Only the first cell passed in is used, and only taps on a SystemMsgCell do anything.
        BaseCell cell = cells[0];
        if (cell instanceof SystemMsgCell) {
            MyMessageList2Vo.RecordsBean record = ((SystemMsgCell) cell).myMessage;

            // linkType is compared as a string. Any value other than "1" to "7", null included,
            // falls through to the generic web page at the end.
            if ("1".equals(record.getLinkType())) {// 文章 详情
                WebBundleData bundleData = new WebBundleData();
                bundleData.setUrl(record.getUrl());
                // An article page gets type "2", and the content id goes into both the content id
                // and the id.
                bundleData.setType("2");
                bundleData.setContentId(record.getContentId());
                bundleData.setId(record.getContentId());
                bundleData.setTitle(record.getTitle());
                WebViewActivityUtils.startWebViewActivity(ActivityUtils.getTopActivity(), bundleData);
            } else if ("2".equals(record.getLinkType())) {// 专栏
                // Passes the sub-channel id, the content and the title image to the column screen.
                RmShHomeSpecialActivity.startRmShHomeSpecialActivity(ActivityUtils.getTopActivity(),
                        record.getSubChannelId(), record.getContent(), record.getTitleImage());
            } else if ("3".equals(record.getLinkType())) {// 跳转外部链接
                WebViewActivityUtils.startWebViewActivity(ActivityUtils.getTopActivity(), record.getUrl(),true);
            } else if ("4".equals(record.getLinkType())) {// AV视频
                RmShAvVideoDetailsActivity.startRmShAvVideoDetailsActivity(ActivityUtils.getTopActivity(), record.getContentId());
            } else if ("5".equals(record.getLinkType())) {// 图集
                RmShPictureDetailsActivity.startRmShPictureDetailsActivity(ActivityUtils.getTopActivity(), record.getContentId());
            } else if ("6".equals(record.getLinkType())) {// h5外链
                WebBundleData bundleData = new WebBundleData();
                bundleData.setUrl(record.getUrl());
                bundleData.setDisplayShare(true);
                bundleData.setDisplayBottomBar(false);
                bundleData.setTitle(record.getTitle());
                WebViewActivityUtils.startWebViewActivity(RmShMineMessageActivity.this, bundleData);
            } else if ("7".equals(record.getLinkType())) {// 打卡
                // The whole record is handed to the check-in detail screen.
                RmShPunchMsgDetailsActivity.startRmShPunchMsgDetailsActivity(RmShMineMessageActivity.this, record);
            } else {// 其他链接: 通用h5
                WebBundleData bundleData = new WebBundleData();
                bundleData.setUrl(record.getUrl());
                bundleData.setDisplayShare(true);
                bundleData.setDisplayBottomBar(false);
                bundleData.setTitle(record.getTitle());
                WebViewActivityUtils.startWebViewActivity(RmShMineMessageActivity.this, bundleData);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_mine_message;
    }


}
