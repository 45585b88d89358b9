/*
 * Part of the stand-in backend (see StubServer): startup (track start, tutor config, app config),
 * contracts, log-in, user info, register, verification codes by SMS or mail, password reset.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.Set;

import static stubserver.Store.arr;
import static stubserver.Store.bool;
import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * register passes each endpoint path and a lambda to s.m, s.g or s.gl; each lambda reads request
 * fields through r and either returns a Gson value or throws StubServer.Fail with one of the codes
 * below. Accounts, seed data and tokens are kept in the Store, while verification codes live only
 * in the codes array made in register and shared by its lambdas. A code is created by
 * SendVerificateCode and taken by useCode from SmsLogin, CheckVerificateCode or SetPassword, and
 * Register then needs a type 0 code already marked verified for the same mobile. contracts derives
 * the session counts that the contract reply and the older log-in report.
 */
final class AccountApi {
    /** Login failed (wrong account or password), account disabled, account already registered, not registered, wrong or used-up verification code. */
    static final int LOGIN_FAILED = 100101, DISABLED = 100102, REGISTERED = 100401, NOT_REGISTERED = 100204, WRONG_CODE = 100402;
    /**
     * Compared in useCode with the difference of two st.now() values: a code stays usable while
     * now minus its sent time is below 600000.
     */
    private static final long CODE_LIFE = 10 * 60 * 1000L;

    private AccountApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        // Shared by every handler below; the loops over it and appends to it lock on the array
        // itself.
        JsonArray codes = new JsonArray();

        // Every host in the reply is st.base, and the upgrade link is the seed's appConfig
        // upgradeURL.
        s.m("track/2/start", r -> {
            JsonObject service = new JsonObject();
            service.addProperty("apiHost", st.base);
            service.addProperty("tutormeetHost", st.base);
            service.addProperty("logHost", st.base);
            service.addProperty("mainVideo", "");
            service.addProperty("ipaLink", "");
            service.addProperty("apkLink", str(st.seed.getAsJsonObject("appConfig"), "upgradeURL"));
            JsonObject d = new JsonObject();
            d.addProperty("collectReport", 0);
            d.addProperty("debugMode", false);
            d.addProperty("isForApproval", false);
            d.addProperty("upgradeMode", 0);
            d.add("service", service);
            d.addProperty("apiHost", st.base); // the flat form, for a Data with getApiHost()
            d.addProperty("tutormeetHost", st.base);
            return d;
        });

        // For each seeded session type, local maps its sessionType to the name in the request's
        // language and en maps it to nameEn; a type "1" with nameEn "Group" gives en {"1":
        // "Group"}.
        s.m("config/1/getConfig", r -> {
            JsonObject local = new JsonObject(), en = new JsonObject();
            for (JsonElement e : st.seed.getAsJsonArray("sessionTypes")) {
                JsonObject t = e.getAsJsonObject();
                local.addProperty(str(t, "sessionType"), Store.text(t, "name", r.lang()));
                en.addProperty(str(t, "sessionType"), str(t, "nameEn"));
            }
            JsonObject lang = new JsonObject();
            lang.add("local", local);
            lang.add("en", en);
            JsonObject d = new JsonObject();
            d.addProperty("maxReservation", num(st.seed, "maxReservation"));
            d.add("lang", lang);
            return d;
        });

        s.g("System/Config/GetAPPSetting", r -> st.seed.getAsJsonObject("appConfig"));

        s.m("contract/2/getEffectiveContract", r -> contracts(st, r.user()));

        // The log-in that com.selmelia.business.api.login.RetLogin / api.sms.RetSmsLogin name.
        s.gl("User/Account/Login", r -> {
            // checkPassword throws before a token is issued, and issueToken runs before userData,
            // which copies the account's token field into the reply.
            JsonObject a = checkPassword(st, r.get("account"), r.get("password"));
            st.issueToken(a);
            return userData(a);
        });
        s.gl("User/Account/SmsLogin", r -> {
            JsonObject a = st.byLogin(r.get("mobile"));
            // An unknown mobile and a wrong or expired code give the same LOGIN_FAILED; the code
            // is looked up by its mobile field.
            if (a == null || useCode(st, codes, "mobile", r.get("mobile"), r.get("verifyCode")) == null) {
                throw new StubServer.Fail(LOGIN_FAILED, "wrong mobile or verification code");
            }
            st.issueToken(a);
            return userData(a);
        });
        s.gl("User/Account/GetClientInfo", r -> userData(r.client()));

