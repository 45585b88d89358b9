/*
 * Keeps the app's settings in one lazily created object: getInstance builds it once, init copies
 * stored values into fields, and the getters and setters then work only on those fields. Nothing
 * reaches storage until saveData writes every field back through the base class save calls. Values
 * tied to one user are stored under keys prefixed with that user's client sn, and they are
 * re-read, along with the push channel registration, when getInstance sees a different logged-in
 * user. Session type names come from config data copied once at creation. Logout resets the user
 * values and saves them before forgetting which user they belonged to.
 */
package com.ralbevo.vipmobile.phone.app.model.net;

import android.content.Context;

import com.selmelia.business.module.login.UserDataUtils;
import com.selmelia.getuilibrary.PushManager;
import com.renronex.utils.SettingConstants;
import com.obleno.common.TutorSetting;
import com.obleno.common.data.ConfigData;
import com.obleno.common.data.SessionTypeData;
import com.ralbevo.androidcore.apisdk.net.retrofit.HostManager;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings held in memory on a singleton and written through the base class read and save methods.
 * Account-wide values are loaded once on first access. Per-user values are reloaded by a later
 * getInstance call once another user has logged in.
 */
public class AppSetting extends SettingConstants {
    private final String TAG = "AppSetting";

    /**
     * Default notification id: init falls back to it when NOTIFY_ID has never been saved, and
     * logout puts it back.
     */
    public static final int NOTIFICATION_ID = 19002;
    public static final String NOTIFY_FIVE_HOUR = "NOTIFY_FIVE_HOUR";
    public static final String NOTIFY_ONE_HOUR = "NOTIFY_ONE_HOUR";
    public static final String NOTIFY_FIFTEEN_MIN = "NOTIFY_FIFTEEN_MIN";
    public static final String NOTIFY_SIXTY_FIVE_MIN = "NOTIFY_SIXTY_FIVE_MIN";
    public static final String NOTIFY_ID = "NOTIFY_ID";
    public static final String NOTIFY_CONTENT = "NOTIFY_CONTENT";
    public static final String MESSAGE_ID = "MESSAGE_ID";
    public static final String CALL_NEWBIE_API = "CALL_NEWBIE_API";
    public static final String DEVICE_TEST_STATUS = "DEVICE_TEST_STATUS";
    public static final String SUBSCRIBE_TIME_STATUS = "SUBSCRIBE_TIME_STATUS";
    public static final String VOCABULARY_BANK_TIME = "VOCABULARY_BANK_TIME";
    public static final String SHOW_HEADSET_PROMPT = "SHOW_HEADSET_PROMPT";
    public static final String FIRST_TIME_SUBSCRIBE_CLASS = "FIRST_TIME_SUBSCRIBE_CLASS";
    public static final String FIRST_TIME_USE_SUBSCRIBE_CLASS_DIALOG_FRAGMENT = "FIRST_TIME_USE_SUBSCRIBE_CLASS_DIALOG_FRAGMENT";
    public static final String FIRST_TIME_USE_SESSION_ROOM = "FIRST_TIME_USE_SESSION_ROOM";
    public static final String CONTRACT_IN_SERVICE = "CONTRACT_IN_SERVICE";
    public static final String SYNC_LOCAL_CALENDAR = "SYNC_LOCAL_CALENDAR";
    public static final String SYNC_LOCAL_CALENDAR_REMINDER_COUNTS = "SYNC_LOCAL_CALENDAR_REMINDER_COUNTS";
    public static final String LOCAL_CALENDAR_ACCOUNT_NAME = "LOCAL_CALENDAR_ACCOUNT_NAME";
    public static final String LOCAL_CALENDAR_ACCOUNT_TYPE = "LOCAL_CALENDAR_ACCOUNT_TYPE";
    public static final String LOCAL_CALENDAR_ID = "LOCAL_CALENDAR_ID";
    private static final boolean DEFAULT_SYNC_LOCAL_CALENDAR = false;
    /**
     * isLocalCalendarReminderCounts is true only while the stored count equals this value, and
     * setLocalCalendarReminderCounts stops counting once the count has passed it.
     */
    private static final int COUNT_FOR_SHOW_LOCAL_CALENDAR_REMINDER = 2;


