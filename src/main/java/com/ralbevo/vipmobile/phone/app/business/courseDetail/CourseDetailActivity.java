/*
 * Shows the details of one course session and routes the user to that session's follow-up pages:
 * the consultant review, the after-class evaluation, homework, the material and word preview, and
 * the recorded video. The activity reads a CourseDetailsViewData from the launching intent on
 * every resume. It asks CourseDetailCreator to fetch the session, consultant, feedback, rating and
 * video-history data. CourseDetailStore then posts BaseStoreChangeEvent statuses, and
 * actionLoadDataToUIEvent uses them to fill the views and set which entries are enabled or shown.
 * Clicks are refused with a tip dialog until the store reports its data as loaded, and each
 * destination adds its own time or attendance check.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obleno.common.data.VideoInfoData;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.adviserToReview.AdviserToReviewActivity;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.materialWord.MaterialWordPreviewActivity;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.EvaluationAfterClassActivity;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.EvaluationWebActivity;
import com.ralbevo.vipmobile.phone.app.business.homework.HomeworkActivity;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.SessionRoomControl;
import com.ralbevo.vipmobile.phone.app.business.setting.RenroNexUtils;
import com.ralbevo.vipmobile.phone.app.business.web.SimpleWebActivity;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.ConsultantFeedbackBodyData;
import com.ralbevo.vipmobile.phone.app.data.CourseDetailsViewData;
import com.ralbevo.vipmobile.phone.app.data.MaterialWordData;
import com.ralbevo.vipmobile.phone.app.data.SessionHistoryData;
import com.ralbevo.vipmobile.phone.app.data.VideoUrlData;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.RatingFloatBar;
import com.ralbevo.vipmobile.phone.app.ui.widget.TopNavigationBar;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.ScreenUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for its five entry rows and the video image, so onClick tells them
 * apart by comparing the clicked view with the stored fields.
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = CourseDetailActivity.class.getSimpleName();
    /**
     * Labels passed to TrackUtils.customTrack, one for each clickable entry.
     */
    private static final String TRACK_KEY_CONSULT_REVIEW = "顾问点评";
    private static final String TRACK_KEY_EVALUATION = "课后评价";
    private static final String TRACK_KEY_HOMEWORK = "课后作业";
    private static final String TRACK_KEY_MATERIAL = "本科教材";
    private static final String TRACK_KEY_WORDS = "本课单词";
    private static final String TRACK_KEY_VIDEO = "回放";

    /**
     * Kept as a field so the confirm button inside showHeadsetPrompt can dismiss the dialog that
     * created it.
     */
    private AlertDialog dialog;
    /**
     * Set by the "do not remind" toggle in the headset dialog. It is never reset, so it keeps its
     * last value across later dialogs in the same activity.
     */
    private boolean isClosePrompt;
    /**
     * Width-to-height ratio for the material image and its mask, used in initView.
     */
    private static final float TOP_IMAGE_TATIO = 218 / 100f;
    private CourseDetailCreator courseDetailCreator;
    private CourseDetailStore courseDetailStore;
    /**
     * Session data from the intent extra, or an empty instance when none was passed. Several enter
     * methods read this copy rather than the store's copy.
     */
    private CourseDetailsViewData courseDetailsViewData;
    private TextView tvCourseAttend;
    private TextView tvCourseLv;
    private TextView tvCourseModel;
    private TextView tvDate;
    private TextView tvTime;
    private TextView tvReviewCourseNameEn;
    private TextView tvReviewCourseNameCn;
    private TextView tvReviewTeacherName;
    private View rlAdviserToReview;
    private View rlEvaluationAfterClass;
    private View rlHomework;
    private View rlTeachingMaterial;
    private View rlClassWord;
    private SimpleDraweeView imgMaterialImg;
    private SimpleDraweeView imgConsultant;
    private View imgMask;
    private SessionRoomControl sessionRoomControl;
    private RatingFloatBar rbRating;
    private View imgVideo;
    /**
     * Last video URL the store delivered; it is stored here and then opened right away in a web
     * page.
     */
    private VideoUrlData urlData;
    /**
     * Two days in milliseconds (2 × 86,400,000 = 172,800,000), used as a margin on both sides of
     * the session start when requesting video history.
     */
    private static final long TIME_DIFF = 2 * (24 * 3600 * 1000);// 毫秒

    /**
     * Registers the creator every time this runs, but creates and returns the store only on the
     * first call. A later call returns an empty list, so the store is never registered twice.
     */
    @Override
    public ArrayList<Store> initFlux() {
        courseDetailCreator = CourseDetailCreator.get(getDispatcher());
        addCreator(courseDetailCreator);

        ArrayList<Store> stores = new ArrayList<>();
        if (courseDetailStore == null) {
            courseDetailStore = new CourseDetailStore();
            stores.add(courseDetailStore);
        }
        return stores;
    }

    /**
     * courseDetailCreator is assigned only in initFlux, so initFlux must have run before getTime
     * is called here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        initView();
        courseDetailCreator.getTime();
    }

    /**
     * Reloading in onResume refreshes all data whenever the user returns from one of the pages
     * this activity opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up every view once, wires the click handlers, and sizes the header image from the
     * screen width.
     */
    private void initView() {
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.topNavigationBar);
        topNavigationBar.setBackgroundColor(Color.TRANSPARENT);

        tvCourseAttend = (TextView) findViewById(R.id.tv_course_attend);
        tvCourseModel = (TextView) findViewById(R.id.tv_course_model);
        tvCourseLv = (TextView) findViewById(R.id.tv_course_lv);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvReviewCourseNameEn = (TextView) findViewById(R.id.tv_review_course_name_en);
        tvReviewCourseNameCn = (TextView) findViewById(R.id.tv_review_course_name_cn);
        tvReviewTeacherName = (TextView) findViewById(R.id.tv_review_teacher_name);

        rlAdviserToReview = findViewById(R.id.rl_adviser_to_review);
        rlEvaluationAfterClass = findViewById(R.id.rl_evaluation_after_class);
        rlHomework = findViewById(R.id.rl_homework);
        rlTeachingMaterial = findViewById(R.id.rl_teaching_material);
        rlClassWord = findViewById(R.id.rl_class_word);

        imgMaterialImg = (SimpleDraweeView) findViewById(R.id.img_materialImg);
        imgConsultant = (SimpleDraweeView) findViewById(R.id.img_consultant);
        rbRating = (RatingFloatBar) findViewById(R.id.rb_rating);
        imgVideo = findViewById(R.id.img_video);
        imgMask = findViewById(R.id.imgMask);

        rlAdviserToReview.setOnClickListener(this);
        rlEvaluationAfterClass.setOnClickListener(this);
        rlHomework.setOnClickListener(this);
        rlTeachingMaterial.setOnClickListener(this);
        rlClassWord.setOnClickListener(this);
        imgVideo.setOnClickListener(this);

        //将图片设定高度为宽度/高度比例值
        ViewGroup.LayoutParams lp = imgMaterialImg.getLayoutParams();
        // Height is the window width divided by 2.18; for example, 1080 px gives 1080 / 2.18 =
        // 495.4, truncated to 495. The same LayoutParams object is given to the mask, so the mask
        // always matches the image.
        int width = ScreenUtils.getWindowWidth(this);
        lp.height = (int) (width / TOP_IMAGE_TATIO);
        imgMaterialImg.setLayoutParams(lp);
        imgMask.setLayoutParams(lp);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }



    /**
     * Requests go out in this order: video history, handing the view data to the creator, session
     * info, consultant info, feedback, then rating. The data only reaches the views later, through
     * store events.
     */
    private void initUI() {

        if (getIntent().hasExtra("KEY_COURSE_DETAILS_DATA")) {
            courseDetailsViewData = (CourseDetailsViewData) getIntent().getSerializableExtra("KEY_COURSE_DETAILS_DATA");
        }
        // Keeps later getters from failing when the activity was started without the extra.
        if (courseDetailsViewData == null) {
            courseDetailsViewData = new CourseDetailsViewData();
        }
        LogUtils.i(TAG," initUI begin time",String.valueOf(courseDetailsViewData.getSessionBeginDateTS()));
        // The window runs from two days before to two days after the start. A start of
        // 1,000,000,000,000 ms requests 999,827,200,000 to 1,000,172,800,000.
        courseDetailCreator.getVideoHistory(courseDetailsViewData.getSessionBeginDateTS() - TIME_DIFF,courseDetailsViewData.getSessionBeginDateTS() + TIME_DIFF);
        courseDetailCreator.setCourseDetailsViewData(courseDetailsViewData);
        courseDetailCreator.getSessionInfo(courseDetailsViewData.getSessionSn());
        // A consultant sn of 0 is sent as an empty string; any other value is sent as its decimal
        // text.
        courseDetailCreator.getRetConsultantInfo(String.valueOf(courseDetailsViewData.getConsultantSn() == 0 ? "" : courseDetailsViewData
                .getConsultantSn()));
        courseDetailCreator.getConsultantFeeback(courseDetailsViewData.getSessionSn());
        courseDetailCreator.getRating(courseDetailsViewData.getSessionSn());

    }

    /**
     * Receives store change events and acts only on the five statuses below. Any other status is
     * logged and ignored.
     */
    @Subscribe
    public void actionLoadDataToUIEvent(BaseStoreChangeEvent event) {

        LogUtils.i(TAG, " actionLoadDataToUIEvent ", event.status);

        switch (event.status) {
            case "event_load_session_info_to_ui":
                loadSessionDataToUI();
                break;
            case "event_load_consultant_info_to_ui":
                loadConsultantDataToUI();
                break;
            case "event_all_data_loaded":
                setUIStates();
                break;
            // Fills both the session part and the consultant part from whatever the store already
            // holds.
            case "event_load_data_init_to_ui":
                loadSessionDataToUI();
                loadConsultantDataToUI();
                break;
            // Opens the video URL from the store in a web page. The URL is read at event time, not
            // when the video was clicked.
            case "event_video_url":
                urlData = courseDetailStore.getVideoUrlData();
                Intent intent = new Intent(this, SimpleWebActivity.class);
                intent.putExtra("url", urlData.getData());
                startActivity(intent);
                break;
        }

    }



    /**
     * Uses the store's copy of the view data and does nothing if the store has none yet. Each
     * title view is hidden when its text is empty.
     */
    private void loadSessionDataToUI() {
        LogUtils.i(TAG, " actionLoadDataToUIEvent ");

        CourseDetailsViewData _courseDetailsViewData = courseDetailStore.getCourseDetailsViewData();

        if (_courseDetailsViewData == null) {
            return;
        }
        tvCourseAttend.setText(_courseDetailsViewData.sessionLevelString());
        tvCourseModel.setText(_courseDetailsViewData.getSessionTypeLocal());

        // 课程状态
        setAttendStatus(_courseDetailsViewData.getAttend());

        // 课程时间
        tvDate.setText(CalendarUtils.getyyyyMdstr(this, _courseDetailsViewData.getSessionBeginDateTS()));
        tvTime.setText(_courseDetailsViewData.getSessionTimeToString());

        tvReviewCourseNameEn.setText(_courseDetailsViewData.getSessionTitleEN());
        tvReviewCourseNameCn.setText(_courseDetailsViewData.getSessionTitleLocal());

        if(TextUtils.isEmpty(_courseDetailsViewData.getSessionTitleLocal())){
            tvReviewCourseNameCn.setVisibility(View.GONE);
        }else{
            tvReviewCourseNameCn.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(_courseDetailsViewData.getSessionTitleEN())){
            tvReviewCourseNameEn.setVisibility(View.GONE);
        }else{
            tvReviewCourseNameEn.setVisibility(View.VISIBLE);
        }

        // Runs last, so the header image is refreshed every time session data is shown.
        loadMaterialImg();
    }

    /**
     * Reads the image URL from the intent-side field, not from the store. An empty or null URL
     * leaves the current image as it is.
     */
    private void loadMaterialImg() {

        if (!TextUtils.isEmpty(courseDetailsViewData.getMaterialImg())) {
            imgMaterialImg.setImageURI(Uri.parse(courseDetailsViewData.getMaterialImg()));
            LogUtils.i(TAG, " loadMaterialImg url = ", courseDetailsViewData.getMaterialImg());
        }
    }

    /**
     * Unlike loadSessionDataToUI, this has no null check on the store's data. It rounds the avatar
     * into a circle before loading it.
     */
    private void loadConsultantDataToUI() {
        LogUtils.i(TAG, " loadConsultantDataToUI ");

        CourseDetailsViewData _courseDetailsViewData = courseDetailStore.getCourseDetailsViewData();
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setRoundAsCircle(true);
        imgConsultant.getHierarchy().setRoundingParams(roundingParams);

        ImageUtils.loadImageView(imgConsultant, _courseDetailsViewData.getConsultantImg());
        tvReviewTeacherName.setText(_courseDetailsViewData.getFullName());
        // The cast truncates the score before it is halved, so a score of 7.6 becomes 7 and then
        // 3.5 stars.
        rbRating.setRating((int) _courseDetailsViewData.getScore() / 2f);
    }

    /**
     * 0 未入场 1 已入场 2 无效状态
     */
    private void setAttendStatus(String attend) {
        // Only "1" shows the entered text; "0", "2" and any other value show the waiting text. A
        // null or empty value leaves the label unchanged.
        LogUtils.i(TAG, " actionLoadDataToUIEvent ", attend);
        if(!TextUtils.isEmpty(attend)){
            switch (attend) {
                case "0": // 未进入教室
                    tvCourseLv.setText(getString(R.string.course_details＿waitForEnterSession));
                    break;
                case "1": // 已进入教室
                    tvCourseLv.setText(getString(R.string.course_details_enteredSession));
                    break;
                case "2": // 无效状态
                    tvCourseLv.setText(getString(R.string.course_details＿waitForEnterSession));
                    break;
                default:
                    tvCourseLv.setText(getString(R.string.course_details＿waitForEnterSession));
                    break;
            }
        }

    }

    /**
     * Runs on event_all_data_loaded. The material entry is enabled only inside the store's preview
     * window, and the review entry is shown only when the store allows it.
     */
    private void setUIStates() {
        // 教材是否可预览
        rlTeachingMaterial.setEnabled(courseDetailStore.checkPreviewMaterialTime());
        // 是否显示顾问点评的tab
        rlAdviserToReview.setVisibility(courseDetailStore.isShowConsultReview() ? View.VISIBLE : View.GONE);
    }

    /**
     * The loaded-data guard comes first, so no entry can be opened and no click is tracked until
     * the store has finished loading. Each accepted click is tracked before its page is opened.
     */
    @Override
    public void onClick(View v) {

        if (!courseDetailStore.isLoadedData()) {
            LogUtils.i(TAG, " onClick courseDetailStore.isLoadedData() is false ");
            showTipDialog(getString(R.string.course_details＿not_loaded_data));
        } else if (v == rlAdviserToReview) {
            TrackUtils.customTrack(getApplicationContext(), TRACK_KEY_HOMEWORK, TRACK_KEY_CONSULT_REVIEW);
            enterConsultantReview();
        } else if (v == rlEvaluationAfterClass) {
            TrackUtils.customTrack(getApplicationContext(), TRACK_KEY_HOMEWORK, TRACK_KEY_EVALUATION);
            enterEvaluationPage();
        } else if (v == rlHomework) {
            TrackUtils.customTrack(getApplicationContext(), TRACK_KEY_HOMEWORK, TRACK_KEY_HOMEWORK);
            enterHomework();

        } else if (v == rlTeachingMaterial) {
            TrackUtils.customTrack(getApplicationContext(), TRACK_KEY_HOMEWORK, TRACK_KEY_MATERIAL);
            enterMaterialWord(0);
        } else if (v == rlClassWord) {
            TrackUtils.customTrack(getApplicationContext(), TRACK_KEY_HOMEWORK, TRACK_KEY_WORDS);
            enterMaterialWord(1);
        } else if (v == imgVideo) {
            TrackUtils.customTrack(getApplicationContext(), TRACK_KEY_HOMEWORK, TRACK_KEY_VIDEO);
            enterVideo();
        }
    }

    /**
     * The page argument becomes the selected tab in the preview: 0 for material, 1 for words. If
     * the field is null, nothing is started.
     */
    private void enterMaterialWord(int page) {
        Intent intent = new Intent(this, MaterialWordPreviewActivity.class);
        if (courseDetailsViewData != null) {
            MaterialWordData materialWordData = new MaterialWordData();
            Bundle bundle = new Bundle();
            materialWordData.setMaterialSn(courseDetailsViewData.getMaterialSn());
            materialWordData.setSelectedIndex(page);
            materialWordData.setSessionSn(courseDetailsViewData.getSessionSn());
            materialWordData.setSessionPeriod(courseDetailsViewData.getSessionPeriod());
            bundle.putSerializable("KEY_MATERIA_WORD_DATA", materialWordData);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Checks run in this order, and the first that fails shows its own tip: the student attended
     * ("1"; a null value also fails), the evaluation period is not over, and the session has
     * ended.
     */
    private void enterEvaluationPage() {
        if (!"1".equals(courseDetailStore.getCourseDetailsViewData().getAttend())) {
            showTipDialog(getString(R.string.course_details_no_attend_can_not_evaluation));
        } else if (courseDetailStore.isDueEvalution()) {
            showTipDialog(getString(R.string.course_details_due_can_not_evaluation));
        } else if (!courseDetailStore.checkTimeIsEnd()) {
            showTipDialog(getString(R.string.course_details_no_end_can_not_evaluation));
        } else {
            // The web page is used only when the config exists, its H5 flag is on, and the URL is
            // not empty; otherwise the native page opens.
            AppConfigData.JsonResultBean bean = AppConfigUtils.getConfig();
            if (bean != null && bean.getIsH5Evaluation() && !TextUtils.isEmpty(bean.getH5EvaluationURL())) {

                Intent intent = new Intent(this, EvaluationWebActivity.class);
                intent.putExtra("KEY_EVALUATION_SN_DATA", courseDetailsViewData.getSessionSn());
                startActivity(intent);

            } else {// 原生界面
                Intent intent = new Intent(this, EvaluationAfterClassActivity.class);
                intent.putExtra("KEY_EVALUATION_SN_DATA", courseDetailsViewData.getSessionSn());
                startActivity(intent);
                TrackUtils.customTrack(this, "课程详情", "课后评鉴");
            }
        }
    }

    /**
     * Homework opens once the store reports that the session has started, which is earlier than
     * the end that the evaluation and review pages require.
     */
    private void enterHomework() {
        if (courseDetailStore.checkTimeIsStart()) {
            // enter homework
            Intent intent = new Intent(this, HomeworkActivity.class);
            if (courseDetailsViewData != null) {
                intent.putExtra("KEY_HOMEWORK_DATA", courseDetailsViewData.getSessionSn());
                startActivity(intent);
            }
        } else {
            showTipDialog(getString(R.string.course_details_not_end_no_homework));
        }

    }

    /**
     * The video image is disabled only while the synchronous call to enterRecord runs, then
     * enabled again.
     */
    private void enterVideo() {
        imgVideo.setEnabled(false);

        enterRecord();
        TrackUtils.customTrack(this, "历史录像", "课程",
                "课程名", courseDetailsViewData.getFullName());
        imgVideo.setEnabled(true);
    }

    /**
     * Creates the room controller lazily. The headset prompt comes first unless the user turned it
     * off or the session type is a lobby class.
     */
    private void enterSessionPage() {

        LogUtils.i(TAG, "enterSessionPage");
        if (sessionRoomControl == null) {
            sessionRoomControl = new SessionRoomControl(this);
        }

        int sessionType = courseDetailsViewData.getSessionTypeSn();
        /**
         * 如果提示开关为打开状态，且非大厅课，则显示耳机提示
         */
        if (AppSetting.getInstance(this).isShowHeadsetPrompt() && !RenroNexUtils.isLobbyClassSessionType(sessionType)) {
            showHeadsetPrompt();
        } else {
            showProgress();
            enterSession();
        }
    }

    /**
     * The start time is passed once in seconds for the store's time check, and again in
     * milliseconds with the end time for the room itself.
     */
    private void enterSession() {
        LogUtils.i(TAG, "enterSession");

        long sessionBeginDate = Long.valueOf(courseDetailsViewData.getSessionBeginDateTS());
        sessionRoomControl.enterSessionRoom(courseDetailsViewData.getSessionSn(), courseDetailsViewData.getMaterialSn
                (), courseDetailStore.checkTime(sessionBeginDate / 1000), sessionBeginDate, courseDetailsViewData
                .getSessionEndDateTS(), String.valueOf(courseDetailsViewData.getLobbySn()));
    }

    /**
     * Builds the recording request from three sources: the intent-side view data, the store's
     * video bean for this session sn, and the store's session info.
     */
    private void enterRecord() {
        LogUtils.i(TAG, "enterRecord");

        if (sessionRoomControl == null) {
            sessionRoomControl = new SessionRoomControl(this);
        }
        VideoInfoData videoInfoData = new VideoInfoData();
        // Integer.parseInt throws NumberFormatException when attend is null or not numeric.
        videoInfoData.setAttend(Integer.parseInt(courseDetailsViewData.getAttend()));
        videoInfoData.setCanSetRating(courseDetailsViewData.getCanSetRating());
        SessionHistoryData.VideoInfoBean videoInfoBean = courseDetailStore.getVideoInfoBean(courseDetailsViewData.getSessionSn());
        videoInfoData.setClassAttendDate(videoInfoBean.getClassAttendDate());
        videoInfoData.setClassEndTime(videoInfoBean.getClassEndTime());
        videoInfoData.setClassStartTime(videoInfoBean.getClassStartTime());
        videoInfoData.setCompleteStatus(courseDetailsViewData.getCompleteStatus());
        videoInfoData.setConsultantName(courseDetailsViewData.getFullName());
        videoInfoData.setConsultantSn(String.valueOf(courseDetailsViewData.getConsultantSn()));
        videoInfoData.setFileDate(videoInfoBean.getFileDate());
        videoInfoData.setFileGenerated(videoInfoBean.isFileGenerated());
        videoInfoData.setFileSn(videoInfoBean.getFileSn());
        videoInfoData.setFileType(videoInfoBean.getFileType());
        videoInfoData.setIsJoinNet(videoInfoBean.isIsJoinNet());
        videoInfoData.setLevel(videoInfoData.getLevel());
        videoInfoData.setMaterialSn(courseDetailsViewData.getMaterialSn());
        videoInfoData.setRecordingUrl(videoInfoBean.getRecordingUrl());
        // Session timestamps are held in milliseconds, but VideoInfoData gets seconds, so
        // 1,700,000,000,000 ms becomes 1,700,000,000.
        videoInfoData.setSessionEndDate(courseDetailsViewData.getSessionEndDateTS() / 1000);
        videoInfoData.setSessionSn(courseDetailsViewData.getSessionSn());
        videoInfoData.setSessionStartDate(courseDetailsViewData.getSessionBeginDateTS() / 1000);
        videoInfoData.setSessionType(courseDetailsViewData.getSessionTypeSn());
        videoInfoData.setTitle(courseDetailsViewData.getSessionTitleLocal());
        videoInfoData.setTitleCn(courseDetailsViewData.getSessionTitleLocal());
        videoInfoData.setUsePoint(courseDetailStore.getSessionInfo().getUsedPoint());
        videoInfoData.setVideoBrand(videoInfoBean.getVideoBrand());
        LogUtils.i(TAG, "enterRecord startSessionRoomRecorded");
        // The time check uses the session end in seconds, unlike enterSession, which checks the
        // start.
        sessionRoomControl.startSessionRoomRecorded(videoInfoData,courseDetailStore.checkTime(courseDetailsViewData.getSessionEndDateTS() / 1000) );
        LogUtils.i(TAG, "enterRecord startSessionRoomRecorded end ");
    }

    /**
     * The review page opens only after the session has ended. It gets the session sn, consultant
     * image and name in a serializable bundle.
     */
    private void enterConsultantReview() {
        if (courseDetailStore.checkTimeIsEnd()) {
            Intent intent = new Intent(this, AdviserToReviewActivity.class);
            ConsultantFeedbackBodyData data = new ConsultantFeedbackBodyData();
            data.setSessionSn(courseDetailsViewData.getSessionSn());
            data.setConsultantImg(courseDetailsViewData.getConsultantImg());
            data.setConsultantName(courseDetailsViewData.getFullName());

            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_CONSULTANT_ADVISER_REVIEW", data);
            intent.putExtras(bundle);

            startActivity(intent);

        } else {
            showTipDialog(getString(R.string.course_details_not_end_no_teaching_material));
        }
    }

    /**
     * Shows a dialog with a "do not remind" toggle, an enter button and a cancel button. Cancel
     * has no listener, so it does nothing beyond what DialogUtils provides.
     */
    private void showHeadsetPrompt() {
        dialog = DialogUtils.returnCheckDialog(this, getString(R.string.sessionroom_enter_tip_mic),
                getString(R.string.tip_donnot_remind), new
                        View.OnClickListener() {
                            // Flips the toggle's selected state and mirrors it into isClosePrompt.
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
                        }, getString(R.string.reserve_can_enter_class), new View
                                .OnClickListener() {
                            // Enters the session before saving the setting. The setting is turned
                            // off and saved only when the toggle was selected at the moment of
                            // confirming.
                            @Override
                            public void onClick(View v) {
                                // go enter session controller
                                dialog.dismiss();
                                showProgress();
                                enterSession();
                                if (isClosePrompt) {
                                    AppSetting.getInstance(CourseDetailActivity.this).setShowHeadsetPrompt(false);
                                    AppSetting.getInstance(CourseDetailActivity.this).saveData();
                                }
                            }
                        }, getString(R.string.cancel), null);
    }

    /**
     * Shows a single-button dialog whose button only dismisses it, with no other action.
     */
    private void showTipDialog(String message) {

        DialogUtils.showConfirmDialog(this, message, null, new DialogUtils
                .OnClickDialogListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
    }

}
