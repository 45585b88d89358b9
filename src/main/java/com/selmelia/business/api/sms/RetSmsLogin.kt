package com.selmelia.business.api.sms

import com.selmelia.business.databean.login.UserDataBean
import com.selmelia.business.databean.sms.SmsLoginBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * GreenDay log-in by mobile number and SMS verification code.
 */
interface RetSmsLogin {

    @POST("User/Account/SmsLogin")
    fun appSmsLogin(@Body smsLoginBody: SmsLoginBody): Call<UserDataBean>
}
