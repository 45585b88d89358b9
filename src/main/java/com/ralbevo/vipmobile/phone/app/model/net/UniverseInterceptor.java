package com.ralbevo.vipmobile.phone.app.model.net;

import android.text.TextUtils;

import com.renronex.utils.sharedpreference.SettingUtils;
import com.selmelia.business.databean.login.UserDataBean;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.utils.DeviceUtils;
import com.ralbevo.vipmobile.phone.app.utils.IssueReport;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;
import com.ralbevo.vipmobile.phone.app.utils.TutorUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UniverseInterceptor implements Interceptor {
    /**
     * Counts resends after the first attempt, so at most four calls go down the chain.
     */
    public final int MAX_RETRY = 3;

    public UniverseInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        String version = DeviceUtils.getAppVersion(MobileApplication.getInstance());
        int brandId = TutorUtils.getBrandId(MobileApplication.getInstance());
        int platformType = 1;// android value is 1
        String deviceId = SharedPreferencesUtils.getData(MobileApplication.getInstance(), "setting_deviceid", "");
        String clientSn = "";
        String token = "";
        //没读到deviceId时使用默认值
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "androidapp";
        }
        // Logged out, clientSn and token stay empty but are still added as parameters with empty
        // values.
        if (UserUtils.isLogin()) {
            UserDataBean.Data userInfoData = UserUtils.getUserData();
            clientSn = userInfoData.getClientSn();
            token = userInfoData.getToken();
        }
        // addQueryParameter appends, so a URL that already carries one of these names ends up with
        // two values for it; scheme and host are copied through unchanged.
        HttpUrl.Builder authorizedUrlBuilder = oldRequest.url().newBuilder()
                .scheme(oldRequest.url().scheme())
                .host(oldRequest.url().host())
                .addQueryParameter("deviceId", deviceId)
                .addQueryParameter("version", version)
                .addQueryParameter("brandId", String.valueOf(brandId))
                .addQueryParameter("platform", String.valueOf(platformType))
                .addQueryParameter("clientSn", clientSn)
                .addQueryParameter("token", token)
                .addQueryParameter("lang", SettingUtils.getAPPLanguage(MobileApplication.getInstance()));

        //动态加入参数
        Request newRequest = oldRequest.newBuilder()
                .method(oldRequest.method(), oldRequest.body())
                .url(authorizedUrlBuilder.build())
                .build();
        // Method and body come from the original request; only the URL is replaced.
        Response response = chain.proceed(newRequest);
        //判断重试数
        int retryNum = 0;
        while (!response.isSuccessful() && retryNum < MAX_RETRY) {
            retryNum++;
            // Each failed response is closed before resending so its body and connection are
            // released.
            response.close();
            response = chain.proceed(newRequest);
        }
        if (newRequest.url() != null) {
            IssueReport.log(newRequest.url().toString());
        }
        // Unlike the GreenDay interceptor, Cache-Control is left as the server sent it.
        return response.newBuilder()
                .removeHeader("Pragma")
                .build();
    }
}
