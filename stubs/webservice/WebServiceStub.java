/*
 * Stand-in for the app's web service (Services/aakar.asmx/...), which can't be had here.
 *
 * A small HTTP server on 127.0.0.1 that answers every method the app calls, computing each answer
 * from the request and from stubs/webservice-data.json: it filters entries by SubjectID and posts
 * by Type, pages the daily images by Counter, and keeps the registrations and scholarship
 * applications it is sent. Any .jpg or .png path (YouTube's thumbnails included) is answered with
 * a small generated JPEG of one plain colour taken from the path. A request that `failing` names
 * is answered with a server error, as the service answers when it fails.
 *
 * The app's base URLs stay as written: start() points the JVM's http.proxyHost / http.proxyPort at
 * this server, so the request line holds the app's own host and path.
 */
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class WebServiceStub {

    static final String DATA_FILE = "stubs/webservice-data.json";
    static final String SERVICE_PATH = "/Services/aakar.asmx/";
    static final int PAGE_SIZE = 5;

    private final HttpServer server;
    private final JsonObject data;
    /** Each request's path and query, in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The query of each AakarReg call. */
    public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** The query of each ApplyForScholorship call. */
    public final List<Map<String, String>> applications = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Which requests (path and query) get a server error instead of their answer. */
    public volatile Predicate<String> failing = request -> false;

    private WebServiceStub() throws IOException {
        try (Reader reader = new FileReader(DATA_FILE)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server and points the app's plain-http base URLs at it. */
    public static WebServiceStub start() throws IOException {
        WebServiceStub stub = new WebServiceStub();
        stub.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        return stub;
    }

    /** The server's own address, for a base URL that no proxy setting reaches (https). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        String request = rawQuery == null ? path : path + "?" + rawQuery;
        requests.add(request);
        if (failing.test(request)) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (path.endsWith(".jpg") || path.endsWith(".png")) {
            body = image(path);
            type = "image/jpeg";
        } else if (path.startsWith(SERVICE_PATH)) {
            JsonArray answer = answer(path.substring(SERVICE_PATH.length()), query(rawQuery));
            if (answer != null) {
                JsonObject wrapper = new JsonObject();
                wrapper.add("Data", answer);
                body = wrapper.toString().getBytes("UTF-8");
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The items of a method's answer, or null for a method the service doesn't have. */
    private JsonArray answer(String method, Map<String, String> query) {
        switch (method) {
            case "getNotifications":
                return data.getAsJsonArray("notifications");
            case "GetSubjects":
                return data.getAsJsonArray("subjects");
            case "GetVideos":
                return data.getAsJsonArray("videoSubjects");
            case "getNots":
                return where("entries", "SubjectID", query.get("SubjectID"));
            case "getImpLinks":
                return data.getAsJsonArray("impLinks");
            case "getMagazine":
                return data.getAsJsonArray("magazine");
            case "GetYashwantType":
                return yashwantTypes();
            case "GetYashwant":
                return where("yashwant", "Type", query.get("Type"));
            case "GetMagazingImages":
                return imagesAfter(query.get("Counter"));
            case "AakarReg":
                registrations.add(query);
                return numbered("Id", registrations.size());
            case "ApplyForScholorship":
                applications.add(query);
                return numbered("Column1", applications.size());
            default:
                return null;
        }
    }

    private JsonArray where(String table, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(table)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    private JsonArray yashwantTypes() {
        Set<String> types = new LinkedHashSet<>();
        for (JsonElement post : data.getAsJsonArray("yashwant")) {
            types.add(post.getAsJsonObject().get("Type").getAsString());
        }
        JsonArray found = new JsonArray();
        for (String type : types) {
            JsonObject item = new JsonObject();
            item.addProperty("TypeName", type);
            found.add(item);
        }
        return found;
    }

    /** The next page of daily images: those whose ID comes after the counter. */
    private JsonArray imagesAfter(String counter) {
        long after = Long.parseLong(counter);
        JsonArray page = new JsonArray();
        for (JsonElement image : data.getAsJsonArray("images")) {
            if (page.size() < PAGE_SIZE && image.getAsJsonObject().get("ID").getAsLong() > after) {
                page.add(image);
            }
        }
        return page;
    }

    private static JsonArray numbered(String key, int number) {
        JsonObject item = new JsonObject();
        item.addProperty(key, String.valueOf(number));
        JsonArray answer = new JsonArray();
        answer.add(item);
        return answer;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(path.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, 64, 48);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