    public static final String PUSH_SERVER_JP_APP_KEY_VIP_PRODUCTION = "YOUR_PUSH_SERVER_JP_APP_KEY_VIP_PRODUCTION";
    public static final String PUSH_SERVER_APP_KEY_VIP_STAGE = "YOUR_PUSH_SERVER_APP_KEY_VIP_STAGE";
    public static final String PUSH_SERVER_APP_KEY_VIP_PRODUCTION = "YOUR_PUSH_SERVER_APP_KEY_VIP_PRODUCTION";

    /**
     * Production channel keys, chosen by initTutorSetting for every host type other than 3; the
     * stage keys below are used only for host type 3.
     */
    public static final String CHANNEL_KEY_FIVE_HOUR_VIP_PRODUCTION = "C-d671d75b2bd1d926c17e5b27219e0ae2";
    public static final String CHANNEL_KEY_ONE_HOUR_VIP_PRODUCTION = "C-dbd571ce1cb668acfc80413161949405";
    public static final String CHANNEL_KEY_JP_ONE_HOUR_VIP_PRODUCTION = "C-95675d3d40f7ecd627ef56b85c96131e";
    public static final String CHANNEL_KEY_JP_FIVE_HOUR_VIP_PRODUCTION = "C-9cea85d9918ef04be7ed069067e49a31";
    public static final String CHANNEL_KEY_JP_FIFTEEN_MIN_VIP_PRODUCTION = "C-c663b8c052cf86b86cbb7a89fe740be9";
    public static final String CHANNEL_KEY_FIFTEEN_MIN_VIP_PRODUCTION = "C-c663b8c052cf86b86cbb7a89fe740be9";
    public static final String CHANNEL_KEY_SIXTY_FIVE_MIN_VIP_PRODUCTION = "C-3704c73c4c6198b16c0837e64335a93b";
    public static final String CHANNEL_KEY_JP_SIXTY_FIVE_MIN_VIP_PRODUCTION = "C-7731b76a63b1ad078ca7cd73814ab7d4";

    public static final String CHANNEL_KEY_FIFTEEN_MIN_VIP_STAGE = "C-b69a710a60bc22caf99a1b42bbdb448f";
    public static final String CHANNEL_KEY_FIVE_HOUR_VIP_STAGE = "C-30f1d29799619111b073200636d9a476";
    public static final String CHANNEL_KEY_ONE_HOUR_VIP_STAGE = "C-d4f16ac4100e74082db9d5ed4bbef682";
    public static final String CHANNEL_KEY_SIXTY_FIVE_MIN_VIP_STAGE = "C-32518eb06442214e3eb2e822b7418329";

    /**
     * Values for deviceTestStatus; a user with nothing stored starts at TEST_STATUS_NOT_FINISHED.
     */
    public static final int TEST_STATUS_NOT_FINISHED = 0;
    public static final int TEST_STATUS_SUCCEED = 1;
    public static final int TEST_STATUS_FAILED = 2;

    public static final boolean DEFAULT_SHOW_HEADSET_PROMPT = true;
    public static final boolean DEFAULT_CALL_NEWBIE_API = true;
    public static final int DEFAULT_SUBSCRIBE_TIME_STATUS = 0;
    public static final boolean DEFAULT_CONTRACT_IN_SERVICE = false;

    /**
     * Marked volatile, so a thread that reads it outside the lock in getInstance sees the object
     * only after init has finished, because the new object is assigned only after init returns.
     */
    private static volatile AppSetting instance = null;

