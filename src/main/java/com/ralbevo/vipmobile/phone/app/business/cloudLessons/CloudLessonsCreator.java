/*
 * Runs the cloud lesson network requests (list, categories, booking, enter, cancel, share) and
 * reports their outcomes as flux actions. Each method first dispatches a loading action, builds or
 * takes a request, and enqueues it through RetrofitManager. When the call completes it dispatches
 * a result action and then "action_ui_success"; when it fails, it dispatches the result action
 * with null data and then "action_ui_failure" with an ErrorCode. Cancelled calls are only logged,
 * so no result or failure action is sent for them. Calls run asynchronously, so the actions arrive
 * after the method has returned.
 */
package com.ralbevo.vipmobile.phone.app.business.cloudLessons;

import com.google.gson.JsonObject;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.BookCloudCourseData;
import com.ralbevo.vipmobile.phone.app.data.BookCourseRequest;
import com.ralbevo.vipmobile.phone.app.data.CloudClassInfoData;
import com.ralbevo.vipmobile.phone.app.data.CloudClassInfoData.DataBean;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseCancelData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseCancelRequest;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseCategoryData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseCategoryRequest;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseEnterData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseEnterRequest;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseListRequest;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseShareData;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetBookCloudCourse;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetCancelCloudCourse;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetCloudCourseCategory;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetCloudCourseList;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetCloudShare;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetEnterCloudCourse;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Response;

public class CloudLessonsCreator extends ActionsCreator {

    /**
     * Tag for every log line written by this creator.
     */
    private static final String TAG = CloudLessonsCreator.class.getSimpleName();

    public CloudLessonsCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Builds a new creator on each call; nothing is cached.
     */
    public static CloudLessonsCreator get(Dispatcher dispatcher) {
        return new CloudLessonsCreator(dispatcher);
    }

