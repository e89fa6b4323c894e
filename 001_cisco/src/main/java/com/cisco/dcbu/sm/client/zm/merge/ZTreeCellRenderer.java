/*
 * Colours preview tree rows by merge state, so that source-only, target-only and common zones and
 * members each get the background passed to the constructor. The wizard root and nodes that are
 * not wrapped are drawn transparent.
 */
package com.cisco.dcbu.sm.client.zm.merge;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class ZTreeCellRenderer extends DefaultTreeCellRenderer
{
    Color _src;
    Color _dst;
    Color _cmn;
    
    public ZTreeCellRenderer( Color src, Color dst, Color cmn )
    {
        _src = src;
        _dst = dst; 
        _cmn = cmn;
    }
    
    public Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus )
    {
        DefaultMutableTreeNode  node = (DefaultMutableTreeNode) value;
        Object val = node.getUserObject();
        
        // The default renderer is called first so selection and font handling stay intact before
        // the background is changed.
        JComponent c = (JComponent) super.getTreeCellRendererComponent( tree, value, selected, expanded, leaf, row, hasFocus );
            
        if( val instanceof ZWrapper )
        {
            ZWrapper wrapper = (ZWrapper) val;
            
            if( wrapper.getState() == ZWrapper._SOURCE_ONLY )
            {
	            c.setOpaque( true );
	            c.setBackground( _src );
            }
            else if( wrapper.getState() == ZWrapper._TARGET_ONLY )
            {
	            c.setOpaque( true );
	            c.setBackground( _dst );
            }
            else if( wrapper.getState() == ZWrapper._COMMON )
            {
	            c.setOpaque( true );
	            c.setBackground( _cmn );
            }
            else if( wrapper.getState() == ZWrapper._NONE )
            {
	            c.setOpaque( false );
	            c.setBackground( (new JLabel()).getBackground() );
            }
        }
        else
        {
            setOpaque( false );
            c.setBackground( (new JLabel()).getBackground() );
        }
        
       	// The node's text comes from its user object, so wrapped zones show the staging prefix and
       	// the "(*)" conflict marker.
       	setText(value.toString());
    	setLeafIcon( null );
    	 
       	return c;
    }
}
