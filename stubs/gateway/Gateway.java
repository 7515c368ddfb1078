/*
 * Stand-in for the media platform's servers that the app calls (its API, the boot page and, as
 * later jobs add them, the other services). Plain Java on the JDK's com.sun.net.httpserver; its
 * data is the one JSON file gateway.json beside it, and what users post is kept in memory. Each
 * answer is computed from the request and the data, in the shape the app parses: the envelope
 * {"code":200,"msg":"成功","data":...}. Start: java -cp target/classes gateway.Gateway 8080, then
 * run the app with -Dgateway=http://127.0.0.1:8080.
 */
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The server: routing by path, request parameters, the answer envelope and paging. Each area's
 * endpoints live in their own routes class, registered in the constructor.
 */
public final class Gateway {

    /** Path prefix of the platform's main API (ApiUrl.URL_PREFIX). */
    static final String API = "/media-basic-port/api/";
    /** Where the data is read from, relative to the working directory unless overridden. */
    static final String DATA_PROPERTY = "gateway.data";
    static final String DATA_PATH = "stubs/gateway/gateway.json";

    /** One endpoint: computes the answer (written as JSON) from the request. */
    interface Route {
        Object answer(Call call) throws Exception;
    }

    /** One request: its method, path, headers and parameters (query and form or JSON body). */
    static final class Call {
        final String method;
        final String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final HttpExchange exchange;
        final byte[] body;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.body = exchange.getRequestBody().readAllBytes();
            addForm(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("application/x-www-form-urlencoded")) {
                addForm(text);
            } else if (type.contains("application/json") && text.trim().startsWith("{")) {
                for (Map.Entry<String, Object> e : map(Json.parse(text)).entrySet()) {
                    add(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            }
        }

        private void addForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                add(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void add(String key, String value) {
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }

        /** The first value of a parameter, or null. */
        String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    final Map<String, Object> data;
    final UserStore users;
    static boolean verbose;

    private Gateway(int port, Map<String, Object> data) throws IOException {
        this.data = data;
        this.users = new UserStore(list("members"));
        ContentRoutes.register(this);
        AppRoutes.register(this);
        ArticleRoutes.register(this);
        AvRoutes.register(this);
        TrafficRoutes.register(this);
        HomeRoutes.register(this);
        AffairRoutes.register(this);
        ServiceRoutes.register(this);
        SearchRoutes.register(this);
        MineRoutes.register(this);
        LoginRoutes.register(this);
        MessageRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gateway");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the gateway on the loopback address; port 0 takes a free port. */
    public static Gateway start(int port) throws IOException {
        String path = System.getProperty(DATA_PROPERTY, DATA_PATH);
        return new Gateway(port, map(Json.parse(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))));
    }

    /** Logs the member with this phone in, as the SMS code login does, and gives its token. */
    public String login(String mobile) {
        return users.login(mobile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** What the gateway holds under key: its data, or what it keeps in memory (e.g. "trafficEvents"). */
    public Object get(String key) {
        return data.get(key);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        verbose = true;
        Gateway gateway = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("gateway on http://127.0.0.1:" + gateway.port()
                + " (run the app with -Dgateway=http://127.0.0.1:" + gateway.port() + ")");
    }

    /** Registers the route of one path (the full path, e.g. API + "news/dataList"). */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            Call call = new Call(exchange);
            Route route = routes.get(call.path);
            if (route == null) {
                status = 404;
                answer = fail(404, "接口不存在: " + call.path);
            } else {
                answer = route.answer(call);
            }
        } catch (Exception e) {
            status = 500;
            answer = fail(500, "服务器错误: " + e);
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        // Bytes are sent as they are: a PNG image, or a file to download (the apk).
        boolean raw = answer instanceof byte[];
        byte[] bytes = raw ? (byte[]) answer : Json.write(answer).getBytes(StandardCharsets.UTF_8);
        boolean png = raw && bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        exchange.getResponseHeaders().set("Content-Type", !raw ? "application/json; charset=utf-8" : png ? "image/png" : "application/octet-stream");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- answers and data helpers ----

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("msg", "成功");
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", null);
        return answer;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    /** The list of objects under key of the data (empty when absent). */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        Object value = data.get(key);
        return value instanceof List ? (List<Map<String, Object>>) value : Collections.emptyList();
    }

    /** The item of the data's "contents" or "media" with this id, or null. */
    Map<String, Object> content(String id) {
        List<Map<String, Object>> all = new ArrayList<>(list("contents"));
        all.addAll(list("media"));
        for (Map<String, Object> item : all) {
            if (String.valueOf(item.get("id")).equals(id)) return item;
        }
        return null;
    }

    static String str(Map<String, Object> item, String key) {
        Object value = item.get(key);
        return value == null ? null : String.valueOf(value);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Items whose field equals the request's parameter, for each named parameter that is given. */
    static List<Map<String, Object>> filter(List<Map<String, Object>> items, Call call, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        outer:
        for (Map<String, Object> item : items) {
            for (String key : keys) {
                String wanted = call.param(key);
                if (!blank(wanted) && !wanted.trim().equals(str(item, key))) continue outer;
            }
            out.add(item);
        }
        return out;
    }

    /** Items with the keyword in one of the fields (all items when the keyword is blank). */
    static List<Map<String, Object>> search(List<Map<String, Object>> items, String keyword, String... fields) {
        if (blank(keyword)) return items;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) {
            for (String field : fields) {
                String value = str(item, field);
                if (value != null && value.contains(keyword.trim())) {
                    out.add(item);
                    break;
                }
            }
        }
        return out;
    }

    /** One page of items: page number in pageKey (from 1), page size in sizeKey (10 if absent). */
    static <T> List<T> page(List<T> items, Call call, String pageKey, String sizeKey) {
        int page = Math.max(1, call.intParam(pageKey, 1));
        int size = call.intParam(sizeKey, 10);
        if (size <= 0) size = 10;
        int from = (page - 1) * size;
        if (from >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }
}
