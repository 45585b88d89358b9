/*
 * Lets a developer choose which server environment each of two backends uses, storing the choice
 * through TutorUtils, with extra buttons for a network check, a timed login, logout and switching
 * off a fast-run flag. getIdToType maps button ids to environment numbers 1 to 4. changeMobapi and
 * changeGreenDay apply a number by re-enabling every button of that backend, disabling the chosen
 * one and saving the number. gotoApp reloads both saved numbers, warns when they are not 2, opens
 * LogoActivity and finishes. onCreate calls gotoApp through initData, so as written the screen is
 * left right after it is built.
 */
package com.ralbevo.vipmobile.phone.app.business.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevo.track.common.MLSFConstans;
import com.ralbevo.track.utils.TNetwork;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActivity;
import com.ralbevo.vipmobile.phone.app.business.newYear.NewFeatureUtils;
import com.ralbevo.vipmobile.phone.app.common.Constans;
import com.ralbevo.vipmobile.phone.app.data.GreenDayBody;
import com.ralbevo.vipmobile.phone.app.data.HomeData;
import com.ralbevo.vipmobile.phone.app.data.UserInfo;
import com.ralbevo.vipmobile.phone.app.model.net.MobileApi;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetLogin;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetLoginV2;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;
import com.ralbevo.vipmobile.phone.app.utils.TransferUtils;
import com.ralbevo.vipmobile.phone.app.utils.TutorUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HostActivity extends Activity implements View.OnClickListener {
    TextView tv_title;
    Button btn_mobapi_stage;//MobApi预发环境
    Button btn_mobapi_produced;//MobApi正式环境
    Button btn_mobapi_mobresource;//MobApi测试环境
    Button btn_mobapi_mobresource_test;//MobApi测试环境
    Button btn_gd_produced;//GD正式环境
    Button btn_gd_mobsource;//GD测试环境
    Button btn_gd_stage_v2;//GD预发环境
    Button btn_logout;
    Button btn_disabled_debug;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.LogoThemeStyle);
        setContentView(R.layout.activity_host);
        // initView must run before initData, because gotoApp reaches the button fields through
        // changeMobapi and changeGreenDay, and those fields would otherwise still be null.
        initView();

        initData();

    }

    private void initData() {
        gotoApp();
    }

    /**
     * Binds every button to this activity's onClick; the ok button and the two test buttons are
     * looked up only by id and not kept in fields.
     */
    private void initView() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_mobapi_stage = (Button) findViewById(R.id.btn_mobapi_stage);
        btn_mobapi_produced = (Button) findViewById(R.id.btn_mobapi_produced);
        btn_mobapi_mobresource = (Button) findViewById(R.id.btn_mobapi_mobresource);
        btn_mobapi_mobresource_test = (Button) findViewById(R.id.btn_mobapi_mobresource_test);
        btn_gd_produced = (Button) findViewById(R.id.btn_gd_produced);
        btn_gd_mobsource = (Button) findViewById(R.id.btn_gd_mobsource);
        btn_gd_stage_v2 = (Button) findViewById(R.id.btn_gd_stage_v2);
        btn_logout = (Button) findViewById(R.id.btn_logout);
        btn_disabled_debug = (Button) findViewById(R.id.btn_disabled_debug);
        btn_mobapi_stage.setOnClickListener(this);
        btn_mobapi_produced.setOnClickListener(this);
        btn_mobapi_mobresource.setOnClickListener(this);
        btn_mobapi_mobresource_test.setOnClickListener(this);
        btn_gd_produced.setOnClickListener(this);
        btn_gd_stage_v2.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        btn_disabled_debug.setOnClickListener(this);
        btn_gd_mobsource.setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_test01).setOnClickListener(this);
        findViewById(R.id.btn_test02).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Environment buttons first go through getIdToType, while the other buttons run their
        // action directly. Confirmation toasts appear only for clicks, because gotoApp passes
        // false.
        switch (view.getId()) {
            case R.id.btn_mobapi_stage:
            case R.id.btn_mobapi_produced:
            case R.id.btn_mobapi_mobresource:
            case R.id.btn_mobapi_mobresource_test:
                changeMobapi(getIdToType(view.getId()), true);
                break;
            case R.id.btn_gd_stage_v2:
            case R.id.btn_gd_produced:
            case R.id.btn_gd_mobsource:
                changeGreenDay(getIdToType(view.getId()), true);
                break;
            case R.id.btn_test01:
                test01();
                break;
            case R.id.btn_test02:
                test02();
                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.id.btn_disabled_debug:
                disabledDebug();
                break;
            case R.id.btn_ok:
                gotoApp();
                break;
        }
    }

    /**
     * 网络测试
     */
    private void test01() {
        // Sends a GET to a fixed address with the shared client from TNetwork and only logs the
        // outcome. OkHttp runs these callbacks on its own worker thread, so they must not touch
        // views.
        OkHttpClient client = TNetwork.getInstance();
        Request request = new Request.Builder()
                .url("http://172.16.38.31/mobapi/AppPush/Common/PushMessage")
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("", "失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i("", "成功：" + response.body().string());
            }
        });
    }

    private void startActivities() {
        HomeData.DataItem dataItem = new HomeData.DataItem();
        dataItem.setActiveDate("ActiveDate=0001-01-01");
        dataItem.setFeedSettingsId(498);
        dataItem.setGroupId(2);
        dataItem.setGroupName("热门推荐");
        dataItem.setPicUri("https://res.example/image/88810e6b-4e5d-498d-b2b5-aefb172cff10.png");
        dataItem.setShareContent("甩掉Chinglish，快来学学地道的口语。");
        dataItem.setShareTitle("这10句洋泾浜英语，90%的人躺枪");
        dataItem.setTarget(0);
        dataItem.setTitle1("热门推荐");
        dataItem.setTitle2("这10句洋泾浜英语，90%的人躺枪");
        dataItem.setTransferType(1);
        dataItem.setUrl("https://res.example/article/ba6e3d7b-8043-47a2-bf30-8d0de32f0021.html");


        final Intent[] intents = {new Intent(HostActivity.this, MainActivity.class), TransferUtils.transferIntent(this, dataItem)};
        startActivities(intents);
        finish();
    }



    private void test02() {
        loginv2();
    }

    private void loginv1() {
        String pwd = "PASSWORD_PLACEHOLDER";
        String mail = "demo_user";
        String phoneNumber = "";
        String deviceId = SharedPreferencesUtils.getData(MobileApplication.getInstance(), "setting_deviceid", "");
        String packageName = MobileApplication.getApplication().getPackageName();
        String data = "ja";
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "androidapp";
        }
        final long time = System.currentTimeMillis();
        retrofit2.Call<UserInfo> requestCall = MobileApi.getInstance().getNoInterceptorService(RetLogin.class)
                .login(mail, phoneNumber, pwd, deviceId, packageName, data);
        requestCall.enqueue(new retrofit2.Callback<UserInfo>() {
            @Override
            public void onResponse(retrofit2.Call<UserInfo> call, retrofit2.Response<UserInfo> response) {
                Toast.makeText(HostActivity.this, "loginv1花费：" + (System.currentTimeMillis() - time), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(retrofit2.Call<UserInfo> call, Throwable t) {

            }
        });
    }

    /**
     * Logs in with fixed demo credentials through the same green day service that
     * UpdateActionsCreator uses, then toasts the elapsed milliseconds; failures are ignored.
     */
    private void loginv2() {
        String pwd = "PASSWORD_PLACEHOLDER";
        String mail = "demo_user";
        GreenDayBody greenDayBody = new GreenDayBody();
        greenDayBody.account = mail;
        greenDayBody.password = pwd;
        retrofit2.Call<UserInfo> callRequest = MobileApi.getInstance().getGreenDayService(RetLoginV2.class).login(greenDayBody);
        // The start time is taken after the call is built, so the figure covers only the round
        // trip and callback delivery.
        final long time = System.currentTimeMillis();
        callRequest.enqueue(new retrofit2.Callback<UserInfo>() {
            @Override
            public void onResponse(retrofit2.Call<UserInfo> call, retrofit2.Response<UserInfo> response) {
                Toast.makeText(HostActivity.this, "loginv2花费：" + (System.currentTimeMillis() - time), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(retrofit2.Call<UserInfo> call, Throwable t) {

            }
        });
    }

    /**
     * 关闭快速跳过登陆等功能。
     */
    private void disabledDebug() {
        // Constans.DEV_FAST_RUN is static, so clearing it affects every reader in the running
        // process; nothing here sets it back to true.
        btn_disabled_debug.setEnabled(false);
        Constans.DEV_FAST_RUN = false;
    }

    private void gotoApp() {
        // Reapplies the saved numbers without toasts so the buttons show the stored choice. A
        // saved value the switch doesn't know leaves all of that backend's buttons enabled and
        // stores nothing.
        changeMobapi(TutorUtils.getMobapiHostType(this), false);
        changeGreenDay(TutorUtils.getGreenDayHostType(this), false);
        // Value 2 is what getIdToType gives the produced buttons. At most one warning toast
        // appears, checked in order: mobapi first, then green day, then the MLSF local test flag,
        // which is checked only when both types are 2.
        if (TutorUtils.getMobapiHostType(this) != 2) {
            Toast.makeText(HostActivity.this, "MOBAPI未切换到正式服务器！", Toast.LENGTH_SHORT).show();
        } else {
            if (TutorUtils.getGreenDayHostType(this) != 2) {
                Toast.makeText(HostActivity.this, "GreenDay未切换到正式服务器！", Toast.LENGTH_SHORT).show();
            } else {
                if (MLSFConstans.MODE_NETWORK_LOCAL_TEST) {
                    Toast.makeText(HostActivity.this, "MLSF没有开启！", Toast.LENGTH_SHORT).show();
                }
            }
        }
        //进入APP
        Intent intent = new Intent(HostActivity.this, LogoActivity.class);
        // LogoActivity is started and this activity finished whatever the warnings said, so they
        // never block entry.
        startActivity(intent);
        finish();
    }

    /**
     * Stage buttons give 1, produced buttons 2, mobresource buttons 3 and the mobapi mobresource
     * test button 4. Any other id gives 0, which both change methods ignore.
     */
    private int getIdToType(int id) {
        int type = 0;
        switch (id) {
            case R.id.btn_mobapi_stage://MobApi预发环境
            case R.id.btn_gd_stage_v2://GD预发环境
                type = 1;
                break;
            case R.id.btn_mobapi_produced://MobApi正式环境
            case R.id.btn_gd_produced://GD正式环境
                type = 2;
                break;
            case R.id.btn_mobapi_mobresource://MobApi测试环境
            case R.id.btn_gd_mobsource://GD测试环境
                type = 3;
                break;
            case R.id.btn_mobapi_mobresource_test:
                type = 4;
                break;
        }
        return type;
    }

    /**
     * MobApi切换服务器
     *
     * @param enum_host 切换的服务器类型
     * @param isShow    是否显示toast
     */
    private void changeMobapi(int enum_host, Boolean isShow) {
        Button btn = null;
        btn_mobapi_stage.setEnabled(true);
        btn_mobapi_produced.setEnabled(true);
        btn_mobapi_mobresource.setEnabled(true);
        btn_mobapi_mobresource_test.setEnabled(true);

        // Example: clicking the mobapi produced button gives 2, so btn_mobapi_produced is
        // disabled, 2 is saved and the toast names that button's label.
        switch (enum_host) {
            case 1:
                btn = btn_mobapi_stage;
                break;
            case 2:
                btn = btn_mobapi_produced;
                break;
            case 3:
                btn = btn_mobapi_mobresource;
                break;
            case 4:
                btn = btn_mobapi_mobresource_test;
                break;

        }
        // Saving happens only for a known number, so 0 from getIdToType leaves the stored type
        // untouched.
        if (btn != null) {
            btn.setEnabled(false);
            TutorUtils.setMobapiHostType(this, enum_host);
        }
        if (isShow && btn != null) {
            Toast.makeText(HostActivity.this, "已经切换到" + btn.getText(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * GreenDay切换服务器
     *
     * @param enum_host 切换的服务器类型
     * @param isShow    是否显示toast
     */
    private void changeGreenDay(int enum_host, Boolean isShow) {
        Button btn = null;

        btn_gd_stage_v2.setEnabled(true);
        btn_gd_produced.setEnabled(true);
        btn_gd_mobsource.setEnabled(true);

        // There is no case 4 here, so a stored green day value of 4 leaves all three buttons
        // enabled and is not written back.
        switch (enum_host) {
            case 1:
                btn = btn_gd_stage_v2;
                break;
            case 2:
                btn = btn_gd_produced;
                break;
            case 3:
                btn = btn_gd_mobsource;
                break;

        }
        if (btn != null) {
            btn.setEnabled(false);
            TutorUtils.setGreenDayHostType(this, enum_host);
        }
        if (isShow && btn != null) {
            Toast.makeText(HostActivity.this, "已经切换到" + btn.getText(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 登出，清空用户数据
     */
    private void logout() {
        // Clears the user data through UserUtils and the saved new year entry time, then disables
        // the button; this screen offers no way to undo it.
        btn_logout.setEnabled(false);
        UserUtils.logout();
        NewFeatureUtils.clearNewYearEneterTime();
        Toast.makeText(HostActivity.this, "已清空用户数据!", Toast.LENGTH_SHORT).show();
    }
}
