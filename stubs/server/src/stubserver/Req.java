/*
 * Part of the stand-in backend (see StubServer): one request as the app sends it. Values come from
 * the query string (a name may appear twice: the interceptor appends deviceId, clientSn, token,
 * lang and brandId), a form body, or a JSON body; names are matched exactly first, then ignoring case.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Req {
    private final List<String[]> params = new ArrayList<>();
    private JsonObject json = new JsonObject();
    private final Store store;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        addPairs(ex.getRequestURI().getRawQuery());
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) {
                json = e.getAsJsonObject();
            }
        } else if (!body.isEmpty()) {
            addPairs(body);
        }
    }

    private void addPairs(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.add(new String[]{decode(k), decode(v)});
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // the old task layer sends values unencoded
        }
    }

    /** The first non-empty value of a name, or "" when absent. */
    String get(String name) {
        for (String[] p : params) {
            if (p[0].equals(name) && !p[1].isEmpty()) {
                return p[1];
            }
        }
        for (String[] p : params) {
            if (p[0].equalsIgnoreCase(name) && !p[1].isEmpty()) {
                return p[1];
            }
        }
        for (String k : json.keySet()) {
            JsonElement e = json.get(k);
            if (k.equalsIgnoreCase(name) && !e.isJsonNull()) {
                String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!v.isEmpty()) {
                    return v;
                }
            }
        }
        return "";
    }

    boolean has(String name) {
        return !get(name).isEmpty();
    }

    int getInt(String name, int dflt) {
        try {
            return has(name) ? (int) Double.parseDouble(get(name)) : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    long getLong(String name, long dflt) {
        try {
            return has(name) ? (long) Double.parseDouble(get(name)) : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A required value; its absence answers the app's "failed" code. */
    String need(String name) {
        String v = get(name);
        if (v.isEmpty()) {
            throw new StubServer.Fail(90007, "missing " + name);
        }
        return v;
    }

    /** The logged-in account named by the token; an unknown or stale token answers 100013. */
    JsonObject user() {
        JsonObject a = store.byToken(get("token"));
        if (a == null) {
            throw new StubServer.Fail(100013, "token expired, please log in again");
        }
        return a;
    }

    /** The account named by the token, or null for a guest. */
    JsonObject userOrNull() {
        return store.byToken(get("token"));
    }

    /** GreenDay calls carry no user token: the account is the one named by ClientSn in the body. */
    JsonObject client() {
        JsonObject a = store.byClientSn(get("ClientSn"));
        if (a == null) {
            throw new StubServer.Fail(100013, "please log in");
        }
        return a;
    }

    JsonObject clientOrNull() {
        return store.byClientSn(get("ClientSn"));
    }

    /** "zh-cn", "ja", ... as the app sends lang/Language (GreenDay: 1 = zh-cn, 4 = ja). */
    String lang() {
        String l = get("lang");
        if (l.isEmpty()) {
            l = get("locale");
        }
        if (l.isEmpty()) {
            l = "4".equals(get("Language")) ? "ja" : "zh-cn";
        }
        return l.toLowerCase();
    }
}
