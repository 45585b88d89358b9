/*
 * Fetches session type descriptions by posting a request body type nested in
 * SessionTypeListActionsCreator, which ties this interface to that class.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.business.scheduled.getSessionTypeList.SessionTypeListActionsCreator;
import com.ralbevo.vipmobile.phone.app.data.SessionTypeInfoData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetGetSessionTypeList {
    @POST("Session/Common/GetSessionTypeDes")
    Call<SessionTypeInfoData> getSessionTypeList(@Body SessionTypeListActionsCreator.SessionTypeListRequestBody requestBody);
}
