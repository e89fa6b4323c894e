package com.cisco.dcbu.install.view;

import java.awt.Dimension;
import java.util.Enumeration;

import javax.swing.JCheckBox;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node with a selected flag and an active flag. Active means fully selected. Selected but inactive
 * means partially selected.
 */
class CheckTreeNode extends DefaultMutableTreeNode {
    protected int     selectionMode;
    protected boolean isSelected        = false;
    protected boolean isActive          = true;
    /**
     * Number of selected direct children. Children keep it current in setSelected, and revalidate
     * depends on it.
     */
    protected int     checkedChildren   = 0;

    /**
     * State stored by saveSelection, which undoSelected restores
     */
    private boolean   isPrevSelected    = false;
    /**
     * Starts as true, the initial active state.
     */
    private boolean   isPrevActive      = isActive;
    /**
     * Used to make TreeNode invisible
     */
    private boolean   isVisible         = true;

    public CheckTreeNode(Object userObject) {

        this(userObject, true, false);
    }

    public CheckTreeNode(Object userObject, boolean allowsChildren, boolean isSelected) {

        super(userObject, allowsChildren);
        this.isSelected = isSelected;

    }

    /**
     * setSelected set selected state of this node
     * @param isSelected
     */
    public void setSelected(boolean isSelected) {
        // Only a real change adjusts the parent's count, so setting the same value twice never
        // counts twice. The count is updated before the parent revalidates, because revalidate
        // reads it.
        if (this.isSelected != isSelected) {
            addCheckedChildren((CheckTreeNode) this.parent, isSelected ? 1 : -1);
            if (this.parent != null) ((CheckTreeNode) this.parent).revalidate();
        }
        // This node's own flag is stored after the parent has already revalidated.
        this.isSelected = isSelected;
    }

    /**
     * Set all children isSelected states to isSelected
     * @param isSelected
     */
    public void setAllChildren(boolean isSelected) {
        // Depth-first. Each child change also revalidates the chain of parents above it.
        if (this.children != null) {
            Enumeration eChild = this.children.elements();
            while (eChild.hasMoreElements()) {
                CheckTreeNode node = (CheckTreeNode) eChild.nextElement();
                node.setSelected(isSelected);
                node.setAllChildren(isSelected);
            }
        }
    }

    /**
     * revalidate update the selected and activated state of this node and notify its parent
     */
    public void revalidate() {
        Enumeration eChild;
        // leaf nodes only notify their parent
        if (isLeaf()) {
            ((CheckTreeNode) this.parent).revalidate();
            setActive(true);
            return;
        }
        eChild = this.children.elements();
        // All children checked means selected, and active only if every child is also active.
        if ((this.children.size() == this.checkedChildren)) {
            if (!isSelected()) {
                setSelected(true);
                if (this.parent != null) ((CheckTreeNode) this.parent).revalidate();
            }

            setActive(true); // reset active state to true

            // if any child is not active, this node becomes not active
            while (eChild.hasMoreElements()) {
                if (!((CheckTreeNode) eChild.nextElement()).isActive()) {
                    setActive(false);
                }
            }// ? while (eChild.hasMoreElements())
        } else if (this.checkedChildren == 0) {
            if (isSelected()) {
                setSelected(false);
                if (this.parent != null) ((CheckTreeNode) this.parent).revalidate();
            }
            setActive(true);
        } else if (this.checkedChildren < this.children.size()) {
            if (!isSelected()) {
                setSelected(true);
                if (this.parent != null) ((CheckTreeNode) this.parent).revalidate();
            }
            setActive(false);
        } else {
            System.err.println("Error: Exceptional case");
        }
    }

    /**
     * setActive activate this node
     * @param active
     */
    public void setActive(boolean active) {
        this.isActive = active;
    }

    /**
     * isActive check if this node is active
     */
    public boolean isActive() {
        return this.isActive;
    }

    /**
     * addCheckedChildren update the number of checked children of this node
     * @param parent
     * @param num
     */
    private void addCheckedChildren(CheckTreeNode parent, int num) {
        if (parent == null) return;

        parent.checkedChildren += num;
    }

    /**
     * isSelected check if this node is selected
     */
    public boolean isSelected() {
        return this.isSelected;
    }

    /**
     * undoSelected Restores the last saved state
     */
    public void undoSelected() {
        // Restoring through setSelected keeps the parent counts in step. The active flag is
        // assigned directly, with no revalidate.
        setSelected(this.isPrevSelected);
        this.isActive = this.isPrevActive;
    }

    /**
     * saveSelection Stores the current state.
     */
    public void saveSelection() {
        this.isPrevSelected = this.isSelected;
        this.isPrevActive = this.isActive;
    }

    public boolean isVisible() {
        return this.isVisible;
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }

    public Dimension getPreferredSize() {

        JCheckBox tmp = new JCheckBox();
        Dimension retDimension = tmp.getPreferredSize();
        // Same width as a default JCheckBox, three pixels taller.
        retDimension = new Dimension(retDimension.width, retDimension.height + 3);

        return retDimension;
    }

}
