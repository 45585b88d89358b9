/*
 * Declares one Retrofit POST endpoint. It serializes a MaterialMp3Post into the request body and
 * parses the reply into MaterialMp3Data.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.MaterialMp3Data;
import com.ralbevo.vipmobile.phone.app.data.MaterialMp3Post;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取材料列表接口
 */
public interface RetMaterialMp3 {

    @POST("OxfordLesson/StudyPlan/GetMaterialMp3")
    Call<MaterialMp3Data> getMaterialsMp3(@Body MaterialMp3Post postData);
}
