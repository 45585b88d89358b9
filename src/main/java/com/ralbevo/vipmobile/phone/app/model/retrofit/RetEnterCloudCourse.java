/*
 * Enters a cloud course by posting a CloudCourseEnterRequest carrying the required courseSn, and
 * returns the result as CloudCourseEnterData.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.CloudCourseEnterData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseEnterRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetEnterCloudCourse {
    //            [{
////        courseSn	    int			课程ID	必填
////    }]
    @POST("Session/CloudCourse/EnterCloundCourse")
    Call<CloudCourseEnterData> enterCloudCourse(@Body CloudCourseEnterRequest courseEnterRequest);
}
