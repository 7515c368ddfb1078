/*
 * Stand-in part of the gateway (the media platform's servers and the outside weather service):
 * the service page's endpoints.
 */
package gateway;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * media-config/service.json (the service page's JSON config, R.string.service_url: sections
 * "融媒体", "热门服务" and "服务列表") and the weather service's v3/weather/weatherInfo, answered in
 * its own shape {"status","info","lives":[{city, weather, temperature}]}: the city is named by
 * adcode or name in "city", or, as the app sends them, by coordinates ("key" the longitude, "city"
 * the latitude), which choose the nearest city of the data.
 */
final class ServiceRoutes {

    private ServiceRoutes() {
    }

    static void register(Gateway g) {
        g.route("/media-config/service.json", call -> Gateway.ok(g.data.get("serviceConfig")));
        g.route("/v3/weather/weatherInfo", call -> {
            Map<String, Object> live = city(g.list("weather"), call.param("key"), call.param("city"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", live == null ? "0" : "1");
            answer.put("info", live == null ? "INVALID_PARAMS" : "OK");
            answer.put("lives", live == null ? List.of() : List.of(live));
            return answer;
        });
    }

    private static Map<String, Object> city(List<Map<String, Object>> cities, String key, String city) {
        if (Gateway.blank(city)) return null;
        for (Map<String, Object> item : cities) {
            if (city.equals(Gateway.str(item, "adcode")) || city.equals(Gateway.str(item, "city"))) return item;
        }
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(key);
            lat = Double.parseDouble(city);
        } catch (RuntimeException e) {
            return null;
        }
        Map<String, Object> nearest = null;
        double best = Double.MAX_VALUE;
        for (Map<String, Object> item : cities) {
            double dx = Double.parseDouble(Gateway.str(item, "lng")) - lng;
            double dy = Double.parseDouble(Gateway.str(item, "lat")) - lat;
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = item;
            }
        }
        return nearest;
    }
}
