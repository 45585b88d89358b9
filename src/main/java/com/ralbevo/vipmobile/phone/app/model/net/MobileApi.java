/*
 * Process-wide singleton that builds and caches the Retrofit instances used to reach the app's API
 * hosts. Each instance gets its own OkHttpClient with a 10 MB disk cache, 30-second timeouts and
 * an interceptor setup chosen by interceptor type. setHost builds the per-host instances and saves
 * the base URL under "setting_api_host"; getService, getNoInterceptorService and getScalarsService
 * read that saved value, while the host and GreenDay instances take their base URLs from
 * TutorUtils host types. onDestroy drops every cached instance so the next service call rebuilds
 * it.
 */
package com.ralbevo.vipmobile.phone.app.model.net;

import com.renronex.certificate.HTTPSTrustManager;
import com.renronex.certificate.HostSSLVerifier;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.common.Constans;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.utils.FileUtil;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;
import com.ralbevo.vipmobile.phone.app.utils.TutorUtils;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class MobileApi {

    /**
     * getBrandHost compares the mobapi host type with BRAND_SELMELIA and BRAND_RALBEVO; types 3
     * and 4 are matched there as plain numbers.
     */
    public static final int BRAND_SELMELIA = 1;
    public static final int BRAND_RALBEVO = 2;
    public static final int BRAND_TUTORABCJR = 3;
    public static final int BRAND_VIPABCJR = 4;

    public static final String HOST_TAG = "HOST_TAG";

    //VIP
    public static final String API_HOST_VIP_MOBRESOURCE = "https://premobapi01.brand-two.example/mobcommon/webapi/";
    public static final String API_HOST_VIP_MOBRESOURCE_TEST = "https://premobapi01.brand-two.example/mobcommon_test/webapi/";
    public static final String API_HOST_VIP_PRODUCTION = "https://mobapi.brand-one.example/mobcommon/webapi/";
    public static final String API_HOST_VIP_STAGE = "https://stagemobapi.brand-one.example/mobcommon/webapi/";
    //Tutor
    public static final String API_HOST_TUTOR_PRODUCTION = "https://mobapi.brand-two.example/mobcommon/webapi/";
    public static final String API_HOST_TUTOR_STAGE = "https://stagemobapi.brand-one.example/mobcommon/webapi/";

    public static final String MOBCOMMON_NAME = "mobcommon";
    //GreenDay的host，测试内部环境
    public static final String API_HOST_GREEN_DAY_MOBRESOURCE = "https://greenday-qa.brand-one.example/mobapi/";
    //GreenDay的host，测试外部临时环境
    public static final String API_HOST_GREEN_DAY_STAGE = "https://stage.brand-one.example/mobapi/";
    public static final String API_HOST_GREEN_DAY_STAGE_V2 = "https://stage.brand-one.example/mobapi/";
    //GreenDay的host，正式环境
    public static final String API_HOST_GREEN_DAY_PRODUCTION = "https://open.brand-one.example/mobapi/";

    /**
     * Applied alike to connect, read and write timeouts.
     */
    public static final int TIME_OUT_LIMIT = 30; // seconds
    public static final int MAX_RETRY = 3;
    /**
     * Lock guarding singleton creation in getInstance.
     */
    protected static final Object object = new Object();

    /**
     * Instances built by getRetrofit, one per distinct base URL, matched by exact string equality
     * of baseUrl().
     */
    private CopyOnWriteArrayList<Retrofit> retrofits;
    /**
     * 不带拦截器的retrofit
     */
    private Retrofit noInterceptorRetrofit;
    /**
     * 以getBrandHost()为baseUrl的retrofit，不带拦截器
     */
    private Retrofit hostRetrofit;
    /**
     * 只使用JsonConverterFactory解析结果
     */
    private Retrofit scalarsRetrofit;
    /**
     * GreenDay的retrofit
     */
    private Retrofit greenDayRetrofit;

    //拦截器类型：什么都不加
    public static final int INTERCEPTOR_TYPE_NOTHING = -1;
    //拦截器类型：普通拦截器
    public static final int INTERCEPTOR_TYPE_UNIVERSE = 0;
    //拦截器类型：GreenDay拦截器
    public static final int INTERCEPTOR_TYPE_GREEN_DAY = 1;

    public OkHttpClient getOkHttpClient() {
        return getOkHttpClient(INTERCEPTOR_TYPE_UNIVERSE, FileUtil.getAvailableCacheDir(MobileApplication.getInstance()));
    }

    public OkHttpClient getOkHttpClient(int interceptorType) {
        return getOkHttpClient(interceptorType, FileUtil.getAvailableCacheDir(MobileApplication.getInstance()));
    }

    public OkHttpClient getOkHttpClient(int interceptorType, File cacheFile) {
        // Each interceptor type gets its own cache subdirectory: type 1 uses "solveCacheClosed1",
        // and clients of the same type share one.
        File httpCacheDirectory = new File(cacheFile, "solveCacheClosed" + interceptorType);
        int maxCache = 10 * 1024 * 1024; // 缓存目录大小为10 MB
        Cache cache = new Cache(httpCacheDirectory, maxCache);
        // CacheInterceptor is added both as a network and as an application interceptor, so it
        // runs after the OkHttp cache layer and before it.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(TIME_OUT_LIMIT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_LIMIT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT_LIMIT, TimeUnit.SECONDS)
                .addNetworkInterceptor(new CacheInterceptor(MobileApplication.getInstance()))
                .addInterceptor(new CacheInterceptor(MobileApplication.getInstance()))
                .hostnameVerifier(new HostSSLVerifier())
                .sslSocketFactory(HTTPSTrustManager.getSSLSocketFactory(), HTTPSTrustManager.getInstance())
                .cache(cache);
        // Application interceptors run in the order added, so the type-specific one runs after
        // CacheInterceptor; unknown types behave like INTERCEPTOR_TYPE_NOTHING.
        switch (interceptorType) {
            case INTERCEPTOR_TYPE_GREEN_DAY:
                httpClientBuilder = httpClientBuilder.addInterceptor(new GreenDayInterceptor());
                break;
            case INTERCEPTOR_TYPE_UNIVERSE:
                httpClientBuilder = httpClientBuilder.addInterceptor(new UniverseInterceptor());
                break;
            case INTERCEPTOR_TYPE_NOTHING:
                break;
            default:
                break;
        }
        return httpClientBuilder.build();
    }


    public void setHost(String host) {
        // A host value H becomes H + "/mobcommon/webapi/", the form the saved setting and base
        // URLs use.
        String hostType = host + "/" + MOBCOMMON_NAME + "/webapi/";

        // Only in the fast-run dev build with mobapi host type 4 is the argument ignored in favour
        // of the test resource host.
        if (Constans.DEV_FAST_RUN && TutorUtils.getMobapiHostType(MobileApplication.getInstance()) == 4) {
            hostType = API_HOST_VIP_MOBRESOURCE_TEST;
        }

        // getRetrofit adds an instance for each new URL, but the no-interceptor and scalars
        // instances are built once, so later setHost calls do not change their base URL until
        // onDestroy.
        getRetrofit(hostType);
        getNoInterceptorRetrofit(hostType);
        getScalarsRetrofit(hostType);
        //save the host for next time restart
        SharedPreferencesUtils.setData(MobileApplication.getInstance(), "setting_api_host", hostType);
    }

    /**
     * Returns the cached instance for this exact URL or builds one on the universe client;
     * GsonBodyConverterFactory is added first, so Retrofit asks it before JsonConverterFactory.
     */
    private Retrofit getRetrofit(String host) {
        if (retrofits == null) {
            retrofits = new CopyOnWriteArrayList<Retrofit>();
        }
        if (retrofits.size() > 0) {
            for (Retrofit retrofit : retrofits) {
                if (retrofit.baseUrl().toString().equals(host)) {
                    return retrofit;
                }
            }
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(getOkHttpClient())
                .addConverterFactory(GsonBodyConverterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .build();
        retrofits.add(retrofit);
        return retrofit;
    }

    private Retrofit getNoInterceptorRetrofit(String host) {
        // host is used only on the first build; later calls return the existing instance whatever
        // host they pass.
        if (noInterceptorRetrofit == null) {
            noInterceptorRetrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(getOkHttpClient(-1))
                    .addConverterFactory(GsonBodyConverterFactory.create())
                    .addConverterFactory(JsonConverterFactory.create())
                    .build();

        }
        return noInterceptorRetrofit;
    }

    private Retrofit getScalarsRetrofit(String host) {
        if (scalarsRetrofit == null) {
            scalarsRetrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(getOkHttpClient())
                    .addConverterFactory(JsonConverterFactory.create())
                    .build();
        }
        return scalarsRetrofit;
    }

    /**
     * Type 1 selects stage, 2 production, 3 or 4 the QA host; any other value keeps the stage
     * default.
     */
    private String getApiHostGreenDayHost() {
        String greenDayHost = API_HOST_GREEN_DAY_STAGE;
        switch (TutorUtils.getGreenDayHostType(MobileApplication.getInstance())) {
            case 1:
                greenDayHost = API_HOST_GREEN_DAY_STAGE;
                break;
            case 2:
                greenDayHost = API_HOST_GREEN_DAY_PRODUCTION;
                break;
            case 3:
            case 4:
                greenDayHost = API_HOST_GREEN_DAY_MOBRESOURCE;
                break;
        }
        LogUtils.d("greenDayHostTest", "greenDayHost:" + greenDayHost);
        return greenDayHost;
    }

    /**
     * Host types 4 and 3 select the resource hosts and BRAND_SELMELIA selects the tutor stage
     * host. Every other value falls back to VIP production.
     */
    private String getBrandHost() {
        if (TutorUtils.getMobapiHostType(MobileApplication.getInstance()) == 4) {
            return API_HOST_VIP_MOBRESOURCE_TEST;
        } else if (TutorUtils.getMobapiHostType(MobileApplication.getInstance()) == 3) {
            return API_HOST_VIP_MOBRESOURCE;
        } else if (TutorUtils.getMobapiHostType(MobileApplication.getInstance()) == BRAND_SELMELIA) {
            return API_HOST_TUTOR_STAGE;

        } else if (TutorUtils.getMobapiHostType(MobileApplication.getInstance()) == BRAND_RALBEVO) {
            return API_HOST_VIP_PRODUCTION;
        } else {
            return API_HOST_VIP_PRODUCTION;
        }
    }

    /**
     * shared instance so that all the activities and fragments
     * use the same mobile api.
     */
    static MobileApi sMobileApi = null;

    public <T> T getHostService(final Class<T> service) {
        return getHostRetrofit().create(service);
    }

    /**
     * When a dispatcher is given, "action_ui_loading" is dispatched before the service is created,
     * ahead of any request.
     */
    public <T> T getHostService(final Class<T> service, Dispatcher dispatcher) {
        if (dispatcher != null) {
            dispatcher.dispatch(new Action<>("action_ui_loading", null));
        }
        return getHostRetrofit().create(service);
    }

    /**
     * The base URL is fixed from the GreenDay host type at first build; a later change to that
     * type applies only after onDestroy.
     */
    private Retrofit getGreenDayRetrofit() {
        if (greenDayRetrofit == null) {
            greenDayRetrofit = new Retrofit.Builder()
                    .client(getOkHttpClient(INTERCEPTOR_TYPE_GREEN_DAY))
                    .baseUrl(getApiHostGreenDayHost())
                    .addConverterFactory(GsonBodyConverterFactory.create())
                    .build();
        }
        return greenDayRetrofit;

    }

    /**
     * Built once on a client with no extra interceptor; it also overwrites "setting_api_host" with
     * the brand host, which later getService calls then read.
     */
    private Retrofit getHostRetrofit() {
        if (hostRetrofit == null) {
            hostRetrofit = new Retrofit.Builder()
                    .client(getOkHttpClient(INTERCEPTOR_TYPE_NOTHING))
                    .baseUrl(getBrandHost())
                    .addConverterFactory(GsonBodyConverterFactory.create())
                    .build();
            //save the host for next time restart
            SharedPreferencesUtils.setData(MobileApplication.getInstance(), "setting_api_host", getBrandHost());
        }
        return hostRetrofit;

    }

    /**
     * 不带拦截器的
     */
    public <T> T getNoInterceptorService(final Class<T> tClass) {
        // The saved host is used only when no instance exists yet; with nothing saved, the empty
        // default becomes the base URL, which Retrofit's builder rejects with
        // IllegalArgumentException.
        return (noInterceptorRetrofit != null) ?
                noInterceptorRetrofit.create(tClass) :
                getNoInterceptorRetrofit(SharedPreferencesUtils.getData(MobileApplication.getInstance(), "setting_api_host", "")).create(tClass);
    }

    /**
     * 普通拦截器
     */
    public <T> T getService(final Class<T> tClass) {
        // The saved host is read on every call, so after setHost or getHostService changes it, the
        // cached instance for the new URL is used or created.
        return getRetrofit(SharedPreferencesUtils.getData(MobileApplication.getInstance(),
                "setting_api_host", "")).create(tClass);
    }

    /**
     * 只使用JsonConverterFactory解析结果
     */
    public <T> T getScalarsService(final Class<T> tClass) {
        return (scalarsRetrofit != null) ?
                scalarsRetrofit.create(tClass) :
                getScalarsRetrofit(SharedPreferencesUtils.getData(MobileApplication.getInstance(), "setting_api_host", "")).create(tClass);
    }

    /**
     * 主要用在GreenDay
     */
    public <T> T getGreenDayService(final Class<T> tClass) {
        return getGreenDayRetrofit().create(tClass);
    }

    /**
     * The singleton itself stays; clearing the fields makes the GreenDay and host instances
     * re-read their host types on next use.
     */
    public void onDestroy() {
        noInterceptorRetrofit = null;
        hostRetrofit = null;
        scalarsRetrofit = null;
        greenDayRetrofit = null;
        if (retrofits != null) {
            if (retrofits.size() > 0) {
                for (Retrofit retrofit : retrofits) {
                    retrofit = null;
                }
                retrofits.clear();
            }
            retrofits = null;
        }
    }


    public static MobileApi getInstance() {
        // Creation is synchronized on object so concurrent first calls get one shared instance.
        synchronized (object) {
            if (sMobileApi == null) {
                sMobileApi = new MobileApi();
            }
            return sMobileApi;
        }
    }

    /**
     * Package-private, so code outside this package goes through getInstance.
     */
    MobileApi() {
    }

}
