/*
 * Issues the lessons screens' network requests and edit-mode notifications as flux actions on the
 * given dispatcher. Each request method may first dispatch "action_ui_loading", builds a Retrofit
 * call through RetrofitManager, and enqueues it. The callback turns a usable body into a success
 * action that carries the body or its data, and turns a missing body or a failure into an error
 * action. Cancelled calls are only logged and dispatch nothing. The edit, select and refresh
 * methods send payload-free actions for other listeners.
 */
package com.ralbevo.vipmobile.phone.app.business.lessons;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.BookedCourseData;
import com.ralbevo.vipmobile.phone.app.data.CancelCourseData;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.SessionHistoryData;
import com.ralbevo.vipmobile.phone.app.data.SessionInfoData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetCourseCancel;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetPlan;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetTime;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetReviewVideoRecords;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetSessionInfo;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 类描述：课程页面的核心处理
 */
public class LessonsCreator extends ActionsCreator {

    private static LessonsCreator instance;
    private static final String TAG = LessonsCreator.class.getSimpleName();
    private boolean isOnPause = false;

    protected LessonsCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Returns a fresh instance bound to the given dispatcher on each call.
     */
    public static LessonsCreator get(Dispatcher dispatcher) {
        return new LessonsCreator(dispatcher);
    }