    /**
     * 获取云课堂列表
     */
    public void getCloudLessonsList(CloudCourseListRequest cloudCourseListData, final String action, boolean isLogin) {
        // Sent before the request starts; if the response has no body or no data, nothing further
        // is dispatched.
        dispatcher.dispatch(new Action<CloudLessonsCreator>("action_ui_loading_no_cancel", null));
        LogUtils.i(TAG, "cloud course");
        // The caller's request object is changed in place: play type 0 and course brand 2 are
        // always set, overwriting any values the caller gave.
        cloudCourseListData.setPlayType(0);
        cloudCourseListData.setCourseBrand(2);

        /*登录时*/
        if (isLogin) {
            // The client serial is added only when logged in; otherwise the request keeps whatever
            // serial it already held.
            String clientSn = UserUtils.getClientSn();
            cloudCourseListData.setClientSn(clientSn);
        }
        // The service interface from getGreenDayService creates the call, which goes through
        // getPackageCall before being enqueued.
        Call<CloudClassInfoData> call = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetCloudCourseList.class).getCloudCourse(cloudCourseListData));
        call.enqueue(new RetrofitCallBack<CloudClassInfoData>() {
            @Override
            public void onTaskDone(Call<CloudClassInfoData> call, Response<CloudClassInfoData> response) {
                LogUtils.i(TAG, " cloud course onResponse");
                // The result goes out under the action name the caller supplied, so different
                // screens can receive the list under their own action names.
                if (response.body() != null && response.body().getDatas() != null) {
                    dispatcher.dispatch(new Action<>(action, response.body().getDatas(), null));
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_success", null));
                }
            }

            @Override
            public void onTaskError(Call<CloudClassInfoData> call, Entry.Status throwable) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, "cloud course onFailure isCanceled");
                } else {
                    // Sends the caller's action with null data before the failure action, so a
                    // listener on that action can clear its state.
                    dispatcher.dispatch(new Action<CloudLessonsCreator>(action, null));
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_failure", new ErrorCode(throwable)));
                }
            }

        });

    }


    /**
     * 获取云课堂分类
     */
    public void getCategoryData() {

        // Uses "action_ui_loading", unlike the other methods here, which send
        // "action_ui_loading_no_cancel".
        dispatcher.dispatch(new Action<CloudLessonsCreator>("action_ui_loading", null));
        CloudCourseCategoryRequest cloudCourseCategoryRequest = new CloudCourseCategoryRequest();
        // Fixed brand 2 and type 0; no client serial is sent for categories.
        cloudCourseCategoryRequest.setCourseBrand(2);
        cloudCourseCategoryRequest.setType(0);
        Call<CloudCourseCategoryData> call = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetCloudCourseCategory.class).getCloudCourseCategory(cloudCourseCategoryRequest));
        call.enqueue(new RetrofitCallBack<CloudCourseCategoryData>() {
            @Override
            public void onTaskDone(Call<CloudCourseCategoryData> call, Response<CloudCourseCategoryData> response) {
                LogUtils.i(TAG, " cloud course category onResponse");
                if (response.body() != null && response.body().getData() != null) {
                    dispatcher.dispatch(new Action<>("action_cloud_course_category", response.body().getData()));
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_success", null));
                }
            }

            @Override
            public void onTaskError(Call<CloudCourseCategoryData> call, Entry.Status throwable) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, "cloud course category onFailure isCanceled");
                } else {
                    // On failure the category action carries null data.
                    dispatcher.dispatch(new Action<CloudCourseCategoryData>("action_cloud_course_category", null));
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_failure", new ErrorCode(throwable)));
                }

            }
        });
    }

    /**
     * 报名
     *
     * @param cloudclassInfoData 报名的课程信息
     */
    public void bookCloudCourse(DataBean cloudclassInfoData, boolean isLogin) {
        dispatcher.dispatch(new Action<CloudLessonsCreator>("action_ui_loading_no_cancel", null));
        BookCourseRequest bookCourseRequest = new BookCourseRequest();
        // Date, origin and session id are copied from the list record. The brand is sent as the
        // string "2" here, but as a number in the list and category requests.
        bookCourseRequest.setCloudCourseDate(cloudclassInfoData.getCourseDate());
        bookCourseRequest.setFromwhere(cloudclassInfoData.getFromwhere());
        if (isLogin) {
            String clientSn = UserUtils.getClientSn();
            bookCourseRequest.setClientSn(clientSn);
        }

        bookCourseRequest.setCourseId(cloudclassInfoData.getSessionId());
        bookCourseRequest.setCourseBrand("2");
        Call<BookCloudCourseData> call = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetBookCloudCourse.class).bookCloudCourse(bookCourseRequest));
        call.enqueue(new RetrofitCallBack<BookCloudCourseData>() {
            @Override
            public void onTaskDone(Call<BookCloudCourseData> call, Response<BookCloudCourseData> response) {
                LogUtils.i(TAG, " book cloud course onResponse");
                // Dispatches the whole response body rather than its data field, checks only that
                // the body exists, and sends no "action_ui_success".
                if (response.body() != null) {
                    dispatcher.dispatch(new Action<>("action_book_cloud_course", response.body()));
                }
            }

            @Override
            public void onTaskError(Call<BookCloudCourseData> call, Entry.Status throwable) {
                // The log line and the tracking event run before the cancel check, so a cancelled
                // booking is also recorded as failed with the status message.
                LogUtils.i(TAG, " book cloud course onFailure" + throwable.getMsg());
                TrackUtils.customTrack(MobileApplication.getInstance(), "云讲堂", "报名弹窗", "立即报名", "失败:" + throwable.getMsg());
                if (call.isCanceled()) {
                    LogUtils.i(TAG, "book cloud course onFailure isCanceled");
                } else {
                    LogUtils.i(TAG, "book cloud course category onResponse is null");
                    // On failure the booking action carries null data, followed by the failure
                    // action.
                    dispatcher.dispatch(new Action<CloudLessonsCreator>("action_book_cloud_course", null));
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_failure", new ErrorCode(throwable)));
                }

            }
        });


    }

    /**
     * 获取进入讲堂信息
     */
    public void enterCloudCourse(CloudCourseEnterRequest cloudCourseEnterRequest, final String action) {

        // The caller builds the request entirely, and the result is sent under the caller's action
        // name.
        dispatcher.dispatch(new Action<CloudLessonsCreator>("action_ui_loading_no_cancel", null));
        Call<CloudCourseEnterData> call = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetEnterCloudCourse.class).enterCloudCourse(cloudCourseEnterRequest));
        call.enqueue(new RetrofitCallBack<CloudCourseEnterData>() {
            @Override
            public void onTaskDone(Call<CloudCourseEnterData> call, Response<CloudCourseEnterData> response) {
                LogUtils.i(TAG, " enter cloud course onResponse" + action);
                if (response.body() != null && response.body().getDatas() != null) {
                    dispatcher.dispatch(new Action<>(action, response.body().getDatas()));
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_success", null));
                }
            }

            @Override
            public void onTaskError(Call<CloudCourseEnterData> call, Entry.Status throwable) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, "enter cloud course onFailure isCanceled");
                } else {
                    // On failure the caller's action is sent with null data, followed by the
                    // failure action.
                    dispatcher.dispatch(new Action<CloudCourseEnterData.DataBean>(action, null));
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_failure", new ErrorCode(throwable)));
                }
            }
        });

    }

    /**
     * 取消报名
     *
     * @param cloudCourseCancelRequest 取消报名参数
     */
    public void cancelCloudCourse(CloudCourseCancelRequest cloudCourseCancelRequest) {
        // The caller builds the cancel request; on success the adapter's cancelBookSucessData can
        // then update the row.
        dispatcher.dispatch(new Action<CloudLessonsCreator>("action_ui_loading_no_cancel", null));
        Call<CloudCourseCancelData> call = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetCancelCloudCourse.class).cancelCloudCourse(cloudCourseCancelRequest));
        call.enqueue(new RetrofitCallBack<CloudCourseCancelData>() {
            @Override
            public void onTaskDone(Call<CloudCourseCancelData> call, Response<CloudCourseCancelData> response) {
                LogUtils.i(TAG, " cancel cloud course onResponse");
                if (response.body() != null && response.body().getDatas() != null) {
                    // Sent only when both the body and its data are present.
                    dispatcher.dispatch(new Action<>("action_cancel_cloud_course", response.body().getDatas()));
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_success", null));
                }

            }

            @Override
            public void onTaskError(Call<CloudCourseCancelData> call, Entry.Status throwable) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, "cancel cloud course onFailure isCanceled");
                } else {
                    // Goes through Dispatcher.get() rather than the dispatcher given to the
                    // constructor; the failure action on the next line uses the field.
                    Dispatcher.get().dispatch(new Action<CloudCourseCancelData.DataBean>("action_cancel_cloud_course", null));
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_failure", new ErrorCode(throwable)));
                }
            }
        });
    }

    /**
     * 获取分享数据
     *
     * @param clientSn    客户编号
     * @param groupName   分享群名
     * @param courseId    分享的课程
     * @param channlName  渠道名字
     */
    public void getShareData(String clientSn, String groupName, int courseId, String channlName) {
        dispatcher.dispatch(new Action<CloudLessonsCreator>("action_ui_loading_no_cancel", null));
        // The body is a JsonObject with four keys; courseId is added as a number and the other
        // three values as strings, and a null argument is passed to addProperty as it is.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ClientSn", clientSn);
        jsonObject.addProperty("GroupName", groupName);
        jsonObject.addProperty("CourseId", courseId);
        jsonObject.addProperty("Channel", channlName);
        Call<CloudCourseShareData> call = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetCloudShare.class).getShareCourse(jsonObject));
        call.enqueue(new RetrofitCallBack<CloudCourseShareData>() {
            @Override
            public void onTaskDone(Call<CloudCourseShareData> call, Response<CloudCourseShareData> response) {
                LogUtils.i(TAG, " share cloud course onResponse");
                if (response.body() != null && response.body().getData() != null) {
                    // On success the share action carries the response's data field.
                    dispatcher.dispatch(new Action<>("action_share_cloud_course", response.body().getData()));
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_success", null));
                }
            }

            @Override
            public void onTaskError(Call<CloudCourseShareData> call, Entry.Status throwable) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, "share cloud course onFailure isCanceled");
                } else {
                    // As in cancelCloudCourse, the null-data share action goes through
                    // Dispatcher.get() while the failure action uses the field.
                    Dispatcher.get().dispatch(new Action<CloudCourseShareData.DataBean>("action_share_cloud_course", null));
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_failure", new ErrorCode(throwable)));
                }
            }
        });
    }
}
