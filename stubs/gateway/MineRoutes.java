/*
 * Stand-in part of the gateway (the media platform's servers): the mine page's member endpoints
 * and the avatar's storage.
 */
package gateway;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * member/getMemberInfo, member/updateMemberInfo (the given nickname, gender, avatarUrl, birthday,
 * streetCode), member/point/getMemberPoint (a number), member/getUnitNameByInviteCode and
 * member/updateUnitInviteCode (codes of the data's "units"), all for the member of the "token"
 * header; and the upload: storage/getUploadTokens (a key per fileNames), the storage server's
 * multipart "file" upload to "/" under the "key" header, storage/getMaterialUrls (the url of each
 * comma-separated resource key) and storage/material?key= (the stored bytes).
 */
final class MineRoutes {

    private final Gateway g;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> keys = new HashMap<>();

    private MineRoutes(Gateway g) {
        this.g = g;
    }

    static void register(Gateway g) {
        MineRoutes r = new MineRoutes(g);
        g.route(Gateway.API + "member/getMemberInfo", call -> r.member(call, member -> Gateway.ok(member)));
        g.route(Gateway.API + "member/updateMemberInfo", call -> r.member(call, member -> {
            for (String key : new String[]{"nickname", "gender", "avatarUrl", "birthday", "streetCode"}) {
                if (!Gateway.blank(call.param(key))) member.put(key, call.param(key));
            }
            return Gateway.ok(member);
        }));
        g.route(Gateway.API + "member/point/getMemberPoint",
                call -> r.member(call, member -> Gateway.ok(member.getOrDefault("points", 0))));
        g.route(Gateway.API + "member/getUnitNameByInviteCode", call -> r.member(call, member -> {
            Map<String, Object> unit = r.unit(call.param("unitInviteCode"));
            if (unit == null) return Gateway.fail(400, "邀请码不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("unitName", unit.get("unitName"));
            return Gateway.ok(data);
        }));
        g.route(Gateway.API + "member/updateUnitInviteCode", call -> r.member(call, member -> {
            Map<String, Object> unit = r.unit(call.param("unitInviteCode"));
            if (unit == null) return Gateway.fail(400, "邀请码不存在");
            member.put("unitInviteCode", unit.get("inviteCode"));
            member.put("unitName", unit.get("unitName"));
            return Gateway.ok(member);
        }));
        g.route(Gateway.API + "storage/getUploadTokens", call -> r.member(call, member -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String name : call.params.getOrDefault("fileNames", new ArrayList<>())) {
                Map<String, Object> token = new LinkedHashMap<>();
                token.put("fileName", name);
                String key = "avatar/" + UUID.randomUUID().toString().replace("-", "") + "-" + name;
                r.keys.put(key, call.header("token"));
                token.put("key", key);
                out.add(token);
            }
            return Gateway.ok(out);
        }));
        g.route("/", call -> {
            String key = call.header("key");
            synchronized (g) {
                if (Gateway.blank(key) || !String.valueOf(call.header("token")).equals(r.keys.get(key))) return Gateway.fail(401, "上传凭证无效");
                byte[] file = part(call, "file");
                if (file == null) return Gateway.fail(400, "没有文件");
                r.files.put(key, file);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("key", key);
            return Gateway.ok(data);
        });
        g.route(Gateway.API + "storage/getMaterialUrls", call -> r.member(call, member -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String key : String.valueOf(call.param("resources")).split(",")) {
                if (!r.files.containsKey(key.trim())) continue;
                Map<String, Object> url = new LinkedHashMap<>();
                url.put("resource", key.trim());
                url.put("url", "http://" + call.header("Host") + Gateway.API + "storage/material?key=" + key.trim());
                out.add(url);
            }
            return Gateway.ok(out);
        }));
        g.route(Gateway.API + "storage/material", call -> {
            synchronized (g) {
                byte[] file = r.files.get(call.param("key"));
                return file != null ? file : Gateway.fail(404, "素材不存在");
            }
        });
    }

    private interface MemberAnswer {
        Object answer(Map<String, Object> member);
    }

    /** The answer for the token's member, or 401 when the token is not a logged-in member's. */
    private Object member(Gateway.Call call, MemberAnswer answer) {
        synchronized (g) {
            Map<String, Object> member = g.users.byToken(call.header("token"));
            if (member == null) return Gateway.fail(401, "请先登录");
            return answer.answer(member);
        }
    }

    private Map<String, Object> unit(String code) {
        for (Map<String, Object> unit : g.list("units")) {
            if (Gateway.str(unit, "inviteCode").equals(code)) return unit;
        }
        return null;
    }

    /** The bytes of the named part of a multipart body, or null. */
    private static byte[] part(Gateway.Call call, String name) {
        String type = String.valueOf(call.header("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String text = new String(call.body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf("name=\"" + name + "\"");
        if (at < 0) return null;
        int start = text.indexOf("\r\n\r\n", at);
        int end = text.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0) return null;
        return Arrays.copyOfRange(call.body, start + 4, end);
    }
}
