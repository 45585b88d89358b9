/*
 * Holds the booked-lessons screen state as a flux store. onAction reads each dispatched action's
 * type string, stores its payload in the matching field, sets the inherited event to a
 * BookedCourseChangeEvent carrying a status, and then calls emitEventChange. Listeners tell which
 * data changed from that status and read the data back through the getters. Booked-course payloads
 * are first copied into BookedCoursDataConverted items by convertData, then passed to
 * SessionUtils.transformatSessionType, and only after that are listeners notified.
 */
package com.ralbevo.vipmobile.phone.app.business.lessons.booked;

import com.ralbevo.vipmobile.phone.app.data.BookedCoursDataConverted;
import com.ralbevo.vipmobile.phone.app.data.BookedCourseData;
import com.ralbevo.vipmobile.phone.app.data.CancelCourseData;
import com.ralbevo.vipmobile.phone.app.data.SessionInfoData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

public class BookedCourseStore extends Store {
    /**
     * Each of these four fields keeps only the latest payload of its action. It stays null until
     * that action has arrived once, and each later action of the same type overwrites it.
     */
    private TimeData.Data timeData;
    private List<BookedCoursDataConverted.Data> convertData;
    private CancelCourseData cancelData;
    private SessionInfoData sessionInfoData;

    public TimeData.Data getTimeData() {
        return timeData;
    }

    public List<BookedCoursDataConverted.Data> getBookedCourseData() {
        return convertData;
    }

    public CancelCourseData getCancelCourseData() {
        return cancelData;
    }

    public SessionInfoData getSessionInfoData() {
        return sessionInfoData;
    }

    @Override
    public void onAction(Action action) {
        // Action types not listed below fall through to default, which stores nothing and emits no
        // event.
        switch (action.getType()) {
            // Both this case and action_home_time write timeData but set different statuses, so a
            // listener must check the status to know which request the time belongs to.
            case "action_get_time":
                timeData = (TimeData.Data) action.getData();
                event = new BookedCourseChangeEvent(BookedCourseChangeEvent.GET_TIME_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_booked_course":
                // The payload's getData list must be non-null, because the for-each loop in
                // convertData throws NullPointerException on a null list.
                BookedCourseData bookedCourseEntity = (BookedCourseData) action.getData();
                convertData = convertData(bookedCourseEntity.getData());
                // This runs on the freshly converted list before emitEventChange, so listeners
                // notified by this case see the list only after this pass.
                SessionUtils.transformatSessionType(convertData);
                event = new BookedCourseChangeEvent(BookedCourseChangeEvent.BOOKED_COURSE_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_cancel_course":
                cancelData = (CancelCourseData) action.getData();
                event = new BookedCourseChangeEvent(BookedCourseChangeEvent.CANCEL_COURSE_EVENT_STATUS);
                CalendarUtils.xuOneSecond();
                emitEventChange();
                break;
            case "action_booked_course_detail":
                sessionInfoData = (SessionInfoData) action.getData();
                event = new BookedCourseChangeEvent(BookedCourseChangeEvent.BOOKED_SESSION_INFO_EVENT_STATUS);
                emitEventChange();
                break;
            // A network failure carries no payload, so every stored field keeps its earlier value.
            // The status used here is GET_TIME_NET_ERROR.
            case "action_booked_net_error":
                event = new BookedCourseChangeEvent(BookedCourseChangeEvent.GET_TIME_NET_ERROR);
                emitEventChange();
                break;
            case "action_home_time":
                timeData = (TimeData.Data) action.getData();
                event = new BookedCourseChangeEvent(BookedCourseChangeEvent.LESSON_TIME_EVENT_STATUS);
                emitEventChange();
                break;
            // This is a data-free signal: only the status tells listeners to refresh, and no field
            // changes.
            case "action_refresh_booked_fragment":
                event = new BookedCourseChangeEvent(BookedCourseChangeEvent.REFRESH_BOOKED_FRAGMENT);
                emitEventChange();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new list with the same length and order as the input, copying each item field by
     * field. An empty input gives an empty list. Every item's getCanShowMGMInviteInfo must be
     * non-null, since its four getters are called without a check.
     */
    private List<BookedCoursDataConverted.Data> convertData(List<BookedCourseData.Data> bookedCourseData) {

        List<BookedCoursDataConverted.Data> convertedDataList = new ArrayList<BookedCoursDataConverted.Data>();

        for (BookedCourseData.Data data : bookedCourseData) {
            BookedCoursDataConverted.Data convertedData = new BookedCoursDataConverted.Data();

            BookedCourseData.CanShowMGMInviteInfo canShowMGMInviteInfo = data.getCanShowMGMInviteInfo();

            convertedData.setTitleEN(data.getTitleEN());
            convertedData.setCourseStatus(data.getStatus());
            convertedData.setHumanEndDate(data.getHumanEndDate());
            convertedData.setHumanStartDate(data.getHumanStartDate());
            convertedData.setTitle(data.getTitle());
            convertedData.setSessionSn(data.getSessionSn());
            convertedData.setConsultantSn(data.getConsultantSn());
            convertedData.setConsultantImg(data.getConsultantImg());
            convertedData.setConsultantName(data.getConsultantName());
            // The invite info is rebuilt as a new converted object from its four values rather
            // than passing the source object along.
            convertedData.setCanShowMGMInviteInfo(new BookedCoursDataConverted.CanShowMGMInviteInfo(canShowMGMInviteInfo.getCanShow(), canShowMGMInviteInfo.getShowStartTime(), canShowMGMInviteInfo.getShowEndTime(), canShowMGMInviteInfo.getShowLink()));
            convertedData.setUsePoints(data.getUsePoints());
            convertedData.setTitleLocal(data.getTitleLocal());
            convertedData.setStartTime(data.getStartTime());
            convertedData.setSessionType(data.getSessionType());
            convertedData.setLobbySn(data.getLobbySn());
            convertedData.setCanCancel(data.getCanCancel());
            convertedData.setEndTime(data.getEndTime());
            convertedData.setMaterialSn(data.getMaterialSn());
            convertedData.setAttendSn(data.getAttendSn());
            convertedDataList.add(convertedData);
        }
        return convertedDataList;

    }


    /**
     * Each status names the store action that produced the event, and GET_TIME_EVENT_STATUS and
     * LESSON_TIME_EVENT_STATUS both mean timeData changed. As a non-static inner class, it can
     * only be created with an enclosing store instance, which onAction supplies implicitly.
     */
    public class BookedCourseChangeEvent extends BaseStoreChangeEvent {
        public static final String GET_TIME_EVENT_STATUS = "get_time_event_status";
        public static final String GET_TIME_NET_ERROR = "get_time_net_error";
        public static final String BOOKED_COURSE_EVENT_STATUS = "booked_course_event_status";
        public static final String CANCEL_COURSE_EVENT_STATUS = "cancel_course_event_status";
        public static final String BOOKED_SESSION_INFO_EVENT_STATUS = "booked_session_info_event_status";
        public static final String LESSON_TIME_EVENT_STATUS = "lesson_time_event_status";
        public static final String REFRESH_BOOKED_FRAGMENT = "refresh_booked_fragment";

        public BookedCourseChangeEvent(String status) {
            super(status);
        }
    }
}
