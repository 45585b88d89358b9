/*
 * Declares a Retrofit POST call that sets the agreement. A SetAgreementPost is converted into the
 * request body and the reply is parsed into SetAgreementData.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.SetAgreementData;
import com.ralbevo.vipmobile.phone.app.data.post.SetAgreementPost;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 设置协议接口
 */
public interface RetSetAgreement {

    @POST("System/Config/SetAgreement")
    Call<SetAgreementData> setAgreement(@Body SetAgreementPost postData);
}
