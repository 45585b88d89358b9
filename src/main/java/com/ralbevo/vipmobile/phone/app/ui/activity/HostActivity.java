/*
 * Offers a screen for choosing which API host the app uses, then hands off to LogoActivity. Clicks
 * go through onClick, where each of the four mobapi buttons maps its id to a host type via
 * getIdToType. changeMobapi then marks that button as selected, stores the type under HOST_TYPE
 * and, for a user click, logs out and restarts the app after a short delay. gotoApp calls
 * changeMobapi silently with the type HostManager reports, shows warning toasts and starts
 * LogoActivity. The mobapi button fields must be bound in initView before either path runs.
 */
package com.ralbevo.vipmobile.phone.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevo.androidcore.apisdk.net.retrofit.HostManager;
import com.ralbevo.androidcore.utils.SharedPreferencesHelper;
import com.ralbevo.track.common.MLSFConstans;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActivity;
import com.ralbevo.vipmobile.phone.app.business.setting.RenroNexUtils;
import com.ralbevo.vipmobile.phone.app.data.HomeData;
import com.ralbevo.vipmobile.phone.app.ui.activity.ijkplayer.PlayListActivity;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TransferUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.io.File;

public class HostActivity extends Activity implements View.OnClickListener {

    /**
     * Preferences key under which changeMobapi stores the chosen host type as an int.
     */
    public static final String HOST_TYPE = "host_activity_host_type";

    TextView tv_title;
    Button btn_mobapi_stage, btn_mobapi_produced, btn_mobapi_mobresource, btn_mobapi_mobresource_test;
    Button btn_gd_produced, btn_gd_mobsource, btn_gd_stage_v2;
    Button btn_logout;
    Button btn_disabled_debug;
    Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the inflated layout picks up its attributes.
        setTheme(R.style.LogoThemeStyle);
        setContentView(R.layout.activity_host);

