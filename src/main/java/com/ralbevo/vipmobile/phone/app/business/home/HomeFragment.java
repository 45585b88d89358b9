/*
 * Builds the app's home screen from several server requests and keeps it current while the screen
 * is visible. On every resume and on every pull-to-refresh, the action creators request server
 * time, home page content, free lecture categories, a test count and the newest cloud courses. The
 * results come back as store change events through the @Subscribe handlers, which fill the banner,
 * menu, announcement, daily quote, articles, free lectures and cloud course list. The server-time
 * event in turn requests the booked course list, and that result decides how the next lesson card
 * looks, with timers that request the list again as each time threshold nears. Cloud course
 * booking and cancelling keep the chosen course in tempDataBean until the matching result event
 * uses it and clears it.
 */
package com.ralbevo.vipmobile.phone.app.business.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selmelia.business.module.login.UserDataUtils;
import com.selmelia.sessionroomlibrary.base.LogUtil;
import com.selmelia.sessionroomlibrary.util.NoDoubleClickUtils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.business.cloudLessons.CloudLessonsActivity;
import com.ralbevo.vipmobile.phone.app.business.cloudLessons.CloudLessonsAdapter;
import com.ralbevo.vipmobile.phone.app.business.cloudLessons.CloudLessonsCreator;
import com.ralbevo.vipmobile.phone.app.business.cloudLessons.CloudLessonsStore;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.CourseDetailCreator;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.CourseDetailStore;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.materialWord.MaterialWordPreviewActivity;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.DailyEnglishActivity;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.details.DailyEnglishDetailActivity;
import com.ralbevo.vipmobile.phone.app.business.freeLecture.FreeLectureActivity;
import com.ralbevo.vipmobile.phone.app.business.freeLecture.list.FreeLectureListActivity;
import com.ralbevo.vipmobile.phone.app.business.handpickArticle.HandpickArticleActivity;
import com.ralbevo.vipmobile.phone.app.business.lessons.BookedCourseDetailActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.SessionRoomControl;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.TutorMeetPlusControl;
import com.ralbevo.vipmobile.phone.app.business.setting.RenroNexUtils;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.BookCloudCourseData;
import com.ralbevo.vipmobile.phone.app.data.BookedCoursDataConverted;
import com.ralbevo.vipmobile.phone.app.data.CloudClassInfoData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseCancelData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseCancelRequest;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseEnterData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseEnterRequest;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseListRequest;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseShareData;
import com.ralbevo.vipmobile.phone.app.data.CourseDetailsViewData;
import com.ralbevo.vipmobile.phone.app.data.FreeVideoCategoryData;
import com.ralbevo.vipmobile.phone.app.data.HomeData;
import com.ralbevo.vipmobile.phone.app.data.MaterialWordData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.data.UnReadMsgCountData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseHostFragment;
import com.ralbevo.vipmobile.phone.app.ui.widget.SimpleSwipeRefreshLayout;
import com.ralbevo.vipmobile.phone.app.ui.widget.customlayoutviewpager.CusLayoutAdapter;
import com.ralbevo.vipmobile.phone.app.ui.widget.customlayoutviewpager.GalleryView;
import com.ralbevo.vipmobile.phone.app.ui.widget.customlayoutviewpager.OnBuildViewAction;
import com.ralbevo.vipmobile.phone.app.ui.widget.recyclerViewScroll.NoScrollHorizontalLayoutManager;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.DateFormatUtils;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.DimensionUtils;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;
import com.ralbevo.vipmobile.phone.app.utils.LangUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;
import com.ralbevo.vipmobile.phone.app.utils.TransferUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import onekeyshare.OnekeyShare;
import onekeyshare.ShareContentCustomizeCallback;

import org.greenrobot.eventbus.Subscribe;

//首页
public class HomeFragment extends BaseHostFragment implements View.OnClickListener, CloudLessonsAdapter.OnCloudCourseSignupClickListener, OnlineStatusMod.IUnReadMsgCount {
    /**
     * Width-to-height ratio of the banner. initBannerDefaultView divides the screen width by it,
     * so a 1080 px wide screen gives a banner 576 px tall.
     */
    public static final float BANNER_IMAGE_RADIO = 1.875F;
    public static final String TAG = "HomeFragment";
    private HomeStore homeStore;
    private HomeActionsCreator actionsCreator;
    private CourseDetailCreator courseDetailCreator;
    private CourseDetailStore courseDetailStore;
    private CloudLessonsCreator cloudLessonsCreator;
    private CloudLessonsStore cloudLessonsStore;

    /**
     * Announcement items from the last home payload. loadUI reads them to set the visibility of
     * the notice bar and its text.
     */
    private List<HomeData.DataItem> announcement;
    /**
     * Latest home payload, replaced on each home store event. onClick reads it again later to open
     * the daily quote detail, and onDestroy drops it.
     */
    private HomeData.DataBean homeData;
    private List<CloudClassInfoData.DataBean> cloudClassInfoDatas;
    private MainHandpickArticleAdapter mainHandpickArticleAdapter;//精选好文
    private MainFreeLectureAdapter mainFreeLectureAdapter;//免费课程
    /**
     * Free lecture categories handed to mainFreeLectureAdapter. The item click listener looks
     * items up in this same list by position, so the list and the adapter must stay in step.
     */
    private List<FreeVideoCategoryData.CategoryInfo> categoryInfo;
    /**
     * First entry of the booked list. The lesson card listeners read this field when they are
     * clicked, so they always act on the most recently loaded lesson.
     */
    private BookedCoursDataConverted.Data courseData;
    private FreeVideoCategoryData freeLectureCategory;

    private GalleryView mBannerView;
    /**
     * Banner items from the home payload. mBannerImgs holds their picture URIs in the same order,
     * so index i in both lists refers to the same banner.
     */
    private List<HomeData.DataItem> bannerListData;
    private ArrayList<String> mBannerImgs = new ArrayList<>();

    private int mAdWidth = 0; // 广告图的宽度
    private int mAdHeight = 0; // 广告图的高度
    /**
     * 5000 ms between automatic banner slides, applied in initBannerView.
     */
    private final int BANER_TIME = 5 * 1000;   //轮播时间间隔（5s）


    /**
     * State of the "do not remind" check in the headset dialog. It is read only when the user
     * confirms entering the room.
     */
    private boolean isClosePrompt;
    /**
     * materialSn, lobbySn and the session times below are copied from a booked lesson in
     * enterSessionPage. enterSession reads them later, possibly from a dialog click.
     */
    private String materialSn;
    private String lobbySn;
    private long sessionBeginDateTS;

    /**
     * Pull-to-refresh container. Each result event that can end a refresh turns its spinner off,
     * and onPause does the same.
     */
    private SimpleSwipeRefreshLayout srl_home;

    private TextView tv_announcement;
    private RecyclerView recyclerView;
    private MenuAdapter adapter;
    private LinearLayout ll_menu;
    private AlertDialog dialog;
    private LinearLayout ll_main_cloud_course;

