/*
 * Stand-in part of the gateway (the media platform's servers): a content's read count, its counts
 * and likes, as the home page's lists call them.
 */
package gateway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * article/addRead (one more read of contentId), article/getCountInfo (read, comment, share and
 * like counts of the comma-separated contentIds) and article/editLikeArticle (operationType 1 likes
 * contentId, 2 takes the like back; needs the user's token header; one like per user and content).
 * Counts are kept on the contents in memory.
 */
final class HomeArticleRoutes {

    private HomeArticleRoutes() {
    }

    static void register(Gateway g) {
        Map<String, Set<String>> likes = new HashMap<>();
        g.route(Gateway.API + "article/addRead", call -> {
            synchronized (g) {
                Map<String, Object> item = find(g, call.param("contentId"));
                if (item == null) return Gateway.fail(404, "内容不存在");
                add(item, "readCount", 1);
                return Gateway.ok(null);
            }
        });
        g.route(Gateway.API + "article/getCountInfo", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String ids = call.param("contentIds");
            synchronized (g) {
                for (String id : Gateway.blank(ids) ? new String[0] : ids.split(",")) {
                    Map<String, Object> item = find(g, id.trim());
                    if (item == null) continue;
                    Map<String, Object> counts = new LinkedHashMap<>();
                    counts.put("id", item.get("id"));
                    counts.put("contentId", item.get("id"));
                    for (String key : new String[]{"readCount", "commentCount", "shareCount", "goodCount"}) {
                        counts.put(key, item.containsKey(key) ? item.get(key) : 0);
                    }
                    out.add(counts);
                }
            }
            return Gateway.ok(out);
        });
        g.route(Gateway.API + "article/editLikeArticle", call -> {
            String token = call.header("token");
            if (Gateway.blank(token)) return Gateway.fail(401, "请先登录");
            String operation = call.param("operationType");
            synchronized (g) {
                Map<String, Object> item = find(g, call.param("contentId"));
                if (item == null) return Gateway.fail(404, "内容不存在");
                Set<String> liked = likes.computeIfAbsent(token, k -> new HashSet<>());
                String id = Gateway.str(item, "id");
                if ("1".equals(operation)) {
                    if (!liked.add(id)) return Gateway.fail(400, "已点赞");
                    add(item, "goodCount", 1);
                } else if ("2".equals(operation)) {
                    if (!liked.remove(id)) return Gateway.fail(400, "未点赞");
                    add(item, "goodCount", -1);
                } else {
                    return Gateway.fail(400, "操作类型错误");
                }
                return Gateway.ok(null);
            }
        });
    }

    private static Map<String, Object> find(Gateway g, String id) {
        if (Gateway.blank(id)) return null;
        for (Map<String, Object> item : g.list("contents")) {
            if (id.equals(Gateway.str(item, "id"))) return item;
        }
        return null;
    }

    private static void add(Map<String, Object> item, String key, long delta) {
        Object value = item.get(key);
        item.put(key, (value instanceof Number ? ((Number) value).longValue() : 0) + delta);
    }
}
