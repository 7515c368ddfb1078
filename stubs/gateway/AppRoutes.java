/*
 * Stand-in part of the gateway (the media platform's servers): the app-wide endpoints.
 */
package gateway;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * bootPage/result (the boot page for the requesting OS type, data null when there is none) and
 * system/getVersion (the latest app version), and the latest version's apk at the path of its
 * downloadUrl (a zip naming the version, made when asked).
 */
final class AppRoutes {

    private AppRoutes() {
    }

    static void register(Gateway g) {
        g.route(Gateway.API + "bootPage/result", call -> {
            for (Map<String, Object> page : Gateway.filter(g.list("bootPages"), call, "type")) {
                return Gateway.ok(page);
            }
            return Gateway.ok(null);
        });
        g.route(Gateway.API + "system/getVersion", call -> Gateway.ok(g.data.get("appVersion")));
        Map<String, Object> version = Gateway.map(g.data.get("appVersion"));
        String apk = Gateway.str(version, "downloadUrl");
        if (apk != null) {
            g.route(URI.create(apk).getPath(), call -> apk(version));
        }
    }

    /** An apk-shaped zip whose one entry names the version. */
    private static byte[] apk(Map<String, Object> version) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write((Gateway.str(version, "versionName") + " (" + Gateway.str(version, "versionCode") + ")").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
