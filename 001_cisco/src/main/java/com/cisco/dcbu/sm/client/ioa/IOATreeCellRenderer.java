/*
 * Draws each row of the IOA tree, choosing an icon from the node's display text or its user
 * object. Five fixed category labels are matched by their exact text, and Cluster and Site objects
 * are matched by type. Each call first lets the default Swing renderer set up the row, then
 * replaces the icon, font, text and background, and returns this same component for every row.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.common.model.ioa.Cluster;
import com.cisco.dcbu.sm.common.model.ioa.Site;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

class IOATreeCellRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer
{
    private static final long serialVersionUID = 1L;
    private IOADialogAction   _ioadata;

    IOATreeCellRenderer(IOADialogAction ioadata)
    {
        _ioadata = ioadata;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree ,
            Object value ,
            boolean selected ,
            boolean expanded ,
            boolean leaf ,
            int row ,
            boolean hasFocus)
    {
        // Every tree node is cast to DefaultMutableTreeNode; a node of any other type throws
        // ClassCastException here.
        Object o = ((DefaultMutableTreeNode) value).getUserObject();

        if (leaf)
        {
            // Clearing the leaf icon before the superclass call makes a leaf draw with no icon
            // unless one of the branches below sets one.
            setLeafIcon(null);
        }

        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        // A null font makes the label use the tree's own font.
        setFont(null);

        // logic based on parents & content object
        if (value.toString().equals("IOA"))
        {
           // Category rows are matched by exact node text, so renaming a label such as "IOA" or
           // "Sites" loses its icon.
           ImageIcon ioaIcon = Util.loadIcon("icons/IOA/ioa.png"); //$NON-NLS-1$
           setIcon(ioaIcon);
        }
        else if (value.toString().equals("Sites"))
        {
           ImageIcon sitesIcon = Util.loadIcon("icons/IOA/sites.png"); //$NON-NLS-1$
           setIcon(sitesIcon);
        }
        else if (value.toString().equals("Clusters"))
        {
           ImageIcon clustersIcon = Util.loadIcon("icons/IOA/clusters.png"); //$NON-NLS-1$
           setIcon(clustersIcon);
        }
        else if (value.toString().equals("Interfaces"))
        {
           ImageIcon interfaceIcon = Util.loadIcon("icons/IOA/interfaces.png"); //$NON-NLS-1$
           setIcon(interfaceIcon);
        }
        else if (value.toString().equals("Flows"))
        {
           ImageIcon flowIcon = Util.loadIcon("icons/IOA/flows.png"); //$NON-NLS-1$
           setIcon(flowIcon);
        }
        else if (o instanceof Cluster)
        {
           // A Cluster row keeps the text the superclass set; only its icon changes.
           ImageIcon clusterIcon = Util.loadIcon("icons/IOA/cluster.png"); //$NON-NLS-1$
           setIcon(clusterIcon);
        }
        else if (o instanceof Site)
        {
            Site s = (Site) o;
            // A Site row shows the site's name instead of the node's own text.
            setText(s.getName());
            ImageIcon siteIcon = Util.loadIcon("icons/IOA/site.png"); //$NON-NLS-1$
            setIcon(siteIcon);
        }

        setOpaque(false);

        // The renderer is reused for every row, so the background is set on each call to follow
        // the current selection.
        setBackground(selected ? getBackgroundSelectionColor() : getBackgroundNonSelectionColor());

        return this;
    }

}
