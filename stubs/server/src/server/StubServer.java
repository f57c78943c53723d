// Stand-in for the app's server: HTTP plumbing, request parsing and routing.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Map<String, Object> handle(Req r) throws Exception;
    }

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        Store.User user;
        Store.Group group;
        Store.Member member;

        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        boolean has(String k) {
            return !str(k).isEmpty();
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(str(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int need(String k) {
            try {
                return Integer.parseInt(str(k).trim());
            } catch (NumberFormatException e) {
                throw new Fail(-2004, "Missing or bad " + k + ".");
            }
        }

        double dbl(String k) {
            try {
                return Double.parseDouble(str(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private StubServer(int port, Map<String, Object> catalog) throws IOException {
        store = new Store(catalog);
        new Accounts(store).register(this);
        new Work(store).register(this);
        new Board(store).register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, loadCatalog());
    }

    // A server holding other catalogue data (the text of a catalog.json), e.g. a newer app version.
    @SuppressWarnings("unchecked")
    public static StubServer start(int port, String catalog) throws IOException {
        return new StubServer(port, (Map<String, Object>) Json.parse(catalog));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    void on(String path, boolean isOpen, Handler h) {
        routes.put(path, h);
        open.put(path, isOpen);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadCatalog() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("catalog.json");
        Path file = Path.of("stubs/server/resources/server/catalog.json");
        if (in == null && Files.exists(file)) in = Files.newInputStream(file);
        if (in == null) throw new IOException("server/catalog.json is not on the class path");
        try (InputStream i = in) {
            return (Map<String, Object>) Json.parse(new String(i.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/storage/")) {
                // Not under the store's lock: a link preview fetches pages from here while it holds it.
                if (ex.getRequestMethod().equals("PUT")) store.files.put(path.substring("/storage".length()), ex.getRequestBody().readAllBytes());
                byte[] data = store.files.get(path.substring("/storage".length()));
                if (data == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", data);
                }
                return;
            }
            if (!path.startsWith("/api/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = path.substring(5);
            Req r = new Req();
            parse(ex, r);
            Map<String, Object> reply;
            synchronized (store) {
                try {
                    Handler h = routes.get(name);
                    if (h == null) throw new Fail(-9999, "Unknown path " + name);
                    attach(r, open.get(name));
                    reply = h.handle(r);
                } catch (Fail f) {
                    reply = Store.map("success", f.code, "message", f.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = Store.map("success", -9000, "message", "Server error: " + e);
                }
            }
            System.out.println("stub-server " + name + " -> " + reply.get("success"));
            send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void attach(Req r, boolean isOpen) {
        int[] s = store.tokens.get(r.str("accessToken"));
        if (s != null) {
            r.user = store.users.get(s[0]);
            r.group = store.groups.get(s[1]);
            r.member = store.member(s[0], s[1]);
        }
        if (isOpen) return;
        if (r.user == null || r.user.quit || r.member == null || !r.member.approved)
            throw new Fail(-2001, "Please log in again.");
        if (r.member.active == 0) throw new Fail(-2006, "Your account in this company is deactivated.");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static void parse(HttpExchange ex, Req r) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(body, type, r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r);
        }
    }

    private static void form(String text, Req r) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([\\w.:-]+)", Pattern.CASE_INSENSITIVE);

    private static void multipart(byte[] body, String type, Req r) {
        Matcher bm = BOUNDARY.matcher(type);
        if (!bm.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + bm.group(1);
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int end = all.indexOf("\r\n" + delim, start);
            if (end < 0) break;
            String part = all.substring(start, end);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0) {
                String head = part.substring(0, headEnd);
                byte[] data = part.substring(headEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
                Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
                if (n.find()) {
                    if (f.find()) {
                        r.files.put(n.group(1), data);
                        r.fileNames.put(n.group(1), f.group(1));
                    } else {
                        Matcher cs = CHARSET.matcher(head);
                        r.p.put(n.group(1), new String(data, cs.find() ? Charset.forName(cs.group(1)) : StandardCharsets.UTF_8));
                    }
                }
            }
            pos = end + 2;
        }
    }
}
