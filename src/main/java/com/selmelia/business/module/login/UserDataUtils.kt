/*
 * Keeps the signed-in user's data in a static in-memory copy, backed by SharedPreferences under
 * the UserDataBean class name. It also runs the login, SMS-login and user-info requests that fill
 * this data. Both logins store the returned data through RetrofitLoginCallBack, then set the
 * brand, start a contract fetch and notify the callback. The getters read through getUserDataBean,
 * which reloads from preferences when the memory copy is empty. When nothing is stored, they fall
 * back to empty strings, -1, 0 or the no-register status.
 */
package com.selmelia.business.module.login

import android.text.TextUtils
import com.selmelia.business.api.login.RetLogin
import com.selmelia.business.api.sms.RetSmsLogin
import com.selmelia.business.databean.login.LoginBody
import com.selmelia.business.databean.login.UpdateUserBody
import com.selmelia.business.databean.login.UserDataBean
import com.selmelia.business.databean.sms.SmsLoginBody
import com.selmelia.business.module.base.IModelCallBack
import com.selmelia.business.module.startup.EffectiveContractUtils
import com.selmelia.business.module.startup.GreenDayBodyUtils
import com.ralbevo.androidcore.apisdk.http.Entry
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager
import com.ralbevo.androidcore.utils.SharedPreferencesHelper
import com.ralbevo.androidcore.utils.TraceLog
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import retrofit2.Call
import retrofit2.Response

/*
* 用户信息处理类
* 包括登陆和保存登陆后获取用户信息
* */

class UserDataUtils {

