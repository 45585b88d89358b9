/*
 * Flux store for the review course screen: onAction caches the payload of a matching action type,
 * sets the inherited event to a ReviewCourseChangeEvent carrying a status constant, and emits it,
 * after which subscribers read the cached data through the getters. Course-list payloads are
 * passed through SessionUtils.transformatSessionType before the event goes out, so readers see the
 * transformed list.
 */
package com.ralbevo.vipmobile.phone.app.business.lessons.review;

import com.ralbevo.vipmobile.phone.app.data.SessionHistoryData;
import com.ralbevo.vipmobile.phone.app.data.SessionInfoData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;

public class ReviewCourseStore extends Store {

    private TimeData.Data timeData;
    //学法复习 课程表数据
    private SessionHistoryData reviewCourseEntity;
    private SessionInfoData sessionInfoData;


    public TimeData.Data getTimeData() {
        return timeData;
    }

    public SessionHistoryData getReviewCourseData() {
        return reviewCourseEntity;
    }


    public SessionInfoData getSessionInfoData() {
        return sessionInfoData;
    }

    @Override
    public void onAction(Action action) {
        // Action types not listed here are ignored and emit no event.
        switch (action.getType()) {
            case "action_review_course":
                reviewCourseEntity = (SessionHistoryData) action.getData();
                // The transform runs before the event is emitted, so subscribers reading
                // getReviewCourseData see the transformed video list.
                SessionUtils.transformatSessionType(reviewCourseEntity.getData().getVideoInfo());
                event = new ReviewCourseChangeEvent(ReviewCourseChangeEvent.REVIEW_COURSE_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_get_review_time":
                timeData = (TimeData.Data) action.getData();
                event = new ReviewCourseChangeEvent(ReviewCourseChangeEvent.REVIEW_COURSE_TIME_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_booked_course_detail":
                sessionInfoData = (SessionInfoData) action.getData();
                event = new ReviewCourseChangeEvent(ReviewCourseChangeEvent.REVIEW_SESSION_INFO_EVENT_STATUS);
                emitEventChange();
                break;
            // Error and empty actions cache nothing, so the getters keep returning the values from
            // the last successful actions.
            case "action_net_error":
                event = new ReviewCourseChangeEvent(ReviewCourseChangeEvent.REVIEW_TIME_ERROR);
                emitEventChange();
                break;
            case "action_empty_review_course":
                event = new ReviewCourseChangeEvent(ReviewCourseChangeEvent.REVIEW_EMPTY_EVENT_STATUS);
                emitEventChange();
                break;
            default:
                break;
        }
    }

    /**
     * Carries only a status string; subscribers compare it with equals against the constants below
     * to choose their branch.
     */
    public class ReviewCourseChangeEvent extends BaseStoreChangeEvent {
        public ReviewCourseChangeEvent(String status) {
            super(status);
        }

        public static final String REVIEW_COURSE_EVENT_STATUS = "review_course_event_status";
        public static final String REVIEW_COURSE_TIME_EVENT_STATUS = "review_course_time_event_status";
        public static final String REVIEW_SESSION_INFO_EVENT_STATUS = "review_session_info_event_status";
        public static final String REVIEW_TIME_ERROR = "review_time_error";
        public static final String REVIEW_EMPTY_EVENT_STATUS = "review_empty_event_status";
    }
}