    private int maxReservation;
    /**
     * Holds at most two entries, keyed "local" and "en". It stays null when no config data was
     * available at creation, and every lookup then yields null.
     */
    private Map<String, SessionTypeData> configSessionTypeData;
    private int notifyId;
    private String notifyContent;
    private String messageId;
    /**
     * Holds one of the TEST_STATUS values, stored per user.
     */
    private int deviceTestStatus;
    private int subscribeTimeStatus;
    private boolean callNewbieAPI;
    private long vocabularyBankTime;
    private boolean showHeadsetPrompt;
    private boolean firstTimeSubscribeClass;
    private boolean firstTimeUseSubscribeClassDialogFragment;
    private boolean firstTimeUseSessionRoom;
    private boolean notifyOneHour;
    private boolean notifyFiveHour;
    private boolean notifyFifteenMin;
    private boolean notifySixtyFiveMin;
    /**
     * Filled from the production or stage constants each time initTutorSetting runs for a
     * logged-in user; null before that.
     */
    private String channelKeyOneHour;
    private String channelKeyFiveHour;
    private String channelKeyFifteenMin;
    private String channelKeySixtyFiveMin;
    private boolean contractInService;
    private boolean syncLocalCalendar;
    /**
     * Starts at 0 and climbs to at most 3 through setLocalCalendarReminderCounts; logout sets it
     * back to 0.
     */
    private int localCalendarReminderCounts;
    /**
     * Never read from or written to storage, so a value set here lasts only while the process
     * lives.
     */
    private String localCalendarTitlePrefix;
    private String localCalendarAccountName;
    private String localCalendarAccountType;
    private long localCalendarId;
    /**
     * The client sn whose per-user values are in memory; null until read and after logout.
     */
    private String tutorSettingClientSn;

    public AppSetting(Context context) {
        super(context);
    }

    public static AppSetting getInstance(Context context) {
        // The unlocked first check keeps later calls from taking the lock, and the second check
        // inside the lock makes sure only one thread runs init.
        if (instance == null) {
            synchronized (AppSetting.class) {
                if (instance == null) {
                    // The base class gets the application context, while init gets the caller's
                    // context as passed.
                    AppSetting created = new AppSetting(context.getApplicationContext());
                    created.init(context);
                    // Assigned only after init, so no other thread sees the fields before they are
                    // read.
                    instance = created;
                }
            }
        } else if (UserUtils.isLogin() && !UserUtils.getClientSn().equals(instance.tutorSettingClientSn)) {
            // Later calls re-read only the per-user values and re-register the push channels, and
            // only when another user has logged in, so a change of logged-in user takes effect on
            // the next lookup and an unsaved change of the same user's values is kept. Every other
            // field keeps what init read on the first call.
            instance.initTutorSetting(context);
        }
        return instance;
    }

    /**
     * Runs once, from getInstance under the lock. Per-user values come first, then config session
     * data, then account-wide values. If no user is logged in at this point, initTutorSetting
     * reads nothing, so the notify flags stay false and the channel keys stay null until a later
     * getInstance after login.
     */
    private void init(Context context) {
        initTutorSetting(context);
        initClassType(context);

        // From here on the keys carry no client sn, so these values are shared across users, and
        // unlike the ones above getInstance never re-reads them.
        subscribeTimeStatus = readInteger(SUBSCRIBE_TIME_STATUS, DEFAULT_SUBSCRIBE_TIME_STATUS);
        callNewbieAPI = readBoolean(CALL_NEWBIE_API, DEFAULT_CALL_NEWBIE_API);
        firstTimeSubscribeClass = readBoolean(FIRST_TIME_SUBSCRIBE_CLASS, true);
        firstTimeUseSubscribeClassDialogFragment = readBoolean(FIRST_TIME_USE_SUBSCRIBE_CLASS_DIALOG_FRAGMENT, true);
        firstTimeUseSessionRoom = readBoolean(FIRST_TIME_USE_SESSION_ROOM, true);
        showHeadsetPrompt = readBoolean(SHOW_HEADSET_PROMPT, DEFAULT_SHOW_HEADSET_PROMPT);
        contractInService = readBoolean(CONTRACT_IN_SERVICE, DEFAULT_CONTRACT_IN_SERVICE);
        // With no stored NOTIFY_ID the id starts at NOTIFICATION_ID, the same value logout
        // restores.
        notifyId = readInteger(NOTIFY_ID, NOTIFICATION_ID);
        messageId = read(MESSAGE_ID, null);

        //Local Calendar
        syncLocalCalendar = readBoolean(SYNC_LOCAL_CALENDAR, DEFAULT_SYNC_LOCAL_CALENDAR);
        localCalendarReminderCounts = readInteger(SYNC_LOCAL_CALENDAR_REMINDER_COUNTS, 0);
        // -1 marks that no calendar id has been stored.
        localCalendarId = readLong(LOCAL_CALENDAR_ID, -1L);
        localCalendarAccountName = read(LOCAL_CALENDAR_ACCOUNT_NAME, null);
        localCalendarAccountType = read(LOCAL_CALENDAR_ACCOUNT_TYPE, null);
    }

