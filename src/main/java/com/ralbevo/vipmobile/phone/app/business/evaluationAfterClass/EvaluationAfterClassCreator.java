/*
 * Turns requests from the evaluation screen into dispatcher actions, either at once or after a
 * call to the class rating service. loadEvaluationList only dispatches actions. saveRating and
 * getRating enqueue asynchronous requests and dispatch the result, or an ErrorCode, when the call
 * returns. A cancelled request dispatches nothing, so listeners get no event at all.
 */
package com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass;

import android.text.TextUtils;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.EvaluationFeedbackData;
import com.ralbevo.vipmobile.phone.app.data.SaveRatingResult;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetClassRating;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class EvaluationAfterClassCreator extends ActionsCreator {
    private static final String TAG = EvaluationAfterClassCreator.class.getSimpleName();

    protected EvaluationAfterClassCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static EvaluationAfterClassCreator get(Dispatcher dispatcher) {
        return new EvaluationAfterClassCreator(dispatcher);
    }


    /**
     * 加载问题列表的请求
     */
    public void loadEvaluationList() {
        // The loading action is dispatched before the load request, so anything reacting to both
        // sees them in that order.
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        dispatcher.dispatch(new Action<>("action_evaluation_after_load_quesion", null));
    }

    public void saveRating(String sessionSn, String rating, String suggestion, String compliment, boolean isContactClient) {
        // 空内容以null提交
        if (TextUtils.isEmpty(suggestion)) {
            suggestion = null;
        }
        if (TextUtils.isEmpty(compliment)) {
            compliment = null;
        }
        RetrofitCall<SaveRatingResult> requestCall = RetrofitManager.getInstance().getPackageCall(
                RetrofitManager.getInstance().getService(RetClassRating.class)
                        .saveClassRating(sessionSn, rating, suggestion, compliment, isContactClient));
        requestCall.enqueue(new RetrofitCallBack<SaveRatingResult>() {
            @Override
            public void onTaskDone(Call<SaveRatingResult> call, Response<SaveRatingResult> response) {
                LogUtils.i(TAG, " saveRating onResponse ");
                SaveRatingResult result = response.body();
                if (result != null && result.getData() != null && result.getData().getConsultantRating() != null && result.getData().getConsultantRating().isResult()) {
                    // 提交成功
                    LogUtils.i(TAG, " saveRating onResponse return is true");
                } else {
                    LogUtils.i(TAG, " saveRating onResponse return is fail");
                }
                // The same action carries the result whether or not the consultant rating reports
                // success, and also when the body is null. The success check above only affects
                // logging.
                dispatcher.dispatch(new Action<>("action_evaluation_after_save_quesion", result));
            }

            @Override
            public void onTaskError(Call<SaveRatingResult> call, Entry.Status status) {
                LogUtils.i(TAG, " getRating onFailure ");
                // A cancelled save dispatches nothing; any other failure wraps the status in an
                // ErrorCode and sends it on the same save action.
                if (call.isCanceled()) {
                    // 请求被取消了
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    // 网络异常了
                    dispatcher.dispatch(new Action<>("action_evaluation_after_save_quesion", new ErrorCode(status)));
                }
            }
        });
    }

    /**
     * 获取课后评测打分
     */
    public void getRating(String sessionSn) {
        RetrofitCall<EvaluationFeedbackData> requestCall = RetrofitManager.getInstance().getPackageCall(
                RetrofitManager.getInstance().getService(RetClassRating.class)
                        .getClassRating(sessionSn));
        requestCall.enqueue(new RetrofitCallBack<EvaluationFeedbackData>() {
            @Override
            public void onTaskDone(Call<EvaluationFeedbackData> call, Response<EvaluationFeedbackData> response) {
                LogUtils.i(TAG, " getRating onResponse ");
                // A response without a body dispatches nothing. Otherwise only its data part is
                // passed on, and that part may itself be null.
                if (response.body() != null) {
                    dispatcher.dispatch(new Action<>("action_evaluation_after_get_rating", response.body().getData()));
                }
            }

            @Override
            public void onTaskError(Call<EvaluationFeedbackData> call, Entry.Status status) {
                LogUtils.e(TAG, " getRating onFailure ");
                // Failures go out as a generic UI failure action, not as the save action that
                // saveRating uses.
                if (call.isCanceled()) {
                    // 请求被取消了
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    // 网络异常了
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });

    }
}
