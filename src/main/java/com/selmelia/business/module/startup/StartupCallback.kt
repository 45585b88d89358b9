package com.selmelia.business.module.startup

import com.ralbevo.androidcore.apisdk.http.Entry

interface StartupCallback {
    /** Before the first request: the caller sets the GreenDay body defaults. */
    fun onSetupGreenDayBody()

    fun onSuccessful()

    fun onFail(error: Entry.Status)
}
