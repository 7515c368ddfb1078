package com.telvalix.traffic.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telvalix.common.android.api.OkHttpHelper;
import com.telvalix.common.android.api.RequestListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends tracking events to the analytics endpoint: each event gets the site id and user id, passes
 * through the tracking callbacks (a callback may change it, or drop it by returning null) and is
 * posted as a form.
 */
public class Tracker {

    private static final String TAG = "Tracker";

    /** Called for each event before it is sent. */
    public interface Callback {
        TrackMe onTrack(TrackMe trackMe);
    }

    private final Context mContext;
    private final TrackerBuilder mConfig;
    private final List<Callback> mCallbacks = new CopyOnWriteArrayList<>();
    private String mUserId;

    Tracker(Context context, TrackerBuilder config) {
        mContext = context;
        mConfig = config;
    }

    public Context getContext() {
        return mContext;
    }

    public SharedPreferences getPreferences() {
        return mContext.getSharedPreferences("traffic_" + mConfig.getSiteId(), Context.MODE_PRIVATE);
    }

    public void addTrackingCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void track(TrackMe trackMe) {
        trackMe.set("siteId", String.valueOf(mConfig.getSiteId()));
        if (mUserId != null) {
            trackMe.set("userId", mUserId);
        }
        trackMe.set("time", String.valueOf(System.currentTimeMillis()));
        for (Callback callback : mCallbacks) {
            trackMe = callback.onTrack(trackMe);
            if (trackMe == null) {
                return;
            }
        }
        Map<String, Object> params = new HashMap<>(trackMe.toMap());
        OkHttpHelper.instance().post(mConfig.getApiUrl(), params, new RequestListener<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                Log.w(TAG, "track failed: " + e);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.w(TAG, "track refused: " + errorCode);
            }
        });
    }
}
