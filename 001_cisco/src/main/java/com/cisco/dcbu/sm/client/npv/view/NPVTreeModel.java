/*
 * Swing tree model that answers child queries for NPVTreeNode parents through their flag-taking
 * accessors. It passes isNPTreeModel, fixed at construction, and uses the plain TreeNode methods
 * for any other parent. getNPVSelected walks the root's switch nodes and collects each switch's
 * visible port nodes into a map keyed by Switch.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.FcPortBase;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class NPVTreeModel extends DefaultTreeModel {
   // this flag determines if current tree displays only NP related nodes or
   // all nodes.
   protected boolean isNPTreeModel;

   public NPVTreeModel(TreeNode root, boolean isNPTree) {
      super(root);
      this.isNPTreeModel = isNPTree;
   }

   /** {@inheritDoc} */
   @Override
   public Object getChild(Object parent, int idx) {
      if (parent instanceof NPVTreeNode)
         return ((NPVTreeNode)parent).getChildAt(idx, isNPTreeModel);
      else
         return ((TreeNode)parent).getChildAt(idx);
   }

   /** {@inheritDoc} */
   @Override
   public int getChildCount(Object parent) {
      if (parent instanceof NPVTreeNode)
         return ((NPVTreeNode)parent).getChildCount(isNPTreeModel);
      else
         return ((TreeNode)parent).getChildCount();
   }

   /** {@inheritDoc} */
   @Override
   public int getIndexOfChild(Object parent, Object child) {
      // Scans by identity over the same flagged children that getChild uses, so the index agrees
      // with getChild. It returns -1 when the child is not found, and a null child or any other
      // parent type falls back to the default lookup.
      if (parent instanceof NPVTreeNode && child != null) {
         NPVTreeNode node = (NPVTreeNode)parent;
         int count = node.getChildCount(isNPTreeModel);
         for (int i = 0; i < count; i++) {
            if (node.getChildAt(i, isNPTreeModel) == child)
               return i;
         }
         return -1;
      }
      return super.getIndexOfChild(parent, child);
   }

   /**
    * Returns map of switch and it's selected FC ports in the NPV selector tree.
    *
    * @return map of switch and it's selected FC ports
    */
   public Map<Switch, List<FcPortBase>> getNPVSelected() {

      HashMap<Switch, List<FcPortBase>> map = new HashMap<Switch, List<FcPortBase>>();

      for (Enumeration e = this.root.children(); e.hasMoreElements();)
      {
         NPVTreeNode swNode = (NPVTreeNode)e.nextElement();

         // Switches with no children under the NP filter are left out of the map.
         int npChildCount = swNode.getChildCount(true);
         if (npChildCount < 1)
            continue;
         ArrayList<FcPortBase> ports = new ArrayList<FcPortBase>();
         // Iterates over all children but keeps only the port nodes that report isVisible.
         for (Enumeration children = swNode.children(); children.hasMoreElements();)
         {
            NPVTreeNode child = (NPVTreeNode)children.nextElement();
            if (child.isVisible())
            {
               FcPortBase port = (FcPortBase)child.getUserObject();
               ports.add(port);
            }
         }
         Switch sw = (Switch)swNode.getUserObject();
         map.put(sw, ports);
      }
      return map;
   }

}
