/*
 * Downloads one file from VocabularyVoice_mp3 as a raw ResponseBody, with its name filling the
 * {content} path segment.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DownloadNetFile {
    @GET("VocabularyVoice_mp3/{content}")
    Call<ResponseBody> getNetData(@Path("content")String content);

}
