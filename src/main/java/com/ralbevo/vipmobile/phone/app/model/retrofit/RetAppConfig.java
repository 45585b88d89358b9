/*
 * Fetches app settings by posting a PostAppConfig body to System/Config/GetAPPSetting; the reply
 * is converted into AppConfigData by the Retrofit converter.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.PostAppConfig;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetAppConfig {
    /**
             * 获取App配置信息
             * httpMethod="POST"
     */
    @POST("System/Config/GetAPPSetting")
    Call<AppConfigData> getAppConfig(@Body PostAppConfig postAppConfig);



}
