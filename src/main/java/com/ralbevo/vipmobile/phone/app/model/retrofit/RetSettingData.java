/*
 * Declares a Retrofit POST call with no parameters whose response is parsed into
 * PersonalSetttingData.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.PersonalSetttingData;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 获取用户信息接口
 */

public interface RetSettingData {
    @POST("user/1/getUserAchievementBasicData")
    Call<PersonalSetttingData> getSettingData();
}
