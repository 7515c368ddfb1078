/*
 * Stand-in part of the gateway (the media platform's servers): its members and their sessions,
 * shared by the login and member endpoints. Kept in memory.
 */
package gateway;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Members keyed by phone (mobile), seeded from the data's "members"; a login registers an unknown
 * phone and gives a new token, and each token maps to its member. A member is the map the app
 * parses as its User, with "points" beside.
 */
final class UserStore {

    private final Map<String, Map<String, Object>> byMobile = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    UserStore(List<Map<String, Object>> members) {
        for (Map<String, Object> member : members) {
            byMobile.put(Gateway.str(member, "mobile"), member);
        }
    }

    /** Logs the member with this phone in (registering it when unknown) and gives its new token. */
    synchronized String login(String mobile) {
        byMobile.computeIfAbsent(mobile, m -> {
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("mobile", m);
            member.put("nickname", "用户" + m.substring(Math.max(0, m.length() - 4)));
            member.put("points", 0);
            return member;
        });
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return token;
    }

    /** The member whose field (e.g. qqOpenId, weixinOpenId) holds value, or null. */
    synchronized Map<String, Object> byField(String field, String value) {
        for (Map<String, Object> member : byMobile.values()) {
            if (value != null && value.equals(Gateway.str(member, field))) return member;
        }
        return null;
    }

    /** The member whose token this is, or null (no token, or not one given at a login). */
    synchronized Map<String, Object> byToken(String token) {
        String mobile = token == null ? null : tokens.get(token);
        return mobile == null ? null : byMobile.get(mobile);
    }

    /** Adds points to the token's member (none when the token is unknown). */
    synchronized void addPoints(String token, int points) {
        Map<String, Object> member = byToken(token);
        if (member != null) {
            member.put("points", ((Number) member.getOrDefault("points", 0)).intValue() + points);
        }
    }
}
