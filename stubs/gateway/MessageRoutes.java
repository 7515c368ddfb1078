/*
 * Stand-in part of the gateway (the media platform's servers): the member's notification messages.
 */
package gateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * messagePush/result: one page (pageNo, pageSize) of the data's "messages" sent to the member of
 * the "token" header (a message's "mobile"), as {"records": [...]}; 401 without a logged-in member.
 */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(Gateway g) {
        g.route(Gateway.API + "messagePush/result", call -> {
            Map<String, Object> member = g.users.byToken(call.header("token"));
            if (member == null) return Gateway.fail(401, "请先登录");
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> message : g.list("messages")) {
                if (!Gateway.str(member, "mobile").equals(Gateway.str(message, "mobile"))) continue;
                Map<String, Object> record = new LinkedHashMap<>(message);
                record.remove("mobile");
                records.add(record);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", Gateway.page(records, call, "pageNo", "pageSize"));
            return Gateway.ok(data);
        });
    }
}