    /**
     * Does nothing when no user is logged in. Otherwise it records the current client sn, which
     * getInstance compares on later calls. It then reads the values stored under that sn as a
     * prefix, so sn 42 gives the key "42_NOTIFY_ONE_HOUR", with every notify flag defaulting to
     * true. Last, it picks and registers the channel set for the current host.
     */
    private void initTutorSetting(Context context) {
        if (UserUtils.isLogin()) {
            tutorSettingClientSn = UserUtils.getClientSn();
            notifyFiveHour = readBoolean(UserUtils.getClientSn() + "_" + NOTIFY_FIVE_HOUR, true);
            notifyOneHour = readBoolean(UserUtils.getClientSn() + "_" + NOTIFY_ONE_HOUR, true);
            notifyFifteenMin = readBoolean(UserUtils.getClientSn() + "_" + NOTIFY_FIFTEEN_MIN, true);
            notifySixtyFiveMin = readBoolean(UserUtils.getClientSn() + "_" + NOTIFY_SIXTY_FIVE_MIN, true);
            // Read under a plain key, unlike the flags above, so it is shared by all users and
            // matches the plain key saveData writes.
            notifyContent = read(NOTIFY_CONTENT, null);

            deviceTestStatus = readInteger(UserUtils.getClientSn() + "_" + DEVICE_TEST_STATUS, TEST_STATUS_NOT_FINISHED);
            vocabularyBankTime = readLong(UserUtils.getClientSn() + "_" + VOCABULARY_BANK_TIME, 0);

            // host type 3 is the stage environment
            if (HostManager.getInstance().getHostType() == 3) {
                setChannelKeyFiveHour(CHANNEL_KEY_FIVE_HOUR_VIP_STAGE);
                setChannelKeyOneHour(CHANNEL_KEY_ONE_HOUR_VIP_STAGE);
                setChannelKeyFifteenMin(CHANNEL_KEY_FIFTEEN_MIN_VIP_STAGE);
                setChannelKeySixtyFiveMin(CHANNEL_KEY_SIXTY_FIVE_MIN_VIP_STAGE);
                ArrayList<String> channels = new ArrayList<>();
                channels.add(CHANNEL_KEY_ONE_HOUR_VIP_STAGE);
                channels.add(CHANNEL_KEY_FIFTEEN_MIN_VIP_STAGE);
                // Only the one-hour and fifteen-minute keys go to the push manager; the five-hour
                // and sixty-five-minute keys are only kept in fields for the getters.
                PushManager.getInstance().updateAllChannel(channels, true);
            } else {
                setChannelKeyFiveHour(CHANNEL_KEY_FIVE_HOUR_VIP_PRODUCTION);
                setChannelKeyOneHour(CHANNEL_KEY_ONE_HOUR_VIP_PRODUCTION);
                setChannelKeyFifteenMin(CHANNEL_KEY_FIFTEEN_MIN_VIP_PRODUCTION);
                setChannelKeySixtyFiveMin(CHANNEL_KEY_SIXTY_FIVE_MIN_VIP_PRODUCTION);
                ArrayList<String> channels = new ArrayList<>();
                channels.add(CHANNEL_KEY_ONE_HOUR_VIP_PRODUCTION);
                channels.add(CHANNEL_KEY_FIFTEEN_MIN_VIP_PRODUCTION);
                PushManager.getInstance().updateAllChannel(channels, true);
            }
        }
    }

    /**
     * Copies the max reservation and both language session data from TutorSetting's config, once
     * at creation. If the config data is null, maxReservation stays 0 and the map stays null, so
     * every class type name lookup returns "".
     */
    private void initClassType(Context context) {
        ConfigData configData = TutorSetting.getInstance(context).getConfigData();
        if (configData != null) {
            maxReservation = configData.getMaxReservation();
            configSessionTypeData = new HashMap<>();
            configSessionTypeData.put("local", configData.getLangData().getLocale());
            configSessionTypeData.put("en", configData.getLangData().getEn());
        }
    }

    public int getMaxReservation() {
        return maxReservation;
    }

