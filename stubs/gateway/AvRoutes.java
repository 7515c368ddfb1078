/*
 * Stand-in part of the gateway (the media platform's servers): a content's counts and likes,
 * comments and their likes, favourites, and user points. What users do is kept in memory.
 */
package gateway;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * article/getCountInfo (counts of the comma-separated contentIds), article/addRead,
 * article/editLikeArticle, article/getComments (newest first, or by likes with orderByLikeCount,
 * paged by pageNo/pageSize), article/addComment (one more commentCount of the content),
 * article/editLikeComment, article/isKeep, article/editKeepArticle and member/point/add. Acting
 * needs the "token" header: its signed-in member (a comment bears the member's nickname and
 * avatar), or else the token, is one user. operationType "1" likes or keeps, "2" cancels (a like
 * answers the new count as likes); a comment's likeType is "2" when the user has liked it (the next
 * operation cancels), else "1". Counts are kept on the contents and media in memory.
 */
final class AvRoutes {

    private final Gateway g;
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final Set<String> likes = new HashSet<>();
    private final Set<String> keeps = new HashSet<>();
    private int nextCommentId = 1;

    private AvRoutes(Gateway g) {
        this.g = g;
    }

    static void register(Gateway g) {
        AvRoutes r = new AvRoutes(g);
        g.route(Gateway.API + "article/getCountInfo", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (g) {
                for (String id : String.valueOf(call.param("contentIds")).split(",")) {
                    Map<String, Object> item = g.content(id.trim());
                    if (item == null) continue;
                    Map<String, Object> counts = new LinkedHashMap<>();
                    for (String key : new String[]{"id", "readCount", "commentCount", "shareCount", "goodCount"}) {
                        counts.put(key, item.getOrDefault(key, 0L));
                    }
                    counts.put("contentId", item.get("id"));
                    out.add(counts);
                }
            }
            return Gateway.ok(out);
        });
        g.route(Gateway.API + "article/addRead", call -> {
            synchronized (g) {
                Map<String, Object> item = g.content(call.param("contentId"));
                if (item == null) return Gateway.fail(404, "内容不存在");
                add(item, "readCount", 1);
                return Gateway.ok(null);
            }
        });
        g.route(Gateway.API + "article/editLikeArticle", call -> {
            String user = r.user(call);
            if (user == null) return Gateway.fail(401, "请先登录");
            synchronized (g) {
                Map<String, Object> item = g.content(call.param("contentId"));
                if (item == null) return Gateway.fail(404, "内容不存在");
                return Gateway.ok(likesData(add(item, "goodCount", r.like(user + "|" + item.get("id"), call))));
            }
        });
        g.route(Gateway.API + "article/getComments", call -> {
            synchronized (g) {
                return r.comments(call);
            }
        });
        g.route(Gateway.API + "article/addComment", call -> {
            synchronized (g) {
                return r.addComment(call);
            }
        });
        g.route(Gateway.API + "article/editLikeComment", call -> {
            synchronized (g) {
                return r.likeComment(call);
            }
        });
        g.route(Gateway.API + "article/isKeep", call -> {
            String user = r.user(call);
            if (user == null) return Gateway.fail(401, "请先登录");
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (g) {
                data.put("favorite", r.keeps.contains(user + "|" + call.param("contentId")));
            }
            return Gateway.ok(data);
        });
        g.route(Gateway.API + "article/editKeepArticle", call -> {
            String user = r.user(call);
            if (user == null) return Gateway.fail(401, "请先登录");
            if (g.content(call.param("contentId")) == null) return Gateway.fail(404, "内容不存在");
            synchronized (g) {
                String key = user + "|" + call.param("contentId");
                if ("1".equals(call.param("operationType"))) r.keeps.add(key);
                else r.keeps.remove(key);
            }
            return Gateway.ok(null);
        });
        g.route(Gateway.API + "member/point/add", call -> {
            String token = call.header("token");
            if (Gateway.blank(token)) return Gateway.fail(401, "请先登录");
            synchronized (g) {
                g.users.addPoints(token, 1);
            }
            return Gateway.ok(null);
        });
    }

    /** Who acts: the signed-in member (by phone) of the token header, else the token itself; null without one. */
    private String user(Gateway.Call call) {
        String token = call.header("token");
        if (Gateway.blank(token)) return null;
        Map<String, Object> member = member(call);
        return member == null ? token : "m" + member.get("mobile");
    }

    /** The signed-in member of the token header, or null. */
    private Map<String, Object> member(Gateway.Call call) {
        return g.users.byToken(call.header("token"));
    }

    private Object comments(Gateway.Call call) {
        String user = user(call);
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (String.valueOf(comments.get(i).get("contentId")).equals(call.param("contentId"))) found.add(comments.get(i));
        }
        if ("true".equals(call.param("orderByLikeCount"))) {
            found.sort(Comparator.comparingInt((Map<String, Object> c) -> (Integer) c.get("likeCount")).reversed());
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> comment : Gateway.page(found, call, "pageNo", "pageSize")) {
            Map<String, Object> out = new LinkedHashMap<>(comment);
            boolean liked = likes.contains(user + "|c" + comment.get("id"));
            out.put("likeType", liked ? "2" : "1");
            out.put("likeStatus", liked ? "1" : "0");
            records.add(out);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        data.put("total", found.size());
        return Gateway.ok(data);
    }

    private Object addComment(Gateway.Call call) {
        String user = user(call);
        if (user == null) return Gateway.fail(401, "请先登录");
        String text = call.param("content");
        if (Gateway.blank(text)) return Gateway.fail(400, "请输入你要说的内容!");
        Map<String, Object> item = g.content(call.param("contentId"));
        if (item == null) return Gateway.fail(404, "内容不存在");
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", String.valueOf(nextCommentId++));
        comment.put("contentId", item.get("id"));
        comment.put("content", text.trim());
        Map<String, Object> member = member(call);
        comment.put("accountNickname", member == null ? "网友" : member.get("nickname"));
        comment.put("accountAvatarUrl", member == null ? null : member.get("avatarUrl"));
        comment.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comment.put("likeCount", 0);
        comments.add(comment);
        add(item, "commentCount", 1);
        return Gateway.ok(null);
    }

    private Object likeComment(Gateway.Call call) {
        String user = user(call);
        if (user == null) return Gateway.fail(401, "请先登录");
        for (Map<String, Object> comment : comments) {
            if (!String.valueOf(comment.get("id")).equals(call.param("commentId"))) continue;
            int count = (Integer) comment.get("likeCount") + like(user + "|c" + comment.get("id"), call);
            comment.put("likeCount", count);
            return Gateway.ok(likesData(count));
        }
        return Gateway.fail(404, "评论不存在");
    }

    /** Adds delta to a count of the content; the new count. */
    private static long add(Map<String, Object> item, String key, long delta) {
        long count = ((Number) item.getOrDefault(key, 0L)).longValue() + delta;
        item.put(key, count);
        return count;
    }

    /** Records the like ("1") or its cancel; the change of the count: 1, -1 or 0 if already so. */
    private int like(String key, Gateway.Call call) {
        if ("1".equals(call.param("operationType"))) return likes.add(key) ? 1 : 0;
        return likes.remove(key) ? -1 : 0;
    }

    private static Map<String, Object> likesData(long count) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("likes", count);
        return data;
    }
}
