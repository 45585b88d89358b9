/*
 * Keeps app-wide settings in one lazily built instance backed by the SettingConstants preference
 * store. getInstance creates it once from the application context and runs init, which loads the
 * device id, the stage and resource flags and the cached config from storage into fields. Setters
 * change only those fields until saveData writes them back, except setTutormeetHost, which writes
 * and applies at once. Static helpers pass user, login, token, brand and contract queries to
 * UserDataUtils and EffectiveContractUtils, and the API constants are relative paths joined to a
 * host.
 */
package com.obleno.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.selmelia.business.databean.login.UserDataBean;
import com.ralbevo.vipmobile.phone.app.data.EffectiveContractData;
import com.selmelia.business.module.login.UserDataUtils;
import com.selmelia.business.module.startup.EffectiveContractUtils;
import com.renronex.utils.SettingConstants;
import com.obleno.common.data.ConfigData;
import com.ralbevo.androidcore.apisdk.net.retrofit.HostManager;

public class TutorSetting extends SettingConstants {
    private static final String TAG = TutorSetting.class.getSimpleName();

    /**
     * Preference keys; renaming one leaves values stored under the old key unread.
     */
    public static final String API_HOST = "API_HOST";
    public static final String TUTORMEET_HOST = "TUTORMEET_HOST";
    public static final String TUTOR_SETTING_API_HOST = "TUTOR_SETTING_API_HOST";
    public static final String DEVICE_ID = "setting_deviceid";
    public static final String IS_STAGE = "IS_STAGE";
    public static final String IS_MOBRESOURCE = "IS_MOBRESOURCE";
    public static final String IS_FUNCSTATUS = "IS_FUNCSTATUS";
    public static final String USER_INFO = "USER_INFO_DATA";
    public static final String BRAND_ID = "USER_INFO_BRAND_ID";
    public static final String CONFIG_SETTING = "CONFIG_SETTING";
    public static final String MOBCOMMON_NAME = "mobcommon";
    public static final String MOBCOMMON_TEST_NAME = "mobcommon_test";


    /**
     * Paths relative to an API host, not full URLs.
     */
    public static final String API_CONTRACT_GET_INFO = "contract/2/getcontractinfo";


    public static final String API_SESSION_GETTIMETBL = "session/1/getTimeTbl"; // 取得預約時間表
    public static final String API_SESSION_TUTORMEETLOGIN = "login.do"; // 登录授权
    public static final String API_SESSION_GETPLAN = "session/1/getplan"; // 取得學習計畫
    public static final String API_SESSION_GETLEARNRECORD = "aftersession/1/getLearnRecord"; // 取得上課歷史紀錄
    public static final String API_SESSION_RESERVE = "session/1/reserve"; // 預約課程/改期
    public static final String API_SESSION_GETRECOMMEND = "session/1/getRecommendLobbySessionList"; // 推荐其他课
    public static final String API_SESSION_CANCEL = "session/1/cancel"; //取消课
    public static final String API_CHECK_NEWBIE_GIFT = "session/1/isNewbie";

    public static final String API_CONFIG = "config/1/getConfig";


    /**
     * volatile so that a thread reading it outside the lock in getInstance sees a fully
     * initialised object.
     */
    private static volatile TutorSetting instance = null;

    private String deviceId;
    private boolean isStage;
    private boolean isMobresource;
    private ConfigData configData;

    /**
     * Set true by init; getConfigData reruns init while it is false.
     */
    private boolean isInit = false;

    private String tutormeetHost;



    public String getTutormeetHost() {
        // A null or empty cached host falls back to the stored value; if storage is empty too, the
        // read repeats on every call.
        if (TextUtils.isEmpty(tutormeetHost)) {
            Log.w(TAG, " getTutormeetHost from SharedPreferences ");
            tutormeetHost = read(TUTORMEET_HOST);
        }
        return tutormeetHost;
    }

    /**
     * Saving and applying here makes the host durable at once, independent of saveData, which
     * never writes this key.
     */
    public void setTutormeetHost(String tutormeetHost) {
        this.tutormeetHost = tutormeetHost;
        save(TUTORMEET_HOST, tutormeetHost);
        // 立即写入SharedPreferences
        if (spEditor != null) {
            spEditor.apply();
        }
    }


    public static String getApiHost() {
        // Delegates to HostManager, asking it for the host with index 1.
        String webHost = HostManager.getInstance().getApiHost(1);
        return webHost;
    }

    private TutorSetting(Context context) {
        super(context);
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    /**
     * Only the first call's context is used, and later calls return the same instance. Holding the
     * application context keeps the singleton from retaining a shorter-lived context such as an
     * Activity.
     */
    public static TutorSetting getInstance(Context context) {
        if (instance == null) {
            synchronized (TutorSetting.class) {
                if (instance == null) {
                    // init() runs once, before the instance is published to other threads.
                    TutorSetting created = new TutorSetting(context.getApplicationContext());
                    created.init();
                    instance = created;
                }
            }
        }
        return instance;
    }

    private void init() {
        deviceId = read(DEVICE_ID);
        isStage = readBoolean(IS_STAGE, false);
        isMobresource = readBoolean(IS_MOBRESOURCE, false);

        // 使用者資料
        read(USER_INFO);

        String configDataString = read(CONFIG_SETTING);
        // An empty stored string means no config was saved, so configData stays null and
        // getConfigData returns null.
        configData = configDataString.equals("") ? null : ConfigData.getConfigDataByJsonObject(configDataString);

        isInit = true;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * This and the other setters change memory only; call saveData to persist.
     */
    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public boolean isStage() {
        return isStage;
    }

    public void setIsStage(boolean isStage) {
        this.isStage = isStage;
    }

    public boolean isMobresource() {
        return isMobresource;
    }

    public void setIsMobresource(boolean isMobresource) {
        this.isMobresource = isMobresource;
    }


    public static Boolean isPowerSession(){
        EffectiveContractData.Data effectiveContract = getEffectiveContract();
        // No effective contract counts as not a power session.
        return effectiveContract != null ? effectiveContract.getPowerSession() : false;
    }

    public static UserDataBean.Data getUserData(){
        return UserDataUtils.Companion.getUserDataBean();
    }

    public static Boolean isLogin() {
        return UserDataUtils.Companion.isLogin();
    }

    public static String getClientSn() {
        return UserDataUtils.Companion.getUserDataBean().getClientSn();
    }

    public static EffectiveContractData.Data getEffectiveContract() {
        return EffectiveContractUtils.Companion.getEffectiveContractData();
    }

    public static int getBrandId() {
        return UserDataUtils.Companion.getBrandId();
    }

    public static String getToken() {
        return UserDataUtils.Companion.getToken();
    }

    public ConfigData getConfigData() {
        // init rereads every field from storage, so after setInit(false) this call discards
        // unsaved changes to the device id and flags.
        if (!isInit) init();
        return configData;
    }

    public void setConfigData(ConfigData configData) {
        this.configData = configData;
    }

    @Override
    public boolean saveData() {
        // The device id is written only when non-empty, so an unset id never overwrites a stored
        // one; likewise a null config leaves the stored config in place.
        if (deviceId != null && !TextUtils.isEmpty(deviceId)) {
            save(DEVICE_ID, deviceId);
        }
        save(IS_STAGE, isStage);
        save(IS_MOBRESOURCE, isMobresource);

        if (configData != null) {
            save(CONFIG_SETTING, new Gson().toJson(configData));
        }
        return super.saveData();
    }


}
