/*
 * Registers this device for push delivery and keeps its channel subscriptions in step with the
 * push server. register() starts the Getui client and, when Google Play services is available,
 * fetches a GCM token on a background thread. A new or changed token is sent through
 * PushServerApi, which reports back to onTaskSuccess or onTaskFailed with task id 0 for token
 * registration and 1 for channel updates. Identity values and the stored token live in the shared
 * PushSetting, while the app key, channel list and latest token live here. Set the app key and
 * channels before register(), since the server calls read them.
 */
package com.selmelia.pushserverlibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.iid.InstanceID;
import com.igexin.sdk.PushManager;
import com.selmelia.pushserverlibrary.base.PushSetting;
import com.selmelia.pushserverlibrary.common.data.PushRegisterResultData;
import com.tutortool.base.StatusCode;
import com.tutortool.connect.TaskListener;
import com.tutortool.utils.SDKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 推播工具類別，登入、登出、更新channel
 */
public class PushServerTool implements TaskListener {
    private static final String TAG = "PushServerTool";
    private final Context context;
    /**
     * Static and shared by all instances; the constructor overwrites it from manifest meta-data,
     * otherwise it stays empty.
     */
    public static String SENDER_ID = "";
    private PushServerApi pushServerApi;

    //condition
    private boolean isUpdateChannel = false;
    /**
     * Set by updateChannels and cleared only when task 1 succeeds or fails.
     */
    private boolean isUpdating = false;                     //正在更新channel
    private String pushServerAppKey;                        //推播的APP key
    /**
     * Stays null until setAllChannelKeys is called, and updateAllChannel passes it on as is.
     */
    private ArrayList<String> channels;                     //所有channel
    private PushSetting pushSetting;
    private String appVersion;
    /**
     * Written on the background thread by getGcmTokenInBackground and read later by the task
     * callbacks.
     */
    private String token;
    /**
     * Filled by the first getInstance call; the constructor stays public, so other instances can
     * still be created directly.
     */
    private static PushServerTool instance;

    /**
     * PushServerTool建構式
     * @param context App Context
     */
    public PushServerTool(Context context) {
        this.context = context;
        pushSetting = PushSetting.getInstance(context);
        pushServerApi = PushServerApi.getInstance(context);

        //設定 SenderId
        try {
            // metaData is null when the manifest declares no meta-data, so this is checked before
            // the key is read.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String senderId = metaData != null ? metaData.getString("GCM_SENDER_ID") : null;
            // Removes every "GCM" substring, e.g. "GCM123" becomes "123"; with no key, SENDER_ID
            // keeps its previous value.
            if (senderId != null)
                SENDER_ID = senderId.replace("GCM","");
            SDKLog.i(TAG, "GCM Sender Id: " + SENDER_ID);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, SENDER_ID also keeps its previous value.
            e.printStackTrace();
        }
    }

    //interface
    public interface OnChannelUpdatedListener {
        /**
         * Called once for each channel entry in a successful update result.
         */
        void onChannelUpdated(String channelId, boolean result);
        /**
         * Called once when the channel update task fails, with the server status code.
         */
        void onChannelNotChanged(StatusCode statusCode);
    }
    private OnChannelUpdatedListener onChannelUpdatedListener;

    /**
     * 取得channel更新後結果
     * @param onChannelUpdatedListener 更新後結果回傳接口
     */
    public void setOnChannelUpdatedListener(OnChannelUpdatedListener onChannelUpdatedListener) {
        this.onChannelUpdatedListener = onChannelUpdatedListener;
    }

    /**
     * 取得PushServerTool instance
     * @param context App Context
     * @return PushServerTool instance
     */
    public static PushServerTool getInstance(Context context) {
        // Only the first call's context is used; contexts passed later are ignored.
        if (instance == null) {
            synchronized (PushServerTool.class) {
                if (instance == null) {
                    instance = new PushServerTool(context);
                }
            }
        }
        return instance;
    }

