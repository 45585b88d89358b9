/*
 * Issues the two network requests for a material preview and turns their results into flux actions
 * on the dispatcher. getMaterial first dispatches a loading action and then requests the page
 * images. getMaterial and getMp3ByMaterials are independent, and their results may arrive in
 * either order. In both, a success with non-null data dispatches the result and a non-cancelled
 * failure dispatches the same action type with null data. A cancelled call dispatches nothing.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.materialPreview;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.MaterialData;
import com.ralbevo.vipmobile.phone.app.data.MaterialMp3Data;
import com.ralbevo.vipmobile.phone.app.data.MaterialMp3Post;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetMaterial;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetMaterialMp3;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class MaterialPreviewCreator extends ActionsCreator {
    private static final String TAG = MaterialPreviewCreator.class.getSimpleName();

    protected MaterialPreviewCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Builds a new creator on every call; no instance is cached.
     */
    public static MaterialPreviewCreator get(Dispatcher dispatcher) {
        return new MaterialPreviewCreator(dispatcher);
    }

    public void getMaterial(String materialSn, int sessionPeriod) {
        // Dispatched before the request is enqueued, so it always precedes the result action.
        dispatcher.dispatch(new Action("action_ui_loading", null));
        RetrofitCall<MaterialData> retrofitCall = RetrofitManager.getInstance()
                .getPackageCall(RetrofitManager.getInstance().getService(RetGetMaterial.class)
                        .getMaterials(materialSn, sessionPeriod));

        retrofitCall.enqueue(new RetrofitCallBack<MaterialData>() {
            @Override
            public void onTaskDone(Call<MaterialData> call, Response<MaterialData> response) {
                LogUtils.i(TAG," getMaterial onResponse ");
                // A response with a null body or null data dispatches nothing, so no result event
                // follows in that case, unlike the error path, which dispatches null.
                if(response.body() != null && response.body().getData() != null) {
                    LogUtils.i(TAG," getMaterial onResponse get data send dispath");
                    // Only the inner DataBean is sent; the store casts the action data to
                    // MaterialData.DataBean.
                    dispatcher.dispatch(new Action("action_material_preview_data", response.body().getData()));
                }
            }

            @Override
            public void onTaskError(Call<MaterialData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    LogUtils.i(TAG," getMaterial onResponse ");
                    // Null data still makes the store emit its change event, which lets the
                    // fragment fall back to its default view.
                    dispatcher.dispatch(new Action("action_material_preview_data", null));
                }
            }
        });
    }


    public void getMp3ByMaterials(String materialSn, int sessionPeriod) {

        // The body carries the same two values that getMaterial passes.
        MaterialMp3Post materialMp3Post=new MaterialMp3Post();
        materialMp3Post.setSessionPeriod(sessionPeriod);
        materialMp3Post.setMaterialId(materialSn);
        // Sent through getGreenDayService, not getService as in getMaterial.
        RetrofitCall<MaterialMp3Data> retrofitCall = RetrofitManager.getInstance()
                .getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetMaterialMp3.class)
                        .getMaterialsMp3(materialMp3Post));
        retrofitCall.enqueue(new RetrofitCallBack<MaterialMp3Data>() {
            @Override
            public void onTaskDone(Call<MaterialMp3Data> call, Response<MaterialMp3Data> response) {
                LogUtils.i(TAG," getMp3Data onResponse ");
                if(response.body() != null && response.body().getData() != null) {
                    LogUtils.i(TAG," getMp3Data onResponse get data send dispath");
                    // Unlike getMaterial, the whole body is dispatched, because the store keeps a
                    // MaterialMp3Data and the fragment reads getData from it.
                    dispatcher.dispatch(new Action("action_material_preview_mp3_data", response.body()));
                }
            }

            @Override
            public void onTaskError(Call<MaterialMp3Data> call, Entry.Status status) {
                // Cancelled calls dispatch nothing, so the store emits no event and the audio
                // widget keeps its current state.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    LogUtils.i(TAG," getMp3Data onFailure onResponse ");
                    dispatcher.dispatch(new Action("action_material_preview_mp3_data", null));
                }
            }
        });
    }
}
