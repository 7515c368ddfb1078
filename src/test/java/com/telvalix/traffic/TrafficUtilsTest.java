/*
 * Checks that TrafficUtils screen and event calls pass through the application tracker's callbacks
 * and reach the gateway's trafficEvents list. It also checks the fields each entry carries,
 * including the ANDROID_ID as user id and the site id.
 */
package com.telvalix.traffic;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.telvalix.common.android.api.TestGateway;
import com.telvalix.shrmt.android.RmtApplication;
import com.telvalix.traffic.sdk.TrackMe;
import com.telvalix.traffic.sdk.extra.TrafficApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrafficUtilsTest {

    @Test
    public void eventsReachTheCallbacksAndTheGateway() {
        TestGateway.start();
        RmtApplication app = (RmtApplication) TrafficApplication.getInstance();
        List<TrackMe> seen = new ArrayList<>();
        // Records each TrackMe and returns it unchanged, so the event still goes on to be sent.
        app.getTracker().addTrackingCallback(trackMe -> {
            seen.add(trackMe);
            return trackMe;
        });
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> events = (List<Map<String, Object>>) TestGateway.gateway().get("trafficEvents");
        // Set before setUserId so that value, a1b2c3, becomes the userId on the events.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        TrafficUtils.setUserId();
        TrafficUtils.screen("首页/本地", "https://www.mediaplatform.example/news/1.html");
        TrafficUtils.event("服务", "办事大厅");
        TestGateway.await(() -> find(events, "action", "办事大厅") != null && find(events, "name", "首页/本地") != null);
        // One callback for the screen and one for the event.
        assertEquals(2, seen.size());
        Map<String, Object> screen = find(events, "name", "首页/本地");
        assertEquals("screen", screen.get("type"));
        assertEquals("https://www.mediaplatform.example/news/1.html", screen.get("url"));
        assertEquals("186", screen.get("siteId"));
        assertEquals("a1b2c3", screen.get("userId"));
        assertEquals("服务", find(events, "action", "办事大厅").get("category"));
    }

    private static Map<String, Object> find(List<Map<String, Object>> events, String key, String value) {
        // Locks the list while streaming it, so the search does not interleave with gateway
        // threads that lock the same list.
        synchronized (events) {
            return events.stream().filter(e -> value.equals(e.get(key))).findFirst().orElse(null);
        }
    }
}
