/*
 * Turns course-detail requests into flux actions. Each public method builds a request through
 * RetrofitManager, enqueues it, and in the callback dispatches an Action whose string key tells
 * listeners which result arrived. Successful bodies are passed on, either whole or unwrapped.
 * Errors become either action_ui_failure carrying an ErrorCode or the method's own result key
 * carrying null, depending on the method, and most error callbacks drop cancelled calls without
 * dispatching. setCourseDetailsViewData is the only synchronous path; the methods share no state
 * beyond the dispatcher, so they can be called in any order.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.ConsultantFeedbackData;
import com.ralbevo.vipmobile.phone.app.data.ConsultantInfoData;
import com.ralbevo.vipmobile.phone.app.data.CourseDetailsViewData;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.EvaluationFeedbackData;
import com.ralbevo.vipmobile.phone.app.data.SessionHistoryData;
import com.ralbevo.vipmobile.phone.app.data.SessionInfoData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.data.VideoUrlData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetClassRating;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetConsultantFeeback;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetConsultantInfo;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetTime;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetSessionInfo;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetVideoRecords;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetVideoUrl;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 课程详情 Action分发器
 */
public class CourseDetailCreator extends ActionsCreator {

    /**
     * Log tag taken from the class's simple name, so it reads "CourseDetailCreator" in every log
     * line below.
     */
    private static final String TAG = CourseDetailCreator.class.getSimpleName();

    /**
     * 创建 CourseDetailCreator
     */
    public static CourseDetailCreator get(Dispatcher dispatcher) {
        // Builds a fresh instance on every call with no caching, so two calls give two creators
        // that post to the same dispatcher.
        return new CourseDetailCreator(dispatcher);
    }


