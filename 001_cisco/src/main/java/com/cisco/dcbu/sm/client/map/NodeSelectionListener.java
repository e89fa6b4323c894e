/*
 * Mouse listener for a JTree of CheckedTreeNode items: a click anywhere on a row, not just on its
 * check box, flips that node's selected state and repaints the tree so that the box redraws.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.ui.tree.CheckedTreeNode;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Checks or unchecks the check-box node of a tree that is clicked (with the nodes below it).
 */
class NodeSelectionListener extends MouseAdapter {
    private final JTree tree;

    NodeSelectionListener(JTree tree) {
        this.tree = tree;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A click outside every row gives -1, for which getPathForRow returns null, so the click
        // is ignored.
        int row = tree.getRowForLocation(e.getX(), e.getY());
        TreePath path = tree.getPathForRow(row);
        if (path == null) {
            return;
        }
        Object last = path.getLastPathComponent();
        if (last instanceof CheckedTreeNode) {
            CheckedTreeNode node = (CheckedTreeNode) last;
            node.setSelected(!node.isSelected());
            tree.repaint();
        }
    }
}
