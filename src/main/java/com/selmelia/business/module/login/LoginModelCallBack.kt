package com.selmelia.business.module.login

import com.selmelia.business.module.base.IModelCallBack

/**
 * onSuccessful when the user is stored, then onLoginFinishSuccess once brand and contract
 * requests are on their way.
 */
interface LoginModelCallBack : IModelCallBack {
    fun onLoginFinishSuccess()
}
