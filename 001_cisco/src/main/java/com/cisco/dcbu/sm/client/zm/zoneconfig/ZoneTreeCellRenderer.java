/*
 * Draws zone editor tree nodes by font and text. Zone sets get a font that marks the active zone
 * set, and zones show their zone name. A node marked as selected in context is highlighted when
 * the tree has no selection. The active zone set comes from the ZoneDialogAction given at
 * construction and is matched by name.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.tree.DndTreeNode;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Shows the active zone set in italic (bold italic when modified) and
 * zones by their name. Behaves as a JLabel for the underlying tree node level.
 *
 */
class ZoneTreeCellRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer
{

   private ZoneDialogAction _zonedata;

   ZoneTreeCellRenderer(ZoneDialogAction zonedata) {
      _zonedata = zonedata;
   }

   @Override
   public Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

      Object userObject =	((DefaultMutableTreeNode)value).getUserObject();
      if ( leaf )  {
          // This is set before the superclass call so that leaf rows render without an icon.
          setLeafIcon( null ); 
      }
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

      // To fix the italic property without needing to reset it again and again.
      setFont(null); 

      if(userObject instanceof ZoneSet ) {
				   ZoneSet zs = (ZoneSet)userObject;

				   if(_zonedata.getActiveZoneSet() != null && 
								   _zonedata.getActiveZoneSet().getZoneName().equals(zs.getZoneName())) {
					  // The font is bold italic when the tree's copy differs from the active zone
					  // set and plain italic when it matches.
					  if(ZoneSet.isModifiedActive(_zonedata.getActiveZoneSet(), zs)){
						  setFont(DialogSeparator.getItalicBoldFont());
					  } else {
						  setFont(ChangedCellRenderer.getItalicFont());
					  }
				   } 
				   else  
					  setFont(ChangedCellRenderer.getNormalFont());

      } else if(userObject instanceof Zone ) {
      		setText (((Zone)userObject).getZoneName());
      } 
      
      // The gray highlight is used only when the tree has no selection of its own; otherwise the
      // usual selection colors apply on a transparent background.
      if(tree.getSelectionCount() == 0 && ((DndTreeNode)value).isNodeSelectedInContext()){
    	  if(this instanceof JLabel) {
             setOpaque(true);
             setBackground(Color.LIGHT_GRAY); 
    	  }
      }else {
         setOpaque(false); 
         setBackground(selected ? getBackgroundSelectionColor() : getBackgroundNonSelectionColor());
      }
      return this;
   }
}
