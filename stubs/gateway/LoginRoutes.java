/*
 * Stand-in part of the gateway (the media platform's servers): sign-in. SMS codes and members are
 * kept in memory; no SMS is sent (the verbose gateway prints the code).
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
 * member/weixinRegister (the code as for login, and openId, nickname, avatarUrl bound to the
 * mobile's member), member/getMemberInfo (the member of the "token" header). Logins answer
 * {"token": ...}.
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
        Members members = Members.of(g);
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
            return Gateway.ok(members.login(members.byMobile(call.param("mobile").trim())));
        });
        g.route(Gateway.API + "member/qqLogin", call -> thirdLogin(members, call, "qqOpenId"));
        g.route(Gateway.API + "member/weixinLogin", call -> thirdLogin(members, call, "weixinOpenId"));
        g.route(Gateway.API + "member/qqRegister", call -> r.thirdRegister(members, call, "qqOpenId"));
        g.route(Gateway.API + "member/weixinRegister", call -> r.thirdRegister(members, call, "weixinOpenId"));
        g.route(Gateway.API + "member/getMemberInfo", call -> {
            Map<String, Object> user = members.user(call);
            if (user == null) return Gateway.fail(401, "请先登录");
            Map<String, Object> out = new LinkedHashMap<>();
            synchronized (members) {
                for (String key : new String[]{"nickname", "avatarUrl", "mobile", "birthday", "gender", "unitName"}) {
                    out.put(key, user.get(key));
                }
            }
            return Gateway.ok(out);
        });
    }

    private static Object thirdLogin(Members members, Gateway.Call call, String field) {
        String openId = call.param("openId");
        if (Gateway.blank(openId)) return Gateway.fail(400, "缺少openId");
        Map<String, Object> user = members.find(field, openId.trim());
        if (user != null) return Gateway.ok(members.login(user));
        Map<String, Object> unknown = new LinkedHashMap<>();
        unknown.put("token", null);
        return Gateway.ok(unknown);
    }

    private Object thirdRegister(Members members, Gateway.Call call, String field) {
        String openId = call.param("openId");
        if (Gateway.blank(openId)) return Gateway.fail(400, "缺少openId");
        String refused = refused(call);
        if (refused != null) return Gateway.fail(400, refused);
        Map<String, Object> user = members.byMobile(call.param("mobile").trim());
        synchronized (members) {
            user.put(field, openId.trim());
            if (!Gateway.blank(call.param("nickname"))) user.put("nickname", call.param("nickname"));
            if (!Gateway.blank(call.param("avatarUrl"))) user.put("avatarUrl", call.param("avatarUrl"));
        }
        return Gateway.ok(members.login(user));
    }

    /** Why the call's mobile, checkCode and checkCodeKeyId don't pass (null when they do: the code is used up). */
    private String refused(Gateway.Call call) {
        String mobile = call.param("mobile");
        String checkCode = call.param("checkCode");
        if (Gateway.blank(mobile)) return "请输入手机号";
        if (Gateway.blank(checkCode)) return "请输入验证码";
        synchronized (codes) {
            Map<String, Object> code = codes.get(String.valueOf(call.param("checkCodeKeyId")));
            if (code == null || !mobile.trim().equals(code.get("mobile")) || !checkCode.trim().equals(code.get("code"))) {
                return "验证码错误";
            }
            if (System.currentTimeMillis() - (Long) code.get("time") > CODE_TTL) return "验证码已过期";
            codes.remove(String.valueOf(call.param("checkCodeKeyId")));
            return null;
        }
    }
}
