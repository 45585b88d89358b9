package com.selmelia.business.module.login

import com.ralbevo.androidcore.apisdk.http.Entry
import com.selmelia.business.module.base.IBasicView

interface ILoginView : IBasicView {
    /** The brand ids this app logs in; another brand gets onLoginWrongBrandId. */
    fun getSupportBrandIds(): List<Int>

    fun onLoginSuccessFirstStep()

    fun onLoginFinishSuccess()

    fun onLoginFailed(status: Entry.Status)

    fun onLoginWrongBrandId(brandId: Int)
}
