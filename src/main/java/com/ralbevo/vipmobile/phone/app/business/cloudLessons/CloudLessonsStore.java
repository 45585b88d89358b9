/*
 * Holds the most recent cloud-course results delivered as flux actions and tells listeners which
 * one changed. onAction matches the action type string, casts the payload to the expected data
 * type, stores it in the matching field, then sets the inherited event to a status naming that
 * result and calls emitEventChange. Readers then call getStoreChangeEvent to learn the status and
 * the matching getter to fetch the data. Each field keeps only the last payload of its kind, and a
 * later action of the same kind replaces it.
 */
package com.ralbevo.vipmobile.phone.app.business.cloudLessons;

import com.ralbevo.vipmobile.phone.app.data.BookCloudCourseData;
import com.ralbevo.vipmobile.phone.app.data.CloudClassInfoData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseCancelData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseCategoryData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseEnterData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseShareData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.List;

public class CloudLessonsStore extends Store {

    /**
     * Each handled branch of onAction builds one of these with a status constant that names the
     * field it just stored, or a _FAILED status when the booking, cancel or share action arrived
     * with no data.
     */
    public static class CloudLessonsStoreChangeEvent extends BaseStoreChangeEvent {
        public static final String EVENT_GET_CLOUD_COURSE_CATEGORY = "event_get_cloud_course_category";
        public static final String EVENT_GET_CLOUD_COURSE_LIST = "event_get_cloud_course_list";
        public static final String EVENT_GET_NEWEST_CLOUD_COURSE_LIST = "event_get_newest_cloud_course_list";
        public static final String EVENT_GET_BOOK_CLOUD_COURSE_RESULT = "event_get_book_cloud_course_result";
        public static final String EVENT_GET_BOOK_CLOUD_COURSE_FAILED = "event_get_book_cloud_course_failed";
        public static final String EVENT_ENTER_CLOUD_COURSE = "event_enter_cloud_course";
        public static final String EVENT_ENTER_CLOUD_COURSE_MAIN_PAGE = "event_enter_cloud_course_main_page";
        public static final String EVENT_CANCEL_CLOUD_COURSE = "event_cancel_cloud_course";
        public static final String EVENT_CANCEL_CLOUD_COURSE_FAILED = "event_cancel_cloud_course_failed";
        public static final String EVENT_SHARE_CLOUD_COURSE = "event_share_cloud_course";
        public static final String EVENT_SHARE_CLOUD_COURSE_FAILED = "event_share_cloud_course_failed";

        public CloudLessonsStoreChangeEvent(String status) {
            super(status);
        }
    }

    private static final String TAG = CloudLessonsStore.class.getSimpleName();


