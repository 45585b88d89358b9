/*
 * Turns vocabulary requests into asynchronous network calls and publishes their outcomes as flux
 * actions on the dispatcher. Every public request first dispatches "action_ui_loading", then
 * enqueues a call. On completion it dispatches a result action carrying the unchecked response
 * body, which may be null. A cancelled call dispatches nothing. A failed recent or full fetch
 * dispatches its usual action with a null payload, while failed diff, added-word and delete
 * requests dispatch "action_ui_failure".
 */
package com.ralbevo.vipmobile.phone.app.business.vocabularys;

import com.google.gson.Gson;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.WordBookDelete;
import com.ralbevo.vipmobile.phone.app.data.WordData;
import com.ralbevo.vipmobile.phone.app.data.WordDiffData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetVocabuary;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetWordBookDelete;
import com.ralbevo.vipmobile.phone.app.utils.DeviceUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VocabularyCreator extends ActionsCreator {
    private static final String TAG = VocabularyCreator.class.getSimpleName();

    /**
     * Protected, so only classes in this package or subclasses can create it; VocabularyActivity
     * passes the shared Dispatcher.get().
     */
    protected VocabularyCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }


    public void getRecentVocabuary() {
        LogUtils.i(TAG, " getRecentVocabuary ");
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        RetrofitCall<WordData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetVocabuary.class).getBankByType(2));
        requestCall.enqueue(new RetrofitCallBack<WordData>() {
            @Override
            public void onTaskError(Call<WordData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " getRecentVocabuary onFailure isCanceled ");
                } else {
                    LogUtils.i(TAG, " getRecentVocabuary onFailure");
                    // A failure reuses the success action with a null payload, so the store
                    // handles a missing recent list through the same path as a successful one.
                    dispatcher.dispatch(new Action<>("action_vocabulary_recent", null));
                }
            }

            @Override
            public void onTaskDone(Call<WordData> call, Response<WordData> response) {
                LogUtils.i(TAG, " getRecentVocabuary onResponse ");
                dispatcher.dispatch(new Action<>("action_vocabulary_recent", response.body()));
            }

        });

    }

    /**
     * A null list makes no request and dispatches no loading action. The names are sent as a JSON
     * array, for example two entries named apple and pear become ["apple","pear"], together with
     * the app version.
     */
    public void delete(final List<WordData.DataBean> delWords) {
        if (delWords != null) {
            Gson gson = new Gson();
            final List<String> words = new ArrayList<>();
            for (WordData.DataBean dataBean : delWords) {
                words.add(dataBean.getName());
            }
            String wordsJson = gson.toJson(words);
            String sdkVersion = DeviceUtils.getAppVersion(MobileApplication.getInstance());
            dispatcher.dispatch(new Action<>("action_ui_loading", null));
            RetrofitCall<WordBookDelete> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetWordBookDelete.class).deleteData(wordsJson, sdkVersion));
            requestCall.enqueue(new RetrofitCallBack<WordBookDelete>() {
                @Override
                public void onTaskError(Call<WordBookDelete> call, Entry.Status status) {
                    if (call.isCanceled()) {
                        LogUtils.i(TAG, " delete onFailure isCanceled");
                    } else {
                        dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                        LogUtils.w(TAG, "delete onFailure");
                    }
                }

                @Override
                public void onTaskDone(Call<WordBookDelete> call, Response<WordBookDelete> response) {
                    WordBookDelete list = response.body();
                    // A null body, null data, or false result ends the loading as a failure.
                    if (list != null && list.getData() != null && list.getData().isResult()) {
                        // Attaches the requested names to the response, so the delete action tells
                        // its receivers which words were removed.
                        list.getData().setWords(words);
                        dispatcher.dispatch(new Action<>("action_vocabulary_delete", list));
                    } else {
                        dispatcher.dispatch(new Action<>("action_ui_failure", null));
                    }
                }
            });
        }
    }

    public void getAllVocabuary() {
        LogUtils.i(TAG, " getAllVocabuary ");
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        RetrofitCall<WordData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetVocabuary.class).getBankByType(0));
        requestCall.enqueue(new RetrofitCallBack<WordData>() {
            @Override
            public void onTaskError(Call<WordData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " getAllVocabuary onFailure isCanceled ");
                } else {
                    LogUtils.i(TAG, " getAllVocabuary onFailure");
                    // As with the recent fetch, a failure arrives as the normal action with a null
                    // payload, not as a UI failure.
                    dispatcher.dispatch(new Action<>("action_vocabulary_all", null));
                }
            }

            @Override
            public void onTaskDone(Call<WordData> call, Response<WordData> response) {
                LogUtils.i(TAG, " getAllVocabuary onResponse ");
                dispatcher.dispatch(new Action<>("action_vocabulary_all", response.body()));
            }
        });
    }

    /**
     * Asks for changes between beginTime and now, both in epoch milliseconds. The caller passes
     * the stored update time of the full list.
     */
    public void getDiff(long beginTime) {
        LogUtils.i(TAG, " getDiff ");
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        RetrofitCall<WordDiffData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetVocabuary.class).getDiffByLocal(beginTime, System.currentTimeMillis()));
        requestCall.enqueue(new RetrofitCallBack<WordDiffData>() {
            @Override
            public void onTaskError(Call<WordDiffData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " getDiff onFailure isCanceled ");
                } else {
                    LogUtils.i(TAG, " getDiff onFailure");
                    dispatcher.dispatch(new Action<>("action_ui_failure", null));
                }
            }

            @Override
            public void onTaskDone(Call<WordDiffData> call, Response<WordDiffData> response) {
                LogUtils.i(TAG, " getDiff onResponse ");
                dispatcher.dispatch(new Action<>("action_vocabulary_diff", response.body()));
            }
        });
    }

    /**
     * count is the number of added entries found in the last diff. The result is dispatched as a
     * separate add action, so the store can merge it into the list it already holds.
     */
    public void getDiffAdd(int count) {
        LogUtils.i(TAG, " getDiffAdd ");
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        RetrofitCall<WordData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetVocabuary.class).getBankByDiffAdd(2, count));
        requestCall.enqueue(new RetrofitCallBack<WordData>() {
            @Override
            public void onTaskError(Call<WordData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " getDiffAdd onFailure isCanceled ");
                } else {
                    LogUtils.i(TAG, " getDiffAdd onFailure");
                    dispatcher.dispatch(new Action<>("action_ui_failure", null));
                }
            }

            @Override
            public void onTaskDone(Call<WordData> call, Response<WordData> response) {
                LogUtils.i(TAG, " getDiffAdd onResponse ");
                dispatcher.dispatch(new Action<>("action_vocabulary_add_by_diff", response.body()));
            }
        });
    }
}
