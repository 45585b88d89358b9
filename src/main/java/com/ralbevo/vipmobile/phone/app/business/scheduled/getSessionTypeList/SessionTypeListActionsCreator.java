/*
 * Asks the server for information on the session types the user may book, and turns the answer
 * into flux actions on the dispatcher. The request carries the brand id, the value of each
 * available session type and a power-session flag. Stores that handle
 * "action_session_type_info_list" receive a ListBaseEntry. The UI gets loading, success and
 * failure actions, except when the call was cancelled.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled.getSessionTypeList;

import android.content.Context;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.GreenDayBody;
import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;
import com.ralbevo.vipmobile.phone.app.data.SessionTypeData;
import com.ralbevo.vipmobile.phone.app.data.SessionTypeInfoData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetSessionTypeList;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class SessionTypeListActionsCreator extends ActionsCreator {
    /**
     * Builds a new creator on each call, bound to the given dispatcher.
     */
    public static SessionTypeListActionsCreator get(Dispatcher dispatcher) {
        return new SessionTypeListActionsCreator(dispatcher);
    }

    private SessionTypeListActionsCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void getSessionTypeList(Context context) {
        int brand = UserUtils.getGreenDayBrandId();
        // Loading goes out before the request is queued. Success and the list are dispatched for
        // every answer; a null or empty result is dispatched as an empty list.
        dispatcher.dispatch(new Action<Object>("action_ui_loading", null));
        SessionTypeListRequestBody postBody = new SessionTypeListRequestBody();
        postBody.setBrand(brand);
        // One slot per available session type. Each slot takes the value of the type at the same
        // index, so two types with values 1 and 3 give [1, 3]. The available list is fetched again
        // on every loop pass.
        int[] SessionTypes = new int[SessionUtils.getAvaliableSessionType().getList().size()];
        for (int i = 0; i < SessionTypes.length; i++) {
            SessionTypes[i] = ((SessionTypeData) SessionUtils.getAvaliableSessionType().getList().get(i)).getValue();
        }
        postBody.SessionTypes = SessionTypes;
        Boolean isPowerSession = UserUtils.isPowerSession();
        // Unlimited users are sent as power session even when isPowerSession is false, the same
        // rule the result adapter uses.
        if (UserUtils.isUnLimit()) {
            isPowerSession = true;
        }
        postBody.PowerSession = isPowerSession;
        // Wraps the service call in a RetrofitCall, whose callback reports through onTaskDone or
        // onTaskError.
        RetrofitCall<SessionTypeInfoData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetGetSessionTypeList.class).getSessionTypeList(postBody));
        requestCall.enqueue(new RetrofitCallBack<SessionTypeInfoData>() {
            @Override
            public void onTaskDone(Call<SessionTypeInfoData> call, Response<SessionTypeInfoData> response) {
                SessionTypeInfoData list = response.body();
                dispatcher.dispatch(new Action<Object>("action_ui_success", null));
                // The body, its info list, or an empty list all fall through to the empty branch.
                if (list != null && list.getSessionTypeInfo() != null && list.getSessionTypeInfo().size() > 0) {
                    dispatcher.dispatch(new Action<ListBaseEntry>("action_session_type_info_list", new ListBaseEntry<SessionTypeInfoData.SessionTypeInfo>(list.getSessionTypeInfo())));
                } else {
                    // A fresh empty list is sent rather than nothing, so stores still receive the
                    // list action and emit their change event.
                    dispatcher.dispatch(new Action<ListBaseEntry>("action_session_type_info_list", new ListBaseEntry<SessionTypeInfoData.SessionTypeInfo>(new ArrayList<SessionTypeInfoData.SessionTypeInfo>())));
                }

            }

            @Override
            public void onTaskError(Call<SessionTypeInfoData> call, Entry.Status status) {
                // A cancelled call is only logged. The loading action sent earlier is then
                // followed by neither success nor failure.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    // The status is wrapped in an ErrorCode for whoever handles the failure
                    // action.
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }

    /**
     * Request payload on top of GreenDayBody. Its fields are protected and are filled in directly
     * by the creator in this package.
     */
    public static class SessionTypeListRequestBody extends GreenDayBody {
        protected int[] SessionTypes;
        protected Boolean PowerSession;
    }

}
