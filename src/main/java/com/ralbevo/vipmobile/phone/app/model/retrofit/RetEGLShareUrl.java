/*
 * Requests an EGL share URL by posting a caller-built JsonObject to Content/Common/GetEGLShareUrl.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.google.gson.JsonObject;
import com.ralbevo.vipmobile.phone.app.data.EGLShareUrlData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetEGLShareUrl {
    @POST("Content/Common/GetEGLShareUrl")
    Call<EGLShareUrlData> getEGLShareUrl(@Body JsonObject jsonObject);
}
