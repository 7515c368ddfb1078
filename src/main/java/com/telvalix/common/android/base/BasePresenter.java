/*
 * Keeps the page's view interface for a presenter, together with a Lifecycle that stays null under
 * the one-argument constructor. getActivity resolves the Activity behind that view.
 */
package com.telvalix.common.android.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

/**
 * Presenter 基类：持有页面的 I...View
 */
public class BasePresenter<V extends IBaseView> {

    protected final String TAG = getClass().getSimpleName();

    private final V mView;
    protected Lifecycle mLifecycle;

    public BasePresenter(V view) {
        mView = view;
    }

    public BasePresenter(V view, Lifecycle lifecycle) {
        this(view);
        mLifecycle = lifecycle;
    }

    public V getView() {
        return mView;
    }

    /**
     * 页面所在的 Activity：页面本身是 Activity 时即为它，是 Fragment 时为其宿主
     */
    public Activity getActivity() {
        if (mView instanceof Activity) {
            return (Activity) mView;
        }
        if (mView instanceof Fragment) {
            return ((Fragment) mView).getActivity();
        }
        // Null for a view that is neither an Activity nor a Fragment; a Fragment without a host
        // activity also yields null above.
        return null;
    }
}
