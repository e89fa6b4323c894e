/*
 * A Swing edit form for managing feature groups: one tree shows the available features, the other
 * shows the feature groups and the features in each, and the user edits only the second tree.
 * get() loads both maps from the CommonRoleExtUtil singleton and keeps the groups map as the
 * baseline. set() compares the edited group tree with that baseline and turns the differences into
 * SNMP set requests. It sends one shared delete PDU first, then one insert PDU per group, and
 * finally reloads everything through refresh().
 */
package com.cisco.dcbu.portland.dmdb.dialogs.security;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.portland.lib.util.CommonRoleExtUtil;
import com.cisco.dcbu.portland.lib.util.CommonRoleExtUtil.FeatureElement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

@SuppressWarnings("serial")
public final class FeatureGroupManagerForm extends EditForm{
	/**
	 * Each tree has a hidden root whose direct children are the containers: features in one tree,
	 * groups in the other.
	 */
	private JTree featuresTree, featureGroupsTree;
	private JTextField featureGroupTF;
	private JButton deleteGroupBtn, addFeatureBtn;
	/**
	 * The groups map as loaded by the last get(); set() compares the edited tree against it to
	 * decide what to delete and insert.
	 */
	private TreeMap<String, TreeSet<FeatureElement>> featureGroupsMap;

	private static final ImageIcon
			FEATURE_GROUP_ICON = Util.loadIcon("com/cisco/dcbu/portland/icons/feature_group_tree_node.gif"),
			FEATURE_ICON = Util.loadIcon("com/cisco/dcbu/portland/icons/feature_tree_node.gif"),
			FEATURE_COMMAND_ICON = Util.loadIcon("com/cisco/dcbu/portland/icons/feature_command_tree_node.gif");

	//position at which each node type appears in the respective tree (0-indexed)
	private static final int GROUP_POS_IN_GROUP_TREE = 1;
	private static final int FEATURE_POS_IN_GROUP_TREE = 2;
	/**
	 * Index into TreePath.getPath() where path[0] is the hidden root, so index 1 is always the
	 * top-level node on any selected path.
	 */
	private static final int CONTAINER_NODE_POS_IN_EITHER_TREE = 1;

	/**
	 * Label of the hidden root node; CustomTreeNode.isLeaf checks for this text to keep the root a
	 * non-leaf.
	 */
	private static final String ROOT = "ROOT";

	/**
	 * The form is created editable; both trees are filled later, when get() runs.
	 */
	public FeatureGroupManagerForm() {
		super(new String[0]);
		_isEditable = true;
	}

	@Override
	protected void build() {
		_container.setLayout(new BorderLayout());
		_container.add(createFeatureMgrPanel(), BorderLayout.CENTER);
		buildButtons();
		_parent.pack();
	}

	/**
	 * Three columns: the features tree, the transfer button, and the groups tree; only the two
	 * tree panels get extra space when resized.
	 */
	public JPanel createFeatureMgrPanel() {
		JPanel lPanel = new JPanel(new GridBagLayout());
		lPanel.add(createFeaturesPanel(), new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0));

