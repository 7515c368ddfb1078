/*
 * Container page for the home tab. Unlike the other containers, it adds its RmShHomeFragment child
 * in initView. When paused, it posts a pause-video event so that playing video stops when the user
 * leaves the page.
 */
package com.telvalix.shrmt.android.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvalix.common.android.base.BaseFragment;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.RmShHomeFragment;

public class RmShMainHomeManageFragment extends BaseFragment implements IAutoRefresh {


    public static RmShMainHomeManageFragment newInstance() {
        Bundle args = new Bundle();
        RmShMainHomeManageFragment fragment = new RmShMainHomeManageFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // A child restored with a recreated page is kept; no second one is added over it.
        if (getChildFragmentManager().findFragmentById(R.id.frameLayout) != null) return;
        RmShHomeFragment rmShHomeFragment = RmShHomeFragment.newInstance();
        // The child is added synchronously into the shared layout's frameLayout while the view is
        // being set up. The child therefore exists as soon as this page's view does.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout, rmShHomeFragment)
                .commitNowAllowingStateLoss();
                Log.d("融媒上海","首页");
    }

    /**
     * 暂停播放视频
     */
    @Override
    public void onPause() {
        super.onPause();
        // The event carries an empty payload: only the "PAUSE_VIDEO_KEY" key matters to whoever
        // observes it. It is posted after super.onPause, on every pause of this container.
        LiveEventBusUtils.postLiveEventBus("PAUSE_VIDEO_KEY", new LiveEventBusData.Builder().build());
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_main_manage;
    }

    @Override
    public void autoRefresh() {
        IAutoRefresh.autoRefresh(getView());
    }
}
