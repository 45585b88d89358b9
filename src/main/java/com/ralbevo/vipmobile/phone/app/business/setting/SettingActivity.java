/*
 * Settings screen whose rows open device detection, language choice, feedback, an app-store rating
 * page and an about page, and whose quit button logs the user out. One onClick switch serves the
 * rows by view id, and each branch records a tracking event before acting. The audio-recording and
 * external-storage permissions are checked at creation to show an indicator image when either is
 * missing. They are checked again on each detection tap to choose between a short dialog and the
 * detection page. Logout clears a folder on external storage, resets account and feature state,
 * exits the application and reopens the logo screen.
 */
package com.ralbevo.vipmobile.phone.app.business.setting;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmelia.getuilibrary.PushManager;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.obleno.common.TutorSetting;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.business.center.OpinionActivity;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActivity;
import com.ralbevo.vipmobile.phone.app.business.newYear.NewFeatureUtils;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.PermissionCheckerUtils;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;
import com.ralbevo.vipmobile.phone.app.utils.TutorUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Index 0 is RECORD_AUDIO and index 1 is WRITE_EXTERNAL_STORAGE; the checks below read the
     * array by these positions.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private AppSetting appSetting;
    private TextView tv_version, tv_multi_language;
    private ImageView img_setting;
    private RelativeLayout btn_evaluation;
    //SD卡路径
    private String SDCard = Environment.getExternalStorageDirectory().getPath();

    public static final String TEST_STATUS_ACTION = "TEST_STATUS_ACTION";

    @Override
    public ArrayList<Store> initFlux() {
        return null;
    }

    private RelativeLayout mBut;
    private PermissionCheckerUtils permissionCheckerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Kept for the logout branch, which calls appSetting.logout.
        appSetting = AppSetting.getInstance(this);
        permissionCheckerUtils = new PermissionCheckerUtils(this);
        initView();
        // initView has to run first, because initDate writes into tv_version and
        // tv_multi_language, which initView looks up.
        initDate();
    }

    private void initDate() {
        String version = TutorUtils.getVersion(this);
        tv_version.setText(version);
        tv_multi_language.setText(SettingUtils.getLanguage(this));

    }

    private void initView() {
        //返回
        ImageView mImg_Back = (ImageView) findViewById(R.id.iv_back);
        mImg_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //检测设备
        mBut = (RelativeLayout) findViewById(R.id.btn_detection_device);
        img_setting = (ImageView) findViewById(R.id.center_setting_shape);
        // The indicator shows when at least one of the two permissions is missing and hides only
        // when both are granted; it is set only here, so granting a permission later leaves it
        // unchanged until the activity is created again.
        if (!permissionCheckerUtils.selfPermissionGranted(PERMISSIONS[0])
                || !permissionCheckerUtils.selfPermissionGranted(PERMISSIONS[1])) {
            img_setting.setVisibility(View.VISIBLE);
        } else {
            img_setting.setVisibility(View.GONE);
        }

        //评价
        btn_evaluation = (RelativeLayout) findViewById(R.id.btn_evaluation);
        //多语言
        RelativeLayout mBut_MultiLanguage = (RelativeLayout) findViewById(R.id.btn_multi_language);
        //关于
        RelativeLayout mBut_SettingAbout = (RelativeLayout) findViewById(R.id.btn_setting_about);
        //使用意见
        RelativeLayout mBut_UserOpinion = (RelativeLayout) findViewById(R.id.btn_user_opinion);
        //版本号
        tv_version = (TextView) findViewById(R.id.tv_setting_version);
        tv_multi_language = (TextView) findViewById(R.id.tv_multi_language);
        //退出登录
        TextView mBut_Quit = (TextView) findViewById(R.id.but_setting_quit);
        // Every row and the quit button route to this activity's onClick; back has its own
        // listener that only finishes.
        mBut.setOnClickListener(this);
        mBut_MultiLanguage.setOnClickListener(this);
        mBut_SettingAbout.setOnClickListener(this);
        mBut_Quit.setOnClickListener(this);
        mBut_UserOpinion.setOnClickListener(this);
        btn_evaluation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_detection_device:
                //检测设备
                TrackUtils.customTrack(this,"设置","检测设备");
                // Declared in this case but in scope for the whole switch body, which is why the
                // language branch below assigns it without declaring it.
                Intent intent;
                // With both permissions granted, a dialog carrying the device message is dismissed
                // by a Handler after 1000 ms; otherwise the detection page opens.
                if (permissionCheckerUtils.selfPermissionGranted(PERMISSIONS[0])
                        && permissionCheckerUtils.selfPermissionGranted(PERMISSIONS[1])) {
                    //已有权限 弹出提示框，一秒后关闭
                    final DeviceDialog ad = new DeviceDialog(this);
                    ad.setMessage(getString(R.string.device_dialog_msg));
                    // The Handler is created on the thread running onClick, the UI thread, so the
                    // delayed dismiss runs there too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ad.dismiss();
                        }
                    }, 1000);
                } else {
                    //进入检测设备页面
                    intent = new Intent(this, DetectionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_multi_language:
                //多语言
                TrackUtils.customTrack(this,"设置","多语言");
                intent = new Intent(this, MultiLanguageActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_user_opinion:
                //使用意见
                TrackUtils.customTrack(this,"设置","使用意见");
                Intent intent5=new Intent(this,OpinionActivity.class);
                startActivity(intent5);
                break;
            case R.id.btn_evaluation: //评价
                TrackUtils.customTrack(this,"设置","给我评价");
                try {
                    // The market URI with this app's package name asks a store app for the app's
                    // page; if no app handles it, startActivity throws ActivityNotFoundException,
                    // which becomes a short toast.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent_Evaluate = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent_Evaluate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.msg_evaluation_no_market), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_setting_about:
                //关于
                TrackUtils.customTrack(this,"设置","关于");
                Intent intent3 = new Intent(this,SettingAboutActivity.class);
                startActivity(intent3);
                break;
            case R.id.but_setting_quit:
                //退出登录
                TrackUtils.customTrack(this,"设置","退出登录");
                // Only a which value of 0 performs the logout; the dialog is dismissed whatever
                // the choice.
                DialogUtils.showConfirmDialog(this, getString(R.string.center_setting_quit),
                        getString(R.string.upgrade_yes), getString(R.string.upgrade_no), new DialogUtils.OnClickDialogListener() {
                            @Override
                            public void onClick(@NonNull DialogInterface dialog, int which) {
                                //确认退出
                                if (which == 0) {
                                    // Removes the folder and everything under it; deleteFolderFile
                                    // catches its own exceptions, so a failed delete does not stop
                                    // the remaining logout steps.
                                    String path = SDCard + "/ralbevo/";
                                    deleteFolderFile(path, true);
                                    UserUtils.logout();
                                    NewFeatureUtils.clearNewYearEneterTime();
                                    TutorSetting.getInstance(MobileApplication.getInstance()).setInit(false);
                                    PushManager.getInstance().unRegisterClientToken(0);
                                    appSetting.logout();
                                    // On logout the three test-complete flags are set to true
                                    // rather than cleared, and the year-review flag and time are
                                    // reset to false and 0.
                                    SharedPreferencesUtils.setData(MobileApplication.getInstance(),"isDcgsTestComplete",true);
                                    SharedPreferencesUtils.setData(MobileApplication.getInstance(),"isLevelTestComplete",true);
                                    SharedPreferencesUtils.setData(MobileApplication.getInstance(),"isFirstTestComplete",true);
                                    TutorSetting tutorSetting = TutorSetting.getInstance(SettingActivity.this);
                                    tutorSetting.save("HAS_CLICKED_YEAR_REVIEW",false);
                                    tutorSetting.save("YEAR_REVIEW_TIME", 0L);
                                    // The application exit and finish run before the logo activity
                                    // is started from this activity's context.
                                    MobileApplication.getInstance().exit();
                                    finish();
                                    Intent intent = new Intent(SettingActivity.this, LogoActivity.class);
                                    startActivity(intent);
                                }
                                //dialog消失
                                dialog.dismiss();
                            }
                        });
                break;
            default:

                break;
        }
    }


    /**
     * 删除文件夹和文件夹里面的文件
     * @param pPath  要删除的文件夹的所在位置
     * @param deleteThisPath 是否删除Path代表的文件或者文件夹
     */
    public void deleteFolderFile(String pPath, boolean deleteThisPath) {
        // Walks depth first: each child is deleted with deleteThisPath true before its parent is
        // examined, so a directory goes only if all its entries went, and an entry that could not
        // be deleted keeps its parents in place. An empty path does nothing. With deleteThisPath
        // false the contents are removed but pPath itself stays.
        if (!TextUtils.isEmpty(pPath)) {
            try {
                File file = new File(pPath);
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    // Each recursive call has its own try block, so an exception for one entry is
                    // printed there and the loop continues with the next; a null result from
                    // listFiles throws here and ends only this call.
                    for (int i = 0; i < files.length; i++) {
                        deleteFolderFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        // Listing again after the recursion shows whether every child was actually
                        // removed.
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
