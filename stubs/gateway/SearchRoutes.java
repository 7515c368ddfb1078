/*
 * Stand-in part of the gateway (the media platform's servers): the search endpoints.
 */
package gateway;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * hotWords/hotspotHotWordList (the hot words) and search/result (the contents with the keyword in
 * title or summary, paged by form/size).
 */
final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(Gateway g) {
        g.route(Gateway.API + "hotWords/hotspotHotWordList", call -> Gateway.ok(g.list("hotWords")));
        g.route(Gateway.API + "search/result", call -> {
            List<Map<String, Object>> items = Gateway.search(g.list("contents"), call.param("keyword"), "title", "summary");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : Gateway.page(items, call, "form", "size")) out.add(ContentRoutes.content(g, item));
            return Gateway.ok(out);
        });
    }
}
