/*
 * A microphone test driven by one button that toggles between recording and stopped, with
 * isRecording tracking which. Permissions are requested at start, and again on a record tap if
 * either is still missing. Without both, the tap only shows a tip. While recording,
 * MediaRecorderUtils reports levels to onCalculateVolume, which drives the meter. Stopping shows
 * the two answer buttons. Either answer saves the status to AppSetting and closes the screen.
 * onDestroy stops playback and any recording and removes the test file.
 */
package com.ralbevo.vipmobile.phone.app.business.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.TopNavigationBar;
import com.ralbevo.vipmobile.phone.app.utils.MediaRecorderUtils;
import com.ralbevo.vipmobile.phone.app.utils.PermissionCheckerUtils;

import java.io.File;

/**
 * Device check: asks for the microphone and storage permissions that the settings screen checks,
 * records the user's voice with a level meter, plays it back in a loop, and stores the user's
 * answer (heard it or not) as the device test status of AppSetting.
 */
public class DetectionActivity extends BaseActivity implements View.OnClickListener, MediaRecorderUtils.CalculateVolumeListener {

    /**
     * Request code checked in onRequestPermissionsResult. The results of other requests only reach
     * the base class.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    private PermissionCheckerUtils permissionCheckerUtils;
    private MediaRecorderUtils mediaRecorderUtils;
    private TextView tv_detection_tip;
    private ProgressBar pb_volume;
    private Button btn_record;
    private View ll_detection_answer;
    private boolean isRecording;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection);
        TopNavigationBar tb_title = (TopNavigationBar) findViewById(R.id.tb_title);
        tb_title.setTitleText(getString(R.string.lbl_device_check));
        tv_detection_tip = (TextView) findViewById(R.id.tv_detection_tip);
        pb_volume = (ProgressBar) findViewById(R.id.pb_volume);
        btn_record = (Button) findViewById(R.id.btn_record);
        ll_detection_answer = findViewById(R.id.ll_detection_answer);
        btn_record.setOnClickListener(this);
        findViewById(R.id.btn_can_hear).setOnClickListener(this);
        findViewById(R.id.btn_cannot_hear).setOnClickListener(this);

        permissionCheckerUtils = new PermissionCheckerUtils(this);
        // Every take goes to the same device_test.amr file in the app's cache directory, and
        // onDestroy deletes it.
        mediaRecorderUtils = new MediaRecorderUtils(this, new File(getCacheDir(), "device_test.amr").getPath(), 100);
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, SettingActivity.PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    /**
     * Checks only the first two entries of SettingActivity.PERMISSIONS, and both must be granted.
     */
    private boolean hasPermissions() {
        return permissionCheckerUtils.selfPermissionGranted(SettingActivity.PERMISSIONS[0])
                && permissionCheckerUtils.selfPermissionGranted(SettingActivity.PERMISSIONS[1]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only sets the tip when a permission is refused. Nothing starts when they are granted, so
        // the user has to tap record again.
        if (requestCode == REQUEST_PERMISSIONS && !hasPermissions()) {
            tv_detection_tip.setText(R.string.detection_need_permission);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_record:
                if (!hasPermissions()) {
                    tv_detection_tip.setText(R.string.detection_need_permission);
                    ActivityCompat.requestPermissions(this, SettingActivity.PERMISSIONS, REQUEST_PERMISSIONS);
                } else if (!isRecording) {
                    // A new take stops the playback of the last one and loops the new one once
                    // recording stops.
                    mediaRecorderUtils.stopPlaying();
                    mediaRecorderUtils.startPlaying();
                    mediaRecorderUtils.startRecording();
                    isRecording = true;
                    // Hides the answers so a take cannot be judged while it is still being
                    // recorded.
                    ll_detection_answer.setVisibility(View.GONE);
                    btn_record.setText(R.string.detection_stop);
                    tv_detection_tip.setText(R.string.detection_recording);
                } else {
                    mediaRecorderUtils.stopRecording();
                    isRecording = false;
                    // Clears the meter so it does not keep showing the last level of the finished
                    // take.
                    pb_volume.setProgress(0);
                    ll_detection_answer.setVisibility(View.VISIBLE);
                    btn_record.setText(R.string.detection_record);
                    tv_detection_tip.setText(R.string.detection_question);
                }
                break;
            case R.id.btn_can_hear:
                finishTest(AppSetting.TEST_STATUS_SUCCEED);
                break;
            case R.id.btn_cannot_hear:
                finishTest(AppSetting.TEST_STATUS_FAILED);
                break;
        }
    }

    /**
     * saveData runs before finish, so the stored status is written before the screen closes.
     */
    private void finishTest(int status) {
        AppSetting appSetting = AppSetting.getInstance(this);
        appSetting.setDeviceTestStatus(status);
        appSetting.saveData();
        finish();
    }

    @Override
    public void onCalculateVolume(double volume) {
        // Scales a level to the bar's 0 to 100 range and clamps it. For example, 0.425 gives 42.5,
        // which the cast cuts to 42. 1.7 becomes 100, and -0.1 becomes 0.
        pb_volume.setProgress((int) Math.max(0, Math.min(100, volume * 100)));
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped first, so ending a recording here does not start it again.
        mediaRecorderUtils.stopPlaying();
        // Stops the recorder only while a take is running, as tracked by the button state.
        if (isRecording) {
            mediaRecorderUtils.stopRecording();
        }
        // Runs whether or not a take was ever recorded.
        mediaRecorderUtils.deleteTestFile();
        super.onDestroy();
    }
}
