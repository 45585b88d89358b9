/*
 * Fetches the logged-in user's contracts and keeps the answer's data in a companion field that
 * lives for the whole process, so readers need no request of their own. getContract enqueues the
 * call. Its answer either stores the data and reports onSuccessful, or reports onFail.
 * getEffectiveContractData returns whatever the last good answer stored.
 */
package com.selmelia.business.module.startup

import com.ralbevo.androidcore.apisdk.http.Entry
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager
import com.ralbevo.vipmobile.phone.app.data.EffectiveContractData
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetEffectiveContract
import com.selmelia.business.module.base.IModelCallBack
import retrofit2.Call
import retrofit2.Response

/**
 * The logged-in user's contracts (contract/2/getEffectiveContract), kept for the app's session.
 */
class EffectiveContractUtils {

    companion object {
        /**
         * Replaced only by an answer whose data is non-null, so a failed request leaves the
         * earlier value in place.
         */
        private var effectiveContractData: EffectiveContractData.Data? = null

        fun getContract(callBack: IModelCallBack) {
            val call = RetrofitManager.getInstance().getService(RetEffectiveContract::class.java).getEffectiveContract()
            RetrofitManager.getInstance().getPackageCall(call).enqueue(object : RetrofitCallBack<EffectiveContractData>() {
                override fun onTaskDone(call: Call<EffectiveContractData>, response: Response<EffectiveContractData>) {
                    val data = response.body()?.data
                    if (data != null) {
                        effectiveContractData = data
                        callBack.onSuccessful()
                    } else {
                        // A missing body or missing data is reported as a parse error, not as a
                        // success.
                        callBack.onFail(Entry.Status.createJsonParserError())
                    }
                }

                override fun onTaskError(call: Call<EffectiveContractData>, status: Entry.Status) {
                    callBack.onFail(status)
                }
            })
        }

        /** Null until a contract request has answered. */
        fun getEffectiveContractData(): EffectiveContractData.Data? = effectiveContractData
    }
}
