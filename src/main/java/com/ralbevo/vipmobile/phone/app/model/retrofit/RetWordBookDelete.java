/*
 * Declares a Retrofit GET call that deletes words from the word book, sending the words and an
 * sdkVersion string as query parameters.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.WordBookDelete;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetWordBookDelete {

    @GET("vocabulary/2/delete")
    Call<WordBookDelete> deleteData(@Query("words") String words, @Query("sdkVersion") String sdkVersion);
}
