/*
 * Turns free-lecture requests into flux actions. Each fetch method first dispatches
 * action_ui_loading, then builds a Retrofit call through RetrofitManager, wraps it with
 * getPackageCall and enqueues it. A response with a body is dispatched under an action type
 * specific to the method, while a missing body dispatches nothing. An error on a cancelled call is
 * only logged; any other error is dispatched as action_ui_failure with an ErrorCode built from the
 * status. Results reach the UI only through the dispatcher.
 */
package com.ralbevo.vipmobile.phone.app.business.freeLecture;

import android.content.Context;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.FreeVideoCategoryData;
import com.ralbevo.vipmobile.phone.app.data.FreeVideoDetailData;
import com.ralbevo.vipmobile.phone.app.data.FreeVideoListData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetFreeVideoCategory;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetFreeVideoDetail;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetFreeVideoList;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 类描述：免费讲堂跺点创建者
 */
public class FreeLectureCreator extends ActionsCreator{

    /**
     * Returns a fresh creator on every call; no instance is shared.
     */
    public static FreeLectureCreator get(Dispatcher dispatcher){
        return new FreeLectureCreator(dispatcher);
    }

    /**
     * 获取免费讲堂推课分类列表
     */
    public void getFreeLectureCategory(Context context, int ratio){
        // Dispatched before the request so the UI can show loading. A second action follows only
        // when a body or a non-cancel error arrives.
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        RetFreeVideoCategory availablePackage = RetrofitManager.getInstance().getService(RetFreeVideoCategory.class);
        // The ratio is sent as a string, together with a fixed second argument of 3.
        Call<FreeVideoCategoryData> call = availablePackage.getFreeVideoCategory(String.valueOf(ratio), 3);
        RetrofitCall<FreeVideoCategoryData> requestCall = RetrofitManager.getInstance().getPackageCall(call);
        requestCall.enqueue(new RetrofitCallBack<FreeVideoCategoryData>() {
            @Override
            public void onTaskDone(Call<FreeVideoCategoryData> call, Response<FreeVideoCategoryData> response) {
                if (response.body() != null) {
                    // Each method uses its own action type, so category, list and detail results
                    // can be told apart on the shared dispatcher.
                    dispatcher.dispatch(new Action<>("action_free_lecture_category", response.body()));
                }
            }
            @Override
            public void onTaskError(Call<FreeVideoCategoryData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }

    /**
     * 获取免费讲堂这节课推课列表
     */
    public void getFreeLectureList(Context context, int index, int clientStatus){
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        // Maps clientStatus to the userType sent to the server: 1 gives 1; 2, 3 and 5 give 2; 0, 4
        // and any other value give 3. For example, clientStatus 3 sends userType 2.
        int userType = 3;
        switch (clientStatus){
            case 0:
                userType = 3;
                break;
            case 1:
                userType = 1;
                break;
            case 2:
                userType = 2;
                break;
            case 3:
                userType = 2;
                break;
            case 4:
                userType = 3;
                break;
            case 5:
                userType = 2;
                break;
            default:
                userType = 3;
                break;
        }
        RetFreeVideoList retFreeVideoList = RetrofitManager.getInstance().getService(RetFreeVideoList.class);
        // The list request goes through the service method named getFreeVideoCategory, passing the
        // category index and the mapped userType.
        Call<FreeVideoListData> call = retFreeVideoList.getFreeVideoCategory(index,userType);
        RetrofitCall<FreeVideoListData> requestCall = RetrofitManager.getInstance().getPackageCall(call);
        requestCall.enqueue(new RetrofitCallBack<FreeVideoListData>() {
            @Override
            public void onTaskDone(Call<FreeVideoListData> call, Response<FreeVideoListData> response) {
                if (response.body() != null) {
                    dispatcher.dispatch(new Action<>("action_free_lecture_list", response.body()));
                }

            }

            @Override
            public void onTaskError(Call<FreeVideoListData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }

    /**
     * 获取免费讲堂视频详情
     */
    public void getFreeLectureDetail(Context context, String fileName){
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        RetFreeVideoDetail retFreeVideoDetail = RetrofitManager.getInstance().getService(RetFreeVideoDetail.class);
        // The detail is requested by file name alone.
        Call<FreeVideoDetailData> call = retFreeVideoDetail.getFreeVideoDetail(fileName);
        RetrofitCall<FreeVideoDetailData> requestCall = RetrofitManager.getInstance().getPackageCall(call);
        requestCall.enqueue(new RetrofitCallBack<FreeVideoDetailData>() {
            @Override
            public void onTaskDone(Call<FreeVideoDetailData> call, Response<FreeVideoDetailData> response) {
                if (response.body() != null) {
                    dispatcher.dispatch(new Action<>("action_free_lecture_detail", response.body()));
                }
            }

            @Override
            public void onTaskError(Call<FreeVideoDetailData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }

    /**
     * Hands the dispatcher to ActionsCreator; every fetch method dispatches through the inherited
     * dispatcher field.
     */
    public FreeLectureCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }
}
