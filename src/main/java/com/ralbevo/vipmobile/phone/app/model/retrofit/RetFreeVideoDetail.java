package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.FreeVideoDetailData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Only fileName is sent. The other names in the notes describe fields of the reply.
 */
public interface RetFreeVideoDetail {
//
//    ratio,subTitle,onPublished,fileName,downloadMp4Url,createdOn,
//    imgUrl,thumbNailImgUrl,englishSubTitle,downloadEnglishSubTitleUrl,totalViewsCount,totalLikeCount

//
//            category		int					视频的分类
//
//    userType		int					客户的层级
//
//    filename			string			视频的文件名称
//
//    ratio		string			视频的内部编码格式
    @GET("freesession/1/getDetail")

    Call<FreeVideoDetailData> getFreeVideoDetail(@Query("fileName")String fileName);

}
