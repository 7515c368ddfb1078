/*
 * Stand-in part of the gateway (the media platform's servers): the affair page's endpoints.
 */
package gateway;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * media-config/affair.json (the affair page's JSON config, R.string.affair_url: its sections
 * "热门推荐" and "我要问政") and government/dataList (the affair contents of the requested type,
 * filtered by keyword in title or summary, paged by form/size).
 */
final class AffairRoutes {

    private AffairRoutes() {
    }

    static void register(Gateway g) {
        g.route("/media-config/affair.json", call -> Gateway.ok(g.data.get("affairConfig")));
        g.route(Gateway.API + "government/dataList", call -> {
            List<Map<String, Object>> items = Gateway.filter(g.list("affairContents"), call, "type");
            items = Gateway.search(items, call.param("keyword"), "title", "summary");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : Gateway.page(items, call, "form", "size")) out.add(ContentRoutes.content(g, item));
            return Gateway.ok(out);
        });
    }
}
