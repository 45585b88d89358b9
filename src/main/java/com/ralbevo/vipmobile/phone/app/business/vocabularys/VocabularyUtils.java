/*
 * Stores the full word list as Gson JSON in shared preferences, under a key built from the class
 * name plus the current user's client number and host type. save stamps the current time on the
 * list before writing, and getData parses it back, giving null when nothing is stored or the JSON
 * is malformed.
 */
package com.ralbevo.vipmobile.phone.app.business.vocabularys;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.WordData;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;
import com.ralbevo.vipmobile.phone.app.utils.TutorUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

public class VocabularyUtils {

    private static final String TAG = VocabularyUtils.class.getSimpleName();

    /**
     * Built on first use and reused for the rest of the process; if no user data exists at that
     * moment, the key stays the bare class name.
     */
    private static String KEY;

    private static String buildKey() {

        if (TextUtils.isEmpty(KEY)) {
            KEY = WordData.class.getCanonicalName();
            if (UserUtils.getUserData() != null) {
                KEY = KEY + "clientSN" + UserUtils.getUserData().getClientSn() + "hostType"
                        + TutorUtils.getMobapiHostType(MobileApplication.getInstance());
            }
        }

        return KEY;
    }

    /**
     * A null list is written as an empty string, which getData reads back as null.
     */
    public static void save(WordData wordData) {
        if (wordData != null) {
            wordData.setUpdateTime(System.currentTimeMillis());
        }

        String json = "";
        if (wordData != null) {

            Gson gson = new Gson();
            json = gson.toJson(wordData);
            LogUtils.i(TAG, " saveConfig json = ", json);
        }

        SharedPreferencesUtils.setData(MobileApplication.getApplication(), buildKey(), json);
    }

    public static WordData getData() {

        String wordJson = SharedPreferencesUtils.getData(MobileApplication.getApplication(), buildKey(), "");

        Gson gson = new Gson();

        WordData wordData = null;

        // Only JsonSyntaxException is caught and turned into a null result; other exceptions from
        // Gson propagate to the caller.
        try {
            if (!TextUtils.isEmpty(wordJson)) {
                wordData = gson.fromJson(wordJson, WordData.class);
            }

        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
        return wordData;
    }
}
