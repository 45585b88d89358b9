/*
 * Holds the push SDK settings in one process-wide instance backed by SettingConstants storage.
 * init loads the brand, client serial, device id, stage flag and app version, and loads the two
 * push tokens under keys prefixed with the client serial, so each client keeps its own tokens.
 * Setters change memory only, saveData writes the values back, and setHost derives the server base
 * URL from the stage flag. logout and exit clear the current client's stored tokens.
 */
package com.selmelia.pushserverlibrary.base;

import android.content.Context;

import com.renronex.utils.SettingConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推播SDK設定
 */
public class PushSetting extends SettingConstants {

    /**
     * Declared volatile so the double-checked lock in getInstance never sees a half-built
     * instance.
     */
    private static volatile PushSetting instance = null;
    private String clientSn, lang, brandId, gcmToken, getuiToken, deviceId, appVersion, pushHostUrl;
    private boolean isStage;

    public static final String PUSH_HOST_STAGE = "https://stage-push.example/pushmsg/webapi/";   //stage
    public static final String PUSH_HOST_PRODUCTION = "https://push.example/pushmsg/webapi/";    //production
    public static final String PUSH_REGISTER_TOKEN = "client/1/registclientapptoken";
    public static final String PUSH_UPDATE_CHANNEL = "client/1/addorupdateclientchannel";
    public static final String BRAND_ID = "BRAND_ID";
    public static final String CLIENT_SN = "CLIENT_SN";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String IS_STAGE = "IS_STAGE";
    public static final String GCM_TOKEN = "GCM_TOKEN";
    public static final String GETUI_TOKEN = "GETUI_TOKEN";
    public static final String APP_VERSION = "APP_VERSION";
    public static final String PUSH_HOST = "PUSH_HOST";

    private static final String TAG = "PushSetting";

    public static PushSetting getInstance(Context context) {
        if (instance == null) {
            synchronized (PushSetting.class) {
                // The application context is kept, so an activity passed in is not held.
                if (instance == null)
                    instance = new PushSetting(context.getApplicationContext());
            }
        }

        return instance;
    }

    private PushSetting(Context context) {
        super(context);
        // Runs after super so that read and readBoolean have their storage available.
        init();
    }

    private void init() {
        brandId = read(BRAND_ID);
        clientSn = read(CLIENT_SN);
        deviceId = read(DEVICE_ID);
        isStage = readBoolean(IS_STAGE, false);
        // The host URL is never stored; it is derived from isStage at each load.
        setHost();

        // Tokens load only when a client serial exists; e.g. serial "42" reads key "42_GCM_TOKEN".
        if (clientSn != null) {
            gcmToken = read(clientSn + "_" + GCM_TOKEN, null);
            getuiToken = read(clientSn + "_" + GETUI_TOKEN, null);
        }

        appVersion = read(APP_VERSION);
    }

    public void setHost() {
        if (isStage)
            setPushHost(PUSH_HOST_STAGE);
        else
            setPushHost(PUSH_HOST_PRODUCTION);
    }

    public void setPushHost(String url) {
        pushHostUrl = url;
    }

    public String getPushHost() {
        return pushHostUrl;
    }

    public void setClientSn(String clientSn) {
        this.clientSn = clientSn;
    }

    public String getClientSn() {
        return clientSn;
    }

    /**
     * Builds JSON holding lang and the device time-zone ID, then URL-encodes it as UTF-8; if lang
     * is null, org.json drops that key and only timezone remains.
     */
    public String getLang() throws JSONException, UnsupportedEncodingException {
        String ret;
        Calendar calendar = Calendar.getInstance();
        JSONObject jObj = new JSONObject();
        jObj.put("lang", lang);
        jObj.put("timezone", calendar.getTimeZone().getID());
        ret = jObj.toString();
        ret = URLEncoder.encode(ret, "UTF-8");

        return ret;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String value) {
        this.brandId = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public void setGcmToken(String token) {
        this.gcmToken = token;
    }

    public String getGetuiToken() {
        return getuiToken;
    }

    public void setGetuiToken(String token) {
        this.getuiToken = token;
    }

    /**
     * 取得IsStage flag
     * @return 是否為stage server
     */
    public boolean isStage() {
        return this.isStage;
    }

    public void setIsStage(boolean isStage) {
        this.isStage = isStage;
    }

    public String getAppVersion() { return appVersion; }

    public void setAppVersion(String version) {
        this.appVersion = version;
    }

    /**
     * Null fields are skipped, so earlier stored values survive, but both tokens are written even
     * when null, which erases them for this client serial.
     */
    @Override
    public boolean saveData() {
        if (brandId != null) {
            save(BRAND_ID, brandId);
        }

        if (clientSn != null) {
            save(CLIENT_SN, clientSn);
            save(clientSn + "_" + GCM_TOKEN, gcmToken);
            save(clientSn + "_" + GETUI_TOKEN, getuiToken);
        }

        if (deviceId != null) {
            save(DEVICE_ID, deviceId);
        }

        if (appVersion != null) {
            save(APP_VERSION, appVersion);
        }

        // The stage flag has no null state, so it is always written.
        save(IS_STAGE, isStage);

        return super.saveData();
    }

    /*
    登出:
    清除此clientSn的GCM Token與Getui Token，並清除CLIENT_SN
    */
    public void logout() {
        // Clears the stored keys only; the in-memory tokens and client serial are left unchanged.
        save(clientSn + "_" + GCM_TOKEN, null);
        save(clientSn + "_" + GETUI_TOKEN, null);

        //save null to CLIENT_SN, reset Token
        save(CLIENT_SN, null);
    }

    /*
    退出:
    Reset All.
    */
    public void exit() {
        // The in-memory tokens are cleared and saved first, and logout then removes the keys and
        // the client serial.
        setGetuiToken(null);
        setGcmToken(null);
        saveData();
        logout();
    }
}
