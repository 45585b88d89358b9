/*
 * Lazily builds one OkHttpClient shared by all connect tasks. The client has 30-second timeouts,
 * retries on connection failure, a 10 MiB response cache, and the custom hostname verifier and
 * socket factory. The context of the first caller chooses the cache directory for the life of the
 * process.
 */
package com.renronex.connect;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.renronex.certificate.HTTPSTrustManager;
import com.renronex.certificate.HostSSLVerifier;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OKHttpTask {

  public static final int TIME_OUT_LIMIT = 30*1000;

  private static OkHttpClient singleton;

  private OKHttpTask(){}

  public static OkHttpClient getInstance(Context context){
    // Double-checked locking: the lock is taken only while the client is still unset, and the
    // inner check stops two waiting threads from both building one.
    if(singleton == null){
      synchronized (OKHttpTask.class){
        if(singleton == null){

          File sdcache = new File(getAvailableCacheDir(context), "brand_b_phone");
          // 10 * 1024 * 1024 = 10,485,760 bytes.
          int cacheSize = 10 * 1024 * 1024;
          Cache cache = new Cache(sdcache, cacheSize);

          OkHttpClient.Builder builder =
                  new OkHttpClient.Builder()
                          .retryOnConnectionFailure(true)
                          .connectTimeout(TIME_OUT_LIMIT, TimeUnit.MILLISECONDS)
                          .readTimeout(TIME_OUT_LIMIT, TimeUnit.MILLISECONDS)
                          .writeTimeout(TIME_OUT_LIMIT, TimeUnit.MILLISECONDS)
                          .hostnameVerifier(new HostSSLVerifier())
                          .sslSocketFactory(HTTPSTrustManager.getSSLSocketFactory(),
                                  HTTPSTrustManager.getInstance()).cache(cache);
          singleton = builder.build();
        }
      }
    }
    return singleton;
  }

  private static File getAvailableCacheDir(Context context) {
    // Uses the external cache dir when storage is mounted, and the app-internal cache otherwise.
    return isExternalStorageWritable() ? context.getExternalCacheDir() : context.getCacheDir();
  }

  private static boolean isExternalStorageWritable() {
    boolean writable = false;
    // An empty state or any exception counts as not writable, which sends the cache to internal
    // storage.
    try {
      String state = Environment.getExternalStorageState();
      if (!TextUtils.isEmpty(state)) {
        writable = Environment.MEDIA_MOUNTED.equals(state);
      }
    } catch (Exception e) {
    }
    return writable;

  }
}
