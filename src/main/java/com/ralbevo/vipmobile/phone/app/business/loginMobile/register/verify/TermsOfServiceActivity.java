/*
 * Shows a terms-of-service page in a web view under a title bar whose right-hand icon closes the
 * screen. The address is the configured H5 host followed by the path passed in the INTENT_URL
 * extra, and REGISTER_URL is the path the registration screen passes. When no app config is
 * available, the page is not loaded.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.register.verify;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.webView.CustomWebView;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.ArrayList;

public class TermsOfServiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A path relative to the H5 host, not a full address; initView adds the host in front.
     */
    public static final String REGISTER_URL = "/login/tos/dist/view/src/viptos.html";
    public static final String INTENT_URL = "INTENT_URL";
    private static final String TAG = TermsOfServiceActivity.class.getSimpleName();

    private ImageView iv_title_right;
    private String url;

    /**
     * This screen uses no flux stores.
     */
    @Override
    public ArrayList<Store> initFlux() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_service);
        initView();
    }

    private void initView() {
        RelativeLayout rl_public_title = (RelativeLayout) findViewById(R.id.rl_public_title);
        rl_public_title.setBackgroundColor(getResources().getColor(R.color.ralbevo_main_color));
        iv_title_right = (ImageView) rl_public_title.findViewById(R.id.iv_title_right);
        iv_title_right.setImageResource(R.drawable.cancel_white);
        iv_title_right.setVisibility(View.VISIBLE);
        TextView textView  = (TextView)findViewById(R.id.tv_title_center);

        CustomWebView cwv_register_service = (CustomWebView) findViewById(R.id.cwv_register_service);
        // The extra holds only the path, and the host is added from the app config below.
        url = getIntent().getStringExtra(INTENT_URL);

        AppConfigData.JsonResultBean appConfig = AppConfigUtils.getConfig();
        // With no config, loadUrl is never called and the title bar is still set up.
        if (appConfig != null) {
            String h5Address = appConfig.getH5Host() + url;
            LogUtils.i(TAG, " h5Address = ", h5Address);
            cwv_register_service.loadUrl(h5Address);
        }
        textView.setText(getString(R.string.cap_register_terms_of_service));
        iv_title_right.setOnClickListener(this);
    }

    /**
     * Only the close icon is handled: it records a tracking event and then finishes.
     */
    @Override
    public void onClick(View v) {
        if (v == iv_title_right) {
            TrackUtils.customTrack(this,"服务条款","返回");
            finish();
        }
    }
}
