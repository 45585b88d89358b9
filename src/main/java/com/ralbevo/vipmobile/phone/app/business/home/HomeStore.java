/*
 * Holds the latest home-screen data for a flux-style store. onAction receives each dispatched
 * Action and stores its payload in the field that matches the action type. It then replaces the
 * inherited event with a HomeStoreChangeEvent carrying a matching status and calls
 * emitEventChange. Listeners read getStoreChangeEvent to learn which part changed and fetch it
 * through the matching getter. Booked courses are first copied into BookedCoursDataConverted items
 * and passed to SessionUtils before the event fires, and action types outside the switch change
 * nothing and emit nothing.
 */
package com.ralbevo.vipmobile.phone.app.business.home;

import com.ralbevo.vipmobile.phone.app.data.BookedCoursDataConverted;
import com.ralbevo.vipmobile.phone.app.data.BookedCourseData;
import com.ralbevo.vipmobile.phone.app.data.DCGSCount;
import com.ralbevo.vipmobile.phone.app.data.FreeVideoCategoryData;
import com.ralbevo.vipmobile.phone.app.data.HomeData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeStore extends Store {

    private static final String TAG = HomeStore.class.getSimpleName();
    /**
     * Each data field stays null until its first matching action arrives. It keeps its last value
     * across later network-error or empty-booked-course events, which do not clear it.
     */
    private HomeData.DataBean homeData;
    private TimeData.Data timeData;
    private FreeVideoCategoryData freeVideoCategoryData;
    private List<BookedCoursDataConverted.Data> convertData;
    private DCGSCount dcgsCount;

    public HomeStore() {
    }

    public HomeData.DataBean getHomeData() {
        return homeData;
    }

    public TimeData.Data getTimeData() {
        return timeData;
    }

    public FreeVideoCategoryData getFreeLectureCategory() {
        return freeVideoCategoryData;
    }

    public List<BookedCoursDataConverted.Data> getBookedCourseData() {
        return convertData;
    }

    public DCGSCount getDcgsCount() {
        return dcgsCount;
    }

    @Override
    public void onAction(Action action) {
        // Each case stores its data before calling emitEventChange, so a listener reading a getter
        // during the emit sees the new payload. The payload is cast to the type the case expects,
        // so a mismatched payload throws ClassCastException.
        switch (action.getType()) {
            case "action_home_get_data":
                LogUtils.i(TAG, " onAction ACTION_HOME_GET_DATA ", " get ui init data");
                homeData = (HomeData.DataBean) action.getData();
                event = new HomeStoreChangeEvent(HomeStoreChangeEvent.HOME_STORE_EVENT_STATUS);
                emitEventChange();
                break;
            // The network-error and empty-booked-course cases carry no payload and leave every
            // stored field as it was.
            case "action_home_net_error":
                event = new HomeStoreChangeEvent(HomeStoreChangeEvent.HOME_NET_ERROR_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_free_lecture_category":
                freeVideoCategoryData = (FreeVideoCategoryData) action.getData();
                event = new HomeStoreChangeEvent(HomeStoreChangeEvent.FREE_LECTURE_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_home_time":
                timeData = (TimeData.Data) action.getData();
                event = new HomeStoreChangeEvent(HomeStoreChangeEvent.TIME_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_booked_course":
                BookedCourseData bookedCourseEntity = (BookedCourseData) action.getData();
                // The converted list replaces the previous one outright rather than merging with
                // it, and SessionUtils gets the new list before listeners are told.
                convertData = convertData(bookedCourseEntity.getData());
                SessionUtils.transformatSessionType(convertData);
                event = new HomeStoreChangeEvent(HomeStoreChangeEvent.BOOKED_COURSE_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_empty_booked_course":
                event = new HomeStoreChangeEvent(HomeStoreChangeEvent.EMPTY_BOOKED_COURSE_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_dcgs_count":
                event = new HomeStoreChangeEvent(HomeStoreChangeEvent.DCGS_DATA_EVENT_STATUS);
                dcgsCount = (DCGSCount) action.getData();
                emitEventChange();
                break;
        }
    }

    /**
     * Returns the event from the most recently handled action, or the inherited value if no action
     * has been handled yet.
     */
    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }

    /**
     * Copies each raw booked-course item field by field into a new converted item and keeps the
     * list order; the raw status becomes courseStatus. An empty input gives an empty list, while a
     * null list, or a null invite info on any item, throws NullPointerException.
     */
    private List<BookedCoursDataConverted.Data> convertData(List<BookedCourseData.Data> bookedCourseData) {
        List<BookedCoursDataConverted.Data> convertedDataList = new ArrayList<>();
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
            // The invite info is rebuilt as a new converted object from its four values instead of
            // being shared.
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
     * A non-static inner class, so each instance is tied to a HomeStore. The status strings are
     * what listeners compare against to tell which field changed.
     */
    public class HomeStoreChangeEvent extends BaseStoreChangeEvent {
        public static final String HOME_STORE_EVENT_STATUS = "home_store_event_status";
        public static final String HOME_NET_ERROR_EVENT_STATUS = "home_net_error_event_status";
        public static final String FREE_LECTURE_EVENT_STATUS = "free_lecture_event_status";
        public static final String TIME_EVENT_STATUS = "time_event_status";
        public static final String BOOKED_COURSE_EVENT_STATUS = "booked_course_event_status";
        public static final String DCGS_DATA_EVENT_STATUS = "dcgs_data_event_status";
        public static final String EMPTY_BOOKED_COURSE_EVENT_STATUS = "empty_booked_course_event_status";

        public HomeStoreChangeEvent(String status) {
            super(status);
        }
    }
}
