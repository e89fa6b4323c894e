package com.cisco.dcbu.sm.common.visio;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Parallel links between two nodes of the exported Visio graph. */
public class VisioGraphTest {

    private static VisioLink link(VisioNode from, VisioNode to) {
        VisioLink l = new VisioLink();
        l.setFromNode(from);
        l.setToNode(to);
        return l;
    }

    /** A third ISL of a pair, after one listed the other way round, joins the pair's dummy link. */
    @Test
    public void thirdLinkJoinsDummyWhateverDirection() {
        VisioNode a = new VisioNode(), b = new VisioNode();
        a.setHashCode(1);
        b.setHashCode(2);
        VisioGraph graph = new VisioGraph();
        graph.addLink(link(a, b));
        graph.addLink(link(b, a));
        VisioLink third = link(a, b);
        graph.addLink(third);
        assertTrue(third.hasDummyLink());
    }
}
