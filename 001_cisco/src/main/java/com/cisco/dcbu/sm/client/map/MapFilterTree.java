/*
 * Builds a fixed checkbox tree of end-device filters: the root "Show End Devices" holds Storage
 * and Hosts, and each of those holds iSCSI, Virtualized and Other. The tree is fully expanded,
 * then locked against collapse or expansion, and placed in a scroll pane inside a panel. The root
 * is checked only when a map is selected at construction time.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.ui.tree.CheckedTreeNode;
import com.cisco.dcbu.lib.ui.tree.CheckedTreeNodeRenderer;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeSelectionModel;

class MapFilterTree extends JTree {
    JScrollPane scrollPane = null;
    JPanel panel = null;

    /**
     * The filter nodes are static, so their check states are shared by every instance and can be
     * read elsewhere in the package.
     */
    final static CheckedTreeNode endDevicesNode = new CheckedTreeNode("Show End Devices");
    final static CheckedTreeNode storageNode = new CheckedTreeNode("Storage");
    final static CheckedTreeNode hostsNode = new CheckedTreeNode("Hosts");
    final static CheckedTreeNode otherStorageNode = new CheckedTreeNode("Other");
    final static CheckedTreeNode otherHostsNode = new CheckedTreeNode("Other");
    final static CheckedTreeNode iSCSIStorageNode = new CheckedTreeNode("iSCSI");
    final static CheckedTreeNode iSCSIHostsNode = new CheckedTreeNode("iSCSI");
    final static CheckedTreeNode virtualizedStorageNode = new CheckedTreeNode("Virtualized");
    final static CheckedTreeNode virtualizedHostsNode = new CheckedTreeNode("Virtualized");

   /**
    * Constructor.
    *
    */
   public MapFilterTree()
   {
      // Set the tree's root node.
      super(endDevicesNode);
      endDevicesNode.add(storageNode);
      endDevicesNode.add(hostsNode);
      storageNode.add(iSCSIStorageNode);
      storageNode.add(virtualizedStorageNode);
      storageNode.add(otherStorageNode);
      hostsNode.add(iSCSIHostsNode);
      hostsNode.add(virtualizedHostsNode);
      hostsNode.add(otherHostsNode);

      // Expand all tree nodes.
      for (int i=0; i<this.getRowCount(); i++) {
         // getRowCount grows as rows open, so nested rows are reached too: expanding row 0 shows
         // Storage (1) and Hosts (2), expanding row 1 shows Storage's three children (2–4) and
         // pushes Hosts to 5, and so on.
         this.expandRow(i);
      }

      // Collapsing and further expanding are not allowed.
      this.addTreeWillExpandListener(new TreeWillExpandListener() {
         public void treeWillCollapse(TreeExpansionEvent event)
         throws ExpandVetoException {
            throw new ExpandVetoException(event, "you can't collapse this JTree");
         }
         public void treeWillExpand(TreeExpansionEvent event)
         throws ExpandVetoException {
            throw new ExpandVetoException(event, "you can't collapse this JTree");
         }
      });
      this.setCellRenderer(new CheckedTreeNodeRenderer());
      this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      this.putClientProperty("JTree.lineStyle", "Angled");
      this.addMouseListener(new NodeSelectionListener(this));

      scrollPane = new JScrollPane(this);
      // Create the component that contains the tree.
      panel = new JPanel(new BorderLayout());
      panel.add(scrollPane,BorderLayout.CENTER);

      // The root is checked only if a map is selected when the tree is built; otherwise it keeps
      // its default state.
      SmMap map = SmMap.getSelectedMap();

      if (map != null) {
         endDevicesNode.setSelected(true);
      }
   }

   /**
    * @return  JPanel that contains the tree.
    */
   public JPanel getPanel()
   {
      // Callers add this panel, not the tree, since it holds the scroll pane that wraps the tree.
      return panel;
   }

   public JScrollPane getScrollPane() {
      return scrollPane;
   }
   public MapFilterTree getTree()
   {
      return this;
   }

   }
