/*
 * Declares two Retrofit GET calls on the vocabulary service. One lists the words for a material
 * serial number, returning at most wordCount words. The other adds words, which are passed
 * together as one query string.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.AddWordData;
import com.ralbevo.vipmobile.phone.app.data.WordData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 上课界面单词接口
 * 通过材料ID获取单词列表
 */
public interface RetPreviewWord {

    @GET("vocabulary/1/preview")
    Call<WordData> getWordsByMaterialSnV2(@Query("materialSn") String materialSn, @Query("wordCount") int wordCount);

    @GET("vocabulary/1/add")
    Call<AddWordData> addWord(@Query("words") String words);
}