    /**
     * super keeps the dispatcher that the methods below reach as this.dispatcher.
     */
    protected CourseDetailCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }


    /**
     * 分发课程信息初始化数据
     */
    public void setCourseDetailsViewData(CourseDetailsViewData courseDetailsViewData) {
        // Both actions go out synchronously, and the order matters: listeners get
        // action_ui_loading first and only then the initial CourseDetailsViewData.
        LogUtils.i(TAG, " setCourseDetailsViewDatak ");
        //显示加载条
        this.dispatcher.dispatch(new Action<>("action_ui_loading", null));
        //初始化课程数据
        this.dispatcher.dispatch(new Action<>("action_course_info_init_data", courseDetailsViewData));
    }


    /**
     * 获取课程详情
     */
    public void getSessionInfo(String sessionSn) {
        LogUtils.i(TAG, " getSessionInfo ", sessionSn);
        // getService gives the RetSessionInfo stub, getSessionInfo builds the raw call for the
        // serial number, and getPackageCall wraps it so enqueue reports back through
        // RetrofitCallBack's onTaskDone or onTaskError.
        RetrofitCall<SessionInfoData> callSession = RetrofitManager.getInstance()
                .getPackageCall(RetrofitManager.getInstance()
                        .getService(RetSessionInfo.class)
                        .getSessionInfo(sessionSn));
        callSession.enqueue(new RetrofitCallBack<SessionInfoData>() {
            @Override
            public void onTaskDone(Call<SessionInfoData> call, Response<SessionInfoData> response) {
                LogUtils.i(TAG, " getSessionInfo onResponse ");
                SessionInfoData sessionInfoData = response.body();
                // Only the first element of the returned list is forwarded; for example, a body
                // holding three sessions dispatches just index 0. A null body, null list or empty
                // list dispatches nothing, not even a failure.
                if (sessionInfoData != null && sessionInfoData.getData() != null && sessionInfoData.getData().size() > 0) {
                    LogUtils.i(TAG, " ACTION_SESSION_DETAILS_INIT_DATA get session info ");
                    SessionInfoData.DataBean dataBean = sessionInfoData.getData().get(0);
                    // Posts through Dispatcher.get() rather than the dispatcher given to the
                    // constructor, unlike the error path below.
                    Dispatcher.get().dispatch(new Action<>("action_class_details_init_data", dataBean));
                }

            }

            @Override
            public void onTaskError(Call<SessionInfoData> call, Entry.Status status) {
                LogUtils.i(TAG, " onFailure ");
                // A cancelled call returns here without dispatching, so cancellation never shows
                // as a UI failure.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                    return;
                }
                // Any other error is wrapped into an ErrorCode built from the callback's status
                // and sent under the generic failure key.
                CourseDetailCreator.this.dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
            }
        });
    }


    /**
     * 获取老师信息
     */
    public void getRetConsultantInfo(String consultantSn) {
        LogUtils.i(TAG, " getRetConsultantInfo consultantSn ", consultantSn);
        RetrofitCall<ConsultantInfoData> callConsultant =
                RetrofitManager.getInstance().getPackageCall(
                        RetrofitManager.getInstance()
                                .getService(RetConsultantInfo.class)
                                .getConsultantInfo(consultantSn));
        callConsultant.enqueue(new RetrofitCallBack<ConsultantInfoData>() {
            @Override
            public void onTaskDone(Call<ConsultantInfoData> call, Response<ConsultantInfoData> response) {
                LogUtils.i(TAG, " getRetConsultantInfo onResponse ");
                ConsultantInfoData dataBeanList = response.body();
                // The whole ConsultantInfoData body is forwarded, not its data. Only null is
                // filtered, so a present but empty data value still reaches listeners.
                if (dataBeanList != null && dataBeanList.getData() != null) {
                    LogUtils.i(TAG, " ACTION_CONSULTANT_INFO_DATA ");
                    // Like the session callback, success goes out through Dispatcher.get().
                    Dispatcher.get().dispatch(new Action<>("action_consultant_info_init_data", dataBeanList));
                }

            }

            @Override
            public void onTaskError(Call<ConsultantInfoData> call, Entry.Status status) {
                LogUtils.i(TAG, " onFailure ");
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                    return;
                }
                CourseDetailCreator.this.dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
            }
        });

    }

    /**
     * 获取时间
     */
    public void getTime() {

        RetrofitCall<TimeData> callTime = RetrofitManager.getInstance().
                getPackageCall(RetrofitManager.getInstance()
                        .getService(RetGetTime.class)
                        .getTime());
        callTime.enqueue(new RetrofitCallBack<TimeData>() {
            @Override
            public void onTaskDone(Call<TimeData> call, Response<TimeData> response) {
                LogUtils.i(TAG, " getTime onResponse ");
                // The body is forwarded without a null check, so an empty response reaches
                // listeners as a null payload.
                Dispatcher.get().dispatch(new Action<>("action_course_get_time_data", response.body()));
            }

            @Override
            public void onTaskError(Call<TimeData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                    return;
                }
                // Errors reuse the success key with null instead of action_ui_failure, so time
                // listeners must treat null as "no time available".
                CourseDetailCreator.this.dispatcher.dispatch(new Action<>("action_course_get_time_data", null));
            }
        });
    }


    /**
     * 获取课程回顾记录
     *
     * @param beginTime 课程回顾获取课程的开始时间
     * @param endTime   课程回顾获取课程的结束时间
     */

    public void getVideoHistory(long beginTime, long endTime) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
        GregorianCalendar gc = new GregorianCalendar();
        gc.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) - 1, ca.get(Calendar.DATE) + 1, 10, 0, 0);
        // The request carries beginTime and endTime exactly as passed in.
        RetrofitCall<SessionHistoryData> callVideos = RetrofitManager.getInstance().
                getPackageCall(RetrofitManager.getInstance()
                        .getService(RetVideoRecords.class)
                        .getReviewCourseData(beginTime, endTime));
        callVideos.enqueue(new RetrofitCallBack<SessionHistoryData>() {
            @Override
            public void onTaskDone(Call<SessionHistoryData> call, Response<SessionHistoryData> response) {
                // A null body or null data sends action_history_video with null. That is the same
                // payload as a network error at the end, so listeners cannot tell the two cases
                // apart.
                if (response.body() != null && response.body().getData() != null) {
                    LogUtils.i(TAG, " getVideoHistory onResponse finish ");
                    // Only the data part of the body is forwarded, not the wrapper object.
                    Dispatcher.get().dispatch(new Action<>("action_history_video", response.body().getData()));
                } else {
                    Dispatcher.get().dispatch(new Action<>("action_history_video", null));
                    LogUtils.e(TAG, " getVideoHistory onResponse onFailure ");

                }
            }

            @Override
            public void onTaskError(Call<SessionHistoryData> call, Entry.Status status) {
                LogUtils.e(TAG, " getVideoHistory onFailure ");
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                    return;
                }
                Dispatcher.get().dispatch(new Action<>("action_history_video", null));

            }
        });
    }


    /**
     * 获取课程评分
     */
    public void getRating(String sessionSn) {
        // Builds the rating request for one session through RetClassRating.
        RetrofitCall<EvaluationFeedbackData> callEvaluation = RetrofitManager.getInstance().
                getPackageCall(RetrofitManager.getInstance()
                        .getService(RetClassRating.class)
                        .getClassRating(sessionSn));

        callEvaluation.enqueue(new RetrofitCallBack<EvaluationFeedbackData>() {
            @Override
            public void onTaskDone(Call<EvaluationFeedbackData> call, Response<EvaluationFeedbackData> response) {
                LogUtils.i(TAG, " getRating onResponse ");
                // Only a null body is filtered. getData() is forwarded as is, so the payload can
                // still be null when the body lacks data.
                if (response.body() != null) {
                    CourseDetailCreator.this.dispatcher.dispatch(new Action<>("action_evaluation_after_get_rating", response.body().getData()));
                }

            }

            @Override
            public void onTaskError(Call<EvaluationFeedbackData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                    return;
                }
                // Errors send the same rating key with null rather than the generic failure, so
                // rating listeners handle failure themselves.
                CourseDetailCreator.this.dispatcher.dispatch(new Action<>("action_evaluation_after_get_rating", null));
                LogUtils.e(TAG, " getRating onFailure ");
            }
        });


    }

    /**
     * 课程反馈
     */
    public void getConsultantFeeback(String sessionSn) {

        // Builds the consultant feedback request for one session through RetConsultantFeeback.
        RetrofitCall<ConsultantFeedbackData> callConsultantFeeback = RetrofitManager.getInstance().
                getPackageCall(RetrofitManager.getInstance()
                        .getService(RetConsultantFeeback.class)
                        .getConsultantFeeback(sessionSn));

        callConsultantFeeback.enqueue(new RetrofitCallBack<ConsultantFeedbackData>() {
            @Override
            public void onTaskDone(Call<ConsultantFeedbackData> call, Response<ConsultantFeedbackData> response) {
                // The full ConsultantFeedbackData is forwarded. A null body dispatches nothing.
                if (response.body() != null) {
                    CourseDetailCreator.this.dispatcher.dispatch(new Action<>("action_consultant_feeback", response.body()));
                }

            }

            @Override
            public void onTaskError(Call<ConsultantFeedbackData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                    return;
                }
                // Unlike getRating, errors here go to action_ui_failure with an ErrorCode, so the
                // generic failure handling reacts to them.
                CourseDetailCreator.this.dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
            }
        });

    }

    /**
     * 课程回顾url
     *
     * @param sessionSn sessionSn
     */

    public void getVideoUrl(String sessionSn) {
        // Builds the replay URL request through RetVideoUrl, keyed by the session serial number.
        RetrofitCall<VideoUrlData> urlDataCall = RetrofitManager.getInstance().
                getPackageCall(RetrofitManager.getInstance()
                        .getService(RetVideoUrl.class)
                        .getReviewCourseData(sessionSn));
        urlDataCall.enqueue(new RetrofitCallBack<VideoUrlData>() {
            @Override
            public void onTaskDone(Call<VideoUrlData> call, Response<VideoUrlData> response) {
                if (response.body() != null) {

                    // The whole VideoUrlData body goes out under action_video_url. A null body
                    // dispatches nothing.
                    CourseDetailCreator.this.dispatcher.dispatch(new Action<>("action_video_url", response.body()));
                }
            }

            @Override
            public void onTaskError(Call<VideoUrlData> call, Entry.Status status) {
                // This error callback does not test isCanceled before dispatching, so every error
                // it receives becomes action_ui_failure with an ErrorCode built from the status.
                CourseDetailCreator.this.dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
            }
        });
    }

}
