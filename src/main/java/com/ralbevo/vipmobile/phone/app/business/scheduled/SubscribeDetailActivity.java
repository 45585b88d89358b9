/*
 * Shows the details of one session that arrives serialized in the launching Intent, keyed by the
 * class name. onCreate inflates the layout, initView finds the views and sizes the banner from the
 * screen width, and setData fills them. The submit button appears only for sessions that can be
 * subscribed; tapping it returns the launching Intent with SUBSCRIBE_DETAIL_RESULT and closes the
 * screen.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.SubscribeClassInfoData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.TopNavigationBar;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.ScreenUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;

import java.util.ArrayList;

/**
 * Description: 特殊课 - 课程详情页面
 */
public class SubscribeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result code passed to setResult when submit is tapped; the caller compares against it.
     */
    public static final int SUBSCRIBE_DETAIL_RESULT = 666;

    private TopNavigationBar tb_title;
    private SimpleDraweeView iv_material;
    private TextView tv_session_time;
    private TextView tv_level;
    private TextView tv_title;
    private TextView tv_title_en;
    private ImageView iv_avatar;
    private TextView tv_counsellor;
    private TextView tv_content;
    private TextView tv_submit;
    /**
     * Width-to-height ratio of the banner. Example: a 1080 px wide window gives 1080 / 2.315 ≈
     * 466.5, stored as 466.
     */
    private static final float TOP_IMAGE_TATIO = 2.315f;
    private SubscribeClassInfoData.SubscribeClassInfo data;

    @Override
    public ArrayList<Store> initFlux() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_detail);
        // initView must run first because setData writes into the view fields it assigns.
        initView();
        setData();
    }

    private void initView() {
        tb_title = (TopNavigationBar) findViewById(R.id.tb_title);
        iv_material = (SimpleDraweeView) findViewById(R.id.iv_material);
        tv_session_time = (TextView) findViewById(R.id.tv_session_time);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_en = (TextView) findViewById(R.id.tv_title_en);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_counsellor = (TextView) findViewById(R.id.tv_counsellor);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = iv_material.getLayoutParams();
        int width = ScreenUtils.getWindowWidth(this);
        // The int cast truncates the fractional height.
        layoutParams.height = (int) (width / TOP_IMAGE_TATIO);
        iv_material.setLayoutParams(layoutParams);
    }

    private void setData() {
        // If the extra is missing, data is null and every view keeps its layout value.
        data = (SubscribeClassInfoData.SubscribeClassInfo) getIntent().getSerializableExtra(SubscribeClassInfoData.SubscribeClassInfo.class.getName());
        if (data != null) {
            tb_title.setTitleText(getString(R.string.cap_subscribe_detail_title));
            SubscribeClassInfoData.ClassDetail classDetail = data.getClassDetail();
            if (classDetail != null) {
                // The level is shown as received, whereas the list row formats it through
                // formatSubcribeClassLevel.
                tv_level.setText(classDetail.getLevel());
                tv_title.setText(classDetail.getTitleLocal());
                tv_title_en.setText(classDetail.getTitleEN());
                ImageUtils.loadImageView(iv_avatar, classDetail.getConsultantImage());
                tv_counsellor.setText(classDetail.getConsultant());
                tv_content.setText(classDetail.getDescriptionLocal());
                // The material image is loaded only when a detail exists; otherwise the banner
                // keeps its default.
                loadMaterialImg(classDetail.getMaterialImage());
            } else {
                tv_level.setText("");
                tv_title.setText("");
                tv_title_en.setText("");
                tv_counsellor.setText("");
                tv_content.setText("");
            }

            // The start is always HH:mm here; unlike the list row, there is no month-day form for
            // session type 35.
            tv_session_time.setText(
                String.format(getString(R.string.cap_subscribe_class_time),
                    CalendarUtils.getHHmmDateFormat(data.getStartTime()),
                    CalendarUtils.getHHmmDateFormat(data.getEndTime())));

            // Submit appears only for sessions the list would also let the user select.
            tv_submit.setVisibility(SessionUtils.isCanSubscribeSession(data) ? View.VISIBLE : View.GONE);
        }
    }

    private void loadMaterialImg(String url) {
        // Null and empty URLs are both skipped by TextUtils.isEmpty.
        if (!TextUtils.isEmpty(url)) {
            iv_material.setImageURI(Uri.parse(url));
            LogUtils.i(SubscribeDetailActivity.class.getSimpleName(), " loadMaterialImg url = ", url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // The launching Intent still carries the session extra, so the caller receives
                // back the very session that was shown.
                setResult(SUBSCRIBE_DETAIL_RESULT, getIntent());
                finish();
                break;
        }
    }
}
