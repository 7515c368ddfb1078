package com.telvalix.traffic.sdk;

import android.content.Context;

/**
 * The tracker's configuration: the analytics endpoint and the site id; build() makes the tracker.
 */
public class TrackerBuilder {

    /** The platform's analytics endpoint. */
    public static final String DEFAULT_API_URL = "https://gateway.mediaplatform.example/media-traffic/api/track";

    private final String mApiUrl;
    private final int mSiteId;

    public TrackerBuilder(String apiUrl, int siteId) {
        mApiUrl = apiUrl;
        mSiteId = siteId;
    }

    public static TrackerBuilder createDefault(int siteId) {
        return new TrackerBuilder(DEFAULT_API_URL, siteId);
    }

    public String getApiUrl() {
        return mApiUrl;
    }

    public int getSiteId() {
        return mSiteId;
    }

    public Tracker build(Context context) {
        return new Tracker(context.getApplicationContext(), this);
    }
}
