/*
 * Part of the stand-in backend (see StubServer): the home page, daily-English quotes, article
 * groups and lists, share links, free-lecture categories and lists, cloud classes (categories,
 * list with filters, book, cancel, enter, share), test state and counts, unread messages,
 * opinions (kept), new-feature and activity notices, agreements.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.arr;
import static stubserver.Store.bool;
import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * Answers the content, cloud-class and notice routes from the seed data in Store and from
 * per-account JSON, building the reply objects the handlers return. register makes one ContentApi
 * and calls loadCloud before any route is added: that step turns each cloud course's
 * minutes-from-now into an absolute startTime and replaces every account's list of booked ids with
 * objects that carry a booking number, and the book, cancel, enter and detail handlers read both.
 * course works out a caller's status on every call from the current time, so the same class moves
 * from sign-up to enter as time passes. Its enrolled count is the seed's enroll plus matching
 * bookings across accounts. Booking, cancelling and agreeing change the account objects in place,
 * while submitted opinions stay only in this instance's list.
 */
final class ContentApi {
    private static final long MIN = 60 * 1000L;
    private static final int NOT_STARTED = 100201;

    private final Store st;
    private final JsonArray opinions = new JsonArray();

    private ContentApi(Store st) {
        this.st = st;
    }

    static void register(StubServer s) {
        ContentApi c = new ContentApi(s.store);
        c.loadCloud();
        Store st = s.store;

        s.g("Content/Common/GetMainPageInfo", r -> {
            String lang = r.lang();
            JsonObject home = st.seed.getAsJsonObject("home"), d = new JsonObject();
            d.add("Banner", c.items(home.getAsJsonArray("banners"), "banner", lang));
            d.add("Menu", c.items(home.getAsJsonArray("menus"), "menu", lang));
            d.add("Announcement", c.items(home.getAsJsonArray("announcements"), "notice", lang));
            JsonArray quote = new JsonArray(), articles = new JsonArray();
            List<JsonObject> quotes = c.quotes();
            if (!quotes.isEmpty()) {
                quote.add(quotes.get(0));
            }
            List<JsonObject> all = c.articles(0, lang);
            for (int i = 0; i < Math.min(3, all.size()); i++) {
                articles.add(all.get(i));
            }
            d.add("Quote", quote);
            d.add("Article", articles);
            return d;
        });
        s.g("Content/Quote/GetQuoteList", r -> c.page(new ArrayList<>(c.quotes()), r));
        s.g("Content/Basic/GetContentGroup", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("articleGroups")) {
                JsonObject g = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("GroupId", num(g, "GroupId"));
                o.addProperty("GroupName", Store.text(g, "name", r.lang()));
                o.addProperty("Sort", num(g, "Sort"));
                o.addProperty("ImgUrl", st.base + "/media/article/group" + num(g, "GroupId") + ".png");
                list.add(o);
            }
            return list;
        });
        s.g("Content/Basic/GetContentList", r -> c.page(c.articles(r.getInt("Type", 0), r.lang()), r));
        s.g("Content/Common/GetEGLShareUrl", r -> {
            String url = r.need("ShareUrl");
            JsonObject a = r.clientOrNull();
            return a == null ? url : url + (url.contains("?") ? "&" : "?") + "inviter="
                    + URLEncoder.encode(AccountApi.encrypted(a), StandardCharsets.UTF_8);
        });

        s.m("freesession/1/getFreeVideoCategory", r -> {
            String ratio = r.get("ratio").isEmpty() ? "1" : r.get("ratio");
            JsonArray list = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("freeVideoCategories")) {
                JsonObject k = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("index", num(k, "index"));
                o.addProperty("title", Store.text(k, "title", r.lang()));
                o.addProperty("titleLocal", Store.text(k, "title", r.lang()));
                o.addProperty("titleEN", str(k, "titleEn"));
                o.addProperty("titleEn", str(k, "titleEn"));
                o.addProperty("bannerUrl", st.base + "/media/freevideo/banner" + num(k, "index") + "_" + ratio + ".png");
                o.addProperty("iconUrl", st.base + "/media/freevideo/icon" + num(k, "index") + ".png");
                o.addProperty("textColorCode", "#333333");
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("categoryInfo", list);
            d.addProperty("sessionBannerUrl", st.base + "/media/freevideo/banner_" + ratio + ".png");
            d.addProperty("bgColorCode", "#F5F5F5");
            return d;
        });
        s.m("freesession/1/getFreeVideoList", r -> {
            int index = r.getInt("category", 0), userType = r.getInt("userType", 3), hidden = 0;
            JsonObject k = Store.find(st.seed.getAsJsonArray("freeVideoCategories"), "index", String.valueOf(index));
            if (k == null) {
                throw new StubServer.Fail(100012, "no such category");
            }
            JsonArray videos = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("freeVideos")) {
                JsonObject v = e.getAsJsonObject();
                if (num(v, "category") != index) {
                    continue;
                }
                if (!v.getAsJsonArray("userTypes").contains(new com.google.gson.JsonPrimitive(userType))) {
                    hidden++;
                    continue;
                }
                JsonObject t = st.consultant(str(v, "consultantSn")), o = new JsonObject();
                o.addProperty("filename", str(v, "filename"));
                o.addProperty("title", Store.text(v, "title", r.lang()));
                o.addProperty("titleLocal", Store.text(v, "title", r.lang()));
                o.addProperty("titleEN", str(v, "titleEn"));
                o.addProperty("titleEn", str(v, "titleEn"));
                o.addProperty("intro", Store.text(v, "intro", r.lang()));
                o.addProperty("introLocal", Store.text(v, "intro", r.lang()));
                o.addProperty("introEN", str(v, "introEn"));
                o.addProperty("thumbnail", st.base + "/media/freevideo/" + str(v, "filename") + ".png");
                o.addProperty("consultName", str(t, "firstName") + " " + str(t, "lastName"));
                o.addProperty("consultPhoto", str(t, "img"));
                o.addProperty("createAt", (int) (st.at(-num(v, "daysAgo"), "19:00") / 1000));
                videos.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("category", Store.text(k, "title", r.lang()));
            d.addProperty("categoryLocal", Store.text(k, "title", r.lang()));
            d.addProperty("categoryEN", str(k, "titleEn"));
            d.addProperty("limitation", hidden == 0 ? "" : hidden + " more for members");
            d.add("videos", videos);
            return d;
        });

        // ---- cloud classes ----
        s.g("Session/CloudCourse/getCategoryList", r -> {
            JsonObject cat = st.seed.getAsJsonObject("cloudCategories"), d = new JsonObject();
            for (String[] k : new String[][]{{"types", "TypeList"}, {"levels", "LevelList"}}) {
                JsonArray list = new JsonArray();
                for (JsonElement e : cat.getAsJsonArray(k[0])) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Id", num(e.getAsJsonObject(), "Id"));
                    o.addProperty("Name", Store.text(e.getAsJsonObject(), "name", r.lang()));
                    list.add(o);
                }
                d.add(k[1], list);
            }
            return d;
        });
        s.g("Session/CloudCourse/List", r -> {
            JsonObject a = r.clientOrNull();
            int type = r.getInt("Type", 0) > 0 ? r.getInt("Type", 0) : r.getInt("Keyword", 0), level = r.getInt("Level", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("cloudCourses")) {
                JsonObject k = e.getAsJsonObject();
                if ((type == 0 || num(k, "type") == type) && (level == 0 || num(k, "level") == level)) {
                    list.add(c.course(k, a, r.lang()));
                }
            }
            if (r.getInt("IsNewOrHot", 1) == 2) {
                list.sort((x, y) -> Integer.parseInt(str(y, "EnrollCount")) - Integer.parseInt(str(x, "EnrollCount")));
            } else {
                list.sort((x, y) -> str(y, "CourseDate").compareTo(str(x, "CourseDate")));
            }
            JsonArray out = new JsonArray();
            list.forEach(o -> {
                o.addProperty("AllCount", list.size());
                out.add(o);
            });
            return out;
        });
        s.g("Session/CloudCourse/bookCloundCourse", r -> {
            JsonObject a = r.client(), k = c.cloud(r.need("CourseId"));
            int status = num(c.course(k, a, r.lang()), "SessionStatus");
            if (status != 0) {
                throw new StubServer.Fail(status == -1 ? 200018 : status == 4 ? 200005 : 200003,
                        status == -1 ? "this class is full" : status == 4 ? "sign-up has closed" : "you have already signed up");
            }
            JsonObject b = new JsonObject();
            b.addProperty("id", num(k, "id"));
            b.addProperty("clientCourseId", Integer.parseInt(st.nextSn()));
            synchronized (a) {
                arr(a, "cloudBooked").add(b);
            }
            return num(b, "clientCourseId");
        });
        s.g("Session/CloudCourse/cancelCloudCourse", r -> {
            JsonObject a = r.client(), k = c.cloud(r.need("CourseId"));
            JsonObject b = Store.find(arr(a, "cloudBooked"), "id", str(k, "id"));
            boolean ok = b != null && k.get("startTime").getAsLong() > st.now();
            if (ok) {
                synchronized (a) {
                    arr(a, "cloudBooked").remove(b);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("JsonResult", "");
            d.addProperty("PlainResult", ok ? "cancelled" : "not signed up, or the class has started");
            d.addProperty("ErrCode", ok ? "0" : "1");
            d.addProperty("Status", ok ? "OK" : "FAIL");
            return d;
        });
        s.g("Session/CloudCourse/EnterCloundCourse", r -> {
            JsonObject a = r.client(), k = c.cloud(r.need("CourseId"));
            if (num(c.course(k, a, r.lang()), "SessionStatus") != 3) {
                throw new StubServer.Fail(NOT_STARTED, "the class is not open now");
            }
            JsonObject room = new JsonObject(); // the old room's, which login.do opens (a TutorMeetPlus class goes by its token)
            room.addProperty("sessionSn", c.cloudSessionSn(k));
            room.addProperty("clientSn", str(a, "clientSn"));
            room.addProperty("sessionRoomId", String.valueOf(c.room(k)));
            room.addProperty("randStr", st.code6());
            room.addProperty("compStatus", "abc");
            if (!bool(k, "tutormeetPlus")) {
                synchronized (st.rooms) {
                    st.rooms.put(str(room, "sessionRoomId"), room);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("ClientSn", Integer.parseInt(str(a, "clientSn")));
            d.addProperty("SessionSn", str(room, "sessionSn"));
            d.addProperty("RoomNumber", str(room, "sessionRoomId"));
            d.addProperty("RoomRandString", str(room, "randStr"));
            d.addProperty("IsUseTutormeetPlus", bool(k, "tutormeetPlus"));
            d.addProperty("TMPlusToken", bool(k, "tutormeetPlus") ? str(a, "token") : "");
            return d;
        });
        s.g("Session/CloudCourse/SearchCloudCourseDetail", r -> {
            JsonObject a = r.clientOrNull(), k = c.cloud(r.need("CourseId")), o = c.course(k, a, r.lang());
            JsonObject d = new JsonObject();
            d.addProperty("ID", num(k, "id"));
            d.addProperty("SessionStartTime", str(o, "CourseDate"));
            d.addProperty("Topic", str(o, "CourseTitle"));
            d.addProperty("ShortTopic", str(o, "CourseTitle"));
            d.addProperty("Introduction", str(o, "CourseDescription"));
            d.addProperty("ShortIntroduction", str(o, "CourseShortDescription"));
            d.addProperty("ShowTextIntroduction", str(o, "CourseDescription"));
            d.addProperty("SessionPeriod", num(o, "SessionPeriod"));
            d.addProperty("NewBannerUrl", st.base + "/media/cloud/" + num(k, "id") + "_banner.png");
            d.addProperty("UpperLimit", num(k, "upperLimit"));
            d.addProperty("CourseType", String.valueOf(num(k, "type")));
            d.addProperty("MediaTrackUrl", "");
            d.addProperty("MediaCode", "");
            d.addProperty("RoomNumber", String.valueOf(c.room(k)));
            d.addProperty("TutormeetStyle", "1");
            d.addProperty("Remark", "");
            d.addProperty("RecordingStatus", 0);
            d.addProperty("RecordingStartTime", 0);
            d.addProperty("ClientNum", Integer.parseInt(str(o, "EnrollCount")));
            d.addProperty("IsBooked", num(o, "ClientCourseId") > 0);
            return d;
        });

        // ---- the user's counts and notices ----
        s.m("user/1/checkCustomerTest", r -> {
            JsonObject a = r.has("token") ? r.user() : null, d = new JsonObject(); // a guest has taken no test
            d.addProperty("isFirstTestComplete", bool(a, "isFirstTestComplete"));
            d.addProperty("isDcgsTestComplete", bool(a, "englishDcgsTestComplete"));
            d.addProperty("isLevelTestComplete", bool(a, "englishLevelTestComplete"));
            return d;
        });
        s.g("Session/Demo/GetQuizResultCount", r -> { // the quiz results held, all users'
            int n = 0;
            for (JsonElement e : st.accounts) {
                n += num(e.getAsJsonObject(), "quizCount");
            }
            return n;
        });
        s.g("AppPush/Common/GetUnReadMsgCount", r -> num(r.clientOrNull(), "unreadMsgCount"));
        s.g("System/Support/SubmitSuggest", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("clientSn", r.get("clientSn"));
            o.addProperty("suggest", r.need("suggest"));
            o.addProperty("time", st.now());
            synchronized (c.opinions) {
                c.opinions.add(o);
            }
            System.out.println("[opinion] " + (r.has("clientSn") ? r.get("clientSn") : "guest") + ": " + r.get("suggest"));
            return c.opinions.size();
        });
        s.m("config/1/getNewFeature", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("newFeatures")) {
                JsonObject f = e.getAsJsonObject(), sp = new JsonObject(), o = new JsonObject();
                long start = st.at(num(f, "inDays"), str(f, "time"));
                sp.addProperty("sessionType", str(f, "sessionType"));
                sp.addProperty("startTime", String.valueOf(start));
                sp.addProperty("lobbySn", String.valueOf(ClassApi.sessionSnOf(num(f, "sessionType"), start)));
                sp.addProperty("buttonLocal", Store.text(f, "button", r.lang()));
                sp.addProperty("imgUrl", st.base + "/media/feature/" + num(f, "featureKey") + "_" + r.get("ratio") + ".png");
                o.addProperty("enable", bool(f, "enable"));
                o.addProperty("featureKey", num(f, "featureKey"));
                o.add("specialAttribute", sp);
                list.add(o);
            }
            return list;
        });
        s.g("System/Adv/GetActivity", r -> {
            JsonObject a = r.clientOrNull(), act = st.seed.getAsJsonObject("activity"), d = new JsonObject();
            boolean agreed = a != null && arr(a, "agreements").contains(act.get("NoticeNo"));
            JsonObject detail = act.deepCopy();
            detail.addProperty("Title1", str(act, "Title"));
            detail.addProperty("Title2", str(act, "Content"));
            detail.addProperty("PicUri", str(act, "BackgroundImage"));
            detail.addProperty("TransferType", 1);
            detail.addProperty("Target", 0);
            d.add("ActivityDetail", agreed ? null : detail);
            return d;
        });
        s.g("System/Config/SetAgreement", r -> {
            JsonObject a = r.client();
            String notice = r.need("NoticeNo");
            if (!arr(a, "agreements").contains(new com.google.gson.JsonPrimitive(notice))) {
                arr(a, "agreements").add(notice);
            }
            return true;
        });
    }

    // ---- home, quotes, articles ----

    private JsonObject item(String t1, String t2, String url, int transfer, int target, String pic, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("Tags", "");
        o.addProperty("PicUri", pic);
        o.addProperty("Title1", t1);
        o.addProperty("Title2", t2);
        o.addProperty("SharePicUri", pic);
        o.addProperty("ShareTitle", t1);
        o.addProperty("ShareContent", t2);
        o.addProperty("Url", url);
        o.addProperty("TransferType", transfer);
        o.addProperty("Target", target);
        o.addProperty("GroupId", 0);
        o.addProperty("GroupName", "");
        o.addProperty("ActiveDate", date);
        o.addProperty("FeedSettingsId", 0);
        return o;
    }

    private JsonArray items(JsonArray src, String kind, String lang) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : src) {
            JsonObject x = e.getAsJsonObject();
            String t1 = lang.startsWith("zh") ? str(x, "Title2") : str(x, "Title1");
            JsonObject o = item(t1, str(x, "Title1"), str(x, "Url"), num(x, "TransferType"), num(x, "Target"),
                    st.base + "/media/home/" + kind + (++i) + ".png", st.fmt(st.now(), "yyyy-MM-dd"));
            o.addProperty("FeedSettingsId", i);
            out.add(o);
        }
        return out;
    }

    /** The quotes up to today, newest first. */
    private List<JsonObject> quotes() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("quotes")) {
            JsonObject q = e.getAsJsonObject();
            String date = st.fmt(st.at(-num(q, "daysAgo"), "08:00"), "yyyy-MM-dd");
            // Url: the full-size picture that the daily-English splash and page show behind the quote
            JsonObject o = item(str(q, "en"), str(q, "zh"), st.base + "/media/quote/" + date + "-full.png", 1, 1,
                    st.base + "/media/quote/" + date + ".png", date);
            o.addProperty("FeedSettingsId", 1000 + num(q, "daysAgo"));
            out.add(o);
        }
        out.sort((x, y) -> str(y, "ActiveDate").compareTo(str(x, "ActiveDate")));
        return out;
    }

    /** Articles of a group (0 = all), newest first. */
    private List<JsonObject> articles(int group, String lang) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("articles")) {
            JsonObject x = e.getAsJsonObject();
            if (group != 0 && num(x, "groupId") != group) {
                continue;
            }
            JsonObject g = Store.find(st.seed.getAsJsonArray("articleGroups"), "GroupId", str(x, "groupId"));
            JsonObject o = item(Store.text(x, "title", lang), str(x, "titleEn"), st.base + "/h5/article/" + num(x, "id"), 1, 2,
                    st.base + "/media/article/" + num(x, "id") + ".png", st.fmt(st.at(-num(x, "daysAgo"), "09:00"), "yyyy-MM-dd"));
            o.addProperty("Tags", str(x, "tags"));
            o.addProperty("GroupId", num(x, "groupId"));
            o.addProperty("GroupName", Store.text(g, "name", lang));
            o.addProperty("FeedSettingsId", num(x, "id"));
            out.add(o);
        }
        out.sort((x, y) -> str(y, "ActiveDate").compareTo(str(x, "ActiveDate")));
        return out;
    }

    /** {Total, PageIndex, PageSize, Data:[...]} with PageIndex from 1. */
    private JsonObject page(List<JsonObject> all, Req r) {
        int index = Math.max(1, r.getInt("PageIndex", 1)), size = Math.max(1, r.getInt("PageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            list.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.addProperty("Total", all.size());
        d.addProperty("PageIndex", index);
        d.addProperty("PageSize", size);
        d.add("Data", list);
        return d;
    }

    // ---- cloud classes ----

    /** Start times from the seed's minutes from now; the seed's bookings (ids) get booking numbers. */
    private void loadCloud() {
        long now = st.now() / MIN * MIN;
        for (JsonElement e : st.seed.getAsJsonArray("cloudCourses")) {
            JsonObject k = e.getAsJsonObject();
            k.addProperty("startTime", now + num(k, "inMinutes") * MIN);
        }
        for (JsonElement e : st.accounts) {
            JsonObject a = e.getAsJsonObject();
            JsonArray booked = new JsonArray();
            for (JsonElement id : arr(a, "cloudBooked")) {
                JsonObject b = new JsonObject();
                b.addProperty("id", id.getAsInt());
                b.addProperty("clientCourseId", Integer.parseInt(st.nextSn()));
                booked.add(b);
            }
            a.add("cloudBooked", booked);
        }
    }

    private JsonObject cloud(String id) {
        JsonObject k = Store.find(st.seed.getAsJsonArray("cloudCourses"), "id", id);
        if (k == null) {
            throw new StubServer.Fail(200002, "no such class");
        }
        return k;
    }

    private int room(JsonObject k) {
        return 880000 + num(k, "id");
    }

    private String cloudSessionSn(JsonObject k) {
        return String.valueOf(7000000 + num(k, "id"));
    }

    /** CloudClassInfoData.DataBean, with the asker's status: 0 sign up, 1 signed up, 2 starts soon, 3 enter, -1 full, 4 closed. */
    private JsonObject course(JsonObject k, JsonObject a, String lang) {
        long now = st.now(), start = k.get("startTime").getAsLong(), end = start + num(k, "minutes") * MIN;
        int enrolled = num(k, "enroll");
        for (JsonElement e : st.accounts) {
            enrolled += Store.find(arr(e.getAsJsonObject(), "cloudBooked"), "id", str(k, "id")) != null ? 1 : 0;
        }
        JsonObject b = a == null ? null : Store.find(arr(a, "cloudBooked"), "id", str(k, "id"));
        int status;
        if (now > end) {
            status = 4;
        } else if (b != null) {
            status = now >= start - 10 * MIN ? 3 : start - now <= 30 * MIN ? 2 : 1;
        } else {
            status = start - now < 30 * MIN ? 4 : enrolled >= num(k, "upperLimit") ? -1 : 0;
        }
        JsonObject t = st.consultant(str(k, "consultantSn"));
        JsonObject type = Store.find(st.seed.getAsJsonObject("cloudCategories").getAsJsonArray("types"), "Id", str(k, "type"));
        JsonObject label = new JsonObject();
        label.addProperty("LabelID", num(k, "type"));
        label.addProperty("LabelName", Store.text(type, "name", lang));
        JsonArray labels = new JsonArray();
        labels.add(label);
        JsonObject o = new JsonObject();
        o.addProperty("SessionId", num(k, "id"));
        o.addProperty("SessionSn", cloudSessionSn(k));
        o.addProperty("SessionPeriod", (int) ((start - st.dayStart(start)) / (30 * MIN)) + 1);
        o.addProperty("CourseDate", st.fmt(start, "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("RoomNumber", room(k));
        o.addProperty("SessionStatus", status);
        o.addProperty("ClientCourseId", b == null ? 0 : num(b, "clientCourseId"));
        o.addProperty("EnrollCount", String.valueOf(enrolled));
        o.addProperty("UpperLimit", str(k, "upperLimit"));
        o.addProperty("CourseTitle", Store.text(k, "title", lang));
        o.addProperty("CoursePic", st.base + "/media/cloud/" + num(k, "id") + ".png");
        o.addProperty("Imgfilepath", st.base + "/media/cloud/" + num(k, "id") + ".png");
        o.addProperty("CourseDescription", Store.text(k, "desc", lang));
        o.addProperty("CourseShortDescription", Store.text(k, "desc", lang));
        o.addProperty("TeacherFirstName", str(t, "firstName"));
        o.addProperty("ConsultantName", str(t, "firstName") + " " + str(t, "lastName"));
        o.addProperty("TeacherPic", str(t, "img"));
        o.addProperty("TeacherType", str(k, "teacherType"));
        o.addProperty("Fromwhere", "APP");
        o.addProperty("CourseLocation", "online");
        o.addProperty("TutormeetStyle", "1");
        o.addProperty("PlayType", 0);
        o.addProperty("IsH5Live", false);
        o.addProperty("H5LiveUrl", "");
        o.addProperty("LobbyLink", "");
        o.addProperty("Remark", "");
        o.addProperty("UserName", a == null ? "" : str(a, "englishName"));
        o.addProperty("StatPart", "");
        o.add("CourseLabel", labels);
        return o;
    }
}