    @Override
    public void onAction(Action action) {
        // Types not listed fall through to default, which leaves every field and the event
        // untouched and emits nothing.
        switch (action.getType()) {

            case "action_book_cloud_course":
                LogUtils.i(TAG, " book cloud course onAction ACTION_BOOK_CLOUD_COURSE");
                // A null payload is still reported: the stored booking result keeps its old value
                // and the FAILED status is emitted instead.
                if (action.getData() != null) {
                    // The cast throws ClassCastException if the action carries a payload of
                    // another type.
                    BookCloudCourseData bookCloudCourseResult = (BookCloudCourseData) action.getData();
                    if (null != bookCloudCourseResult) {
                        LogUtils.i(TAG, " book cloud course data get");
                        setBookCloudCourseResult(bookCloudCourseResult);
                        event = new CloudLessonsStoreChangeEvent(CloudLessonsStoreChangeEvent.EVENT_GET_BOOK_CLOUD_COURSE_RESULT);
                    }
                } else {
                    event = new CloudLessonsStoreChangeEvent(CloudLessonsStoreChangeEvent.EVENT_GET_BOOK_CLOUD_COURSE_FAILED);
                }
                // Emitted on both paths, so each booking action produces exactly one event.
                emitEventChange();
                break;
            case "action_cloud_course_category":
                LogUtils.i(TAG, " cloud course onAction ACTION_CLOUD_COURSE_CATEGORY");

                // Unlike booking, a null category payload is dropped silently, with no field
                // change and no event.
                if (action.getData() != null) {
                    CloudCourseCategoryData.DataBean cloudCourseCategoryData = (CloudCourseCategoryData.DataBean) action.getData();

                    if (null != cloudCourseCategoryData) {
                        LogUtils.i(TAG, " cloud course CloudClassCATEGORY data get");
                        setCloudCourseCategory(cloudCourseCategoryData);

                        event = new CloudLessonsStoreChangeEvent(CloudLessonsStoreChangeEvent.EVENT_GET_CLOUD_COURSE_CATEGORY);
                        emitEventChange();
                    }
                }
                break;
            case "action_cloud_course_list":
                LogUtils.i(TAG, " cloud course onAction ACTION_CLOUD_COURSE_LIST");
                // List payloads come from getDatas rather than getData; the generic cast is
                // unchecked, so wrong element types only fail later when an element is read.
                if (action.getDatas() != null) {
                    List<CloudClassInfoData.DataBean> cloudCourseList = (List<CloudClassInfoData.DataBean>) action.getDatas();

                    if (null != cloudCourseList) {
                        LogUtils.i(TAG, " cloud course CloudClassInfoData data get");
                        setCloudClassInfo(cloudCourseList);

                        event = new CloudLessonsStoreChangeEvent(CloudLessonsStoreChangeEvent.EVENT_GET_CLOUD_COURSE_LIST);
                        emitEventChange();
                    }
                }
                break;

            // Writes to its own field rather than cloudCourseList, so the main-page list and the
            // full list do not replace each other.
            case "action_newest_cloud_course_list_main_page":
                if (action.getDatas() != null) {
                    List<CloudClassInfoData.DataBean> cloudCourseList = (List<CloudClassInfoData.DataBean>) action.getDatas();

                    if (null != cloudCourseList) {
                        LogUtils.i(TAG, " newst cloud course CloudClassInfoData data get");
                        setNewestCloudCourseList(cloudCourseList);

                        event = new CloudLessonsStoreChangeEvent(CloudLessonsStoreChangeEvent.EVENT_GET_NEWEST_CLOUD_COURSE_LIST);
                        emitEventChange();
                    }
                }
                break;
            // This branch and the main-page one both store into enterCloudcourse and differ only
            // in the status emitted, so the getter returns whichever of the two arrived last.
            case "action_enter_cloud_course_more":
                LogUtils.i(TAG, " enter cloud course onAction ACTION_ENTER_CLOUD_COURSE_MORE");

                if (action.getData() != null) {
                    CloudCourseEnterData.DataBean enterCloudcourse = (CloudCourseEnterData.DataBean) action.getData();
                    setEnterCloudcourse(enterCloudcourse);
                    event = new CloudLessonsStoreChangeEvent(CloudLessonsStoreChangeEvent.EVENT_ENTER_CLOUD_COURSE);
                    emitEventChange();
                }
                break;
            case "action_enter_cloud_course_main_page":
                LogUtils.i(TAG, " enter cloud course onAction ACTION_ENTER_CLOUD_COURSE_MAIN_PAGE");

                if (action.getData() != null) {
                    CloudCourseEnterData.DataBean enterCloudcourse = (CloudCourseEnterData.DataBean) action.getData();
                    setEnterCloudcourse(enterCloudcourse);
                    event = new CloudLessonsStoreChangeEvent(CloudLessonsStoreChangeEvent.EVENT_ENTER_CLOUD_COURSE_MAIN_PAGE);
                    emitEventChange();
                }
                break;
            // Same shape as booking: null data emits the FAILED status and keeps the previous
            // cancel result.
            case "action_cancel_cloud_course":
                LogUtils.i(TAG, " cancel cloud course onAction ACTION_CANCEL_CLOUD_COURSE");
                if (action.getData() != null) {
                    CloudCourseCancelData.DataBean cancelCloudCourse = (CloudCourseCancelData.DataBean) action.getData();
                    setCancelCloudCourse(cancelCloudCourse);
                    event = new CloudLessonsStoreChangeEvent(CloudLessonsStoreChangeEvent.EVENT_CANCEL_CLOUD_COURSE);
                } else {
                    event = new CloudLessonsStoreChangeEvent(CloudLessonsStoreChangeEvent.EVENT_CANCEL_CLOUD_COURSE_FAILED);
                }
                emitEventChange();
                break;
            // Null data emits the share FAILED status and keeps the previous share result.
            case "action_share_cloud_course":
                LogUtils.i(TAG, " share cloud course onAction ACTION_SHARE_CLOUD_COURSE");
                if (action.getData() != null) {
                    CloudCourseShareData.DataBean shareCloudCourse = (CloudCourseShareData.DataBean) action.getData();
                    setShareCloudCourse(shareCloudCourse);
                    event = new CloudLessonsStoreChangeEvent(CloudLessonsStoreChangeEvent.EVENT_SHARE_CLOUD_COURSE);
                } else {
                    event = new CloudLessonsStoreChangeEvent(CloudLessonsStoreChangeEvent.EVENT_SHARE_CLOUD_COURSE_FAILED);
                }
                emitEventChange();
                break;


            default:
                break;

        }
    }

