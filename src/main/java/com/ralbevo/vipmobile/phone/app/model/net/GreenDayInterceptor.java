/*
 * Adds the Content-Type, version and APIToken headers to each request on the GreenDay client,
 * resends a non-successful response, logs the request URL to IssueReport and sets Cache-Control on
 * the response. MobileApi installs it only on clients built with INTERCEPTOR_TYPE_GREEN_DAY.
 */
package com.ralbevo.vipmobile.phone.app.model.net;

import android.text.TextUtils;

import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.IssueReport;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GreenDay的数据拦截器。
 */
public class GreenDayInterceptor implements Interceptor {
    /**
     * Counts resends after the first attempt, so at most four calls go down the chain.
     */
    public final int MAX_RETRY = 3;

    public GreenDayInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        // With no config or no token, an empty APIToken header is still sent.
        String apiTokent = "";
        if (AppConfigUtils.getConfig() != null && AppConfigUtils.getConfig().getAPIToken() != null) {
            apiTokent = AppConfigUtils.getConfig().getAPIToken();
        }
        Request.Builder newRequestBuilder = oldRequest.newBuilder()
                .header("Content-Type","application/json")
                .header("version","1.0")
                .header("APIToken",apiTokent);
        Request newRequest = newRequestBuilder.build();
        Response response = chain.proceed(newRequest);
        int retryNum = 0;
        //判断重试数
        while (!response.isSuccessful() && retryNum < MAX_RETRY) {
            retryNum++;
            // Each failed response is closed before resending so its body and connection are
            // released.
            response.close();
            response = chain.proceed(newRequest);
        }
        // The request's own cache directive is copied onto the response; when the request has
        // none, the response is marked cacheable for 60 seconds.
        String cacheControl = newRequest.cacheControl().toString();
        if (TextUtils.isEmpty(cacheControl)) {
            cacheControl = "public, max-age=" + 60;
        }
        if (newRequest.url() != null) {
            IssueReport.log(newRequest.url().toString());
        }
        return response.newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
    }

}
