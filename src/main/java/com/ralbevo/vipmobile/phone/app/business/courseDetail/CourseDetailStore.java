/*
 * Flux store for the course detail screen: onAction picks a branch by the action's type string,
 * keeps the payload in a field and sets the inherited event field before each emitEventChange
 * call, so listeners can read it through getStoreChangeEvent. DataState holds one flag for each of
 * six payloads, and each of those six branches calls loadedData, which announces completion once
 * every flag is set. The query methods compare session timestamps with the received server time
 * and read courseDetailsViewData and timeData directly, so the session or course action and the
 * time action must arrive before they are called.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail;

import com.ralbevo.vipmobile.phone.app.data.ConsultantFeedbackData;
import com.ralbevo.vipmobile.phone.app.data.ConsultantInfoData;
import com.ralbevo.vipmobile.phone.app.data.CourseDetailsViewData;
import com.ralbevo.vipmobile.phone.app.data.EvaluationFeedbackData;
import com.ralbevo.vipmobile.phone.app.data.SessionHistoryData;
import com.ralbevo.vipmobile.phone.app.data.SessionInfoData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.data.VideoUrlData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CourseDetailStore extends Store {

    private static final String TAG = CourseDetailStore.class.getSimpleName();
    /**
     * Values written into the view data by setCompleteStatus: finished when the evaluation has any
     * rating, not filled otherwise.
     */
    public static final int COMPLETE_STATUS_NOT_FILLED = 0;
    public static final int COMPLETE_STATUS_FINISHED = 1;

    public static class CourseDetailStoreChangeEvent extends BaseStoreChangeEvent {

        public static final String EVENT_SESSION_INFO_TO_UI = "event_load_session_info_to_ui";
        public static final String EVENT_CONSULTANT_INFO_TO_UI = "event_load_consultant_info_to_ui";
        public static final String EVENT_DATA_INIT_TO_UI = "event_load_data_init_to_ui";
        public static final String EVENT_ALL_DATA_LOADED = "event_all_data_loaded";
        public static final String EVENT_VIDEO_URL = "event_video_url";

        public CourseDetailStoreChangeEvent(String status) {
            super(status);
        }
    }

    /**
     * One flag per payload that must arrive before the screen counts as loaded; the store keeps a
     * single instance and only ever sets flags to true, so none is reset.
     */
    public static class DataState {
        private boolean isLoadSession = false;
        private boolean isLoadConsultant = false;
        private boolean isGetTime = false;
        private boolean isGetVideoIfo = false;
        private boolean isLoadAdviserReview = false;
        private boolean isLoadEaluation = false;

        public DataState() {
            isLoadSession = false;
            isLoadConsultant = false;
            isGetTime = false;
            isGetVideoIfo = false;
            isLoadAdviserReview = false;
            isLoadEaluation = false;
        }

        /**
         * True only when all six flags are set; it also logs them on every call, including calls
         * from isLoadedData.
         */
        private boolean isAllLoaded() {
            dump();
            return isLoadConsultant && isGetTime && isLoadSession && isGetVideoIfo && isLoadAdviserReview && isLoadEaluation;
        }

        public void dump() {
            LogUtils.i(TAG, " dump isLoadSession = ", String.valueOf(isLoadSession),
                    " isLoadConsultant = ", String.valueOf(isLoadConsultant),
                    " isGetTime = " + String.valueOf(isGetTime),
                    " isGetVideoIfo = " + String.valueOf(isGetVideoIfo),
                    " isLoadAdviserReview = " + String.valueOf(isLoadAdviserReview),
                    " isLoadEaluation = " + String.valueOf(isLoadEaluation),
                    " hashcode = " + String.valueOf(this.hashCode())
            );
        }
    }

    private DataState dataState = new DataState();

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {

            case "action_class_details_init_data":
                LogUtils.i(TAG, " ACTION_CLASS_DETAILS_INIT_DATA get session info");
                // The session fields are copied into the view data before the event is emitted, so
                // listeners already see them; sessionDataToEntity dereferences the payload, so it
                // must not be null.
                event = new CourseDetailStoreChangeEvent(CourseDetailStoreChangeEvent.EVENT_SESSION_INFO_TO_UI);
                sessionInfoData = (SessionInfoData.DataBean) action.getData();
                sessionDataToEntity(sessionInfoData);
                emitEventChange();
                dataState.isLoadSession = true;
                loadedData();
                break;

            case "action_course_info_init_data":
                LogUtils.i(TAG, " ACTION_COURSE_INF_INIT_DATA init data info ");
                // Replaces the whole view data object, so fields copied earlier from session or
                // consultant actions are gone if this action comes after them; it sets no
                // DataState flag.
                courseDetailsViewData = (CourseDetailsViewData) action.getData();
                event = new CourseDetailStoreChangeEvent(CourseDetailStoreChangeEvent.EVENT_DATA_INIT_TO_UI);
                emitEventChange();
                break;

            case "action_consultant_info_init_data":
                LogUtils.i(TAG, " ACTION_CLASS_DETAILS_INIT_DATA get consultant info ");
                event = new CourseDetailStoreChangeEvent(CourseDetailStoreChangeEvent.EVENT_CONSULTANT_INFO_TO_UI);
                consultantInfoToEntity((ConsultantInfoData) action.getData());
                emitEventChange();
                dataState.isLoadConsultant = true;
                loadedData();
                break;

            case "action_course_get_time_data":
                LogUtils.i(TAG, " ACTION_COURSE_GET_TIME_DATA get time info ");
                // Without a payload a TimeData is built with now from CalendarUtils.getNowTime, so
                // later time checks still find a non-null now value.
                if (action.getData() != null) {
                    timeData = (TimeData) action.getData();
                } else {
                    timeData = new TimeData();
                    TimeData.Data data = new TimeData.Data();
                    data.setNow(CalendarUtils.getNowTime());
                    timeData.setData(data);
                }
                dataState.isGetTime = true;
                loadedData();
                break;

            case "action_history_video":
                LogUtils.i(TAG, " ACTION_HISTORY_VIDEO get video list ");
                // Like the feedback branch below, this emits no event of its own; the data is
                // reached through getVideoInfoBean once loadedData reports completion.
                sessionHisstoryData = (SessionHistoryData.DataBean) action.getData();
                dataState.isGetVideoIfo = true;
                loadedData();
                break;

            case "action_consultant_feeback":
                LogUtils.i(TAG, " ACTION_CONSULTANT_FEEBACK get video list ");
                consultantFeedbackData = (ConsultantFeedbackData) action.getData();
                dataState.isLoadAdviserReview = true;
                loadedData();
                break;

            case "action_evaluation_after_get_rating":
                LogUtils.i(TAG, " onAction ACTION_EVALUATION_AFTER_GET_RATING get raing  ");
                // A null payload keeps the previous evaluation, and the flag is set anyway so a
                // missing rating does not hold back the all-loaded event.
                if (action.getData() != null) {
                    evaluationFeedbackData = (EvaluationFeedbackData.DataBean) action.getData();
                }
                dataState.isLoadEaluation = true;
                // Creates courseDetailsViewData if no session, consultant or course info action
                // has arrived yet.
                setCompleteStatus();
                loadedData();
                break;

            case "action_video_url":
                // The video URL is not tracked in DataState, so it neither blocks nor triggers the
                // all-loaded event.
                videoUrlData = (VideoUrlData) action.getData();
                event = new CourseDetailStoreChangeEvent(CourseDetailStoreChangeEvent.EVENT_VIDEO_URL);
                emitEventChange();
                break;
        }
    }

    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }

    private CourseDetailsViewData courseDetailsViewData;
    private SessionInfoData.DataBean sessionInfoData;
    private TimeData timeData;
    private ConsultantFeedbackData consultantFeedbackData;
    private SessionHistoryData.DataBean sessionHisstoryData;
    private EvaluationFeedbackData.DataBean evaluationFeedbackData;
    private SessionHistoryData.VideoInfoBean currentVideoInfoBean;

    private VideoUrlData videoUrlData;

    /**
     * Lazily creates the view data so callers of this getter never get null; other methods read
     * the field directly and need it already set.
     */
    public CourseDetailsViewData getCourseDetailsViewData() {
        if (courseDetailsViewData == null) {
            courseDetailsViewData = new CourseDetailsViewData();
        }
        return courseDetailsViewData;
    }

    public SessionInfoData.DataBean getSessionInfo() {
        if (sessionInfoData == null) {
            sessionInfoData = new SessionInfoData.DataBean();
        }
        return sessionInfoData;
    }

    /**
     * Scans the whole list and keeps the last entry whose session number matches; with no match
     * the bean cached by an earlier call is returned, e.g. asking for A and then for an absent C
     * returns A's bean, and an empty bean is created only when nothing was ever cached.
     */
    public SessionHistoryData.VideoInfoBean getVideoInfoBean(String sessionSn) {
        if (sessionHisstoryData != null) {
            List<SessionHistoryData.VideoInfoBean> videoInfoBeanList = sessionHisstoryData.getVideoInfo();
            for (SessionHistoryData.VideoInfoBean videoInfoBean : videoInfoBeanList) {
                // sessionSn is the receiver of equals, so it must be non-null whenever the list
                // has entries.
                if (sessionSn.equals(videoInfoBean.getSessionSn())) {
                    currentVideoInfoBean = videoInfoBean;
                }
            }
        }

        if (currentVideoInfoBean == null) {
            LogUtils.e(TAG, " getVideoInfoBean can not get data sessionHisstoryData is null == ", String.valueOf(sessionHisstoryData == null));
            currentVideoInfoBean = new SessionHistoryData.VideoInfoBean();
        }

        return currentVideoInfoBean;
    }

    /**
     * Emits two events back to back, the all-loaded one then a generic success one, overwriting
     * event in between; since flags never reset, every later flagged action emits this pair again.
     */
    private void loadedData() {
        if (dataState.isAllLoaded()) {
            LogUtils.i(TAG, " loadedData ");
            event = new CourseDetailStoreChangeEvent(CourseDetailStoreChangeEvent.EVENT_ALL_DATA_LOADED);
            emitEventChange();

            event = new BaseStoreChangeEvent("event_ui_success");
            emitEventChange();
        }
    }

    public boolean checkPreviewMaterialTime() {
        return true;
    }

    /**
     * True only for a non-special session whose attend value is "1" and whose consultant feedback
     * list is non-empty.
     */
    public boolean isShowConsultReview() {
        boolean isShow = false;
        if (SessionUtils.isSpecialSession(sessionInfoData)) {// special sessions never show the consultant review
            isShow = false;
        } else {
            // Requires courseDetailsViewData to be set when the session is not special.
            if ("1".equals(courseDetailsViewData.getAttend())) {
                isShow = true;
            } else {
                isShow = false;
            }
        }
        boolean isEmpty = consultantFeedbackData == null || consultantFeedbackData.getData() == null || consultantFeedbackData.getData().size() == 0;
        if (isEmpty) {
            isShow = false;
        }
        return isShow;

    }

    public boolean isLoadedData() {
        return dataState.isAllLoaded();
    }

    /**
     * Returns true when no end time is known, false when a rating already exists, and otherwise
     * true once the deadline of 10:00:00 local time on the day after the session's end day is
     * reached.
     */
    public boolean isDueEvalution() {
        long endTime = courseDetailsViewData.getSessionEndDateTS();
        if (endTime == 0) {
            return true;
        }

        if (isEvalution()) {
            return false;
        }
        Calendar endTimeShort = Calendar.getInstance();
        endTimeShort.setTimeInMillis(endTime);
        GregorianCalendar calDue = new GregorianCalendar();
        // Calendar normalises the day overflow, so an end on Jan 31 gives a deadline of Feb 1 at
        // 10:00; the millisecond field keeps the value from the moment calDue was created.
        calDue.set(endTimeShort.get(Calendar.YEAR), endTimeShort.get(Calendar.MONTH), endTimeShort.get(Calendar.DATE) + 1, 10, 0, 0);

        LogUtils.i(TAG, "isDueEvalution current end = " + courseDetailsViewData.getSessionEndDateTS(), " data = ", endTimeShort.getTime().toLocaleString());
        LogUtils.i(TAG, "isDueEvalution due time current end = " + calDue.getTimeInMillis(), "date = ", calDue.getTime().toLocaleString());
        // now minus this difference cancels the local clock: with local time 2000 and received now
        // 1000 the difference is 1000 and the compared time is 1000, i.e. the received now value,
        // give or take the milliseconds between the two clock reads; timeData must be non-null
        // here.
        long timeDifference = System.currentTimeMillis() - timeData.getData().getNow();
        Date now = new Date();
        if ((now.getTime() - timeDifference) < calDue.getTimeInMillis()) {
            LogUtils.i(TAG, "isDueEvalution current end = " + calDue.getTimeInMillis(), "date = ", calDue.getTime().toLocaleString());
            return false;
        }
        return true;
    }

    /**
     * Any one of difficulty, connection or skill being non-null counts as an evaluation, even if
     * the other two are null.
     */
    public boolean isEvalution() {
        boolean result = false;
        if (evaluationFeedbackData != null) {
            if (evaluationFeedbackData.getDifficulty() != null || evaluationFeedbackData.getConnection() != null || evaluationFeedbackData.getSkill() != null) {
                result = true;
                LogUtils.i(TAG, " isDueEvalution evaluation has data ");
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    private void setCompleteStatus() {
        getCourseDetailsViewData().setCompleteStatus(isEvalution() ? COMPLETE_STATUS_FINISHED : COMPLETE_STATUS_NOT_FILLED);
    }

    /**
     * False when no time data or no end timestamp; otherwise true once the received server now, in
     * milliseconds, reaches the session end.
     */
    public boolean checkTimeIsEnd() {
        boolean isEnd = false;
        if (timeData != null) {
            long time = courseDetailsViewData.getSessionEndDateTS();
            long timeDifference = System.currentTimeMillis() - timeData.getData().getNow();
            if (time != 0) {
                Date now = new Date();
                if ((now.getTime() - timeDifference) >= time) {
                    isEnd = true;
                }
            }
        }
        return isEnd;
    }

    /**
     * Same computation as checkTimeIsEnd but against the begin timestamp: returns true once the
     * session has begun.
     */
    public boolean checkTimeIsStart() {
        boolean unStart = false;
        if (timeData != null) {
            long time = courseDetailsViewData.getSessionBeginDateTS();
            long timeDifference = System.currentTimeMillis() - timeData.getData().getNow();
            if (time != 0) {
                Date now = new Date();
                if ((now.getTime() - timeDifference) >= time) {
                    unStart = true;
                }
            }

        }
        return unStart;
    }

    /**
     * Takes time in seconds, since the adjusted now is divided by 1000: with an adjusted now of
     * 5999 ms it is 5 s, so time 5 gives false and time 6 gives true; a zero time or missing time
     * data gives true.
     */
    public boolean checkTime(long time) {
        boolean result = true;
        if (time == 0 || timeData == null) {
            return result;
        }

        long timeDifference = System.currentTimeMillis() - timeData.getData().getNow();
        Date now = new Date();
        if ((now.getTime() - timeDifference) / 1000 >= time) {
            result = false;
        }
        return result;
    }

    /**
     * Copies the session fields the view data shows, creating the view data first if no action has
     * done so yet.
     */
    private void sessionDataToEntity(SessionInfoData.DataBean sessionInfoData) {
        if (courseDetailsViewData == null) {
            courseDetailsViewData = new CourseDetailsViewData();
        }
        courseDetailsViewData.setSessionMinLevel(sessionInfoData.getSessionMinLevel());
        courseDetailsViewData.setSessionMaxLevel(sessionInfoData.getSessionMaxLevel());
        courseDetailsViewData.setAttend(sessionInfoData.getAttend());
        courseDetailsViewData.setSessionBeginDateTS(sessionInfoData.getSessionBeginDateTS());
        courseDetailsViewData.setSessionTitleEN(sessionInfoData.getSessionTitleEN());
        courseDetailsViewData.setSessionTypeLocal(sessionInfoData.getSessionTypeLocal());
        courseDetailsViewData.setSessionTypeSn(sessionInfoData.getSessionTypeSn());
        courseDetailsViewData.setSessionEndDateTS(sessionInfoData.getSessionEndDateTS());
        // Converted with String.valueOf before being stored as a string.
        courseDetailsViewData.setMaterialSn(String.valueOf(sessionInfoData.getMaterialSn()));
        courseDetailsViewData.setLobbySn(sessionInfoData.getLobbySn());
        courseDetailsViewData.setSessionPeriod(sessionInfoData.getSessionPeriod());
        courseDetailsViewData.setSessionTitleLocal(sessionInfoData.getSessionTitleLocal());
        courseDetailsViewData.setMaterialImg(sessionInfoData.getMaterialImg());
    }

    /**
     * Only the first consultant in the list is used; an empty or null list leaves any earlier
     * consultant fields untouched and just logs a warning, while the caller still sets its loaded
     * flag.
     */
    private void consultantInfoToEntity(ConsultantInfoData consultantInfoData) {
        if (courseDetailsViewData == null) {
            courseDetailsViewData = new CourseDetailsViewData();
        }

        if (consultantInfoData.getData() != null && consultantInfoData.getData().size() > 0) {
            ConsultantInfoData.DataBean dataBean = (ConsultantInfoData.DataBean) consultantInfoData.getData().get(0);
            courseDetailsViewData.setLastName(dataBean.getLastName());
            courseDetailsViewData.setFirstName(dataBean.getFirstName());
            courseDetailsViewData.setConsultantImg(dataBean.getConsultantImg());
            courseDetailsViewData.setScore(dataBean.getScore());
        } else {
            LogUtils.w(TAG, " getConsultantInfoEntryData get data is null ");
        }
    }

    /**
     * Null until the video URL action has arrived.
     */
    public VideoUrlData getVideoUrlData() {
        return videoUrlData;
    }
}
