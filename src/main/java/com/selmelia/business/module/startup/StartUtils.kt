/*
 * Runs the app's start sequence. The caller first sets the request body defaults through
 * onSetupGreenDayBody. Then track/2/start is enqueued and its data kept in the companion. After
 * that the tutor config is taken from memory or preferences if one is there; otherwise it is
 * requested and stored in both, and only then does the callback get onSuccessful. A failed request
 * or an empty answer at any step ends with onFail and no further request. The companion state
 * lasts for the process and is read through getTrackStartData and getTutorConfig.
 */
package com.selmelia.business.module.startup

import android.content.Context
import com.ralbevo.androidcore.apisdk.http.Entry
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager
import com.ralbevo.androidcore.utils.DeviceInfo
import com.ralbevo.androidcore.utils.SharedPreferencesHelper
import com.ralbevo.androidcore.utils.TraceLog
import com.ralbevo.vipmobile.phone.app.MobileApplication
import com.ralbevo.vipmobile.phone.app.data.TrackStartData
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetTrackStart
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetTutorConfig
import com.ralbevo.vipmobile.phone.app.utils.DeviceUtils
import com.selmelia.business.databean.startup.TutorConfig
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * The app's start: the GreenDay body defaults, then track/2/start (the hosts to use), then the
 * tutor config (session type names) unless one is kept from an earlier start.
 */
class StartUtils {

    fun startup(context: Context, lang: String, brandId: Int, callback: StartupCallback) {
        TraceLog.i()
        // Runs first, on the caller's thread, before any request is enqueued.
        callback.onSetupGreenDayBody()
        val call = RetrofitManager.getInstance().getService(RetTrackStart::class.java).trackStart(
                context.packageName, MARKET, getDeviceId(), RetTrackStart.PLATFORM,
                DeviceInfo.VersionName, lang, brandId, PROTOCOL_TYPE)
        RetrofitManager.getInstance().getPackageCall(call).enqueue(object : RetrofitCallBack<TrackStartData>() {
            override fun onTaskDone(call: Call<TrackStartData>, response: Response<TrackStartData>) {
                val data = response.body()?.data
                if (data == null) {
                    callback.onFail(Entry.Status.createJsonParserError())
                    return
                }
                trackStartData = data
                // getTutorConfig also finds a copy saved by an earlier start, so a start with a
                // kept config skips the config request even when lang differs; clearTutorConfig
                // makes the next start load it again.
                if (getTutorConfig() != null) {
                    callback.onSuccessful()
                } else {
                    loadTutorConfig(lang, callback)
                }
            }

            override fun onTaskError(call: Call<TrackStartData>, status: Entry.Status) {
                callback.onFail(status)
            }
        })
    }

    private fun loadTutorConfig(lang: String, callback: StartupCallback) {
        val call = RetrofitManager.getInstance().getService(RetTutorConfig::class.java).getConfig(SDK_VERSION, lang)
        RetrofitManager.getInstance().getPackageCall(call).enqueue(object : RetrofitCallBack<JSONObject>() {
            override fun onTaskDone(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body = response.body()
                // The local map is looked for under data.lang.local, or under lang.local at the
                // top level when there is no data object; a missing level at either step ends as a
                // parse error.
                val local = (body?.optJSONObject("data") ?: body)?.optJSONObject("lang")?.optJSONObject("local")
                if (local == null) {
                    callback.onFail(Entry.Status.createJsonParserError())
                    return
                }
                val config = TutorConfig()
                // Each key of local is copied with its value as text; e.g. {"1":"Lesson"} becomes
                // the map 1 to Lesson, and a number value becomes its text form.
                config.local = local.keys().asSequence().associateWith { local.optString(it) }
                // Persisted under the class name, so getTutorConfig can read it back in a later
                // process.
                SharedPreferencesHelper.saveObject(TUTOR_CONFIG_KEY, config)
                tutorConfig = config
                callback.onSuccessful()
            }

            override fun onTaskError(call: Call<JSONObject>, status: Entry.Status) {
                callback.onFail(status)
            }
        })
    }

    companion object {
        private const val MARKET = "android"
        private const val PROTOCOL_TYPE = 1
        private const val SDK_VERSION = "1.0.0"
        private val TUTOR_CONFIG_KEY = TutorConfig::class.java.name

        private var trackStartData: TrackStartData.Data? = null
        private var tutorConfig: TutorConfig? = null

        /** The hosts of the last start; null before a start has answered. */
        fun getTrackStartData(): TrackStartData.Data? = trackStartData

        fun getTutorConfig(): TutorConfig? {
            if (tutorConfig == null) {
                tutorConfig = SharedPreferencesHelper.getObject(TUTOR_CONFIG_KEY, TutorConfig::class.java)
            }
            return tutorConfig
        }

        /** The next start loads the tutor config again (e.g. in another language). */
        fun clearTutorConfig() {
            tutorConfig = null
            // commit writes the removal at once, so a start right after this finds no kept config.
            SharedPreferencesHelper.getSharedPreferencesEdit().remove(TUTOR_CONFIG_KEY).commit()
        }

        fun getDeviceId(): String = DeviceUtils.getImei(MobileApplication.getApplication())
    }
}
