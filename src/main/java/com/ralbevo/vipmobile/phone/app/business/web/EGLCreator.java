/*
 * Requests a share link for a web page and reports the result through the flux dispatcher.
 * getEGLShareUrl builds a JSON body with the brand id, the language, the client serial number
 * (only when logged in), the share title and the page URL. It sends the body through the Retrofit
 * service for RetEGLShareUrl. The response body, or null on an empty body or an error, is
 * dispatched as an "action_egl" action for EGLStore. A cancelled call only logs and dispatches
 * nothing.
 */
package com.ralbevo.vipmobile.phone.app.business.web;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.EGLShareUrlData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetEGLShareUrl;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TutorUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Response;

public class EGLCreator extends ActionsCreator {
    /**
     * 创建器的基类构造器，必须添加 Dispatcher，否则无法 dispatch action
     * @param dispatcher 事件分发器
     */
    protected EGLCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }
    public void getEGLShareUrl(Context context,String shareTitle,String shareUrl){
        JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("Brand",UserUtils.getBrandId());
            jsonObject.addProperty("Language", TutorUtils.getGreenDayLanguage(context));
            // For a guest user the "ClientSn" key is left out of the body entirely, rather than
            // sent empty.
            if (UserUtils.isLogin()){
                jsonObject.addProperty("ClientSn",UserUtils.getUserData().getClientSn());
            }
            jsonObject.addProperty("ShareTitle",shareTitle);
            jsonObject.addProperty("ShareUrl",shareUrl);
        // RetrofitManager wraps the raw service call so that completion arrives through the
        // onTaskDone / onTaskError callbacks below.
        RetrofitCall<EGLShareUrlData> request = RetrofitManager.getInstance()
                .getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetEGLShareUrl.class).getEGLShareUrl(jsonObject));
        request.enqueue(new RetrofitCallBack<EGLShareUrlData>() {
            @Override
            public void onTaskDone(Call<EGLShareUrlData> call, Response<EGLShareUrlData> response) {
                    // Success and failure both use the "action_egl" type, so the store tells them
                    // apart only by whether the data is null.
                    if (response.body() != null) {
                        dispatcher.dispatch(new Action<EGLShareUrlData>("action_egl", response.body()));
                    }else{
                        dispatcher.dispatch(new Action<String>("action_egl", null));
                    }

            }

            @Override
            public void onTaskError(Call<EGLShareUrlData> call, Entry.Status status) {
                // A cancelled call dispatches nothing, so the store keeps its previous data and
                // emits no change event.
                if(call.isCanceled()){
                    LogUtils.i(TAG," onFailure is cancel");
                }else{
                    dispatcher.dispatch(new Action<String>("action_egl", null));
                }

            }
        });
    }
}
