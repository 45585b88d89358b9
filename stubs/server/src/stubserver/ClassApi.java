/*
 * Part of the stand-in backend (see StubServer): the server time, classes on a time table per
 * session type, reservations and cancellations, the booked plan, the regular sessions per week,
 * session info, session type descriptions, and the live class: enter, check-in, attend, the
 * tutormeet init file and login.do.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.arr;
import static stubserver.Store.bool;
import static stubserver.Store.num;
import static stubserver.Store.str;

final class ClassApi {
    private static final long MIN = 60 * 1000L, DAY = 24 * 60 * MIN;
    /** A class can be booked until 5 minutes before it starts and cancelled until an hour before; entered from 10 minutes
     * before (an instant class from 30), checked in from 30 minutes before. */
    private static final long BOOK_LIMIT = 5 * MIN, CANCEL_LIMIT = 60 * MIN, ENTER_EARLY = 10 * MIN, CHECKIN_EARLY = 30 * MIN;
    private static final int NOT_STARTED = 100201, RESERVE_PART_FAILED = 100202, NO_SUCH_CLASS = 200002;

    private final Store st;

    private ClassApi(Store st) {
        this.st = st;
    }

    static void register(StubServer s) {
        ClassApi c = new ClassApi(s.store);
        c.loadBookings();

        s.m("session/1/getTime", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("now", c.st.now());
            d.addProperty("instantSessionTime", c.instantTime());
            return d;
        });
        s.m("session/1/getTimeTbl", c::timeTable);
        s.m("session/1/reserve", c::reserve);
        s.m("session/1/cancel", c::cancel);
        s.m("session/1/getplan", r -> {
            JsonObject a = r.user();
            long from = r.getLong("beginTime", 0), to = r.getLong("endTime", Long.MAX_VALUE);
            JsonArray list = new JsonArray();
            for (JsonObject b : c.sorted(arr(a, "booked"))) {
                if (b.get("endTime").getAsLong() >= from && b.get("startTime").getAsLong() <= to) {
                    list.add(c.planItem(b, r.lang()));
                }
            }
            return list;
        });
        s.m("contract/1/getRegularSession", c::regularSessions);
        s.m("session/1/getSessionInfoBySessionSn", r -> {
            JsonObject b = c.classOf(r.user(), r.need("sessionSn"));
            JsonArray list = new JsonArray();
            list.add(c.sessionInfo(b, r.lang()));
            return list;
        });
        s.g("Session/Common/GetSessionTypeDes", r -> {
            JsonArray asked = new JsonArray();
            if (r.has("SessionTypes")) {
                asked = JsonParser.parseString(r.get("SessionTypes")).getAsJsonArray();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : c.st.seed.getAsJsonArray("sessionTypes")) {
                JsonObject t = e.getAsJsonObject();
                boolean instant = t.getAsJsonArray("slots").size() == 0;
                if ((asked.size() == 0 && !instant) || asked.contains(t.get("sessionType"))
                        || (instant && "true".equals(r.get("PowerSession")))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("IconUrl", c.st.base + "/media/sessiontype/" + num(t, "sessionType") + ".png");
                    o.addProperty("Name", Store.text(t, "name", r.lang()));
                    o.addProperty("Description1", Store.text(t, "desc1", r.lang()));
                    o.addProperty("Description2", Store.text(t, "desc2", r.lang()));
                    o.addProperty("SessionType", num(t, "sessionType"));
                    list.add(o);
                }
            }
            return list;
        });

        s.m("session/2/enter", c::enter);
        s.m("tutormeet_init", r -> {
            JsonObject d = new JsonObject();
            String host = c.st.base.substring("http://".length());
            d.addProperty("WEB_AUTH_HOST", s.webAuthHost);
            d.addProperty("TUTOR_CONSOLE_APP_HOST", host);
            d.addProperty("LOG_HOST", host);
            d.addProperty("MATERIAL_HOST", host);
            d.addProperty("AUDIO_SAMPLE_RATE", 16000);
            return d;
        });
        s.m("tutormeet_login", c::tutormeetLogin);
        s.m("session/1/getnextsession", c::nextSessions);
        s.m("session/1/checkin", r -> {
            JsonObject b = c.classOf(r.user(), r.need("sessionSn"));
            long start = b.get("startTime").getAsLong(), now = c.st.now();
            if (!arr(r.user(), "booked").contains(b) || now < start - CHECKIN_EARLY || now > b.get("endTime").getAsLong()) {
                throw new StubServer.Fail(NOT_STARTED, "check-in is not open for this class");
            }
            b.addProperty("checkIn", 1);
            JsonObject d = new JsonObject();
            d.addProperty("sessionSn", str(b, "sessionSn"));
            d.addProperty("checkInStatus", 1);
            return d;
        });
        s.m("session/1/customerAttend", r -> {
            JsonObject a = r.user();
            String sn = r.get("sessionSn");
            JsonObject d = new JsonObject();
            d.addProperty("sessionSn", sn);
            if (!sn.isEmpty()) {
                c.classOf(a, sn).addProperty("attend", 1);
            }
            d.addProperty("attend", true);
            return d;
        });
    }

    /** The seed's bookings (inDays + time, or inMinutes) and past classes (daysAgo + time, or minutesAgo) become classes with times. */
    private void loadBookings() {
        for (JsonElement e : st.accounts) {
            JsonObject a = e.getAsJsonObject();
            JsonArray seedBooked = arr(a, "booked");
            a.add("booked", new JsonArray());
            for (JsonElement x : seedBooked) {
                JsonObject k = x.getAsJsonObject();
                int type = num(k, "sessionType");
                long start = k.has("inMinutes") ? (st.now() / MIN + num(k, "inMinutes")) * MIN : st.at(num(k, "inDays"), str(k, "time"));
                arr(a, "booked").add(book(slot(type, start), contractFor(a, type)));
            }
            for (JsonElement x : arr(a, "past")) {
                JsonObject p = x.getAsJsonObject();
                long start = p.has("minutesAgo") ? (st.now() / MIN - num(p, "minutesAgo")) * MIN : st.at(-num(p, "daysAgo"), str(p, "time"));
                p.addProperty("startTime", start);
                p.addProperty("endTime", start + minutes(num(p, "sessionType")) * MIN);
                p.addProperty("lobbySn", Integer.parseInt(str(p, "sessionSn")));
                p.addProperty("usePoints", st.sessionType(num(p, "sessionType")).get("usePoints").getAsDouble());
                p.addProperty("attendSn", st.nextSn());
            }
        }
    }

    // ---- the time table ----

    private int minutes(int type) {
        return num(st.sessionType(type), "minutes");
    }

    /** The session number (and lobby number) of the class of a session type at a time: type, then the half-hour. */
    static int sessionSnOf(int type, long start) {
        return type * 10_000_000 + (int) ((start / (30 * MIN)) % 10_000_000);
    }

    /**
     * The class at a time of a session type: its session number, material and consultant follow from both
     * (the consultant from the half hour of the day, so that a seeded class has the same one every day).
     */
    private JsonObject slot(int type, long start) {
        JsonArray materials = st.seed.getAsJsonArray("materials"), consultants = st.seed.getAsJsonArray("consultants");
        int sn = sessionSnOf(type, start);
        JsonObject o = new JsonObject();
        o.addProperty("sessionSn", String.valueOf(sn));
        o.addProperty("sessionType", type);
        o.addProperty("startTime", start);
        o.addProperty("endTime", start + minutes(type) * MIN);
        o.addProperty("materialSn", str(materials.get(sn % materials.size()).getAsJsonObject(), "materialSn"));
        o.addProperty("consultantSn", str(consultants.get(sn % 48 % consultants.size()).getAsJsonObject(), "consultantSn"));
        o.addProperty("lobbySn", sn);
        return o;
    }

    private boolean isSlot(int type, long start) {
        JsonObject t = st.sessionType(type);
        LocalTime time = Instant.ofEpochMilli(start).atZone(st.zone).toLocalTime();
        for (JsonElement e : t.getAsJsonArray("slots")) {
            if (LocalTime.parse(e.getAsString()).equals(time)) {
                return true;
            }
        }
        return false;
    }

    private long instantTime() {
        long half = 30 * MIN;
        return (st.now() / half + 1) * half;
    }

    private Object timeTable(Req r) {
        JsonObject a = r.userOrNull();
        int type = r.getInt("sessionType", 0);
        JsonObject t = st.sessionType(type);
        if (t == null) {
            throw new StubServer.Fail(NO_SUCH_CLASS, "no such session type");
        }
        long from = Math.max(r.getLong("beginTime", st.now()), st.now() + BOOK_LIMIT), to = r.getLong("endTime", from + 7 * DAY);
        JsonArray list = new JsonArray();
        LocalDate today = LocalDate.now(st.zone);
        for (LocalDate day = Instant.ofEpochMilli(from).atZone(st.zone).toLocalDate(); st.at((int) ChronoUnit.DAYS.between(today, day), "00:00") < to; day = day.plusDays(1)) {
            for (JsonElement e : t.getAsJsonArray("slots")) {
                long start = st.at((int) ChronoUnit.DAYS.between(today, day), e.getAsString());
                if (start >= from && start < to) {
                    list.add(timeTableItem(a, slot(type, start), r.lang()));
                }
            }
        }
        return list;
    }

    private JsonObject timeTableItem(JsonObject a, JsonObject slot, String lang) {
        int type = num(slot, "sessionType");
        long start = slot.get("startTime").getAsLong();
        int status = 1;
        if (a != null) {
            for (JsonElement e : arr(a, "booked")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("startTime").getAsLong() == start) {
                    status = num(b, "sessionType") == type ? 2 : 4;
                }
            }
        }
        JsonObject m = st.material(str(slot, "materialSn")), c = st.consultant(str(slot, "consultantSn"));
        JsonObject d = new JsonObject();
        d.addProperty("title", Store.text(m, "title", lang));
        d.addProperty("titleLocal", Store.text(m, "title", lang));
        d.addProperty("titleEN", str(m, "titleEn"));
        d.addProperty("description", Store.text(m, "desc", lang));
        d.addProperty("descriptionLocal", Store.text(m, "desc", lang));
        d.addProperty("descriptionEN", str(m, "descEn"));
        d.addProperty("consultant", str(c, "firstName") + " " + str(c, "lastName"));
        d.addProperty("consultantImage", str(c, "img"));
        d.addProperty("consultantSn", str(c, "consultantSn"));
        d.addProperty("level", str(m, "level"));
        d.addProperty("materialSn", str(m, "materialSn"));
        d.addProperty("materialImage", st.base + "/media/material/" + str(m, "materialSn") + "/cover.png");
        d.addProperty("lobbyType", type == 99 ? "lobby" : "");
        d.addProperty("isClientLevelMatched", "1");
        d.addProperty("lobbySn", num(slot, "lobbySn"));
        JsonObject o = new JsonObject();
        o.addProperty("startTime", start);
        o.addProperty("endTime", slot.get("endTime").getAsLong());
        o.addProperty("sessionType", type);
        o.addProperty("sessionStatus", status);
        o.addProperty("usePoints", st.sessionType(type).get("usePoints").getAsDouble());
        o.addProperty("isNewbieGift", false);
        o.add("classDetail", d);
        return o;
    }

    // ---- reservations ----

    /** The in-service contract that covers a session type, or null. */
    private JsonObject contractFor(JsonObject a, int type) {
        JsonObject cs = AccountApi.contracts(st, a);
        for (JsonElement e : cs.getAsJsonArray("effectiveContract")) {
            JsonObject c = e.getAsJsonObject();
            if (bool(c, "isInService") && c.getAsJsonArray("availableSessionType").contains(new com.google.gson.JsonPrimitive(type))) {
                return c;
            }
        }
        return null;
    }

    private JsonObject book(JsonObject slot, JsonObject contract) {
        JsonObject b = slot.deepCopy();
        b.addProperty("contractSn", contract == null ? 0 : num(contract, "contractSn"));
        b.addProperty("usePoints", st.sessionType(num(slot, "sessionType")).get("usePoints").getAsDouble());
        b.addProperty("attendSn", st.nextSn());
        b.addProperty("attend", 0);
        b.addProperty("checkIn", 0);
        return b;
    }

    private Object reserve(Req r) {
        JsonObject a = r.user();
        JsonArray items = JsonParser.parseString(r.need("data")).getAsJsonArray();
        JsonArray results = new JsonArray();
        boolean allOk = true;
        synchronized (a) {
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                int type = num(it, "sessionType");
                long start = it.get("startTime").getAsLong();
                String err = reserveOne(a, it, type, start);
                JsonObject t = st.sessionType(type);
                JsonObject o = new JsonObject();
                o.addProperty("isSuccess", err == null);
                o.addProperty("startTime", start);
                o.addProperty("sessionType", type);
                o.addProperty("sessionValue", t == null ? "" : Store.text(t, "name", r.lang()));
                o.addProperty("usePoints", t == null ? "0" : str(t, "usePoints"));
                o.addProperty("groupTitle", "");
                String code = err == null ? "" : err.substring(0, 6), msg = err == null ? "" : err.substring(7);
                o.addProperty("errorCode", code);
                o.addProperty("errorDesc", msg);
                o.addProperty("customMsg", msg);
                o.addProperty("customMsgEN", msg);
                o.addProperty("customMsgLocal", msg);
                o.addProperty("message", err == null ? "reserved" : msg);
                o.addProperty("successCount", err == null ? "1" : "0");
                results.add(o);
                allOk &= err == null;
            }
        }
        if (!allOk) {
            throw new StubServer.Fail(RESERVE_PART_FAILED, "some classes could not be reserved", results);
        }
        return results;
    }

    /** Books one class; answers null, or "CODE message". */
    private String reserveOne(JsonObject a, JsonObject it, int type, long start) {
        long now = st.now();
        if (!str(a, "clientSn").equals(str(it, "clientSn"))) {
            return "200007 this booking belongs to another client";
        }
        if (st.sessionType(type) == null) {
            return "200006 no such session type";
        }
        boolean instant = bool(it, "isSessionNow");
        if (instant) {
            if (!arr(a, "powerSessionType").contains(new com.google.gson.JsonPrimitive(type)) || start != instantTime()) {
                return "200017 the instant class time has passed, please try again";
            }
        } else if (start < now) {
            return "200005 this class is in the past";
        } else if (!isSlot(type, start)) {
            return "200010 there is no class of this type at this time";
        } else if (start - now < BOOK_LIMIT) {
            return "200022 this class starts in less than five minutes";
        }
        JsonObject slot = slot(type, start);
        if (it.has("lobbySn") && num(it, "lobbySn") != num(slot, "lobbySn")) {
            return "200002 no such class";
        }
        JsonObject contract = contractFor(a, type);
        if (contract == null) {
            return "200004 your contract does not include this class type";
        }
        double points = st.sessionType(type).get("usePoints").getAsDouble();
        if (contract.get("availableSessions").getAsDouble() < points) {
            return "200024 not enough sessions left";
        }
        int future = 0;
        for (JsonElement e : arr(a, "booked")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("startTime").getAsLong() == start) {
                return "200003 you already have a class at this time";
            }
            future += b.get("startTime").getAsLong() > now ? 1 : 0;
        }
        if (future >= num(st.seed, "maxReservation")) {
            return "200033 you have reached the most classes you can book";
        }
        JsonObject seedContract = Store.find(arr(a, "contracts"), "contractSn", str(contract, "contractSn"));
        if (num(seedContract, "weeklySessions") > 0 && weekCount(a, num(contract, "contractSn"), start) >= num(seedContract, "weeklySessions")) {
            return "200033 you have booked all classes of this week";
        }
        arr(a, "booked").add(book(slot, contract));
        return null;
    }

    private long weekStart(long ms) {
        return Instant.ofEpochMilli(ms).atZone(st.zone).toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .atStartOfDay(st.zone).toInstant().toEpochMilli();
    }

    private int weekCount(JsonObject a, int contractSn, long ms) {
        long from = weekStart(ms);
        int n = 0;
        for (JsonElement e : arr(a, "booked")) {
            JsonObject b = e.getAsJsonObject();
            long start = b.get("startTime").getAsLong();
            n += num(b, "contractSn") == contractSn && start >= from && start < from + 7 * DAY ? 1 : 0;
        }
        return n;
    }

    private Object cancel(Req r) {
        JsonObject a = r.user();
        JsonArray items = JsonParser.parseString(r.need("data")).getAsJsonArray();
        JsonArray results = new JsonArray();
        synchronized (a) {
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                long start = it.get("startTime").getAsLong();
                int type = num(it, "sessionType");
                JsonObject found = null;
                for (JsonElement x : arr(a, "booked")) {
                    JsonObject b = x.getAsJsonObject();
                    if (b.get("startTime").getAsLong() == start && num(b, "sessionType") == type) {
                        found = b;
                    }
                }
                String msg = found == null ? "no such booking" : start - st.now() < CANCEL_LIMIT ? "too late to cancel this class" : "";
                if (msg.isEmpty()) {
                    arr(a, "booked").remove(found);
                }
                JsonObject o = new JsonObject();
                o.addProperty("isSuccess", msg.isEmpty());
                o.addProperty("startTime", start);
                o.addProperty("sessionType", type);
                o.addProperty("errorCode", msg.isEmpty() ? "" : "200010");
                o.addProperty("errorDesc", msg);
                o.addProperty("customMsg", msg);
                o.addProperty("customMsgEN", msg);
                o.addProperty("customMsgLocal", msg);
                o.addProperty("message", msg.isEmpty() ? "cancelled" : msg);
                o.addProperty("successCount", msg.isEmpty() ? "1" : "0");
                results.add(o);
            }
        }
        return results;
    }

    // ---- booked classes ----

    private List<JsonObject> sorted(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        list.forEach(e -> out.add(e.getAsJsonObject()));
        out.sort((x, y) -> Long.compare(x.get("startTime").getAsLong(), y.get("startTime").getAsLong()));
        return out;
    }

    /** A booked or past class of the account by session number; else "no such class". */
    JsonObject classOf(JsonObject a, String sessionSn) {
        for (String list : new String[]{"booked", "past"}) {
            JsonObject b = Store.find(arr(a, list), "sessionSn", sessionSn);
            if (b != null) {
                return b;
            }
        }
        throw new StubServer.Fail(NO_SUCH_CLASS, "no such class");
    }

    private JsonObject planItem(JsonObject b, String lang) {
        JsonObject m = st.material(str(b, "materialSn")), c = st.consultant(str(b, "consultantSn"));
        long start = b.get("startTime").getAsLong(), end = b.get("endTime").getAsLong();
        JsonObject invite = new JsonObject();
        invite.addProperty("canShow", false);
        invite.addProperty("showStartTime", 0);
        invite.addProperty("showEndTime", 0);
        invite.addProperty("showLink", "");
        JsonObject o = new JsonObject();
        o.addProperty("title", Store.text(m, "title", lang));
        o.addProperty("titleEN", str(m, "titleEn"));
        o.addProperty("titleLocal", Store.text(m, "title", lang));
        o.addProperty("humanStartDate", st.fmt(start, "yyyy-MM-dd HH:mm"));
        o.addProperty("humanEndDate", st.fmt(end, "yyyy-MM-dd HH:mm"));
        o.addProperty("startTime", start);
        o.addProperty("endTime", end);
        o.addProperty("sessionSn", str(b, "sessionSn"));
        o.addProperty("consultantSn", num(c, "consultantSn"));
        o.addProperty("consultantImg", str(c, "img"));
        o.addProperty("consultantName", str(c, "firstName") + " " + str(c, "lastName"));
        o.add("canShowMGMInviteInfo", invite);
        o.addProperty("canCancel", start - st.now() >= CANCEL_LIMIT);
        o.addProperty("lobbySn", str(b, "lobbySn"));
        o.addProperty("usePoints", str(b, "usePoints"));
        o.addProperty("sessionType", num(b, "sessionType"));
        o.addProperty("attendSn", str(b, "attendSn"));
        o.addProperty("materialSn", str(b, "materialSn"));
        o.addProperty("status", 1);
        o.addProperty("level", str(m, "level"));
        return o;
    }

    JsonObject sessionInfo(JsonObject b, String lang) {
        JsonObject m = st.material(str(b, "materialSn")), c = st.consultant(str(b, "consultantSn"));
        JsonObject t = st.sessionType(num(b, "sessionType"));
        long start = b.get("startTime").getAsLong(), end = b.get("endTime").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("sessionSn", str(b, "sessionSn"));
        o.addProperty("sessionTypeSn", num(b, "sessionType"));
        o.addProperty("attend", String.valueOf(num(b, "attend")));
        o.addProperty("materialImg", st.base + "/media/material/" + str(m, "materialSn") + "/cover.png");
        o.addProperty("lobbySn", num(b, "lobbySn"));
        o.addProperty("sessionBeginDate", st.fmt(start, "yyyy-MM-dd HH:mm"));
        o.addProperty("sessionEndDate", st.fmt(end, "yyyy-MM-dd HH:mm"));
        o.addProperty("sessionBeginDateTS", start);
        o.addProperty("sessionEndDateTS", end);
        o.addProperty("checkInStatus", num(b, "checkIn"));
        o.addProperty("maxCount", num(b, "sessionType") == 1 ? 1 : num(b, "sessionType") == 2 ? 3 : 6);
        o.addProperty("sessionPeriod", period(start));
        o.addProperty("sessionLevel", str(m, "level"));
        o.addProperty("materialSn", num(m, "materialSn"));
        o.addProperty("noOrder", 0);
        o.addProperty("consultantSn", num(c, "consultantSn"));
        o.addProperty("canCancel", start - st.now() >= CANCEL_LIMIT);
        o.addProperty("sessionMaxLevel", str(m, "maxLevel"));
        o.addProperty("sessionMinLevel", str(m, "minLevel"));
        String title = Store.text(m, "title", lang), typeName = Store.text(t, "name", lang), intro = Store.text(m, "desc", lang);
        o.addProperty("sessionTitleLocal", title);
        o.addProperty("sessionTypeLocal", typeName);
        o.addProperty("sessionIntroductionLocal", intro);
        for (String k : new String[]{"CN", "TW"}) {
            o.addProperty("sessionTitle" + k, str(m, "titleZh"));
            o.addProperty("sessionType" + k, str(t, "nameZh"));
            o.addProperty("sessionIntroduction" + k, str(m, "descZh"));
        }
        o.addProperty("sessionTitleEN", str(m, "titleEn"));
        o.addProperty("sessionTypeEN", str(t, "nameEn"));
        o.addProperty("sessionIntroductionEN", str(m, "descEn"));
        o.addProperty("consultantImg", str(c, "img"));
        o.addProperty("noCancel", 0);
        o.addProperty("followConsultant", 0);
        o.addProperty("usedPoint", b.get("usePoints").getAsFloat());
        return o;
    }

    /** The half-hour of the day a class starts in (1..48). */
    int period(long start) {
        return (int) ((start - st.dayStart(start)) / (30 * MIN)) + 1;
    }

    private Object regularSessions(Req r) {
        JsonObject a = r.user();
        int type = r.getInt("sessionType", 0);
        long base = r.getLong("baseDate", st.now());
        JsonArray contracts = new JsonArray();
        for (JsonElement e : AccountApi.contracts(st, a).getAsJsonArray("effectiveContract")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject seedContract = Store.find(arr(a, "contracts"), "contractSn", str(c, "contractSn"));
            int total = num(seedContract, "weeklySessions"), used = weekCount(a, num(c, "contractSn"), base);
            JsonObject session = new JsonObject();
            session.addProperty("totalSessionsOfWeek", total);
            session.addProperty("attendSessionsOfWeek", used);
            session.addProperty("availableSessionsOfWeek", Math.max(0, total - used));
            session.addProperty("sessionStatus", total > used ? 1 : 0);
            JsonObject o = new JsonObject();
            o.addProperty("isInService", bool(c, "isInService"));
            o.addProperty("productStatus", num(c, "productStatus"));
            o.addProperty("contractSn", num(c, "contractSn"));
            o.addProperty("serviceStartDate", c.get("serviceStartDate").getAsLong());
            o.addProperty("serviceEndDate", c.get("serviceEndDate").getAsLong());
            o.addProperty("productSn", num(c, "productSn"));
            o.add("session", session);
            contracts.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("sessionType", type);
        d.addProperty("baseDate", base);
        d.add("contract", contracts);
        JsonArray list = new JsonArray();
        list.add(d);
        return list;
    }

    // ---- the live class ----

    private Object enter(Req r) {
        JsonObject a = r.user();
        String sn = r.get("sessionSn");
        boolean demo = sn.isEmpty();
        JsonObject b;
        if (demo) {
            if (!bool(a, "bookingDemo")) {
                throw new StubServer.Fail(NOT_STARTED, "no demo class booked");
            }
            b = new JsonObject();
            b.addProperty("sessionSn", "demo" + str(a, "clientSn"));
            b.addProperty("sessionType", 1);
            b.addProperty("consultantSn", "501");
        } else {
            b = classOf(a, sn);
            long now = st.now();
            long early = st.sessionType(num(b, "sessionType")).getAsJsonArray("slots").size() == 0 ? CHECKIN_EARLY : ENTER_EARLY;
            if (!arr(a, "booked").contains(b) || now < b.get("startTime").getAsLong() - early || now > b.get("endTime").getAsLong()) {
                throw new StubServer.Fail(NOT_STARTED, "the class is not open now");
            }
        }
        JsonObject room = new JsonObject();
        room.addProperty("sessionSn", str(b, "sessionSn"));
        room.addProperty("clientSn", str(a, "clientSn"));
        room.addProperty("sessionRoomId", "room" + str(b, "sessionSn"));
        room.addProperty("randStr", st.code6());
        room.addProperty("classType", "1");
        room.addProperty("compStatus", "abc");
        room.addProperty("userCompStatus", "abc");
        JsonObject c = st.consultant(str(b, "consultantSn"));
        room.addProperty("consultantName", str(c, "firstName") + " " + str(c, "lastName"));
        room.addProperty("customerDemo", demo);
        room.addProperty("sessionType", num(b, "sessionType"));
        synchronized (st.rooms) {
            st.rooms.put(str(room, "sessionRoomId"), room);
        }
        JsonObject server = new JsonObject();
        String host = st.base.substring("http://".length());
        server.addProperty("consoleHost", host);
        server.addProperty("relayIP", "127.0.0.1");
        server.addProperty("kmsIP", "127.0.0.1");
        JsonObject member = new JsonObject();
        member.addProperty("token", str(a, "token"));
        member.addProperty("roomType", num(b, "sessionType"));
        JsonObject d = new JsonObject();
        d.addProperty("canEnter", true);
        d.addProperty("tutormeetPlusMode", num(st.sessionType(num(b, "sessionType")), "tutormeetPlusMode"));
        d.addProperty("tutormeetPlusErrorMessage", "");
        d.add("classInfo", room);
        d.add("serverInfo", server);
        d.add("memberInfo", member);
        return d;
    }

    /** login.do: the room that enter opened, named by its id and random string. */
    private Object tutormeetLogin(Req r) {
        JsonObject room;
        synchronized (st.rooms) {
            room = st.rooms.get(r.get("session_room_id"));
        }
        JsonObject d = new JsonObject();
        if (room == null || !str(room, "randStr").equals(r.get("session_room_rand_str"))
                || !str(room, "sessionSn").equals(r.get("session_sn"))) {
            d.addProperty("status", "error: unknown room");
            d.addProperty("description", "no such room");
            d.addProperty("sessionSn", "");
            return d;
        }
        JsonObject a = st.byClientSn(str(room, "clientSn"));
        boolean lobby = num(room, "sessionType") == 99;
        d.addProperty("status", "success");
        d.addProperty("description", "");
        d.addProperty("sessionSn", str(room, "sessionSn"));
        d.addProperty("server", st.base.substring("http://".length()));
        d.addProperty("ename", str(a, "englishName"));
        d.addProperty("firstName", str(a, "englishName"));
        d.addProperty("closeType", "0");
        d.addProperty("compStatus", str(room, "compStatus"));
        d.addProperty("compStatusLogo", "");
        d.addProperty("lobbySession", lobby ? "Y" : "N");
        d.addProperty("rating", 0);
        d.addProperty("recordStatus", 0);
        d.addProperty("roomType", "1");
        d.addProperty("sessionRoomId", str(room, "sessionRoomId"));
        d.addProperty("randStr", str(room, "randStr"));
        d.addProperty("clientToServerBandwidth", "512");
        d.addProperty("serverToClientBandwidth", "1024");
        d.addProperty("relay", "127.0.0.1");
        d.addProperty("internalServer", "127.0.0.1");
        d.addProperty("proxyServer", "127.0.0.1");
        d.addProperty("vpn", "");
        d.addProperty("proxyServerLocation", "");
        d.addProperty("location", "");
        d.addProperty("role", "student");
        return d;
    }

    private Object nextSessions(Req r) {
        JsonObject a = r.user();
        long now = st.now();
        JsonArray list = new JsonArray();
        for (JsonObject b : sorted(arr(a, "booked"))) {
            long start = b.get("startTime").getAsLong(), end = b.get("endTime").getAsLong();
            if (end < now) {
                continue;
            }
            boolean open = now >= start - CHECKIN_EARLY;
            JsonObject o = new JsonObject();
            o.addProperty("sessionBeginTime", start);
            o.addProperty("sessionSn", str(b, "sessionSn"));
            o.addProperty("canCheckIn", open && num(b, "checkIn") == 0 ? 1 : 0);
            o.addProperty("checkInStatus", num(b, "checkIn"));
            o.addProperty("canView", now >= start - ENTER_EARLY);
            o.addProperty("canInWaitingList", 0);
            o.addProperty("classType", num(b, "sessionType"));
            o.addProperty("expiredTime", open ? Math.max(0, end - now) : start - CHECKIN_EARLY - now);
            list.add(o);
        }
        return list;
    }
}
