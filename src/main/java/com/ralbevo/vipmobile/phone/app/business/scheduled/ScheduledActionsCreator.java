/*
 * Turns scheduling requests into flux actions on the shared dispatcher, mostly by calling a
 * Retrofit service and dispatching the reply. The network methods share one pattern: a loading
 * action first; on a response, a result action plus "action_ui_success", or only the success
 * action if the body is null; on an error that is not a cancel, "action_ui_failure" with an
 * ErrorCode. Canceled calls are only logged. reserve also dispatches "action_reserve_list" before
 * its request, which ReserveStore keeps, and its result arrives as "action_reserve" or
 * "action_reserve_single" for the same store.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled;

import android.content.Context;

import com.selmelia.business.databean.login.UserDataBean;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;
import com.ralbevo.vipmobile.phone.app.data.RegularSessionData;
import com.ralbevo.vipmobile.phone.app.data.ReserveResultData;
import com.ralbevo.vipmobile.phone.app.data.SessionTypeData;
import com.ralbevo.vipmobile.phone.app.data.SubscribeClassInfoData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetRegularSession;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetSubscribeClassInfoList;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetTime;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetReserve;
import com.ralbevo.vipmobile.phone.app.ui.widget.UniverseWeekPicker;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ScheduledActionsCreator extends ActionsCreator {
    /**
     * Builds a new instance on every call, so instances share nothing but the dispatcher passed
     * in.
     */
    public static ScheduledActionsCreator get(final Dispatcher dispatcher) {
        return new ScheduledActionsCreator(dispatcher);
    }


    private ScheduledActionsCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void getAvaliableSessionType(Context context) {
        // No network call is made: the session types come from SessionUtils and are dispatched at
        // once.
        dispatcher.dispatch(new Action<>("action_scheduled_reservation_class_type", SessionUtils.getAvaliableSessionType()));

    }

    public void getSpecialSessionSubscribeClassInfoList(Context context, SessionTypeData sessionValue, UniverseWeekPicker.WeekOfDayData day) {
        // The window starts at the picked day plus CalendarUtils.ZHANG_ZHE_TIME, and the end
        // computed here is still capped by the overload that takes explicit times.
        long beginTime = day.timeLong + CalendarUtils.ZHANG_ZHE_TIME;
        // one day by default, twelve days for session type 35
        long endTime = beginTime + CalendarUtils.ONE_DAY_MILLISECOND;
        if (sessionValue.getSessionType() == 35) {
            endTime = beginTime + 1036800000L;
        }
        getSubscribeClassInfoList(context, sessionValue, beginTime, endTime, "action_subscribe_class_info_list_special_session");
    }

    public void getSubscribeClassInfoList(Context context, SessionTypeData sessionValue) {
        // The end computed with true is still capped by the five-argument overload against the
        // value SessionUtils gives for false.
        long beginTime = SessionUtils.getBeginTimeForSubscribeClassInfoList(sessionValue);
        long endTime = SessionUtils.getEndTimeForSubscribeClassInfoList(sessionValue, true);
        getSubscribeClassInfoList(context, sessionValue, beginTime, endTime, "action_subscribe_class_info_list");
    }

    public void getSubscribeClassInfoList(Context context, final SessionTypeData sessionValue, long beginTime, long endTime, final String action) {
        dispatcher.dispatch(new Action<Void>("action_ui_loading", null));
        // Caps the end at the SessionUtils limit for this session type; for example, with a limit
        // of 800 an end of 1000 becomes 800, while an end of 600 stays 600. The begin time is
        // never capped.
        final long finalEndTime = endTime > SessionUtils.getEndTimeForSubscribeClassInfoList(sessionValue, false) ? SessionUtils.getEndTimeForSubscribeClassInfoList(sessionValue, false) : endTime;
        RetrofitCall<SubscribeClassInfoData> subscribeWebCall = RetrofitManager.getInstance().
                getPackageCall(RetrofitManager.getInstance()
                        .getService(RetGetSubscribeClassInfoList.class)
                        .getSubscribeClassInfoList(sessionValue.getValue(), beginTime, finalEndTime));

        subscribeWebCall.enqueue(new RetrofitCallBack<SubscribeClassInfoData>() {
            @Override
            public void onTaskDone(Call<SubscribeClassInfoData> call, Response<SubscribeClassInfoData> response) {
                SubscribeClassInfoData list = response.body();
                if (list != null) {
                    // The list action is dispatched before "action_ui_success", so stores receive
                    // the classes before the UI success action.
                    dispatcher.dispatch(new Action<ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo>>(action,
                            new ListBaseEntry(list.getData())));
                    dispatcher.dispatch(new Action<Void>("action_ui_success", null));
                } else {
                    // A null body still dispatches "action_ui_success" but no list action, so
                    // handlers of the list action are not called.
                    dispatcher.dispatch(new Action<Void>("action_ui_success", null));
                }
            }

            @Override
            public void onTaskError(Call<SubscribeClassInfoData> call, Entry.Status status) {
                // A canceled call only logs and dispatches nothing.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }

    public void getRegularSession(int sessionValue, final UniverseWeekPicker.WeekOfDayData day) {
        UserDataBean.Data user = UserUtils.getUserData();
        // Returns without dispatching anything when there is no user data or
        // UserUtils.getFiveLessonsOfWeek is false; no loading action is sent on this path.
        if (null == user || !UserUtils.getFiveLessonsOfWeek()) {
            return;
        }
        RetrofitCall<RegularSessionData> subscribeWebCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance()
                .getService(RetGetRegularSession.class)
                .getRegularSession(user.getClientSn(), user.getBrandId(), sessionValue, day.timeLong));
        subscribeWebCall.enqueue(new RetrofitCallBack<RegularSessionData>() {
            @Override
            public void onTaskDone(Call<RegularSessionData> call, Response<RegularSessionData> response) {

                List<RegularSessionData.Data> regularSessionList = response.body() == null ? null : response.body().getData();
                // Only the first entry is used, and it is stamped in baseDate with the picked
                // day's time before dispatch; an empty or missing list dispatches nothing.
                if (null != regularSessionList && regularSessionList.size() > 0) {
                    regularSessionList.get(0).baseDate = day.timeLong;
                    dispatcher.dispatch(new Action<>("action_get_regular_session", regularSessionList.get(0)));
                }
            }

            @Override
            public void onTaskError(Call<RegularSessionData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else if (status.getCode() == 100013) {
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }

    /**
     * Shorthand that passes isSessionNow as false.
     */
    public void reserve(List<SubscribeClassInfoData.SubscribeClassInfo> reserveClassList, final Boolean isSingle) {
        reserve(reserveClassList, isSingle, false);
    }

    public void reserve(List<SubscribeClassInfoData.SubscribeClassInfo> reserveClassList, final Boolean isSingle, Boolean isSessionNow) {

        // The device id is read from shared preferences under "setting_deviceid" and defaults to
        // an empty string when absent.
        String id = SharedPreferencesUtils.getData(MobileApplication.getInstance(), "setting_deviceid", "");

        dispatcher.dispatch(new Action<Void>("action_ui_loading_no_cancel", null));
        // Dispatched before the request, so ReserveStore holds the submitted classes even if the
        // call later fails.
        dispatcher.dispatch(new Action<ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo>>("action_reserve_list", new ListBaseEntry(reserveClassList)));
        RetrofitCall<ReserveResultData> reserveResultDataRetrofitCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance()
                .getService(RetReserve.class)
                .reserve(id, SessionUtils.getReserveClassListString(UserUtils.getClientSn(), reserveClassList, isSessionNow)));
        reserveResultDataRetrofitCall.enqueue(new RetrofitCallBack<ReserveResultData>() {
            @Override
            public void onTaskDone(Call<ReserveResultData> call, Response<ReserveResultData> response) {
                ReserveResultData list = response.body();
                if (list != null) {
                    // Unlike the class list request, success is dispatched here before the result
                    // action. isSingle is unboxed to pick the action type, so it must not be null.
                    dispatcher.dispatch(new Action<Void>("action_ui_success", null));
                    dispatcher.dispatch(new Action<ListBaseEntry<ReserveResultData.ReserveResult>>(isSingle ? "action_reserve_single" : "action_reserve", new ListBaseEntry<>(list.getData())));
                } else {
                    dispatcher.dispatch(new Action<Void>("action_ui_success", null));
                }
            }

            @Override
            public void onTaskError(Call<ReserveResultData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }

    public void immediately() {
        // Fetches a time value from the service; when a body comes back it dispatches
        // "action_ui_success" and then "action_immediately" carrying the TimeData.
        dispatcher.dispatch(new Action<Void>("action_ui_loading_no_cancel", null));
        RetrofitCall<TimeData> timeDataSubscribeWebCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance()
                .getService(RetGetTime.class)
                .getTime());
        timeDataSubscribeWebCall.enqueue(new RetrofitCallBack<TimeData>() {
            @Override
            public void onTaskDone(Call<TimeData> call, Response<TimeData> response) {
                TimeData data = response.body();
                if (data != null) {
                    dispatcher.dispatch(new Action<Void>("action_ui_success", null));
                    dispatcher.dispatch(new Action<TimeData>("action_immediately", data));
                } else {
                    dispatcher.dispatch(new Action<Void>("action_ui_success", null));
                }
            }

            @Override
            public void onTaskError(Call<TimeData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }
}