    /**
     * The GCM path runs asynchronously and returns at once; Getui is initialized whether or not
     * Play services is present.
     */
    public void register() {
        //註冊google cloud push
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            // 如果Google play 服務可用
            getGcmTokenInBackground();
        }
        //註冊Getui push
        PushManager.getInstance().initialize(context);
    }

    /**
     * 呼叫服務更新所有channel
     * @param token 裝置token
     * @param isActive true：加入channel；false：移除channel
     */
    public void updateAllChannel(String token, boolean isActive) {
        updateChannels(token, channels, isActive);
    }

    /**
     * 取得所有channels
     * @return ArrayList變數，裝有所有channel
     */
    public ArrayList<String> getAllChannelKeys() {
        // Returns the held list itself, so changes made by the caller affect later
        // updateAllChannel calls.
        return channels;
    }

    /**
     * 設定所有channel
     * @param channels 已取得的所有channels
     */
    public void setAllChannelKeys(ArrayList<String> channels) {
        this.channels = channels;
    }

    /**
     * 取得推播服務app key
     * @return 此專案在推播服務之app key
     */
    public String getPushServerAppKey(){
        return pushServerAppKey;
    }

    /**
     * 設定推播服務app key
     * @param pushServerAppKey 此專案在推播服務之app key
     */
    public void setPushServerAppKey(String pushServerAppKey){
        this.pushServerAppKey = pushServerAppKey;
    }

    /**
     * 檢測Google Play services is available
     * @return 可否使用
     */
    public boolean isGooglePlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * 設定裝置id
     * @param deviceId 此裝置之識別碼
     */
    public void setDeviceId(String deviceId) {
        // Each setter here saves right away, which persists every other pending PushSetting field
        // as well.
        pushSetting.setDeviceId(deviceId);
        pushSetting.saveData();
    }

    /**
     * 取得DeviceId
     * @return deviceId
     */
    public String getDeviceId() {
        return pushSetting.getDeviceId();
    }

    /**
     * 設定brandId
     * @param brandId brand id
     */
    public void setBrandId(String brandId) {
        pushSetting.setBrandId(brandId);
        pushSetting.setHost();
        pushSetting.saveData();
    }

    /**
     * 取得brandId
     * @return brandId
     */
    public String getBrandId() {
        return pushSetting.getBrandId();
    }

    /**
     * 設定ClientSn
     * @param clientSn client sn
     */
    public void setClientSn(String clientSn) {
        pushSetting.setClientSn(clientSn);
        pushSetting.saveData();
    }

    /**
     * 取得ClientSn
     * @return clientSn
     */
    public String getClientSn() {
        return pushSetting.getClientSn();
    }

    /**
     * 設定是否為stage server
     * @param isStage 是否為stage server
     */
    public void setIsStage(boolean isStage) {
        pushSetting.setIsStage(isStage);
        // setHost must run after the flag changes so the host URL matches the new server.
        pushSetting.setHost();
        pushSetting.saveData();
    }

    /**
     * 是否為stage server
     * @return 是否為stage server
     */
    public boolean isStage() {
        return pushSetting.isStage();
    }

    /**
     * 狀態：是否正在更新channel
     * @return 正在更新channel
     */
    public boolean isUpdating() {
        return isUpdating;
    }

    /**
     * 取得 app version
     * @return app version string
     */
    public String getAppVersion() {
        return pushSetting.getAppVersion();
    }

    /**
     * 設定 app version
     * @param appVersion app version string
     */
    public void setAppVersion(String appVersion) {
        // Only changes memory; the version is persisted on the next saveData call.
        pushSetting.setAppVersion(appVersion);
    }

    /**
     * 更新channel
     * @param token 更新channel的唯一碼
     * @param channels 已訂閱的channel
     * @param flag true：加入channel列表；false：移除channel列表
     */
    public void updateChannels(String token, ArrayList<String> channels, boolean flag) {
        // Marked busy before the request; the flag is sent as 1 to add or 0 to remove.
        isUpdating = true;
        pushServerApi.updateChannel(this, token, channels, flag ? 1 : 0);  //更新channel
    }

    /**
     * 取得GCM token
     */
    private void getGcmTokenInBackground() {
        // AsyncTask runs doInBackground off the main thread because getToken makes a blocking
        // network call.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                try {
                    InstanceID instanceID = InstanceID.getInstance(context);
                    token = instanceID.getToken(SENDER_ID, "GCM", null);   //取得token

                    //比較現存的token與取得的token
                    boolean isUpdateServer = false;
                    // Reset on every fetch so a channel subscription only follows a registration
                    // where no token was stored.
                    isUpdateChannel = false;
                    // Stored null means register and subscribe; a different stored token means
                    // register only; an equal token means no server call.
                    if (pushSetting.getGcmToken() != null) {
                        if (!pushSetting.getGcmToken().equals(token))
                            isUpdateServer = true;
                    }
                    else {
                        isUpdateServer = true;
                        isUpdateChannel = true;
                    }

                    //當token與現存不同時，向服務更新
                    if (isUpdateServer) {
                        //向服務註冊GCM token，GCM_ID為1
                        pushServerApi.registerClientToken(PushServerTool.this, token, pushServerAppKey, "GCM", 1);                       //register GCM token to server
                    }
                } catch (Exception e) {
                    //無法取得token，清除GCM token
                    pushSetting.setGcmToken(null);
                    // Saving the cleared token makes the next register() treat the device as new,
                    // which also subscribes the channels.
                    pushSetting.saveData();

                    SDKLog.e(TAG, "Registration failed. SenderId: " + SENDER_ID + "; error: " + e.getMessage());
                }

                return null;
            }
        }.execute();
    }

    /**
     * 移除GCM token
     * @param token GCM token
     */
    private void deleteGcmTokenInBackground(String token) {
        // The stored token is cleared only after deleteToken returns without error.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    InstanceID instanceID = InstanceID.getInstance(context);
                    instanceID.deleteToken(SENDER_ID, "GCM");
                    SDKLog.i(TAG, "Delete token succeeded. SenderId: " + SENDER_ID);
                    pushSetting.setGcmToken(null);
                    pushSetting.saveData();

                } catch (Exception e) {
                    e.printStackTrace();
                    SDKLog.e(TAG, "Remove token failed. SenderId: " + SENDER_ID + "; error: " + e.getMessage());
                }

                return null;
            }
        }.execute();
    }

    /**
     * 任務成功接口
     * @param taskId 任務ID
     * @param result 任務回傳
     * @param statusCode 服務狀態碼
     */
    @Override
    public void onTaskSuccess(int taskId, Object result, StatusCode statusCode) {
        //呼叫 register push
        if (taskId == 0) {
            // A null result counts as a rejected registration.
            PushRegisterResultData pushRegisterResultData = (PushRegisterResultData) result;

            // Undoes the local token and the stored one, so the next register() starts from
            // scratch.
            if (pushRegisterResultData == null) {
                if (token != null)
                    deleteGcmTokenInBackground(token);
                pushSetting.setGcmToken(null);
                pushSetting.saveData();
            } else {
                // The token is stored only after the server accepts it, so a failed attempt gets
                // retried on the next register().
                pushSetting.setGcmToken(token);
                pushSetting.saveData();
                //向服務更新channel
                if (token != null && isUpdateChannel)
                    updateAllChannel(token, true);
            }
        }

        //呼叫 update channel
        else if (taskId == 1) {
            // Maps each channel id to whether that channel was updated.
            HashMap<String, Boolean> channels = (HashMap<String, Boolean>)result;
            Iterator it = channels.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry)it.next();
                SDKLog.i(TAG, "Channel: " + pairs.getKey() + "; result: " + pairs.getValue());

                if (onChannelUpdatedListener != null)
                    onChannelUpdatedListener.onChannelUpdated((String) pairs.getKey(), (Boolean) pairs.getValue());
            }
            // Cleared only after the listener has been told about every channel.
            isUpdating = false;
        }
    }

    /**
     * 任務失敗接口
     * @param taskId 失敗任務id
     * @param statusCode 服務狀態碼
     */
    @Override
    public void onTaskFailed(int taskId, StatusCode statusCode) {
        //call register push failed
        if (taskId == 0) {
            // A failed registration follows the same cleanup as a null result.
            if (token != null)
                deleteGcmTokenInBackground(token);
            pushSetting.setGcmToken(null);
            pushSetting.saveData();
        }

        //call update channel failed
        else if (taskId == 1) {
            if (onChannelUpdatedListener != null)
                onChannelUpdatedListener.onChannelNotChanged(statusCode);
            // The busy flag is cleared even though no channel changed, so callers can try again.
            isUpdating = false;
        }
    }
}
