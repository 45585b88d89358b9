/*
 * Declares a parameterless GET that returns the effective contract as EffectiveContractData.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.EffectiveContractData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RetEffectiveContract {
    @GET("contract/2/getEffectiveContract")
    Call<EffectiveContractData> getEffectiveContract();
}