    private LinearLayout ll_main_lesson;//已订课程
    private LinearLayout ll_main_lesson_enter_material;//进入教室、进入资料预习
    private TextView v_main_lesson_already;//已订课程
    private TextView tv_main_attend_class_time;//上课时间
    private TextView tv_main_lessons_model;//已订课模式
    private TextView tv_main_course_name_local;//课程名
    private SimpleDraweeView sdv_main_lesson_teacher_icon;//头像
    private TextView tv_main_lesson_teacher_name;//老师名称
    private TextView tv_main_lesson_enter_class;

    private TextView tv_main_daily_english_more;//每日一句-更多
    private SimpleDraweeView sdv_main_daily_english_bg;//每日一句-背景
    private TextView tv_main_daily_english_content;//每日一句-内容
    private TextView tv_main_daily_english_author;//每日一句-作者
    private TextView tv_main_handpick_article_more;//精选好文-更多
    private RecyclerView rv_main_handpick_article;//精选好文列表
    private TextView tv_main_free_lecture_more;//免费课-更多
    private RecyclerView rv_main_free_lecture;//免费课list
    private TextView tv_main_cloud_course_more;//云课堂-更多
    private FamiliarRecyclerView rv_cloud_course_recycleview;//云课堂list

    private LinearLayout ll_main_daily_english;//每日一句，根据实际内容能否显示
    private LinearLayout ll_main_handpick_article;//精选好文，根据实际内容能否显示
    private LinearLayout ll_main_free_lecture;//免费课，根据实际内容能否显示
    private LinearLayout ll_main_dcgs;
    private SimpleDraweeView sdv_main_dcgs_bg;
    private TextView tv_main_dcgs_num;

    private long sessionEndDateTS;
    private int sessionType;
    private String sessionSn;//进教室用
    /**
     * Consultant name of the cloud course the user last tried to book or enter. The enter result
     * handler passes it to the room controls.
     */
    private String bookConsultantName;
    /**
     * Created the first time enterSessionPage runs and reused after that.
     */
    private SessionRoomControl sessionRoomControl;
    private CloudLessonsAdapter cloudLessonsAdapter;
    /**
     * Cloud course with a booking or cancel request in flight. It is set before the request and
     * read by the result event, which clears it afterwards. Failures and pull-to-refresh also
     * clear it.
     */
    private CloudClassInfoData.DataBean tempDataBean;
    private LinearLayout ll_notify;
    private TextView tv_online_status;
    private String tv_title;
    /**
     * Online status helper. loadUI recreates it on each load, and onDestroy releases it.
     */
    private OnlineStatusMod onlineStatusMod;
    /**
     * Timers that request the booked list again just before the one-hour and three-minute marks.
     * onPause cancels both and sets them to null.
     */
    private Timer previewTimer;
    private Timer enterClassTimer;

    @Override
    public ArrayList<Store> initFlux() {
        // Registers three creators with the dispatcher and returns the three stores to the base
        // fragment. The @Subscribe handlers below read their results from those stores.
        actionsCreator = HomeActionsCreator.get(getDispatcher());
        courseDetailCreator = CourseDetailCreator.get(getDispatcher());
        cloudLessonsCreator = new CloudLessonsCreator(getDispatcher());

        addCreator(actionsCreator);
        addCreator(courseDetailCreator);
        addCreator(cloudLessonsCreator);

        ArrayList<Store> stores = new ArrayList<>();
        courseDetailStore = new CourseDetailStore();
        homeStore = new HomeStore();
        cloudLessonsStore = new CloudLessonsStore();

        stores.add(courseDetailStore);
        stores.add(homeStore);
        stores.add(cloudLessonsStore);
        return stores;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
        LogUtils.d(TAG, "courseData = " + courseData);
        LogUtils.d(TAG, "homeData = " + homeData);
        LogUtils.d(TAG, "freeLectureCategory = " + freeLectureCategory);
        // Starts the request chain. The time result triggers the booked course request, so the
        // lesson card refreshes only through getTime. These calls pass false, while
        // pull-to-refresh passes true.
        actionsCreator.getTime(false);
        actionsCreator.getMainPage(false);
        actionsCreator.getFreeLectureCategory();
        // Brand id 8 skips the test entry entirely. For other brands, a logged-in user who has
        // finished the level test gets the entry image hidden and no count request. Anyone else
        // has the count fetched, and setDCGS handles the result.
        if (UserDataUtils.Companion.getBrandId()!=8) {
            if (UserDataUtils.Companion.isLogin() && UserDataUtils.Companion.getUserDataBean().getEnglishLevelTestComplete()) {
                sdv_main_dcgs_bg.setVisibility(View.GONE);
            } else {
                actionsCreator.getDCGSData();
            }
        }

        loadCloudLessonsData();
    }

