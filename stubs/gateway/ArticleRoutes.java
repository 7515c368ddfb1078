/*
 * Stand-in part of the gateway (the media platform's servers): reports of the article screen (a
 * content or a comment). The article's read count, counts, comments, likes and favourites are the
 * home and video routes' (HomeArticleRoutes, AvRoutes).
 */
package gateway;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * report/result: contentId (a content, or a comment when type is 3), type, jubaoType (the reason;
 * 0 其他 with its text); needs the user's token header. Reports are kept in memory.
 */
public final class ArticleRoutes {

    private static final Map<Gateway, List<Map<String, Object>>> REPORTS = Collections.synchronizedMap(new WeakHashMap<>());

    private ArticleRoutes() {
    }

    /** The reports that the gateway has received, oldest first. */
    public static List<Map<String, Object>> reports(Gateway g) {
        return new ArrayList<>(REPORTS.getOrDefault(g, Collections.emptyList()));
    }

    static void register(Gateway g) {
        List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());
        REPORTS.put(g, reports);
        g.route(Gateway.API + "report/result", call -> {
            String token = call.header("token");
            if (Gateway.blank(token)) return Gateway.fail(401, "请先登录");
            if (Gateway.blank(call.param("contentId")) || Gateway.blank(call.param("jubaoType"))) {
                return Gateway.fail(400, "缺少举报内容");
            }
            Map<String, Object> report = new LinkedHashMap<>();
            for (String key : new String[]{"contentId", "type", "jubaoType", "text"}) report.put(key, call.param(key));
            report.put("token", token);
            reports.add(report);
            return Gateway.ok(null);
        });
    }
}
