/*
 * Declares Retrofit GET calls for syncing a word bank. getDiffByLocal fetches the changes between
 * two long times. The two getBank methods hit the same path: one sends only a type, and the other
 * also caps the result at wordCount words, so a large bank can be fetched in pieces.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.WordData;
import com.ralbevo.vipmobile.phone.app.data.WordDiffData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetVocabuary {

    int TYPE_ALL = 0;//全部从第一条
    int TYPE_LATEST = 2;//最新20条

    @GET("vocabulary/1/getdiff")
    Call<WordDiffData> getDiffByLocal(@Query("beginTime") long beginTime, @Query("endTime") long endTime);

    @GET("vocabulary/2/getBank")
    Call<WordData> getBankByType(@Query("type") int type);

    /**
     * 获取单词最大数量为 wordCount,如果最大数量太大，可用于分段获取
     * @param type type = 0 全部从第一条，type = 2 最新20条
     * @param wordCount 获取单词最大数量
     */
    @GET("vocabulary/2/getBank")
    Call<WordData> getBankByDiffAdd(@Query("type") int type,@Query("wordCount") int wordCount);
}
