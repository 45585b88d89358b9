// Stand-in for the maker's core library (com.ralbevo.androidcore): the Retrofit clients of the
// app's two backends, with the app's own interceptors and converters (app.model.net). Base
// addresses come from HostManager; callbacks run on the main thread, as on Android.
package com.ralbevo.androidcore.apisdk.net.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.ralbevo.vipmobile.phone.app.model.net.GreenDayInterceptor;
import com.ralbevo.vipmobile.phone.app.model.net.GsonBodyConverterFactory;
import com.ralbevo.vipmobile.phone.app.model.net.JsonConverterFactory;
import com.ralbevo.vipmobile.phone.app.model.net.UniverseInterceptor;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;

public class RetrofitManager {
    private static final int TIME_OUT_LIMIT = 30; // seconds
    /** What a client adds to each request: the common query parameters, the GreenDay headers, nothing. */
    private static final int UNIVERSE = 0;
    private static final int GREEN_DAY = 1;
    private static final int NOTHING = 2;

    private static final RetrofitManager sInstance = new RetrofitManager();

    private final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();
    private final Set<Call<?>> calls = ConcurrentHashMap.newKeySet();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RetrofitManager getInstance() {
        return sInstance;
    }

    /** The mobapi backend, with the common query parameters. */
    public <T> T getService(Class<T> service) {
        return retrofit(UNIVERSE, HostManager.getInstance().getApiHost(HostManager.PLATE_MOBAPI)).create(service);
    }

    /** The GreenDay backend, with its headers. */
    public <T> T getGreenDayService(Class<T> service) {
        return retrofit(GREEN_DAY, HostManager.getInstance().getApiHost(HostManager.PLATE_GREENDAY)).create(service);
    }

    /** The mobapi backend; the caller passes every parameter itself. */
    public <T> T getNoInterceptorService(Class<T> service) {
        return retrofit(NOTHING, HostManager.getInstance().getApiHost(HostManager.PLATE_MOBAPI)).create(service);
    }

    public <T> RetrofitCall<T> getPackageCall(Call<T> call) {
        return new RetrofitCall<>(call, this);
    }

    /** Cancels every call still running; their callbacks see call.isCanceled(). */
    public void cancelCall() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    void track(Call<?> call) {
        calls.add(call);
    }

    void untrack(Call<?> call) {
        calls.remove(call);
    }

    private Retrofit retrofit(int kind, String baseUrl) {
        String key = kind + baseUrl;
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client(kind))
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonBodyConverterFactory.create())
                    .addConverterFactory(JsonConverterFactory.create())
                    .build();
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient client(int kind) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_LIMIT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_LIMIT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT_LIMIT, TimeUnit.SECONDS);
        if (kind == UNIVERSE) {
            builder.addInterceptor(new UniverseInterceptor());
        } else if (kind == GREEN_DAY) {
            builder.addInterceptor(new GreenDayInterceptor());
        }
        return builder.build();
    }
}
