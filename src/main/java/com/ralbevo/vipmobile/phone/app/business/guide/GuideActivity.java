/*
 * A user who is already logged in is sent on to the login screen at once. Anyone else sees three
 * buttons. Login opens the login screen, register opens it with an extra asking for its register
 * view, and skip is handed to LoginBusiness. Each button closes this screen after it acts, so
 * pressing back does not return here.
 */
package com.ralbevo.vipmobile.phone.app.business.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginBusiness;
import com.ralbevo.vipmobile.phone.app.common.Constans;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

/**
 * The first screen of a new user: log in, register, or look around as a guest. A logged-in user
 * goes straight on, and is not shown the guide again.
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide flag is cleared before leaving. The return ends onCreate before the layout is
        // set, so no views are looked up on a screen that is already finishing.
        if (UserUtils.isLogin()) {
            SharedPreferencesUtils.setData(this, Constans.SHOW_GUIDE, false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_guide);
        findViewById(R.id.tv_guide_login).setOnClickListener(this);
        findViewById(R.id.tv_guide_register).setOnClickListener(this);
        findViewById(R.id.tv_guide_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_guide_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_guide_register:
                startActivity(new Intent(this, LoginActivity.class).putExtra(LoginActivity.KEY_IS_OPEN_REGISTER_UI, true));
                break;
            case R.id.tv_guide_skip:
                LoginBusiness.skipLogin(this);
                break;
        }
        // Runs after every handled click, because only the three buttons above have this listener,
        // so every choice takes the guide off the back stack.
        finish();
    }
}
