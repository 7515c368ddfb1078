/*
 * Container page for the mine tab, index 4 in MainActivity, the page onNewIntent targets. In
 * initRequest it adds an RmShMineFragment child into the frameLayout of the shared main-manage
 * layout.
 */
package com.telvalix.shrmt.android.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvalix.common.android.base.BaseFragment;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.mine.RmShMineFragment;

public class RmShMainMineManageFragment extends BaseFragment implements IAutoRefresh {


    public static RmShMainMineManageFragment newInstance() {
        // The empty bundle is set so that the framework can recreate the fragment with non-null
        // arguments.
        Bundle args = new Bundle();
        RmShMainMineManageFragment fragment = new RmShMainMineManageFragment();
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
        Log.d("融媒上海","我的");
        RmShMineFragment rmShMineFragment = RmShMineFragment.newInstance();
        // commitNowAllowingStateLoss adds the child synchronously and tolerates an already-saved
        // state, so the child is attached by the time initRequest returns.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout, rmShMineFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void autoRefresh() {
        IAutoRefresh.autoRefresh(getView());
    }
}
