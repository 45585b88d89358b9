/*
 * Fetches activity data by posting a GetActivityPost, holding clientSn and base request info, and
 * parses the reply as YearReviewData.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.YearReviewData;
import com.ralbevo.vipmobile.phone.app.data.post.GetActivityPost;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetGetActivity {
    //    [{
//        clientSn		string          用户ClientSn
//        info		    RequestInfo	    基础请求信息
//    }]
    @POST("System/Adv/GetActivity")
    Call<YearReviewData> getActivity(@Body GetActivityPost getActivityPost);

}
