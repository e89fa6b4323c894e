/*
 * Checks client and server certificate chains by passing them to the first X509TrustManager that
 * the platform's default TrustManagerFactory provides, and logs each call. That delegate is looked
 * up once for each instance as the object is built. If none can be found, both check methods throw
 * CertificateException and getAcceptedIssuers returns an empty array.
 */
package com.cisco.dcbu.sm.server.security;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/** Trust manager that checks certificates against the platform's default trust store and logs the calls.
 */
public class DummyTrustmanager implements X509TrustManager {

    /**
     * This logger is static, so it exists before the instance field below runs
     * createDefaultTrustManager and can log a lookup failure.
     */
    public static Logger _Logger = LogManager.getLogger ( "fms.security" );

    private final X509TrustManager _defaultTrustManager = createDefaultTrustManager();

    private static X509TrustManager createDefaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the JVM's default trust store.
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            _Logger.error("Unable to initialize default TrustManager: " + e.getMessage());
        }
        // This is reached when the factory offers no X509TrustManager or initialisation threw. The
        // null result is handled by getDefaultTrustManager and getAcceptedIssuers.
        return null;
    }

    private X509TrustManager getDefaultTrustManager() throws CertificateException {
        if (_defaultTrustManager == null) {
            // Throwing here makes every check fail when there is no delegate, so no chain is
            // accepted in that case.
            throw new CertificateException("No default TrustManager available");
        }
        return _defaultTrustManager;
    }

    /**
     * @see javax.net.ssl.X509TrustManager#checkClientTrusted(java.security.cert.X509Certificate[], java.lang.String)
     */
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        _Logger.info ( "Calling TrustManager checkClientTrusted" );
        // The delegate rejects a chain by throwing CertificateException, which propagates
        // unchanged to the caller.
        getDefaultTrustManager().checkClientTrusted(chain, authType);
    }

    /**
     * @see javax.net.ssl.X509TrustManager#checkServerTrusted(java.security.cert.X509Certificate[], java.lang.String)
     */
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        _Logger.info ( "Calling TrustManager checkServerTrusted" );
        getDefaultTrustManager().checkServerTrusted(chain, authType);
    }

    /**
     * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
     */
    public X509Certificate[] getAcceptedIssuers() {
        _Logger.info ( "Calling TrustManager getAcceptedIssuers" );
        if (_defaultTrustManager == null) {
            return new X509Certificate[0];
        }
        return _defaultTrustManager.getAcceptedIssuers();
    }

}
