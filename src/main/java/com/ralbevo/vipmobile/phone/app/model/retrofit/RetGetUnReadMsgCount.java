package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.UnReadMsgCountData;
import com.ralbevo.vipmobile.phone.app.data.post.GetUnReadMsgCount;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 服务http特征：
 * 服务地址：AppPush/Common
 * 请求方法：
 * nonce + token：包含 Key、Time、Nonce、Signature、Chk、token 的所有 POST 或 GET 请求#请求方法：POST
 */
public interface RetGetUnReadMsgCount {

    //获取未读消息数
    @POST("AppPush/Common/GetUnReadMsgCount")
    Call<UnReadMsgCountData> getUnReadMsgCount(@Body GetUnReadMsgCount getUnReadMsgCount);

}
