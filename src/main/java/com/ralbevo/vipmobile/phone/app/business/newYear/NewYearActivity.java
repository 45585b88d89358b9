/*
 * A dialog-sized activity shows a promotion image and a reserve button, both built from the cached
 * new-year config item that NewFeatureUtils holds. If no config is cached when the screen resumes,
 * it is fetched through NewFeatureCreator, and the UI is rebuilt when the store posts
 * "event_new_feature". Pressing reserve sends the config's session details plus the user's client
 * sn through the creator, and the store's "event_reserve" event opens a result dialog. The static
 * startNewYear runs a chain of checks on login, session type, language, brand and remote config
 * before it launches this activity after a short delay.
 */
package com.ralbevo.vipmobile.phone.app.business.newYear;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;
import com.ralbevo.vipmobile.phone.app.data.NewFeatureData;
import com.ralbevo.vipmobile.phone.app.data.ReserveResultData;
import com.ralbevo.vipmobile.phone.app.data.SessionTypeData;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.DimensionUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;
import com.ralbevo.vipmobile.phone.app.utils.TutorUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新年活动页面
 */

public class NewYearActivity extends BaseActivity {

    /**
     * Log tag passed to every LogUtils call in this class.
     */
    private static final String TAG = NewYearActivity.class.getSimpleName();

    /**
     * Delay in milliseconds for postDelayed in startNewYear, so the activity opens one second
     * (1000 ms) after the checks pass.
     */
    private static final int ENTER_NEW_YEAR = 1000;
    /**
     * 点击预约，或者关闭的按钮点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == imgClose.getId()) {
                finish();
            } else {
                try {
                    // Stays empty when no user is logged in, and the request is still sent with
                    // that empty value.
                    String clientSn = "";
                    if (UserUtils.isLogin()) {
                        clientSn = UserUtils.getClientSn();
                    }

                    // The body is a one-element JSON array such as
                    // [{"clientSn":…,"startTime":…,"sessionType":…,"lobbySn":…}], with the last
                    // three fields read from the configItem last set by loadUI.
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("clientSn", clientSn);
                    jsonObject.put("startTime", configItem.getSpecialAttribut().getStartTime());
                    jsonObject.put("sessionType", configItem.getSpecialAttribut().getSessionType());
                    jsonObject.put("lobbySn", configItem.getSpecialAttribut().getLobbySn());
                    jsonArray.put(jsonObject);

                    String data = jsonArray.toString();
                    newFeatureCreator.reserve(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Both are assigned in initFlux, and onResume and the click handler depend on that having
     * happened first.
     */
    private NewFeatureStore newFeatureStore;
    private NewFeatureCreator newFeatureCreator;
    private TextView txtReserve;
    private View imgClose;
    /**
     * Snapshot of the cached new-year config, re-read on each loadUI call and used to build the
     * reserve request.
     */
    private NewFeatureData.ConfigItem configItem;
    private SimpleDraweeView simpleDraweeView;

    @Override
    protected void onResume() {
        super.onResume();

        // Fetches only when nothing is cached. The wait dialog stays up until actionReserveEvent
        // dismisses it on "event_new_feature".
        if (NewFeatureUtils.getNewYearConfig() == null) {
            showWaitDialog("", true);
            newFeatureCreator.getNewFeature(DimensionUtils.getRatioByFloat(this));
        }
    }

    @Override
    protected ArrayList<Store> initFlux() {
        // The returned stores and the added creator are what connect this activity to the flux
        // dispatcher.
        ArrayList<Store> stores = new ArrayList<Store>();
        newFeatureStore = new NewFeatureStore();
        stores.add(newFeatureStore);

        newFeatureCreator = new NewFeatureCreator(Dispatcher.get());
        addCreator(newFeatureCreator);
        return stores;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_year);

