/*
 * Once registered on the Application, writes one info log line for each Activity lifecycle event,
 * naming the activity by its runtime simple class name followed by the event. Saving instance
 * state is the only callback that logs nothing.
 */
package com.telvalix.common.android.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telvalix.common.utils.LogUtils;

/**
 * 记录每个 Activity 的生命周期
 */
public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = AppActivityLifecycleCallbacks.class.getSimpleName();

    /**
     * The callbacks keep no state of their own, so any instance behaves the same.
     */
    public static AppActivityLifecycleCallbacks newInstance() {
        return new AppActivityLifecycleCallbacks();
    }

    /**
     * getClass() gives the concrete subclass, so a line reads like "MainActivity onResumed".
     */
    private void log(Activity activity, String event) {
        LogUtils.i(TAG, activity.getClass().getSimpleName() + " " + event);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "onCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "onStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "onResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "onPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "onStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "onDestroyed");
    }
}
