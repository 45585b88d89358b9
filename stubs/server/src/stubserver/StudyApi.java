/*
 * Part of the stand-in backend (see StubServer): past classes and their video records, playback
 * (view video, video detail), consultants, materials and their mp3s, words, ratings (kept),
 * consultant feedback, homework (answers kept, score computed), the word book, the learning summary.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.arr;
import static stubserver.Store.num;
import static stubserver.Store.str;

final class StudyApi {
    private static final int NO_RECORDS = 100012, NO_SUCH_CLASS = 200002;

    private final Store st;

    private StudyApi(Store st) {
        this.st = st;
    }

    static void register(StubServer s) {
        StudyApi c = new StudyApi(s.store);
        c.loadWords();

        s.m("session/2/getVideoRecords", r -> {
            List<JsonObject> past = c.past(r.user());
            int page = Math.max(1, r.getInt("page", 1)), count = Math.max(1, r.getInt("recordCount", 10));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * count; i < Math.min(past.size(), page * count); i++) {
                list.add(c.videoInfo(past.get(i), r.lang()));
            }
            return c.records(list, past.size());
        });
        s.m("session/1/getVideoRecords", r -> {
            long from = r.getLong("startDate", 0), to = r.getLong("endDate", Long.MAX_VALUE);
            JsonArray list = new JsonArray();
            for (JsonObject p : c.past(r.user())) {
                long start = p.get("startTime").getAsLong();
                if (start >= from && start <= to) {
                    list.add(c.videoInfo(p, r.lang()));
                }
            }
            return c.records(list, list.size());
        });
        s.m("consultant/1/getconsultantinfobysn", r -> {
            JsonObject k = c.st.consultant(r.get("consultantSn"));
            JsonArray list = new JsonArray();
            if (k != null) {
                JsonObject o = new JsonObject();
                o.addProperty("consultantSn", num(k, "consultantSn"));
                o.addProperty("firstName", str(k, "firstName"));
                o.addProperty("lastName", str(k, "lastName"));
                o.addProperty("consultantImg", str(k, "img"));
                o.add("score", k.get("score"));
                list.add(o);
            }
            return list;
        });
        s.m("material/1/getMaterials", r -> {
            JsonObject m = c.material(r.get("filePath"));
            JsonArray urls = new JsonArray();
            for (int i = 1; i <= num(m, "pages"); i++) {
                urls.add(c.st.base + "/media/material/" + str(m, "materialSn") + "/page" + i + ".png");
            }
            JsonObject d = new JsonObject();
            d.add("materialUrl", urls);
            d.addProperty("materialNum", urls.size());
            return d;
        });
        s.g("OxfordLesson/StudyPlan/GetMaterialMp3", r -> {
            JsonObject m = c.material(r.get("MaterialId"));
            JsonArray list = new JsonArray();
            for (int i = 1; i <= num(m, "pages"); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("fileName", str(m, "titleEn") + " - " + i);
                o.addProperty("time", String.format("%02d:%02d", (30 + i * 5) / 60, (30 + i * 5) % 60));
                o.addProperty("page", i);
                o.addProperty("pageUrl", c.st.base + "/media/material/" + str(m, "materialSn") + "/p" + i + ".mp3");
                list.add(o);
            }
            return list;
        });

        // ---- words ----
        s.m("vocabulary/1/preview", r -> {
            JsonObject a = r.user();
            JsonArray list = new JsonArray();
            int max = r.getInt("wordCount", 100);
            for (JsonElement e : c.material(r.get("materialSn")).getAsJsonArray("words")) {
                if (list.size() < max) {
                    JsonObject w = Store.find(arr(a, "words"), "name", e.getAsString());
                    list.add(c.word(e.getAsString(), w == null ? 0 : num(w, "sn")));
                }
            }
            return list;
        });
        s.m("vocabulary/1/add", r -> {
            JsonObject a = r.user();
            synchronized (a) {
                for (JsonElement e : JsonParser.parseString(r.need("words")).getAsJsonArray()) {
                    if (Store.find(arr(a, "words"), "name", e.getAsString()) == null) {
                        arr(a, "words").add(c.entry(e.getAsString(), c.st.now()));
                    }
                }
            }
            return c.result(true);
        });
        s.m("vocabulary/2/getBank", r -> {
            List<JsonObject> words = new ArrayList<>();
            arr(r.user(), "words").forEach(e -> words.add(e.getAsJsonObject()));
            words.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
            int max = r.getInt("type", 0) == 2 ? r.getInt("wordCount", 20) : Integer.MAX_VALUE;
            JsonArray list = new JsonArray();
            for (JsonObject w : words) {
                if (list.size() < max) {
                    list.add(c.word(str(w, "name"), num(w, "sn")));
                }
            }
            return list;
        });
        s.m("vocabulary/1/getdiff", r -> {
            JsonObject a = r.user();
            long from = r.getLong("beginTime", 0), to = r.getLong("endTime", Long.MAX_VALUE);
            JsonObject d = new JsonObject();
            for (String[] k : new String[][]{{"words", "addList"}, {"removedWords", "removeList"}}) {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr(a, k[0])) {
                    JsonObject w = e.getAsJsonObject();
                    if (w.get("time").getAsLong() > from && w.get("time").getAsLong() <= to) {
                        list.add(c.word(str(w, "name"), num(w, "sn")));
                    }
                }
                d.add(k[1], list);
            }
            return d;
        });
        s.m("vocabulary/2/delete", r -> {
            JsonObject a = r.user();
            boolean any = false;
            synchronized (a) {
                for (JsonElement e : JsonParser.parseString(r.need("words")).getAsJsonArray()) {
                    JsonObject w = Store.find(arr(a, "words"), "name", e.getAsString());
                    if (w != null) {
                        arr(a, "words").remove(w);
                        arr(a, "removedWords").add(c.entry(str(w, "name"), c.st.now()));
                        any = true;
                    }
                }
            }
            return c.result(any);
        });

        // ---- after class ----
        s.m("aftersession/1/getConsultantFeeback", r -> {
            JsonObject p = c.pastClass(r.user(), r.need("sessionSn"));
            JsonArray list = new JsonArray();
            if (p.has("feedback")) {
                JsonObject f = p.getAsJsonObject("feedback"), score = new JsonObject();
                for (String k : f.getAsJsonObject("scores").keySet()) {
                    int v = num(f.getAsJsonObject("scores"), k);
                    JsonObject o = new JsonObject();
                    o.addProperty("value", v);
                    o.addProperty("descript", v >= 9 ? "Excellent" : v >= 7 ? "Good" : v >= 5 ? "Fair" : "Needs work");
                    score.add(k, o);
                }
                JsonObject o = new JsonObject();
                o.addProperty("FeedbackMSG", str(f, "FeedbackMSG"));
                o.add("FeedbackScore", score);
                list.add(o);
            }
            return list;
        });
        s.m("aftersession/1/getClassRating", r -> c.rating(r.user(), c.pastClass(r.user(), r.need("sessionSn"))));
        s.m("aftersession/1/setRating", r -> {
            JsonObject a = r.user(), p = c.pastClass(a, r.need("sessionSn"));
            if (num(p, "attend") != 1) {
                throw new StubServer.Fail(90007, "only an attended class can be rated");
            }
            JsonObject kept = new JsonObject();
            kept.add("rating", JsonParser.parseString(r.need("rating")).getAsJsonObject());
            kept.addProperty("suggestion", r.get("suggestion"));
            kept.addProperty("compliment", r.get("compliment"));
            kept.addProperty("isContactClient", "true".equals(r.get("isContactClient")));
            p.add("rating", kept);
            JsonObject d = new JsonObject();
            d.add("consultantRating", c.result(true));
            return d;
        });
        s.m("aftersession/1/getHomeworkBySessionSn", r -> c.homework(c.pastClass(r.user(), r.need("sessionSn"))));
        s.m("aftersession/1/SubmitHomeworks", r -> {
            JsonObject a = r.user(), p = null;
            for (JsonObject x : c.past(a)) {
                if (str(x, "sessionSn").equals(r.need("HomeworkSn"))) {
                    p = x;
                }
            }
            if (p == null || num(p, "attend") != 1) {
                throw new StubServer.Fail(NO_SUCH_CLASS, "no such homework");
            }
            // [{Questions:[{"Number":1,"Answer":"..."}]}]: choices as URL-encoded option text, matches as an option index
            JsonObject answers = new JsonObject();
            JsonArray sent = JsonParser.parseString(r.need("Questions")).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("Questions");
            for (JsonElement e : sent) {
                JsonObject q = e.getAsJsonObject();
                String v = URLDecoder.decode(q.get("Answer").getAsString(), StandardCharsets.UTF_8).replace("%20", " ");
                answers.addProperty(q.get("Number").getAsString(), v);
            }
            p.add("homeworkAnswers", answers);
            return c.homework(p);
        });

        s.m("session/1/viewvideo", r -> {
            JsonObject a = r.user(), p = c.pastClass(a, r.need("sessionSn"));
            if (num(p, "fileSn") <= 0 || !String.valueOf(num(p, "fileSn")).equals(r.need("fileSn"))) {
                throw new StubServer.Fail(NO_RECORDS, "no video of this class");
            }
            JsonObject d = new JsonObject();
            d.addProperty("fileName", c.fileName(p));
            d.addProperty("userSN", str(a, "clientSn"));
            return d;
        });
        s.m("freesession/1/getDetail", r -> c.videoDetail(r.need("fileName")));

        s.m("user/1/getUserAchievementBasicData", r -> {
            JsonObject a = r.user();
            double minutes = 0, score = 0;
            int rated = 0;
            for (JsonElement e : arr(a, "contracts")) {
                minutes += e.getAsJsonObject().get("usedSessions").getAsDouble() * 45;
            }
            for (JsonObject p : c.past(a)) {
                if (num(p, "attend") == 1) {
                    minutes += (p.get("endTime").getAsLong() - p.get("startTime").getAsLong()) / 60000.0;
                }
                if (p.has("feedback")) {
                    for (JsonElement v : p.getAsJsonObject("feedback").getAsJsonObject("scores").asMap().values()) {
                        score += v.getAsInt();
                        rated++;
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalAttendClassHour", String.format("%.1f", minutes / 60));
            d.addProperty("avgAttendClassShowScore", rated == 0 ? "0" : String.format("%.1f", score / rated));
            d.addProperty("name", str(a, "englishName"));
            d.addProperty("level", String.valueOf(num(a, "englishLevel")));
            d.addProperty("headImgUrl", str(a, "headImg"));
            return d;
        });
    }

    // ---- past classes ----

    /** The account's past classes, newest first: the seed's and the booked ones that have ended. */
    private List<JsonObject> past(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        arr(a, "past").forEach(e -> out.add(e.getAsJsonObject()));
        for (JsonElement e : arr(a, "booked")) {
            if (e.getAsJsonObject().get("endTime").getAsLong() < st.now()) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort((x, y) -> Long.compare(y.get("startTime").getAsLong(), x.get("startTime").getAsLong()));
        return out;
    }

    private JsonObject pastClass(JsonObject a, String sessionSn) {
        for (JsonObject p : past(a)) {
            if (str(p, "sessionSn").equals(sessionSn)) {
                return p;
            }
        }
        throw new StubServer.Fail(NO_SUCH_CLASS, "no such class");
    }

    private Object records(JsonArray list, int total) {
        if (list.size() == 0) {
            throw new StubServer.Fail(NO_RECORDS, "no records");
        }
        JsonObject d = new JsonObject();
        d.addProperty("videoCount", total);
        d.add("videoInfo", list);
        return d;
    }

    private String fileName(JsonObject p) {
        return "rec_" + st.fmt(p.get("startTime").getAsLong(), "yyyyMMddHHmm") + "_room" + str(p, "sessionSn") + "_" + str(p, "sessionSn");
    }

    private JsonObject videoInfo(JsonObject p, String lang) {
        JsonObject m = st.material(str(p, "materialSn")), k = st.consultant(str(p, "consultantSn"));
        long start = p.get("startTime").getAsLong(), end = p.get("endTime").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("key", str(p, "sessionSn"));
        o.addProperty("sessionSn", str(p, "sessionSn"));
        o.addProperty("materialSn", str(p, "materialSn"));
        o.addProperty("fileSn", num(p, "fileSn"));
        o.addProperty("fileType", "mp4");
        o.addProperty("fileDate", st.fmt(start, "yyyy-MM-dd"));
        o.addProperty("fileGenerated", num(p, "fileSn") > 0);
        o.addProperty("videoBrand", "2");
        o.addProperty("title", Store.text(m, "title", lang));
        o.addProperty("titleEN", str(m, "titleEn"));
        o.addProperty("titleLocal", Store.text(m, "title", lang));
        o.addProperty("titleCn", str(m, "titleZh"));
        o.addProperty("titleTw", str(m, "titleZh"));
        o.addProperty("description", Store.text(m, "desc", lang));
        o.addProperty("descriptionCN", str(m, "descZh"));
        o.addProperty("descriptionEN", str(m, "descEn"));
        o.addProperty("descriptionLocal", Store.text(m, "desc", lang));
        o.addProperty("level", str(m, "level"));
        o.addProperty("sessionType", num(p, "sessionType"));
        o.addProperty("sessionValue", Store.text(st.sessionType(num(p, "sessionType")), "name", lang));
        o.addProperty("sessionStartDate", start / 1000);
        o.addProperty("sessionEndDate", end / 1000);
        o.addProperty("classStartTime", st.fmt(start, "HH:mm"));
        o.addProperty("classEndTime", st.fmt(end, "HH:mm"));
        o.addProperty("classAttendDate", "/Date(" + start + ")/");
        o.addProperty("attend", num(p, "attend"));
        o.addProperty("classStatus", String.valueOf(num(p, "attend")));
        o.addProperty("usePoint", (int) Math.ceil(p.get("usePoints").getAsDouble()));
        o.addProperty("consultantName", str(k, "firstName") + " " + str(k, "lastName"));
        o.addProperty("consultantSn", str(k, "consultantSn"));
        o.addProperty("consultantImg", str(k, "img"));
        o.addProperty("recordingUrl", "");
        o.addProperty("isJoinNet", false);
        o.addProperty("isTutorGlass", false);
        o.addProperty("isCanShow", true);
        return o;
    }

    /** A recording of a past class (by its file name) or a free video. */
    private JsonObject videoDetail(String fileName) {
        String materialSn = null;
        for (JsonElement e : st.accounts) {
            for (JsonObject p : past(e.getAsJsonObject())) {
                if (num(p, "fileSn") > 0 && fileName(p).equals(fileName)) {
                    materialSn = str(p, "materialSn");
                }
            }
        }
        JsonObject free = Store.find(st.seed.getAsJsonArray("freeVideos"), "filename", fileName);
        if (free != null) {
            materialSn = str(free, "materialSn");
        }
        if (materialSn == null) {
            throw new StubServer.Fail(NO_RECORDS, "no such video");
        }
        JsonObject d = new JsonObject();
        d.addProperty("videoName", fileName);
        d.addProperty("materialUrl", materialSn);
        d.addProperty("serverIP", "127.0.0.1");
        d.addProperty("origServerIP", "127.0.0.1");
        d.addProperty("proxyExternalServerIP", "127.0.0.1");
        d.addProperty("internalServerIP", "127.0.0.1");
        d.addProperty("origInternalServerIP", "127.0.0.1");
        d.addProperty("compStatus", "abc");
        d.addProperty("compStatusLogo", "");
        d.addProperty("recordType", "1");
        d.addProperty("isInternal", "0");
        d.addProperty("origServer", 0);
        d.addProperty("server", 0);
        d.addProperty("blockBanner", 0);
        d.addProperty("valid", "1");
        d.addProperty("backupSuccess", "1");
        d.addProperty("randStr", fileName.substring(fileName.lastIndexOf('_') + 1));
        return d;
    }

    private JsonObject material(String sn) {
        JsonObject m = st.material(sn);
        if (m == null) {
            throw new StubServer.Fail(NO_RECORDS, "no such material");
        }
        return m;
    }

    private JsonObject result(boolean ok) {
        JsonObject d = new JsonObject();
        d.addProperty("result", ok);
        return d;
    }

    // ---- ratings ----

    /** EvaluationFeedbackData.data: a kept rating {"<question>":"<value>",..., "classmate":[..]} read back. */
    private JsonObject rating(JsonObject a, JsonObject p) {
        JsonObject d = new JsonObject();
        d.addProperty("clientSn", str(a, "clientSn"));
        d.addProperty("sessionSn", str(p, "sessionSn"));
        d.addProperty("canRateSession", num(p, "attend") == 1);
        d.addProperty("consultantAvgPoint", st.consultant(str(p, "consultantSn")).get("score").getAsDouble());
        JsonObject kept = p.has("rating") ? p.getAsJsonObject("rating") : new JsonObject();
        JsonObject given = kept.has("rating") ? kept.getAsJsonObject("rating") : new JsonObject();
        for (String k : given.keySet()) {
            if (k.equals("classmate")) {
                continue;
            }
            String v = given.get(k).getAsString(), base = k.endsWith("Rating") ? k.substring(0, k.length() - 6) : k;
            // "4|text|": an answer with the student's own words (the requirement's last answer)
            int bar = v.indexOf('|');
            String[] parts = (bar < 0 ? v : v.substring(0, bar)).split(",");
            JsonObject sub = new JsonObject();
            sub.addProperty("value", parts[0]);
            sub.addProperty("desc", bar < 0 ? "" : v.substring(bar));
            JsonArray subs = new JsonArray();
            for (int i = 1; i < parts.length; i++) {
                JsonObject x = new JsonObject();
                x.addProperty("value", parts[i]);
                x.addProperty("desc", "");
                subs.add(x);
            }
            sub.add("subQuestion", subs);
            d.addProperty(base + "Rating", v);
            d.add(base, sub);
        }
        d.addProperty("suggestion", str(kept, "suggestion"));
        d.addProperty("compliment", str(kept, "compliment"));
        d.addProperty("isContactClient", Store.bool(kept, "isContactClient"));
        JsonArray mates = new JsonArray();
        for (JsonElement e : arr(p, "classmates")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (given.has("classmate")) {
                JsonObject r = Store.find(given.getAsJsonArray("classmate"), "clientsn", str(m, "classmateClientSn"));
                for (String k : new String[]{"condition", "performance"}) {
                    if (r != null && r.has(k)) {
                        String cap = "classmate" + Character.toUpperCase(k.charAt(0)) + k.substring(1);
                        JsonObject sub = new JsonObject();
                        sub.addProperty("value", str(r, k));
                        sub.addProperty("desc", "");
                        m.addProperty(cap + "Rating", str(r, k));
                        m.add(cap, sub);
                    }
                }
            }
            mates.add(m);
        }
        d.add("classmateRating", mates);
        return d;
    }

    // ---- homework ----

    /** HomeworkData.data of an attended class; Score is empty until the answers are in. */
    private JsonObject homework(JsonObject p) {
        if (num(p, "attend") != 1) {
            throw new StubServer.Fail(NO_RECORDS, "no homework for this class");
        }
        JsonObject m = st.material(str(p, "materialSn"));
        JsonObject answers = p.has("homeworkAnswers") ? p.getAsJsonObject("homeworkAnswers") : null;
        JsonArray qs = new JsonArray();
        int right = 0;
        for (JsonElement e : m.getAsJsonArray("homework")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            String given = answers == null ? "" : str(answers, str(q, "QuestionNumber"));
            q.addProperty("HomeworkAnswer", given);
            q.addProperty("QuestionSn", num(m, "materialSn") * 100 + num(q, "QuestionNumber"));
            q.addProperty("RandomDefinition", str(q, "Definition"));
            right += given.equals(str(q, "QuestionAnswer")) ? 1 : 0;
            qs.add(q);
        }
        JsonObject d = new JsonObject();
        d.addProperty("BookingRecordSn", Integer.parseInt(str(p, "attendSn")));
        d.addProperty("SessionSn", str(p, "sessionSn"));
        d.addProperty("HomeworkSn", Integer.parseInt(str(p, "sessionSn")));
        d.addProperty("MaterialSn", num(m, "materialSn"));
        d.addProperty("Valid", 1);
        d.addProperty("CreatedTime", st.fmt(p.get("endTime").getAsLong(), "yyyy-MM-dd HH:mm:ss"));
        d.addProperty("Score", answers == null ? "" : String.valueOf(Math.round(100.0 * right / qs.size())));
        d.add("Questions", qs);
        return d;
    }

    // ---- the word book ----

    private void loadWords() {
        for (JsonElement e : st.accounts) {
            JsonObject a = e.getAsJsonObject();
            JsonArray words = new JsonArray();
            for (JsonElement w : arr(a, "words")) {
                JsonObject x = w.getAsJsonObject();
                words.add(entry(str(x, "name"), st.at(-num(x, "daysAgo"), "12:00")));
            }
            a.add("words", words);
        }
    }

    private JsonObject entry(String name, long time) {
        JsonObject w = new JsonObject();
        w.addProperty("name", name);
        w.addProperty("sn", Integer.parseInt(st.nextSn()));
        w.addProperty("time", time);
        return w;
    }

    /** WordData item: sn is the word-book number, 0 when the word is not in the word book. */
    private JsonObject word(String name, int sn) {
        JsonObject d = Store.find(st.seed.getAsJsonArray("dictionary"), "name", name);
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("desc", str(d, "desc"));
        o.addProperty("mp3", st.base + "/media/word/" + name + ".mp3");
        o.addProperty("sn", sn);
        return o;
    }
}
