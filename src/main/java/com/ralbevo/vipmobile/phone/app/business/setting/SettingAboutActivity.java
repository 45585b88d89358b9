/*
 * Sets the bar title and fills in the version line when the screen is created. Nothing here
 * changes after that.
 */
package com.ralbevo.vipmobile.phone.app.business.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.TopNavigationBar;
import com.ralbevo.vipmobile.phone.app.utils.TutorUtils;

/**
 * About page of the settings: the app's logo, name and version.
 */
public class SettingAboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);
        TopNavigationBar tb_title = (TopNavigationBar) findViewById(R.id.tb_title);
        tb_title.setTitleText(getString(R.string.lbl_about));
        TextView tv_about_version = (TextView) findViewById(R.id.tv_about_version);
        // The value from TutorUtils.getVersion is inserted into the setting_about_version format
        // string, so that resource needs exactly one placeholder.
        tv_about_version.setText(getString(R.string.setting_about_version, TutorUtils.getVersion(this)));
    }
}
