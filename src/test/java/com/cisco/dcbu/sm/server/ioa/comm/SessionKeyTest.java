/*
 * Builds pooled IOA session keys with no cluster name and checks how match and isAvailable treat
 * host, user, id and cluster.
 */
package com.cisco.dcbu.sm.server.ioa.comm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Finding the pooled IOA session to reuse, release or close. */
public class SessionKeyTest {

    @Test
    public void sessionWithoutClusterMatchesOnlyItsOwnHostUserAndId() {
        SessionKey sess = new SessionKey(null, "10.0.0.1", "admin", null, 3);
        assertTrue(sess.match(null, "10.0.0.1", "admin", 3));
        assertFalse(sess.match(null, "10.0.0.2", "admin", 3));
        assertFalse(sess.match(null, "10.0.0.1", "admin", 4));
    }

    @Test
    public void sessionWithoutClusterIsNotHandedToANamedCluster() {
        SessionKey sess = new SessionKey(null, "10.0.0.1", "admin", null, 3);
        // The session is marked not in use first, so a false from isAvailable can only come from
        // the requested cluster name IOA.
        sess.setInUse(false);
        assertFalse(sess.isAvailable("IOA", "admin", "10.0.0.1"));
    }
}
