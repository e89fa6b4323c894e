/*
 * Navigation tree with a hidden root and two fixed children, Sites at index 0 and Clusters at
 * index 1. Each cluster node gets an Interfaces child at 0 and a Flows child at 1, both holding
 * IOATreeNode objects. refresh rebuilds everything from an IOACache, and lookups by user object
 * depend on these fixed positions. Arrow-key releases and left-button presses send the chosen
 * node's user object to IOADialogAction.showTreeNodeData. The cell editor is set up so that mouse
 * clicks never start an edit.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.lib.ui.tree.Tree;
import com.cisco.dcbu.sm.client.map.actions.HighlightAction;
import com.cisco.dcbu.sm.common.model.ioa.Cluster;
import com.cisco.dcbu.sm.common.model.ioa.Site;

import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.EventObject;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.Position;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

class IOATree extends Tree implements TreeSelectionListener {
	private static final long serialVersionUID = 1L;
	
	/**
	 * These strings are the user objects of the fixed nodes. Lookups compare against them with
	 * equals, so renaming one changes both the display and the lookups.
	 */
	static final String IOA = "IOA", SITES = "Sites", CLUSTERS = "Clusters", FLOWS = "Flows", INTERFACES = "Interfaces";
	private IOADialogAction _ioaAction;
	private IOAControls _control;
	private JPopupMenu _popup;
	/**
	 * False until the first refresh finishes, so there is no expansion state to save on the first
	 * build.
	 */
	private boolean _loaded;

	IOATree(TreeModel tm, IOADialogAction action, IOAControls control,
			IOATreeCellRenderer treeRenderer) {
		super(tm);
		setRootVisible(false);
		_ioaAction = action;
		_control = control;
		_loaded = false;
		getSelectionModel().addTreeSelectionListener(this);
		setShowsRootHandles(true);
		setCellRenderer(treeRenderer);

		// The custom editor blocks mouse-started editing and restores the recorded user object
		// when editing stops.
		setCellEditor(new MyDefaultTreeCellEditor(this, treeRenderer));

        // The listener acts on key release, after the arrow key has already moved the selection,
        // so it shows the newly selected node.
        addKeyListener(new KeyAdapter() {
			
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_RIGHT) {
					TreePath path = getSelectionPath();
					if (path != null) {
						DefaultMutableTreeNode node = ((DefaultMutableTreeNode) path.getLastPathComponent());
						_ioaAction.showTreeNodeData(node.getUserObject(), path, true);
					}
				}
			}
		});
        // Presses and releases are both checked because the popup trigger comes on press on some
        // platforms and on release on others.
        addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent me) {
				checkMouseEvent(me);
			}
			public void mousePressed(MouseEvent me) {
				checkMouseEvent(me);
			}
		});
	}
	
	/**
	 * Discards all nodes and rebuilds them from the cache's site and cluster lists in list order,
	 * then restores the previous expansion state.
	 */
	public void refresh(IOACache cache) {
		TreeModel tm = this.getModel();
		DefaultMutableTreeNode _root = (DefaultMutableTreeNode) tm.getRoot();
		
		Boolean sitesED = null;
		Boolean clustersES = null;
		Enumeration<TreePath> clustersED = null;
		ArrayList<TreePath> clustersEDAL = null;
		
		// remember the expansion state so it can be restored after rebuilding
		if (_loaded) {
			// Lookups for SITES and CLUSTERS read root children 0 and 1 directly, which is valid
			// here only because _loaded shows they were built.
			DefaultMutableTreeNode sNode = this.getTreeNodeForUserObject(SITES);
			if (sNode != null) {
				sitesED = isExpanded(new TreePath(sNode.getPath()));
			}
			DefaultMutableTreeNode cNode = this.getTreeNodeForUserObject(CLUSTERS);
			if (cNode != null) {
				clustersES = isExpanded(new TreePath(cNode.getPath()));
			}
			DefaultMutableTreeNode cdNode = this.getTreeNodeForUserObject(CLUSTERS);
			if (cdNode != null) {
				clustersED = getExpandedDescendants(new TreePath(cdNode.getPath()));
			}
			if (clustersED != null) {
				clustersEDAL = Collections.list(clustersED);
			}
		}
		// Old nodes are dropped, so any saved TreePath now refers to detached nodes and cannot be
		// expanded directly.
		_root.removeAllChildren();
		DefaultTreeModel model = (DefaultTreeModel)this.getModel();
		DefaultMutableTreeNode sitesNode = new DefaultMutableTreeNode(SITES, true);
		DefaultMutableTreeNode clustersNode = new DefaultMutableTreeNode(CLUSTERS, true);
		Object sites[] = cache.getSitesList().toArray();
		Object clusters[] = cache.getClusterList().toArray();
		model.insertNodeInto(sitesNode, _root, 0);
		model.insertNodeInto(clustersNode, _root, 1);

		int i = 0;
		
		for (Object site : sites) {
			model.insertNodeInto(new DefaultMutableTreeNode(site, true), sitesNode, i++);
		}
		
		i = 0;
		for (Object thecluster : clusters) {
			DefaultMutableTreeNode cluster = new DefaultMutableTreeNode(thecluster, true);
			model.insertNodeInto(cluster, clustersNode, i++);
			
			// Each cluster gets its own IOATreeNode pair naming that cluster.
			// getTreeNodeForUserObject finds them by cluster and name, at child indices 0 and 1.
			IOATreeNode intfNode = new IOATreeNode();
			intfNode.setCluster((Cluster) thecluster);
			intfNode.setName("Interfaces");
			DefaultMutableTreeNode interfaces = new DefaultMutableTreeNode(intfNode);
			model.insertNodeInto(interfaces, cluster, 0);
			
			IOATreeNode flowNode = new IOATreeNode();
			flowNode.setCluster((Cluster) thecluster);
			flowNode.setName("Flows");
			DefaultMutableTreeNode flows = new DefaultMutableTreeNode(flowNode);
			model.insertNodeInto(flows, cluster, 1);
			
		}
		((DefaultTreeModel)this.getModel()).reload();
		// The top nodes are found again through the constant user objects, because the nodes
		// themselves are new.
		if (sitesED != null && sitesED) {
			this.expandPath(new TreePath(this.getTreeNodeForUserObject(SITES).getPath()));
		}
		if (clustersES != null && clustersES) {
			this.expandPath(new TreePath(this.getTreeNodeForUserObject(CLUSTERS).getPath()));
		}
		// Expanded cluster descendants are found again by their displayed text, searching from the
		// first row. The Clusters node itself and leaves are skipped.
		if (clustersEDAL != null) {
			for (TreePath tp : clustersEDAL) {
				if (tp.getLastPathComponent() != null && !this.getModel().isLeaf(tp.getLastPathComponent()) && !tp.getLastPathComponent().toString().equals(CLUSTERS)) {
					TreePath currentPath = this.getNextMatch(tp.getLastPathComponent().toString(), 0, Position.Bias.Forward);			
					this.expandPath(currentPath);
				}
			}
		}
		// Editing is switched off after each rebuild.
		_loaded = true;
		this.setEditable(false);
	}

	/**
	 * Rebuilds and then reselects the node for the given user object; when none matches, nothing
	 * is selected.
	 */
	void update(IOACache cache, Object userObject) {
		refresh(cache);
		DefaultMutableTreeNode node = this.getTreeNodeForUserObject(userObject);
		if (node != null) {
			this.setSelectionPath(new TreePath(node.getPath()));
		}
		
	}
	
	void selectTreePaths(TreePath[] paths) {
		// Clear the current highlighting
		HighlightAction.getInstance().clearHighlight();		
		
		if (paths.length > 1) {
            return;
		}
		else {
			TreePath path = paths[0];
		    ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();

		}
	}
	/**
	 * A popup trigger selects the row under the pointer only if it is not already selected, so a
	 * multi-selection survives a right-click. A left press sends the clicked node's user object
	 * together with the tree's current selection path.
	 */
	public void checkMouseEvent(MouseEvent e) {
		if (e.isPopupTrigger()) {
			TreePath menuPath = getPathForLocation(e.getX(), e.getY());

			if (menuPath != null) {
				boolean rowAlreadySelected = isRowSelected(getRowForPath(menuPath));
				if (!rowAlreadySelected) {
					setSelectionPath(menuPath);
				}
			}
		} else if (e.getID() == MouseEvent.MOUSE_PRESSED
				&& e.getButton() == MouseEvent.BUTTON1) {
			TreePath menuPath = getPathForLocation(e.getX(), e.getY());
			if (menuPath != null) {
				DefaultMutableTreeNode node = ((DefaultMutableTreeNode) menuPath.getLastPathComponent());
				_ioaAction.showTreeNodeData(node.getUserObject(), this.getSelectionPath(), true);
			}

		}
	}

	private void insertNode(DefaultMutableTreeNode parent,
			DefaultMutableTreeNode child) {
		if (parent == null) {
			return;
		}

		DefaultTreeModel model = (DefaultTreeModel) this.getModel();

		if (parent.getChildCount() == 0) {
			// No children
			model.insertNodeInto(child, parent, 0);
		} else {
			for (int i = 0; i < parent.getChildCount(); i++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) parent
						.getChildAt(i);

			}

			model.insertNodeInto(child, parent, parent.getChildCount());
		}
	}

	/**
	 * Finds a node by position and equals: SITES and CLUSTERS give root children 0 and 1. A Site
	 * is searched under Sites, and a Cluster or IOATreeNode under Clusters. Any other type, null
	 * or a value with no match gives null. The two top nodes must exist, as refresh builds them.
	 */
	DefaultMutableTreeNode getTreeNodeForUserObject(Object userObject) {
		if (userObject == null) {
			return null;
		}

		DefaultMutableTreeNode parent = null;

		TreeModel tm = this.getModel();
		DefaultMutableTreeNode _root = (DefaultMutableTreeNode) tm.getRoot();

		if (userObject.equals(SITES)) {
			return (DefaultMutableTreeNode) _root.getChildAt(0);
		}
		
		if (userObject.equals(CLUSTERS)) {
			return (DefaultMutableTreeNode) _root.getChildAt(1);
		}

		if (userObject instanceof Site) {
			parent = (DefaultMutableTreeNode) _root.getChildAt(0);
		}
		else if (userObject instanceof Cluster) {
			parent = (DefaultMutableTreeNode) _root.getChildAt(1);
			
		}
		else if (userObject instanceof IOATreeNode) {
			parent = (DefaultMutableTreeNode) _root.getChildAt(1);
		}

		boolean exists = false;
		DefaultMutableTreeNode retNode = new DefaultMutableTreeNode();

		if (parent != null) {
			for (int i = 0; i < parent.getChildCount(); i++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) parent
						.getChildAt(i);
				// For an IOATreeNode, the cluster node is matched first, then child 0 for
				// Interfaces or child 1 for Flows, following the order used in refresh. Other
				// names give no match.
				if (userObject instanceof IOATreeNode) {
					IOATreeNode itn = (IOATreeNode) userObject;
					if (itn.getCluster().equals(node.getUserObject())) {
						if (itn.getName().equals(INTERFACES)) {
							return (DefaultMutableTreeNode) node.getChildAt(0);
						}
						else if (itn.getName().equals(FLOWS)) {
							return (DefaultMutableTreeNode) node.getChildAt(1);
						}
					}
				}
				else {
					// The loop does not stop at a match, so with equal duplicates the last one is
					// returned.
					if (userObject.equals(node.getUserObject())) {
						exists = true;
						retNode = node;
					}
				}
			}
		}

		if (exists) {
			return retNode;
		}

		return null;
	}

	public String getToolTipText(MouseEvent event) {
		super.getToolTipText(event);

		if (event != null) {
			Point p = event.getPoint();
			int selRow = this.getRowForLocation(p.x, p.y);

			if (selRow != -1) {
				TreePath path = this.getPathForRow(selRow);

				if (path != null) {
					((DefaultMutableTreeNode) path
							.getLastPathComponent()).getUserObject();
				}
			}
		}
		return null;
	}

	public void itemStateChanged(ItemEvent e) {

	}

	public void valueChanged(TreeSelectionEvent e) {
	}

	public void valueChanged(ListSelectionEvent e) {
	}

	public DefaultMutableTreeNode getRootNode() {
		TreeModel tm = this.getModel();
		return (DefaultMutableTreeNode) tm.getRoot();
	}

	/**
	 * Records the user object of a clicked row. When an edit ends, it puts that object back on the
	 * selected node.
	 */
	class MyDefaultTreeCellEditor extends DefaultTreeCellEditor implements
			CellEditorListener {
		Object _userObjectEdited;

		public MyDefaultTreeCellEditor(JTree tree2,
				DefaultTreeCellRenderer renderer) {
			super(tree2, renderer);
			addCellEditorListener(this);
		}

		/**
		 * A mouse event on a row records that row's user object and always refuses editing. Mouse
		 * events off any row and other events use the default rule.
		 */
		public boolean isCellEditable(EventObject event) {
			if (event != null && event instanceof MouseEvent) {
				MouseEvent mEvent = (MouseEvent) event;
				Point p = mEvent.getPoint();
				int selRow = IOATree.this.getRowForLocation(p.x, p.y);

				if (selRow != -1) {
					TreePath path = IOATree.this.getPathForRow(selRow);
					_userObjectEdited = ((DefaultMutableTreeNode) path
							.getLastPathComponent()).getUserObject();
					return false;
				}
			}
			return super.isCellEditable(event);
		}

		/**
		 * The editor's value is read but not stored; the node keeps the recorded user object,
		 * which is then shown through the dialog action.
		 */
		public void editingStopped(ChangeEvent e) {
			getCellEditorValue();

			TreePath path = tree.getSelectionPath();
			DefaultMutableTreeNode node = null;

			if (path != null) {
				node = (DefaultMutableTreeNode) path.getLastPathComponent();
			}

			if (node != null) {
				node.setUserObject(_userObjectEdited);
				if (IOATree.this._ioaAction != null) {
				}
				IOATree.this._ioaAction.showTreeNodeData(_userObjectEdited, path, true);

			}
		}

		public void editingCanceled(ChangeEvent e) {
		}

	}

}
