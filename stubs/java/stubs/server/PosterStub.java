/*
 * Answers the splash request with one fixed poster, localized only in its title by lang=zh, whose
 * image and detail links both point at a single-colour PNG that is built on the first image
 * request and then served from the cached bytes.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the splash poster server (f.n.c.f.api.SplashApi), which cannot be had here:
 * GET /app_config_api/splash/ (Basic auth) answers {status, message, data: RespPosterBean} with one
 * poster to show, whose image is a small one-colour PNG made here and served at
 * /app_config_api/splash/poster.png; the poster's detail page is that image.
 */
public final class PosterStub {
    private static final String IMAGE = "/app_config_api/splash/poster.png";

    private byte[] png;

    void register(StubServer server) {
        server.route("/app_config_api/splash/", exchange -> splash(server, exchange));
        server.route(IMAGE, this::image);
    }

    private void splash(StubServer server, HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            StubServer.reply(exchange, 401, StubServer.result(401, "unauthorized", null));
            return;
        }
        boolean zh = "zh".equals(StubServer.fields(exchange).get("lang"));
        Map<String, Object> poster = new LinkedHashMap<>();
        poster.put("detailTitle", zh ? "海报" : "Poster");
        poster.put("detailUrl", server.url() + IMAGE);
        poster.put("imgUrl", server.url() + IMAGE);
        poster.put("imgHeight", 32);
        poster.put("imgWidth", 18);
        poster.put("isShow", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imageList", Collections.singletonList(poster));
        data.put("isDisplay", 1);
        StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
    }

    private synchronized void image(HttpExchange exchange) throws IOException {
        if (png == null) {
            BufferedImage image = new BufferedImage(18, 32, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, new Color(0x2E7D32).getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        }
        StubServer.send(exchange, 200, "image/png", png);
    }
}
