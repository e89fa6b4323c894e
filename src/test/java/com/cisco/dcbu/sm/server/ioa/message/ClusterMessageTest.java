/*
 * Checks that the site get request built for siteA carries the site name somewhere in its message
 * text.
 */
package com.cisco.dcbu.sm.server.ioa.message;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Requests for the site table. */
public class ClusterMessageTest {

    @Test
    public void siteGetRequestNamesTheSite() {
        String msg = new ClusterMessage().prepareSiteGetReq("siteA");
        assertTrue(msg, msg.contains("siteA"));
    }
}
