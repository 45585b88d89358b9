/*
 * Drives the login screen. Each login call shows a loading dialog and goes through LoginModel,
 * which reports back to this presenter as its callback. onSuccessful and onFail close the dialog.
 * A reported success then passes only when the stored user's brand is among the view's supported
 * brands, and onLoginFinishSuccess is relayed to the view after that.
 */
package com.selmelia.business.module.login

import android.text.TextUtils
import com.selmelia.business.databean.sms.SmsLoginBody
import com.selmelia.business.module.base.BasicPresenter
import com.ralbevo.androidcore.apisdk.http.Entry
import com.ralbevo.androidcore.utils.TraceLog

class LoginPresenter(iLoginView: ILoginView) : BasicPresenter(), LoginModelCallBack {

    var iLoginView: ILoginView
    var loginModel: LoginModel

    init {
        this.iLoginView = iLoginView
        this.loginModel = LoginModel(this)
    }

    fun doLogin(account: String?, pwd: String?) {
        iLoginView.showLoadingDialog(false)
        loginModel.login(account, pwd)
    }

    /**
     * countryCode defaults to "86"; an empty value leaves the body's own countryCode unchanged.
     */
    fun doSmsLogin(mobile: String, verifyCode: String, countryCode: String = "86") {
        val smsLoginBody = SmsLoginBody()
        smsLoginBody.mobile = mobile
        smsLoginBody.verifyCode = verifyCode
        if (!TextUtils.isEmpty(countryCode)) {
            smsLoginBody.countryCode = countryCode
        }
        iLoginView.showLoadingDialog(false)
        loginModel.login(smsLoginBody)
    }

    override fun onSuccessful() {
        this.iLoginView.dismissLoadingDialog()
        val userdata = UserDataUtils.getUserDataBean()
        if (userdata != null) {
            // The user read here was saved by the login callback just before onSuccessful was
            // called, so its brandId is the one from the new login.
            if (this.iLoginView.getSupportBrandIds().contains(userdata.brandId)) {
                this.iLoginView.onLoginSuccessFirstStep()
            } else {
                this.iLoginView.onLoginWrongBrandId(userdata.brandId)
            }
        } else {
            // A reported success with no stored user is shown to the view as a JSON parse error.
            this.iLoginView.onLoginFailed(Entry.Status.createJsonParserError())
        }
    }

    override fun onFail(status: Entry.Status) {
        iLoginView.dismissLoadingDialog()
        iLoginView.onLoginFailed(status)
    }

    /**
     * The callback calls this right after onSuccessful, whether or not the brand was accepted.
     */
    override fun onLoginFinishSuccess() {
        TraceLog.i()
        iLoginView.onLoginFinishSuccess()
    }
}
