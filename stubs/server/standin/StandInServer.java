// A plain stand-in (not the real services) for the video Data API, the search-suggestion service,
// the top-videos/feedback backend and the thumbnail image host: see the class comment below.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * A stand-in, not the real services: one small local HTTP server that does the work of the video Data
 * API (/youtube/v3/search, /youtube/v3/videos), the search-suggestion service (/complete/search), the
 * top-videos and feedback backend (/backendless/{appId}/{apiKey}/...) and the thumbnail image host
 * (/vi/{id}/{size}.jpg). It answers from the made-up videos and channels in stubs/catalog.json (read
 * from the working directory) and keeps submitted videos and feedback in memory. The app's string
 * resources point at http://127.0.0.1:8765/; tests call start() in their own JVM.
 * <p>
 * Robolectric loads test-side classes once per sandbox, so one JVM may hold several copies of this
 * class. The port is bound once per JVM: the stored videos (videoId -> JSON) and feedback (JSON) sit
 * in JDK collections under one system-properties key that every copy shares.
 */
public final class StandInServer {

    public static final int PORT = 8765;
    public static final String BASE = "http://127.0.0.1:" + PORT;

    private static final Gson GSON = new Gson();
    private static final List<String> ALL_SIZES = List.of("default", "mqdefault", "hqdefault", "sddefault", "maxresdefault");
    // Thumbnail file name -> {key in the API's thumbnails object, width, height}.
    private static final Map<String, Object[]> SIZES = Map.of("default", new Object[]{"default", 120, 90},
            "mqdefault", new Object[]{"medium", 320, 180}, "hqdefault", new Object[]{"high", 480, 360},
            "sddefault", new Object[]{"standard", 640, 480}, "maxresdefault", new Object[]{"maxres", 1280, 720});

    private static final String STATE = "standin.StandInServer.state";
    private static final List<Entry> videos = new ArrayList<>();
    private static final List<Entry> channels = new ArrayList<>();
    private static final Map<String, Entry> byId = new HashMap<>();
    private static final Map<String, byte[]> jpegs = new ConcurrentHashMap<>();

    private static final class Entry {
        String id, title, description, publishedAt, channelId, channelTitle;
        List<String> sizes;
        boolean video;
    }

    private StandInServer() {
    }

    /** Loads the catalog and binds 127.0.0.1:8765 once per JVM; later calls do nothing. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(STATE) == null) bind();
        }
    }

    private static void bind() {
        try {
            loadCatalog();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            System.getProperties().put(STATE, new Object[]{new LinkedHashMap<String, String>(), new ArrayList<String>()});
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/youtube/v3/", guarded(StandInServer::dataApi));
            s.createContext("/complete/", guarded(StandInServer::suggestions));
            s.createContext("/backendless/", guarded(StandInServer::backend));
            s.createContext("/vi/", guarded(StandInServer::image));
            // The dispatcher thread takes the daemon flag of the thread that starts it.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Forgets submitted videos and feedback; the backend answers again. */
    public static void reset() {
        failBackend(false);
        synchronized (submitted()) {
            submitted().clear();
            feedbackList().clear();
        }
    }

    /** While set, the top-videos and feedback backend answers every call with 503. */
    public static void failBackend(boolean fail) {
        System.getProperties().put(STATE + ".fail", fail);
    }

    /** Stored videos in first-submission order; "downloads" counts the submissions. */
    public static List<JsonObject> submittedVideos() {
        synchronized (submitted()) {
            return submitted().values().stream().map(v -> JsonParser.parseString(v).getAsJsonObject()).collect(Collectors.toList());
        }
    }

