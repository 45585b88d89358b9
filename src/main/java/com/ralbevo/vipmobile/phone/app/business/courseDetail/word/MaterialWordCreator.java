/*
 * Turns word-book requests into network calls and reports their progress as dispatcher actions.
 * Each request starts with action_ui_loading and enqueues a Retrofit call. A usable response
 * dispatches a data action and then action_ui_success. A network error dispatches
 * action_ui_failure with an ErrorCode, unless the call was cancelled. Add and delete send the
 * single word as a JSON array and copy that list back onto the response data, so the data action
 * names the words it concerns. No state is kept between calls apart from the inherited dispatcher.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.word;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.AddWordData;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.WordBookDelete;
import com.ralbevo.vipmobile.phone.app.data.WordData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetPreviewWord;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetWordBookDelete;
import com.ralbevo.vipmobile.phone.app.utils.DeviceUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MaterialWordCreator extends ActionsCreator {

    /**
     * Count argument sent with every fetch by material.
     */
    private static final int WROD_COUNT = 100;

    public MaterialWordCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 根据教材编号获取单词
     */
    public void getWordsByMaterialSn(final String materialSn) {
        LogUtils.i("getWordsByMaterialSn");
        // Dispatched before the call is enqueued, so the UI can show progress while the request
        // runs.
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        RetrofitCall<WordData> requestCall;
        requestCall = RetrofitManager.getInstance().getPackageCall(
                RetrofitManager.getInstance().getService(RetPreviewWord.class)
                        .getWordsByMaterialSnV2(materialSn, WROD_COUNT));
        requestCall.enqueue(new RetrofitCallBack<WordData>() {

            @Override
            public void onTaskDone(Call<WordData> call, Response<WordData> response) {

                LogUtils.i("getWordsByMaterialSn onResponse");

                WordData wordDatas = response.body();

                // With a null body or null data, no further action is dispatched after the loading
                // action.
                if (wordDatas != null && wordDatas.getData() != null) {
                    LogUtils.i("getWordsByMaterialSn", " get data finish ");
                    // The data action goes out before action_ui_success, so listeners receive the
                    // words before the success action.
                    dispatcher.dispatch(new Action<>("action_workbook_info_material", wordDatas));
                    dispatcher.dispatch(new Action<>("action_ui_success", null));
                }

            }

            @Override
            public void onTaskError(Call<WordData> call, Entry.Status status) {
                // A cancelled call is only logged and dispatches no failure action.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_failure",
                            new ErrorCode(status)));
                    LogUtils.i("getWordsByMaterialSn", " get data fail ");
                }
            }
        });
    }


    /**
     * 从生词本删除
     */

    public void deleteByMaterial(final String word) {
        // A null or empty word returns without dispatching anything, not even loading.
        if (!TextUtils.isEmpty(word)) {
            Gson gson = new Gson();
            final List<String> words = new ArrayList<String>();
            // Wrapped in a one-element list so the request carries a JSON array; for example,
            // "apple" becomes ["apple"].
            words.add(word);
            String wordsJson = gson.toJson(words);
            // The app version, read from the application instance, is sent along with the delete
            // request.
            String sdkVersion = DeviceUtils.getAppVersion(MobileApplication.getInstance());

            dispatcher.dispatch(new Action<>("action_ui_loading", null));

            RetrofitCall<WordBookDelete> requestCall = RetrofitManager.getInstance().getPackageCall(
                    RetrofitManager.getInstance().getService(RetWordBookDelete.class).deleteData(wordsJson, sdkVersion));

            requestCall.enqueue(new RetrofitCallBack<WordBookDelete>() {
                @Override
                public void onTaskDone(Call<WordBookDelete> call, Response<WordBookDelete> response) {
                    WordBookDelete list = response.body();

                    // Removal is reported only when the server's result flag is true. A false
                    // result ends the loading as a failure.
                    if (list != null && list.getData() != null && list.getData().isResult()) {
                        // Attaches the requested list to the response data so the remove action
                        // carries the word it was for.
                        list.getData().setWords(words);
                        dispatcher.dispatch(new Action<>("action_workbook_remove_by_Material", list));
                        dispatcher.dispatch(new Action<>("action_ui_success", null));
                    } else {
                        dispatcher.dispatch(new Action<>("action_ui_failure", null));
                    }
                }

                @Override
                public void onTaskError(Call<WordBookDelete> call, Entry.Status status) {
                    if (call.isCanceled()) {
                        LogUtils.i(TAG, " deleteByMaterial onFailure isCanceled");
                    } else {
                        dispatcher.dispatch(new Action<ErrorCode>("action_ui_failure",
                                new ErrorCode(status)));
                        LogUtils.w(TAG, "deleteByMaterial onFailure");
                    }
                }
            });
        }

    }

    /**
     * 添加到生词本
     */

    public void addByMaterial(final String word) {

        // Same empty check as delete; here, loading is dispatched only after the check passes.
        if (!TextUtils.isEmpty(word)) {
            LogUtils.i(" add ");
            dispatcher.dispatch(new Action<>("action_ui_loading", null));
            Gson gson = new Gson();
            final List<String> words = new ArrayList<String>();
            words.add(word);
            String wordsJson = gson.toJson(words);
            LogUtils.i(TAG, " add words = ", wordsJson);
            RetrofitCall<AddWordData> requestCall = RetrofitManager.getInstance().getPackageCall(
                    RetrofitManager.getInstance().getService(RetPreviewWord.class).addWord(wordsJson));

            requestCall.enqueue(new RetrofitCallBack<AddWordData>() {
                @Override
                public void onTaskDone(Call<AddWordData> call, Response<AddWordData> response) {
                    LogUtils.i("getWordsByMaterialSn onResponse");

                    AddWordData addWordDataResult = response.body();
                    // Unlike delete, there is no result-flag check, and a null body or null data
                    // dispatches no failure.
                    if (addWordDataResult != null && addWordDataResult.getData() != null) {
                        LogUtils.i("getWordsByMaterialSn", " get data finish ");
                        // Attaches the requested words, as delete does, for the handlers of the
                        // add action.
                        addWordDataResult.getData().setWords(words);
                        dispatcher.dispatch(new Action<>("action_workbook_add", addWordDataResult));
                        dispatcher.dispatch(new Action<>("action_ui_success", null));
                    }
                }

                @Override
                public void onTaskError(Call<AddWordData> call, Entry.Status status) {
                    if (call.isCanceled()) {
                        LogUtils.i(TAG, " onFailure isCanceled");
                    } else {
                        dispatcher.dispatch(new Action<ErrorCode>("action_ui_failure",
                                new ErrorCode(status)));
                        LogUtils.w(" getWordsByMaterialSn onFailure ", " get data fail ");
                    }
                }
            });
        }

    }
}
