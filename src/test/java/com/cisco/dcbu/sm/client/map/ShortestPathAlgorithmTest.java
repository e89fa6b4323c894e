/*
 * Runs the shortest-path search over a three-switch chain built from anonymous node and link
 * stubs, each keyed by a NameKey. It checks that the path comes back in order as a, b, c.
 */
package com.cisco.dcbu.sm.client.map;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.Arrays;

import org.junit.Test;

/** The shortest path between two switches of a restricted topology. */
public class ShortestPathAlgorithmTest {

    private static ShortestPathNodeIf node(String name) {
        final PKIf pk = new NameKey(name);
        return new ShortestPathNodeIf() {
            public PKIf getPK() {
                return pk;
            }
        };
    }

    private static ShortestPathLinkIf link(final ShortestPathNodeIf a, final ShortestPathNodeIf b, final long speed) {
        return new ShortestPathLinkIf() {
            public long getSpeed() {
                return speed;
            }
            public PKIf getPK() {
                // A link's key joins its two end names, such as a-b, so each link in the test has
                // a distinct key.
                return new NameKey(a.getPK() + "-" + b.getPK());
            }
            public PKIf getSwitch1PK() {
                return a.getPK();
            }
            public PKIf getSwitch2PK() {
                return b.getPK();
            }
        };
    }

    /** Links slower than one gigabit, such as 500 Mbit/s FCIP ISLs, still give the path in order. */
    @Test(timeout = 10000)
    public void pathOverSubGigabitLinks() {
        ShortestPathNodeIf a = node("a"), b = node("b"), c = node("c");
        // Both links run at 500,000,000 bit/s, half a gigabit. The timeout fails the test if the
        // search does not end at such speeds.
        ShortestPathLinkIf[] links = { link(a, b, 500000000L), link(b, c, 500000000L) };
        assertEquals(Arrays.asList(a, b, c),
                new ShortestPathAlgorithm().findShortestPath(new ShortestPathNodeIf[] { a, b, c }, links, a, c));
    }
}
