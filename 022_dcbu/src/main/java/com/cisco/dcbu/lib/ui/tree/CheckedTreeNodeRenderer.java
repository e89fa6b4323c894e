/*
 * Reuses one JCheckBox for every CheckedTreeNode. On each call it sets the box's text, check mark,
 * enabled state, font and colour from the node and tree, and it passes any other node to a
 * DefaultTreeCellRenderer.
 */
package com.cisco.dcbu.lib.ui.tree;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Draws a CheckedTreeNode as a check box that shows whether the node is checked, labelled with
 * the node's text. Other nodes are drawn as usual.
 */
public class CheckedTreeNodeRenderer implements TreeCellRenderer
{
    private JCheckBox _check = new JCheckBox();
    private DefaultTreeCellRenderer _default = new DefaultTreeCellRenderer();

    public CheckedTreeNodeRenderer()
    {
        // Not opaque, so the tree's background shows behind the box.
        _check.setOpaque(false);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                  boolean expanded, boolean leaf, int row,
                                                  boolean hasFocus)
    {
        if (!(value instanceof CheckedTreeNode))
            return _default.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        CheckedTreeNode node = (CheckedTreeNode) value;
        // convertValueToText gives the same text that the tree would show for the node.
        _check.setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));
        // The mark follows the node's own flag, not the tree selection; the tree selection only
        // picks the text colour.
        _check.setSelected(node.isSelected());
        _check.setEnabled(tree.isEnabled());
        _check.setFont(tree.getFont());
        _check.setForeground(selected ? UIManager.getColor("Tree.selectionForeground")
                                      : UIManager.getColor("Tree.textForeground"));
        return _check;
    }
}
