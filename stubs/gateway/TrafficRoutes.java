/*
 * Stand-in part of the gateway (the media platform's servers): the analytics endpoint.
 */
package gateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * media-traffic/api/track: records one tracking event (its form fields) in memory, under
 * "trafficEvents", and answers how many it holds.
 */
final class TrafficRoutes {

    static final String EVENTS = "trafficEvents";

    private TrafficRoutes() {
    }

    static void register(Gateway g) {
        List<Map<String, Object>> events = new ArrayList<>();
        g.data.put(EVENTS, events);
        g.route("/media-traffic/api/track", call -> {
            Map<String, Object> event = new LinkedHashMap<>();
            call.params.forEach((key, values) -> event.put(key, values.get(0)));
            synchronized (events) {
                events.add(event);
                return Gateway.ok(Map.of("count", events.size()));
            }
        });
    }
}
