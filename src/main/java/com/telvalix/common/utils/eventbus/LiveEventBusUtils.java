/*
 * Wraps LiveEventBus so that every event travels as a LiveEventBusData on a string key, with
 * shortcuts for one activity channel and one fragment channel. A post goes through the key's
 * untyped channel, while observers subscribe to the same key with the LiveEventBusData type, so a
 * post reaches them.
 */
package com.telvalix.common.utils.eventbus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 对LiveEventBus的进一步封装
 * 实现统一注册、统一发送
 * 不过不是强制的
 */
public class LiveEventBusUtils {

    public static void registerActivityLiveEventBus(LifecycleOwner owner, Observer<LiveEventBusData> observer) {
        registerLiveEventBus(LiveEventBusStrKey.ACTIVITY_KEY, owner, observer);
    }

    public static void registerFragmentLiveEventBus(LifecycleOwner owner, Observer<LiveEventBusData> observer) {
        registerLiveEventBus(LiveEventBusStrKey.FRAGMENT_KEY, owner, observer);
    }

    public static void postActivityLiveEventBus(LiveEventBusData action) {
        postLiveEventBus(LiveEventBusStrKey.ACTIVITY_KEY, action);
    }

    public static void postFragmentLiveEventBus(LiveEventBusData action) {
        postLiveEventBus(LiveEventBusStrKey.FRAGMENT_KEY, action);
    }

    public static void postLiveEventBus(String key, LiveEventBusData action) {
        LiveEventBus.get(key).post(action);
    }

    public static void registerLiveEventBus(String key, LifecycleOwner owner, Observer<LiveEventBusData> observer) {
        // This registration is tied to the owner's lifecycle, so the library drops the observer
        // when the owner is destroyed.
        LiveEventBus.get(key, LiveEventBusData.class).observe(owner, observer);
    }

    public static void registerLiveEventBus(String key, Observer<LiveEventBusData> observer) {
        // observeForever has no owner, so the caller must later pass the same key and observer to
        // unregisterLiveEventBus.
        LiveEventBus.get(key, LiveEventBusData.class).observeForever(observer);
    }

    public static void unregisterLiveEventBus(String key, Observer observer) {
        LiveEventBus.get(key, LiveEventBusData.class).removeObserver(observer);
    }
}
