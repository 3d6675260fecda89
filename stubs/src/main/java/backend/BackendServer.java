// Stand-in for the app's backend server (it can't be had): serves Backend's calls over HTTP on this machine, with
// the reference data of data.json, the pictures users upload, and placeholder pictures it draws itself.
// Run alone: java -cp <stubs classes>:<gson jar> backend.BackendServer [port]   (8080 by default)
// In a test: BackendServer server = new BackendServer(0); int port = server.start(); ... server.backend ...; server.stop();
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final Pattern PART_NAME = Pattern.compile("; name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** What the server holds: users, groups, events and the reference data. */
    public final Backend backend;
    private final HttpServer server;

    /** A server on this machine's loopback address; port 0 takes a free one. */
    public BackendServer(int port) throws IOException {
        try (InputStreamReader data = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)) {
            backend = new Backend(JsonParser.parseReader(data).getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving and gives the port. */
    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    /** The base URL the app's Config.base_url takes. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Backend stand-in serving at " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (path.startsWith("images/")) {
                String[] parts = path.split("/");
                body = picture(parts[1], Integer.parseInt(parts[2], 16));
                type = "image/png";
            } else if (path.startsWith("uploads/") && backend.uploads.containsKey(path.substring(8))) {
                body = backend.uploads.get(path.substring(8));
                type = URLConnection.guessContentTypeFromName(path) == null ? "application/octet-stream" : URLConnection.guessContentTypeFromName(path);
            } else {
                JsonObject reply = backend.call(path, request(exchange, base));
                if (reply == null) {
                    status = 404;
                    reply = Backend.reply(false, "No such call: " + path);
                }
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Backend.Unauthorized e) {
            status = 401;
            body = Backend.reply(false, "Unauthenticated").toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            body = Backend.reply(false, e.toString()).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The query, then a form body or multipart text parts, as one map where an empty name is skipped and the first
     * of a repeated name wins. Parts with a file name are files.
     */
    private static Backend.Request request(HttpExchange exchange, String base) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Backend.Upload> files = new HashMap<>();
        addPairs(params, exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            addPairs(params, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(part);
                if (split < 0 || !name.find() || name.start() > split) continue;
                String head = part.substring(0, split), content = part.substring(split + 4).replaceFirst("\r\n$", "");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = FILE_NAME.matcher(head);
                if (file.find()) {
                    files.putIfAbsent(name.group(1), new Backend.Upload(file.group(1), bytes));
                } else {
                    params.putIfAbsent(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
        return new Backend.Request(params, files, base);
    }

    private static void addPairs(Map<String, String> params, String pairs) {
        if (pairs == null) return;
        for (String pair : pairs.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            if (!name.isEmpty()) params.putIfAbsent(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
    }

    /** A 64 px placeholder: one solid square, circle ("round") or hexagon ("hex") in the colour. */
    private static byte[] picture(String shape, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(rgb));
        switch (shape) {
            case "round" -> g.fillOval(4, 4, 56, 56);
            case "hex" -> {
                Polygon hexagon = new Polygon();
                for (int i = 0; i < 6; i++) hexagon.addPoint((int) Math.round(32 + 28 * Math.cos(i * Math.PI / 3)), (int) Math.round(32 + 28 * Math.sin(i * Math.PI / 3)));
                g.fillPolygon(hexagon);
            }
            default -> g.fillRect(4, 4, 56, 56);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
