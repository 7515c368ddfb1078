/*
 * Stand-in part of the gateway (the media platform's servers): the app-wide endpoints.
 */
package gateway;

import java.util.Map;

/**
 * bootPage/result (the boot page for the requesting OS type, data null when there is none) and
 * system/getVersion (the latest app version).
 */
final class AppRoutes {

    private AppRoutes() {
    }

    static void register(Gateway g) {
        g.route(Gateway.API + "bootPage/result", call -> {
            for (Map<String, Object> page : Gateway.filter(g.list("bootPages"), call, "type")) {
                return Gateway.ok(page);
            }
            return Gateway.ok(null);
        });
        g.route(Gateway.API + "system/getVersion", call -> Gateway.ok(g.data.get("appVersion")));
    }
}
