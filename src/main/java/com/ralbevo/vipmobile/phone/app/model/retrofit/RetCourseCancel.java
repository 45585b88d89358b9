/*
 * Cancels a session with a GET that carries fromDevice and a data string as query parameters.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.CancelCourseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetCourseCancel {

    /**
     * Both values are plain strings, so any structure inside data must be encoded by the caller.
     */
    @GET("session/1/cancel")
    Call<CancelCourseData> cancelCourse(@Query("fromDevice") String fromDevice,
                                        @Query("data") String data);

}
