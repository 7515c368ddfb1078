/*
 * Container page for index 1 in MainActivity, the page that onNewIntent and changeItem switch to.
 * In initRequest it adds an RmShAvFragment child into the shared layout's frameLayout. Like the
 * home container, it posts a pause-video event on every pause, so video inside it stops when the
 * page is left.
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
import com.telvalix.shrmt.android.ui.av.RmShAvFragment;

public class RmShMainStManageFragment extends BaseFragment implements IAutoRefresh {


    public static RmShMainStManageFragment newInstance() {
        // An empty arguments bundle is set so that a recreated instance has non-null arguments.
        Bundle args = new Bundle();
        RmShMainStManageFragment fragment = new RmShMainStManageFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_main_manage;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initRequest() {
        RmShAvFragment rmShAvFragment = RmShAvFragment.newInstance();
        // commitNowAllowingStateLoss makes the child present immediately and does not throw when
        // state is already saved.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout, rmShAvFragment)
                .commitNowAllowingStateLoss();
        Log.d("融媒上海","视听");
    }

    /**
     * 暂停播放视频
     */
    @Override
    public void onPause() {
        super.onPause();
        // The payload is empty; only the "PAUSE_VIDEO_KEY" key is meaningful. The same key is
        // posted by the home container.
        LiveEventBusUtils.postLiveEventBus("PAUSE_VIDEO_KEY", new LiveEventBusData.Builder().build());
    }

    @Override
    public void autoRefresh() {
        IAutoRefresh.autoRefresh(getView());
    }
}
