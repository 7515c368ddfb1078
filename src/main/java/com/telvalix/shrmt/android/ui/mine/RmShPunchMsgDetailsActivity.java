/*
 * Shows a single message record on a list screen with refresh and load-more turned off. A caller
 * starts it through the static starter, which wraps the record in BundleData. initData reads that
 * bundle back, and initAdapter puts the record into one SystemMsgDetailsCell shown by the
 * RecyclerView.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.common.android.api.protocol.MyMessageList2Vo;
import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.widget.cell.BaseCellAdapter;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.mine.cell.SystemMsgDetailsCell;

public class RmShPunchMsgDetailsActivity extends RmShBaseMineActivity implements IRmShMineView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.smartRefreshLayout)
    protected SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    /**
     * Holds the record passed in by the starter; initAdapter reads it, so it must be set before
     * initView runs.
     */
    private BundleData bundleData;

    @Override
    protected void initData() {
        // The cast only works when the screen was started with this class's BundleData, as the
        // starter does.
        bundleData = getBundleData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvTitle.setText("消息详情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both gestures are turned off because the list holds exactly one cell and has nothing
        // more to load.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        initAdapter();
    }

    private void initAdapter() {
        BaseCellAdapter mAdapter = new BaseCellAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // A null recordsBean is passed through to the cell unchanged.
        mAdapter.addItem(new SystemMsgDetailsCell(bundleData.getRecordsBean()), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_mine_message;
    }

    /**
     * Carries the message record from the caller to the activity through ActivityUtils.
     */
    public static class BundleData extends BaseBundleData {
        public MyMessageList2Vo.RecordsBean recordsBean;

        public BundleData(MyMessageList2Vo.RecordsBean recordsBean) {
            this.recordsBean = recordsBean;
        }

        public MyMessageList2Vo.RecordsBean getRecordsBean() {
            return recordsBean;
        }

        public void setRecordsBean(MyMessageList2Vo.RecordsBean recordsBean) {
            this.recordsBean = recordsBean;
        }
    }

    /**
     * Entry point for callers; it wraps the record so that initData can read it back.
     */
    public static void startRmShPunchMsgDetailsActivity(Activity activity, MyMessageList2Vo.RecordsBean recordsBean) {
        ActivityUtils.startActivity(activity, RmShPunchMsgDetailsActivity.class, new BundleData(recordsBean));
    }
}
