package com.cisco.dcbu.lib.map.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.map.layout.TopologyLayoutServer;

import org.junit.Test;

/** The topology map's hover text and layout. */
public class TopologyMapTest {

    private static TopologyNode node(String name) {
        return new TopologyNode(name) {
            public boolean isGroupFilter() {
                return false;
            }
        };
    }

    /** Hovering a link's label shows the link's own tooltip, its "a <-> b" line as a table row. */
    @Test
    public void linkLabelShowsLinkTooltip() {
        TopologyLink link = new TopologyLink(node("sw1"), node("sw2"));
        link.setTooltip("ISL\nsw1,fc1/1 <-> sw2,fc1/2");
        link.addLabel("4G");
        String text = new HtmlToolTipMaker().newToolTipText(null, link.labels().iterator().next());
        assertTrue(text, text.startsWith("<html>") && text.contains(">sw2,fc1/2</TD>"));
    }

    /** Collapsing multiple links shows one link for a pair whose second link runs the other way. */
    @Test
    public void collapseLinksAddedBothWays() {
        TopologyGraph graph = new TopologyGraph();
        TopologyNode sw1 = graph.addNode(node("sw1"));
        TopologyNode sw2 = graph.addNode(node("sw2"));
        TopologyLink there = graph.addLink(new TopologyLink(sw1, sw2));
        TopologyLink back = graph.addLink(new TopologyLink(sw2, sw1));
        graph.collapseMultiEdges();
        assertFalse(there.isVisible() || back.isVisible());
        assertTrue(graph.getCollapsedLink(sw1, sw2).isVisible());
    }

    /** A sized layout of a graph whose nodes are all hidden leaves them where they are. */
    @Test
    public void sizedLayoutOfHiddenNodes() throws Exception {
        TopologyGraph graph = new TopologyGraph();
        for (String name : new String[] { "sw1", "sw2" })
            graph.addNode(node(name)).setVisible(false);
        new TopologyLayoutServer().layout(graph, true);
    }
}
