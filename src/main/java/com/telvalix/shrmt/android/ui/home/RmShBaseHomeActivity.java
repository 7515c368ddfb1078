package com.telvalix.shrmt.android.ui.home;

import com.telvalix.common.android.base.BaseRefreshActivity;

/**
 * Base of the screens opened from the home page: the home presenter and the back button that
 * RmShBaseHomeActivity_ViewBinding binds to onBackClick.
 */
public abstract class RmShBaseHomeActivity extends BaseRefreshActivity implements IRmShHomeView {

    protected RmShHomePresenter mPresenter;

    @Override
    protected void initPresenter() {
        mPresenter = new RmShHomePresenter(this);
    }

    public void onBackClick() {
        finish();
    }
}
