/*
 * Static helpers for the current user's session. They read the user bean and the
 * effective-contract data from the business modules, derive yes/no flags from that data, and store
 * BaseEntry objects as JSON in shared preferences, keyed by class name. They also set up and tear
 * down the session: initUserData pushes identity into CoreManager and sets "show_guide" to true,
 * and logout wipes preferences, CoreManager, the user store, the transfer tool and the push token.
 * They also open the phone dialer for the hotline. All state lives in these shared stores, not in
 * the class.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selmelia.business.databean.login.UserDataBean;
import com.ralbevo.vipmobile.phone.app.data.EffectiveContractData;
import com.selmelia.business.databean.startup.TutorConfig;
import com.selmelia.business.module.login.UserDataUtils;
import com.selmelia.business.module.startup.EffectiveContractUtils;
import com.selmelia.business.module.startup.StartUtils;
import com.selmelia.getuilibrary.PushManager;
import com.ralbevo.androidcore.apisdk.net.UserTransferData;
import com.ralbevo.androidcore.apisdk.net.UserTransferTool;
import com.ralbevo.androidcore.utils.CoreManager;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.business.newYear.NewFeatureUtils;
import com.ralbevo.vipmobile.phone.app.data.BaseEntry;
import com.ralbevo.vipmobile.phone.app.data.OldUserData;

public class UserUtils {
    /**
     * Log tag used by saveData and getData.
     */
    private static final String TAG = UserUtils.class.getSimpleName();

    /**
     * Returns an empty string unless all three checks pass: the user is logged in, the English
     * test is not complete, and the client status is 1 or 5. Only then is the text taken from
     * DcgsUtils.
     */
    public static String msgDCGS() {
        String msg = "";
        if (UserUtils.isLogin()) {
            if (!getUserData().getEnglishDcgsTestComplete()){
                int clientStatus = getUserData().getClientStatus();
                if (clientStatus == 1 || clientStatus == 5) {
                    msg = DcgsUtils.dcgsMsg();
                }
            }
        }
        return msg;
    }

    /**
     * True as soon as any in-service contract has either unlimited product status. A null or empty
     * contract array gives false.
     */
    public static Boolean isUnLimit(){
        EffectiveContractData.Data data = getEffectiveContract();
        if (data != null && data.getEffectiveContract() != null && data.getEffectiveContract().length > 0){
            for (EffectiveContractData.EffectiveContract effectiveContract : data.getEffectiveContract()){
                if (effectiveContract.isInService() && (
                        effectiveContract.getProductStatus() == EffectiveContractData.PRODUCT_STATUS_UNLIMIT
                                || effectiveContract.getProductStatus() == EffectiveContractData.PRODUCT_STATUS_UNLIMIT_FOR_LIFE)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Without contract data this answers false rather than null.
     */
    public static Boolean isPowerSession(){
        EffectiveContractData.Data data = getEffectiveContract();
        return data != null ? data.getPowerSession() : false;
    }

    /**
     * The checks are nested: there must be a non-empty power-session type array, then an
     * in-service contract, then a session rule whose service-id array contains 1. Null arrays at
     * any level are skipped, so the method ends in false.
     */
    public static Boolean isImmeDiately(){
        EffectiveContractData.Data data = getEffectiveContract();
        if (data != null && data.getPowerSessionType() != null && data.getPowerSessionType().length > 0){
            if (data.getEffectiveContract() != null){
                for (EffectiveContractData.EffectiveContract effectiveContract : data.getEffectiveContract()){
                    if (effectiveContract.isInService() && effectiveContract.getProductSessionRules() != null){
                        for (EffectiveContractData.EffectiveContract.ProductSessionRulesBean productSessionRulesBean :
                                effectiveContract.getProductSessionRules()){
                            if (productSessionRulesBean.getServiceId() != null){
                                for (int serviceId : productSessionRulesBean.getServiceId()){
                                    if (serviceId == 1){
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static Boolean isLogin() {
        return UserDataUtils.Companion.isLogin();
    }

    /**
     * 注销用户
     */
    public static void logout() {
        // Clearing first also wipes "show_guide", so it is written back as false right after.
        // initUserData sets it to true again on the next login.
        SharedPreferencesUtils.getInstance(MobileApplication.getInstance()).clear();
        SharedPreferencesUtils.setData(MobileApplication.getInstance(), "show_guide", false);
        NewFeatureUtils.clearNewYearEneterTime();
        CoreManager.clearUserData();
        UserDataUtils.Companion.clear();
        UserTransferTool.clear();
        // Ends by dropping the user from CoreManager, the user store and the transfer tool, then
        // unregisters the push token.
        PushManager.getInstance().unRegisterClientToken(0);
    }

    /**
     * 保存Data
     */
    public static void saveData(BaseEntry baseEntry) {
        if (baseEntry != null) {
            try {
                Gson gson = new Gson();
                String value = gson.toJson(baseEntry);
                LogUtils.i(TAG, " saveData key = ", baseEntry.getClass().getName(), " value = ", value);
                SharedPreferencesUtils.setData(MobileApplication.getApplication(), baseEntry.getClass().getName(), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void clearOldUserData(){
        // Writing an empty string makes getOldUserData treat the legacy entry as absent and return
        // null.
        SharedPreferencesUtils.setData(MobileApplication.getApplication(),
                "com.ralbevo.vipmobile.phone.app.data.UserInfo.UserInfoData.Data","");
    }

    public static TutorConfig getConfig(){
        return StartUtils.Companion.getTutorConfig();
    }

    public static OldUserData.UserInfoData getOldUserData(){
        try {
            // The legacy key is the fixed string that clearOldUserData also writes.
            String key = "com.ralbevo.vipmobile.phone.app.data.UserInfo.UserInfoData.Data";
            String value = SharedPreferencesUtils.getData(MobileApplication.getApplication(), key, "");
            if (TextUtils.isEmpty(value)){
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(value, OldUserData.UserInfoData.class);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取Data
     */
    public static <T extends BaseEntry> T getData(Class<T> classOfT){
        return getData(classOfT, "");
    }

    /**
     * Returns null for a missing or empty value and for any parse failure. The log line prints the
     * class name even when a custom key was given.
     */
    public static <T extends BaseEntry> T getData(Class<T> classOfT, String key) {
        try {
            if (TextUtils.isEmpty(key)) {
                key = classOfT.getName();
            }
            String value = SharedPreferencesUtils.getData(MobileApplication.getApplication(), key, "");
            LogUtils.i(TAG, " getData  key = ", classOfT.getName(), " value = ", value);
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(value, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static UserDataBean.Data getUserData() {
        // A guest reads an empty user (client status 0) on the screens it may browse.
        UserDataBean.Data data = UserDataUtils.Companion.getUserDataBean();
        return data != null ? data : new UserDataBean.Data();
    }

    /**
     * Reads the bean straight from UserDataUtils, without the empty-object fallback used by
     * getUserData.
     */
    public static String getClientSn() {
        return UserDataUtils.Companion.getUserDataBean().getClientSn();
    }

    /**
     * Ignores login state: any stored brand id of 0 or below becomes 2. For example, a stored id
     * of 0 returns 2 and a stored id of 8 returns 8.
     */
    public static int getGreenDayBrandId() {
        int brandId = UserDataUtils.Companion.getBrandId();
        if (brandId <= 0) brandId = 2;
        return brandId;
    }

    public static EffectiveContractData.Data getEffectiveContract() {
        return EffectiveContractUtils.Companion.getEffectiveContractData();
    }

    /**
     * 拨打客服电话
     */
    public static void callHotLine(final Context context) {
        //用intent启动拨打电话
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        // The status is read once here and captured for the dialog callback, so the number cannot
        // change while the dialog is open.
        final int clientStatus = getUserData().getClientStatus();
        // Comparing the string forms is the same as checking that the brand id equals 8. For that
        // brand the dialer opens at once, with no dialog.
        if (String.valueOf(UserDataUtils.Companion.getBrandId()).equals(String.valueOf(8))) {
            intent.setData(Uri.parse("tel:" + TutorUtils.getHotLine(clientStatus)));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // ACTION_DIAL only opens the dialer. The toast covers devices where starting the
                // activity throws, for example when no app handles it.
                Toast.makeText(context, R.string.center_home_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            DialogUtils.showHotLineDialog(context,
                    context.getString(R.string.cap_hot_line_title),
                    TutorUtils.getHotLine(clientStatus),
                    "+86" + " " + TutorUtils.getHotLine(clientStatus),
                    null,
                    new DialogUtils.OnHotLineClickDialogListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int position) {
                            // Position 0 dials the plain number and position 1 dials it with the
                            // +86 prefix. Position 2 only closes the dialog. Any other position
                            // closes the dialog and starts the intent with no number set.
                            if (position == 0) {
                                intent.setData(Uri.parse("tel:" + TutorUtils.getHotLine(clientStatus)));
                            } else if (position == 1) {
                                intent.setData(Uri.parse("tel:+86" + TutorUtils.getHotLine(clientStatus)));
                            } else if (position == 2) {
                                dialog.dismiss();
                                return;
                            }
                            dialog.dismiss();
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(context, R.string.center_home_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * True only when exactly one contract is in service and that contract has product status 2.
     * Two in-service contracts give a count of 2, which returns false even if one has status 2.
     */
    public static Boolean getFiveLessonsOfWeek() {
        int count = 0;
        Boolean result = false;
        EffectiveContractData.Data data = getEffectiveContract();
        if (data != null && data.getEffectiveContract() != null) {
            for (EffectiveContractData.EffectiveContract effectiveContract : data.getEffectiveContract()) {
                if (effectiveContract.isInService()) {
                    count++;
                }
            }
            if (count == 1) {
                for (EffectiveContractData.EffectiveContract effectiveContract : data.getEffectiveContract()) {
                    if (effectiveContract.isInService() && effectiveContract.getProductStatus() == 2) {
                        return true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取已登录的brandId, 未登录返回2
     */
    public static int getBrandId() {
        // Unlike getGreenDayBrandId, this uses the login state, so a logged-in user's stored id is
        // returned as it is.
        return isLogin() ? UserDataUtils.Companion.getBrandId() : 2;  // 登录前请注意传2
    }

    /**
     * Call this once the user bean is stored. It reads the client serial, token and identity from
     * it without a null check and passes the serial in two argument slots.
     */
    public static void initUserData(Context context) {
        String deviceId = StartUtils.Companion.getDeviceId();
        UserDataBean.Data data = UserDataUtils.Companion.getUserDataBean();
        // getBrandId gives 2 here when the user is not logged in.
        UserTransferData userTransferData = new UserTransferData(
                getBrandId(),
                true,
                data.getClientSn(),
                data.getToken(),
                data.getIdentity(),
                deviceId,
                data.getClientSn());
        CoreManager.setUserInfoTransferData(userTransferData, LangUtils.getMobLanguage(context));
        // Sets the guide flag that logout resets to false.
        SharedPreferencesUtils.setData(MobileApplication.getInstance(), "show_guide", true);
    }
}
