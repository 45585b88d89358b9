/*
 * Builds the app configuration from a server JSON object: a reservation limit, plus a sorted array
 * of session-type entries taken from the "local" key of the "lang" object, with type 96 left out.
 * getConfigDataByJsonObject drives the parse and passes the string under that key to
 * LangData.fromSessionTypeData, which builds, flags, filters and sorts the entries. Two static
 * helpers derive language tags from the default Locale; English alone comes back without a
 * country.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.Gson;
import com.ralbevo.vipmobile.phone.app.data.comparator.ComparatorSessionType;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：系统配置类
 */

public class ConfigData extends Entry {

    //该课程类型不加入可用课程类型列表
    private static final int EXCEPT_TYPE = 96;
    /**
     * The only key of the "lang" object that getConfigDataByJsonObject reads; any other key is
     * skipped.
     */
    public static final String LANG_LOCALE = "local";
    public static final String LANG_EN = "en";

    private int maxReservation;
    private LangData langData;


    public int getMaxReservation() {
        return maxReservation;
    }

    public void setMaxReservation(int maxReservation) {
        this.maxReservation = maxReservation;
    }

    public LangData getLangData() {
        return langData;
    }

    public void setLangData(LangData langData) {
        this.langData = langData;
    }

    /**
     * English returns just its language code; any other language gets a hyphen and the country, so
     * zh with TW gives "zh-TW", and a locale with an empty country gives "zh-".
     */
    public static String getLangForApi() {
        String lang = Locale.getDefault().getLanguage();
        if (!lang.equalsIgnoreCase(LANG_EN)) {
            lang = lang + "-" + Locale.getDefault().getCountry();
        }
        return lang;
    }

    /**
     * Same rule with no separator: zh with TW gives "zhTW", while English stays "en".
     */
    public static String getLangLocale() {
        String lang = Locale.getDefault().getLanguage();
        if (!lang.equalsIgnoreCase(LANG_EN)) {
            lang = lang + Locale.getDefault().getCountry();
        }
        return lang;
    }


    public static ConfigData getConfigDataByJsonObject(JSONObject jsonObject) {
        ConfigData data = new ConfigData();
        try {
            // A missing or non-numeric maxReservation becomes 0.
            data.setMaxReservation(jsonObject.optInt("maxReservation", 0));

            LangData langData = new LangData();
            Gson gson = new Gson();
            JSONObject jsonObjectLang = jsonObject.optJSONObject("lang");
            // With no "lang" object the loop below runs zero times, so langData is still set, with
            // a null locale array.
            if (jsonObjectLang == null) {
                jsonObjectLang = new JSONObject();
            }

            Iterator<String> it = jsonObjectLang.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (LANG_LOCALE.equals(key)) {
                    // If getString throws JSONException, the catch below leaves langData null,
                    // because setLangData runs only after the loop.
                    String value = jsonObjectLang.getString(key);
                    SessionTypeData[] list = LangData.fromSessionTypeData(value);
                    langData.setLocale(list);
                }
            }
            data.setLangData(langData);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    public static class LangData extends Entry {

        private SessionTypeData[] locale;

        public SessionTypeData[] getLocale() {
            return locale;
        }

        public void setLocale(SessionTypeData[] locale) {
            this.locale = locale;
        }

        public static SessionTypeData[] fromSessionTypeData(String jsonString) {
            List<SessionTypeData> list = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String sessionType = it.next();
                    // Each key must parse as an int session type, and its value is read as a
                    // string. A non-numeric key or malformed JSON ends the loop, but the entries
                    // gathered so far are still sorted and returned, so the result is never null,
                    // though it may be empty. Example: keys "3", "96" and "1" yield two entries,
                    // ordered by ComparatorSessionType.
                    SessionTypeData sessionTypeData = new SessionTypeData(jsonObject.optString(sessionType), Integer.parseInt(sessionType));
                    sessionTypeData.setIsSpecialSession(SessionUtils.isSpecialSession(sessionTypeData));

                    // Entries of type 96 are left out here, so the returned array never holds
                    // EXCEPT_TYPE.
                    if (EXCEPT_TYPE != sessionTypeData.getSessionType()) {
                        list.add(sessionTypeData);
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Collections.sort(list, new ComparatorSessionType());

            SessionTypeData[] datas = new SessionTypeData[list.size()];

            for (int i = 0; i < list.size(); i++) {
                datas[i] = list.get(i);
            }


            return datas;
        }
    }


}
