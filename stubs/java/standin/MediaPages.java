package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in game server: the HTTP pages of the ads and the football logos.
 * /ads/config, /ads/banner and /ads/popup give the ad configuration, the house banner
 * and the house popup as JSON, and /ads/event takes the popup event; the images they name, and
 * /bongda/{giaidau,doibong}/ID.png, are plain one-colour PNGs made on request (a colour per name).
 * A test may set what the ad server decides (the weights and the banner's period, back to these
 * values when a server starts) and read how often each image was served.
 */
public final class MediaPages {
    /** The weights of the ad network's ads and of the house ads, and the banner's refresh period in seconds. */
    public static volatile int networkWeight, houseWeight, refreshSeconds;
    /** How many times each image path was served since the server started. */
    public static final Map<String, Integer> served = new ConcurrentHashMap<>();

    private MediaPages() {
    }

    static void register(final HttpServer server) {
        networkWeight = 50;
        houseWeight = 50;
        refreshSeconds = 30;
        served.clear();
        server.createContext("/ads/config", exchange -> json(exchange, "{\"config\":{\"admodID_banner\":\"standin-banner\","
                + "\"admodID_popup\":\"standin-popup\",\"admob_android\":" + networkWeight + ",\"fplay_prob\":"
                + houseWeight + ",\"show_banner\":1,\"show_popup\":1,\"refresh_banner\":" + refreshSeconds + "}}"));
        server.createContext("/ads/banner", exchange -> json(exchange, "{\"url\":\"" + base(exchange)
                + "/ads/landing?ad=banner\",\"img_banner\":\"" + base(exchange) + "/ads/img/banner.png\"}"));
        server.createContext("/ads/popup", exchange -> json(exchange, "{\"url\":\"" + base(exchange)
                + "/ads/landing?ad=popup\",\"img_vertical\":\"" + base(exchange) + "/ads/img/popup_vertical.png\","
                + "\"img_horizontal\":\"" + base(exchange) + "/ads/img/popup_horizontal.png\"}"));
        server.createContext("/ads/landing", exchange -> send(exchange, "text/html",
                "<html><body>Quảng cáo</body></html>".getBytes(StandardCharsets.UTF_8)));
        // the popup event the app posts: taken and answered, nothing kept
        server.createContext("/ads/event", exchange -> {
            exchange.getRequestBody().readAllBytes();
            json(exchange, "{}");
        });
        server.createContext("/ads/img/", MediaPages::image);
        server.createContext("/bongda/", MediaPages::image);
    }

    private static String base(final HttpExchange exchange) {
        return "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
    }

    private static void json(final HttpExchange exchange, final String body) throws IOException {
        send(exchange, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    /** A solid PNG: 320x50 for a banner, 240x320 / 320x240 for the popup, 64x64 for a logo. */
    private static void image(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        served.merge(path, 1, Integer::sum);
        final int width = path.contains("banner") ? 320 : path.contains("horizontal") ? 320 : path.contains("vertical") ? 240 : 64;
        final int height = path.contains("banner") ? 50 : path.contains("horizontal") ? 240 : path.contains("vertical") ? 320 : 64;
        final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        final int rgb = Color.HSBtoRGB((path.hashCode() & 0xFF) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    private static void send(final HttpExchange exchange, final String type, final byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