    companion object {

        /**
         * Preferences key for the saved user: the fully qualified name of UserDataBean.
         */
        private val USERKEY = UserDataBean::class.java.name
        /**
         * Memory copy of the saved user. When it is null, the next getUserDataBean call reads
         * preferences again.
         */
        private var userData: UserDataBean.Data? = null

        const val CLIENT_STATUS_NORMAL_USER = 1
        const val CLIENT_STATUS_OUT_OF_DUE = 2
        const val CLIENT_STATUS_REGISTER = 3
        const val CLIENT_STATUS_NO_REGISTER = 4
        const val CLIENT_STATUS_NOT_START = 5

        fun login(loginBody: LoginBody, loginCallBack: LoginModelCallBack) {
            TraceLog.i(loginBody.toString())
            // Only password login clears the previous record first. smsLogin does not, so a failed
            // SMS login leaves the earlier user stored.
            logout() //退出之前的登录

            val userInfoCall = RetrofitManager.getInstance().getPackageCall(
                    RetrofitManager.getInstance().getGreenDayService(RetLogin::class.java)
                            .login(loginBody))
            // enqueue is asynchronous, so this returns at once and the result arrives later in
            // RetrofitLoginCallBack.
            userInfoCall.enqueue(RetrofitLoginCallBack(loginCallBack))

        }

        fun smsLogin(smsLoginBody: SmsLoginBody, loginCallBack: LoginModelCallBack) {
            val svcCall = RetrofitManager.getInstance().getPackageCall(
                    RetrofitManager.getInstance().getGreenDayService(RetSmsLogin::class.java)
                            .appSmsLogin(smsLoginBody))
            svcCall.enqueue(RetrofitLoginCallBack(loginCallBack))
        }

        fun updateContract() {
            // Both results are discarded, so neither login nor any other caller learns whether the
            // contract was fetched.
            EffectiveContractUtils.getContract(object : IModelCallBack {
                override fun onSuccessful() {
                }

                override fun onFail(status: Entry.Status) {
                }
            })
        }

        fun updateUserInfo(iModelCallBack: IModelCallBack) {
            val infoBody = UpdateUserBody()
            // The request is keyed by the stored clientSn, or by "" when no user or no clientSn is
            // stored.
            infoBody.clientSn = getClientSn()
            val svcCall = RetrofitManager.getInstance().getPackageCall(
                    RetrofitManager.getInstance().getGreenDayService(RetLogin::class.java)
                            .getClientInfo(infoBody))
            svcCall.enqueue(object : RetrofitCallBack<UserDataBean>() {

                override fun onTaskDone(call: Call<UserDataBean>?, response: Response<UserDataBean>) {
                    TraceLog.i()

                    if (response.body() != null && response.body().data != null) {
                        // Read before userData is replaced, so the previous session token is
                        // copied onto the new data and any token in the response is overwritten.
                        val token = getToken() //保存token
                        userData  = response.body().data
                        userData!!.token = token
                        // Saved so that getUserDataBean can reload the user after the memory copy
                        // is cleared.
                        SharedPreferencesHelper.saveObject(USERKEY, userData)

                        iModelCallBack.onSuccessful()

                    } else {
                        iModelCallBack.onFail(Entry.Status.createJsonParserError())
                    }
                }

                override fun onTaskError(call: Call<UserDataBean>?, status: Entry.Status) {
                    iModelCallBack.onFail(status)
                }
            })
        }

        private fun logout() {
            TraceLog.i()
            // Both the saved record and the memory copy are cleared; otherwise getUserDataBean
            // would reload or return the old user.
            SharedPreferencesHelper.getSharedPreferencesEdit().remove(USERKEY).commit() //登出清除之前的记录
            userData = null

        }

        fun getUserDataBean(): UserDataBean.Data? {
            TraceLog.i()
            // Reloads from preferences only when the memory copy is empty. If that read also gives
            // null, every later call reads preferences again.
            if (userData == null) {
                userData = SharedPreferencesHelper.getObject(USERKEY, UserDataBean.Data::class.java)
            }

            return userData

        }

        fun clear() {
            TraceLog.i()
            logout()
        }

        fun getUserAccount(): String? {
            TraceLog.i()

            val userInfoBean = getUserDataBean()
            return userInfoBean?.account

        }

        /**
         * Returns "" when no user is stored or the stored user has a null token.
         */
        fun getToken(): String {
            TraceLog.i()

            val userInfoBean = getUserDataBean()
            var token: String?

            if (userInfoBean != null) {
                token = userInfoBean.token
                if (null != token) {
                    return token
                }
            }

            return ""
        }

        /**
         * Same fallback as getToken: "" when no user or no clientSn is stored.
         */
        fun getClientSn(): String {
            TraceLog.i()
            val userInfoBean = getUserDataBean()
            var clientSn: String?

            if (userInfoBean != null) {
                clientSn = userInfoBean.clientSn
                if (null != clientSn) {
                    return clientSn
                }
            }

            return ""
        }

        fun getEncrptyClientSn(): String {
            TraceLog.i()

            val userInfoBean = getUserDataBean()
            return userInfoBean?.encryptedClientSn ?: ""
        }

        /**
         * URL-encodes encryptedClientSn as UTF-8 for use in a URL. With no stored user, the result
         * stays "".
         */
        fun getUrlEncodeChildClientSn(): String {
            TraceLog.i()
            var childrenClientSn = ""
            val userInfoBean = getUserDataBean()
            if (userInfoBean != null) {
                try {
                    childrenClientSn = URLEncoder.encode(userInfoBean.encryptedClientSn, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

            }
            return childrenClientSn
        }

        fun getNameEn(): String {
            TraceLog.i()

            val userInfoBean = getUserDataBean()
            return userInfoBean?.englishName ?: ""
        }

        fun getNameLocal(): String {
            TraceLog.i()
            val userInfoBean = getUserDataBean()
            return userInfoBean?.cname ?: ""
        }

        /**
         * -1 means no user is stored.
         */
        fun getBrandId(): Int {
            TraceLog.i()
            val userInfoBean = getUserDataBean()
            return userInfoBean?.brandId ?: -1
        }

        /**
         * 0 means no user is stored.
         */
        fun getLevel(): Int {
            TraceLog.i()
            val userInfoBean = getUserDataBean()
            return userInfoBean?.englishLevel ?: 0
        }

        /**
         * Login state depends only on clientSn. A stored user whose clientSn is null or empty
         * counts as logged out.
         */
        fun isLogin(): Boolean {
            TraceLog.i()
            val userInfoBean = getUserDataBean()
            return !TextUtils.isEmpty(userInfoBean?.clientSn)
        }

        /**
         * With no stored user, this reports CLIENT_STATUS_NO_REGISTER, which is 4.
         */
        fun getClientStatus(): Int {
            val userInfoBean = getUserDataBean()
            return userInfoBean?.clientStatus ?: CLIENT_STATUS_NO_REGISTER
        }

        /**
         * Shared by password and SMS login. It saves the returned data before calling
         * onSuccessful, so the presenter's getUserDataBean sees the new user.
         */
        class RetrofitLoginCallBack(var loginCallBack: LoginModelCallBack) : RetrofitCallBack<UserDataBean>() {

            override fun onTaskDone(call: Call<UserDataBean>, response: Response<UserDataBean>) {
                TraceLog.i()

                // A reply with no body or no data is reported as a JSON parse error, and nothing
                // is stored.
                if (response.body() != null && response.body().data != null) {
                    userData = response.body().data
                    SharedPreferencesHelper.saveObject(USERKEY, userData)

                    loginCallBack.onSuccessful()

                    // Brand setup and the contract fetch run after onSuccessful.
                    // onLoginFinishSuccess is sent without waiting for the contract result, which
                    // is ignored. A refused brand has logged the user out in onSuccessful: then
                    // there is neither.
                    if (userData != null) {
                    GreenDayBodyUtils.setBrand(userData!!.brandId)
                    updateContract()
                    }
                    loginCallBack.onLoginFinishSuccess()

                } else {
                    loginCallBack.onFail(Entry.Status.createJsonParserError())
                }
            }

            /**
             * Network or server errors pass their status straight to the callback, and the stored
             * user is not touched here.
             */
            override fun onTaskError(call: Call<UserDataBean>, status: Entry.Status) {
                loginCallBack.onFail(status)
            }
        }

    }

}
