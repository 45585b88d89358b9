/*
 * Shows the details of one booked lesson, identified by the sessionSn passed in the starting
 * intent. initFlux registers a LessonsCreator and a LessonsStore. onResume asks the creator for
 * the session info, so the request repeats each time the screen comes back. The store then posts a
 * LessonsChangeEvent that bookedCourseDetailAction handles by closing the loading state and either
 * filling the views from the first returned record or showing the no-signal layout.
 */
package com.ralbevo.vipmobile.phone.app.business.lessons;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.SessionInfoData;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.TopNavigationBar;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述： 已约课程详情页，继承BaseActivity
 */
public class BookedCourseDetailActivity extends BaseActivity implements View.OnClickListener {
    private TopNavigationBar tb_title;
    /**
     * Key sent to the session-info request. It is read from the "sessionSn" extra, so it is null
     * if the caller leaves that extra out.
     */
    private String sessionSn;
    /**
     * Holds the parsed session-info response that the event handler reads back after each request.
     */
    private LessonsStore lessonsStore;
    private LessonsCreator lessonsCreator;
    private ImageView iv_material;
    private TextView tv_session_time;
    /**
     * Shown in place of the details when the request fails or returns no usable record; hidden
     * again once a record arrives.
     */
    private LinearLayout ll_no_signal;
    private TextView tv_level;
    private TextView tv_title;
    private TextView tv_title_en;
    private ImageView iv_avatar;
    private TextView tv_counsellor;
    private TextView tv_content;
    /*课表页传来的顾问名称*/
    private String consultantName;

    @Override
    public ArrayList<Store> initFlux() {
        // The creator and store built here are the same objects that onResume and the event
        // handler use later.
        lessonsCreator = LessonsCreator.get(Dispatcher.get());
        addCreator(lessonsCreator);
        ArrayList<Store> stores = new ArrayList<>();
        lessonsStore = new LessonsStore();
        stores.add(lessonsStore);
        return stores;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booked_course_detail);
        // Neither extra is checked here; a missing one stays null.
        sessionSn = getIntent().getStringExtra("sessionSn");
        consultantName = getIntent().getStringExtra("consultantName");
        initView();
    }

    private void initView() {
        tb_title = (TopNavigationBar) findViewById(R.id.tb_title);
        iv_material = (ImageView) findViewById(R.id.iv_material);
        tv_session_time = (TextView) findViewById(R.id.tv_session_time);
        ll_no_signal = (LinearLayout) findViewById(R.id.ll_no_signal);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_en = (TextView) findViewById(R.id.tv_title_en);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_counsellor = (TextView) findViewById(R.id.tv_counsellor);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lessonsCreator.getSessionInfoOnDetail(sessionSn);
    }

    @Subscribe
    public void bookedCourseDetailAction(LessonsStore.LessonsChangeEvent lessonsChangeEvent) {
        // Any non-null event ends the loading state, including events whose status this screen
        // does not handle.
        if (lessonsChangeEvent != null) {
            dismiss();
            //课程详情网络请求成功
            if (LessonsStore.LessonsChangeEvent.BOOKED_COURSE_DETAIL_EVENT_STATUS.equals(lessonsChangeEvent.status)) {
                // Only the first record of the data list is shown. A null response, a null or
                // empty list, or a null first element all count as no data.
                if (lessonsStore.getSessionInfoData() != null
                        && lessonsStore.getSessionInfoData().getData() != null
                        && lessonsStore.getSessionInfoData().getData().size() != 0
                        && lessonsStore.getSessionInfoData().getData().get(0) != null) {
                    ll_no_signal.setVisibility(View.GONE);
                    SessionInfoData.DataBean sessionInfoData = lessonsStore.getSessionInfoData().getData().get(0);
                    setData(sessionInfoData);
                } else {
                    ll_no_signal.setVisibility(View.VISIBLE);
                }
                //课程详情网络请求出错
            } else if (LessonsStore.LessonsChangeEvent.BOOKED_DETAIL_NET_ERR_EVENT_STATUS.equals(lessonsChangeEvent.status)) {
                ll_no_signal.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setData(SessionInfoData.DataBean sessionInfoData) {
        tb_title.setTitleText(sessionInfoData.getSessionTitleLocal());
        ImageUtils.loadImageView(iv_material, sessionInfoData.getMaterialImg());
        // The begin and end timestamps are each formatted to HH:mm and inserted, in that order,
        // into the class-time string resource.
        tv_session_time.setText(String.format(getString(R.string.cap_subscribe_class_time), CalendarUtils.getHHmmDateFormat(sessionInfoData.getSessionBeginDateTS()), CalendarUtils.getHHmmDateFormat(sessionInfoData.getSessionEndDateTS())));
        // Builds text such as "Level 3 - 5" from the minimum and maximum level of the session.
        tv_level.setText("Level " + sessionInfoData.getSessionMinLevel() + " - " + sessionInfoData.getSessionMaxLevel());
        tv_title.setText(sessionInfoData.getSessionTitleLocal());
        tv_title_en.setText(sessionInfoData.getSessionTitleEN());
        ImageUtils.loadImageView(iv_avatar, sessionInfoData.getConsultantImg());
        // The adviser name comes from the page that opened this screen, not from the response.
        tv_counsellor.setText(consultantName);
        tv_content.setText(sessionInfoData.getSessionIntroductionLocal());
    }

    @Override
    public void onClick(View v) {

    }
}
