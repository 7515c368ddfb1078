package com.telvalix.traffic;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.telvalix.traffic.sdk.Tracker;
import com.telvalix.traffic.sdk.extra.TrackHelper;
import com.telvalix.traffic.sdk.extra.TrafficApplication;

/**
 * The app's tracking calls: screen views, events and the user id, through the application's
 * tracker. Without a TrafficApplication running nothing is tracked.
 */
public class TrafficUtils {

    private static Tracker tracker() {
        TrafficApplication application = TrafficApplication.getInstance();
        return application == null ? null : application.getTracker();
    }

    public static void screen(String path) {
        screen(path, null);
    }

    /** A screen view of path (e.g. "首页/本地"), with the url of the page shown there. */
    public static void screen(String path, String url) {
        Tracker tracker = tracker();
        if (tracker != null) {
            TrackHelper.track().screen(path).url(url).with(tracker);
        }
    }

    public static void event(String category, String action) {
        Tracker tracker = tracker();
        if (tracker != null) {
            TrackHelper.track().event(category, action).with(tracker);
        }
    }

    /** Identifies the user by the device's id in the events that follow. */
    @SuppressLint("HardwareIds")
    public static void setUserId() {
        Tracker tracker = tracker();
        if (tracker != null) {
            tracker.setUserId(Settings.Secure.getString(tracker.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        }
    }
}
