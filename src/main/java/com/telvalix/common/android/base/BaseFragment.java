/*
 * Base for fragments. onCreateView inflates getLayoutId without attaching it and binds ButterKnife
 * to that view. onViewCreated then runs initData, initView, initPresenter and initLiveEventBus,
 * and initRequest waits for the first onResume. Progress calls go to the host activity stored in
 * onAttach when that activity implements IBaseView, and arguments are read through BaseBundleData.
 */
package com.telvalix.common.android.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载 getLayoutId() 并绑定 ButterKnife，再依次调用 initData、initView、initPresenter、
 * initLiveEventBus；initRequest 在第一次 onResume（页面第一次显示）时调用
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    protected final String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    /**
     * Per-instance flag: a fragment the system recreates requests again, but a fragment that
     * resumes a second time does not.
     */
    private boolean isFirstResume = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView(view, savedInstanceState);
        initPresenter();
        initLiveEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            initRequest();
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(View view, @Nullable Bundle savedInstanceState);

    protected void initData() {
    }

    protected void initPresenter() {
    }

    protected void initRequest() {
    }

    protected void initLiveEventBus() {
    }

    /**
     * 取出 arguments 里 BASE_BUNDLE_DATA 的数据，没有时为 null
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseBundleData> T getBundleData() {
        Bundle arguments = getArguments();
        // Null when there are no arguments or no entry under the key.
        return arguments == null ? null : (T) arguments.getSerializable(BaseBundleData.BASE_BUNDLE_DATA);
    }

    public String getValue(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void showProgress() {
        // Does nothing when the host is not an IBaseView or is not yet attached, since instanceof
        // is false for null.
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).hideProgress();
        }
    }
}
