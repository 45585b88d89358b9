package com.selmelia.business.module.base

import com.ralbevo.androidcore.apisdk.http.Entry

/**
 * What every presenter may ask of its screen: the loading dialog and the error messages.
 */
interface IBasicView {
    fun showLoadingDialog()

    fun showLoadingDialog(cancelable: Boolean)

    fun dismissLoadingDialog()

    fun showErrorCode(status: Entry.Status)

    fun showDefaultError()
}
