package com.iot.cloud.sdk.util;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/** TLS sockets that trust the server certificates signed by the given CA certificate (PEM). */
public class SSLUtils {

    public static SSLSocketFactory getSocketFactory(InputStream caCertificate) throws Exception {
        try {
            Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(caCertificate);
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("ca", ca);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            return context.getSocketFactory();
        } finally {
            caCertificate.close();
        }
    }
}
