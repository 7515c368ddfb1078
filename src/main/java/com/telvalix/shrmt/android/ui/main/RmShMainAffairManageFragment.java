/*
 * Container page for the affair tab. It inflates the shared main-manage layout and, in
 * initRequest, places an RmShAffairFragment into that layout's frameLayout as a child fragment.
 * The pager in MainActivity creates it through newInstance.
 */
package com.telvalix.shrmt.android.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvalix.common.android.base.BaseFragment;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.affair.RmShAffairFragment;

public class RmShMainAffairManageFragment extends BaseFragment implements IAutoRefresh {


    public static RmShMainAffairManageFragment newInstance() {
        // The arguments bundle stays empty. It is attached only so that getArguments is non-null
        // after the fragment is recreated.
        Bundle args = new Bundle();
        RmShMainAffairManageFragment fragment = new RmShMainAffairManageFragment();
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
        super.initRequest();
        Log.d("融媒上海","政务");
        RmShAffairFragment rmShAffairFragment = RmShAffairFragment.newInstance();
        // commitNowAllowingStateLoss runs the add synchronously and does not throw if the state
        // has already been saved. The child is therefore in place when the call returns.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout, rmShAffairFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void autoRefresh() {
        IAutoRefresh.autoRefresh(getView());
    }
}
