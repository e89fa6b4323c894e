/*
 * Builds and maintains a Swing tree of zonesets, zones and FC-aliases for a zoning dialog, and
 * forwards what the user does in it to a ZoneDialogAction. refresh rebuilds a zoneset view, with
 * Zonesets as the root's child 0. refreshZoneData rebuilds a zone view, with Zones at child 0 and,
 * when a VSAN is set, FC-Aliases at child 1. Every structural edit goes through the
 * DefaultTreeModel wrapped by the FilterableTreeModel, and the lookup methods depend on those
 * fixed child positions. Selection, arrow keys and clicks show node members or mark them on the
 * map, drops add members, and renames made in the inner cell editor are applied through the action
 * and then re-sorted.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.UITransferHandler;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.tree.DndTree;
import com.cisco.dcbu.lib.ui.tree.DndTreeNode;
import com.cisco.dcbu.sm.client.map.actions.HighlightAction;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.IvrEndPort;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;
import com.jidesoft.tree.FilterableTreeModel;

import java.awt.Point;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Drag-and-drop tree that listens to its own selection, so every selection change marks the chosen
 * zone's members.
 */
@SuppressWarnings({"unchecked", "serial"})
class ZoneTree extends DndTree implements TreeSelectionListener {
	// Shared root whose child positions encode the view: index 0 holds the Zonesets or Zones
	// category node, and index 1 holds the FC-Aliases node when it exists.
	private DefaultMutableTreeNode _root;
	// Category labels used as the user objects of the top-level nodes; lookups compare them by
	// reference, so callers must pass these constants rather than equal strings.
	static final String ZONESETS = "Zonesets";
	static final String ZONES = "Zones";
	static final String ALIASES = "FC-Aliases";
	
	private ZoneDialogAction _zoneAction;
	private ZoneControls _control;
	// Built lazily and reused; getPopupMenu empties and refills it on every popup.
	private JPopupMenu _popup;

