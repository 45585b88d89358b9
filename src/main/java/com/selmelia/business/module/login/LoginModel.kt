/*
 * Builds a login body and hands it to UserDataUtils together with the callback given at
 * construction; UserDataUtils sends the request and reports the result through that callback.
 */
package com.selmelia.business.module.login

import com.selmelia.business.databean.login.LoginBody
import com.selmelia.business.databean.sms.SmsLoginBody
import com.ralbevo.androidcore.utils.TraceLog

class LoginModel(var loginCallBack: LoginModelCallBack) {

    fun login(account: String?, password: String?) {
        TraceLog.i()
        val loginBody = LoginBody()
        loginBody.account = account
        loginBody.password = password
        UserDataUtils.login(loginBody, loginCallBack)
    }

    fun login(smsLoginBody: SmsLoginBody) {
        TraceLog.i()
        UserDataUtils.smsLogin(smsLoginBody, loginCallBack)
    }
}
