/*
 * Swing cell renderer for the logical tree that picks an icon for each node. Segmented VSAN nodes,
 * and VSAN nodes whose VSAN is segmented, get the segmented-folder icon. Other leaves and folders
 * are mapped from their user object type to icons held in static fields on VsanTree.
 * getTreeCellRendererComponent first lets the default renderer set the text and default icon, then
 * replaces only the icon. When VsanTree.USE_OLD_FOLDER_ICONS is set, the domain-type icons are
 * skipped.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.UserDefinedGroup;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class MyRenderer extends DefaultTreeCellRenderer {
   public MyRenderer() {
      setBackground(null);
   }

   @Override
   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
      int row, boolean hasFocus) {
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      if (value instanceof SegmentedVsanTreeNode) {
         setIcon(Util.loadIcon("icons/segFolder.gif"));
      } else if (value instanceof VsanTreeNode) {
         VsanTreeNode vsanTreeNode = (VsanTreeNode)value;

         // For a plain VSAN node the icon changes only when its VSAN is segmented; otherwise the
         // icon set by super stays.
         if (((VsanTreeCommand)vsanTreeNode.getUserObject())._vsan.isSegmented()) {
            setIcon(Util.loadIcon("icons/segFolder.gif"));
         }
      } else {
         if (leaf) {
            // Leaves always take the looked-up icon, so a null result leaves the leaf with no
            // icon; folders below keep the default icon when none is found.
            setIcon(getLeafNodeIcon(value));
         } else {
            Icon icon = getFolderNodeIcon(value);

            if (icon != null) {
               setIcon(icon);
            }
         }
      }
      return this;
   }

   /*
    * Returns the icon for a leaf node based on its user object, or null.
    */
   protected Icon getLeafNodeIcon(Object value) {
      Icon icon = null;

      try {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
         Object obj = node.getUserObject();

         // Groups are checked before the old-icons flag, so they get the switch or end-port icon
         // even when domain icons are turned off.
         if ((obj != null) && (obj instanceof UserDefinedGroup)) {
            UserDefinedGroup group = (UserDefinedGroup)obj;
            int type = group.getType();

            // Groups with the lowest type bit set get the switch icon.
            if ((type & 1) != 0) {
               return VsanTree._switchIcon;
            } else {
               return VsanTree._endPortIcon;
            }
         } else if (VsanTree.USE_OLD_FOLDER_ICONS) {
            return icon;
         } else if ((obj != null) && (obj instanceof DataCenter)) {
            return VsanTree._dataCenterIcon;
         } else if ((obj != null) && (obj instanceof Lan)) {
            return VsanTree._lanIcon;
         } else if ((obj != null) && (obj instanceof San)) {
            return VsanTree._sanIcon;
         } else if ((obj != null) && (obj instanceof Fabric)) {
            return VsanTree._fabricIcon;
         } else {
            return icon;
         }
      } catch (Exception ex) {
         // Any failure, such as a value that is not a DefaultMutableTreeNode, yields null instead
         // of breaking rendering.
         return icon;
      }
   }

   /*
    * Returns the icon for a folder node based on its domain type (data center,
    * LAN, SAN or fabric), or null for other types.
    */
   public static Icon getFolderNodeIcon(Object value) {
      Icon icon = null;

      // With old folder icons on, null is returned, so the caller keeps the default folder icon.
      if (VsanTree.USE_OLD_FOLDER_ICONS) {
         return icon;
      } else {
         try {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
            Object obj = node.getUserObject();

            if ((obj != null) && (obj instanceof DataCenter)) {
               return VsanTree._dataCenterIcon;
            } else if ((obj != null) && (obj instanceof Lan)) {
               return VsanTree._lanIcon;
            } else if ((obj != null) && (obj instanceof San)) {
               return VsanTree._sanIcon;
            } else if ((obj != null) && (obj instanceof Fabric)) {
               return VsanTree._fabricIcon;
            } else {
               return icon;
            }
         } catch (Exception ex) {
            return icon;
         }
      }
   }

   @Override
   public Dimension getPreferredSize() {
      // The width grows by 3 and then by 10 pixels, so a default width of 100 becomes 113; the
      // height is unchanged.
      Dimension retDimension = super.getPreferredSize();

      if (retDimension != null) {
         retDimension = new Dimension(retDimension.width + 3, retDimension.height);
      }

      retDimension.width += 10;
      return retDimension;
   }
}
