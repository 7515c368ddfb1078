package com.telvalix.traffic.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One tracking event: its parameters (type, name, url, category, action, siteId, userId...), sent
 * as the form fields of one request to the analytics endpoint.
 */
public class TrackMe {

    private final Map<String, String> mParams = new LinkedHashMap<>();

    public TrackMe set(String key, String value) {
        if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return this;
    }

    public String get(String key) {
        return mParams.get(key);
    }

    public Map<String, String> toMap() {
        return new LinkedHashMap<>(mParams);
    }

    @Override
    public String toString() {
        return mParams.toString();
    }
}
