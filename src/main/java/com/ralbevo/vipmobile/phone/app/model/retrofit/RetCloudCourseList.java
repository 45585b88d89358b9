/*
 * Fetches the cloud course list by posting a CloudCourseListRequest body.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.CloudClassInfoData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseListRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * categorySn, the category ID, is marked optional in the field note, so the body may leave it
 * unset.
 */
public interface RetCloudCourseList {
    //            [{
    ////        categorySn		string			分类的 ID 可选
    ////    }]
    //    获取课程列表
    @POST("Session/CloudCourse/List")
    Call<CloudClassInfoData> getCloudCourse(@Body CloudCourseListRequest listRequest);
}
