/*
 * Splash activity that drives startup and routes the user onward. Each onResume asks
 * LogoActionsCreator to run startup. A track-start event from LogoStore then triggers an
 * app-config request, and the resulting AppConfigStore event either starts the upgrade check or
 * continues to navigationLogin. A startup failure shows a dialog whose confirm button repeats
 * initMobileApi. navigationLogin sends logged-out users to the guide, and sends logged-in users
 * through the contract check to the guide or login screen, then finishes this activity.
 */
package com.ralbevo.vipmobile.phone.app.business.logo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import com.selmelia.business.module.base.IModelCallBack;
import com.selmelia.business.module.startup.EffectiveContractUtils;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.UserTransferTool;
import com.ralbevo.androidcore.utils.TraceLog;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.business.appConfig.AppConfigCreator;
import com.ralbevo.vipmobile.phone.app.business.appConfig.AppConfigStore;
import com.ralbevo.vipmobile.phone.app.business.guide.GuideActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.upgradeApp.UpgradeAppManager;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.ScreenUtils;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class LogoActivity extends BaseActivity {
  private LogoActionsCreator actionsCreator;
  private AppConfigCreator appConfigCreator;
  public static final String TAG = LogoActivity.class.getSimpleName();
  private UpgradeAppManager upgradeAppManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(R.layout.activity_logo);
    ScreenUtils.initScreen(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on every resume, not only on first creation, so returning to this screen starts
    // the startup sequence again.
    initMobileApi();
  }

  @Override
  public ArrayList<Store> initFlux() {
    actionsCreator = LogoActionsCreator.get(getDispatcher());
    appConfigCreator = AppConfigCreator.get(getDispatcher());
    addCreator(actionsCreator);
    addCreator(appConfigCreator);
    ArrayList<Store> stores = new ArrayList<>();
    stores.add(new LogoStore());
    stores.add(new AppConfigStore());
    return stores;
  }

  @Subscribe
  public void AppSettingEvent(AppConfigStore.AppConfigStoreChangeEvent appConfigStoreChangeEvent) {
    dismiss();
    // Any status other than event_get_app_config still moves on to navigationLogin, so a config
    // result other than success does not stop the user here.
    if ("event_get_app_config".equals(appConfigStoreChangeEvent.status)) {
      // 判断是否需要更新
      upgradeAppManager = new UpgradeAppManager();
      // When an upgrade is possible, navigation is left to checkUpgrade, and this method does not
      // call navigationLogin.
      if (upgradeAppManager.isCanUpdate()) {
        upgradeAppManager.checkUpgrade(this);
      } else {
        navigationLogin();
      }
    } else {
      navigationLogin();
    }
  }

  @Subscribe
  public void logoActionEvent(LogoStore.LogoChangeEvent storeChangeEvent) {
    // A null event is ignored. Every other event first calls dismiss() and then branches on its
    // status.
    if (storeChangeEvent != null) {
      dismiss();
      if (LogoStore.LogoChangeEvent.MobileApiInitEventStatus.equals(storeChangeEvent.status)) {

      } else if (LogoStore.LogoChangeEvent.TrackStartEventStatus.equals(storeChangeEvent.status)) {
        // Utrack 跟踪
        // app api 接口
        appConfigCreator.getAppConfig();
      } else if (LogoStore.LogoChangeEvent.TutorGetConfigEventStatus.equals(storeChangeEvent.status)) {
        // 主站配置列表
        navigationLogin();
      } else if (LogoStore.LogoChangeEvent.LOGO_FAILURE_EVENT_STATUS.equals(storeChangeEvent.status)) {
        // This status comes only from the onFail callback of the startup request in
        // LogoActionsCreator.
        showFailureDialog();
      }
    }
  }


  /**
   * 初始化失败
   */
  private void showFailureDialog() {
    DialogUtils.showConfirmDialog(this,
        getString(R.string.cap_logo_failure),
        getString(R.string.cap_logo_reload),
        getString(R.string.cap_dialog_cancel),
        new DialogUtils.OnClickDialogListener() {
          @Override
          public void onClick(@NonNull DialogInterface dialog, int which) {
            // Button index 0 retries the whole startup. Any other button only closes the dialog
            // and leaves this activity open.
            if (which == 0) {
              initMobileApi();
            }
            dialog.dismiss();
          }
        });
  }

  private void initMobileApi() {
    actionsCreator.initMobileApi(this, 1);
  }

  private void naviMainPage() {
    // The guide is shown by default when no "show_guide" flag has been stored.
    Boolean status = SharedPreferencesUtils.getData(this, "show_guide", true);
    if (status) {
      Intent guideIntent = new Intent(this, GuideActivity.class);
      startActivity(guideIntent);
    } else {
      Intent loginIntent = new Intent(this, LoginActivity.class);
      startActivity(loginIntent);
    }
    // Calling finish removes this splash activity from the back stack once the next screen has
    // been started.
    finish();
  }

  public void navigationLogin() {
    TraceLog.i();
    boolean isLogin = UserUtils.isLogin();
    if (!isLogin) {
      Intent mIntent = new Intent(this, GuideActivity.class);
      startActivity(mIntent);
    } else {
      //已登录状态，请求协议相关内容
      if (EffectiveContractUtils.Companion.getEffectiveContractData() == null) {
        EffectiveContractUtils.Companion.getContract(new IModelCallBack() {
          @Override
          public void onSuccessful() {
            naviMainPage();
          }

          @Override
          public void onFail(Entry.Status error) {
            // When the contract request fails, the stored user transfer data is cleared and the
            // AppSetting user is logged out before the login screen opens.
            UserTransferTool.clear();
            AppSetting appSetting = AppSetting.getInstance(MobileApplication.getInstance());
            if (appSetting != null) {
              AppSetting.getInstance(MobileApplication.getInstance()).logout();
            }
            Intent loginIntent = new Intent(LogoActivity.this, LoginActivity.class);
            startActivity(loginIntent);

          }
        });
      } else {
        naviMainPage();
      }
    }
    // This runs in every branch, including right after the contract request is started rather than
    // inside its callback.
    finish();
  }

}
