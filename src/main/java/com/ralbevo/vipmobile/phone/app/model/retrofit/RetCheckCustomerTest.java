/*
 * Runs a parameterless GET on user/1/checkCustomerTest, flagged with NonHandlerError(true), and
 * parses the reply into CheckCustomerTestData.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.model.net.NonHandlerError;
import com.ralbevo.vipmobile.phone.app.data.CheckCustomerTestData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RetCheckCustomerTest {
    @NonHandlerError(true)
    @GET("user/1/checkCustomerTest")
    Call<CheckCustomerTestData> checkCustomerTest();
}
