/*
 * Stand-in part of the gateway (the media platform's servers): the home sub-screens' endpoints
 * and the pictures of the contents.
 */
package gateway;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * article/cmsDetail (one content by contentId, from the contents and the media), mediaVideo/dataList
 * (TV channels type 30 and radio broadcasts type 31, paged by form/size), and each picture url of a
 * content's imageList answered with a small PNG (the host is left out: the app's requests reach
 * the gateway with their path unchanged).
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Gateway g) {
        g.route(Gateway.API + "article/cmsDetail", call -> {
            Map<String, Object> item = g.content(call.param("contentId"));
            return item == null ? Gateway.fail(404, "内容不存在") : Gateway.ok(ContentRoutes.content(g, item));
        });
        g.route(Gateway.API + "mediaVideo/dataList", call -> {
            List<Map<String, Object>> items = Gateway.search(Gateway.filter(g.list("media"), call, "type", "channelId"),
                    call.param("keyword"), "title", "summary");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : Gateway.page(items, call, "form", "size")) out.add(ContentRoutes.content(g, item));
            return Gateway.ok(out);
        });
        int n = 0;
        for (Map<String, Object> item : g.list("contents")) {
            Object images = item.get("imageList");
            if (!(images instanceof List)) continue;
            for (Object image : (List<?>) images) {
                Color color = new Color(Color.HSBtoRGB(n++ * 0.17f, 0.5f, 0.9f));
                g.route(URI.create(String.valueOf(Gateway.map(image).get("url"))).getPath(), call -> png(color));
            }
        }
    }

    /** A 64x48 PNG of one colour. */
    static byte[] png(Color color) throws java.io.IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
