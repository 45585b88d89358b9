/*
 * Sends the home screen's network requests and turns each result into a Flux Action that is
 * dispatched under a string type. Each method builds a call through RetrofitManager, enqueues it,
 * and dispatches the response when its body is not null. A cancelled call is only logged. Other
 * failures dispatch an error action in getMainPage, getTime and getBookedCourseList, but nothing
 * in the two count and category methods. getTime and getBookedCourseList both report failure as
 * the same empty-booked-course action.
 */
package com.ralbevo.vipmobile.phone.app.business.home;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.BookedCourseData;
import com.ralbevo.vipmobile.phone.app.data.DCGSCount;
import com.ralbevo.vipmobile.phone.app.data.FreeVideoCategoryData;
import com.ralbevo.vipmobile.phone.app.data.GreenDayBody;
import com.ralbevo.vipmobile.phone.app.data.HomeData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetDCGS;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetFreeVideoCategory;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetPlan;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetTime;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetHome;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Response;

public class HomeActionsCreator extends ActionsCreator {
    private static final String TAG = HomeActionsCreator.class.getSimpleName();

    /**
     * Returns a new creator on every call; nothing is cached.
     */
    public static HomeActionsCreator get(Dispatcher dispatcher) {
        return new HomeActionsCreator(dispatcher);
    }

    /**
     * @param dispatcher The Dispatcher used to dispatch Actions.
     */
    private HomeActionsCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * The no-argument form counts as a first load, so the loading action is dispatched.
     */
    public void getMainPage() {
        getMainPage(false);
    }

    public void getMainPage(boolean isRefresh) {
        GreenDayBody param = new GreenDayBody();
        // Refresh calls skip the loading action; first loads dispatch it before the request
        // starts.
        if (!isRefresh) {
            dispatcher.dispatch(new Action<>("action_ui_loading", null));
        }
        // The cloud-course value from the app config is copied into the request body.
        AppConfigData.JsonResultBean config = AppConfigUtils.getConfig();
        param.setCloudCourse(config.getCloudCourse());
        RetrofitCall<HomeData> call = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetHome.class).getHomeData(param));
        call.enqueue(new RetrofitCallBack<HomeData>() {
            @Override
            public void onTaskDone(Call<HomeData> call, Response<HomeData> response) {
                // A success response with no body, or with no data, dispatches nothing at all.
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        dispatcher.dispatch(new Action<>("action_home_get_data", response.body().getData()));
                    }
                }
            }

            @Override
            public void onTaskError(Call<HomeData> call, Entry.Status status) {
                // Cancellation is only logged; any other failure dispatches a net-error action
                // with null data.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_home_net_error", null));
                }
            }
        });
    }

    public void getFreeLectureCategory() {
        // Unlike getMainPage, the whole response body is dispatched rather than its data.
        RetrofitCall<FreeVideoCategoryData> freeVideoCategory = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetFreeVideoCategory.class).getFreeVideoCategory("1", 3));
        freeVideoCategory.enqueue(new RetrofitCallBack<FreeVideoCategoryData>() {
            @Override
            public void onTaskDone(Call<FreeVideoCategoryData> call, Response<FreeVideoCategoryData> response) {
                if (response.body() != null) {
                    dispatcher.dispatch(new Action<>("action_free_lecture_category", response.body()));
                }
            }

            @Override
            public void onTaskError(Call<FreeVideoCategoryData> call, Entry.Status status) {
                // A failure that is not a cancellation dispatches no action here.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                }
            }
        });
    }

    public void getDCGSData() {
        RetrofitCall<DCGSCount> dcgsCountByMainPage = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetDCGS.class).getDCGSCount());
        dcgsCountByMainPage.enqueue(new RetrofitCallBack<DCGSCount>() {
            @Override
            public void onTaskDone(Call<DCGSCount> call, Response<DCGSCount> response) {
                if (response.body() != null) {
                    // The whole body is dispatched for the store to read.
                    dispatcher.dispatch(new Action<>("action_dcgs_count", response.body()));
                }
            }

            @Override
            public void onTaskError(Call<DCGSCount> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                }
            }
        });
    }

    public void getTime(boolean isRefresh) {
        RetrofitCall<TimeData> timeByMainPage = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetGetTime.class).getTimeByMainPage());
        timeByMainPage.enqueue(new RetrofitCallBack<TimeData>() {
            @Override
            public void onTaskDone(Call<TimeData> call, Response<TimeData> response) {
                if (response.body() != null) {
                    // A body without data returns without dispatching.
                    if (response.body().getData() == null) return;
                    dispatcher.dispatch(new Action<>("action_home_time", response.body().getData()));
                }
            }

            @Override
            public void onTaskError(Call<TimeData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                    return;
                }
                // A failed time request is reported as an empty booked-course list, the same
                // action getBookedCourseList sends on failure.
                dispatcher.dispatch(new Action<>("action_empty_booked_course", null));
            }
        });
    }


    /**
     * Logged-out users get no request and no action.
     */
    public void getBookedCourseList(long timeDataNow, boolean mIsRefresh) {
        if (UserUtils.isLogin()) {
            String startTime = String.valueOf(timeDataNow);
            // The window is 30 days in milliseconds. 30*24*60*60 is 2,592,000 as an int, and the
            // 1000L factor makes the product a long, 2,592,000,000, which avoids int overflow. A
            // start of 1,000,000,000,000 therefore gives an end of 1,002,592,000,000.
            String endTime = String.valueOf(timeDataNow + 30 * 24 * 60 * 60 * 1000L);
            RetrofitCall<BookedCourseData> bookedCourseByPlan = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetGetPlan.class).getBookedCourseDataByMainPage(startTime, endTime));
            bookedCourseByPlan.enqueue(new RetrofitCallBack<BookedCourseData>() {
                @Override
                public void onTaskDone(Call<BookedCourseData> call, Response<BookedCourseData> response) {
                    if (response.body() != null) {
                        dispatcher.dispatch(new Action<>("action_booked_course", response.body()));
                    }

                }

                @Override
                public void onTaskError(Call<BookedCourseData> call, Entry.Status status) {
                    if (call.isCanceled()) {
                        LogUtils.i(TAG, " onFailure isCanceled");
                        return;
                    }
                    // A failure that is not a cancellation is reported as an empty booked-course
                    // list.
                    dispatcher.dispatch(new Action<>("action_empty_booked_course", null));
                }
            });
        }
    }
}