    /** Stored feedback bodies in arrival order. */
    public static List<JsonObject> feedback() {
        synchronized (submitted()) {
            return feedbackList().stream().map(v -> JsonParser.parseString(v).getAsJsonObject()).collect(Collectors.toList());
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> submitted() {
        start();
        return (Map<String, String>) ((Object[]) System.getProperties().get(STATE))[0];
    }

    @SuppressWarnings("unchecked")
    private static List<String> feedbackList() {
        start();
        return (List<String>) ((Object[]) System.getProperties().get(STATE))[1];
    }

    private static void loadCatalog() throws IOException {
        JsonObject root;
        try (Reader in = Files.newBufferedReader(Paths.get("stubs", "catalog.json"))) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement c : root.getAsJsonArray("channels")) {
            JsonObject ch = c.getAsJsonObject();
            String channelId = ch.get("id").getAsString(), channelTitle = ch.get("title").getAsString();
            add(channels, false, channelId, channelTitle, ch.get("description").getAsString(),
                    ch.get("date").getAsString() + "T00:00:00Z", channelId, channelTitle, List.of("default", "mqdefault", "hqdefault"));
            if (ch.has("series")) {
                JsonObject s = ch.getAsJsonObject("series");
                LocalDate first = LocalDate.parse(s.get("date").getAsString());
                for (int n = 1; n <= s.get("count").getAsInt(); n++) {
                    add(videos, true, String.format(s.get("id").getAsString(), n), String.format(s.get("title").getAsString(), n),
                            String.format(s.get("description").getAsString(), n), first.plusDays(n - 1) + "T12:00:00Z",
                            channelId, channelTitle, ALL_SIZES);
                }
            }
            if (ch.has("videos")) {
                for (JsonElement v : ch.getAsJsonArray("videos")) {
                    JsonObject o = v.getAsJsonObject();
                    List<String> sizes = o.has("sizes") ? Arrays.asList(GSON.fromJson(o.get("sizes"), String[].class)) : ALL_SIZES;
                    add(videos, true, o.get("id").getAsString(), o.get("title").getAsString(), o.get("description").getAsString(),
                            o.get("date").getAsString() + "T12:00:00Z", channelId, channelTitle, sizes);
                }
            }
        }
    }

    private static void add(List<Entry> list, boolean video, String id, String title, String description, String publishedAt,
                            String channelId, String channelTitle, List<String> sizes) {
        Entry e = new Entry();
        e.id = id;
        e.title = title;
        e.description = description;
        e.publishedAt = publishedAt;
        e.channelId = channelId;
        e.channelTitle = channelTitle;
        e.sizes = sizes;
        e.video = video;
        list.add(e);
        byId.put(id, e);
    }

    private interface Handler {
        void handle(HttpExchange ex) throws IOException;
    }

    private static HttpHandler guarded(Handler h) {
        return ex -> {
            try {
                h.handle(ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                error(ex, 500, String.valueOf(e));
            } finally {
                ex.close();
            }
        };
    }

    // ---- video Data API ----

    private static void dataApi(HttpExchange ex) throws IOException {
        // Neither part nor key is read: every call is answered without credentials and always
        // carries snippet, while the real Data API requires part and an API key or OAuth token.
        Map<String, String> q = query(ex);
        String path = ex.getRequestURI().getPath();
        if (!"GET".equals(ex.getRequestMethod())) {
            error(ex, 405, "Method not allowed");
        } else if (path.equals("/youtube/v3/search")) {
            search(ex, q);
        } else if (path.equals("/youtube/v3/videos")) {
            List<Object> items = new ArrayList<>();
            for (String id : q.getOrDefault("id", "").split(",")) {
                Entry e = byId.get(id);
                if (e == null || !e.video) continue;
                // categoryId is always the fixed value 22, and the localized title and description
                // are the catalog's own text, whatever the video.
                items.add(map("id", e.id, "snippet", snippet(e, ALL_SIZES, map("categoryId", "22",
                        "localized", map("title", e.title, "description", e.description)))));
            }
            json(ex, 200, map("pageInfo", map("totalResults", items.size(), "resultsPerPage", items.size()), "items", items));
        } else {
            error(ex, 404, "Not found");
        }
    }

    private static void search(HttpExchange ex, Map<String, String> q) throws IOException {
        boolean channelType = "channel".equals(q.get("type"));
        String[] words = q.getOrDefault("q", "").toLowerCase().trim().split("\\s+");
        String channelId = q.get("channelId");
        List<Entry> found = new ArrayList<>();
        for (Entry e : channelType ? channels : videos) {
            String text = (e.title + " " + e.description).toLowerCase();
            // A hit needs every lower-cased word of q as a plain substring of title plus
            // description, in the given channel if one is set; the real API matches far more
            // loosely than this.
            if ((channelId == null || channelId.equals(e.channelId)) && Arrays.stream(words).allMatch(text::contains)) {
                found.add(e);
            }
        }
        // Only order=date is honoured, newest publishedAt first; any other order keeps catalog
        // order, where the real API ranks by relevance by default.
        if ("date".equals(q.get("order"))) found.sort(Comparator.comparing((Entry e) -> e.publishedAt).reversed());
        int from;
        int max;
        try {
            String token = q.getOrDefault("pageToken", "");
            // Page tokens are P plus the start offset, so P5 starts at the sixth hit, unlike the
            // real API's opaque tokens; a token whose number does not parse gives 400.
            from = token.isEmpty() ? 0 : Math.max(0, Integer.parseInt(token.substring(1)));
            max = Math.max(0, Math.min(50, Integer.parseInt(q.getOrDefault("maxResults", "5"))));
        } catch (RuntimeException e) {
            error(ex, 400, "Invalid pageToken or maxResults");
            return;
        }
        int to = (int) Math.min(found.size(), (long) from + max);
        List<Object> items = new ArrayList<>();
        for (Entry e : found.subList(Math.min(from, to), to)) {
            Object id = channelType ? map("channelId", e.id) : map("videoId", e.id);
            items.add(map("id", id, "snippet", snippet(e, ALL_SIZES.subList(0, 3), map())));
        }
        json(ex, 200, map("nextPageToken", to < found.size() ? "P" + to : null,
                "pageInfo", map("totalResults", found.size(), "resultsPerPage", max), "items", items));
    }

    private static Map<String, Object> snippet(Entry e, List<String> keys, Map<String, Object> extra) {
        Map<String, Object> thumbnails = new LinkedHashMap<>();
        for (String size : keys) {
            Object[] s = SIZES.get(size);
            if (e.sizes.contains(size)) thumbnails.put((String) s[0], map("url", imageUrl(e.id, size), "width", s[1], "height", s[2]));
        }
        Map<String, Object> snippet = map("publishedAt", e.publishedAt, "channelId", e.channelId, "title", e.title,
                "description", e.description, "thumbnails", thumbnails, "channelTitle", e.channelTitle, "liveBroadcastContent", "none");
        snippet.putAll(extra);
        return snippet;
    }

    private static String imageUrl(String id, String size) {
        return BASE + "/vi/" + id + "/" + size + ".jpg";
    }

    // ---- suggestion service ----

    private static void suggestions(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/complete/search")) {
            error(ex, 404, "Not found");
            return;
        }
        String typed = query(ex).getOrDefault("q", "");
        String needle = typed.toLowerCase().trim();
        // Suggestions come only from catalog video titles that contain the typed text, titles
        // starting with it first, at most 10; nothing outside the catalog is ever suggested.
        List<String> titles = needle.isEmpty() ? List.of() : videos.stream().map(e -> e.title)
                .filter(t -> t.toLowerCase().contains(needle))
                .sorted(Comparator.comparing((String t) -> !t.toLowerCase().startsWith(needle)))
                .distinct().limit(10).collect(Collectors.toList());
        json(ex, 200, List.of(typed, titles));
    }

    // ---- top-videos and feedback backend ----

    private static void backend(HttpExchange ex) throws IOException {
        // /backendless/{appId}/{apiKey}/rest...
        String[] p = ex.getRequestURI().getPath().split("/", 5);
        // The appId and apiKey path segments are never checked, so any values reach the handlers.
        String rest = p.length == 5 ? p[4] : "";
        String method = ex.getRequestMethod();
        if (Boolean.TRUE.equals(System.getProperties().get(STATE + ".fail"))) {
            error(ex, 503, "Service unavailable");
        } else if (rest.equals("services/TsfyService/Video") && method.equals("POST")) {
            JsonObject video = body(ex);
            if (video == null || !video.has("videoId") || !video.get("videoId").isJsonPrimitive()) {
                error(ex, 400, "A Video with a videoId is needed");
                return;
            }
            synchronized (submitted()) {
                String old = submitted().get(video.get("videoId").getAsString());
                video.addProperty("downloads", old == null ? 1 : JsonParser.parseString(old).getAsJsonObject().get("downloads").getAsInt() + 1);
                submitted().put(video.get("videoId").getAsString(), GSON.toJson(video));
            }
            json(ex, 200, video);
        } else if (rest.equals("data/TopVideo") && method.equals("GET")) {
            int pageSize;
            try {
                pageSize = Integer.parseInt(query(ex).getOrDefault("pageSize", "10"));
            } catch (NumberFormatException e) {
                error(ex, 400, "Invalid pageSize");
                return;
            }
            List<JsonObject> top = submittedVideos();
            top.sort(Comparator.comparing((JsonObject v) -> v.get("downloads").getAsInt()).reversed());
            json(ex, 200, top.subList(0, Math.max(0, Math.min(pageSize, top.size()))));
        } else if (rest.equals("data/Feedback") && method.equals("POST")) {
            JsonObject rating = body(ex);
            if (rating == null) {
                error(ex, 400, "A JSON object is needed");
                return;
            }
            synchronized (submitted()) {
                feedbackList().add(GSON.toJson(rating));
            }
            json(ex, 200, rating);
        } else {
            error(ex, 404, "Not found");
        }
    }

    private static JsonObject body(HttpExchange ex) {
        try {
            JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- thumbnail image host ----

    private static void image(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            error(ex, 405, "Method not allowed");
            return;
        }
        // /vi/{id}/{size}.jpg
        String[] p = ex.getRequestURI().getPath().split("/");
        Entry e = p.length == 4 ? byId.get(p[2]) : null;
        String name = p.length == 4 && p[3].endsWith(".jpg") ? p[3].substring(0, p[3].length() - 4) : "";
        boolean frame = e != null && e.video && List.of("1", "2", "3").contains(name);
        if (e == null || !(frame || e.sizes.contains(name))) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        Object[] size = frame ? SIZES.get("default") : SIZES.get(name);
        // Every thumbnail is a flat colour taken from the id's hash, built once per id and name
        // and cached, rather than a real picture.
        byte[] jpeg = jpegs.computeIfAbsent(e.id + "/" + name, k -> jpeg(e.id, (Integer) size[1], (Integer) size[2]));
        send(ex, 200, "image/jpeg", jpeg);
    }

    private static byte[] jpeg(String id, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((id.hashCode() & 0xffff) / 65536f, 0.6f, 0.9f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException ioe) {
            throw new UncheckedIOException(ioe);
        }
        return out.toByteArray();
    }

    // ---- plumbing ----

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> m = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        json(ex, code, map("error", map("code", code, "message", message)));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD") || body.length == 0) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