        // The window is sized from the default display: on a 1920×1080 screen the height is
        // 1920×0.58 → 1113 and the width is 1080×0.82 → 885. The transparent background then makes
        // it look like a dialog.
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.58);   //高度设置为屏幕的0.58
        p.width = (int) (d.getWidth() * 0.82);    //宽度设置为屏幕的0.82

        getWindow().setAttributes(p);     //设置生效
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.imgbg);
        txtReserve = (TextView) findViewById(R.id.txtReserve);
        txtReserve.setOnClickListener(onClickListener);

        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(onClickListener);

        // Builds the UI from whatever config is already cached. onResume then starts a fetch only
        // if that cache is still empty.
        loadUI();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * EventBus subscriber that handles store change events by their status string. Both handled
     * statuses first dismiss the wait dialog, and any other status is ignored.
     */
    @Subscribe
    public void actionReserveEvent(BaseStoreChangeEvent event) {
        LogUtils.i(TAG, " actionLoadDataToUIEvent ", event.status);

        switch (event.status) {
            case "event_reserve":
                dismiss();
                showResverMsg();
                break;
            case "event_new_feature":
                LogUtils.i(TAG, " actionReserveEvent EVENT_NEW_FEATURE");
                dismiss();
                loadUI();
                break;
        }
    }

    /**
     * 显示预约的结果
     */
    private void showResverMsg() {
        LogUtils.i(TAG, " showResverMsg ");
        // Read after "event_reserve". A null result or a null status shows nothing at all.
        ReserveResultData reserveResultData = newFeatureStore.getReserveResultData();

        if (reserveResultData != null && reserveResultData.getStatus() != null) {
            String msg;
            switch (reserveResultData.getStatus().getCode()) {
                // The success code and 100202 both finish the activity once confirmed. Any other
                // code keeps the activity open, so reserve can be pressed again.
                case 100000://预约成功
                    DialogUtils.showConfirmDialog(this, getString(R.string.new_year_reserve_successful), getString(R.string.new_year_reserver_ok), new DialogUtils.OnClickDialogListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int button) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    break;
                case 100202:
                    DialogUtils.showConfirmDialog(this, getShowErrorMsg(reserveResultData), getString(R.string.new_year_reserver_ok), new DialogUtils.OnClickDialogListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int button) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    break;
                default:
                    // The numeric status code is formatted into the code_default string, for
                    // example giving a message that contains 100301.
                    msg = String.format(getString(R.string.code_default), reserveResultData.getStatus().getCode());
                    DialogUtils.showConfirmDialog(this, msg, null, new DialogUtils.OnClickDialogListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int button) {
                            dialog.dismiss();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 获取要显示的错误信息
     */
    private String getShowErrorMsg(ReserveResultData reserveResultData) {
        // Returns the localized custom message of the first result entry. It returns an empty
        // string when the data list is null or empty.
        String msg = "";
        if (reserveResultData.getData() != null && reserveResultData.getData().size() > 0) {
            ReserveResultData.ReserveResult reserveResult = reserveResultData.getData().get(0);

            msg = reserveResult.getCustomMsgLocal();
        }
        return msg;
    }

    /**
     * 加载UI
     */
    private void loadUI() {
        // The image and button are updated only when the config and its special attribute both
        // exist.
        configItem = NewFeatureUtils.getNewYearConfig();
        if (configItem != null && configItem.getSpecialAttribut() != null) {
            String url = configItem.getSpecialAttribut().getImgUrl();
            simpleDraweeView.setImageURI(Uri.parse(url));

            txtReserve.setText(configItem.getSpecialAttribut().getButtonLocal());
            txtReserve.setEnabled(true);
        }
        // The enter time is recorded on every call, even when no config was found. This call comes
        // from onCreate and again after each fetch.
        NewFeatureUtils.saveNewYearEneterTime(System.currentTimeMillis());
    }

    /**
     * 满足条件时延迟进入新年活动页面
     */
    public static void startNewYear(final Activity activity) {
        LogUtils.i(TAG, " startNewYear ");

        if (!UserUtils.isLogin()) {
            LogUtils.i(TAG, " startNewYear is not login ");
        } else if (!checkSessionType()) {
            LogUtils.i(TAG, " startNewYear session type is not 99 ");
        } else if (TutorUtils.getGreenDayLanguage(MobileApplication.getApplication()) != 1) {
            LogUtils.i(TAG, " startNewYear language is not cn");
        } else if (UserUtils.getBrandId() == 8) { // 日本的品牌id
            LogUtils.i(TAG, " startNewYear get brand id is JP ");
        } else {
            // Remote config gate: the config must exist, its crossYear flag must be true, and
            // NewFeatureUtils.isNeedShow must return true.
            AppConfigData.JsonResultBean jsonResultBean = AppConfigUtils.getConfig();
            if (jsonResultBean == null) {
                LogUtils.i(TAG, " startNewYear jsonResultBean is null");
            } else if (!jsonResultBean.getCrossYear()) {
                LogUtils.i(TAG, " startNewYear is enable is false");
            } else if (!NewFeatureUtils.isNeedShow()) {
                LogUtils.i(TAG, " startNewYear isNeedShow is false");
            } else if (!NewFeatureUtils.isNeedShow()) {
                LogUtils.i(TAG, " startNewYear isNeedShow is false");
            } else {
                // The intent is started from the passed activity once the delay has elapsed.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(activity, NewYearActivity.class);
                        activity.startActivity(intent);
                    }
                }, ENTER_NEW_YEAR);
            }
        }
    }

    /**
     * 判断sessiontype是否包含99
     */
    private static boolean checkSessionType() {
        // Scans the whole list and returns true if any entry has session type 99. It returns false
        // when no session types are stored.
        ListBaseEntry<SessionTypeData> types = SessionUtils.getAvaliableSessionType();
        boolean hasType = false;
        if (types != null) {
            List<SessionTypeData> allList = types.getList();
            for (SessionTypeData sessionTypeData : allList) {
                if (sessionTypeData.getSessionType() == 99) {
                    hasType = true;
                }
            }
        }

        LogUtils.i(TAG, " checkSessionType hasType = ", String.valueOf(hasType));

        return hasType;
    }
}
