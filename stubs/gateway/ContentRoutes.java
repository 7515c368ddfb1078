/*
 * Stand-in part of the gateway (the media platform's servers): the channel and content endpoints.
 */
package gateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * news/channelList (top channels of a type), news/subChannelList (children of a channel) and
 * news/dataList (contents filtered by channel, sub-channel, type, top flag and keyword, paged by
 * form/size). A channel has a child when another channel names it as parentId.
 */
final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register(Gateway g) {
        g.route(Gateway.API + "news/channelList", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> channel : Gateway.filter(g.list("channels"), call, "type")) {
                if (Gateway.blank(Gateway.str(channel, "parentId"))) out.add(channel(g, channel));
            }
            return Gateway.ok(out);
        });
        g.route(Gateway.API + "news/subChannelList", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String parent = call.param("channelId");
            for (Map<String, Object> channel : Gateway.filter(g.list("channels"), call, "type")) {
                if (!Gateway.blank(parent) && parent.equals(Gateway.str(channel, "parentId"))) out.add(channel(g, channel));
            }
            return Gateway.ok(out);
        });
        g.route(Gateway.API + "news/dataList", call -> {
            List<Map<String, Object>> items = Gateway.filter(g.list("contents"), call,
                    "channelId", "subChannelId", "terminalChannelId", "type", "topFlg");
            items = Gateway.search(items, call.param("keyword"), "title", "summary");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : Gateway.page(items, call, "form", "size")) out.add(content(g, item));
            return Gateway.ok(out);
        });
    }

    static Map<String, Object> channel(Gateway g, Map<String, Object> channel) {
        Map<String, Object> out = new LinkedHashMap<>(channel);
        boolean hasChild = false;
        for (Map<String, Object> other : g.list("channels")) {
            hasChild |= String.valueOf(channel.get("id")).equals(Gateway.str(other, "parentId"));
        }
        out.put("hasChild", hasChild);
        return out;
    }

    /** A content as the app reads it: with contentId, its channel's name and its display date. */
    static Map<String, Object> content(Gateway g, Map<String, Object> item) {
        Map<String, Object> out = new LinkedHashMap<>(item);
        out.put("contentId", item.get("id"));
        for (Map<String, Object> channel : g.list("channels")) {
            if (String.valueOf(channel.get("id")).equals(Gateway.str(item, "channelId"))) {
                out.put("channelName", channel.get("name"));
            }
        }
        String date = Gateway.str(item, "releaseDate");
        if (date != null && date.length() >= 16) out.put("displayDate", date.substring(5, 16));
        return out;
    }
}
