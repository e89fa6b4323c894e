package com.cisco.dcbu.install.view;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * Draws each CheckTreeNode as a check box. A node that is selected but not active (only some of
 * its children ticked) is drawn ticked but disabled.
 */
class CheckTreeNodeRenderer extends JCheckBox implements TreeCellRenderer {

    public CheckTreeNodeRenderer() {
        setOpaque(false);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        CheckTreeNode node = (CheckTreeNode) value;
        setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));
        setSelected(node.isSelected());
        setEnabled(tree.isEnabled() && (node.isActive() || !node.isSelected()));
        setVisible(node.isVisible());
        setForeground(UIManager.getColor(selected ? "Tree.selectionForeground" : "Tree.textForeground"));
        setPreferredSize(node.getPreferredSize());
        return this;
    }
}
