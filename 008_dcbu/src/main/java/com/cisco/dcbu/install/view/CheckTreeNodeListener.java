package com.cisco.dcbu.install.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

/**
 * Ticks or unticks the clicked node of a CheckTree together with everything under it. A partly
 * ticked node becomes fully ticked.
 */
class CheckTreeNodeListener extends MouseAdapter {
    private final CheckTree tree;

    public CheckTreeNodeListener(CheckTree tree) {
        this.tree = tree;
    }

    public void mouseClicked(MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (path == null) return;

        CheckTreeNode node = (CheckTreeNode) path.getLastPathComponent();
        boolean select = !node.isSelected() || !node.isActive();
        node.setSelected(select);
        node.setAllChildren(select);
        tree.repaint();
    }
}
