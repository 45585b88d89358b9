package com.selmelia.business.api.login

import com.selmelia.business.databean.login.LoginBody
import com.selmelia.business.databean.login.UpdateUserBody
import com.selmelia.business.databean.login.UserDataBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * GreenDay log-in by account and password, and the refresh of the logged-in user's data.
 */
interface RetLogin {

    @POST("User/Account/Login")
    fun login(@Body loginBody: LoginBody): Call<UserDataBean>

    @POST("User/Account/GetClientInfo")
    fun getClientInfo(@Body updateUserBody: UpdateUserBody): Call<UserDataBean>
}
