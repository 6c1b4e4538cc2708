// Stand-in for the app's wallpaper server: computes every answer of the app's API from catalog.json and serves files/.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Start in-process with {@link #start()} (tests, the start command), or on its own:
 * {@code javac -d /tmp/stubserver stubs/server/StubServer.java && java -cp /tmp/stubserver server.StubServer stubs/server}.
 */
public final class StubServer {
    public static final String BASE = "http://localhost:8085";
    static final String FILES = BASE + "/files/";
    static File dir = new File("stubs/server");
    static HttpServer server;
    static Map<String, Object> catalog;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        catalog = (Map<String, Object>) new Parser(new String(Files.readAllBytes(new File(dir, "catalog.json").toPath()),
                StandardCharsets.UTF_8)).value();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8085), 0);
        } catch (BindException e) {
            return; // another copy (e.g. another test sandbox) already serves the port
        }
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 0) {
            dir = new File(args[0]);
        }
        start();
        System.out.println("stub server on " + BASE + " serving " + dir.getAbsolutePath());
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer = null;
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (path.equals("/api")) {
            answer = api(query(exchange.getRequestURI().getRawQuery()));
        } else if (path.equals("/apps")) {
            answer = catalog.get("apps");
        } else if (path.startsWith("/files/") && path.indexOf('/', 7) < 0 && new File(dir, path).isFile()) {
            body = Files.readAllBytes(new File(dir, path).toPath());
            type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        }
        if (answer != null) {
            StringBuilder sb = new StringBuilder();
            write(sb, answer);
            body = sb.toString().getBytes(StandardCharsets.UTF_8);
        }
        int status = body == null ? 404 : 200;
        if (body == null) {
            body = ("not found: " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String part : (raw == null ? "" : raw).split("&")) {
            if (!part.isEmpty()) {
                int eq = part.indexOf('=');
                query.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
            }
        }
        return query;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static Object api(Map<String, String> query) {
        int id;
        try {
            id = Integer.parseInt(query.getOrDefault("id", "-1"));
        } catch (NumberFormatException e) {
            id = -1;
        }
        Map<String, Object> wallpaper = find("wallpapers", id);
        switch (query.getOrDefault("action", "")) {
            case "home":
                return home();
            case "wallpaper":
                return wallpaper == null ? List.of() : List.of(section(str(wallpaper, "title"), null, "wallpapers", List.of(out(wallpaper))));
            case "similar": {
                Set<Object> ids = new LinkedHashSet<>();
                for (Map<String, Object> category : maps("categories")) {
                    List<Object> members = (List<Object>) category.get("wallpapers");
                    if (members.contains(id)) {
                        ids.addAll(members);
                    }
                }
                ids.remove(id);
                List<Object> similar = new ArrayList<>();
                for (Object other : ids) {
                    similar.add(out(find("wallpapers", (Integer) other)));
                }
                return section("Similar", null, "wallpapers", similar);
            }
            case "category": {
                Map<String, Object> category = find("categories", id);
                if (category == null) {
                    return null;
                }
                Map<String, Object> answer = categoryEntry(category);
                List<Object> list = new ArrayList<>();
                for (Object member : (List<Object>) category.get("wallpapers")) {
                    list.add(out(find("wallpapers", (Integer) member)));
                }
                answer.put("wallpapers", list);
                return answer;
            }
            case "event":
                if (wallpaper == null) {
                    return null;
                }
                wallpaper.put("rank", ((Number) wallpaper.get("rank")).intValue() + 1);
                return out(wallpaper);
            default:
                return null;
        }
    }

    static List<Object> home() {
        List<Object> categories = new ArrayList<>();
        for (Map<String, Object> category : maps("categories")) {
            categories.add(categoryEntry(category));
        }
        Map<String, Object> ad = new LinkedHashMap<>((Map<String, Object>) catalog.get("ad"));
        ad.put("image", FILES + ad.get("image"));
        ad.put("isAd", true);
        categories.add(ad);
        List<Map<String, Object>> live = new ArrayList<>();
        List<Map<String, Object>> popular = new ArrayList<>();
        List<Map<String, Object>> latest = new ArrayList<>(maps("wallpapers"));
        for (Map<String, Object> wallpaper : latest) {
            (((Number) wallpaper.get("type")).intValue() == 1 ? live : popular).add(wallpaper);
        }
        popular.sort(Comparator.comparingInt(w -> -((Number) w.get("rank")).intValue()));
        latest.sort(Comparator.comparingInt(w -> -((Number) w.get("id")).intValue()));
        return List.of(section("Categories", "ic_categories", "categories", categories),
                section("Home", "ic_home", "wallpapers", List.of()),
                section("Live", "ic_live", "wallpapers", outAll(live)),
                section("Popular", "ic_popular", "wallpapers", outAll(popular)),
                section("Latest", "ic_latest", "wallpapers", outAll(latest)));
    }

    static Map<String, Object> section(String title, String iconName, String key, List<Object> items) {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("title", title);
        if (iconName != null) {
            section.put("iconName", iconName);
        }
        section.put(key, items);
        return section;
    }

    static Map<String, Object> categoryEntry(Map<String, Object> category) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", category.get("id"));
        entry.put("title", category.get("title"));
        entry.put("image", FILES + category.get("image"));
        entry.put("url", BASE + "/api?action=category&id=" + category.get("id"));
        return entry;
    }

    /** A wallpaper as answered: the catalog entry with its file names turned into URLs. */
    static Map<String, Object> out(Map<String, Object> wallpaper) {
        Map<String, Object> answer = new LinkedHashMap<>(wallpaper);
        for (String key : new String[]{"url", "thumbnail", "videoUrl"}) {
            if (answer.containsKey(key)) {
                answer.put(key, FILES + answer.get(key));
            }
        }
        return answer;
    }

    static List<Object> outAll(List<Map<String, Object>> wallpapers) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> wallpaper : wallpapers) {
            list.add(out(wallpaper));
        }
        return list;
    }

    static List<Map<String, Object>> maps(String key) {
        return (List<Map<String, Object>>) catalog.get(key);
    }

    static Map<String, Object> find(String key, int id) {
        for (Map<String, Object> item : maps(key)) {
            if (((Number) item.get("id")).intValue() == id) {
                return item;
            }
        }
        return null;
    }

    static String str(Map<String, Object> map, String key) {
        return String.valueOf(map.get(key));
    }

    static void write(StringBuilder sb, Object value) {
        if (value instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                sb.append(sep);
                write(sb, entry.getKey());
                sb.append(':');
                write(sb, entry.getValue());
                sep = ",";
            }
            sb.append(sep.equals("{") ? "{}" : "}");
        } else if (value instanceof List) {
            String sep = "[";
            for (Object item : (List<?>) value) {
                sb.append(sep);
                write(sb, item);
                sep = ",";
            }
            sb.append(sep.equals("[") ? "[]" : "]");
        } else if (value instanceof String) {
            sb.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        } else {
            sb.append(value);
        }
    }

    /** Reads the catalog: objects, arrays, strings, integers, decimals, true, false, null. */
    static final class Parser {
        final String s;
        int i;

        Parser(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == (c == '{' ? '}' : ']')) {
                    i++;
                } else {
                    do {
                        if (c == '{') {
                            String key = (String) value();
                            skip();
                            i++;
                            map.put(key, value());
                        } else {
                            list.add(value());
                        }
                        skip();
                    } while (s.charAt(i++) == ',');
                }
                return c == '{' ? map : list;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; (c = s.charAt(i++)) != '"'; sb.append(c)) {
                    if (c == '\\') {
                        c = s.charAt(i++);
                        if (c == 'u') {
                            c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                            i += 4;
                        } else if (c == 'n') {
                            c = '\n';
                        } else if (c == 't') {
                            c = '\t';
                        }
                    }
                }
                return sb.toString();
            }
            int start = i;
            while (i < s.length() && ",:]} \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            return word.equals("true") ? Boolean.TRUE : word.equals("false") ? Boolean.FALSE : word.equals("null") ? null
                    : word.contains(".") ? (Object) Double.valueOf(word) : (Object) Integer.valueOf(word);
        }

        void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}
