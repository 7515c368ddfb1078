/*
 * Container page for the service tab, index 3 in MainActivity. In initRequest it adds an
 * RmShServiceFragment child into the frameLayout of the shared main-manage layout.
 */
package com.telvalix.shrmt.android.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvalix.common.android.base.BaseFragment;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.service.RmShServiceFragment;

public class RmShMainServiceManageFragment extends BaseFragment implements IAutoRefresh {


    public static RmShMainServiceManageFragment newInstance() {
        // An empty bundle is attached so that getArguments is non-null whenever the fragment is
        // created this way.
        Bundle args = new Bundle();
        RmShMainServiceManageFragment fragment = new RmShMainServiceManageFragment();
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
        Log.d("融媒上海","服务");

        RmShServiceFragment rmShServiceFragment = RmShServiceFragment.newInstance();
        // The add is committed synchronously with loss of state allowed, so it completes even
        // after the host has saved its state.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout, rmShServiceFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void autoRefresh() {
        IAutoRefresh.autoRefresh(getView());
    }
}