    /**
     * Looks up session data under the string ConfigData.getLangLocale returns. Only a value equal
     * to "local" or "en", the two map keys, matches; any other value falls back to the English
     * names. For example, key 80 with no match gives the English getSessionType1on1_30min name, or
     * "" when that is missing too.
     */
    public String getClassTypeName(int key) {
        String currentLang = ConfigData.getLangLocale();
        SessionTypeData sessionTypeData = getSessionTypeDataByLang(currentLang);
        return sessionTypeData == null ? getClassTypeNameEn(key) : getNameBySessionTypeData(sessionTypeData, key);
    }

    public String getClassTypeNameEn(int key) {
        return getNameBySessionTypeData(getSessionTypeDataByLang("en"), key);
    }

    private SessionTypeData getSessionTypeDataByLang(String lang) {
        return configSessionTypeData == null ? null : configSessionTypeData.get(lang);
    }

    /**
     * Maps a session type number to the matching getter. Numbers without a case, such as 5, and
     * getters that return null both give "", so callers never receive null.
     */
    private String getNameBySessionTypeData(SessionTypeData sessionTypeData, int key) {
        if (sessionTypeData == null) {
            return "";
        }
        String name = null;
        switch (key) {
            case 1:
                name = sessionTypeData.getSessionType1_1();
                break;
            case 2:
                name = sessionTypeData.getSessionType1_2();
                break;
            case 3:
                name = sessionTypeData.getSessionType1_3();
                break;
            case 4:
                name = sessionTypeData.getSessionType1_4();
                break;
            case 6:
                name = sessionTypeData.getSessionType1_6();
                break;
            case 10:
                name = sessionTypeData.getSessionType10minutes();
                break;
            case 20:
                name = sessionTypeData.getSessionType20minutes();
                break;
            case 77:
                name = sessionTypeData.getSessionType_1_1_25minutes();
                break;
            case 78:
                name = sessionTypeData.getSessionType_VC_25minutes();
                break;
            case 79:
                name = sessionTypeData.getSessionType_SJ_1_1_25minutes();
                break;
            case 80:
                name = sessionTypeData.getSessionType1on1_30min();
                break;
            case 91:
                name = sessionTypeData.getSessionTypeRightNow();
                break;
            // Same getter as case 10, so both numbers show the same name.
            case 93:
                name = sessionTypeData.getSessionType10minutes();
                break;
            case 99:
                name = sessionTypeData.getSessionTypeLobby();
                break;
        }
        return name != null ? name : "";
    }

    /**
     * Like every setter here, it changes only the field; the value reaches storage only through a
     * later saveData.
     */
    public void setNotifyFiveHour(boolean notifyTenMin) {
        this.notifyFiveHour = notifyTenMin;
    }

    public boolean isNotifyFiveHour() {
        return notifyFiveHour;
    }

    public void setNotifyOneHour(boolean notifyOneMin) {
        this.notifyOneHour = notifyOneMin;
    }

    public boolean isNotifyOneHour() {
        return notifyOneHour;
    }

    public void setNotifyFifteenMin(boolean notifyFiveMin) {
        this.notifyFifteenMin = notifyFiveMin;
    }

    public boolean isNotifyFifteenMin() {
        return notifyFifteenMin;
    }

    public boolean isNotifySixtyFiveMin() {
        return notifySixtyFiveMin;
    }