        // The older GreenDay log-in (debug screen).
        s.g("User/Common/Login", r -> {
            JsonObject a = checkPassword(st, r.get("account"), r.get("password"));
            st.issueToken(a);
            JsonObject u = new JsonObject();
            u.addProperty("clientSn", str(a, "clientSn"));
            u.addProperty("token", str(a, "token"));
            u.addProperty("brandId", str(a, "brandId"));
            u.addProperty("account", str(a, "account"));
            u.addProperty("encryptedClientSn", encrypted(a));
            u.addProperty("Identity", num(a, "identity"));
            u.addProperty("level", num(a, "englishLevel"));
            u.addProperty("userName", str(a, "cname"));
            u.addProperty("userNameEN", str(a, "englishName"));
            // powerSession here is the derived flag from contracts, not a stored account field.
            u.addProperty("powerSession", contracts(st, a).get("powerSession").getAsBoolean());
            u.addProperty("isDemo", bool(a, "bookingDemo"));
            JsonObject d = new JsonObject();
            d.add("UserInfo", u);
            return d;
        });

        s.g("User/Basic/CheckAccountExist", r -> {
            String mobile = r.get("Mobile"), email = r.get("Email");
            // An empty Mobile or Email is skipped rather than looked up, so the answer is true
            // only when a given, non-empty field matches an account.
            return (!mobile.isEmpty() && st.byLogin(mobile) != null) || (!email.isEmpty() && st.byLogin(email) != null);
        });

        // Type 0 is for registering and needs a number without an account; any other type needs an
        // existing account. When both are given, Mobile wins over Email.
        s.g("Notify/SMS/SendVerificateCode", r -> {
            int type = r.getInt("VerificationType", 0);
            String mobile = r.get("Mobile"), email = r.get("Email");
            String target = mobile.isEmpty() ? email : mobile;
            if (target.isEmpty()) {
                throw new StubServer.Fail(90007, "mobile or email required");
            }
            JsonObject a = st.byLogin(target);
            if (type == 0 && a != null) {
                throw new StubServer.Fail(REGISTERED, "this number is already registered");
            }
            if (type != 0 && a == null) {
                throw new StubServer.Fail(NOT_REGISTERED, "no account with " + target);
            }
            JsonObject c = new JsonObject();
            String code = st.code6();
            // The vid comes from the same nextSn sequence that gives new accounts their clientSn
            // in Register.
            c.addProperty("vid", Integer.parseInt(st.nextSn()));
            c.addProperty("type", type);
            c.addProperty(mobile.isEmpty() ? "email" : "mobile", target);
            c.addProperty("code", code);
            c.addProperty("sent", st.now());
            // A type 0 code has no account, so its clientSn is empty and SetPassword, which
            // matches on clientSn, cannot take it.
            c.addProperty("clientSn", a == null ? "" : str(a, "clientSn"));
            synchronized (codes) {
                codes.add(c);
            }
            // The code is printed to standard output instead of being sent.
            System.out.println((mobile.isEmpty() ? "[mail] " : "[sms] ") + target + " code " + code);
            // Type 0 answers with the vid that CheckVerificateCode needs as VID; other types
            // answer with the account's clientSn, which SetPassword matches against.
            return type == 0 ? num(c, "vid") : Integer.parseInt(str(a, "clientSn"));
        });

        s.g("Notify/SMS/CheckVerificateCode", r -> {
            JsonObject c = useCode(st, codes, "vid", r.get("VID"), r.get("Code"));
            if (c == null) {
                throw new StubServer.Fail(WRONG_CODE, "wrong verification code");
            }
            // A type 0 code is left unused by useCode, so with this mark Register can still find
            // it; other types are used up by now.
            c.addProperty("verified", true);
            return true;
        });

        s.g("User/Common/SetPassword", r -> {
            JsonObject a = st.byClientSn(r.get("ClientSn"));
            if (a == null) {
                throw new StubServer.Fail(NOT_REGISTERED, "no such client");
            }
            // The code must have been sent for this account's clientSn, so only a non-zero type
            // code qualifies, and it is used up here.
            if (useCode(st, codes, "clientSn", str(a, "clientSn"), r.get("VerifiyCode")) == null) {
                throw new StubServer.Fail(WRONG_CODE, "wrong verification code");
            }
            // The new password replaces the stored one, then the account's token is dropped.
            a.addProperty("password", r.need("Password"));
            st.dropToken(a);
            return true;
        });

