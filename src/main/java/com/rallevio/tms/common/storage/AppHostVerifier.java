/*
 * Accepts or rejects each hostname and TLS session exactly as the current default
 * HttpsURLConnection hostname verifier does, by delegating every call to it.
 */
package com.rallevio.tms.common.storage;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AppHostVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
