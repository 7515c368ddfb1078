/*
 * Builds explicit Intents for a target Activity class and launches them from either a Fragment or
 * an Activity, with or without a request code for a result. Every launch goes through getIntent,
 * which attaches an optional BaseBundleData payload through BaseActivity.setBundleData only when
 * one is given, so a null payload gives a bare Intent. findActivity separately unwraps
 * ContextWrapper layers to reach the Activity behind a Context.
 */
package com.telvalix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.android.base.BaseBundleData;

/**
 * 打开activity工具类
 */

public class ActivityUtils {


    /**
     * 打开activity
     *
     * @param fragment
     * @param clazz    需要打开的class
     */
    public static void startActivity(Fragment fragment, Class<?> clazz) {
        // The Fragment's host Activity is the Intent's context, but the launch goes through the
        // Fragment itself so a result request is delivered back to that Fragment.
        Intent intent = getIntent(fragment.getActivity(), clazz, null);
        fragment.startActivity(intent);
    }

    /**
     * 打开activity
     *
     * @param fragment
     * @param clazz    需要打开的class
     */
    public static void startActivity(Fragment fragment, Class<?> clazz, BaseBundleData data) {
        Intent intent = getIntent(fragment.getActivity(), clazz, data);
        fragment.startActivity(intent);
    }

    public static void startActivityForResult(Fragment fragment, Class<?> clazz, int requestCode) {
        Intent intent = getIntent(fragment.getActivity(), clazz, null);
        fragment.startActivityForResult(intent, requestCode);
    }


    public static void startActivityForResult(Fragment fragment, Class<?> clazz, BaseBundleData data, int requestCode) {
        Intent intent = getIntent(fragment.getActivity(), clazz, data);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开activity
     *
     * @param activity
     * @param clazz    需要打开的class
     */
    public static void startActivity(Activity activity, Class<?> clazz) {
        // Of these overloads, only this one checks the Activity for null and then skips the launch
        // without any error.
        if (null != activity) {
            Intent intent = getIntent(activity, clazz, null);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开activity
     *
     * @param activity
     * @param clazz    需要打开的class
     */
    public static void startActivity(Activity activity, Class<?> clazz, BaseBundleData data) {
        Intent intent = getIntent(activity, clazz, data);
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        Intent intent = getIntent(activity, clazz, null);
        activity.startActivityForResult(intent, requestCode);
    }


    public static void startActivityForResult(Activity activity, Class<?> clazz, BaseBundleData data, int requestCode) {
        Intent intent = getIntent(activity, clazz, data);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 获取打开Activity的Intent
     */
    private static Intent getIntent(Activity activity, Class<?> clazz, BaseBundleData data) {
        Intent intent = new Intent(activity, clazz);
        // With no payload the Intent carries only the target component, so the opened Activity
        // receives no bundle data.
        if (null != data) {
            BaseActivity.setBundleData(intent, data);
        }
        return intent;
    }

    /**
     * 根据当前context获取到Activity
     */
    public static Activity findActivity(Context context) {
        // Recursion walks down getBaseContext, so a ContextThemeWrapper around an Activity yields
        // that Activity after one step. A chain that ends in a Context that is neither an Activity
        // nor a ContextWrapper returns null.
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper)
            return findActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }
}