    public void setNotifySixtyFiveMin(boolean notifySixtyFiveMin) {
        this.notifySixtyFiveMin = notifySixtyFiveMin;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setDeviceTestStatus(int deviceTestStatus) {
        this.deviceTestStatus = deviceTestStatus;
    }

    public int getDeviceTestStatus() {
        return deviceTestStatus;
    }

    public long getVocabularyBankTime() {
        return vocabularyBankTime;
    }

    /**
     * Takes a boxed Long, so passing null throws NullPointerException when it is unboxed into the
     * long field.
     */
    public void setVocabularyBankTime(Long vocabularyBankTime) {
        this.vocabularyBankTime = vocabularyBankTime;
    }

    public String getChannelKeyFiveHour() {
        return channelKeyFiveHour;
    }

    public void setChannelKeyFiveHour(String channelKeyFiveHour) {
        this.channelKeyFiveHour = channelKeyFiveHour;
    }

    public String getChannelKeyOneHour() {
        return channelKeyOneHour;
    }

    public void setChannelKeyOneHour(String channelKeyOneHour) {
        this.channelKeyOneHour = channelKeyOneHour;
    }

    public String getChannelKeyFifteenMin() {
        return channelKeyFifteenMin;
    }

    public void setChannelKeyFifteenMin(String channelKeyFifteenMin) {
        this.channelKeyFifteenMin = channelKeyFifteenMin;
    }

    public String getChannelKeySixtyFiveMin() {
        return channelKeySixtyFiveMin;
    }

    public void setChannelKeySixtyFiveMin(String channelKeySixtyFiveMin) {
        this.channelKeySixtyFiveMin = channelKeySixtyFiveMin;
    }

    public int getSubscribeTimeStatus() {
        return subscribeTimeStatus;
    }

    public void setSubscribeTimeStatus(int subscribeTimeStatus) {
        this.subscribeTimeStatus = subscribeTimeStatus;
    }

    public boolean isCallNewbieAPI() {
        return callNewbieAPI;
    }

    public void setCallNewbieAPI(boolean callNewbieAPI) {
        this.callNewbieAPI = callNewbieAPI;
    }

    public boolean isFirstTimeSubscribeClass() {
        return firstTimeSubscribeClass;
    }

    public void setFirstTimeSubscribeClass(boolean firstTimeSubscribeClass) {
        this.firstTimeSubscribeClass = firstTimeSubscribeClass;
    }

    public boolean isFirstTimeUseSubscribeClassDialogFragment() {
        return firstTimeUseSubscribeClassDialogFragment;
    }

    public void setFirstTimeUseSubscribeClassDialogFragment(boolean firstTimeUseSubscribeClassDialogFragment) {
        this.firstTimeUseSubscribeClassDialogFragment = firstTimeUseSubscribeClassDialogFragment;
    }

    public boolean isFirstTimeUseSessionRoom() {
        return firstTimeUseSessionRoom;
    }

    public void setFirstTimeUseSessionRoom(boolean firstTimeUseSessionRoom) {
        this.firstTimeUseSessionRoom = firstTimeUseSessionRoom;
    }

    public boolean isContractInService() {
        return contractInService;
    }

    public void setContractInService(boolean contractInService) {
        this.contractInService = contractInService;
    }

    public boolean isSyncLocalCalendar() {
        return this.syncLocalCalendar;
    }

    public void setSyncLocalCalendar(boolean syncLocalCalendar) {
        this.syncLocalCalendar = syncLocalCalendar;
    }

    /**
     * True only when the count equals 2. Starting from 0, it is true after two calls to
     * setLocalCalendarReminderCounts and false for good after a third.
     */
    public boolean isLocalCalendarReminderCounts() {
        return COUNT_FOR_SHOW_LOCAL_CALENDAR_REMINDER == this.localCalendarReminderCounts;
    }

    /**
     * Increments only while the count is at most 2, so calls take it 0, 1, 2, 3 and then leave it
     * at 3. The count therefore never grows past 3, and isLocalCalendarReminderCounts is true at
     * exactly one step.
     */
    public void setLocalCalendarReminderCounts() {
        if (COUNT_FOR_SHOW_LOCAL_CALENDAR_REMINDER >= this.localCalendarReminderCounts) {
            this.localCalendarReminderCounts++;
        }
    }


    public String getLocalCalendarAccountName() {
        return this.localCalendarAccountName;
    }

    public void setLocalCalendarAccountName(String localCalendarAccountName) {
        this.localCalendarAccountName = localCalendarAccountName;
    }

    public String getLocalCalendarAccountType() {
        return this.localCalendarAccountType;
    }

    public void setLocalCalendarAccountType(String localCalendarAccountType) {
        this.localCalendarAccountType = localCalendarAccountType;
    }

    public long getLocalCalendarId() {
        return this.localCalendarId;
    }

    public void setLocalCalendarId(long id) {
        this.localCalendarId = id;
    }

    /**
     * With no value set, the fixed default prefix is stored in the field on first read and
     * returned from then on.
     */
    public String getLocalCalendarTitlePrefix() {
        if (this.localCalendarTitlePrefix == null) {
            this.localCalendarTitlePrefix = "ABC Class_";
        }
        return localCalendarTitlePrefix;
    }

    public void setLocalCalendarTitlePrefix(String localCalendarTitlePrefix) {
        this.localCalendarTitlePrefix = localCalendarTitlePrefix;
    }


    public boolean isShowHeadsetPrompt() {
        return showHeadsetPrompt;
    }

    public void setShowHeadsetPrompt(boolean showHeadsetPrompt) {
        this.showHeadsetPrompt = showHeadsetPrompt;
    }

    @Override
    public boolean saveData() {
        // Per-user keys are written only while user data is present, each under the current client
        // sn as a prefix; with no user data these values stay in memory unsaved.
        if (UserDataUtils.Companion.getUserDataBean() != null) {
            save(UserUtils.getClientSn() + "_" + NOTIFY_FIVE_HOUR, notifyFiveHour);
            save(UserUtils.getClientSn() + "_" + NOTIFY_ONE_HOUR, notifyOneHour);
            save(UserUtils.getClientSn() + "_" + NOTIFY_FIFTEEN_MIN, notifyFifteenMin);
            save(UserUtils.getClientSn() + "_" + NOTIFY_SIXTY_FIVE_MIN, notifySixtyFiveMin);
            save(UserUtils.getClientSn() + "_" + DEVICE_TEST_STATUS, deviceTestStatus);
            save(UserUtils.getClientSn() + "_" + VOCABULARY_BANK_TIME, vocabularyBankTime);

        }

        // Account-wide values are written under plain keys on every call, whether or not a user is
        // present.
        save(SUBSCRIBE_TIME_STATUS, subscribeTimeStatus);
        save(CALL_NEWBIE_API, callNewbieAPI);
        save(SHOW_HEADSET_PROMPT, showHeadsetPrompt);
        save(NOTIFY_ID, notifyId);
        save(NOTIFY_CONTENT, notifyContent);
        save(MESSAGE_ID, messageId);
        save(FIRST_TIME_SUBSCRIBE_CLASS, firstTimeSubscribeClass);
        save(FIRST_TIME_USE_SUBSCRIBE_CLASS_DIALOG_FRAGMENT, firstTimeUseSubscribeClassDialogFragment);
        save(FIRST_TIME_USE_SESSION_ROOM, firstTimeUseSessionRoom);
        save(CONTRACT_IN_SERVICE, contractInService);
        save(SYNC_LOCAL_CALENDAR, syncLocalCalendar);
        save(SYNC_LOCAL_CALENDAR_REMINDER_COUNTS, localCalendarReminderCounts);
        save(LOCAL_CALENDAR_ID, localCalendarId);
        save(LOCAL_CALENDAR_ACCOUNT_NAME, localCalendarAccountName);
        save(LOCAL_CALENDAR_ACCOUNT_TYPE, localCalendarAccountType);

        // Returns whatever the base class save reports, after the calls above.
        return super.saveData();
    }

    /**
     * Resets the user values to their defaults and saves before the client sn is cleared. If user
     * data is still present, saveData writes the defaults under that user's keys, replacing their
     * stored notify flags and vocabulary bank time. deviceTestStatus keeps its current value and
     * is saved as it stands.
     */
    public void logout() {
        // 登出后清除登录数据、清除用户各种设置
        setSubscribeTimeStatus(DEFAULT_SUBSCRIBE_TIME_STATUS);
        setCallNewbieAPI(DEFAULT_CALL_NEWBIE_API);
        setContractInService(DEFAULT_CONTRACT_IN_SERVICE);
        setShowHeadsetPrompt(DEFAULT_SHOW_HEADSET_PROMPT);

        setVocabularyBankTime(0l);

        setNotifyFiveHour(true);
        setNotifyOneHour(true);
        setNotifyFifteenMin(true);
        setNotifySixtyFiveMin(true);

        setNotifyId(NOTIFICATION_ID);
        setNotifyContent(null);
        setSyncLocalCalendar(DEFAULT_SYNC_LOCAL_CALENDAR);
        // Set directly because setLocalCalendarReminderCounts can only increment.
        localCalendarReminderCounts = 0;
        setLocalCalendarAccountName(null);
        saveData();
        // Cleared after saving. The next getInstance with any logged-in user, the same one
        // included, then re-reads the per-user values, because comparing a client sn with null
        // with equals is false.
        tutorSettingClientSn = null;
    }
}
