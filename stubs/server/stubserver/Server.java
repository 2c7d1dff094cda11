// The replacement for the app's own backend, which cannot be had: a small working server on the
// JDK's HTTP server. State lives in memory; every answer is computed from what earlier requests
// stored. Run alone as README.md shows: main takes an optional port.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {
    public static final int DEFAULT_PORT = 8765;
    public static final int OK = 200;
    /** Rows per page of a paged list. */
    public static final int PAGE_SIZE = 10;

    /** One endpoint: reads the request, returns the data of the envelope or throws Fail. */
    public interface Handler {
        Object handle(Request request) throws Fail;
    }

    /** An answer with an error code and the message the app shows. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The fields of a request (query string and form or multipart body) and its stored files. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        /** Each file field's uploads, as paths relative to the server. */
        public final Map<String, List<String>> files = new HashMap<>();
        /** The address this server was reached at, ending in "/". */
        public String base = "";

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public List<String> files(String name) {
            List<String> stored = files.get(name);
            return stored == null ? new ArrayList<String>() : stored;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    final Path files;
    private final Users users;
    private final Posts posts;
    private final Reports reports;
    private final Me me;
    private final Groups groups;
    private final AtomicInteger uploads = new AtomicInteger();
    private HttpServer http;

    public Server() throws IOException {
        files = Files.createTempDirectory("stub-server-files");
        users = new Users(this);
        Regions regions = new Regions(this, users);
        posts = new Posts(this, users, regions);
        reports = new Reports(this, users);
        new Friends(this, users, posts);
        me = new Me(this, users, posts);
        groups = new Groups(this, users);
        new Chats(this, users, groups);
    }

    /** The SMS code last issued for a purpose ("register" or "reset") and mobile, as printed. */
    public String smsCode(String purpose, String mobile) {
        return users.code(purpose, mobile);
    }

    /** Every post the server holds, oldest first. */
    public List<Map<String, Object>> posts() {
        return posts.posts;
    }

    /** Every reply the server holds, oldest first. */
    public List<Map<String, Object>> replies() {
        return posts.replies;
    }

    /** Every upgrade order the server holds, oldest first. */
    public List<Map<String, Object>> orders() {
        return me.orders;
    }

    /** Every feedback text the server holds, oldest first. */
    public List<Map<String, Object>> feedback() {
        return me.feedback;
    }

    /** Every group the server holds, oldest first. */
    public List<Map<String, Object>> groups() {
        return groups.groups;
    }

    /** Every report the server holds, oldest first. */
    public List<Map<String, Object>> reports() {
        return reports.reports;
    }

    /** The request's page (query "page", from 1) of rows: {list, hasMore, listRow}. */
    static Map<String, Object> page(List<?> rows, Request request) {
        int page = request.get("page").isEmpty() ? 1 : Integer.parseInt(request.get("page"));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", new ArrayList<>(rows.subList(from, to)));
        result.put("hasMore", to < rows.size() ? 1 : 0);
        result.put("listRow", PAGE_SIZE);
        return result;
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    void page(String path, String html) {
        pages.put(path, html);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            Handler handler = routes.get(path);
            if (handler != null) {
                Request request = new Request();
                request.base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                parseForm(exchange.getRequestURI().getRawQuery(), request.params);
                byte[] body = readAll(exchange.getRequestBody());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), request.params);
                }
                Map<String, Object> envelope = new LinkedHashMap<>();
                try {
                    Object data = handler.handle(request);
                    envelope.put("code", OK);
                    envelope.put("msg", "success");
                    envelope.put("data", data == null ? new LinkedHashMap<>() : data);
                } catch (Fail fail) {
                    envelope.put("code", fail.code);
                    envelope.put("msg", fail.getMessage());
                    envelope.put("data", new LinkedHashMap<>());
                }
                send(exchange, 200, "application/json; charset=utf-8", Json.write(envelope).getBytes(StandardCharsets.UTF_8));
            } else if (pages.containsKey(path)) {
                send(exchange, 200, "text/html; charset=utf-8", pages.get(path).getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = files.resolve(path).normalize();
                if (file.startsWith(files) && Files.isRegularFile(file)) {
                    String type = Files.probeContentType(file);
                    send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become params; file parts are stored under uploads/ and listed in files. */
    private void parseMultipart(byte[] body, String boundary, Request request) throws IOException {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (filename.find()) {
                String stored = "uploads/" + uploads.incrementAndGet() + "_" + filename.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                Files.createDirectories(files.resolve("uploads"));
                Files.write(files.resolve(stored), content);
                request.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(stored);
            } else {
                request.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new Server().start(port);
        System.out.println("stub server on port " + port);
    }
}
