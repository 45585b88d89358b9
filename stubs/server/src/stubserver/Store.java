/*
 * Part of the stand-in backend (see StubServer): its state, in memory. It starts from
 * stubs/server/seed.json at each start ("{base}" in the seed becomes the server's own address;
 * times in the seed are relative to the start: inDays/daysAgo and a time of day in the seed's zone).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

final class Store {
    final String base;
    final JsonObject seed;
    final ZoneId zone;
    final JsonArray accounts;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** The live-class rooms that enter opened (a booked class's or an open class's), by room id, for login.do. */
    final Map<String, JsonObject> rooms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int serial = 5000000;

    Store(String base) {
        this.base = base;
        seed = JsonParser.parseString(readSeed().replace("{base}", base)).getAsJsonObject();
        zone = ZoneId.of(seed.get("timeZone").getAsString());
        accounts = seed.getAsJsonArray("accounts");
    }

    /** seed.json: -Dstubserver.seed=FILE, else stubs/server/seed.json from the working directory. */
    private static String readSeed() {
        Path p = Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        try {
            return Files.readString(p, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot read seed " + p.toAbsolutePath(), e);
        }
    }

    /** How far the clock has been moved on (StubServer.advance). */
    private volatile long passed;

    long now() {
        return System.currentTimeMillis() + passed;
    }

    void advance(long millis) {
        passed += millis;
    }

    synchronized String nextSn() {
        return String.valueOf(++serial);
    }

    String code6() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ---- accounts and tokens ----

    synchronized String issueToken(JsonObject a) {
        if (a.has("token")) {
            tokens.remove(a.get("token").getAsString()); // one session per account: the older token is stale
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) {
            t.append(String.format("%02x", x));
        }
        a.addProperty("token", t.toString());
        tokens.put(t.toString(), a);
        return t.toString();
    }

    synchronized void dropToken(JsonObject a) {
        if (a.has("token")) {
            tokens.remove(a.remove("token").getAsString());
        }
    }

    synchronized JsonObject byToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    JsonObject byClientSn(String clientSn) {
        return find(accounts, "clientSn", clientSn);
    }

    /** By account name, mobile or e-mail. */
    JsonObject byLogin(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            for (String k : new String[]{"account", "mobile", "email"}) {
                if (a.has(k) && a.get(k).getAsString().equalsIgnoreCase(name.trim())) {
                    return a;
                }
            }
        }
        return null;
    }

    // ---- seed look-ups ----

    static JsonObject find(JsonArray list, String key, String value) {
        if (value == null || value.isEmpty() || list == null) {
            return null;
        }
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    JsonObject sessionType(int type) {
        return find(seed.getAsJsonArray("sessionTypes"), "sessionType", String.valueOf(type));
    }

    JsonObject material(String sn) {
        return find(seed.getAsJsonArray("materials"), "materialSn", sn);
    }

    JsonObject consultant(String sn) {
        return find(seed.getAsJsonArray("consultants"), "consultantSn", sn);
    }

    /** A text in the asker's language: "zh" for Chinese, else "en" (the seed holds these two). */
    static String text(JsonObject o, String key, String lang) {
        String k = key + (lang.startsWith("zh") ? "Zh" : "En");
        return str(o, o != null && o.has(k) ? k : key + "En");
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    // ---- time ----

    /** Epoch ms of a seed time: days from today (negative = past) at "HH:mm" in the seed's zone. */
    long at(int days, String hhmm) {
        return LocalDate.now(zone).plusDays(days).atTime(LocalTime.parse(hhmm)).atZone(zone).toInstant().toEpochMilli();
    }

    long dayStart(long ms) {
        return Instant.ofEpochMilli(ms).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli();
    }

    String fmt(long ms, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(ms).atZone(zone));
    }
}
