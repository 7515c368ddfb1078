package com.telvalix.shrmt.android.ui.mine;

import android.os.Bundle;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.base.BaseRefreshActivity;

/**
 * Base of the mine screens: holds their presenter, answers the back button, and leaves every
 * IRmShMineView callback to the screen that asks for it.
 */
public abstract class RmShBaseMineActivity extends BaseRefreshActivity implements IRmShMineView {

    protected RmShMinePresenter mPresenter;

    @Override
    protected void initPresenter() {
        mPresenter = new RmShMinePresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh) {
    }

    void onBackClick() {
        finish();
    }
}
