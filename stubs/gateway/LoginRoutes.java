/*
 * Stand-in part of the gateway (the media platform's servers): sign-in. SMS codes are kept in
 * memory, members in the gateway's UserStore; no SMS is sent (the verbose gateway prints the code).
 */
package gateway;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * validateCode/send (mobile: a 6-digit code kept under its serialCode, under "smsCodes", for 5
 * minutes), member/loginWithCheckCode (mobile, checkCode, checkCodeKeyId: the code is used up; a
 * new mobile becomes a member), member/qqLogin and member/weixinLogin (openId: the token of the
 * member bound to it, or token null when none is: the app asks for a phone), member/qqRegister and
 * member/weixinRegister (the code as for login; openId, nickname and avatarUrl go to the mobile's
 * member). Logins answer {"token": ...}.
 */
final class LoginRoutes {

    static final String CODES = "smsCodes";
    private static final long CODE_TTL = 5 * 60 * 1000L;

    private final Map<String, Map<String, Object>> codes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(Gateway g) {
        LoginRoutes r = new LoginRoutes();
        g.data.put(CODES, r.codes);
        g.route(Gateway.API + "validateCode/send", call -> {
            String mobile = call.param("mobile");
            if (Gateway.blank(mobile)) return Gateway.fail(400, "请输入手机号");
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("mobile", mobile.trim());
            code.put("code", String.format("%06d", r.random.nextInt(1_000_000)));
            code.put("time", System.currentTimeMillis());
            String serialCode = UUID.randomUUID().toString().replace("-", "");
            synchronized (r.codes) {
                r.codes.put(serialCode, code);
            }
            if (Gateway.verbose) System.out.println("SMS " + mobile + ": " + code.get("code"));
            return Gateway.ok(Map.of("serialCode", serialCode));
        });
        g.route(Gateway.API + "member/loginWithCheckCode", call -> {
            String refused = r.refused(call);
            if (refused != null) return Gateway.fail(400, refused);
            return Gateway.ok(token(g.users.login(call.param("mobile").trim())));
        });
        g.route(Gateway.API + "member/qqLogin", call -> thirdLogin(g, call, "qqOpenId"));
        g.route(Gateway.API + "member/weixinLogin", call -> thirdLogin(g, call, "weixinOpenId"));
        g.route(Gateway.API + "member/qqRegister", call -> r.thirdRegister(g, call, "qqOpenId"));
        g.route(Gateway.API + "member/weixinRegister", call -> r.thirdRegister(g, call, "weixinOpenId"));
    }

    private static Map<String, Object> token(String token) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", token);
        return answer;
    }

    private static Object thirdLogin(Gateway g, Gateway.Call call, String field) {
        String openId = call.param("openId");
        if (Gateway.blank(openId)) return Gateway.fail(400, "缺少openId");
        Map<String, Object> member = g.users.byField(field, openId.trim());
        return Gateway.ok(token(member == null ? null : g.users.login(Gateway.str(member, "mobile"))));
    }

    private Object thirdRegister(Gateway g, Gateway.Call call, String field) {
        String openId = call.param("openId");
        if (Gateway.blank(openId)) return Gateway.fail(400, "缺少openId");
        String refused = refused(call);
        if (refused != null) return Gateway.fail(400, refused);
        String token = g.users.login(call.param("mobile").trim());
        synchronized (g) {
            Map<String, Object> member = g.users.byToken(token);
            member.put(field, openId.trim());
            if (!Gateway.blank(call.param("nickname"))) member.put("nickname", call.param("nickname"));
            if (!Gateway.blank(call.param("avatarUrl"))) member.put("avatarUrl", call.param("avatarUrl"));
        }
        return Gateway.ok(token(token));
    }

    /** Why the call's mobile, checkCode and checkCodeKeyId don't pass (null when they do: the code is used up). */
    private String refused(Gateway.Call call) {
        String mobile = call.param("mobile");
        String checkCode = call.param("checkCode");
        if (Gateway.blank(mobile)) return "请输入手机号";
        if (Gateway.blank(checkCode)) return "请输入验证码";
        String key = String.valueOf(call.param("checkCodeKeyId"));
        synchronized (codes) {
            Map<String, Object> code = codes.get(key);
            if (code == null || !mobile.trim().equals(code.get("mobile")) || !checkCode.trim().equals(code.get("code"))) {
                return "验证码错误";
            }
            if (System.currentTimeMillis() - (Long) code.get("time") > CODE_TTL) return "验证码已过期";
            codes.remove(key);
            return null;
        }
    }
}
