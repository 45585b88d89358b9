/*
 * Declares the track-start GET, which sends package, market, device, platform, version, language,
 * brand and protocol values as query parameters.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.TrackStartData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetTrackStart {

    /**
     * Interface constants are implicitly public static final; trackStart takes platform as its own
     * argument, so this value is sent only if a caller passes it.
     */
    int PLATFORM = 1;

    @GET("track/2/start")
    Call<TrackStartData> trackStart(@Query("pkgName") String pkgName, @Query("market") String market,
                                    @Query("deviceId") String deviceId, @Query("platform") int platform,
                                    @Query("version") String version, @Query("lang") String lang,
                                    @Query("brandId") int brandId, @Query("protocolType") int protocolType);

}