		addFeatureBtn = new JButton("Add Feature" + " ->");
		addFeatureBtn.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addFeaturesToGroups();
			}
		});
		lPanel.add(addFeatureBtn, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

		lPanel.add(createFeatureGroupsPanel(), new GridBagConstraints(2, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0));

		return lPanel;
	}

	public JPanel createFeaturesPanel() {
		JPanel lPanel = new JPanel(new GridBagLayout());
		lPanel.setBorder(BorderFactory.createTitledBorder("Features")); //create titled panel

		// Top-level features use the feature icon whether open or closed, and anything deeper
		// (commands) uses the command icon.
		featuresTree = getTree(FEATURE_ICON, FEATURE_ICON, FEATURE_COMMAND_ICON);
		JScrollPane lScroll = getScrollPane(featuresTree);
		lPanel.add(lScroll, new GridBagConstraints(0, 0, 3, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0));
		return lPanel;
	}

	public JPanel createFeatureGroupsPanel() {
		JPanel lPanel = new JPanel(new GridBagLayout());
		lPanel.setBorder(BorderFactory.createTitledBorder("Feature Groups")); //create titled panel

		featureGroupsTree = getTree(FEATURE_GROUP_ICON, FEATURE_GROUP_ICON, FEATURE_ICON);
		JScrollPane lScroll = getScrollPane(featureGroupsTree);

		ActionListener addFeatureGroupAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addFeatureGroup();
			}
		};

		int y = 0;
		lPanel.add(new JLabel("Name : "), new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

		featureGroupTF = new JTextField();
		// Pressing Enter in the name field runs the same action as the Add button.
		featureGroupTF.addActionListener(addFeatureGroupAction);
		lPanel.add(featureGroupTF, new GridBagConstraints(1, y, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));

		JButton lAddGroupBtn = new JButton("Add");
		lAddGroupBtn.addActionListener(addFeatureGroupAction);
		lPanel.add(lAddGroupBtn, new GridBagConstraints(2, y, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

		y++;
		lPanel.add(lScroll, new GridBagConstraints(0, y, 3, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0));

		deleteGroupBtn = new JButton("Delete");
		deleteGroupBtn.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							delete();
						}
		});
		// The pre-increment places Delete on the third row, below the scroll pane.
		lPanel.add(deleteGroupBtn, new GridBagConstraints(0, ++y, 3, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		return lPanel;
	}

	private JScrollPane getScrollPane(JTree tree) {
		JScrollPane lScroll = new JScrollPane(tree);
		lScroll.setPreferredSize(new Dimension(300, 400));
		return lScroll;
	}

	/**
	 * Both trees get the same listener, which looks at the selection of both trees, so a change in
	 * either tree updates both buttons.
	 */
	private JTree getTree(ImageIcon closedNodeIcon, ImageIcon openNodeIcon, ImageIcon leafIcon) {
		JTree lTree = new JTree(new DefaultTreeModel(new CustomTreeNode(ROOT)));
		lTree.setRootVisible(false);
		lTree.setShowsRootHandles(true);
		CustomTreeCellRenderer renderer = new CustomTreeCellRenderer(openNodeIcon, closedNodeIcon, leafIcon);
		lTree.setCellRenderer(renderer);

		lTree.addTreeSelectionListener( new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				treeSelectionChanged(e);
    	}
		});

		return lTree;
	}

	/**
	 * Delete needs a selection in the groups tree; Add Feature needs a selection in both trees.
	 */
	private void treeSelectionChanged(TreeSelectionEvent e) {
		int featuresSelected = featuresTree.getSelectionCount();
		int featureGroupsSelected = featureGroupsTree.getSelectionCount();

		deleteGroupBtn.setEnabled(featureGroupsSelected > 0);
		addFeatureBtn.setEnabled(featureGroupsSelected > 0 && featuresSelected > 0);
  }

	/**
	 * Builds a two-level model: one node per key in the map's sorted key order, each with child
	 * nodes named after its FeatureElements in set order.
	 */
	private DefaultTreeModel getTreeModel(TreeMap<String, TreeSet<FeatureElement>> map) {
		CustomTreeNode root = new CustomTreeNode(ROOT);

		for (String lNodeName : map.keySet()) {
			CustomTreeNode lNode = new CustomTreeNode(lNodeName);
			root.add(lNode);

			for (FeatureElement lChildName : map.get(lNodeName)) {
				lNode.add(new CustomTreeNode(lChildName.getName()));
			}
		}
		return new DefaultTreeModel(root);
	}

	/**
	 * Adds every selected feature to every selected group, so two features and three groups lead
	 * to six insert attempts. Pairs that already exist are skipped by addNode.
	 */
	private void addFeaturesToGroups() {
		Set<CustomTreeNode> lFeatures = getSelected(featuresTree);
		Set<CustomTreeNode> lFeatureGroups = getSelected(featureGroupsTree);

		DefaultTreeModel model = (DefaultTreeModel) featureGroupsTree.getModel();

		for (CustomTreeNode lFeatureNode : lFeatures) {
			for (CustomTreeNode lFeatureGroupNode : lFeatureGroups) {
				addNode(model, lFeatureGroupNode, lFeatureNode.toString());
			}
		}
	}

	/**
	 * The name is checked in order: it must not be blank, must not match a feature, and must not
	 * match an existing group. The text field is cleared in every case, errors included.
	 */
	private void addFeatureGroup() {
		String featureGroupName = featureGroupTF.getText().trim();

		DefaultTreeModel lFeaturesModel = (DefaultTreeModel) featuresTree.getModel();
		DefaultTreeModel lFeatureGroupsModel = (DefaultTreeModel) featureGroupsTree.getModel();
		if (featureGroupName.length() == 0)
			Util.errorMessage(_parent, "Feature Group Name cannot be blank.");
		else if (((CustomTreeNode) lFeaturesModel.getRoot()).containsChild(featureGroupName))
			Util.errorMessage(_parent, "A Feature with the same name as the Feature Group already exists.");
		else if (((CustomTreeNode) lFeatureGroupsModel.getRoot()).containsChild(featureGroupName))
			Util.errorMessage(_parent, "A Feature Group with the same name already exists.");
		else
			addNode(lFeatureGroupsModel, (CustomTreeNode) lFeatureGroupsModel.getRoot(), featureGroupName);
		featureGroupTF.setText("");
	}

	/**
	 * Children are matched by display text through CustomTreeNode.equals, so adding the same name
	 * twice does nothing. enableButton('A', true) runs only when a node is actually inserted.
	 */
	private void addNode(DefaultTreeModel model, CustomTreeNode parentNode, String childName) {
		if (parentNode.containsChild(childName)) {
			return ;
		}
		enableButton('A', true);
		CustomTreeNode lChildNode = new CustomTreeNode(childName);
		// Inserting through the model rather than the node notifies the tree so it repaints.
		model.insertNodeInto(lChildNode, parentNode, getInsertLocation(parentNode, childName));
	}

	/**
	 * Removes every selected node, whether a whole group or one feature inside a group. This
	 * relies on the Delete button being enabled only when something is selected, because
	 * getSelectionPaths() returns null when nothing is selected.
	 */
	private void delete() {
		enableButton('A', true);
		TreePath[] lPaths = featureGroupsTree.getSelectionPaths();
		for (TreePath lPath : lPaths) {
			((DefaultTreeModel) featureGroupsTree.getModel()).removeNodeFromParent((CustomTreeNode) lPath.getLastPathComponent());
		}
	}

	/**
	 * Returns the index of the first child that sorts after the name under strComp, or the end of
	 * the list. With children [a, c], "b" returns 1 and "d" returns 2, which keeps children sorted
	 * if they were sorted before.
	 */
	private int getInsertLocation(CustomTreeNode parentNode, String name) {
		for (int i = 0, count = parentNode.getChildCount(); i < count; i++) {
			String lChildName = parentNode.getChildAt(i).toString();
			if (CommonRoleExtUtil.strComp.compare(name, lChildName) < 0) {
				return i;
			}
		}
		return parentNode.getChildCount();
	}

	/**
	 * Hides the CFS button that the base form provides.
	 */
	@Override
	protected MenuButton getCFSButton() {
		MenuButton btn = super.getCFSButton();
		btn.setVisible(false);

		return btn;
	}

	/**
	 * Left empty so the base class cannot change the hidden CFS button.
	 */
	@Override
	public void setCFSButton(boolean[] enable) {
		//ignore call to set cfs button
	}

	/**
	 * The util is re-initialised from the peer only when _isRefresh is set. Both models are then
	 * replaced, which throws away any unsaved edits in the trees.
	 */
	@Override
	protected void get() {
		if (_isRefresh)
			CommonRoleExtUtil.getInstance().initialize(_parent, getPeer());
		deleteGroupBtn.setEnabled(false);
		addFeatureBtn.setEnabled(false);
		// Disabled here and re-enabled by addNode or delete, so the state tracks whether the trees
		// were edited since the last load.
		enableButton('A', false);

		featureGroupsMap = CommonRoleExtUtil.getInstance().getFeatureGroupsMap();

		featuresTree.setModel(getTreeModel(CommonRoleExtUtil.getInstance().getFeaturesMap()));
		featureGroupsTree.setModel(getTreeModel(featureGroupsMap));
	}

	@Override
	protected void set() throws Exception {

		// One PDU collects every deletion: whole groups removed here and single features removed
		// within groups that are kept.
		SnmpPDU lDeletePDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		ArrayList<SnmpPDU> lInsertPDUs = new ArrayList<SnmpPDU>();

		DefaultTreeModel lFeatureGroupsTreeModel = (DefaultTreeModel)featureGroupsTree.getModel();

		CustomTreeNode lRootNode = (CustomTreeNode)lFeatureGroupsTreeModel.getRoot();
		int lFeatureGroupCount = lRootNode.getChildCount();

		//determine feature groups to delete
		Set<String> lOrigFeatureGroups = featureGroupsMap.keySet();
		// A group from the baseline is deleted when no top-level node in the edited tree has its
		// name.
		for(String lGroupName : lOrigFeatureGroups) {
			boolean found = false;

			for(int i=0; i < lFeatureGroupCount; ++i) {
				if(lGroupName.equals(lRootNode.getChildAt(i).toString())) {
					found = true;
					break;
				} // if
			} // for
			if(!found) {
				addFeatureGroupToDeletePDU(lDeletePDU, lGroupName);
			} // if
		} // for

		//determine feature groups to add/update
		for(int i = 0; i < lFeatureGroupCount; ++i) {
			CustomTreeNode lFeatureGroupNode = (CustomTreeNode)lRootNode.getChildAt(i);
			updatePDUs(lDeletePDU, lInsertPDUs, lFeatureGroupNode);
		} // for i

		// The delete PDU goes out before any insert PDU, so removals reach the agent before
		// additions.
		sendPdu(lDeletePDU);
		for(SnmpPDU pdu : lInsertPDUs) {
			sendPdu(pdu);
		} // for
		// Reloads from the agent so the baseline matches what was just written.
		refresh();
	} // set

	/**
	 * Sets _isRefresh before get() so get() re-initialises CommonRoleExtUtil instead of reusing
	 * cached maps.
	 */
	private void refresh() {
		_isRefresh = true;
		get();
	} // refresh

	/**
	 * A group is treated as existing when its name is a key in the baseline map; otherwise every
	 * one of its features is written as new.
	 */
	private void updatePDUs(SnmpPDU deletePDU, ArrayList<SnmpPDU> insertPDUs, CustomTreeNode featureGroupNode) {

		if(featureGroupsMap.containsKey(featureGroupNode.toString())) {
			TreeSet<FeatureElement> lOrigFeaturesInGroup = featureGroupsMap.get(featureGroupNode.toString());
			updatePDUsForChangedFeatureGroup(insertPDUs, deletePDU, featureGroupNode, lOrigFeaturesInGroup);
		} else { //new feature group
			addFeatureGroupToInsertPDUs(insertPDUs, featureGroupNode);
		}
	} // updatePDUs

	private void addFeatureGroupToDeletePDU(SnmpPDU deletePDU, String featureGroupName) {
		CommonRoleExtUtil.getInstance().addFeatureGroupToDeletePDU(deletePDU, featureGroupName);
	} // addFeatureGroupToDeletePDU

	/**
	 * Writes a new group as one PDU: the group entry at index 1 with a null value, then each
	 * feature at the next index. A group with three features uses indices 1 to 4.
	 */
	private void addFeatureGroupToInsertPDUs(ArrayList<SnmpPDU> insertPDUs, CustomTreeNode featureGroupNode) {
		int lIndex = 1;
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		CommonRoleExtUtil.getInstance().addFeatureGroupToInsertPDU(pdu, featureGroupNode.toString(), lIndex++, null);

		int lCount = featureGroupNode.getChildCount();
		if(lCount > 0) {
			for(int i = 0; i < lCount; ++i) {
				String featureName = featureGroupNode.getChildAt(i).toString();
				CommonRoleExtUtil.getInstance().addFeatureGroupToInsertPDU(pdu, featureGroupNode.toString(), lIndex++, new SnmpString(featureName.getBytes()));
			} // for i
		} // if
		insertPDUs.add(pdu);
	} // addFeatureGroupToInsertPDUs

	/**
	 * Removed features go into the shared delete PDU using their original index. Added features go
	 * into a new PDU that is queued even when it holds nothing.
	 */
	private void updatePDUsForChangedFeatureGroup(ArrayList<SnmpPDU> insertPDUs, SnmpPDU deletePDU,
			CustomTreeNode featureGroupNode, TreeSet<FeatureElement> origFeaturesInGroup) {
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		int newFeatureCount = featureGroupNode.getChildCount();

		for(FeatureElement element : origFeaturesInGroup) { //delete modified removed features

			if(!featureGroupNode.containsChild(element.getName())) { //if the feature is removed, put it in deletePDU
				CommonRoleExtUtil.getInstance().addFeatureElementToDeletePDU(deletePDU, featureGroupNode.toString(), element.getIndex());
			} // if
		} // for element

		// New features are numbered after the group entry and the highest original feature index;
		// with originals up to index 4 they get 5, 6, ...
		int lIndex = 1;
		for(FeatureElement element : origFeaturesInGroup) {
			// Only the last component of each element's index array is compared.
			lIndex = Math.max(lIndex, element.getIndex()[element.getIndex().length - 1]);
		} // for element
		lIndex++;
		for(int i = 0; i < newFeatureCount; ++i) {
			String featureName = featureGroupNode.getChildAt(i).toString();

			// The lookup element carries only the name, so a match depends on the TreeSet ordering
			// comparing FeatureElements by name.
			if(!origFeaturesInGroup.contains(new FeatureElement(null, featureName))) { //if the feature is new, put it in insertPDU
				CommonRoleExtUtil.getInstance().addFeatureElementToInsertPDU(pdu, featureGroupNode.toString(), new SnmpString(featureName.getBytes()), lIndex++);
			} // if
		} // for i
		insertPDUs.add(pdu);
	} // updatePDUsForChangedFeatureGroup

	/**
	 * Each selected path is mapped to its top-level node, and the HashSet merges duplicates by
	 * name. Selecting two commands under one feature gives that single feature. No selection gives
	 * an empty set.
	 */
	private Set<CustomTreeNode> getSelected(JTree tree) {
		HashSet<CustomTreeNode> lFeatures = new HashSet<CustomTreeNode>();
		TreePath[] lPaths =  tree.getSelectionPaths();
		if (lPaths != null) {
			for (TreePath lPath : lPaths) {
				lFeatures.add((CustomTreeNode) lPath.getPath()[CONTAINER_NODE_POS_IN_EITHER_TREE]);
			}
		}
		return lFeatures;
	} // getSelected

	/**
	 * Equality and hash code use only the display text, so containsChild, HashSet membership and
	 * duplicate checks all compare nodes by name.
	 */
	static class CustomTreeNode extends DefaultMutableTreeNode{

		public CustomTreeNode() {
			this(null);
		}

		public CustomTreeNode(Object userObject) {
			super(userObject, true);
		}

		@Override
		public boolean isLeaf() {
			if(toString().equals(ROOT))
				return false;
			return super.isLeaf();
		}

		/**
		 * Builds a probe node and lets the children Vector compare it by name. children stays null
		 * until the first child is added, hence the null check.
		 */
		public boolean containsChild(String childName) {
			CustomTreeNode childNode = new CustomTreeNode(childName);
			return this.children != null && children.contains(childNode);
		}

		@Override
		public boolean equals(Object o) {
			return (o instanceof CustomTreeNode) && (toString().equals(((CustomTreeNode) o).toString()));
		}

		@Override
		public int hashCode() {
			return toString().hashCode();
		}

	} // class CustomTreeNode

	/**
	 * Picks icons by depth instead of by the leaf flag, so a group or feature with no children
	 * still shows its container icon.
	 */
	static class CustomTreeCellRenderer extends DefaultTreeCellRenderer {

		ImageIcon openIcon;
		ImageIcon closedIcon;
		ImageIcon leafIcon;

		CustomTreeCellRenderer(ImageIcon openIcon, ImageIcon closedIcon, ImageIcon leafIcon) {
			this.openIcon = openIcon;
			this.closedIcon = closedIcon;
			this.leafIcon = leafIcon;
		}

		 public Component getTreeCellRendererComponent(
	                 JTree tree,
	                 Object value,
	                 boolean selected,
	                 boolean expanded,
	                 boolean leaf,
	                 int row,
	                 boolean hasFocus) {

			 super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

	    	// The path length counts the hidden root: a top-level node has length 2 and its
	    	// children have length 3, so anything deeper than 2 gets the leaf icon.
	    	int level = ((CustomTreeNode)value ).getPath().length;
		    if(level > 2) {
		    	this.setIcon(leafIcon);
			}
			else {
				if(expanded)
					this.setIcon(openIcon);
				else
					this.setIcon(closedIcon);
			}
				return this;
		}

	} // class CustomTreeCellRenderer

}
