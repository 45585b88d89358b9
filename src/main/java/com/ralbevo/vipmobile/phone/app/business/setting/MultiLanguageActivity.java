/*
 * Lists the selectable languages through LanguageAdapter and applies the chosen one. A row tap
 * reports its language code to onTouch, which keeps it as the pending choice and dims the save
 * text when it equals the app's current language. Save does nothing until a row has been tapped.
 * After that it updates the language setting, clears the tutor configuration and restarts the
 * application, while back only finishes the screen.
 */
package com.ralbevo.vipmobile.phone.app.business.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelia.business.module.startup.StartUtils;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.ArrayList;

public class MultiLanguageActivity extends BaseActivity implements LanguageAdapter.onCountryListener{

    private RecyclerView languageListRV;
    private ImageView iv_back;
    private TextView tv_save;
    private String selectCountry;
    private LanguageAdapter mLanguageAdapter;

    @Override
    public ArrayList<Store> initFlux() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multilanguage);
        initView();
        initRecycler();
        // initListener must run after initRecycler, since it registers this activity on the
        // adapter that initRecycler creates.
        initListener();
    }

    private void initRecycler() {
        languageListRV.setLayoutManager(new LinearLayoutManager(this));
        mLanguageAdapter = new LanguageAdapter(this);
        // The item-click callback is empty, so taps on a row outside its title have no effect on
        // this screen.
        mLanguageAdapter.setOnItemClickListener(new LanguageAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        languageListRV.setAdapter(mLanguageAdapter);
        languageListRV.setFocusable(false);
    }

    private void initListener() {
        mLanguageAdapter.setOnCountryListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtils.customTrack(MultiLanguageActivity.this,"多语言","取消");
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtils.customTrack(MultiLanguageActivity.this,"多语言","存储","语言","实际选择的语言");
                // selectCountry stays null until the first title tap, so pressing save before any
                // tap keeps the language and skips the restart.
                if (!TextUtils.isEmpty(selectCountry)){
                    if (selectCountry.equals("SYSTEM")){
                        RenroNexUtils.updateLanguage(MultiLanguageActivity.this,"SYSTEM");
                    } else {
                        RenroNexUtils.updateLanguage(MultiLanguageActivity.this,selectCountry);
                    }
                    StartUtils.Companion.clearTutorConfig();
                    RenroNexUtils.restartApplication(MultiLanguageActivity.this);
                }
            }
        });
    }

    private void initView() {
        languageListRV = (RecyclerView) findViewById(R.id.rv_LanguageList);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_save = (TextView) findViewById(R.id.tv_save);
    }

    @Override
    public void onTouch(String country, int position) {
        selectCountry = country;
        // Takes the first two characters of the app language to match Locale's two-letter codes;
        // for example, an app language starting with "ja" plus a tap on the Japanese row gives the
        // half-transparent "#55ffffff" save text, and the Chinese row gives opaque white.
        String substring = SettingUtils.getAPPLanguage(MultiLanguageActivity.this).substring(0, 2);
        if (selectCountry.equals(substring)){
            tv_save.setTextColor(Color.parseColor("#55ffffff"));
        } else {
            tv_save.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
