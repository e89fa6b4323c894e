package com.cisco.dcbu.lib.ui.tree;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node with a check box. Checking or unchecking a node does the same to all the nodes below
 * it.
 */
public class CheckedTreeNode extends DefaultMutableTreeNode
{
    protected boolean _isSelected = false;

    public CheckedTreeNode(Object userObject)
    {
        super(userObject);
    }

    public boolean isSelected()
    {
        return _isSelected;
    }

    public void setSelected(boolean isSelected)
    {
        _isSelected = isSelected;
        if (children != null)
        {
            for (Enumeration e = children(); e.hasMoreElements();)
            {
                Object child = e.nextElement();
                if (child instanceof CheckedTreeNode)
                    ((CheckedTreeNode) child).setSelected(isSelected);
            }
        }
    }
}
