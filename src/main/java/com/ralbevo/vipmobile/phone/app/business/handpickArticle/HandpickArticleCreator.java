/*
 * Issues the two network requests behind the curated-article screens and turns each outcome into a
 * flux action on the dispatcher. getContentGroup posts a JSON body with the language and a fixed
 * article channel. getContentList posts a paged body built from language, brand, client status and
 * app version. Both dispatch a loading action first (the list call only when not refreshing),
 * enqueue an asynchronous Retrofit call, and then dispatch either the response body under a
 * request-specific action type or a failure action carrying an ErrorCode. A canceled call is only
 * logged, and a response with a null body dispatches nothing.
 */
package com.ralbevo.vipmobile.phone.app.business.handpickArticle;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.HandpickArticleGroupData;
import com.ralbevo.vipmobile.phone.app.data.HandpickArticleListData;
import com.ralbevo.vipmobile.phone.app.data.HandpickEnglishListBody;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetHandpickArticleGroup;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetHandpickArticleList;
import com.ralbevo.vipmobile.phone.app.utils.DeviceUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TutorUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * HandpickArticleCreator
 */

public class HandpickArticleCreator extends ActionsCreator {

    private static final String TAG = HandpickArticleCreator.class.getSimpleName();

    /**
     * Factory that builds a new instance on every call; nothing is cached.
     */
    public static HandpickArticleCreator get(Dispatcher dispatcher) {
        return new HandpickArticleCreator(dispatcher);
    }

    protected HandpickArticleCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * get ContentGroup
     *
     * @param context Context
     */
    public void getContentGroup(Context context) {

        // The body is a Gson JsonObject with two string properties: the language from TutorUtils
        // and the fixed channel name.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Language", TutorUtils.getGreenDayLanguage(context));
        jsonObject.addProperty("Channel", "APPArticleChannel");
        // The loading action goes out before the request is enqueued; the screen's event handler
        // closes it when the group event arrives.
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        // The call comes from the RetHandpickArticleGroup service and is wrapped by getPackageCall
        // into a RetrofitCall, whose results arrive in onTaskDone and onTaskError.
        final RetrofitCall<HandpickArticleGroupData> requestCall = RetrofitManager.getInstance()
                .getPackageCall(RetrofitManager.getInstance()
                        .getGreenDayService(RetHandpickArticleGroup.class)
                        .getContentGroup(jsonObject));
        requestCall.enqueue(new RetrofitCallBack<HandpickArticleGroupData>() {

            @Override
            public void onTaskDone(Call<HandpickArticleGroupData> call, Response<HandpickArticleGroupData> response) {
                // Only a non-null body reaches the store, under "action_handpick_article_group"; a
                // null body dispatches no action.
                if (response.body() != null) {
                    LogUtils.i(TAG, " getContentGroup onResponse dispatch ACTION_HANDPICK_ARTICLE_GROUP");
                    dispatcher.dispatch(new Action<>("action_handpick_article_group", response.body()));
                }
            }

            @Override
            public void onTaskError(Call<HandpickArticleGroupData> call, Entry.Status status) {
                // A canceled call is only logged. Any other error wraps the status in an ErrorCode
                // and dispatches "action_ui_failure".
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }

    /**
     * get ContentList
     *
     * @param isRefresh  isRefresh
     * @param context    Context
     * @param groupId    groupId
     * @param pageIndex  pageIndex
     * @param pageSize   pageSize
     */
    public void getContentList(boolean isRefresh,
                               Context context,
                               int groupId,
                               int pageIndex,
                               int pageSize) {

        // The version is read from the application instance, not from the context argument.
        String version = DeviceUtils.getAppVersion(MobileApplication.getInstance());

        HandpickEnglishListBody handpickEnglishListBody = new HandpickEnglishListBody();
        handpickEnglishListBody.setLanguage(TutorUtils.getGreenDayLanguage(context));
        handpickEnglishListBody.setBrand(UserUtils.getGreenDayBrandId());
        handpickEnglishListBody.setLanguage(TutorUtils.getGreenDayLanguage(context));
        handpickEnglishListBody.setClientStatus(UserUtils.getUserData().getClientStatus());
        handpickEnglishListBody.setVersion(version);
        handpickEnglishListBody.setPageIndex(pageIndex);
        handpickEnglishListBody.setPageSize(pageSize);
        // groupId is sent as the body's type field. pageIndex and pageSize are passed through
        // unchanged.
        handpickEnglishListBody.setType(groupId);

        // Only non-refresh requests dispatch the loading action.
        if (!isRefresh) {
            dispatcher.dispatch(new Action<>("action_ui_loading", null));
        }

        final RetrofitCall<HandpickArticleListData> requestCall = RetrofitManager.getInstance()
                .getPackageCall(RetrofitManager.getInstance()
                        .getGreenDayService(RetHandpickArticleList.class)
                        .getContentList(handpickEnglishListBody));
        requestCall.enqueue(new RetrofitCallBack<HandpickArticleListData>() {

            @Override
            public void onTaskDone(Call<HandpickArticleListData> call, Response<HandpickArticleListData> response) {
                if (response.body() != null) {
                    // The body is dispatched as "action_handpick_article_list" for whichever store
                    // handles that type.
                    dispatcher.dispatch(new Action<>("action_handpick_article_list", response.body()));
                }
            }

            @Override
            public void onTaskError(Call<HandpickArticleListData> call, Entry.Status status) {
                // Same handling as the group request: cancellation is only logged, and other
                // errors become a failure action with an ErrorCode.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }
}
