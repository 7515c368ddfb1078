package com.telvalix.traffic.sdk.extra;

import android.app.Application;

import com.telvalix.traffic.sdk.Tracker;
import com.telvalix.traffic.sdk.TrackerBuilder;

/**
 * An Application that holds the app's one tracker, made on first use from onCreateTrackerConfig().
 */
public abstract class TrafficApplication extends Application {

    private static TrafficApplication sInstance;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /** The running application, or null before its onCreate. */
    public static TrafficApplication getInstance() {
        return sInstance;
    }

    public synchronized Tracker getTracker() {
        if (mTracker == null) {
            mTracker = onCreateTrackerConfig().build(this);
        }
        return mTracker;
    }

    public abstract TrackerBuilder onCreateTrackerConfig();
}