    //    获取复习课程接口，page代表页签角标，recordCount代表每页获取多少条数据，如果mIsRefresh为true,说明是刷新，传入true可以屏蔽loding。
    public void getReviewCourseList(int page, int recordCount, final boolean mIsRefresh) {
        // Refreshes pass true to skip the loading action, so a refresh does not enter the loading
        // state.
        if (!mIsRefresh)
            dispatcher.dispatch(new Action<>("action_ui_loading", null));
        RetrofitCall<SessionHistoryData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetReviewVideoRecords.class).getReviewCourseData(page, recordCount));
        requestCall.enqueue(new RetrofitCallBack<SessionHistoryData>() {
            @Override
            public void onTaskDone(Call<SessionHistoryData> call, Response<SessionHistoryData> response) {
                // A missing body, data or videoInfo all lead to the empty-review action, whose
                // payload is the body and may be null.
                if (response.body() != null && response.body().getData() != null && response.body().getData().getVideoInfo() != null) {
                    dispatcher.dispatch(new Action<>("action_review_course", response.body()));
                } else {
                    dispatcher.dispatch(new Action<>("action_empty_review_course", response.body()));
                }
            }

            @Override
            public void onTaskError(Call<SessionHistoryData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    // The failure status is wrapped in an ErrorCode so listeners can read the
                    // error details.
                    dispatcher.dispatch(new Action<>("action_net_error", new ErrorCode(status)));
                }
            }

        });
    }

    // 获取服务器时间
    public void getTime(final boolean isRefresh) {
        if (!isRefresh)
            dispatcher.dispatch(new Action<>("action_ui_loading", null));
        RetrofitCall<TimeData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetGetTime.class).getTimeByMainPage());
        requestCall.enqueue(new RetrofitCallBack<TimeData>() {
            @Override
            public void onTaskDone(Call<TimeData> call, Response<TimeData> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // Only the data part of the time response is dispatched, not the whole body.
                    dispatcher.dispatch(new Action<>("action_home_time", response.body().getData()));
                } else {
                    dispatcher.dispatch(new Action<>("action_booked_net_error", null));
                }
            }

            @Override
            public void onTaskError(Call<TimeData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    // Status code 100013 goes to the general failure action; every other error
                    // goes to the booked-course error action. Both carry an ErrorCode.
                    if (status.getCode() == 100013) {
                        dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                    } else {
                        dispatcher.dispatch(new Action<>("action_booked_net_error", new ErrorCode(status)));
                    }
                }
            }
        });
    }

    /**
     * 已预约课程接口请求。
     * 查询从 timeDataNow 起 30 天内的课程
     */
    public void getBookedCourseList(long timeDataNow, final boolean mIsRefresh) {
        String beginTime = String.valueOf(timeDataNow);
        // The window ends 2592000000 ms later, which is 30 × 24 × 3600 × 1000, or 30 days. For
        // timeDataNow 1000, the range sent is "1000" to "2592001000", both as decimal strings.
        String endTime = String.valueOf(2592000000L + timeDataNow);
        // Unlike the other requests, this one dispatches no loading action first, whatever the
        // refresh flag says.
        RetrofitCall<BookedCourseData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetGetPlan.class).getBookedCourseData(beginTime, endTime));
        requestCall.enqueue(new RetrofitCallBack<BookedCourseData>() {
            @Override
            public void onTaskDone(Call<BookedCourseData> call, Response<BookedCourseData> response) {
                if (response.body() != null) {
                    dispatcher.dispatch(new Action<>("action_booked_course", response.body()));
                } else {
                    dispatcher.dispatch(new Action<>("action_booked_net_error", null));
                }
            }

            @Override
            public void onTaskError(Call<BookedCourseData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_booked_net_error", new ErrorCode(status)));
                }
            }
        });
    }

    //获取已预约课程的详情信息
    public void getSessionInfoOnDetail(String sessionSn) {
        // Always enters the loading state; the detail screen closes it when the store's event
        // arrives.
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        RetrofitCall<SessionInfoData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetSessionInfo.class).getSessionInfo(sessionSn));
        requestCall.enqueue(new RetrofitCallBack<SessionInfoData>() {
            @Override
            public void onTaskDone(Call<SessionInfoData> call, Response<SessionInfoData> response) {
                if (response.body() != null) {
                    dispatcher.dispatch(new Action<>("action_booked_session_info", response.body()));
                } else {
                    // Both a missing body and a failed call send action_net_error with a null
                    // payload, so listeners get no ErrorCode for either case.
                    dispatcher.dispatch(new Action<>("action_net_error", null));
                }
            }

            @Override
            public void onTaskError(Call<SessionInfoData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_net_error", null));
                }
            }
        });
    }

    //发通知让两个页面的按钮全部切为编辑状态
    public void clickEdit() {
        // These notification methods carry no payload and change nothing in this class; the
        // handling lies with whoever listens for the action name.
        dispatcher.dispatch(new Action<>("action_lesson_edit", null));
    }

    //发通知全选
    public void selectAll() {
        dispatcher.dispatch(new Action<>("action_select_all", null));
    }

    //发通知反选
    public void invertSelection() {
        dispatcher.dispatch(new Action<>("action_invert_selection", null));
    }

    //发通知刷新已预约页面
    public void refreshBookedFragment() {
        dispatcher.dispatch(new Action<>("action_refresh_booked_fragment", null));
    }

    /**
     * 发通知退出编辑状态
     */
    public void exitEditor() {
        dispatcher.dispatch(new Action<>("action_exit_editor", null));
    }


    //取消课程的接口
    public void cancelCourse(String array) {
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        // The device ID is read from shared preferences under "setting_deviceid", falling back to
        // an empty string when unset.
        String deviceId = SharedPreferencesUtils.getData(MobileApplication.getInstance(), "setting_deviceid", "");
        // The array argument is passed unchanged to the cancel request together with the device
        // ID.
        RetrofitCall<CancelCourseData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetCourseCancel.class).cancelCourse(deviceId, array));
        requestCall.enqueue(new RetrofitCallBack<CancelCourseData>() {
            @Override
            public void onTaskDone(Call<CancelCourseData> call, Response<CancelCourseData> response) {
                if (response.body() != null) {
                    dispatcher.dispatch(new Action<>("action_cancel_course", response.body()));
                } else {
                    // A missing body and a failed call both end in action_ui_failure; only the
                    // failed-call case carries an ErrorCode.
                    dispatcher.dispatch(new Action<>("action_ui_failure", null));
                }
            }

            @Override
            public void onTaskError(Call<CancelCourseData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }
}
