/*
 * Declares a Retrofit POST call that submits a suggestion, sending PostSubmitSuggest as the body
 * and reading the reply into PersonalSubmitDate.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.PersonalSubmitDate;
import com.ralbevo.vipmobile.phone.app.data.PostSubmitSuggest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 提交建议接口
 */
public interface RetSubmit {
    @POST("System/Support/SubmitSuggest")
    Call<PersonalSubmitDate> postSubmit(@Body PostSubmitSuggest postSubmitSuggest);
}
