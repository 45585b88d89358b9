package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.DCGSCount;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 服务http特征：
 * 服务地址：session/Demo

 */
public interface RetDCGS {
    //获取测验结果数量
    @POST("Session/Demo/GetQuizResultCount")
    Call<DCGSCount> getDCGSCount();

}
