/*
 * Builds a TLS socket factory; passing null key managers, trust managers and random source to init
 * makes SSLContext fall back to the platform defaults for each.
 */
package com.example.xixin.uitl;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSL set-up of the app's OkHttp clients: the platform's default trust
 */
public class HttpClientUtil {

    public static SSLSocketFactory createSslSocketFactory(Context context) throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);
        return sslContext.getSocketFactory();
    }
}
