package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.BookCloudCourseData;
import com.ralbevo.vipmobile.phone.app.data.BookCourseRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * BookCourseRequest is serialized as the JSON body, so its field names must match the keys listed
 * below, including every required one.
 */
public interface RetBookCloudCourse {
    //            [{

    //        sessionPeriod		int			预约的时间长度，传入 25 代表 25 分钟。必填
    //        brandId			int			品牌 ID 必填
    //        sessionSn		int			赠送课时的 ID 必填
    //        timeTblTplSn		string			点评的类别 ID 必填
    //        date		DateTime			预约的日期 必填
    //        time		TimeSpan			预约的时间 24 小时制 必填
    //        isAutomatic		bool			是否自动预约 必填
    //    }]
    @POST("Session/CloudCourse/bookCloundCourse")
    Call<BookCloudCourseData> bookCloudCourse(@Body BookCourseRequest bookCourseRequest);


}
