/*
 * Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers every path the
 * app calls, working on its own in-memory state loaded from stubs/server/seed.json at each start.
 * Paths: /mobcommon/webapi/ and /mobcommon_test/webapi/ (M envelope), /mobapi/ (G envelope),
 * /tutormeet/config/tutormeet_init.txt, /tutormeetweb/login.do, /media/ (files the answers link to) and
 * /h5/ (the web pages the app opens: h5Host's, the config's and the answers' links).
 * With -Dstubserver.tlsHost=NAME it also answers https on a second port of 127.0.0.1, with the key of
 * the JVM's javax.net.ssl.keyStore, and the init file names NAME:PORT as the login host (login.do is
 * https only).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

public final class StubServer {

    /** A handler answers the payload (data/Data) or throws {@link Fail}. */
    interface Handler {
        Object handle(Req r);
    }

    /** Ends a call with one of the app's codes. */
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static final int OK = 100000;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final String M = "M:", G = "G:", GL = "GL:";
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private HttpsServer https;
    private final String base;
    /** host[:port] of login.do: the https listener's, or this server's own. */
    final String webAuthHost;
    final Store store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(base);
        AccountApi.register(this);
        ClassApi.register(this);
        StudyApi.register(this);
        ContentApi.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
        String tlsHost = System.getProperty("stubserver.tlsHost");
        if (tlsHost == null) {
            webAuthHost = base.substring("http://".length());
            return;
        }
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try {
            https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        https.createContext("/", this::serve);
        https.setExecutor(http.getExecutor());
        https.start();
        webAuthHost = tlsHost + ":" + https.getAddress().getPort();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return base;
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Moves the server's clock on, as if that much time had passed; the classes keep their times. */
    public void advance(long millis) {
        store.advance(millis);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[stub-server] listening on " + s.base());
    }

    /** mobapi path (M envelope), e.g. "session/1/getTime". */
    void m(String path, Handler h) {
        routes.put(M + path, h);
    }

    /** GreenDay path (G envelope), e.g. "User/Common/Register". */
    void g(String path, Handler h) {
        routes.put(G + path, h);
    }

    /** GreenDay path whose answer class names its payload "data" (the com.selmelia.business beans). */
    void gl(String path, Handler h) {
        routes.put(GL + path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/media/")) {
                media(ex, path);
                return;
            }
            if (path.startsWith("/h5/") && page(ex, path.substring("/h5/".length()))) {
                return;
            }
            Req r = new Req(ex, store);
            String key;
            boolean green = false;
            if (path.startsWith("/mobcommon/webapi/")) {
                key = M + path.substring("/mobcommon/webapi/".length());
            } else if (path.startsWith("/mobcommon_test/webapi/")) {
                key = M + path.substring("/mobcommon_test/webapi/".length());
            } else if (path.startsWith("/mobapi/")) {
                String p = path.substring("/mobapi/".length());
                key = routes.containsKey(GL + p) ? GL + p : G + p;
                green = true;
            } else if (path.equals("/tutormeet/config/tutormeet_init.txt")) {
                key = M + "tutormeet_init";
            } else if (path.equals("/tutormeetweb/login.do")) {
                key = M + "tutormeet_login";
            } else {
                key = "";
            }
            Handler h = routes.get(key);
            int code = OK;
            String msg = "";
            Object data;
            if (h == null) {
                code = 404;
                msg = "no such path: " + path;
                data = null;
            } else {
                try {
                    data = h.handle(r);
                } catch (Fail f) {
                    code = f.code;
                    msg = f.getMessage();
                    data = f.data;
                }
            }
            JsonElement payload = data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data);
            JsonObject env = new JsonObject();
            if (green) {
                env.addProperty("Code", code);
                env.addProperty("Message", msg);
                env.add(key.startsWith(GL) ? "data" : "Data", payload);
                env.addProperty("TimeStamp", store.now() / 1000);
            } else {
                JsonObject status = new JsonObject();
                status.addProperty("code", code);
                status.addProperty("msg", msg);
                env.add("status", status);
                env.add("data", payload);
            }
            send(ex, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            String body = "{\"status\":{\"code\":90006,\"msg\":\"server error\"},\"data\":null}";
            send(ex, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Pictures and sounds the answers link to: a 1x1 PNG, or one silent MP3 frame. */
    private void media(HttpExchange ex, String path) throws IOException {
        if (path.endsWith(".mp3")) {
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0x64;
            send(ex, "audio/mpeg", frame);
        } else {
            send(ex, "image/png", Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
    }

    /**
     * The web pages the app opens from h5Host and from the links in the answers: a plain page each, the
     * seed's "pages" by path or an article by its id, in the language the browser asks for (else English).
     */
    private boolean page(HttpExchange ex, String name) throws IOException {
        JsonObject p = store.seed.getAsJsonObject("pages").getAsJsonObject(name);
        if (p == null && name.startsWith("article/")) {
            p = Store.find(store.seed.getAsJsonArray("articles"), "id", name.substring("article/".length()));
        }
        if (p == null) {
            return false;
        }
        String lang = String.valueOf(ex.getRequestHeaders().getFirst("Accept-Language")).toLowerCase();
        String title = Store.text(p, "title", lang);
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body><h1>"
                + title + "</h1>\n<p>" + Store.text(p, "text", lang) + "</p></body></html>\n";
        send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
