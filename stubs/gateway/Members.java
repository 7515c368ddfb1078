/*
 * Stand-in part of the gateway (the media platform's servers): the members (users) and their
 * login tokens, kept in memory. Any routes class finds the caller with Members.of(g).user(call).
 */
package gateway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Members by mobile (fields of the app's User: nickname, avatarUrl, mobile, birthday, gender,
 * unitName; qqOpenId and weixinOpenId once bound), and the tokens that logins gave them. The store
 * is kept in the gateway's data under "memberStore".
 */
final class Members {

    static final String KEY = "memberStore";

    final List<Map<String, Object>> users = new ArrayList<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();

    private Members() {
    }

    /** The gateway's one store (made on first use). */
    static synchronized Members of(Gateway g) {
        Object store = g.data.get(KEY);
        if (store instanceof Members) return (Members) store;
        Members members = new Members();
        g.data.put(KEY, members);
        return members;
    }

    /** The user of the call's "token" header, or null. */
    synchronized Map<String, Object> user(Gateway.Call call) {
        String token = call.header("token");
        return token == null ? null : tokens.get(token.trim());
    }

    /** The user whose field (mobile, qqOpenId, weixinOpenId) holds value, or null. */
    synchronized Map<String, Object> find(String field, String value) {
        if (Gateway.blank(value)) return null;
        for (Map<String, Object> user : users) {
            if (value.equals(Gateway.str(user, field))) return user;
        }
        return null;
    }

    /** The user of this mobile, made (nickname 用户 and the last four digits) if new. */
    synchronized Map<String, Object> byMobile(String mobile) {
        Map<String, Object> user = find("mobile", mobile);
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("mobile", mobile);
            user.put("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            user.put("avatarUrl", null);
            user.put("birthday", null);
            user.put("gender", null);
            user.put("unitName", null);
            users.add(user);
        }
        return user;
    }

    /** A new token of the user: the answer {"token": ...} of a login. */
    synchronized Map<String, Object> login(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", token);
        return answer;
    }
}
