/*
 * Cancels a booked cloud course by posting a CloudCourseCancelRequest body and returns the
 * server's answer as CloudCourseCancelData.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.CloudCourseCancelData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseCancelRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The request object must carry the session's sessionSn, as the field note marks it required.
 */
public interface RetCancelCloudCourse {
    //            [{
    ////          sessionSn		int			赠送课时的 ID 必填
    ////    }]
    @POST("Session/CloudCourse/cancelCloudCourse")
    Call<CloudCourseCancelData> cancelCloudCourse(@Body CloudCourseCancelRequest cancelRequest);

}
