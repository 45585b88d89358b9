/*
 * Checks connectivity once per call and uses that one answer twice: to rewrite the outgoing
 * request and to pick the Cache-Control header put on the response, so the request and the
 * response always describe the same mode.
 */
package com.ralbevo.vipmobile.phone.app.model.net;

import android.content.Context;

import com.ralbevo.androidcore.utils.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offline, requests are answered from the HTTP cache (stale answers up to a week old); online,
 * answers may be cached for a minute.
 */
public class CacheInterceptor implements Interceptor {
    private static final int MAX_AGE = 60; // seconds
    private static final int MAX_STALE = 60 * 60 * 24 * 7; // seconds
    private final Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Connectivity is read before the request goes out, so a network change during the call is
        // not seen.
        boolean online = NetworkUtils.checkNetAvailable(context);
        if (!online) {
            // With only-if-cached, OkHttp does not go to the network; when no usable cached copy
            // exists it answers with a 504 instead.
            request = request.newBuilder().cacheControl(new CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(MAX_STALE, TimeUnit.SECONDS)
                    .build()).build();
        }
        Response response = chain.proceed(request);
        // Online this gives "public, max-age=60"; offline it gives "public, only-if-cached,
        // max-stale=604800" (60*60*24*7 seconds).
        String cacheControl = online ? "public, max-age=" + MAX_AGE : "public, only-if-cached, max-stale=" + MAX_STALE;
        return response.newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
    }
}
