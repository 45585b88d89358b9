// Stand-in for the maker's tracking SDK: the HTTP client it shares.
package com.ralbevo.track.utils;

import okhttp3.OkHttpClient;

public class TNetwork {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
