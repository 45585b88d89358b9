/*
 * Builds, once per process, the platform's default X509 trust manager and a TLS socket factory
 * that trusts through it alone. getSSLSocketFactory calls getInstance, so both share the same
 * manager. Both methods synchronize on the class, and a setup failure is rethrown as
 * IllegalStateException.
 */
package com.renronex.certificate;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The system's certificate checks, as one trust manager and the TLS socket factory built on it,
 * for the OkHttp clients (host names are checked by {@link HostSSLVerifier}).
 */
public class HTTPSTrustManager {
    private static X509TrustManager trustManager;
    private static SSLSocketFactory socketFactory;

    public static synchronized X509TrustManager getInstance() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default certificate store.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    // If several X509 managers come back, the last one in the array is kept.
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return trustManager;
    }

    public static synchronized SSLSocketFactory getSSLSocketFactory() {
        if (socketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // No key managers are given, so no client certificate is offered; a null
                // SecureRandom leaves the default random source.
                context.init(null, new TrustManager[]{getInstance()}, null);
                socketFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return socketFactory;
    }
}
