/*
 * Builds a CheckTree with a root, one interface and two addresses. It ticks addr1 and saves the
 * state, then ticks and unticks addr2. rollBack must leave only addr1 ticked.
 */
package com.cisco.dcbu.install.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CheckTreeNodeTest {

    /** Cancel after ticking and unticking an address puts back the ticks that saveState recorded. */
    @Test
    public void rollBackAfterTickAndUntickRestoresTheSavedTicks() {
        CheckTreeNode root = new CheckTreeNode("All");
        CheckTreeNode nic = new CheckTreeNode("eth0");
        CheckTreeNode first = new CheckTreeNode("addr1");
        CheckTreeNode second = new CheckTreeNode("addr2");
        root.add(nic);
        nic.add(first);
        nic.add(second);
        CheckTree tree = new CheckTree(root);
        // Only addr1 is ticked when saveState records the ticks.
        first.setSelected(true);
        tree.saveState();
        second.setSelected(true);
        second.setSelected(false);
        tree.rollBack();
        // The ticked items come back as one string, here just addr1.
        assertEquals("addr1", tree.getSelectedItems());
    }
}