    //获取云课数据
    private void loadCloudLessonsData() {
        AppConfigData.JsonResultBean appConfigData = AppConfigUtils.getConfig();

        // Only a config value of exactly "1" requests the newest cloud courses. An empty value or
        // any other value hides the whole cloud course section.
        if (!TextUtils.isEmpty(appConfigData.getCloudCourse()) && appConfigData.getCloudCourse().equals("1")) {
            CloudCourseListRequest cloudCourseListRequest = new CloudCourseListRequest();
            cloudCourseListRequest.setIsNewOrHot(1);
            cloudLessonsCreator.getCloudLessonsList(cloudCourseListRequest, "action_newest_cloud_course_list_main_page", UserUtils.isLogin());
        } else {
            ll_main_cloud_course.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy");
        // Releases the home payload and empties the category list when the fragment is destroyed.
        if (homeData != null) {
            homeData = null;
        }
        if (categoryInfo != null) {
            categoryInfo.clear();
        }
        // Destroys the online status helper and sets it to null, so getUnReadMsg, which checks for
        // null, stops forwarding counts.
        if (onlineStatusMod != null) {
            onlineStatusMod.onDestroy();
            onlineStatusMod = null;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // 离开页面时结束下拉刷新状态
        if (srl_home.isRefreshing()) {
            srl_home.setRefreshing(false);
        }
        // A cancelled java.util.Timer rejects new tasks, so each timer is also set to null. The
        // next start call then creates a fresh one.
        if (previewTimer != null) {
            previewTimer.cancel();
            previewTimer = null;
        }
        if (enterClassTimer != null) {
            enterClassTimer.cancel();
            enterClassTimer = null;
        }
        LogUtils.d(TAG, "onPause");
    }

    /* 启动预习课程定时器
     * @param diffTime
     * @func
     * 倒计时已订课程时间，一小时提前10秒拉取已订课程信息
     */
    private void startPreviewTimer(long diffTime) {
        // The delay is the time left until the lesson starts, minus one hour, minus 10 s, never
        // below 0. For a lesson 2 h away (7,200,000 ms) the task fires after 3,590,000 ms, just
        // before the one-hour window opens. A lesson less than 1 h 10 s away fires at once.
        LogUtils.i(TAG, " startPreviewTimer ");
        if (previewTimer == null) {
            previewTimer = new Timer();
        }
        // Each call adds another task to the same Timer until onPause cancels it. The task
        // runs on the Timer's own background thread, not the UI thread. Its only work is to
        // request the booked list again; the resulting store event drives the UI.
        previewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Reloads today's booked list. Its event reruns loadLessonData, which now finds
                // the lesson inside the hour.
                actionsCreator.getBookedCourseList(CalendarUtils.getNowDayTime(), false);
            }
        }, Math.max(0, diffTime - 60 * 60 * 1000 - 10 * 1000));
    }

    /* 启动进教室定时器
     * @param diffTime
     * @func
     * 倒计时已订课程时间，三分钟提前10秒拉取已订课程信息
     */
    private void startEnterClassTimer(long diffTime) {
        // Same scheme as the preview timer, but with a three-minute mark. A lesson 30 min away
        // (1,800,000 ms) fires after 1,800,000 − 180,000 − 10,000 = 1,610,000 ms, so the card
        // switches from preview to enter shortly before the three-minute window.
        LogUtils.i(TAG, " startEnterClassTimer ");
        if (enterClassTimer == null) {
            enterClassTimer = new Timer();
        }
        // Each call adds another task to the same Timer until onPause cancels it. The task runs on
        // the Timer's background thread and only sends the request.
        enterClassTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                actionsCreator.getBookedCourseList(CalendarUtils.getNowDayTime(), false);
            }
        }, Math.max(0, diffTime - 3 * 60 * 1000 - 10 * 1000));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_home;
    }

    @Subscribe
    public void actionHomeEvent(HomeStore.HomeStoreChangeEvent event) {
        // dismiss() runs first for every status, including ones this switch ignores.
        dismiss();

        switch (event.status) {
            case "home_store_event_status":
                LogUtils.i(TAG, "actionLoadHomeEvent");
                // A null payload leaves the current screen content unchanged.
                homeData = homeStore.getHomeData();
                if (homeData != null) {
                    loadUI(homeData);
                }
                break;
            case "home_net_error_event_status":
                // A network error only stops the spinner, and the content already shown stays.
                if (srl_home.isRefreshing()) {
                    srl_home.setRefreshing(false);
                }
                break;
            case "empty_booked_course_event_status":
                ll_main_lesson.setVisibility(View.GONE);
                break;
            case "time_event_status":
                LogUtils.i(TAG, " getTimeData ");
                if (srl_home.isRefreshing()) {
                    srl_home.setRefreshing(false);
                }
                // Only a positive server time is passed to CalendarUtils.setServerTime. The booked
                // course request still goes out with whatever value came back, including zero.
                TimeData.Data timeData = homeStore.getTimeData();
                long timeDataNow = timeData.getNow();
                if (timeDataNow > 0) {
                    CalendarUtils.setServerTime(timeDataNow);
                }

                actionsCreator.getBookedCourseList(timeDataNow, false);
                break;
            case "free_lecture_event_status":
                if (srl_home.isRefreshing()) {
                    srl_home.setRefreshing(false);
                }
                dismiss();
                // The section is made visible only when the category list exists. If any level is
                // null, the section keeps its previous visibility and content.
                if (homeStore.getFreeLectureCategory() != null) {
                    freeLectureCategory = homeStore.getFreeLectureCategory();
                    if (freeLectureCategory.getData() != null) {
                        if (freeLectureCategory.getData().getCategoryInfo() != null) {
                            ll_main_free_lecture.setVisibility(View.VISIBLE);
                            categoryInfo = freeLectureCategory.getData().getCategoryInfo();
                            mainFreeLectureAdapter.setList(categoryInfo);
                            mainFreeLectureAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case "booked_course_event_status":
                loadLessonData();
                break;
            case "dcgs_data_event_status":
                setDCGS();
                break;
        }
    }

    private void setDCGS() {
        // A missing count, or a count of 0, hides the test entry. Otherwise a count of 3 shows "3"
        // followed by the dcgs_test_count text.
        if (homeStore.getDcgsCount() == null || homeStore.getDcgsCount().getData() == 0) {
            ll_main_dcgs.setVisibility(View.GONE);
        } else {
            // Sets the background from a resource URI built from this app's package name.
            sdv_main_dcgs_bg.setImageURI("android.resource://" + getActivity().getPackageName() + "/2130837593");
            tv_main_dcgs_num.setText(homeStore.getDcgsCount().getData() + getString(R.string.dcgs_test_count));
            ll_main_dcgs.setVisibility(View.VISIBLE);
        }
    }

    private void loadLessonData() {
        // Only the first booked entry is considered. A null or empty list, or a null first entry,
        // hides the card.
        if (homeStore.getBookedCourseData() != null) {
            List<BookedCoursDataConverted.Data> bookedCourseData = homeStore.getBookedCourseData();
            if (bookedCourseData.size() != 0 && bookedCourseData.get(0) != null) {
                courseData = bookedCourseData.get(0);
                final long startTime = courseData.getStartTime();
                LogUtils.d("TimeLog", "startTime = " + startTime);
                // A lesson that has already ended leaves the card as it was, and no timer is
                // scheduled for it.
                if (courseData.getEndTime() >= CalendarUtils.getRealNowTime()) {
                    // A lesson more than an hour away is not shown yet. The preview timer reloads
                    // the list near the one-hour mark, and this method then runs again and takes
                    // the other branch.
                    if (!CalendarUtils.inOneHour(startTime)) {
                        startPreviewTimer(CalendarUtils.getDiffTime(startTime)); // 非一小时内课程设置定时器，在一小时内后刷新数据
                    } else {
                        // Requests session details. Their event is handled in loadLessonsModel,
                        // which fills in the lesson mode line.
                        courseDetailCreator.getSessionInfo(courseData.getSessionSn());
                        // The card becomes visible only for client status 5 or 1. For other
                        // statuses the fields below are still filled in, but the card keeps its
                        // previous visibility.
                        if (UserUtils.getUserData().getClientStatus() == 5 || UserUtils.getUserData().getClientStatus() == 1) {
                            ll_main_lesson.setVisibility(View.VISIBLE);
                        }
                        //设置信息
                        tv_main_attend_class_time.setText(CalendarUtils.getMMddstr(courseData.getStartTime()) + " " +
                                CalendarUtils.getHHmmDateFormat(courseData.getStartTime()) + " - " +
                                CalendarUtils.getHHmmDateFormat(courseData.getEndTime()));
                        tv_main_course_name_local.setText(courseData.getTitleLocal());
                        tv_main_lesson_teacher_name.setText(courseData.getConsultantName());
                        ImageUtils.loadImageView(sdv_main_lesson_teacher_icon, courseData.getConsultantImg());

                        // These listeners read the courseData field when clicked, not the value it
                        // had when they were attached.
                        ll_main_lesson_enter_material.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), BookedCourseDetailActivity.class);
                                intent.putExtra("sessionSn", courseData.getSessionSn());
                                intent.putExtra("consultantName", courseData.getConsultantName());
                                startActivity(intent);
                            }
                        });

                        v_main_lesson_already.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtils.d(TAG, "点击已订课时");
                                if (getActivity() instanceof MainActivity) {//只有在主界面时底导才可以跳转
                                    ((MainActivity) getActivity()).selectTab("LessonsFragment");
                                }
                            }
                        });

                        // Within three minutes of the start, the button enters the room.
                        // Otherwise, still inside the hour, it opens the material preview, and the
                        // enter-class timer reloads the list so this check can switch the button
                        // later.
                        if (CalendarUtils.inThreeMinutes(startTime)) {//进入教室
                            tv_main_lesson_enter_class.setText(getString(R.string.cap_lessons_enter_into_class));
                            tv_main_lesson_enter_class.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TrackUtils.customTrack(getContext(), "首页", "课前预习-进教室");
                                    enterSessionPage(courseData);
                                }
                            });
                        } else if (CalendarUtils.inOneHour(startTime)) {//预览课程
                            startEnterClassTimer(CalendarUtils.getDiffTime(startTime));

                            tv_main_lesson_enter_class.setText(getString(R.string.cap_lessons_preview_course));
                            tv_main_lesson_enter_class.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), MaterialWordPreviewActivity.class);
                                    MaterialWordData materialWordData = new MaterialWordData();
                                    Bundle bundle = new Bundle();
                                    // The preview screen receives a single MaterialWordData under
                                    // the key KEY_MATERIA_WORD_DATA, with the material serial
                                    // number converted to a string.
                                    materialWordData.setMaterialSn(String.valueOf(courseData.getMaterialSn()));
                                    materialWordData.setSessionSn(courseData.getSessionSn());
                                    materialWordData.setSelectedIndex(0);
                                    materialWordData.setSessionPeriod(courseData.getSessionPeriod());
                                    bundle.putSerializable("KEY_MATERIA_WORD_DATA", materialWordData);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            } else {
                // Same result as a null list: no lesson to show, so the card is hidden.
                ll_main_lesson.setVisibility(View.GONE);
            }
        } else {
            ll_main_lesson.setVisibility(View.GONE);
        }
    }

    /**
     * 云课堂
     */
    @Subscribe
    public void CloudLessonsStoreChangeEvent(CloudLessonsStore.CloudLessonsStoreChangeEvent freeLectureChangeEvent) {
        // Handles every cloud course result. The list, book, cancel and enter events depend on
        // tempDataBean and bookConsultantName, which the click handlers set before sending each
        // request.
        switch (freeLectureChangeEvent.status) {
            case "event_get_newest_cloud_course_list":
                LogUtil.d(TAG, "activity get nest cloud course " + "EVENT_GET_NEWEST_CLOUD_COURSE_LIST..");
                // A null list leaves the adapter and the section untouched.
                cloudClassInfoDatas = cloudLessonsStore.getNewestCloudCourseList();
                if (cloudClassInfoDatas != null) {
                    initNewestCloudCourseDatas(cloudClassInfoDatas);
                }

                // A pending course here means the list was reloaded after a successful booking.
                // The adapter marks the course as booked, a dialog shows the course date, and the
                // pending course is then cleared so later reloads show no dialog.
                if (tempDataBean != null) {
                    cloudLessonsAdapter.addBookSucessData(tempDataBean);

                    String classInfoStr = "";
                    if (tempDataBean != null) {
                        classInfoStr = DateFormatUtils.datesFormater(tempDataBean.getCourseDate());
                    }
                    DialogUtils.showConfirmDialog(getActivity(), getString(R.string.sign_up_success) + "\n" + classInfoStr + "\n" + getString(R.string.tips_three_minutes), null, new DialogUtils.OnClickDialogListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int button) {
                            dialog.dismiss();
                        }
                    });
                    tempDataBean = null;
                }
                break;
            case "event_get_book_cloud_course_result":
                LogUtil.d(TAG, "activity get book cloud course " + "EVENT_GET_BOOK_CLOUD_COURSE_RESULT..");
                BookCloudCourseData bookCloudCourseResult = cloudLessonsStore.getBookCloudCourseResult();
                if (bookCloudCourseResult != null) {
                    // Only result code 100000 reloads the list, which then finishes the booking
                    // flow above. Any other code drops tempDataBean, so a later refresh shows no
                    // false success dialog.
                    if (bookCloudCourseResult.getCode() == 100000) {
                        loadCloudLessonsData();
                        TrackUtils.customTrack(getActivity(), "首页", "云讲堂-报名弹窗", "立即报名", "成功");
                    } else {
                        tempDataBean = null;
                    }
                }
                break;
            case "event_get_book_cloud_course_failed":
                TrackUtils.customTrack(getActivity(), "首页", "云讲堂-报名弹窗", "立即报名", "失败");
                // 继续执行下一分支，清空临时数据
            case "event_cancel_cloud_course_failed":
                tempDataBean = null;
                break;
            // The enter result decides which room control to use. With the flag set,
            // TutorMeetPlusControl opens the room with the returned token; otherwise
            // SessionRoomControl starts from the same data. Both use the consultant name stored at
            // click time. A null result opens nothing and is tracked as a failure.
            case "event_enter_cloud_course_main_page":
                LogUtil.d(TAG, "activity enter cloud course " + "EVENT_ENTER_CLOUD_COURSE..");

                CloudCourseEnterData.DataBean dataBean = cloudLessonsStore.getEnterCloudcourse();
                if (dataBean != null && dataBean.isUseTutormeetPlus()) { //使用 TutorMeetPlus
                    TutorMeetPlusControl tutorMeetPlusControl = new TutorMeetPlusControl(getBaseAppCompatActivity(), dataBean.gettMPlusToken());
                    tutorMeetPlusControl.enterCloudLessonTutorMeetPlus(bookConsultantName, dataBean.getSessionSn());
                } else if (dataBean != null) { //使用 Tutor Meet
                    SessionRoomControl sessionRoomControl = new SessionRoomControl(getBaseAppCompatActivity());
                    sessionRoomControl.startTutorMeetInit(dataBean, bookConsultantName);
                }

                if (dataBean != null) {
                    TrackUtils.customTrack(getActivity(), "首页", "云讲堂-登录", "结果", "成功");
                } else {
                    TrackUtils.customTrack(getActivity(), "首页", "云讲堂-登录", "结果", "失败");
                }
                break;
            case "event_cancel_cloud_course":
                LogUtil.d(TAG, "activity cancel cloud course " + "EVENT_CANCEL_CLOUD_COURSE..");

                // The class date comes from the pending course. If no course is pending, the date
                // part of the message is empty.
                CloudCourseCancelData.DataBean cancelData = cloudLessonsStore.getCancelCloudCourse();

                String classInfoStr = "";
                if (tempDataBean != null) {
                    classInfoStr = DateFormatUtils.datesFormater(tempDataBean.getCourseDate());
                }

                // Only a status of "OK" shows the success dialog and updates the adapter. Any
                // other status gives no message, but the pending course is still cleared below.
                if ("OK".equals(cancelData.getStatu())) {
                    DialogUtils.showConfirmDialog(getActivity(), getString(R.string.tips_cancel_cloud_lesson) + "\n" + classInfoStr + " " + getString(R.string.cancel_cloud_lesson_sucess), null, new DialogUtils.OnClickDialogListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int button) {
                            dialog.dismiss();
                        }
                    });
                    cloudLessonsAdapter.cancelBookSucessData(tempDataBean);
                }

                tempDataBean = null;
                break;
            case "event_share_cloud_course":
                // Sharing starts only after the share data request returns. onShare in the sign-up
                // dialog sends that request.
                CloudCourseShareData.DataBean shareDataBean = cloudLessonsStore.getShareCloudCourse();
                initshare(shareDataBean);
                break;
            default:
                break;
        }
    }

    private void initshare(final CloudCourseShareData.DataBean shareDataBean) {
        // The progress display is shown before building the share panel and dismissed right after
        // share returns.
        getBaseAppCompatActivity().showProgress();
        TrackUtils.customTrack(getActivity(), "云讲堂", "分享");
        share(shareDataBean);
        dismiss();
    }


    private void share(final CloudCourseShareData.DataBean shareDataBean) {
        // The share panel sets platform-specific titles through the callback. WeChat friends get
        // the bare topic, WeChat Moments get the topic formatted into cloud_share_content, and
        // other platforms keep the default title.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // 微信、朋友圈分享时的富文本title的设定
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //微信好友
                if (Wechat.NAME.equals(platform.getName())) {
                    paramsToShare.setTitle(shareDataBean.getTopic());
                }
                //微信朋友圈
                else if (WechatMoments.NAME.equals(platform.getName())) {
                    String content = String.format(getString(R.string.cloud_share_content), shareDataBean.getTopic());
                    paramsToShare.setTitle(content);
                }
            }
        });
        // The body text, the banner image and the course link are the same for every platform. The
        // link includes the client serial number only when the user is logged in, and is left
        // empty otherwise.
        oks.setText(getString(R.string.cloud_share_content_sec));
        // 分享图片
        oks.setImageUrl(shareDataBean.getNewBannerUrl());
        //跳转路径
        oks.setUrl("https://h5.example/h5/opencourse-detail/index.html"
                + "?ClientSn="
                + ((UserUtils.isLogin()) ? UserUtils.getClientSn() : "")
                + "&GroupName=RALBEVO"
                + "&CourseId=" + shareDataBean.getID()
                + "&Channel=APP");
        //启动分享GUI
        oks.show(getActivity());
    }

    private void initNewestCloudCourseDatas(List<CloudClassInfoData.DataBean> cloudClassInfoDatas) {
        // The adapter always gets the new list, but the section is only ever made visible here,
        // never hidden. An empty list leaves it as it was.
        cloudLessonsAdapter.setData(cloudClassInfoDatas);
        if (cloudClassInfoDatas != null && cloudClassInfoDatas.size() > 0) {
            ll_main_cloud_course.setVisibility(View.VISIBLE);
        }
    }

    private void loadUI(HomeData.DataBean homeData) {
        LogUtils.i(TAG, "loadUI");
        // Fills every home payload section. Each section is hidden when its data is null or empty
        // and shown otherwise.
        bannerListData = homeData.getBanner();
        announcement = homeData.getAnnouncement();
        final List<HomeData.DataItem> menu = homeData.getMenu();
        if (announcement == null || announcement.size() == 0) {
            ll_notify.setVisibility(View.GONE);
        } else {
            ll_notify.setVisibility(View.VISIBLE);
        }
        // Menu visibility changes only for logged-in users. For logged-out users it stays hidden,
        // as set in initView.
        if (UserUtils.isLogin()) {
            if (menu == null || menu.size() == 0) {
                ll_menu.setVisibility(View.GONE);
            } else {
                ll_menu.setVisibility(View.VISIBLE);
            }

        }
        // A new MenuAdapter is built on every load, so the click listener always indexes the menu
        // list from this payload.
        adapter = new MenuAdapter(menu, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MenuAdapter.OnItemClickListenter() {
            @Override
            public void onItemClick(int position) {
                // The position is made 1-based for the tracking label, so the first item is
                // tracked as "B1". It is then shifted back to index the menu list.
                position += 1;
                TrackUtils.customTrack(getContext(), "首页", "B" + position, "标题", menu.get(position - 1).getTitle1());
                TransferUtils.transfer(getActivity(), menu.get(position - 1));
            }
        });
        if (announcement != null) {
            // Each pass overwrites the text, so only the last announcement's title is shown. With
            // two items, the second title appears in the notice bar.
            for (HomeData.DataItem dataItem : announcement) {
                tv_title = dataItem.getTitle1();
                tv_announcement.setText(String.format(getString(R.string.home_notice), tv_title));
            }
        }
        // Only the first quote is shown, and only when it exists and is not null.
        if (homeData.getQuote() != null && !homeData.getQuote().isEmpty() && homeData.getQuote().get(0) != null) {
            ll_main_daily_english.setVisibility(View.VISIBLE);
            HomeData.DataItem dataItem = homeData.getQuote().get(0);
            tv_main_daily_english_content.setText(dataItem.getTitle1());
            ImageUtils.loadImageView(sdv_main_daily_english_bg, dataItem.getPicUri());
            tv_main_daily_english_author.setText("- " + dataItem.getTitle2());
        } else {
            ll_main_daily_english.setVisibility(View.GONE);
        }

        if (homeData.getArticle() == null || homeData.getArticle().size() == 0) {
            ll_main_handpick_article.setVisibility(View.GONE);
        } else {
            ll_main_handpick_article.setVisibility(View.VISIBLE);
            mainHandpickArticleAdapter.setList(homeData.getArticle());
            mainHandpickArticleAdapter.notifyDataSetChanged();
        }

        // The banner is rebuilt from the new payload.
        initBannerView();
        // The online status helper is used only outside Japan, as decided by LangUtils. Any
        // previous helper is destroyed before it is replaced, so only one is ever live.
        if (!LangUtils.isJapan(getActivity())) {
            if (onlineStatusMod != null) {
                onlineStatusMod.onDestroy();
            }
            onlineStatusMod = new OnlineStatusMod(tv_online_status, srl_home);
            tv_online_status.setVisibility(View.VISIBLE);
        } else {
            tv_online_status.setVisibility(View.GONE);
        }

    }


    private void enterSessionPage(BookedCoursDataConverted.Data data) {
        LogUtils.i(TAG, " enterSessionPage ");
        // The room control is created the first time this runs and reused for later entries.
        if (sessionRoomControl == null) {
            sessionRoomControl = new SessionRoomControl((BaseActivity) getActivity());
        }
        // Copies the lesson into fields because enterSession may run later, from the headset
        // dialog's confirm click.
        sessionType = data.getSessionType();
        sessionSn = data.getSessionSn();
        materialSn = String.valueOf(data.getMaterialSn());
        lobbySn = data.getLobbySn();
        sessionBeginDateTS = data.getStartTime();
        sessionEndDateTS = data.getSessionEndTime();
        // The headset prompt appears only when the setting is on and RenroNexUtils does not
        // classify the session type as a lobby class. Otherwise the app shows progress and enters
        // the room directly.
        if (AppSetting.getInstance(getContext()).isShowHeadsetPrompt() && (!RenroNexUtils.isLobbyClassSessionType(sessionType))) {
            showHeadsetPrompt();
        } else {
            getBaseAppCompatActivity().showProgress();
            enterSession();
        }
    }

    private void enterSession() {
        LogUtils.i(TAG, " enterSession ");
        // The begin time is in milliseconds and is divided by 1000, because checkTime compares
        // seconds.
        sessionRoomControl.enterSessionRoom(sessionSn, String.valueOf(materialSn), checkTime(sessionBeginDateTS / 1000), sessionBeginDateTS, sessionEndDateTS, lobbySn);
    }

    /**
     * Offset in milliseconds subtracted from the device clock in checkTime.
     */
    private long timeDifference = 0;

    private boolean checkTime(long time) {
        LogUtils.i(TAG, " checkTime ");
        // Returns true when time is 0, or when the adjusted clock has not yet reached time, which
        // is in seconds. The clock is truncated to whole seconds: with time 500, a clock of
        // 499,900 ms gives 499 and returns true, while 500,000 ms gives 500 and returns false.
        boolean isCLiveHour = true;
        if (time != 0) {
            Date now = new Date();
            if ((now.getTime() - timeDifference) / 1000 >= time) {
                isCLiveHour = false;
            } else {
                isCLiveHour = true;
            }
        }

        return isCLiveHour;
    }

    private void showHeadsetPrompt() {
        LogUtils.i(TAG, " showHeadsetPrompt ");
        // The dialog has three actions. The checkbox toggles its own selected state along with
        // isClosePrompt. Confirm enters the room and, if the box was checked, saves the setting so
        // enterSessionPage skips this prompt next time. Cancel only closes the dialog.
        dialog = DialogUtils.returnCheckDialog(getBaseAppCompatActivity(), getString(R.string.sessionroom_enter_tip_mic),
                getString(R.string.tip_donnot_remind),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.isSelected()) {
                            v.setSelected(false);
                            isClosePrompt = false;
                        } else {
                            v.setSelected(true);
                            isClosePrompt = true;
                        }
                    }
                },
                getString(R.string.reserve_can_enter_class),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getBaseAppCompatActivity().showProgress();
                        enterSession();
                        if (isClosePrompt) {
                            AppSetting.getInstance(getBaseAppCompatActivity()).setShowHeadsetPrompt(false);
                            AppSetting.getInstance(getBaseAppCompatActivity()).saveData();
                        }
                    }
                },
                getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 课程的模式
     *
     * @param detailStoreChangeEvent
     */
    @Subscribe
    public void loadLessonsModel(CourseDetailStore.CourseDetailStoreChangeEvent detailStoreChangeEvent) {
        LogUtils.i(TAG, " loadLessonsModel ");
        // Only the session-info event updates the mode line. A type name with levels 3 and 5 reads
        // "<type> Level 3 - 5".
        if ("event_load_session_info_to_ui".equals(detailStoreChangeEvent.status)) {
            CourseDetailsViewData courseDetailsViewData = courseDetailStore.getCourseDetailsViewData();
            tv_main_lessons_model.setText(courseDetailsViewData.getSessionTypeLocal() + " Level " + courseDetailsViewData.getSessionMinLevel() + " - " + courseDetailsViewData.getSessionMaxLevel());
        }
    }

    @Override
    public void onClick(View v) {
        LogUtils.i(TAG, " onClick ");
        // Views are matched by reference against the fields assigned in initView. Each branch
        // tracks the tap, then opens its screen.
        if (v == tv_main_daily_english_more) {
            TrackUtils.customTrack(getContext(), "首页", "每日一句-更多");
            startActivity(new Intent(getContext(), DailyEnglishActivity.class));
        } else if (v == tv_main_handpick_article_more) {
            TrackUtils.customTrack(getContext(), "首页", "精选好文-更多");
            startActivity(new Intent(getContext(), HandpickArticleActivity.class));
        } else if (v == tv_main_free_lecture_more) {
            TrackUtils.customTrack(getContext(), "首页", "免费课程-更多");
            startActivity(new Intent(getContext(), FreeLectureActivity.class));
        } else if (v == sdv_main_daily_english_bg) {
            // The detail screen receives every field of the first quote as an extra. Nothing
            // happens when no home payload has arrived yet.
            if (homeData != null && homeData.getQuote().get(0) != null) {
                HomeData.DataItem dataItem = homeData.getQuote().get(0);
                Intent intent = new Intent(getContext(), DailyEnglishDetailActivity.class);
                intent.putExtra("dailyEnglishContent", dataItem.getTitle1());
                intent.putExtra("dailyEnglishAuthor", dataItem.getTitle2());
                intent.putExtra("dailyEnglishUrl", dataItem.getUrl());
                intent.putExtra("dailyEnglishShareTitle", dataItem.getShareTitle());
                intent.putExtra("dailyEnglishSharePicUri", dataItem.getSharePicUri());
                intent.putExtra("dailyEnglishActiveDate", dataItem.getActiveDate());
                startActivity(intent);
            }
        } else if (v == tv_main_cloud_course_more) {
            TrackUtils.customTrack(getContext(), "首页", "云讲堂-更多");
            Intent it = new Intent();
            it.setClass(getContext(), CloudLessonsActivity.class);
            startActivity(it);
        } else if (v == sdv_main_dcgs_bg) {
            // A logged-in user gets a DataItem built locally with the quiz link, the encrypted
            // client serial number and a title that depends on whether the test is complete.
            // TransferUtils then opens it. A logged-out user is sent to login instead.
            if (UserDataUtils.Companion.isLogin()) {
                HomeData.DataItem bannerDcgs = new HomeData.DataItem();
                bannerDcgs.setUrl("http://wx-member.example/onlineQuiz/#/generate?clientid=" + UserDataUtils.Companion.getEncrptyClientSn());
                if (UserDataUtils.Companion.getUserDataBean().getEnglishDcgsTestComplete()) {
                    bannerDcgs.setTitle1(getString(R.string.cap_center_dcgs));
                } else {
                    bannerDcgs.setTitle1(getString(R.string.cap_man_test_dcgs));
                }
                bannerDcgs.setTransferType(1);
                TransferUtils.transfer(getActivity(), bannerDcgs);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @Override
    protected void initView(View fragmentLayout) {
        LogUtils.i(TAG, " initView ");
        srl_home = (SimpleSwipeRefreshLayout) fragmentLayout.findViewById(R.id.srl_home);
        // Clearing the pending cloud course means a result arriving after the refresh cannot show
        // a stale booking or cancel dialog. The requests match onResume, with true passed to the
        // first two.
        srl_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tempDataBean = null;
                actionsCreator.getMainPage(true);
                actionsCreator.getTime(true);
                actionsCreator.getFreeLectureCategory();
                if (UserDataUtils.Companion.getBrandId()!=8) {
                    if (UserDataUtils.Companion.isLogin() && UserDataUtils.Companion.getUserDataBean().getEnglishLevelTestComplete()) {
                        sdv_main_dcgs_bg.setVisibility(View.GONE);
                    } else {
                        actionsCreator.getDCGSData();
                    }
                }
                loadCloudLessonsData();
            }
        });

        tv_online_status = (TextView) fragmentLayout.findViewById(R.id.tv_online_status);

        //通知
        ll_notify = (LinearLayout) fragmentLayout.findViewById(R.id.rl_home_notice);
        recyclerView = (RecyclerView) fragmentLayout.findViewById(R.id.rv_home_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBannerView = (GalleryView) fragmentLayout.findViewById(R.id.home_banner_view);
        // The banner height is fixed from the screen width before any content arrives, so the
        // layout does not jump when images load.
        initBannerDefaultView();
        tv_announcement = (TextView) fragmentLayout.findViewById(R.id.tv_announcement);
        //选项
        ll_menu = (LinearLayout) fragmentLayout.findViewById(R.id.ll_menu);
        // The menu starts hidden for logged-out users, and loadUI only changes it for logged-in
        // users.
        if (!UserUtils.isLogin()) {
            ll_menu.setVisibility(View.GONE);
        }

        //已定课程
        ll_main_lesson = (LinearLayout) fragmentLayout.findViewById(R.id.ll_main_lesson);
        ll_main_lesson_enter_material = (LinearLayout) fragmentLayout.findViewById(R.id.ll_main_lesson_enter_material);
        v_main_lesson_already = (TextView) fragmentLayout.findViewById(R.id.v_main_lesson_already);
        tv_main_attend_class_time = (TextView) fragmentLayout.findViewById(R.id.tv_main_attend_class_time);
        tv_main_lessons_model = (TextView) fragmentLayout.findViewById(R.id.tv_main_lessons_model);
        tv_main_course_name_local = (TextView) fragmentLayout.findViewById(R.id.tv_main_course_name_local);
        sdv_main_lesson_teacher_icon = (SimpleDraweeView) fragmentLayout.findViewById(R.id.sdv_main_lesson_teacher_icon);
        tv_main_lesson_teacher_name = (TextView) fragmentLayout.findViewById(R.id.tv_main_lesson_teacher_name);
        tv_main_lesson_enter_class = (TextView) fragmentLayout.findViewById(R.id.tv_main_lesson_enter_class);

        //每日一句
        ll_main_daily_english = (LinearLayout) fragmentLayout.findViewById(R.id.ll_main_daily_english);
        tv_main_daily_english_more = (TextView) fragmentLayout.findViewById(R.id.tv_main_daily_english_more);
        sdv_main_daily_english_bg = (SimpleDraweeView) fragmentLayout.findViewById(R.id.sdv_main_daily_english_bg);
        tv_main_daily_english_content = (TextView) fragmentLayout.findViewById(R.id.tv_main_daily_english_content);
        tv_main_daily_english_author = (TextView) fragmentLayout.findViewById(R.id.tv_main_daily_english_author);

        //dcgs测试入口
        ll_main_dcgs = (LinearLayout) fragmentLayout.findViewById(R.id.ll_main_dcgs);
        sdv_main_dcgs_bg = (SimpleDraweeView) fragmentLayout.findViewById(R.id.sdv_main_dcgs_bg);
        tv_main_dcgs_num = (TextView) fragmentLayout.findViewById(R.id.tv_main_dcgs_num);

        //精选好文
        ll_main_handpick_article = (LinearLayout) fragmentLayout.findViewById(R.id.ll_main_handpick_article);
        tv_main_handpick_article_more = (TextView) fragmentLayout.findViewById(R.id.tv_main_handpick_article_more);
        rv_main_handpick_article = (RecyclerView) fragmentLayout.findViewById(R.id.rv_main_handpick_article);
        mainHandpickArticleAdapter = new MainHandpickArticleAdapter(getContext());
        rv_main_handpick_article.setLayoutManager(new NoScrollHorizontalLayoutManager(getContext()));
        // The article click reads the store's current article list by position. That list must
        // match the one loadUI gave the adapter, and the click does nothing while the store holds
        // no articles.
        mainHandpickArticleAdapter.setOnItemClickListener(new MainHandpickArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (homeStore.getHomeData() != null && homeStore.getHomeData().getArticle() != null) {
                    HomeData.DataItem article = homeStore.getHomeData().getArticle().get(position);
                    TrackUtils.customTrack(getContext(), "精选好文", "精选好文详情", "标题", article.getTitle2(), "分类", article.getGroupName(), "标签", article.getTags());
                    TransferUtils.transfer(getContext(), article);
                }
            }
        });
        rv_main_handpick_article.setAdapter(mainHandpickArticleAdapter);

        //免费课程
        ll_main_free_lecture = (LinearLayout) fragmentLayout.findViewById(R.id.ll_main_free_lecture);
        tv_main_free_lecture_more = (TextView) fragmentLayout.findViewById(R.id.tv_main_free_lecture_more);
        rv_main_free_lecture = (RecyclerView) fragmentLayout.findViewById(R.id.rv_main_free_lecture);
        mainFreeLectureAdapter = new MainFreeLectureAdapter(getContext());
        // Opens the free lecture list for the tapped category by passing that category's index.
        mainFreeLectureAdapter.setOnItemClickListener(new MainFreeLectureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (categoryInfo.get(position) != null) {
                    FreeVideoCategoryData.CategoryInfo categoryInfo = HomeFragment.this.categoryInfo.get(position);
                    TrackUtils.customTrack(getContext(), "首页", "免费课程-类型", "主题", categoryInfo.getTitle());
                    Intent intent = new Intent(getContext(), FreeLectureListActivity.class);
                    intent.putExtra("index", categoryInfo.getIndex());
                    getContext().startActivity(intent);
                }
            }
        });
        rv_main_free_lecture.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_main_free_lecture.setAdapter(mainFreeLectureAdapter);

        // All of these views share the onClick method above.
        sdv_main_daily_english_bg.setOnClickListener(this);
        tv_main_daily_english_more.setOnClickListener(this);
        tv_main_handpick_article_more.setOnClickListener(this);
        tv_main_free_lecture_more.setOnClickListener(this);
        sdv_main_dcgs_bg.setOnClickListener(this);

        //云讲堂
        tv_main_cloud_course_more = (TextView) fragmentLayout.findViewById(R.id.tv_main_cloud_course_more);
        ll_main_cloud_course = (LinearLayout) fragmentLayout.findViewById(R.id.ll_main_cloud_course);
        rv_cloud_course_recycleview = (FamiliarRecyclerView) fragmentLayout.findViewById(R.id.rv_cloud_course_recycleview);
        tv_main_cloud_course_more.setOnClickListener(this);
        rv_cloud_course_recycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        cloudLessonsAdapter = new CloudLessonsAdapter(MobileApplication.getInstance(), 0);
        rv_cloud_course_recycleview.setAdapter(cloudLessonsAdapter);
        // Registers this fragment for the adapter's sign-up and enter buttons, which are handled
        // by onCloudCourseSignupClickListener and onEnterInCloudCourseClickListener.
        cloudLessonsAdapter.setOnCloudCourseSignupClickListener(HomeFragment.this);

        // Tapping a cloud course opens the sign-up dialog. Its four callbacks book, enter, cancel
        // or share that course.
        rv_cloud_course_recycleview.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {

                final CloudClassInfoData.DataBean cloudclassInfoData = cloudLessonsAdapter.getItemPosition(position);

                DialogUtils.showCloudClassSignUpDialog(getActivity(), cloudclassInfoData, getString(R.string.sign_up), new DialogUtils.OnClickSignUpDialogListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface mainDialog, int button, TextView tv) {
                        if (UserUtils.isLogin()) {
                            // The course is stored before the request so the booking result, and
                            // the list reload after it, can show which course was booked.
                            tempDataBean = cloudclassInfoData;
                            cloudLessonsCreator.bookCloudCourse(cloudclassInfoData, UserUtils.isLogin());
                            bookConsultantName = cloudclassInfoData.getConsultantName();
                            TrackUtils.customTrack(getActivity(), "首页", "报名", "课程名", cloudclassInfoData.getConsultantName());
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        mainDialog.dismiss();
                    }

                    @Override
                    public void onEnterInClass(@NonNull final DialogInterface dialog, int button, TextView tv) {
                        // Builds the same enter request as onEnterInCloudCourseClickListener. The
                        // consultant name is kept for the enter result handler.
                        bookConsultantName = cloudclassInfoData.getConsultantName();
                        CloudCourseEnterRequest cloudCourseEnterRequest = new CloudCourseEnterRequest();
                        cloudCourseEnterRequest.setCourseId(cloudclassInfoData.getSessionId());
                        cloudCourseEnterRequest.setCourseBrand(2);
                        if (UserUtils.isLogin()) {
                            cloudCourseEnterRequest.setClientSn(UserUtils.getClientSn());
                        }
                        cloudCourseEnterRequest.setFromwhere(cloudclassInfoData.getFromwhere());
                        cloudCourseEnterRequest.setCloudCourseDate(cloudclassInfoData.getCourseDate());
                        cloudLessonsCreator.enterCloudCourse(cloudCourseEnterRequest, "action_enter_cloud_course_main_page");
                        TrackUtils.customTrack(getActivity(), "首页", "进入教室", "课程名", cloudclassInfoData.getConsultantName());
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClass(@NonNull final DialogInterface dialog, int button, TextView tv) {
                        // The course is stored so the cancel result can show its date and remove
                        // it from the adapter.
                        tempDataBean = cloudclassInfoData;
                        CloudCourseCancelRequest cloudCourseCancelRequest = new CloudCourseCancelRequest();

                        cloudCourseCancelRequest.setClientCourseId(cloudclassInfoData.getClientCourseId() + "");
                        cloudCourseCancelRequest.setClientSn(UserUtils.getClientSn());
                        cloudCourseCancelRequest.setCourseId(cloudclassInfoData.getSessionId() + "");
                        cloudLessonsCreator.cancelCloudCourse(cloudCourseCancelRequest);
                        TrackUtils.customTrack(getActivity(), "首页", "取消课程", "课程名", cloudclassInfoData.getConsultantName());
                        dialog.dismiss();
                    }

                    @Override
                    public void onShare(@NonNull final DialogInterface dialog, int CourseSessionId) {
                        // A second tap within the double-click window sends no second share
                        // request.
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            cloudLessonsCreator.getShareData(UserUtils.isLogin() ? UserUtils.getClientSn() : "", "RALBEVO", CourseSessionId, "APP");
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void initData() {
    }

    private void initBannerView() {
        LogUtils.i(TAG, " initBannerView ");
        // The image list is rebuilt from scratch each time, which keeps it index-aligned with
        // bannerListData.
        mBannerImgs.clear();
        if (null != bannerListData && bannerListData.size() > 0) {
            for (HomeData.DataItem item : bannerListData) {
                mBannerImgs.add(item.getPicUri());
            }

            mBannerView.setVisibility(View.VISIBLE);
            CusLayoutAdapter cusLayoutAdapter = new CusLayoutAdapter(getActivity(), mBannerImgs, R.layout.layout_image_viewpager_item);
            // Endless mode lets the pager wrap around from the last banner to the first.
            cusLayoutAdapter.setEndless(true);
            cusLayoutAdapter.setAction(new OnBuildViewAction() {
                @Override
                public void onInitView(View view, int datastep, final int position) {
                    ImageView iv = (ImageView) view.findViewById(R.id.ui_photo_iv);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any exception from an out-of-range or failing transfer is caught and
                            // printed, so a banner tap cannot crash the screen.
                            try {
                                TransferUtils.transfer(getActivity(), bannerListData.get(position));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onBindData(View view, int datastep, final int position) {
                    SimpleDraweeView iv = (SimpleDraweeView) view.findViewById(R.id.ui_photo_iv);
                    // The image is taken from mBannerImgs at position multiplied by datastep.
                    String url = mBannerImgs.get(position * datastep);
                    iv.setImageURI(Uri.parse(url));
                }
            });
            mBannerView.setDataAdapter(cusLayoutAdapter);
            // Automatic sliding is turned on only for two or more banners. A single banner stays
            // still.
            if (bannerListData.size() > 1) {
                mBannerView.setIsAutoSwitch(true);
            } else {
                mBannerView.setIsAutoSwitch(false);
            }
            mBannerView.setScrollSwitchDelay(BANER_TIME);
        } else {
            // With no banners, the view is hidden instead of showing an empty pager.
            LogUtils.e(TAG, "banner size is 0!!!");
            mBannerView.setVisibility(View.GONE);
        }
    }

    private void initBannerDefaultView() {
        LogUtils.i(TAG, " initBannerDefaultView ");
        // The banner fills the screen width, and its height is that width divided by the ratio,
        // truncated to an int.
        mAdWidth = DimensionUtils.getWindowWidth(getActivity());
        mAdHeight = (int) (mAdWidth / BANNER_IMAGE_RADIO);
        LogUtils.i(TAG, "mAdWidth:" + mAdWidth + " mAdHeight:" + mAdHeight);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mAdHeight);
        mBannerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onCloudCourseSignupClickListener(View view, final CloudClassInfoData.DataBean dataBean) {
        // In the confirm dialog, button 0 books the course when the user is logged in and
        // otherwise opens login. Button 1 only closes the dialog.
        DialogUtils.showConfirmDialog(getActivity(), getString(R.string.confir_signup), getString(R.string.upgrade_yes), getString(R.string.upgrade_no), new DialogUtils.OnClickDialogListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int button) {
                if (button == 0) {
                    if (UserUtils.isLogin()) {
                        tempDataBean = dataBean;
                        cloudLessonsCreator.bookCloudCourse(dataBean, UserUtils.isLogin());
                        bookConsultantName = dataBean.getConsultantName();
                        TrackUtils.customTrack(getActivity(), "首页", "云讲堂-报名", "课题", "实际课程名");
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    dialog.dismiss();
                } else if (button == 1) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onEnterInCloudCourseClickListener(View view, CloudClassInfoData.DataBean dataBean) {
        // Sends the enter request and keeps the consultant name. The
        // "event_enter_cloud_course_main_page" case then opens the room with it.
        bookConsultantName = dataBean.getConsultantName();
        CloudCourseEnterRequest cloudCourseEnterRequest = new CloudCourseEnterRequest();
        cloudCourseEnterRequest.setCourseId(dataBean.getSessionId());
        cloudCourseEnterRequest.setCourseBrand(2);
        if (UserUtils.isLogin()) {
            cloudCourseEnterRequest.setClientSn(UserUtils.getClientSn());
        }
        cloudCourseEnterRequest.setFromwhere(dataBean.getFromwhere());
        cloudCourseEnterRequest.setCloudCourseDate(dataBean.getCourseDate());
        cloudLessonsCreator.enterCloudCourse(cloudCourseEnterRequest, "action_enter_cloud_course_main_page");
    }

    @Override
    public void getUnReadMsg(UnReadMsgCountData data) {
        // Forwards the unread count to the online status helper. Counts that arrive before loadUI
        // creates the helper, or after onDestroy releases it, are dropped.
        if (onlineStatusMod != null) {
            onlineStatusMod.setData(data);
        }
    }
}
