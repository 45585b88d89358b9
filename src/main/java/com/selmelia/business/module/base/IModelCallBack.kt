/*
 * Outcome of a model request: onSuccessful, or onFail with the error Status.
 */
package com.selmelia.business.module.base

import com.ralbevo.androidcore.apisdk.http.Entry

interface IModelCallBack {
    fun onSuccessful()

    fun onFail(status: Entry.Status)
}
