/*
 * A JTree over CheckTreeNode items that can snapshot and restore each node's selection and report
 * the selected items as one comma-separated string. saveState and rollBack visit the same nodes in
 * the same order: the root, its children and their children, and nothing deeper. rollBack restores
 * through undoSelected, which goes through setSelected, so parent counts and parent revalidation
 * are updated as each node changes. getSelectedItems turns a fully checked group into one parsed
 * interface name and a partly checked group into its selected children.
 */
package com.cisco.dcbu.install.view;

import java.util.Enumeration;

import javax.swing.JTree;

class CheckTree extends JTree {
    private CheckTreeNode[] nodes     = null;        // top node for each device
    private CheckTreeNode   root      = null;        // top node of the interface tree

    /**
     * The root field is set only from a non-null argument; saveState, rollBack and
     * getSelectedItems test it and stop early when it is null.
     */
    public CheckTree(CheckTreeNode root) {
        super(root);
        if (root == null) {
            root = new CheckTreeNode("");
        } else {
            this.root = root;
        }
    }

    /**
     * saveState Save the state of the nodes.
     */
    public void saveState() {
        if (root == null) return;

        // Each node copies its current selected and active flags into its saved pair, which a
        // later undoSelected reads back.
        root.saveSelection();
        Enumeration eRoot = root.children();
        while (eRoot.hasMoreElements()) {
            CheckTreeNode node = (CheckTreeNode) eRoot.nextElement();

            node.saveSelection();
            Enumeration eChild = node.children();
            while (eChild.hasMoreElements()) {
                CheckTreeNode child = (CheckTreeNode) eChild.nextElement();
                child.saveSelection();
            }

        }// ? while (eRoot.hasMoreElements())

    }

    /**
     * rollBack Roll back to previous state of the nodes.
     */
    public void rollBack() {
        if (root == null) return;

        // undoSelected calls setSelected, which only when the state really changes adjusts the
        // parent's checked-children count and revalidates the parent.
        root.undoSelected();
        Enumeration eRoot = root.children();
        while (eRoot.hasMoreElements()) {
            CheckTreeNode node = (CheckTreeNode) eRoot.nextElement();

            node.undoSelected();
            Enumeration eChild = node.children();
            while (eChild.hasMoreElements()) {
                CheckTreeNode child = (CheckTreeNode) eChild.nextElement();
                child.undoSelected();
            }
        }// ? while (eRoot.hasMoreElements())
    }

    /**
     * Only the root's direct children are checked, and the method returns at the first selected
     * one. A partly checked group also counts, because revalidate selects a parent with some but
     * not all children checked.
     */
    public boolean hasSelectedNode() {
        Enumeration eRoot = root.children();
        while (eRoot.hasMoreElements()) {
            CheckTreeNode node = (CheckTreeNode) eRoot.nextElement();

            if (node.isSelected()) return true;
        }
        return false;
    }

    public void processInput() {
    }

    public String getSelectedItems() {
        String selectedItems = new String("");

        try {
            if (root == null) {
                System.err.println("root is null");
                return null;
            }

            Enumeration eRoot = root.children();
            while (eRoot.hasMoreElements()) {
                CheckTreeNode node = (CheckTreeNode) eRoot.nextElement();

                if (node.isSelected()) {
                    // A selected, active node has every child checked and active, so its parsed
                    // name stands for the whole group. A selected but inactive node is partly
                    // checked, so each selected child is listed instead. For example, children a
                    // and b with only a checked give "a".
                    if (node.isActive()) {
                        // Only the first item is added without a separator, giving a result such
                        // as "x, y".
                        if ("".equals(selectedItems)) {
                            selectedItems += NICCard.parseIntfName(node.toString());
                        } else {
                            selectedItems += ", "
                                    + NICCard.parseIntfName(node.toString());
                        }

                    } else {
                        Enumeration eChild = node.children();
                        while (eChild.hasMoreElements()) {
                            CheckTreeNode child = (CheckTreeNode) eChild.nextElement();

                            if (child.isSelected()) {

                                if ("".equals(selectedItems)) {
                                    selectedItems += child.toString();
                                } else {
                                    selectedItems += ", " + child.toString();
                                }
                            }
                        }// ? while (eChild.hasMoreElements())
                    }
                }// ? if (node.isSelected())
            }// ? while (eRoot.hasMoreElements())
        } catch (NullPointerException npe) {
            System.err.println(npe.toString());
        } catch (StringIndexOutOfBoundsException ooe) {
            System.err.println(ooe.toString());
        }
        return selectedItems;
    }

}