        initView();
        // initData runs gotoApp right away, so the activity starts LogoActivity and finishes
        // during onCreate itself.
        initData();
    }

    private void initData() {
        gotoApp();
    }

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
        btn_ok = (Button) findViewById(R.id.btn_ok);

        btn_mobapi_stage.setOnClickListener(this);
        btn_mobapi_produced.setOnClickListener(this);
        btn_mobapi_mobresource.setOnClickListener(this);
        btn_mobapi_mobresource_test.setOnClickListener(this);

        btn_gd_produced.setOnClickListener(this);
        btn_gd_stage_v2.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        btn_disabled_debug.setOnClickListener(this);
        btn_gd_mobsource.setOnClickListener(this);

        btn_ok.setOnClickListener(this);

        // The two test buttons are wired by id only and have no fields.
        findViewById(R.id.btn_test01).setOnClickListener(this);
        findViewById(R.id.btn_test02).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The gd buttons are registered as listeners but have no case here, so their clicks fall
        // to default and do nothing.
        switch (v.getId()) {
            case R.id.btn_test01:
                test01();
                break;
            case R.id.btn_test02:
                test02();
                break;
            case R.id.btn_mobapi_stage:
            case R.id.btn_mobapi_produced:
            case R.id.btn_mobapi_mobresource:
            case R.id.btn_mobapi_mobresource_test:
                // All four mobapi buttons share one path: the view id becomes a host type, and
                // show=true triggers the toast, logout and restart sequence.
                changeMobapi(getIdToType(v.getId()), true);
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
            default:
                break;
        }
    }

    private void test01() {
        startActivity(new Intent(HostActivity.this, PlayListActivity.class));
    }

    /**
     * Builds one sample HomeData item in code and starts a two-entry stack, with MainActivity
     * underneath and the intent TransferUtils builds for the item on top. It then finishes this
     * screen, so pressing back from the top screen lands on MainActivity.
     */
    private void startActivities() {
        HomeData.DataItem item = new HomeData.DataItem();
        item.setActiveDate("ActiveDate=0001-01-01");
        item.setFeedSettingsId(498);
        item.setGroupId(2);
        item.setGroupName("热门推荐");
        item.setPicUri("https://res.example/image/88810e6b-4e5d-498d-b2b5-aefb172cff10.png");
        item.setShareContent("甩掉Chinglish，快来学学地道的口语。");
        item.setShareTitle("这10句洋泾浜英语，90%的人躺枪");
        item.setTarget(0);
        item.setTitle1("热门推荐");
        item.setTitle2("这10句洋泾浜英语，90%的人躺枪");
        item.setTransferType(1);
        item.setUrl("https://res.example/article/ba6e3d7b-8043-47a2-bf30-8d0de32f0021.html");
        Intent[] intents = {new Intent(HostActivity.this, MainActivity.class), TransferUtils.transferIntent(this, item)};
        startActivities(intents);
        finish();

    }

    private void test02() {

    }

    /**
     * Only greys out its own button; no other state changes.
     */
    private void disabledDebug() {
        btn_disabled_debug.setEnabled(false);
    }

    private void gotoApp() {
        // Re-applies the current host type with show=false: the matching button is disabled and
        // the type written back, but no toast or restart follows.
        changeMobapi(HostManager.getInstance().getHostType(), false);

        // Host type 1 is the produced entry in getIdToType, and any other type shows this warning
        // before the app continues.
        if (HostManager.getInstance().getHostType() != 1) {
            Toast.makeText(HostActivity.this, "MOBAPI未切换到正式服务器！", Toast.LENGTH_SHORT).show();
        } else if (HostManager.getInstance().getHostType() != 1) {
            Toast.makeText(HostActivity.this, "GreenDay未切换到正式服务器！", Toast.LENGTH_SHORT).show();
        } else if (MLSFConstans.MODE_NETWORK_LOCAL_TEST) {
            Toast.makeText(HostActivity.this, "MLSF没有开启！", Toast.LENGTH_SHORT).show();
        }

        // LogoActivity is started whichever toast, if any, was shown.
        startActivity(new Intent(HostActivity.this, LogoActivity.class));
        HostActivity.this.finish();
    }

    /**
     * Maps a mobapi button id to its host type, and any unlisted id yields 0, which changeMobapi
     * treats as no selection. For example, btn_mobapi_stage gives 3 and btn_mobapi_produced gives
     * 1.
     */
    private int getIdToType(int id) {
        int type = 0;// 1.PRODUCED 2.MOBRESOURCE 3.STAGEV2 4.MOBRESOURCE_TEST 0.NULL
        switch (id) {
            case R.id.btn_mobapi_stage:
                type = 3;
                break;
            case R.id.btn_mobapi_produced:
                type = 1;
                break;
            case R.id.btn_mobapi_mobresource:
                type = 2;
                break;
            case R.id.btn_mobapi_mobresource_test:
                type = 4;
                break;
        }
        return type;
    }

    /**
     * Re-enables all four mobapi buttons first, so that exactly the one matching type ends up
     * disabled as the current choice. A type outside 1 to 4, such as 0, selects no button, stores
     * nothing and never restarts.
     */
    private void changeMobapi(int type, Boolean show) {// 1.PRODUCED 2.MOBRESOURCE 3.STAGEV2 4.MOBRESOURCE_TEST 0.NULL
        Button btn = null;
        btn_mobapi_stage.setEnabled(true);
        btn_mobapi_produced.setEnabled(true);
        btn_mobapi_mobresource.setEnabled(true);
        btn_mobapi_mobresource_test.setEnabled(true);

        switch (type) {
            case 3:
                btn = btn_mobapi_stage;
                break;
            case 1:
                btn = btn_mobapi_produced;
                break;
            case 2:
                btn = btn_mobapi_mobresource;
                break;
            case 4:
                btn = btn_mobapi_mobresource_test;
                break;
        }

        if (btn != null) {
            btn.setEnabled(false);
            LogUtils.d("", "host设置：" + type);
            // The stored value mirrors the chosen type, while gotoApp reads its type from
            // HostManager rather than from this key directly.
            SharedPreferencesHelper.getSharedPreferencesEdit().putInt(HOST_TYPE, type);
        }

        // Only a user click restarts the app. btn_ok is disabled and its listener removed so
        // gotoApp cannot run during the 200 ms wait before quit.
        if (show && btn != null) {
            Toast.makeText(this, "已经切换到" + btn.getText(), Toast.LENGTH_SHORT).show();
            btn_ok.setEnabled(false);
            btn_ok.setOnClickListener(null);
            // The no-argument Handler binds to the current thread's looper, which is the UI thread
            // because onClick runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    quit();
                }
            }, 200);
        }
    }

    // 设置完服务器退出
    private void quit() {
        // Logs the user out before finishing and restarting, so the relaunched app begins from the
        // logged-out state against the new host.
        UserUtils.logout();
        finish();

        RenroNexUtils.restartApplication(this);
    }

    /**
     * Deletes the contents of filePath depth first. The path itself is removed only when
     * deleteThisPath is true and, for a directory, only once it is empty after its children were
     * processed. Example: with deleteThisPath false on a folder holding a.txt and sub/b.txt, both
     * files and sub are deleted but the folder stays. An empty path does nothing, and any
     * exception is printed and ends that branch.
     */
    private void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFolderFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void logout() {
        // Disables its own button so logout and its toast run at most once per visit, without
        // changing the host or restarting the app.
        btn_logout.setEnabled(false);
        UserUtils.logout();
        Toast.makeText(this, "已清空用户数据!", Toast.LENGTH_SHORT).show();
    }
}
