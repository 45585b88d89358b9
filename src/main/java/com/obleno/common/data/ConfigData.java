/*
 * Holds server configuration: a reservation limit and per-language session type data under the
 * "lang" key. TutorSetting stores it as Gson JSON and rebuilds it with getConfigDataByJsonObject,
 * which reads only maxReservation and the "en" and "local" entries of "lang". The static helpers
 * build language codes for requests.
 */
package com.obleno.common.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigData {

    public static final String LANG_EN = "en";
    public static final String LANG_LOCAL = "local";

    private int maxReservation;
    @SerializedName("lang")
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
     * English stays "en", and any other language gets the country appended. For example, zh with
     * TW gives "zh-TW", and a locale with no country gives "fr-".
     */
    public static String getLangForApi() {
        String language = Locale.getDefault().getLanguage();
        if (!language.equalsIgnoreCase(LANG_EN)) {
            language = language + "-" + Locale.getDefault().getCountry();
        }
        return language;
    }

    public static String getLangLocale() {
        return LANG_LOCAL;
    }


    /**
     * Keys in "lang" other than "en" and "local" are ignored, and a missing "lang" yields an empty
     * LangData. On a JSONException the partly built object is still returned: maxReservation keeps
     * what was set and langData stays null.
     */
    public static ConfigData getConfigDataByJsonObject(String jsonString) {
        ConfigData configData = new ConfigData();

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            configData.setMaxReservation(jsonObject.optInt("maxReservation", 0));

            LangData langData = new LangData();

            Gson gson = new Gson();
            JSONObject jsonObjectLang = jsonObject.optJSONObject("lang");
            if (jsonObjectLang != null) {
                Iterator<String> it = jsonObjectLang.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    SessionTypeData sessionTypeData = gson.fromJson(jsonObjectLang.getString(key), SessionTypeData.class);
                    if (ConfigData.LANG_EN.equals(key)) {
                        langData.setEn(sessionTypeData);
                    } else if (ConfigData.LANG_LOCAL.equals(key)) {
                        langData.setLocale(sessionTypeData);
                    }

                }
            }
            configData.setLangData(langData);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return configData;
    }


}