        s.g("User/Common/Register", r -> {
            // cellphone is taken when the request has it, otherwise mobile.
            String mobile = r.has("cellphone") ? r.get("cellphone") : r.get("mobile");
            String email = r.get("email");
            if (mobile.isEmpty()) {
                throw new StubServer.Fail(90007, "cellphone required");
            }
            if (st.byLogin(mobile) != null || (!email.isEmpty() && st.byLogin(email) != null)) {
                throw new StubServer.Fail(REGISTERED, "already registered");
            }
            JsonObject verified = null;
            synchronized (codes) {
                for (JsonElement e : codes) {
                    JsonObject c = e.getAsJsonObject();
                    // The last type 0 code for this mobile marked verified is kept; the loop does
                    // not stop at the first.
                    if (mobile.equals(str(c, "mobile")) && num(c, "type") == 0 && bool(c, "verified")) {
                        verified = c;
                    }
                }
            }
            if (verified == null) {
                throw new StubServer.Fail(90007, "the number is not verified");
            }
            // New accounts get brand 2 unless the request names one, clientStatus 3, identity 1,
            // the same name as Chinese and English name, and the default head image.
            JsonObject a = new JsonObject();
            a.addProperty("clientSn", st.nextSn());
            a.addProperty("account", mobile);
            a.addProperty("mobile", mobile);
            a.addProperty("email", email);
            a.addProperty("country", r.get("countryId"));
            a.addProperty("password", r.need("password"));
            a.addProperty("brandId", r.getInt("brand", 2));
            a.addProperty("clientStatus", 3);
            a.addProperty("identity", 1);
            a.addProperty("cname", r.get("name"));
            a.addProperty("englishName", r.get("name"));
            a.addProperty("channel", r.get("channel"));
            a.addProperty("headImg", st.base + "/media/head/default.png");
            // Appends under the list's own lock, matching the lock around the codes array.
            synchronized (st.accounts) {
                st.accounts.add(a);
            }
            JsonObject d = new JsonObject();
            d.addProperty("ClientSn", str(a, "clientSn"));
            return d;
        });
    }

    /**
     * The password is checked before disabled, so a disabled account answers DISABLED only for the
     * right password; a missing account and a wrong password both give LOGIN_FAILED.
     */
    private static JsonObject checkPassword(Store st, String account, String password) {
        JsonObject a = st.byLogin(account);
        if (a == null || !str(a, "password").equals(password)) {
            throw new StubServer.Fail(LOGIN_FAILED, "wrong account or password");
        }
        if (bool(a, "disabled")) {
            throw new StubServer.Fail(DISABLED, "this account is disabled");
        }
        return a;
    }

    /** The unused, unexpired code sent under key=value whose digits match; it is then used up (a register code stays for Register). */
    private static JsonObject useCode(Store st, JsonArray codes, String key, String value, String code) {
        // The first match in send order wins, so several codes for one target stay valid until
        // each is used or expires. Only the given code is trimmed: a type 1 code 123456 matches "
        // 123456 " once, and a second try returns null.
        synchronized (codes) {
            for (JsonElement e : codes) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, key).equals(value) && str(c, "code").equals(code.trim()) && !bool(c, "used")
                        && st.now() - c.get("sent").getAsLong() < CODE_LIFE) {
                    // used becomes true for non-zero types only; a type 0 code can match again
                    // until it expires.
                    c.addProperty("used", num(c, "type") != 0);
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Base64 of "client:" plus the clientSn in UTF-8; clientSn 1001 gives "Y2xpZW50OjEwMDE=".
     */
    static String encrypted(JsonObject a) {
        return Base64.getEncoder().encodeToString(("client:" + str(a, "clientSn")).getBytes(StandardCharsets.UTF_8));
    }

    /** UserDataBean.Data: what the app keeps of the logged-in user. */
    static JsonObject userData(JsonObject a) {
        JsonObject d = new JsonObject();
        d.addProperty("clientSn", str(a, "clientSn"));
        d.addProperty("token", str(a, "token"));
        d.addProperty("account", str(a, "account"));
        d.addProperty("encryptedClientSn", encrypted(a));
        d.addProperty("englishName", str(a, "englishName"));
        d.addProperty("cname", str(a, "cname"));
        d.addProperty("brandId", num(a, "brandId"));
        d.addProperty("englishLevel", num(a, "englishLevel"));
        d.addProperty("clientStatus", num(a, "clientStatus"));
        d.addProperty("identity", num(a, "identity"));
        d.addProperty("englishDcgsTestComplete", bool(a, "englishDcgsTestComplete"));
        d.addProperty("englishLevelTestComplete", bool(a, "englishLevelTestComplete"));
        d.addProperty("bookingDemo", bool(a, "bookingDemo"));
        return d;
    }

    /** EffectiveContractData.data: the contracts, with the sessions that bookings use up. */
    static JsonObject contracts(Store st, JsonObject a) {
        long now = st.now();
        JsonArray list = new JsonArray();
        Set<Integer> types = new LinkedHashSet<>();
        boolean power = false, history = false;
        long first = 0;
        for (JsonElement e : arr(a, "contracts")) {
            JsonObject c = e.getAsJsonObject();
            // A contract is in service from st.at(fromDays, "00:00") to st.at(toDays, "23:59"),
            // both ends included.
            long from = st.at(num(c, "fromDays"), "00:00"), to = st.at(num(c, "toDays"), "23:59");
            boolean inService = from <= now && now <= to;
            // past starts at the seeded usedSessions; each booking on this contract adds its
            // usePoints to future when it starts after now, otherwise to past, so one starting
            // exactly now counts as past.
            double past = c.get("usedSessions").getAsDouble(), future = 0;
            for (JsonElement b : arr(a, "booked")) {
                JsonObject k = b.getAsJsonObject();
                if (num(k, "contractSn") == num(c, "contractSn")) {
                    if (k.get("startTime").getAsLong() > now) {
                        future += k.get("usePoints").getAsDouble();
                    } else {
                        past += k.get("usePoints").getAsDouble();
                    }
                }
            }
            // With sessions 20, bonus 2, used 5, one past booking of 1 and one future of 1.5:
            // total 22, past 6, future 1.5, availableSessions 14.5.
            double total = c.get("sessions").getAsDouble() + c.get("sessionBonus").getAsDouble();
            JsonObject o = new JsonObject();
            o.addProperty("clientSn", num(a, "clientSn"));
            for (String k : new String[]{"contractSn", "productSn", "productType", "productStatus", "paymentType"}) {
                o.addProperty(k, num(c, k));
            }
            for (String k : new String[]{"productName", "productNameEn", "productNameLocal"}) {
                o.addProperty(k, str(c, k));
            }
            // The supplement, late, absent, refund and other counters are always zero or empty
            // here.
            o.addProperty("supplementContractSn", 0);
            o.addProperty("IsNewbie", false);
            o.addProperty("FirstBookingTime", "");
            o.addProperty("serviceStartDate", from);
            o.addProperty("serviceEndDate", to);
            o.addProperty("sessions", c.get("sessions").getAsDouble());
            o.addProperty("sessionBonus", c.get("sessionBonus").getAsDouble());
            o.addProperty("contractTotalSessions", total);
            o.addProperty("pastBookingSessions", past);
            o.addProperty("futureBookingSessions", future);
            o.addProperty("availableSessions", total - past - future);
            for (String k : new String[]{"videoUsedSessions", "pastLobbyBookingSessions", "lateBookingSessions",
                    "absentBookingSessions", "refundBookingSessions", "pastOneOnOneBookingSessions"}) {
                o.addProperty(k, 0.0);
            }
            o.add("supplementContractRecords", new JsonArray());
            o.addProperty("isInService", inService);
            o.addProperty("isOneOnOneContract", bool(c, "isOneOnOneContract"));
            o.addProperty("powerSession", bool(c, "powerSession"));
            o.add("availableSessionType", c.get("availableSessionType"));
            JsonObject rule = new JsonObject();
            // The contract's serviceIds become the serviceId of its only session rule.
            rule.add("serviceId", c.get("serviceIds"));
            JsonArray rules = new JsonArray();
            rules.add(rule);
            o.add("productSessionRules", rules);
            list.add(o);
            // Only in-service contracts add session types, kept once each in first-seen order, and
            // the power flag; out-of-service contracts set history only when already ended, not
            // when yet to start.
            if (inService) {
                c.getAsJsonArray("availableSessionType").forEach(t -> types.add(t.getAsInt()));
                power |= bool(c, "powerSession");
            } else {
                history |= to < now;
            }
            // first is the earliest start across all contracts, expired ones included, and stays 0
            // when there are none.
            first = first == 0 ? from : Math.min(first, from);
        }
        JsonArray typeArray = new JsonArray();
        types.forEach(typeArray::add);
        JsonObject d = new JsonObject();
        d.add("effectiveContract", list);
        d.add("availableSessionType", typeArray);
        // Both fields share the same JsonArray instance.
        d.add("effectiveSessionType", typeArray);
        d.addProperty("powerSession", power);
        // powerSessionType comes from the account only when some in-service contract has
        // powerSession; otherwise it is empty.
        d.add("powerSessionType", power ? a.getAsJsonArray("powerSessionType") : new JsonArray());
        d.addProperty("firstServiceStartDate", first);
        d.addProperty("historyContract", history);
        return d;
    }
}
