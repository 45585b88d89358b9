/*
 * Keeps the feature configuration as JSON in shared preferences and answers questions about its
 * new-year entry. The keys include the value of UserUtils.getClientSn() for logged-in users and
 * are cached in static fields. save and getNewFeature write and read the JSON. getNewYearConfig
 * and isEnableNewYear look for the item with feature key 2. The enter-time helpers record when the
 * new-year page was opened, so isNeedShow can decide whether to prompt again.
 */
package com.ralbevo.vipmobile.phone.app.business.newYear;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.NewFeatureData;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.List;

public class NewFeatureUtils {
  private static final String TAG = NewFeatureUtils.class.getSimpleName();
  private static String KEY = "";
  private static String ENTER_TIME_KEY = "";
  private static final int NEW_YEAR_KEY = 2;


  /**
   * The key is built once and cached. The first call after process start uses getClientSn() if the
   * user is logged in, or an empty value otherwise. Later calls return the cached key without
   * checking the login state again.
   */
  public static String buildKey() {
    if (TextUtils.isEmpty(KEY)) {
      String cilentSN = "";
      boolean isLogin = UserUtils.isLogin();
      if (isLogin) {
        cilentSN = UserUtils.getClientSn();
      }
      KEY = NewFeatureData.class.getCanonicalName() + "user" + cilentSN;
    }
    return KEY;
  }

  /**
   * Follows the same caching rule as buildKey but with its own prefix, so the enter time and the
   * feature JSON are stored under different keys.
   */
  public static String buildEnterTimeKey() {
    if (TextUtils.isEmpty(ENTER_TIME_KEY)) {
      String cilentSN = "";
      boolean isLogin = UserUtils.isLogin();
      if (isLogin) {
        cilentSN = UserUtils.getClientSn();
      }
      ENTER_TIME_KEY = "eneterTimeuser" + cilentSN;
    }
    return ENTER_TIME_KEY;
  }

  public static void save(NewFeatureData data) {
    Gson gson = new Gson();
    // Gson writes a null argument as the text "null", and getNewFeature later parses that text
    // back to null.
    String json = gson.toJson(data);
    LogUtils.i(TAG, " save json = ", json);
    SharedPreferencesUtils.setData(MobileApplication.getApplication(), buildKey(), json);
  }

  public static NewFeatureData getNewFeature() {
    String json = SharedPreferencesUtils.getData(MobileApplication.getApplication(), buildKey(), "");
    // When no JSON is stored, this returns null, and the config lookups treat null as having no
    // configuration.
    if (TextUtils.isEmpty(json)) {
      LogUtils.i(TAG, " getNewFeature is null");
      return null;
    } else {
      NewFeatureData newFeatureData;
      Gson gson = new Gson();
      // Malformed stored JSON makes Gson throw a JsonSyntaxException instead of returning null.
      newFeatureData = gson.fromJson(json, NewFeatureData.class);
      return newFeatureData;
    }

  }


  public static NewFeatureData.ConfigItem getNewYearConfig() {
    return getNewYearConfig(getNewFeature());
  }


  /**
   * 是否显示新年菜单
   *
   * @return 新年配置开关为开时为true
   */
  public static boolean isEnableNewYear() {
    NewFeatureData newFeatureData = getNewFeature();
    NewFeatureData.ConfigItem config = getNewYearConfig(newFeatureData);
    // The result stays false when there is no cached data or no item with feature key 2.
    boolean isEnable = false;
    if (config != null) {
      isEnable = config.isEnable();
    }
    LogUtils.i(TAG, " isEnableNewYear ", String.valueOf(isEnable));
    return isEnable;
  }

  private static NewFeatureData.ConfigItem getNewYearConfig(NewFeatureData newFeatureData) {
    LogUtils.i(TAG, " getNewYearConfig ");
    NewFeatureData.ConfigItem configItemResult = null;// 新年返回结果
    if (newFeatureData != null && newFeatureData.getData() != null) {
      List<NewFeatureData.ConfigItem> configItems = newFeatureData.getData();
      if (configItems != null && configItems.size() > 0) {
        // The loop does not stop at the first match, so if several items use key 2, the last one
        // is returned.
        for (NewFeatureData.ConfigItem configItem : configItems) {
          // 查找新年位featureKey=2
          if (configItem.getFeatureKey() == NEW_YEAR_KEY) {
            configItemResult = configItem;
          }
        }
      }
    }
    return configItemResult;
  }

  public static boolean isNeedShow() {
    long enterTime = getNewYearEneterTime();
    LogUtils.i(TAG, "isNeedShow enterTime ", String.valueOf(enterTime));
    // A value of 0 is both the default read when nothing is stored and the value that
    // clearNewYearEneterTime writes. It means no entry has been recorded, so the prompt is shown.
    if (enterTime == 0) {
      // 从来没手动进入过
      return true;
    } else {
      // For example, a time saved earlier today returns false, and a time saved on any earlier day
      // returns true.
      boolean isToday = CalendarUtils.isToday(enterTime);
      if (isToday) {
        // 今天手动进入过不需要提示
        return false;
      } else {
        // 进入不是同一天，需要提示
        return true;
      }
    }
  }

  public static void saveNewYearEneterTime(long time) {
    SharedPreferencesUtils.setData(MobileApplication.getApplication(), buildEnterTimeKey(), time);
  }

  public static void clearNewYearEneterTime() {
    // Resetting the time to 0 makes the next isNeedShow call return true.
    SharedPreferencesUtils.setData(MobileApplication.getApplication(), buildEnterTimeKey(), (long) 0);
  }

  private static long getNewYearEneterTime() {
    long enterTime = SharedPreferencesUtils.getData(MobileApplication.getApplication(), buildEnterTimeKey(), 0L);
    return enterTime;
  }

}
