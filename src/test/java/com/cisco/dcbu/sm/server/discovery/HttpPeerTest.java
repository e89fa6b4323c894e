package com.cisco.dcbu.sm.server.discovery;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Test;

/**
 * The HTTPS peer of UCS discovery logs in with the JVM's own certificate and host name checks:
 * making one leaves the defaults of every other HTTPS connection as they were.
 */
public class HttpPeerTest {
    @Test
    public void httpsPeerKeepsDefaultChecks() throws Exception {
        SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();

        // nothing listens on port 1, so the login gets no cookie
        HttpPeer peer = new HttpPeer("127.0.0.1:1", "admin", "admin");
        assertNull(peer.getHttpsCookie());
        assertSame(factory, HttpsURLConnection.getDefaultSSLSocketFactory());
        assertSame(verifier, HttpsURLConnection.getDefaultHostnameVerifier());
    }
}
