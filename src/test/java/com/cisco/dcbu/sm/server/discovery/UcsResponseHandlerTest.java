package com.cisco.dcbu.sm.server.discovery;

import static org.junit.Assert.assertEquals;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;

/**
 * The handlers that UCS service profile discovery (HttpPeer.getProfile, getBlade) reads its
 * answers with: an answer that names no profile or blade gives an empty DN, not part of the XML.
 */
public class UcsResponseHandlerTest {
    private static HttpResponse answer(String body) throws Exception {
        HttpResponse r = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        r.setEntity(new StringEntity(body));
        return r;
    }

    @Test
    public void answerWithoutDnGivesEmptyDn() throws Exception {
        String none = "<configResolveClass cookie=\"c1\" response=\"yes\"><outConfigs></outConfigs></configResolveClass>";
        ProfileResponseHandler profile = new ProfileResponseHandler();
        BladeResponseHandler blade = new BladeResponseHandler();
        synchronized (profile) {
            profile.handleResponse(answer(none));
        }
        synchronized (blade) {
            blade.handleResponse(answer(none));
        }
        assertEquals("", profile.getDn());
        assertEquals("", blade.getDn());

        synchronized (profile) {
            profile.handleResponse(answer("<fcpoolAddr assignedToDn=\"org-root/ls-sp1/fc0\" id=\"20:00\"/>"));
        }
        assertEquals("org-root/ls-sp1/fc0", profile.getDn());
    }
}