	ZoneTree(DefaultMutableTreeNode root, ZoneDialogAction action,
		UITransferHandler dndTransferData, ZoneControls control, ZoneTreeCellRenderer treeRenderer) {	
		
		super(root, dndTransferData);
		// Hiding the root makes the category nodes appear at the top level, so row 0 is the first
		// category.
		setRootVisible(false);
		_zoneAction = action;
		_control = control;
		getSelectionModel().addTreeSelectionListener(this);
		
		_root = root;
		setShowsRootHandles(true);
		
		setCellRenderer(treeRenderer);
		
		// The custom editor records which domain object is being renamed, so that editingStopped
		// can apply the new name to that object and not to the edited text.
		MyDefaultTreeCellEditor cellEditor = new MyDefaultTreeCellEditor(this, treeRenderer);
		setCellEditor(cellEditor);

		// KeyListener to handle arrow keys
		addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Arrow keys move the selection without a click, so on release of any of the four
				// arrow keys the members of the newly selected node are shown.
				if (e.getKeyCode() == KeyEvent.VK_UP
					|| e.getKeyCode() == KeyEvent.VK_LEFT
					|| e.getKeyCode() == KeyEvent.VK_DOWN
					|| e.getKeyCode() == KeyEvent.VK_RIGHT) {
					TreePath path = getSelectionPath();
					if(path != null) {
						DndTreeNode node =
							(DndTreeNode) path.getLastPathComponent();
						_zoneAction.showTreeNodeMembers(node.getUserObject());
					}
				}
			}
		});
		
		// Press and release both go to checkMouseEvent because Swing reports the popup trigger on
		// press on some platforms and on release on others.
		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent me) {
				checkMouseEvent(me);
			}
			public void mousePressed(MouseEvent me) {
				checkMouseEvent(me);
			}
		});
	}

	// add Aliases Child Node to the Tree
	void refreshAliases(DefaultTreeModel model, Object[] aliases, int location) {
		// do not add Aliases node for IVR zone
		if(_zoneAction.getVsan() != null) {
			// Every alias is cast to AbstractZone for its last-modified stamp, so the array must
			// hold only zone objects. Aliases keep the array order at indices 0..n-1.
			DndTreeNode aliasNode = new DndTreeNode(ALIASES, true, 0);
			model.insertNodeInto(aliasNode, _root, location);
			for (int i = 0; i < aliases.length; i++) {
				model.insertNodeInto(
					new DndTreeNode(aliases[i], true, true, ((AbstractZone)aliases[i]).getLastModifiedAsLong()),
					aliasNode, i);
			}
		}
	}

	// refreshes the Model Data of the Tree for the ZoneSets
	void refresh(Object[] data) {
		// Clearing and reloading first makes the view drop the old nodes before the new ones are
		// inserted.
		_root.removeAllChildren();

		// The view's model is a filtering wrapper. Inserts go to the underlying DefaultTreeModel
		// so that its events reach the wrapper and the view.
		FilterableTreeModel filterModel = (FilterableTreeModel) getModel();
		DefaultTreeModel model = (DefaultTreeModel) filterModel.getActualModel();
		model.reload();

		DndTreeNode zonesetNode = new DndTreeNode(ZONESETS, true, 0);
		model.insertNodeInto(zonesetNode, _root, 0);

		// data[0] is a list of two-element arrays: element 0 is the zoneset and element 1 is the
		// list of its zones. Other entries of data are not read here.
		ArrayList zoneSetCollection = (ArrayList) data[0];
		DndTreeNode selNode = null;
		for (int i = 0; i < zoneSetCollection.size(); i++) {
			Object zoneSetData[] = (Object[]) zoneSetCollection.get(i);
			ArrayList zoneMembers = (ArrayList) zoneSetData[1];
			long timeStamp = 0;
			if(zoneSetData[0] instanceof AbstractZone) {
				timeStamp = ((AbstractZone)zoneSetData[0]).getLastModifiedAsLong();
			}
			DndTreeNode node = new DndTreeNode(zoneSetData[0], false, true, timeStamp);
			
			// if this zoneset is the active zoneset
			Vsan vsan = _zoneAction.getVsan(); 
			// The active zoneset name comes from the VSAN when one is set; otherwise it is the
			// fabric's IVR enforced zoneset for the current IVR region.
			if (((ZoneSet) zoneSetData[0])
				.isActive(vsan!=null?vsan.getEnforcedZoneSetName():_zoneAction.getSwitch().getFabric().getIvrEnforcedZoneSetName(_zoneAction.getIvrRegionID()))) {
				selNode = node;
			}

			// Zones are added under the zoneset node in list order, and the node is attached to
			// the category only after its children are filled.
			for (int k = 0; k < zoneMembers.size(); k++) {
				AbstractZone abZn = (AbstractZone)zoneMembers.get(k);
				model.insertNodeInto(
						new DndTreeNode(abZn, true, 
							true, abZn.getLastModifiedAsLong()),
							node, k);
			}
			model.insertNodeInto(node, zonesetNode, i);
		}
		
		// After all inserts, a reload followed by expandRow(0) opens the Zonesets category, which
		// is row 0 because the root is hidden.
		model.reload();
		expandRow(0);
		
		// Falls back to the first zoneset, or to the category node itself when there are no
		// zonesets.
		if (selNode == null) {
			selNode =
				(zoneSetCollection.size() > 0
			? (DndTreeNode) zonesetNode.getChildAt(0)
			: zonesetNode);
		}
		
		// Inline editing is turned on only when the switch reports zone rename support.
		setEditable(_zoneAction.getZoneCapability().isZoneRenameupported());
		// Selecting the category node lists every zoneset in the members view.
		setSelectionPath(new TreePath(model.getPathToRoot(zonesetNode)));
		_zoneAction.showTreeNodeMembers(ZONESETS);
	}

	// refreshes the Model Data of the Tree for the Zones and adds the Aliases
	void refreshZoneData(Object[] data) {
		_root.removeAllChildren();
	
		FilterableTreeModel filterModel = (FilterableTreeModel) getModel();
		DefaultTreeModel model =
			(DefaultTreeModel) filterModel.getActualModel();
		model.reload();
	
		DndTreeNode zoneNode = new DndTreeNode(ZONES, true, 0);
		model.insertNodeInto(zoneNode, _root, 0);
	
		// data[1] is the zone array and data[2] is the alias array; data[0] is not read in this
		// view.
		Object zones[] = (Object[]) data[1];
		for (int i = 0; i < zones.length; i++) {
			model.insertNodeInto(
				new DndTreeNode(zones[i], 
					true, true, ((AbstractZone)zones[i]).getLastModifiedAsLong()), 
					zoneNode, i);
		}
		model.reload();
		expandRow(0);
	
		// Puts the aliases at root index 1, after Zones, which is where getAliasesNode and the
		// lookups expect them.
		refreshAliases(model, (Object[]) data[2], 1);
		setEditable(_zoneAction.getZoneCapability().isZoneRenameupported());
	}

	// Walks the subtree depth-first and copies each AbstractZone's last-modified value into its
	// node's stamp. Nodes holding other objects keep their stamp.
	private void resetTimeStampForAllChildren(DndTreeNode parent) {
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			DndTreeNode child = (DndTreeNode) parent.getChildAt(i);
			Object userObject = child.getUserObject();
			if(userObject instanceof AbstractZone) {
				child.setTimeStamp(((AbstractZone)userObject).getLastModifiedAsLong());
			}
			if(child.getChildCount() > 0) {
				resetTimeStampForAllChildren(child);
			}
		}
	}
	
	// Unwraps the filtering model so callers can insert and remove nodes directly.
	public DefaultTreeModel getActualModel() {
		FilterableTreeModel filterModel =
			(FilterableTreeModel) getModel();
		return (DefaultTreeModel) filterModel.getActualModel();
	}
	
	// sorting all the Child nodes and collapsed Nodes are not expanded
	private void sortAllChildren(DndTreeNode parent, ArrayList expandPaths) {
		FilterableTreeModel filterModel =
			(FilterableTreeModel) getModel();
		DefaultTreeModel model =
			(DefaultTreeModel) filterModel.getActualModel();
		TreePath path = new TreePath(model.getPathToRoot(parent));
		// Expanded paths are recorded before removal, because removing nodes collapses them; the
		// caller re-expands them afterwards.
		if(expandPaths != null) {
			if(!isCollapsed(path)) {
				expandPaths.add(path);
			}
		}
		int count = parent.getChildCount();
		ArrayList nodeList = new ArrayList();
		for (int i = 0; i < count; i++) {
			DndTreeNode child = (DndTreeNode) parent.getChildAt(i);
			nodeList.add(child);
			if(child.getChildCount() > 0) {
				sortAllChildren(child, expandPaths);
			}
		}
		for (int i = 0; i < count; i++) {
			DndTreeNode child = (DndTreeNode) nodeList.get(i);
			model.removeNodeFromParent(child);
		}
		Collections.sort(nodeList);
		for (int i = 0; i < count; i++) {
			DndTreeNode oldNode = (DndTreeNode) nodeList.get(i);
			model.insertNodeInto(oldNode, parent, i);
		}
		repaint();
	}
	
	// sorting all the child nodes by resetting the time stamp 
	public void resortChildNode(DndTreeNode parent) {
			// The current selection is saved first, because removing nodes during the sort drops
			// them from the selection; it is restored once the nodes are back.
			resetTimeStampForAllChildren(parent);
			TreePath[] selPaths = getSelectionPaths();
			ArrayList expandPaths = new ArrayList();
			sortAllChildren(parent, expandPaths);
			for (int i = 0; i < expandPaths.size(); i++) {
				expandPath((TreePath) expandPaths.get(i));
			}
			if(selPaths != null && selPaths.length > 0) {
				setSelectionPaths(selPaths);
			}
	}

	void selectTreePaths(TreePath[] paths) {
		// Existing highlights are cleared first, so a multi-selection leaves nothing marked.
		// Callers must pass a non-empty array, because paths[0] is read directly.
		HighlightAction.getInstance().clearHighlight();
		
		// mark all the zone members and the containers
		if(paths.length > 1) {
			return;
		}
		
		TreePath path = paths[0];
		Object userObject = ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
		if(userObject instanceof AbstractZone) {
			AbstractZone az = (AbstractZone) userObject;
			if (az.isZone()) {
				// The VSAN is taken from the root's user object when it is a Vsan, and is null
				// otherwise.
				Vsan v = _root.getUserObject() instanceof Vsan ? (Vsan)_root.getUserObject() : null;
				ZoneDialog.markZoneMembers(v, _zoneAction.getTranslatedZoneMembers((Zone)az));
			} else if (az.isAlias()) {
				Vsan v = _root.getUserObject() instanceof Vsan ? (Vsan)_root.getUserObject() : null;
				ZoneDialog.markZoneMembers(v, _zoneAction.getTranslatedZoneAliasMembers((ZoneAlias)az));
			}
    	} else if(userObject instanceof Vsan) {
			// A Vsan node marks the whole VSAN rather than single members.
			ZoneDialog.markVsan((Vsan)userObject);
		}
	}
	
	// shows the Popup Menu on a popup trigger and the node members on a left button press
	public void checkMouseEvent(MouseEvent e) {
	    	
		// Right-clicking an unselected row selects it first, so the menu acts on that row;
		// right-clicking inside an existing multi-selection keeps that selection.
		if(e.isPopupTrigger()) {
			TreePath menuPath = getPathForLocation(e.getX(), e.getY());
			if(menuPath != null) {
				boolean rowAlreadySelected = isRowSelected(getRowForPath(menuPath));
				if(!rowAlreadySelected) {
					setSelectionPath(menuPath);
				}
				getPopupMenu(menuPath).show(this, e.getX(), e.getY());
			}
		} else if (e.getID() == MouseEvent.MOUSE_PRESSED && e.getButton() == MouseEvent.BUTTON1) {
			// mouse press with Left Button
			TreePath menuPath = getPathForLocation(e.getX(), e.getY());
			if(menuPath != null) {
				DndTreeNode node = (DndTreeNode) menuPath.getLastPathComponent();
				_zoneAction.showTreeNodeMembers(node.getUserObject());
			}
		}
	}

	// Reads the tree's current selection rather than the event's changed paths, and ignores an
	// empty selection.
	public void valueChanged(TreeSelectionEvent e) {
		TreePath[] paths = getSelectionPaths();
		if(paths == null || paths.length <= 0) {
			return;
		}
		selectTreePaths(paths);  // method call for marking zonemembers and their containers
	}
	
	// inserts userObject Node as Child Node in parent Node
	void insertNodes(DndTreeNode parent, AbstractZone[] child) {
		// Each node is placed in sorted position by insertNode. The second constructor flag is
		// true only for zones and aliases.
		for (int i = 0; i < child.length; i++) {
			long timeStamp = 0;
			if(child[i] instanceof AbstractZone) {
				timeStamp = child[i].getLastModifiedAsLong();
			}
			insertNode(parent, new DndTreeNode(child[i], 
					child[i].isZone() || child[i].isAlias(), true, timeStamp));
		}
	}

	// inserts a single node when AddZoneSet, deleteZoneSet and CloneZoneSet or CopyZoneSet is called
	private void insertNode(DndTreeNode parent, DndTreeNode child) {
		// A null parent is ignored without inserting anything.
		if (parent == null)
			return;
	
		FilterableTreeModel filterModel =
						(FilterableTreeModel) getModel();
		DefaultTreeModel model =
					(DefaultTreeModel) filterModel.getActualModel();
		// Assumes the children are already sorted and puts the new node before the first child
		// that compares greater or equal. Example: with stamps 1, 3 and 5, a new 4 passes 1 and 3
		// and goes in at index 2; a new 6 is appended.
		if (parent.getChildCount() == 0)
			model.insertNodeInto(child, parent, 0);
		else {
			// insert the node to the parent node in sorted order
			for (int i = 0; i < parent.getChildCount(); i++) {
				DndTreeNode node = (DndTreeNode) parent.getChildAt(i);
				if (node.compareTo(child) >= 0) {
					model.insertNodeInto(child, parent, i);
					return;
				}
			}
			model.insertNodeInto(child, parent, parent.getChildCount());
		}
		// The parent takes the newly inserted child's stamp.
		parent.setTimeStamp(child.getTimeStamp());
	}

	// flow control to insert node for adding ZoneSet
	DndTreeNode createNode(DndTreeNode parentNode, AbstractZone zs, DndTreeNode nodeToClone) {
	
		// Returns null for a null zone. Otherwise the new node goes into the parent in sorted
		// order.
		if (zs == null)
			return null;
		DndTreeNode newNode =
			new DndTreeNode( zs, zs.isZone() || zs.isAlias(), 
					true, zs.getLastModifiedAsLong());
		DndTreeNode.setCompareMode(DndTreeNode.getCompareMode());
		insertNode(parentNode, newNode);
	
		if(nodeToClone == null) {
			return newNode;
		}

		// copy the children of the cloned zoneset
		if (zs.isZoneset()) {
			// For a clone, the source zoneset's member objects are reused in new nodes, each given
			// its zone's current stamp and inserted in sorted order.
			for (int i = 0; i < nodeToClone.getChildCount(); i++) {
				DndTreeNode child = (DndTreeNode) nodeToClone.getChildAt(i);
				long timeStamp = 0;
				if(child.getUserObject() instanceof AbstractZone) {
					timeStamp = ((AbstractZone)child.getUserObject()).getLastModifiedAsLong();
				}
				insertNode(newNode, new DndTreeNode( child.getUserObject(), true, true, timeStamp));
			}
		}
	
		return newNode;
	}

	// inserts Member node as Child node to parent Node
	void insertMembers(DndTreeNode parentNode, Object[] members) {
		// Only a zoneset parent gets new child nodes here; for any other parent the tree is just
		// repainted. The copy into an AbstractZone array throws ArrayStoreException if any member
		// is not a zone object.
		if(members == null || members.length == 0) {
			return;
		}
		Object parentUserObject = parentNode.getUserObject();
		if(parentUserObject instanceof AbstractZone
		&& ((AbstractZone)parentUserObject).isZoneset()) {
			AbstractZone[] typedMembers = new AbstractZone[members.length];
			System.arraycopy(members, 0, typedMembers, 0, members.length);
			insertNodes(parentNode, typedMembers);
		}
		repaint();
	}

	// deletes Member when the delete button is pressed
	void deleteMember(Object[] removedNodes) {
		if (removedNodes != null && removedNodes.length > 0) {
			FilterableTreeModel filterModel =  (FilterableTreeModel) getModel();
			DefaultTreeModel model =  (DefaultTreeModel) filterModel.getActualModel();
			for (int i = 0; i < removedNodes.length; i++){
				// Nodes already detached are skipped, because
				// DefaultTreeModel.removeNodeFromParent rejects a node that has no parent.
				if (((DefaultMutableTreeNode) removedNodes[i]).getParent() != null){
					model.removeNodeFromParent(
						(DefaultMutableTreeNode) removedNodes[i]);
				}	
			}
		}
		repaint();
	}
	
	void deleteMember(Object userObjects[], Object parent) {
		// Children of the parent's node are matched to the given objects by reference, and only
		// the first match for each object is removed.
		DndTreeNode parentNode = getTreeNodeForUserObject(parent);
		if(parentNode == null) {
			return;
		}
		ArrayList removedNodes = new ArrayList();
		for(int k=0; k <userObjects.length; k++) {
			for(int j=0; j < parentNode.getChildCount(); j++) {
				DndTreeNode usrNd = (DndTreeNode) parentNode.getChildAt(j);
				if(usrNd.getUserObject() == userObjects[k]) {
					removedNodes.add(usrNd);
					break;
				}
			}
		}
		deleteMember(removedNodes.toArray());
	}
	
	public ArrayList getzoneLinkNodes(Object userObjects[]) {
		ArrayList removedNodes = new ArrayList();
		// Scans the zones under every zoneset below root child 0 and collects each node whose user
		// object is identical to one of the given objects. A zone listed in several zonesets
		// yields one node per zoneset.
		DndTreeNode zonesetNode = (DndTreeNode) _root.getChildAt(0);
		for(int i=0; i<zonesetNode.getChildCount(); i++) {
			DndTreeNode node = (DndTreeNode) zonesetNode.getChildAt(i);
			for(int j=0; j <node.getChildCount(); j++) {
				DndTreeNode linkNode = (DndTreeNode) node.getChildAt(j);
				for(int k=0; k <userObjects.length; k++) {
					if(linkNode.getUserObject() == userObjects[k]) {
						removedNodes.add(linkNode);
						break;
					}
				}
			}
		}
		return removedNodes;
	}
	
	// returns all the nodes under the zonesets that refer to the given zone
	ArrayList getParentTreeNodes(Zone zn) {
		// Collects every link to this zone across all zonesets, using reference equality. The list
		// is empty when the zone belongs to none.
		DndTreeNode zonesetNode = (DndTreeNode) _root.getChildAt(0);
		ArrayList removedNodes = new ArrayList();
		for(int i=0; i<zonesetNode.getChildCount(); i++) {
			DndTreeNode node = (DndTreeNode) zonesetNode.getChildAt(i);
			for(int j=0; j <node.getChildCount(); j++) {
				DndTreeNode linkNode = (DndTreeNode) node.getChildAt(j);
				if(linkNode.getUserObject() == zn) {
					removedNodes.add(linkNode);
				}
			}
		}
		return removedNodes;
	}
	
	// returns treeNode equivalent for the parent in the (parent)child hierarchy
	DndTreeNode getTreeNodeForParentUserObject(Object parent) {
		// Zonesets and zones both map to child 0 because the two views each put their single main
		// category there; aliases map to child 1.
		if(parent == ZONESETS || parent instanceof ZoneSet) {
			return (DndTreeNode) _root.getChildAt(0);
		} else if(parent == ZONES || parent instanceof Zone) {
			return (DndTreeNode) _root.getChildAt(0);
		} else if(parent == ALIASES || parent instanceof ZoneAlias) {
			return (DndTreeNode) _root.getChildAt(1);
		}
		return null;
	}
	
	// returns tree node equivalent to the passed userobject
	DndTreeNode getTreeNodeForUserObject(Object userObject) {
		if(userObject == null) {
			return null;
		}
		DndTreeNode parentNode = null;
		// The category labels are matched by reference. A zone object is matched with equals, and
		// only among the top-level children of its category, so links nested under zonesets are
		// not found.
		if(userObject == ZONESETS) {
			return (DndTreeNode) _root.getChildAt(0);
		} else if (userObject == ZONES) {
			return (DndTreeNode) _root.getChildAt(0);
		} else if (userObject == ALIASES) {
			return (DndTreeNode) _root.getChildAt(1);
		} else if(userObject instanceof AbstractZone) {
			AbstractZone uZone = (AbstractZone)userObject;
			parentNode = uZone.isZoneset()?(DndTreeNode) _root.getChildAt(0)
			 		: uZone.isZone()? (DndTreeNode) _root.getChildAt(0) :(DndTreeNode) _root.getChildAt(1);
			for(int i=0; i<parentNode.getChildCount(); i++) {
				DndTreeNode node = (DndTreeNode) parentNode.getChildAt(i);
				if(node.getUserObject().equals(uZone)){
					return node;
				}
			}
			return null;
		}
		return null;
	}
	
	DndTreeNode getAliasesNode() {
		// The aliases node exists only when the root has exactly two children, which happens only
		// in the zone view when a VSAN is set.
		return _root.getChildCount() == 2 ? (DndTreeNode) _root.getChildAt(1) : null;
	}

	protected boolean okToDrop(Object[] dragObject, DndTreeNode dropNode) {
		// Only the first dragged object is checked. Allowed drops: a member or alias onto a zone,
		// a zone onto a zoneset, a member onto an alias, and an end port onto a zone or alias.
		if (super.okToDrop(dragObject, dropNode)) {
			AbstractZone drop = (AbstractZone)dropNode.getUserObject();
			if(dragObject[0] instanceof AbstractZone) {
				AbstractZone drag = (AbstractZone)dragObject[0];
				return (drag.isZoneMember() || drag.isAlias()) && drop.isZone() 
						|| drag.isZone() && drop.isZoneset()
						|| drag.isZoneMember() && drop.isAlias();
			} else {
				return ((dragObject[0] instanceof EndPort 
				|| dragObject[0] instanceof IvrEndPort) && (drop.isZone()||drop.isAlias()));
			}

		}
		return false;
	}

	public void dropAction(DropTargetDropEvent e) {
		try {
			Point p = e.getLocation();
			TreePath path = getPathForLocation(p.x, p.y);
			if(null == path)
				return;

			// The drop is accepted before it is validated; each check below either reports an
			// error or ends the drop.
			e.acceptDrop(e.getDropAction());

			DndTreeNode dropNode = (DndTreeNode)path.getLastPathComponent();
			// do nothing if the drop node is host or target node
			if(!(dropNode.getUserObject() instanceof AbstractZone)) {
				return;
			}
			AbstractZone az = (AbstractZone)dropNode.getUserObject();
			Object azDrag[] = getDataTransferObject();
			// Dropping a zone or alias onto an alias shows an error and stops. Dropping a node
			// onto itself ends the drop without changes.
			for(int i=0; i<azDrag.length; i++) {
				if(az.isAlias() && azDrag[i] instanceof ZoneAlias) {
					Util.errorMessage(this, "Cannot add Zone Alias "+azDrag[i]+" to another Zone Alias "+az+".");
					return;
				} else if(az.isAlias() && azDrag[i] instanceof Zone) {
					Util.errorMessage(this, "Cannot add Zone "+azDrag[i]+" to Zone Alias "+az+".");
					return;
				} else if(az==azDrag[i]) {
					e.dropComplete(true);
					return;
				}
			}

			// do nothing if the nodes are being dropped to an invalid address: if the dropped node is a Zone
			// the dragged Object must be a member or alias, and if the dropped node is a ZoneSet it must be a Zone
			if(!(azDrag[0] instanceof EndPort 
				|| azDrag[0] instanceof IvrEndPort 
				|| azDrag[0] instanceof SmZoneMember 
				|| azDrag[0] instanceof ZoneAlias) && az instanceof Zone) {
				e.dropComplete(true);
				return;
			}

			// A zoneset accepts only zones.
			if(az instanceof ZoneSet && !(azDrag[0] instanceof Zone)) {
				e.dropComplete(true);
				return;
			}

			// The members are recorded through the action first and then mirrored in the tree; the
			// tree mirror adds nodes only when the target is a zoneset.
			_zoneAction.insertMembers(dropNode, azDrag, true);
			insertMembers(dropNode, azDrag);
			TreePath newPath = new TreePath(dropNode.getPath());
			clearSelection();
			setSelectionPath(newPath);
	            	
			expandPath(path);
			_zoneAction.showTreeNodeMembers((((DndTreeNode)newPath.getLastPathComponent()).getUserObject()));

			e.dropComplete(true);
		} catch (Exception ex) {
			// Any failure is shown to the user; the stack trace is logged only when SNMP tracing
			// is on.
			Util.errorMessage(this, ex.getMessage());
			if(SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
		}
	}

	ZoneSet getSelectedZoneset() {
		TreePath[] paths = getSelectionPaths();
		// Returns a zoneset only when exactly one node is selected and that node holds a ZoneSet.
		if (paths == null || paths.length != 1)
			return null;

		Object selected = ((DndTreeNode)getLastSelectedPathComponent()).getUserObject();
		if (selected instanceof ZoneSet)
			return (ZoneSet) selected;

		return null;
	}

	public String getToolTipText(MouseEvent event) {
		// Only a zoneset whose name matches the active zoneset gets a tip, and it reads "Active &
		// Modified" when isModifiedActive reports differences; all other rows return null.
		super.getToolTipText(event);
		if (event != null) {
			Point p = event.getPoint();
			int selRow = getRowForLocation(p.x, p.y);
			if(selRow != -1) {
				TreePath path = getPathForRow(selRow);
				if(path != null) {
					Object selected = 
						((DndTreeNode) path.getLastPathComponent()).getUserObject();
					if (selected instanceof ZoneSet) {
						ZoneSet zs = (ZoneSet) selected;
            			if (_zoneAction.getActiveZoneSet() != null
            				&& _zoneAction.getActiveZoneSet().getZoneName().equals(zs.getZoneName())) {
							return ZoneSet.isModifiedActive(_zoneAction.getActiveZoneSet(),
								zs)
								? "Active & Modified": "Active";
						}
					}
				}
			}
		}
		return null;
	}
	
	// creates and returns the Popup Menu
	private JPopupMenu getPopupMenu(TreePath menuPath) {
		
		// The shared menu is emptied and refilled from the controls on each popup, so it shows the
		// current items.
		if (_popup == null)
			_popup = new JPopupMenu();
		else
			_popup.removeAll();
			
		JMenuItem stdMenus[] = _control.getStandardMenus();
		JMenuItem activeMenus[] = _control.getActivationMenus();
		for (int i=0; i<stdMenus.length; i++)
			_popup.add(stdMenus[i]);
		_popup.addSeparator();
		for (int i=0; i<activeMenus.length; i++)
			_popup.add(activeMenus[i]);
			
		// popup menu data is same for both virtual fabric and ivr zone
		boolean canConvert = _zoneAction.getZoneCapability().isSwitchPortWWNSupported();
		boolean canCopy = false;
		boolean canClone = false;
		Object userObjectEdited = ((DefaultMutableTreeNode)menuPath.getLastPathComponent()).getUserObject();
		if(userObjectEdited instanceof AbstractZone) {
			canCopy = ((AbstractZone)userObjectEdited).isZoneset();
			if(((AbstractZone)userObjectEdited).isZone()) {
				DefaultMutableTreeNode parent = (DefaultMutableTreeNode) menuPath.getPathComponent(
							menuPath.getPathCount() - 2);
				if(parent.getUserObject() == ZONES)	{
					canClone = true;
				} else {
					canClone = false;
				}
			} else {
				canClone = true;
			}
		}
		_control.showMenuItems(canClone, canCopy, canConvert, _zoneAction.isEnhancedDeviceAliaseEnabled(), canRenameNode(menuPath));
		return _popup;
	}
	
	private boolean canRenameNode(TreePath menuPath) {
		// Renaming needs an editable tree plus the switch capability for that node's kind: alias,
		// zoneset or zone.
		if(isEditable() && menuPath != null) {
			Object userObjectEdited = ((DefaultMutableTreeNode)menuPath.getLastPathComponent()).getUserObject();
			if(userObjectEdited instanceof AbstractZone) {
				AbstractZone zz = (AbstractZone) userObjectEdited;
				return (zz.isAlias() && _zoneAction.getZoneCapability().isAliasRenameSupported()) 
						|| (zz.isZoneset() && _zoneAction.getZoneCapability().isZoneSetRenameSupported())
								|| (zz.isZone() && _zoneAction.getZoneCapability().isZoneRenameupported());
			}
		}
		return false;
	}
	
	public void startEditingAtPath(TreePath path) {
		// Records the domain object before editing starts, so the editor knows which object to
		// rename.
		Object editor = getCellEditor();
		if(editor != null && path != null) {
			if(editor instanceof MyDefaultTreeCellEditor) {
				((MyDefaultTreeCellEditor)editor).setUserObjectEdited(
					((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject());
			}
		}
		super.startEditingAtPath(path);
	}
	
	public DefaultMutableTreeNode getRootNode() {
		return _root;
	}

	// Inline rename editor that keeps the edited domain object and its path, and on commit applies
	// the new name through the action and re-sorts the node.
	class MyDefaultTreeCellEditor
			extends DefaultTreeCellEditor
			implements CellEditorListener {
	
		Object _userObjectEdited;
		TreePath _editingPath;
		
		public MyDefaultTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer) {
			super(tree, renderer);
			addCellEditorListener(this);
		}
		
		protected void prepareForEditing() {
			Object editorValue = getCellEditorValue();
			// The edit path is taken from the current selection, and the domain object is captured
			// only when there is both a value and a path.
			_editingPath = tree.getSelectionPath();
			if(editorValue != null && _editingPath != null) {
				setUserObjectEdited(
					((DefaultMutableTreeNode)_editingPath.getLastPathComponent()).getUserObject());
			}
			super.prepareForEditing();
		}
		
		/**
		 * When no edit path is recorded, for example after a cancel, nothing is applied.
		 */
		public void editingStopped(ChangeEvent e) {
			Object editorValue = getCellEditorValue();
	
			FilterableTreeModel filterModel =
				(FilterableTreeModel) ZoneTree.this.getModel();
			DefaultTreeModel model =
				(DefaultTreeModel) filterModel.getActualModel();
			DefaultMutableTreeNode node = null;
			try {
				if(_editingPath != null) {
					DefaultLogger._DefLogger.debug("User Object to be renamed:" + (_userObjectEdited != null ? _userObjectEdited: "Null"));
					node = (DefaultMutableTreeNode) _editingPath.getLastPathComponent();
					if(_userObjectEdited instanceof AbstractZone) {
						// The edited text becomes the new name, and the node's stamp is refreshed
						// from the renamed object.
						_zoneAction.applyTreeChanges((AbstractZone) _userObjectEdited, editorValue.toString());
						((DndTreeNode)node).setTimeStamp(
							((AbstractZone)_userObjectEdited).getLastModifiedAsLong());
					}
					_editingPath = null;
				}
			} catch (SnmpException ex) {
				// show the error on the screen
				Util.errorMessage(null, ex.getMessage());
			}
	
			// The node is set before the rename is applied, so even after an SnmpException the
			// domain object is put back as the node's user object in place of the edited text.
			if(node != null) {
				node.setUserObject(_userObjectEdited);
				if(_zoneAction != null) {
					_zoneAction.resortRenamedNode((DndTreeNode) node);
				}
				// After the re-sort moves the node, it is found again by equality among the
				// top-level nodes, then selected and scrolled into view.
				DndTreeNode targetNode =
				getTreeNodeForUserObject(_userObjectEdited);
				if (targetNode != null) {
					setSelectionPath(
						new TreePath(model.getPathToRoot(targetNode)));
					scrollRowToVisible(getMinSelectionRow());
				}
			}
		}
	
		public void editingCanceled(ChangeEvent e) {
			// Clearing the path means a later editingStopped applies nothing.
			_editingPath = null;
		}
		
		public void setUserObjectEdited(Object objectEdited) {
			_userObjectEdited = objectEdited;
		}
	}
}
