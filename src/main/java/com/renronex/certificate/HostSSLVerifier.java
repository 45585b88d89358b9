/*
 * Decides whether an HTTPS connection's host is accepted. The lowercased hostname must contain one
 * of the listed domain strings, and the platform's default hostname verifier must also accept the
 * certificate in the session. The static list is copied into TRUSTED_HOST_ARRAY once at class load
 * and read on each verify call.
 */
package com.renronex.certificate;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostSSLVerifier implements HostnameVerifier {
    private static final String TAG = HostSSLVerifier.class.getSimpleName();
    /**
     * Filled once by the static block from WEB_SITE, and verify reads only this list.
     */
    private static List<String> TRUSTED_HOST_ARRAY = new ArrayList<String>();

    public static final String[] WEB_SITE = {
            "mobapi.brand-a.example", 
            "stagemobapi.brand-a.example", 
            "stagemobapi.brand-b.example", 
            "mobapi.brand-b.example", 
            "premobapi01.brand-a.example", 
            "premobapi01.brand-b.example", 
            "snstage.brand-b.example", 
            "open.brand-b.example", 
            "SHWSWAPPAPIQ01.brand-b.example", 
            "brand-c.example", 
            "brand-b.example", 
            "brand-a.example", 
            "brand-b-jp.example",
            "api-stage.brand-d.example",
            "api.brand-d.example",
            "inter-api.brand-d.example"
    };

    static {
        for (String v : WEB_SITE) {
            TRUSTED_HOST_ARRAY.add(v);
        }
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        boolean isHost = false;

        for (String url : TRUSTED_HOST_ARRAY) {
            // This is a substring test, not equality: "mobapi.brand-a.example" passes because it
            // contains "brand-a.example". The loop keeps going after a match, so only whether any
            // entry matched decides the result.
            if (hostname.toLowerCase().contains(url)) {
                isHost = true;
            }
        }
        // a listed host must still present a certificate that matches it
        return isHost && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