    /**
     * Each field is null until its first successful action and is never cleared by this class, so
     * a getter may return data from an earlier request.
     */
    private BookCloudCourseData bookCloudCourseResult;
    private CloudCourseCategoryData.DataBean cloudCourseCategory;
    private List<CloudClassInfoData.DataBean> cloudCourseList;
    private List<CloudClassInfoData.DataBean> newestCloudCourseList;
    private CloudCourseEnterData.DataBean enterCloudcourse;
    private CloudCourseCancelData.DataBean cancelCloudCourse;
    private CloudCourseShareData.DataBean shareCloudCourse;

    public CloudCourseEnterData.DataBean getEnterCloudcourse() {
        return enterCloudcourse;
    }

    public void setEnterCloudcourse(CloudCourseEnterData.DataBean enterCloudcourse) {
        this.enterCloudcourse = enterCloudcourse;
    }

    public BookCloudCourseData getBookCloudCourseResult() {
        return bookCloudCourseResult;
    }

    public void setBookCloudCourseResult(BookCloudCourseData bookCloudCourseResult) {
        this.bookCloudCourseResult = bookCloudCourseResult;
    }

    public CloudCourseCategoryData.DataBean getCloudCourseCategory() {
        return cloudCourseCategory;
    }

    public void setCloudCourseCategory(CloudCourseCategoryData.DataBean cloudCourseCategory) {
        this.cloudCourseCategory = cloudCourseCategory;
    }

    /**
     * Returns the list stored by action_cloud_course_list, not the newest main-page list.
     */
    public List<CloudClassInfoData.DataBean> getCloudClassInfo() {
        return cloudCourseList;
    }

    public void setCloudClassInfo(List<CloudClassInfoData.DataBean> cloudCourseList) {
        this.cloudCourseList = cloudCourseList;
    }

    public List<CloudClassInfoData.DataBean> getNewestCloudCourseList() {
        return newestCloudCourseList;
    }

    public void setNewestCloudCourseList(List<CloudClassInfoData.DataBean> newestCloudCourseList) {
        this.newestCloudCourseList = newestCloudCourseList;
    }

    public CloudCourseCancelData.DataBean getCancelCloudCourse() {
        return cancelCloudCourse;
    }

    public void setCancelCloudCourse(CloudCourseCancelData.DataBean cancelCloudCourse) {
        this.cancelCloudCourse = cancelCloudCourse;
    }

    public CloudCourseShareData.DataBean getShareCloudCourse() {
        return shareCloudCourse;
    }

    public void setShareCloudCourse(CloudCourseShareData.DataBean shareCloudCourse) {
        this.shareCloudCourse = shareCloudCourse;
    }

    /**
     * Returns the event from the most recent action that emitted; an unmatched or dropped action
     * leaves the previous event in place.
     */
    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }
}
