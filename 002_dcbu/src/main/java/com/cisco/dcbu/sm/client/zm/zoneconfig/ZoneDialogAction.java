/*
 * Runs the zone configuration dialog. It holds two zone trees and one member table, and turns user
 * commands into calls on the shared zone data and the command handler. The commands are create,
 * clone, copy, add, delete, rename, activate, commit, backup and restore. After each command it
 * redraws the trees, the table and the status bar. Most edits follow one order: check the
 * selection, reject duplicates, change _zoneData, update tree nodes and timestamps, show the
 * parent's members, then call enableCommit so a switch in enhanced mode marks a pending commit.
 * setComponents must run before any tree or table method, because those methods dereference the
 * fields it sets. A _vsanId of -1 sends many methods down IVR-specific duplicate checks, default
 * names and show commands. A refresh runs on a background thread, guarded by _discovering and by
 * the dialog's monitor, and posts UI work back with SwingUtilities.invokeLater.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.DefaultZoneAttributes;
import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.mds.zm.MdsCommandHandler;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.SaveConfigAction;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneMode;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.table.MultiRowTable;
import com.cisco.dcbu.lib.ui.tree.DndTreeNode;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.UIActions;
import com.cisco.dcbu.sm.client.iscsi.IscsiController;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.BackupZoneDlg;
import com.cisco.dcbu.sm.client.zm.common.CopyTopologyAction;
import com.cisco.dcbu.sm.client.zm.common.DifferenceDialog;
import com.cisco.dcbu.sm.client.zm.common.DragTableModel;
import com.cisco.dcbu.sm.client.zm.common.IvrDeviceAlias;
import com.cisco.dcbu.sm.client.zm.common.IvrEndPort;
import com.cisco.dcbu.sm.client.zm.common.RestoreZoneConfig;
import com.cisco.dcbu.sm.client.zm.common.SaveZoneConfigDialog;
import com.cisco.dcbu.sm.client.zm.common.SmIvrZoneSwitch;
import com.cisco.dcbu.sm.client.zm.common.SmZoneAction;
import com.cisco.dcbu.sm.client.zm.common.SmZoneData;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.awt.Cursor;
import java.awt.Dimension;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Action handler bound to one ZoneDialog. The superclass it extends supplies _zoneData, _vsan,
 * _vsanId, _sw, swVesionrPeer, _zoneCapability, the command handler and the activate, distribute
 * and commit actions. This class calls those actions only after its own selection checks and
 * confirmation dialogs.
 */
@SuppressWarnings(value = { "rawtypes", "unchecked" })
class ZoneDialogAction extends SmZoneAction {

	// Message thrown by both cloneMember(String) and copyNode when the selection is null or holds
	// more than one path.
	final static String SELECT_NODE = "Please select a single node.";

	// zoneset all and view both zone and zoneset tree alongwith zone member
	// table
	private ZoneTree _zonesetTree;
	// The zone tree holds the Zones and FC-Aliases folders; resortRenamedNode reads them as root
	// children 0 and 1.
	private ZoneTree _zoneTree;
	// Table of the members of whatever the trees last showed; its parent zone decides how edits
	// and deletes are applied.
	private ZoneMemberTable _memberTable;
	// Kept with its own type so ZoneDialog-specific calls need no cast; it is the same object
	// handed to the superclass constructor.
	private ZoneDialog _zoneDialog;
	// At most one member-addition dialog is kept; addMember disposes the old one before opening a
	// new one, and cleanUp disposes it on close.
	private MemberAdditionDialog _memAddDlg;
	// Lazy cache for getIscsiProxyData: null means not yet fetched, and update() sets it back to
	// null so the next call fetches it again.
	private ArrayList _iscsiProxyData;
	// Lazy cache for getIsnsData, filled on first use and cleared by update() in the same way.
	private Array _isnsData;
    // Filled by update() only when _vsanId is not -1; editDefaultZoneProperty edits this object in
    // place.
    private DefaultZoneAttributes _defZoneAttributes;
    // True while refreshData is inside refresh(); runRefreshOnSeparateThread starts no new thread
    // while it is set.
    private boolean _discovering;
    // Set by update() to whether the command handler reports device alias mode 2.
    private boolean isEnhancedDeviceAliaseEnabled;
	// creates a commit dialog when user press commit button
	private CommitDialog cmDlg;

	// Holds the result of super.refresh() so the Runnable posted in update() can read it after
	// update() has returned.
	private Object[] updateData;
    
	// Rebuilt by update() on the -1 path and passed to every _zoneData.addMembers call; it stays
	// empty when the capability does not support the feature.
	private HashMap _vsanAfidMap;
    
	// Static, so the AutoTopology warning in insertMembers appears at most once for all dialogs in
	// the running client, even if the user declined it.
	private static boolean showAutotopologyWarning = true;
    
	// Passes the IVR switch list and the region id to the superclass and keeps a typed reference
	// to the dialog.
	ZoneDialogAction(ZoneDialog zoneDialog, ArrayList ivrSwLst,int regionId) {
	    super(zoneDialog,ivrSwLst,regionId);
		_zoneDialog = zoneDialog;
	}

	// Must be called before any other method here, since nearly every method reads these three
	// fields without a null check.
	void setComponents(ZoneTree tree, ZoneTree zoneTree,
			ZoneMemberTable table) {
		_zonesetTree = tree;
		_zoneTree = zoneTree;
		_memberTable = table;
		
	}

	// The zoneset tree's selection wins; the zone tree is used only when the zoneset tree has
	// none. The result can still be null.
	protected TreePath[] getSelectedTreePath()
	{
		TreePath[] tpt = _zonesetTree.getSelectionPaths();
		if (tpt != null)
		    return tpt;
		return _zoneTree.getSelectionPaths();
	}

	// before creation checks if create option is correctly enabled
	boolean createZoneOrZoneSetorAlias() {
		
		TreePath[] tpt = getSelectedTreePath();
		
		if ((tpt != null) && (tpt.length==1)) {
			DndTreeNode node = (DndTreeNode) tpt[0].getLastPathComponent();
			Object userObject =  node.getUserObject();
			if ((userObject == "Zones")
					|| (userObject == "Zonesets")
					|| (userObject == "FC-Aliases")) {
				return true;
			}
		}
		return false;
    }
    
    
	// IF Zone or ZoneSet or Alias folder selected create a new zoneset or
	// zone or alias folder
	// if node is zoneset, zone or alias add members to respective object
	// refresh tree and table after creation
	void addMember(Object context) throws SnmpException {
		// A null context falls back to the dialog's current context; if that is also null, the
		// user is told and nothing changes.
		if (context == null) {
			context = _zoneDialog.getContext();
			if (context == null) {
				Util.errorMessage(_zoneDialog,"Please select a member to add.");
				return;
			}
		}
		Object userObject = null;
	    DndTreeNode node = null;
        
	    // For a tree context, exactly one selected path is required; any other count returns
	    // quietly with no message.
	    if ((context == _zonesetTree) || (context == _zoneTree)) {
			TreePath[] tpt = ((ZoneTree) context).getSelectionPaths();
			if ((tpt == null) || (tpt.length !=1)) return;
			node = (DndTreeNode) tpt[0].getLastPathComponent();
			userObject = node.getUserObject();
		} else if ((context != null) && (context instanceof ZoneMemberTable)) {
			userObject = ((ZoneMemberTable) context).getParentZone();
				ZoneTree refTree = (userObject == "Zonesets")
						|| (userObject instanceof ZoneSet) ? _zonesetTree
						: _zoneTree;
				node = refTree.getTreeNodeForUserObject(userObject);
		}
	    // A selected folder means a new object is created rather than members added.
	    // createNewMember returns null when the user cancels, and then nothing is added to the
	    // tree.
	    if((userObject == "Zones") ||
				(userObject == "Zonesets") ||
				(userObject == "FC-Aliases")) {
	    	AbstractZone az = createNewMember(node, null);
	    	if (az != null) {
		    	// New zonesets go to the zoneset tree; zones and aliases go to the zone tree.
		    	ZoneTree refTree = (az.isZoneset()) ? _zonesetTree : _zoneTree;
		    	refTree.createNode(node, az, null);
				showTreeNodeMembers(userObject);
				_dialog.setStatus( "Created " + az);
	    	}
	    } else if (userObject != null) {
	        // Any other user object is cast to AbstractZone, so a node holding some other type
	        // ends in a ClassCastException.
	        AbstractZone az = (AbstractZone) userObject;
			if (az.isZone() || az.isAlias()) {
				// Only one member dialog is open at a time; it performs the actual insertion
				// itself through the node passed to it.
				if (_memAddDlg != null) {
					_memAddDlg.dispose();
					_memAddDlg = null;
				}
				_memAddDlg = new MemberAdditionDialog(_zoneDialog, this, node);
				_memAddDlg.setVisible(true);
			} else if (az.isZoneset()) {
				// insertZonsetMembers has already checked and added the zones to _zoneData; here
				// only the tree, the table and the commit state catch up.
				AbstractZone[] members = insertZonsetMembers(node);
				if (members != null && members.length > 0) {
					_zonesetTree.insertMembers(node, members);
					showTreeNodeMembers(node.getUserObject());
					_dialog.setStatus( "Inserted member(s) into ..." + node + "...");
					DefaultLogger._DefLogger.debug("Inserted member(s) into " + node + "\n");
					enableCommit();
				}
			}
		}
	}
	
	// Add multiple member in  different case it could be single member in single zone or zone set
	//same member in multiple objects, multiple member in single or set of zones
	void addMultipleMembersToMultipleParents(AbstractZone [] dst,Object [] src) throws SnmpException {
		if((src != null) && (dst != null)) {
			if(src.length > 0 && dst.length > 0){
				// Each destination filters the sources on its own. A source that is already
				// present is only reported in the status bar and skipped, so one duplicate never
				// stops the rest.
				for(int k=0;k<dst.length;k++){
					Object [] zmem = null;
					if(dst[0].isZoneset()){
						ArrayList znMems = new ArrayList();
						for(int i=0;i<src.length;i++){
							// A result other than -1 means src[i] already belongs to dst[k]. Each
							// source is cast to Zone, so only zones can be added to zonesets here.
							int mismatchedIndex = ((ZoneSet) dst[k]).findMatchMember(new Zone[] {(Zone)src[i]});
							if (mismatchedIndex != -1) {
								_dialog.setStatus( src[i] + " already member of " + dst[k]);
								DefaultLogger._DefLogger.debug(src[i] + " already member of " + dst[k]);
							}else{
								znMems.add(src[i]);
							}
						}
						zmem = (Zone[]) znMems.toArray(new Zone[znMems.size()]);
					}else{
						ArrayList znMems = new ArrayList();
						
						for(int i=0;i<src.length;i++){
							try{
								// With _vsanId -1 the check spans every zone member in the data.
								// Otherwise it compares only with the current members of this
								// alias or zone.
								if (_vsanId == -1) {
									testDuplicateIVRMember(src[i], (Zone) dst[k]);
								} else {
									testDuplicateNonIvrMember(src[i], (dst[k].isAlias() ? _zoneData
														.getAliasMembers((ZoneAlias) dst[k])
														: _zoneData.getZoneMembers((Zone) dst[k])),dst[k]);
								}
							       // Reached only when no exception was thrown, so only
							       // non-duplicates are collected.
							       znMems.add(src[i]);
							}catch(SnmpException exx){
								_dialog.setStatus( src[i] + " already member of " + dst[k]);
								DefaultLogger._DefLogger.debug(src[i] + " already member of " + dst[k]);
							}
						}
						zmem = znMems.toArray(new Object[znMems.size()]);
					}
					// zmem is empty when every source was a duplicate, and then _zoneData and the
					// tree are left alone for this destination.
					if((zmem !=null) && zmem.length > 0){
							_zoneData.addMembers(zmem,dst[k],true,_vsanAfidMap);
							_dialog.setStatus("Inserted member(s) at ..." + dst[k] + "...");
							DefaultLogger._DefLogger.debug("Inserted member(s) at " + dst[k]+ "\n");
							// The node is looked up in the zoneset tree, and it is used only when
							// the destinations are zonesets.
							DndTreeNode node = _zonesetTree
									.getTreeNodeForUserObject((Object)dst[k]);
							if (dst[0].isZoneset()) 
								_zonesetTree.insertMembers(node,zmem);
					}
				}
					// Runs once after all destinations, even when every insert was skipped. It
					// repaints, refilters end devices for zone targets and marks a commit pending.
					_zonesetTree.repaint();
					if (dst[0].isZone())
					    _zoneDialog.filterEndDevices(false);
					enableCommit();
				
				}
		}
	}
	
	// Adds a member the user configured by id rather than picked from the fabric. The parent
	// node's object must be a zone or an alias; parentType is 1 for a zone and 2 otherwise.
	void addPreconfiguredZoneMembers(DndTreeNode parentNode, int format, byte[] memId, ArrayList lunList, int ivrVsanId,int afId,int devType) throws SnmpException {
	       AbstractZone az = (AbstractZone) parentNode.getUserObject();
	    	int parentType = az.isZone() ? 1 : 2 ;
	    	AbstractZone[] zm = new AbstractZone[1];
	    	// With a LUN list, one SmZoneMember is made per LUN, each with its own index i. For
	    	// example, three LUNs give three members that share the same memId and differ by LUN
	    	// bytes. The VSAN id is -1 when _vsan is null.
	    	if(lunList !=null && lunList.size() > 0) {
	    		zm = new SmZoneMember[lunList.size()];
	    		for (int i=0;i < lunList.size(); i++)             {
	    			int nextIndex = _zoneData.getNextZoneMemberId(parentType, az.getZoneIndex(), i);
	    			zm[i] = new SmZoneMember(_vsan, (_vsan==null)?-1:(int)_vsan.getId(), nextIndex, parentType , az.getZoneIndex(),
	                                        format, memId, (byte[]) lunList.get(i), afId, ivrVsanId, devType);
	    		}
	    	}
	    	else  {
	    		// For format 100 the member id bytes are read as an alias name. The alias is
	    		// checked against the zone's members and added straight through the command
	    		// handler, so this case skips insertMembers.
	    		if (format == 100) {
	    			ZoneAlias alias = getZoneAlias(new String(memId));
	    			testDuplicateNonIvrMember(alias,_zoneData.getZoneMembers((Zone)az),az);
	    			((Zone)az).addMembers(getCmdHandler(), new AbstractZone[]{alias});
	    			zm[0] = alias;
	    		}else {
	    			// Without LUNs, a single member is built with an empty LUN byte array.
	    			zm[0] = new SmZoneMember(_vsan, _vsanId,  _zoneData.getNextZoneMemberId(parentType, az.getZoneIndex(), 0), parentType , az.getZoneIndex(),
	                                                                   format, memId, new byte[0], afId, ivrVsanId, devType);
	    		}
	    	}
	    	// All formats other than 100 go through insertMembers with clone=false, which runs the
	    	// duplicate checks and updates _zoneData and the status.
	    	if (format  != 100) {
				insertMembers(parentNode, zm, false);
			}
	    	// The parent node's timestamp is taken from the first new member.
	    	if (zm != null && zm.length > 0)
	    	    parentNode.setTimeStamp(zm[0].getLastModifiedAsLong());
	    	_zonesetTree.repaint();
	    	_zoneTree.repaint();
			showTreeNodeMembers(parentNode.getUserObject());
			enableCommit();
	}

	/**
	 * deletes member present in tree or zone member table or enhanceable table
	 * 
	 * @param context
	 *            contain the tree or table or enhancedable table
	 */
	void deleteMember(Object context) throws SnmpException {
		// Same fallback as addMember: the dialog's context is used when none is given, and the
		// user gets an error when there is none at all.
		if(context == null) {
			context = _zoneDialog.getContext();
			if (context == null) {
				Util.errorMessage(_zoneDialog,"Please select a member to delete.");
				return;
			}
		}
		Object[] deletedMembers = null;
		String moreInfo = "";

		// For a tree context, the user confirms first. deleteTreeMembers returns two arrays: the
		// selected nodes, and the zoneset-tree link nodes of zones deleted outright. Both are
		// removed from their trees, and the member table is cleared.
		if ((context == _zonesetTree) || (context == _zoneTree)) {

			TreePath[] tpt = ((ZoneTree) context).getSelectionPaths();
			if ((tpt != null) && (tpt.length > 0)) {
                            if (!deletionConfirmed()) return;
				Object[][] allDelMem = deleteTreeMembers(tpt);
				deletedMembers = allDelMem[0];
				((ZoneTree) context).deleteMember(deletedMembers);
				if ((allDelMem[1] != null) && (allDelMem[1].length > 0)) {
					_zonesetTree.deleteMember(allDelMem[1]);
				}
				_memberTable.cleanMemberTable();
			}
		} else if (context != null && context instanceof ZoneMemberTable) {
	            if (!deletionConfirmed()) return;
			AbstractZone[] az = ((ZoneMemberTable) context)
					.getSelectedMembers();
			Object obZone = ((ZoneMemberTable) context).getParentZone();

			if ((az != null) && (az.length > 0)) {
				// parent[i] is set only for an alias in a zone, a zone in a zoneset, or any zone
				// member; other rows keep a null parent when passed to _zoneData.delete.
				AbstractZone[] parent = new AbstractZone[az.length];

				if(obZone != null) {
					for (int i = 0; i < az.length; i++) {
						if ((az[i].isAlias() && obZone instanceof Zone) ||
							(az[i].isZone() && obZone instanceof ZoneSet) ||
							(az[i].isZoneMember()))
							parent[i] = (AbstractZone)obZone;
					}
				}
				_zoneData.delete(parent, az);
				// End devices are refiltered with true after a table delete, while inserts use
				// false.
				_zoneDialog.filterEndDevices(true);
			}

			// Set even when nothing was selected, so an empty selection reaches the error message
			// below.
			deletedMembers = az;

			((ZoneMemberTable) context).removeSelectedRows();

			// When the table showed a zoneset or the Zones folder, the trees must drop the deleted
			// zones too. Under Zones they leave the zone tree, and their link nodes leave the
			// zoneset tree in both cases.
			if (obZone != null
					&& (obZone instanceof ZoneSet || obZone == "Zones")) {
				if (obZone == "Zones") {
					_zoneTree.deleteMember(az,obZone);
				}
				_zonesetTree.deleteMember(_zonesetTree.getzoneLinkNodes(az)
						.toArray());
			}
		} 
                
		// A tree with no selection leaves deletedMembers null, and an empty table selection leaves
		// it empty; both end with this message.
		if ((deletedMembers == null) || (deletedMembers.length == 0)) {
			Util
					.errorMessage(
							_zoneDialog,
							"Please select a member to delete.");
		} else {
			// For example, 3 deleted items give "Deleted 3 object(s)." and 1 gives "Deleted 1
			// object.".
			_dialog.setStatus( "Deleted " + deletedMembers.length
					+ (deletedMembers.length == 1 ? " object." : " object(s).")
					+ moreInfo);
			enableCommit();
		}
	}

        // ask for deletion confirmation
        private boolean deletionConfirmed(){
            if (DataView._ConfirmRowDeletion) {
                return JOptionPane.showConfirmDialog(
                        (JFrame)SwingUtilities.windowForComponent(_zoneDialog), "Please confirm deletion",
                        _zoneDialog.getTitle(), JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
            }
            else return true;
        }

	// Clones member if it is Alias or Zoneset or zone
	void cloneMember(String name) throws SnmpException {
		TreePath[] tpt = getSelectedTreePath();
		// A null selection or more than one path is rejected with SELECT_NODE.
		if ((tpt == null) || (tpt.length > 1)) {
			throw new SnmpException(SELECT_NODE);
		}
		DndTreeNode node = (DndTreeNode) tpt[0].getLastPathComponent();
		AbstractZone az = (AbstractZone) node.getUserObject();
		AbstractZone azz = null;
		// Given a VSAN, a switch that passes the version check and reports isMDS, and no preset
		// name, the interactive clone through _zoneData.clone is used. Otherwise createNewMember
		// copies the object, with a prompt when name is null.
		if ((_vsan != null) && _sw.isVersionGreaterThanEqual("2.1.1") && _sw.isMDS()
				&& (name == null)){
			azz = cloneMember((DndTreeNode) node.getParent(), az);
		} else {
			// A non-null name comes from copyNode and skips every prompt.
			azz = ((name == null) ? createNewMember((DndTreeNode) node
					.getParent(), az) : createNewMember((DndTreeNode) node
					.getParent(), az, name));
		}
		// A null result means the user cancelled. Otherwise the copy is added under the same
		// folder as the source, in the tree that matches its kind.
		if(azz != null) {
			ZoneTree refTree = (azz.isZoneset()) ? _zonesetTree : _zoneTree;
			refTree.createNode((DndTreeNode) node.getParent(), azz,
					node);
			_dialog.setStatus( "Created " + azz);
			enableCommit();
		}
	}

        // For a zone, true when its name starts with "IVRZ". For a zoneset, true when its own name
        // does or when any zone in the whole zone list does, not only its members. For example,
        // zoneset "ZS1" with any zone named "IVRZ_a" in the data gives true.
        private boolean hasIvrz(AbstractZone az)
        {
                if (az.isZone())
                    return az.getZoneName().startsWith("IVRZ");
                else if (az.isZoneset()) {
                    boolean ivrzZns = az.getZoneName().startsWith("IVRZ");
                    if (ivrzZns)
                        return ivrzZns;
                    ArrayList znLst = _zoneData.getZones();
                    for (int i=0;i<znLst.size(); i++) {
                        Zone zz = (Zone)znLst.get(i);
                        if (zz.getZoneName().startsWith("IVRZ"))
                            return true;
                    }
                }
                return false;
        }
        
        // Builds a copy of az under the given folder through _zoneData.clone, asking only for the
        // new name and attributes. It returns null when the user cancels a prompt.
        private AbstractZone cloneMember(DndTreeNode node, AbstractZone az) throws SnmpException
        {
                Object userObject = node.getUserObject();
                AbstractZone zs = null;
                int id = -1;
                String zsName = null;
                // The default name is "Clone" followed by the source name; for example, a zoneset
                // "prod" proposes "Cloneprod".
                if (userObject == "Zonesets") {
                	id =  _zoneData.getNextZoneSetId();
        			zsName = showInputDialog("Zoneset Name", az != null ? 
        					"Clone" + az.getZoneName() : (_vsanId == -1 ? "IVR_Zoneset" : "Zoneset") + id);
        			if (zsName == null) {
        				return zs;
        			}
                        
                } else if (userObject == "Zones") {
                        // Here the smart zoning default comes from the switch peer and the VSAN,
                        // while createNewMember uses the capability object.
                        boolean showSmartZone = SmZoneUtil.isSmartZoningActivated(_sw.getPeer(),_vsanId);
	        		boolean sz_default = showSmartZone;
	        		id =  _zoneData.getNextZoneId();
	        		NewZone znData = new NewZone((JFrame)SwingUtilities.windowForComponent(_zoneDialog), az != null ? 
	        				"Clone" + az.getZoneName() :
	        				(_vsanId == -1 ? "IVR_Zone" : "Zone")	+ id,	
	        				(az != null) ? ((Zone)az).isReadOnly():false,
	        				(_vsanId == -1),az != null ? ((Zone)az).isQos():false,
	        				(az != null) ? ((Zone)az).getQosPriority() : -1,
	        				(az != null) ? ((Zone)az).isBroadcast() : false,
	        				(az != null) ? ((Zone)az).isSmartZone() : sz_default,
	        				_zoneCapability,showSmartZone,true);
	                znData.setVisible(true);
	        		zsName = znData.getZoneName();
	        		if (zsName == null)
	        				return zs;       
                } else if (userObject == "FC-Aliases") {
              		if (az != null) {
                            id =  _zoneData.getNextZoneAliasId();
                            zsName = showInputDialog("Alias Name", "Clone" + az.getZoneName());
                            if (zsName == null) {
                                     return zs;
                            }
	        		} else {
	        			InsertAliasDialog dlg = new InsertAliasDialog(_zoneDialog,(ZoneAlias)az,
	        					false,this,_zoneData);
	        			dlg.setVisible(true);
	        		}
                }
                // The id and the name gathered above go to _zoneData.clone, with the switch uptime
                // as the modification time.
                AbstractZone cloneZs  = _zoneData.clone(az,id,zsName,_sw.getSwitchUpTime());
	        	return cloneZs;
        }

	@Override
	public Object[] refresh() throws SnmpException {
	    // On the -1 path the IVR switch properties are discovered again from the fabric before the
	    // dialog reloads.
	    if (_vsanId == -1)
	        _ivrZoneSwitchInfo = SmIvrZoneSwitch.discoverSwitchProperties( ClientController
					.getInstance().getFabric());
		Object[] data = _zoneDialog.refreshAll();
		return data;
	}

	// Reloads the data through the superclass and posts the tree update to the event thread,
	// because this can run on the refreshData worker thread.
	public Object[] update() throws SnmpException {
		updateData = super.refresh();
		SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                        	_zonesetTree.refresh(updateData);
                    		_zoneTree.refreshZoneData(updateData);
                        }
                    });
		// Clearing both caches makes the next getIscsiProxyData and getIsnsData call fetch fresh
		// data.
		_iscsiProxyData = null;
		_isnsData = null;
		if (_vsanId == -1) {
			// On the -1 path the map is replaced on every update, and it is filled from the active
			// topology only when the capability supports it. Other paths discover the default zone
			// attributes instead.
			_vsanAfidMap = new HashMap();
			if(_zoneCapability.isNatAutoTopoAfidSupported())
				CopyTopologyAction.buildVsanToAfidSwitchMap(CopyTopologyAction.buildActiveTopology(swVesionrPeer.getSwitchPeer()),
						_vsanAfidMap, 2);
	    } else {
	    	_defZoneAttributes = getCmdHandler().discoverDefaultZoneAttributes();
	    }
	    isEnhancedDeviceAliaseEnabled = (getCmdHandler().discoverDeviceAliasMode()==2);
		
		return updateData;
	}

	// ////////////////////////zone set option////////////////////////////

	// distribute Full zone set theoretically distributes the
	// enforced full zoneset
	boolean distributeZoneSet() throws SnmpException {
		// Throws before any prompt when the capability lacks distribution. Only a Yes answer,
		// option 0, runs distributeAction and returns true.
		if(!_zoneCapability.isDistributeSupported())
			throw new SnmpException("The Distribute zones functionality is " +
					"supported for switches with version 1.3 or higher. (" +
					swVesionrPeer + " " + swVesionrPeer.getVersion() + ").");
		
	if (JOptionPane.showConfirmDialog(Util.getFrameAncestor(_zoneDialog),
			"Distributing full zone configuration across fabric will overwrite "
			+ "\ncurrent full zone configuration on all switches in VSAN "
			+ _vsanId + "\n"
			+ "with zone configuration of " + swVesionrPeer + ".\n"
			+ "Do you want to continue?",
			"Distribute Local Full Zone Database",
			JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == 0) {
				distributeAction(_vsanId);
			return true;
		}
		return false;
	}

	// activate the selected zoneset can deactivate the active zoneset
	// also list won't be cleared
	boolean deactivate() throws SnmpException {
		return activate(false);
	}

	boolean activate() throws SnmpException {
		return activate(true);
	}

    /**
     * @param regionId IVR CFS region that the dialog works in
     */
    void setIvrRegionID(int regionId) {
        _ivrRegionID = regionId;
    }

    // Any region id of 0 or below always passes. Otherwise the first switch in the region without
    // CFS enabled makes it fail, and an empty switch list passes.
    protected boolean validateIvrCfsAreaConfig() {

        if (_ivrRegionID > 0) {
            ArrayList swLst = getIvrSwitchesInfo(_ivrRegionID);
            for (int i = 0; i < swLst.size(); i++)  {
                    IvrZoneSwitch ivrSw = (IvrZoneSwitch) swLst.get(i);
                    if (!ivrSw.isIvrCfsEnabled())  {
                    return false;
                    }
            }
            return true;
        }
        return true;
    }


	// Checks run in a fixed order, and any of them can end the call. First the zoneset comes from
	// the tree, then the table. Then come the CFS region check, the read-only and smart zoning
	// warnings when activating, the IVR emptiness check, and the IVR switch warning. Last comes
	// either the diff and save dialog for activation or the deactivation confirmation. Only after
	// all of these does activateAction run.
	private boolean activate(boolean b) throws SnmpException
	{
		ZoneSet zs;
		boolean saveConfig = false;
		String fileName = null;

		// A zoneset selected in the tree wins over one selected in the member table.
		zs = _zonesetTree.getSelectedZoneset();
		if (zs == null) {
			zs = _memberTable.getSelectedZoneset();
			if (zs == null) {
				throw new SnmpException("Please select a Zoneset");
			}
		}
		if (!validateIvrCfsAreaConfig()) {
			throw new SnmpException("Please enable CFS on all CFS disabled switches in IVR CFS region:"+_ivrRegionID);
		}

		JFrame parentFrm = (JFrame)SwingUtilities.windowForComponent(_zoneDialog);

		if (b) {
			ArrayList zones = _zoneData.getZoneSetMembers(zs);
			boolean hasROZone = false;
			StringBuffer roBuf = new StringBuffer();
			for (int i=0;i<zones.size();i++) {
				Zone zz = (Zone)zones.get(i);
				if (zz.isReadOnly()) {
					hasROZone = true;
					// Names are listed until the next one would bring the text to 70 characters or
					// more; then "..." is added and the scan stops. For example, with 65
					// characters listed, a 6-character name gives 71, so "..." ends the list.
					if (roBuf.length()+zz.getZoneName().length() >= 70) {
						roBuf.append("...");
						break;
					}
					if (roBuf.length() > 0)
						roBuf.append(", ");
					roBuf.append(zz.getZoneName());
				}
			}
			if (hasROZone && roBuf.length() > 0) {
				if (JOptionPane.showConfirmDialog(parentFrm,
						"Activating the following read-only zone(s) can cause traffic interruption\n"+
						roBuf.toString() + "\nContinue?",
						"Pre-activation check"+ClientController.getInstance().getDialogFabricTitlePostfix(),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
					return false;
			}
			// The smart-zone warning applies only when the switch supports smart zoning but has it
			// disabled. The member list is fetched again before this second scan.
			if (_zoneCapability != null && _zoneCapability.isSmartZoningSupported()&&!_zoneCapability.isSmartZoningEnabled()){
			    zones.clear();
			    zones = _zoneData.getZoneSetMembers(zs);
			    boolean hasSzZone = false;
			    StringBuffer szBuf = new StringBuffer();
			    for (int i=0;i<zones.size();i++) {
					Zone zz = (Zone)zones.get(i);
					if (zz.isSmartZone()) {
					    hasSzZone = true;
						if (szBuf.length()+zz.getZoneName().length() >= 70) {
							szBuf.append("...");
							break;
						}
						if (szBuf.length() > 0)
							szBuf.append(", ");
						szBuf.append(zz.getZoneName());
					}
			    }
				if (hasSzZone && szBuf.length() > 0) {
					if (JOptionPane.showConfirmDialog(parentFrm,
							"Smart Zoning configuration will be ignored because the feature is disabled\n"+
							szBuf.toString() + "\nContinue?",
							"Pre-activation check"+ClientController.getInstance().getDialogFabricTitlePostfix(),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
						return false;
				}
			}
		}
	    
		String moreInfo = "";
		// The segmented-VSAN note appears only in the deactivation prompts.
		if (_vsanId != -1 && _vsan.isSegmented())
		    moreInfo = "This is a segmented VSAN. The Activation/Deactivation may not propagate to all switches";
		
		if (_vsanId == -1) {
			// On the -1 path an activation is refused when _zoneData.isEmpty reports this zoneset
			// as empty; deactivation skips this check.
			if (_zoneData.isEmpty(zs) && b) {
				throw new SnmpException("The zoneset "
						+zs
						+" must have at least one zone in it \n"
						+"and all zones in "
						+zs
						+" must have at least one member.");
			}
		}
		
		if(!warnUserOfAnyIVRSwitches(parentFrm))
		    return false;

		SaveZoneConfigDialog dlg = null;
		if (b) {
			MultiRowTable table = null;
			// if active zoneset is null then dont display the difference dialog
			if (_zoneData.getActiveZoneSet()!=null&&(table = getComparisonTable(zs)) != null) {
				if (JOptionPane.showConfirmDialog(parentFrm, "Do you want to review differences between "
								+zs.getZoneName()
								+" and active zoneset?",
								"Pre-activation check"+ClientController.getInstance().getDialogFabricTitlePostfix(),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
					new DifferenceDialog(_zoneDialog,table).setVisible(true);
				}
			}
			// Cancelling aborts. The dialog also supplies whether to save the running config to
			// startup, the config name, and the force-activate flag that activateAction receives.
			dlg = new SaveZoneConfigDialog(parentFrm, _sw, true, zs.isIvr(),null);
			dlg.setVisible(true);
			if (dlg.isCancelled()) { return false;}
			saveConfig = dlg.saveRunningToStartUp();
			fileName = dlg.getZoneConfigName();
			_createActiveZoneset = dlg.forceActivate();
		} else {
			String deactivateConfirm = null;
			try {
				// When the server property is set, the user must type its trimmed value exactly.
				// For example, a property " yes " is matched by typing "yes". A failure to read
				// the property is ignored and falls back to a plain Yes/No prompt whose default is
				// No.
				deactivateConfirm = ClientController.getInstance().assertSession().getServerProperty("deactivate.confirm");
			} catch(Exception eRm) { }
			if (deactivateConfirm != null && deactivateConfirm.trim().length() > 0) {
				String usrInput = JOptionPane.showInputDialog(_zoneDialog,
					"<html>Do you really want to deactivate "+zs+"?<br>"+
					"(This will isolate all VSAN members)<br>"+moreInfo+
					"\nPlease Type '"+deactivateConfirm.trim()+"' to confirm.",
					"Deactivate Zoneset"+ClientController.getInstance().getDialogFabricTitlePostfix(),JOptionPane.QUESTION_MESSAGE);
				if (usrInput == null)
					return false;
				if (!usrInput.trim().equals(deactivateConfirm.trim())) {
					Util.errorMessage(_zoneDialog,"Invalid confirmation string.");
					return false;
				}
			} else if (JOptionPane.showOptionDialog(_zoneDialog,
					"<html>Do you really want to deactivate "+zs+"?<br>"+
					"(This will isolate all VSAN members)<br>"+moreInfo,
					"Deactivate Zoneset"+ClientController.getInstance().getDialogFabricTitlePostfix(),
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
					new String[] {"Yes", "No"}, "No") != JOptionPane.YES_OPTION)
				return false;
		}
		// The dialog log is started just before the activate or deactivate request is sent.
		_zoneDialog.startLog();
		activateAction(zs, b, saveConfig, fileName, _createActiveZoneset);
		return true;
	}
	
	// Returns false only when the user declines a warning. With no VSAN, the warning comes when
	// any mode entry holds a ZoneMode that is not enhanced. With a VSAN, it comes when some switch
	// in the VSAN has IVR enabled but the current switch is null or does not.
	private boolean warnUserOfAnyIVRSwitches(JFrame parentFrm){
	    if(_vsan == null){
		boolean nonEnhancedSws = false;
		ArrayList modeList = ((ZoneDialog)_dialog).getModeList();
		for (int k = 0; k < modeList.size(); k++) {
			Object [] modeData = (Object [])modeList.get(k);
			if(modeData[1] != null){
				ZoneMode theMode = (ZoneMode)modeData[1];
				if(!theMode.isEnhanced()){
					nonEnhancedSws = true;
					break;
				}
			}
		}
		if(nonEnhancedSws){	
			if (JOptionPane.showConfirmDialog(parentFrm,
					"When using InterVSAN Routing (IVR), it is recommended to enable Cisco Fabric Services (CFS) on all IVR-enabled switches. " +
			"\nFailure to do so may cause mismatched active zone sets if an error occurs during zone set activation. \nContinue?",
			"Pre-activation check"+ClientController.getInstance().getDialogFabricTitlePostfix(),JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
			{ return true;}
			else { return false;}
		}
	    }
	    else{
	    	  Switch[] swVsan = _vsan.getSwitches();
	    	  boolean ivrSwPresent = false;
	    	  if(swVsan != null && swVsan.length > 0){
	    		  for (int iv = 0; iv < swVsan.length; iv++)  {
	    			  if(swVsan[iv].isIvrEnabled()){
	    				  ivrSwPresent = true;
	    				  break;
	    			  }  
	    		  } 
	    		  if(ivrSwPresent){
	    			  if((_sw==null)||!(_sw.isIvrEnabled())){   
	    				  if (JOptionPane.showConfirmDialog(parentFrm,
	    						  "If the currently active zoneset contains IVR zones, " +
	    				  "\nactivating the zoneset from a switch where IVR is " +
	    				  "\nnot enabled disrupts IVR traffic to and from that VSAN." +
	    				  "\nWe strongly recommend that you always activate the " +
	    				  "\nzone set from an IVR-enabled switch to avoid disrupting IVR traffic. \nContinue?",
	    				  "Pre-activation check"+ClientController.getInstance().getDialogFabricTitlePostfix(),JOptionPane.YES_NO_OPTION,
	    				  JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
	    				  {return true;}
	    				  else{
	    					  return false;
	    				  }
	    			  }
	    		  }
	    	  }
	    }
	    return true;
	}

	// apply changes after the zone or alias rename in tree or property rename
	// in table
	void applyChanges() throws SnmpException {

		// Stopping the edit first puts the value being typed into the changed properties read
		// next.
		if (_memberTable.getCellEditor() != null) {
			((DefaultCellEditor) _memberTable.getCellEditor())
					.stopCellEditing();
		}
		ArrayList arList = ((DragTableModel) _memberTable
				.getModel()).getChangedZoneProperties();
		// The table's parent picks the update. For the FC-Aliases or Zonesets folder, names are
		// changed. For a Zone or ZoneAlias parent, member properties change. Any other parent,
		// such as the Zones folder or a zoneset, changes zone properties.
		Object tableParent = _memberTable.getParentZone();
		if ((tableParent == "FC-Aliases")
				|| (tableParent == "Zonesets")) {
			ZoneSet.modifyAbstractZoneName(getCmdHandler(), arList,_sw
					.getSwitchUpTime());
		} else if ((tableParent instanceof Zone)
				|| (tableParent instanceof ZoneAlias)) {
			ZoneMember.modifyZoneMember(getCmdHandler(), arList,_sw.getSwitchUpTime());
		} else {
			Zone.modifyZone(getCmdHandler(), arList, _sw.getSwitchUpTime());
		}
		// Each changed row's tree node takes the object's new modification time. It is found in
		// the zoneset tree only under the Zonesets folder and in the zone tree otherwise.
		if(arList != null){
			for (int i = 0; i < arList.size(); i++) {
				Object[] obb = (Object[]) arList.get(i);
				if (obb[0] instanceof AbstractZone) {
				    DndTreeNode dndNd = null;
				    if (tableParent == "Zonesets")
				        dndNd = _zonesetTree.getTreeNodeForUserObject(obb[0]);
				    else
				        dndNd = _zoneTree.getTreeNodeForUserObject(obb[0]);
				    if (dndNd != null)
				        dndNd.setTimeStamp(((AbstractZone)obb[0]).getLastModifiedAsLong());
				}
			}
		}
		// Resetting the table model's changes after the write keeps the same edits from being sent
		// again on the next apply.
		_zoneData.updateTimeStamp();
		enableCommit();
		((KTableModel) _memberTable.getModel()).resetChanges(false);
		((KTableModel) _memberTable.getModel())
				.fireTableDataChanged();
		_memberTable.calcPreferredSize();
		_zonesetTree.repaint();
		_zoneTree.repaint();
		_dialog.setStatus("Modified properties");
	}
	
	// Wraps a single rename from in-place tree editing in the same [object, newName] row format
	// the table's change list uses.
	void applyTreeChanges(AbstractZone aZone,String newName) throws SnmpException
	{
		ArrayList arList = new ArrayList();
		arList.add(new Object[]{aZone,newName});
		ZoneSet.modifyAbstractZoneName(getCmdHandler(),arList, _sw.getSwitchUpTime());
		enableCommit();
		_zonesetTree.repaint();
		_zoneTree.repaint();
		_dialog.setStatus( "Modified " + aZone + " Name");
	}

	// deletes the zones, zonesets or aliases
	// also remove auxiliary zonesets and zones
	// AUX ZONE.. one zone many zonsets
	// AUX ZONESET...one zoneset may be member in many other zonesets
	private Object[][] deleteTreeMembers(TreePath[] tpt) throws SnmpException {

		Object[][] delMem = new Object[2][];
		AbstractZone[] list = new AbstractZone[tpt.length];
		DefaultMutableTreeNode selNode;
		Object userObject;
		ArrayList removedNodes = new ArrayList();
		AbstractZone[] parentList = new AbstractZone[tpt.length];

		for (int i = 0; i < tpt.length; i++) {
			selNode = (DefaultMutableTreeNode) tpt[i].getLastPathComponent();
			userObject = selNode.getUserObject();
			if ((userObject instanceof AbstractZone) == false) 
			    throw new SnmpException("The selected node "+userObject+" cannot be deleted.");
			removedNodes.add(selNode);
			list[i] = (AbstractZone) userObject;
			// Reads back the node just added to get its parent, which tells whether the selection
			// is a link under a zoneset or zone.
			selNode = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) removedNodes.get(i))
					.getParent();
			Object parentUserObject = selNode.getUserObject();
			// parentList[i] is set only for a zone under a zoneset or an alias under a zone; a
			// selection under a folder keeps a null parent.
			if((parentUserObject instanceof ZoneSet &&
			    list[i].isZone()) || (parentUserObject instanceof Zone && list[i].isAlias()))
					parentList[i] = (AbstractZone)parentUserObject ;
		}
		_zoneData.delete(parentList,list);
		delMem[0] = removedNodes.toArray();
		//return link node list
		ArrayList lnkZnLst = new ArrayList();
		// Only zones deleted outright, with a null parent, have their links removed from every
		// zoneset. For example, zone Z under the Zones folder and used in zonesets A and B returns
		// both link nodes.
		for (int i = 0; i < list.length; i++) {
			if(list[i].isZone() && parentList[i]==null)
			 lnkZnLst.addAll(_zonesetTree.getParentTreeNodes((Zone) list[i]));
		}
		delMem[1] = lnkZnLst.toArray();
		return delMem;
	}

	// creates a new zone or zonset or an alias
	private  AbstractZone createNewMember(DndTreeNode node, AbstractZone az)
			throws SnmpException {

		Object userObject = node.getUserObject();
		AbstractZone zs = null;
		// When nothing is copied, the default name is built from the next id. For example, id 3
		// gives "Zoneset3", or "IVR_Zoneset3" on the -1 path; Cancel returns null.
		if (userObject == "Zonesets") {
			int id = _zoneData.getNextZoneSetId();
			String zsName = showInputDialog("Zoneset Name",
					az != null ? 
					"Clone" + az.getZoneName() : (_vsanId == -1 ? "IVR_Zoneset" : "Zoneset") + id);
			if (zsName == null) {
				return zs;
			}
			zs = _zoneData.createNewZoneset((ZoneSet)az, zsName, id, _sw.getSwitchUpTime());

		} else {
			if (userObject == "Zones") {
	    		// When creating from scratch, the smart-zone box starts from whether the
	    		// capability reports smart zoning enabled.
	    		boolean sz_default = _zoneCapability.isSmartZoningEnabled();
	    		int id = _zoneData.getNextZoneId();
	    		NewZone znData = new NewZone((JFrame)SwingUtilities.windowForComponent(_zoneDialog), az != null ? 
	    				"Clone" + az.getZoneName() : (_vsanId == -1 ? "IVR_Zone" : "Zone") + id,	
	    				(az != null) ? ((Zone)az).isReadOnly():false,(_vsanId == -1),az != null ? ((Zone)az).isQos():false,
	    				(az != null) ? ((Zone)az).getQosPriority() : -1,
	    				az != null ? ((Zone)az).isBroadcast() : false,
	    				(az != null) ? ((Zone)az).isSmartZone() : sz_default,
	    				_zoneCapability,_zoneCapability.isSmartZoningEnabled());
	            znData.setVisible(true);
	    		if (znData.getZoneName() == null){ 
	    				return zs;
	    		}
	    		zs = _zoneData.createNewZone((Zone)az,znData.getZoneName(),znData.isReadOnly(),id,znData.isQos(),znData.getQosPriority(),
	    				znData.isBroadCast(),znData.isSmartZone(), _sw.getSwitchUpTime());
	    		// When QoS is chosen with priority 1, the new zone is set to priority 2 after
	    		// creation.
	    		if(znData.isQos() && znData.getQosPriority() == 1)
	    			((Zone)zs).setQosPriority(2);
		} else if (userObject == "FC-Aliases") {
                	// Copying an alias only asks for a name. Without a source, InsertAliasDialog
                	// runs and zs stays null, so the caller adds no tree node.
                	if (az != null) {
                            int id =  _zoneData.getNextZoneAliasId();
                            String zsName = showInputDialog("Alias Name", "Clone" + az.getZoneName());
                            if (zsName == null) {
                                     return zs;
                            }
                        zs = _zoneData.createNewZoneAlias((ZoneAlias)az, zsName, id, _sw.getSwitchUpTime());
                	} else {
	        			InsertAliasDialog dlg = new InsertAliasDialog(_zoneDialog,(ZoneAlias)az,
	        					false,this,_zoneData);
	        			dlg.setVisible(true);
                        }
                }
            }
        return zs;
    }
    
    // Creates a copy without any prompt, using name as given; a null name returns null. The Zones
    // branch reads the source zone's attributes, so az must not be null there.
    private  AbstractZone createNewMember(DndTreeNode node, AbstractZone az,String name)
    throws SnmpException {

    Object userObject = node.getUserObject();
    AbstractZone zs = null;
    if(name == null)
    	return zs;
    if (userObject == "Zonesets") {
	int id =  _zoneData.getNextZoneSetId();
        zs = _zoneData.createNewZoneset((ZoneSet)az, name, id, _sw.getSwitchUpTime());

    } else {
	if (userObject == "Zones") {
	    int id =  _zoneData.getNextZoneId();
	        zs = _zoneData.createNewZone((Zone)az,name,
	        				((Zone)az).isReadOnly(),id,((Zone)az).isQos(),((Zone)az).getQosPriority(),
					((Zone)az).isBroadcast(),((Zone)az).isSmartZone(), _sw.getSwitchUpTime());
	} else if (userObject == "FC-Aliases") {
	    int id =  _zoneData.getNextZoneAliasId();
	    zs = _zoneData.createNewZoneAlias((ZoneAlias)az, name, id, _sw.getSwitchUpTime());
        }
    }
    return zs;
  }

	
	// Creates a zone named by zone, which must be a String, and fills it with the given end ports
	// through insertMembers with clone=true, so the duplicate checks still apply. When an active
	// zoneset with a non-empty name exists in the data, the new zone is also added to it and shown
	// under its node.
	public Zone createZoneZoneset(ArrayList selEndPorts,Object zone) throws SnmpException
	{
		int id =  _zoneData.getNextZoneId();
		Zone zn = _zoneData.createNewZone(null,(String)zone, false,id,false,1,false,true,
				_sw.getSwitchUpTime());
		 DndTreeNode node = _zoneTree.createNode(_zoneTree.getTreeNodeForUserObject("Zones"), (AbstractZone)zn, null);
		 insertMembers(node,selEndPorts.toArray(),true);
		 ZoneSet zs = null;
		 Object enforcedZoneset = getActiveZoneSet();
		 if(enforcedZoneset != null && enforcedZoneset.toString().length() > 0) 
			 zs = _zoneData.findZoneSet(enforcedZoneset.toString());
		 if(zs != null) {
			 DndTreeNode zsNode = _zonesetTree.getTreeNodeForUserObject(zs);
			 Zone[] zmem = new Zone[]{zn};
			 _zoneData.addMembers(zmem,zs,false,_vsanAfidMap);
		     _zonesetTree.insertMembers(zsNode,new Object[]{zn});
		 }
		 showTreeNodeMembers(zn);
		 return zn;
	}
	
	// Chooses the tree the same way addMember does: the zoneset tree for the Zonesets folder or a
	// ZoneSet, the zone tree otherwise.
	DndTreeNode getTreeNodeForUserObject(Object userObject) {
		ZoneTree refTree = (userObject == "Zonesets")
		|| (userObject instanceof ZoneSet) ? _zonesetTree
		: _zoneTree;
		return refTree.getTreeNodeForUserObject(userObject);
	}
	
	// Selects the zone's node in the zone tree, building the path from the model root, then lists
	// its members.
	void selectAndShowZone(Zone zn)
	{
		 DndTreeNode node = _zoneTree.getTreeNodeForUserObject(zn);
		 _zoneTree.setSelectionPath(new TreePath(_zoneTree.getActualModel()
                    .getPathToRoot(node)));
		 showTreeNodeMembers(zn);
	}
	// Offers only the zones not already under the zoneset's node. It throws when none are left.
	// The list is sorted by natural ordering, so its elements must be Comparable.
	private AbstractZone[] insertZonsetMembers(DndTreeNode node) throws SnmpException {

		AbstractZone az = (AbstractZone) node.getUserObject();

		ZoneAddDlg selectZones = null;
		AbstractZone[] members = null;
		Object dstO[] = null;

		AbstractZone[] zn = new AbstractZone[node.getChildCount()];

		for (int i = 0; i < zn.length; i++) {
			zn[i] = (AbstractZone) (((DefaultMutableTreeNode) node
					.getChildAt(i)).getUserObject());
		}

		Object[] availableZones = _zoneData.getAvailableZones((ZoneSet) az, zn);

		if (availableZones.length == 0) {
			throw new SnmpException("No additional zones available.");
		}
		Arrays.sort(availableZones);

		selectZones = new ZoneAddDlg((JFrame)SwingUtilities.windowForComponent(
                            _zoneDialog), availableZones);
		selectZones.setVisible(true);

		// When the dialog is closed without a choice, members stays null and the caller changes
		// nothing.
		if (((dstO = selectZones.getSelectedZns()) != null) && dstO.length > 0) {
			members = new AbstractZone[dstO.length];
			System.arraycopy(dstO, 0, members, 0, dstO.length);
		}

		if ((members != null) && (members.length != 0)) {
			// Updates _zoneData only; the caller then adds the same zones to the tree.
			insertMembers(node, members, false);
		}
		return members;
	}

	// if whether any non iVR member already included in different zone in same
	// vsan
	private void testDuplicateNonIvrMember(Object member, ArrayList existingMembers,AbstractZone az) throws SnmpException
	{
		boolean duplicate = false;
		if (member instanceof EndPort) {

			duplicate = SmZoneMember
					.isMemberEndPort(
							(EndPort) member,
							existingMembers, 1);

		}  else if (member instanceof IvrDeviceAlias) {

			duplicate = SmZoneMember.isMemberDeviceAlias((IvrDeviceAlias) member, existingMembers, 10);

		} else if(member instanceof SmZoneMember || member instanceof ZoneAlias) {
			duplicate = existingMembers.contains((AbstractZone)member);
		}
		if(duplicate)
				throw new SnmpException(member + " already a member of " + az);
	}

	// if whether any IVR member already included in different zone
	private void testDuplicateIVRMember(Object member, Zone az) throws SnmpException
	{
	    	// The check covers every zone member in the data, not just az, and does nothing when
	    	// the list is null.
	    	ArrayList memList = _zoneData.getZoneMembers();
                if (memList == null)
                    return;
                boolean isIvrEndPort = member instanceof IvrEndPort;
                boolean isZoneMember = member instanceof SmZoneMember;
                boolean isDevAlias = member instanceof IvrDeviceAlias;
                // Gets the member's IVR VSAN from its type, or -1 for a type without one.
                int ivrVsanId = isIvrEndPort ?  ((IvrEndPort)member).getIvrVsan() : isZoneMember ?
                                ((SmZoneMember)member).getIvrVsanIndex() : isDevAlias ? ((IvrDeviceAlias)member).getIvrVsan() : -1;
                for (int z=0;z<memList.size();z++) {
                    SmZoneMember zmem = (SmZoneMember)memList.get(z);
                    
                    // An end port matches by its port WWN bytes, a zone member by equalsIgnoreIvr,
                    // and a device alias by alias name against the member's text.
                    if ((isIvrEndPort && SnmpString.equals(zmem.getMemId(),((IvrEndPort)member).getEndPort().getPortWwn().getValue())) ||
                        (isZoneMember && zmem.equalsIgnoreIvr(member)) ||
                        (isDevAlias && zmem.toString().equals(((IvrDeviceAlias)member).getDeviceAlias().getAlias()))) {
                        
                        // A match in another VSAN is rejected wherever it sits. A match in the
                        // same VSAN is rejected only inside this zone. For example, a port in zone
                        // A for VSAN 10 can join zone B for VSAN 10 but not for VSAN 20.
                        if (zmem.getIvrVsanIndex() != ivrVsanId)
                        	throw new SnmpException(member + " already a member of "+
                                    _zoneData.findZone(zmem.getParentIndex()) + " with different VSAN Id "+
                                    zmem.getIvrVsanIndex() + ".\nIVR zone members cannot be in more than one Vsan.");
                        else if (zmem.getParentIndex() == az.getZoneIndex()) {
                            throw new SnmpException(member + " already a member of "+az);
                        }
                    }
                }
        }
	/**
	 * to create a member
	 * 
	 * @param node
	 *            contain the node value
	 * @param members
	 *            contains new members
	 * @param clone
	 *            true if a clone is to be inserted
	 */
	void insertMembers(DndTreeNode node, Object[] members, boolean clone)
			throws SnmpException {
		// Every member is checked before any change. One duplicate throws and leaves _zoneData
		// untouched, and a null or empty array does nothing.
		AbstractZone az = (AbstractZone) node.getUserObject();

		int mismatchedIndex;
		if ((members != null) && (members.length != 0)) {
			if(az.isZone() || az.isAlias()) {
				for (int i = 0; i < members.length; i++) {
					if(_vsanId == -1) {
						if(_zoneData.getZoneCapability().isNatAutoTopoAfidSupported() && !_zoneData.isAutoTopologyEnabled() && showAutotopologyWarning){
							// The flag is cleared before the prompt, so it is not shown again even
							// after No. No returns without inserting anything.
							showAutotopologyWarning = false;
							int ret = JOptionPane.showConfirmDialog(_zoneDialog, 
									"We recommend that you enable AutoTopology for IVR zoning. " +
									"\nOtherwise you must configure and activate Topology to avoid " +
									"\nisolating zone members. \n(This warning will only be shown once).\nContinue?",
							"Confirm Member Addition",JOptionPane.YES_NO_OPTION,
									JOptionPane.WARNING_MESSAGE);
							if (ret != 0) {
									return;
							}
						}
							
						testDuplicateIVRMember(members[i], (Zone)az);
					} else {
						testDuplicateNonIvrMember(members[i], (az.isAlias() ? _zoneData
								.getAliasMembers((ZoneAlias) az)
								: _zoneData.getZoneMembers((Zone) az)),az);
					}
				}
				
			} else if (az.isZoneset()) {
				// Copying into Zone[] requires every member to be a Zone, or the arraycopy throws
				// ArrayStoreException. A non -1 index names the first member already present.
				Zone[] zmem = new Zone[members.length];
				System.arraycopy(members, 0, zmem, 0, members.length);
				mismatchedIndex = ((ZoneSet) az).findMatchMember(zmem);

				if (mismatchedIndex != -1) { throw new SnmpException(members[mismatchedIndex] 
				                                 + " already a member of " + az); }
			}

			_zoneData.addMembers(members, az, clone, _vsanAfidMap);
			// The zone's modification time becomes the switch uptime and is copied to the node, so
			// the tree shows when the zone changed.
			az.setZoneLastModtime(_sw.getSwitchUpTime());
			node.setTimeStamp(az.getLastModifiedAsLong());
			_dialog.setStatus( "Inserted member(s) at ..." + node + "...");
			DefaultLogger._DefLogger.debug("Inserted member(s) at " + node + "\n");
			_zonesetTree.repaint();
			if (az.isZone())
			    _zoneDialog.filterEndDevices(false);
			enableCommit();
			showTreeNodeMembers(node.getUserObject());
		}

	}
	
	// Turns each '*' into ".*" so a wildcard typed in the filter works as a regex; other
	// characters are left as they are. For example, "a*b" becomes "a.*b". The count of stars sizes
	// the new array: one star adds one character.
	public static String replaceStarWDotStar(String input) {
		if (input != null) {
			int numStars = 0;
			char [] inChar = input.toCharArray();
			for(int i=0; i< input.length(); i++) {
				if (inChar[i] == '*') numStars++;
			}
			if (numStars > 0) {
				char [] modChars = new char[inChar.length + numStars];
				int modChInd = 0;
				for(int i=0; i< input.length(); i++) {
					if (inChar[i] == '*')
						modChars[modChInd++] = '.';
					modChars[modChInd++] = inChar[i];
				}
				return new String(modChars);
			}
			return input;
		}
		return input;
	}

	// Adds the case-insensitive flag. For example, "Host*" becomes "(?i)Host.*". Null and empty
	// input come back unchanged.
	public static String replaceStarWDotStarIgnoreCase(String input) {
		if (input != null && !input.isEmpty()) {
			return "(?i)"+replaceStarWDotStar(input);
		}
		return input;
	}

	void showTreeNodeMembers(Object userObject)
	{
           showTreeNodeMembers(userObject, null);
        }

	// A null pattern clears the table filter and also resets the dialog's pattern field.
	void showTreeNodeMembers(Object userObject, String filterPattern)
	{
          ((DragTableModel) _memberTable.getModel()).setFilter(filterPattern != null ? 
                      replaceStarWDotStarIgnoreCase(filterPattern) : null);
          if (filterPattern == null)
              _zoneDialog.resetPatterFilter();
		if (userObject instanceof AbstractZone) {
			AbstractZone az = (AbstractZone) userObject;
			// Each kind of object gets its table model index from the dialog: 3 for zone and alias
			// members, 2 for zoneset members and the Zones folder, 1 for Zonesets, and 4 for
			// FC-Aliases.
			if (az.isZone()) {
				_memberTable.updateMembers(true, _zoneDialog
						.getTableModel(3), _zoneData
						.getZoneMembers((Zone) az), az);
			} else if (az.isZoneset()) {
				ZoneTableModel model = (ZoneTableModel) _zoneDialog
						.getTableModel(2);
				_memberTable.updateMembers(true, model, _zoneData
						.getZoneSetMembers((ZoneSet) az), az);
			} else if (az.isAlias()) {
				_memberTable.updateMembers(true, _zoneDialog
						.getTableModel(3), _zoneData
						.getAliasMembers((ZoneAlias) az), az);
		}
		} else if (userObject == "Zones") {
			ZoneTableModel model = (ZoneTableModel) _zoneDialog
					.getTableModel(2);
			_memberTable.updateMembers(true, model, 
					_zoneData.getZones(), "Zones");
		} else if (userObject == "Zonesets") {
			_memberTable.updateMembers(false, _zoneDialog
					.getTableModel(1),
					_zoneData.getZonesets(), "Zonesets");
		} else if (userObject == "FC-Aliases") {
			_memberTable.updateMembers(true, _zoneDialog
					.getTableModel(4),
					_zoneData.getAliases(), "FC-Aliases");
		} else {
			// Any other user object, including null, empties the table.
			_memberTable.cleanMemberTable();
		}
		_zoneDialog.selectMembersTable();
	}

	// Returns the detail rows for a member row memberObject inside the shown parent userObject.
	// Under a zone it gives the zones that contain the member. Under a zoneset it gives the zone's
	// members. Under an alias it uses the alias itself, not the row. Under a folder it gives the
	// row object's own members. Anything else returns null.
	ArrayList getDetailedMembers(Object userObject, AbstractZone memberObject) {
		if (userObject instanceof AbstractZone) {
			AbstractZone az = (AbstractZone) userObject;
			if (az.isZone()) {
				return _zoneData.getZoneMembershipOfMember(memberObject);
			} else if (az.isZoneset()) {
				return _zoneData.getZoneMembers((Zone) memberObject);
			} else if (az.isAlias()) {
				return _zoneData.getDetailedAliasMembers((ZoneAlias) az);
			}
		} else if (userObject == "Zones") {
			return _zoneData.getZoneMembers((Zone) memberObject);
		} else if (userObject == "Zonesets") {
			return _zoneData.getZoneSetMembers((ZoneSet) memberObject);
		} else if (userObject == "FC-Aliases") {
			return _zoneData.getAliasMembers((ZoneAlias) memberObject);
		}
		return null;
	}

	// need membership or member ship info along with endport membership
	ArrayList getDetailedAliasdMembers(Object userObject,
			AbstractZone memberObject) {
		// Returns data only for an alias row inside a zone; every other case returns null.
		if (userObject instanceof AbstractZone) {
			AbstractZone az = (AbstractZone) userObject;
			if (az.isZone() && memberObject.isAlias()) {
				return _zoneData.getAliasMembers((ZoneAlias) memberObject);
			}
		}
		return null;
	}

	void cleanUp() {
		// Stops discovery before cleanup so no discovery keeps using the handler after it is
		// cleaned up.
		if (_memAddDlg != null) {
			_memAddDlg.dispose();
			_memAddDlg = null;
		}
		if (getCmdHandler()!= null){
			getCmdHandler().stopDiscovery();
			getCmdHandler().cleanup();
		}
	}

	// Collects, without repeats, the end ports of members whose parent is a zone and whose format
	// is 1 or 11. Members without an end port are skipped.
	ArrayList getPwwnZonedPorts() {
		ArrayList zoneMembers = _zoneData.getZoneMembers();
		ArrayList zonedPorts = new ArrayList();

		for (int i = 0; i < zoneMembers.size(); i++) {
			SmZoneMember mem = (SmZoneMember)zoneMembers.get(i);
			if(mem.isZoneParent() && 
					(mem.getMemFormat() == 1 || mem.getMemFormat() == 11)) { 
			       EndPort port = ((SmZoneMember)zoneMembers.get(i)).getEndPort(); 
			       if ((port != null) && (zonedPorts.contains(port) == false)) {
				          zonedPorts.add(port);
			        }
			}
		}
		return zonedPorts;
	}
	
	// Filter 0 returns an empty list, 1 keeps hosts, 2 keeps targets and 3 keeps all. A member
	// without an end port counts as a host here.
	ArrayList getPwwnZonedPorts(int filterType) {
			ArrayList zonedPorts = new ArrayList();
			boolean isHost;
			if(filterType == 0)
				return zonedPorts;
			ArrayList zoneMembers = _zoneData.getZoneMembers();
			for (int i = 0; i < zoneMembers.size(); i++) {
				SmZoneMember mem = (SmZoneMember)zoneMembers.get(i);
				if(mem.isZoneParent() && 
						(mem.getMemFormat() == 1 || mem.getMemFormat() == 11)) { 
				       EndPort port = ((SmZoneMember)zoneMembers.get(i)).getEndPort();
				       isHost = port == null || !port.isTarget();
				       if(!(zonedPorts.contains(port))) {
				    	   switch(filterType) {
				    	   case 1:
				    		   if(isHost)
				                  zonedPorts.add(port);
				    		   break;
				    	   case 2:
				    		   if(!isHost)
				                  zonedPorts.add(port);
				    		   break;
				    	   case 3:
				                  zonedPorts.add(port);
				    		   break;
				    	   }
			        }
				}
			}
		return zonedPorts;
	}
	
	// Unlike getPwwnZonedPorts, this takes every member whatever its parent or format, plus each
	// member's attached end ports.
	ArrayList getAllZonedPorts(int filterType) {
		ArrayList zonedPorts = new ArrayList();
		if(filterType == 0)
			return zonedPorts;
		ArrayList zoneMembers = _zoneData.getZoneMembers();
		addFilteredEndPorts(zonedPorts, filterType,zoneMembers);
		return zonedPorts;
	}

	private void addFilteredEndPorts(ArrayList zonedPorts, int filterType,
									ArrayList zoneMembers) {
		for (int i = 0; i < zoneMembers.size(); i++) {
			SmZoneMember mem = (SmZoneMember)zoneMembers.get(i);
			boolean useThisPort = true;
			if(mem.isAliasParent()) { 
				ArrayList aliasInzones = _zoneData.getZoneMembershipOfMember(mem);
				useThisPort = (aliasInzones != null && aliasInzones.size() > 0);
			}
			//  A parent member
			EndPort port = ((SmZoneMember)zoneMembers.get(i)).getEndPort();
		
			addSingleFilteredEndPort(zonedPorts, filterType, port);
			
			//	In case this parent member has any attached ports
			
			ArrayList attahedPorts = ((SmZoneMember)zoneMembers.get(i)).getAttachedEndPorts();
			
			if (attahedPorts != null && attahedPorts.size() > 0) {
				for (int k=0;k<attahedPorts.size();k++) {
					
					addSingleFilteredEndPort(zonedPorts,
											filterType, (EndPort) attahedPorts.get(k));
				}
			}
			
		}
	}

	private void addSingleFilteredEndPort(ArrayList zonedPorts,
									int filterType, EndPort port) {
		
		// Null ports are skipped. A port is a host when it is not a target, and each port is added
		// at most once under filters 1 to 3.
		if (port == null)
			return;
		
		boolean isHost = !port.isTarget();
		   if(!(zonedPorts.contains(port))) {
	    	   switch(filterType) {
	    	   case 1:
	    		   if(isHost)
	                  zonedPorts.add(port);
	    		   break;
	    	   case 2:
	    		   if(!isHost)
	                  zonedPorts.add(port);
	    		   break;
	    	   case 3:
	                  zonedPorts.add(port);
	    		   break;
	    	   }
        }
	}
	
	
	// Collects the device aliases of format-10 members whose parent is a zone. Host or target
	// comes from the alias's cached end port, and an alias with no cached port counts as a host.
	ArrayList getZonedDeviceAliases(int filterType) {
		ArrayList zonedDeviceAliases = new ArrayList();
		boolean isHost;
		if(filterType == 0)
			return zonedDeviceAliases;
		ArrayList zoneMembers = _zoneData.getZoneMembers();
		for (int i = 0; i < zoneMembers.size(); i++) {
			SmZoneMember mem = (SmZoneMember)zoneMembers.get(i);
			if(mem.isZoneParent() && 
					mem.getMemFormat() == 10) { 
			       DeviceAlias port = ((SmZoneMember)zoneMembers.get(i)).getDeviceAlias();
			       if(port != null) {
			    	   EndPort daPort = port.getEndPortFromCache();
			    	   isHost = daPort == null || !daPort.isTarget();
			    	   if(!(zonedDeviceAliases.contains(port))) {
			    		   switch(filterType) {
			    		   case 1:
			    			   if(isHost)
			    				   zonedDeviceAliases.add(port);
			    		   break;
			    		   case 2:
			    			   if(!isHost)
			    				   zonedDeviceAliases.add(port);
			    		   break;
			    		   case 3:
			    			   zonedDeviceAliases.add(port);
			    		   break;
			    		 }
				}
				
			      }
			}
		}
		return zonedDeviceAliases;
	}
	
	ZoneAlias createZoneAlias(String name, Object endPort, int type, boolean newAlias,int devType)
			throws SnmpException {
		ZoneAlias alias = null;
		// An EndPort builds the alias through SmZoneData, and a byte array builds it with type and
		// devType. Any other value throws before anything is created.
		if(endPort instanceof EndPort) 
			  alias = ((SmZoneData)_zoneData).createNewZoneAlias(name, (EndPort)endPort, _sw.getSwitchUpTime());
		else if(endPort instanceof byte []) 
			alias = _zoneData.createNewZoneAlias(name, (byte [] )endPort,type, _sw.getSwitchUpTime(),devType);
		else
			throw new SnmpException("Invalid endport " + endPort + ".");
		
		_dialog.setStatus( "Created Alias " + name + ". Please rediscover fabric.");
		// The new alias gets a tree node only when newAlias is set. The table is refreshed only
		// when exactly one zone-tree node is selected.
		if ((alias != null) && newAlias)
			 _zoneTree.insertNodes(_zoneTree.getAliasesNode(), 
					 new AbstractZone[]{alias});
		 TreePath[] tpt = _zoneTree.getSelectionPaths();
		 if ((tpt != null) && (tpt.length ==1)){
			DndTreeNode node = (DndTreeNode) tpt[0].getLastPathComponent();
			Object userObject = node.getUserObject();
			showTreeNodeMembers(userObject);
			if (newAlias) _dialog.setStatus( "Created " + alias);
		 }
		enableCommit();
		return alias;
	}
	
	
	void convertFwwnToPwwn() throws SnmpException{
		// A selected zoneset supplies all its zones. Otherwise every selected node of the zoneset
		// tree, or of the zone tree if that is empty, is passed on as is.
		ZoneSet zoneset = _zonesetTree.getSelectedZoneset();
		ArrayList zones = new ArrayList();
		Switch sw = _zoneDialog.getSwitch();
		Vsan vsan = _zoneDialog.getVsan();
		
		if(zoneset != null) {
			 zones = _zoneData.getZoneSetMembers(zoneset);
		} else {
			TreePath[] paths = _zonesetTree.getSelectionPaths();
			if(paths == null) 
				paths = _zoneTree.getSelectionPaths();
			if(paths != null) {
				for(int i=0;i<paths.length;i++) {
					TreePath path = paths[i];
					Object node = ((DndTreeNode)path.getLastPathComponent()).getUserObject();
					zones.add(node);
				}
			}
		}
		
		if(zones.size() > 0) {
			ZoneConversionDialog zoneConversionDialog = new ZoneConversionDialog(_zoneDialog,this,"Convert fWWN members to pWWN",vsan,sw,zones,_zoneData);
			Dimension d = zoneConversionDialog.getPreferredSize();
			// The dialog keeps its preferred width, but its height is fixed at 350.
			zoneConversionDialog.setSize(d.width,350);
			zoneConversionDialog.setVisible(true);
		} else {
			Util.errorMessage(_zoneDialog, "Please select a list of zones or a zoneset.");			
		}
	}
	
	void convertpWWNToDeviceAlias() throws SnmpException{
		// Gathers, for each selected zone or alias, its members of format 1 or 11. Each entry is
		// [object, matching members, all members], and only objects with at least one match are
		// kept.
		ZoneSet zoneset = _zonesetTree.getSelectedZoneset();
		ArrayList zones = new ArrayList();
		_zoneDialog.getSwitch();
		_zoneDialog.getVsan();
		ArrayList modZoneMembers,zoneMembers;
		AbstractZone az;
		ArrayList zoneInfo = new ArrayList();
		if(zoneset != null) {
			 zones = _zoneData.getZoneSetMembers(zoneset);
		} else {
			TreePath[] paths = _zonesetTree.getSelectionPaths();
			if(paths == null) 
				paths = _zoneTree.getSelectionPaths();
			if(paths != null) {
				for(int i=0;i<paths.length;i++) {
					TreePath path = paths[i];
					Object node = ((DndTreeNode)path.getLastPathComponent()).getUserObject();
					zones.add(node);
				}
			}
		}
		
		if(zones.size() > 0) { 
			for(int i=0;i<zones.size();i++) {
				az = (AbstractZone)zones.get(i);
				// Any object that is not a zone is cast to ZoneAlias, so the selection must hold
				// only zones and aliases.
				zoneMembers = az.isZone() ? _zoneData.getAsZoneMembers((Zone)az) : _zoneData.getAliasMembers((ZoneAlias)az);
				modZoneMembers = new ArrayList();			
				for(Iterator itr=zoneMembers.iterator();itr.hasNext();)  {
					ZoneMember mem = (ZoneMember)itr.next();
					if (mem.getMemFormat() != 1 && mem.getMemFormat() != 11)
						continue;
					modZoneMembers.add(mem);
				}
				if(modZoneMembers.size() > 0) {
					zoneInfo.add(new Object[]{az,modZoneMembers,zoneMembers});
				}
			}
			// Zones were selected, but none of them has a matching member.
			if(zoneInfo.size() == 0) {
				Util.errorMessage(_zoneDialog, "WARNING:There are no pWWN Zone Members.");
				return;
			}
			
			PwwnToDeviceAliasConversionDialog conversionDlg = new PwwnToDeviceAliasConversionDialog((JFrame)SwingUtilities.windowForComponent(_zoneDialog),
					zoneInfo,(MdsCommandHandler)getCmdHandler());
			conversionDlg.setVisible(true);	
		} else {
			Util.errorMessage(_zoneDialog, "Please select a list of zones or a zoneset.");			
		}
	}
		
	String showInputDialog(String label,String defVal) {
		// Builds the option pane itself so the title can carry the parent's title. Cancel or
		// closing the window leave the input unset, which maps to null, the value every caller
		// treats as an abort.
		JOptionPane pane = new JOptionPane(label,JOptionPane.QUESTION_MESSAGE,JOptionPane.OK_CANCEL_OPTION
				,null,null,null);
		pane.setWantsInput(true);
		pane.setInitialSelectionValue(defVal);
		JDialog dialog = pane.createDialog(_zoneDialog,Util.getModParentTitle(Util.getFrameAncestor(_zoneDialog))
				+" "+label);
		pane.selectInitialValue();
		dialog.setVisible(true);
		Object value = pane.getInputValue();
    	if(value == JOptionPane.UNINITIALIZED_VALUE) {
    		return null;
    	} else {
    		return value.toString();
    	}
	}

	@Override
	public void success(PollerManager manager, StringBuffer status) {
		super.success(manager, status);
		_zonesetTree.repaint();
	}

	// Looks only at the zoneset tree; a point on no row returns null.
	Object getSelectedTreeUserObject(int x,int y) {
		int selRow = _zonesetTree.getRowForLocation(x, y);
		if (selRow != -1) {
			TreePath path = _zonesetTree.getPathForRow(selRow);
			if (path != null)
				return ((DndTreeNode)path.getLastPathComponent()).getUserObject();
		}
		return null;
	}
	
	// Fetched from all fabric peers on first use and kept until update() clears it.
	ArrayList getIscsiProxyData() throws SnmpException {
		if (_iscsiProxyData == null)
			_iscsiProxyData = new IscsiController().getIscsiProxy(ClientController.getInstance().getFabric().getSnmpPeers());
		return _iscsiProxyData; 
	}
	
	// Fetched from the SNMP peers of the dialog switch's fabric on first use and kept until
	// update() clears it.
	Array getIsnsData() throws SnmpException {
		if (_isnsData == null)
			_isnsData = IsnsPortSelector.getIsnsData(_zoneDialog.getSwitch().getFabric().getFabric().getSnmpPeers());
		return _isnsData; 
	}
	
	void copyActiveFullZnst() throws SnmpException {
	            JDialog dlg = null;
	            // The -1 path opens the IVR copy dialog and the others open the VSAN copy dialog;
	            // both use the current switch as destination.
	            if(_vsanId==-1) {
		        dlg = new CopyIvrZoneDialog(_zoneDialog);
                ((CopyIvrZoneDialog)dlg).setDestinationPeer(swVesionrPeer.getSwitchPeer());
		    } 
	            else {
		        dlg = new CopyZoneDialog(_zoneDialog,_vsan);
                ((CopyZoneDialog)dlg).setDestinationVsanPeer(_vsan,swVesionrPeer.getSwitchPeer());
		    }
		dlg.setVisible(true);
	}

	void copyFullTopology() throws SnmpException {
            JDialog dlg = null;
	        dlg = new CopyTopologyDialog(_zoneDialog);
            ((CopyTopologyDialog)dlg).setDestinationPeer(swVesionrPeer.getSwitchPeer());
	        dlg.setVisible(true);
		}
        
        void invokeZoneMergeFailRecovery() throws SnmpException {
            // Offered only when a real VSAN is set; the -1 path does nothing.
            if(_vsanId != -1) {
                ZoneMerge zoneMerge = new ZoneMerge(_zoneDialog, _vsan, null, getCmdHandler());
                zoneMerge.setSelectedPeer(swVesionrPeer.getSwitchPeer());
                zoneMerge.setVisible(true);
            }
            
        }
	void invokeZoneMergeReport() throws SnmpException {
		// Returns quietly unless the fabric has at least one supported switch. Both merge peers
		// start as the current switch unless it reports isQuail.
		if(!UIActions.getInstance().validateAtLeastOneMDSSupport(_sw.getFabric()))
		        return;
		ZoneMergeReport zoneMergeReportDialog = new ZoneMergeReport(
				BrowserFrame.getInstance(),San.getInstance().getSnmpPeers(false,true));
		if(!swVesionrPeer.isQuail())
			zoneMergeReportDialog.setPeers(swVesionrPeer.getSwitchPeer(),swVesionrPeer.getSwitchPeer());
		zoneMergeReportDialog.setVisible(true);
	}
	
	void invokeComparisonDialog() throws SnmpException{

		ZoneSet zs = _zonesetTree.getSelectedZoneset();

		if (zs != null) {
			MultiRowTable tbl = getComparisonTable(zs);
			// The comparison table is built before the active-zoneset check. No active zoneset, or
			// a null or empty table, each produce a warning instead of the dialog.
			if(getActiveZoneSet() == null) {
				Util
						.errorMessage(
								_zoneDialog,
								"WARNING: Currently there is no active zoneset.");
				return;
			}
			if (tbl != null && tbl.getRowCount() != 0) {
				new DifferenceDialog(_zoneDialog, tbl).setVisible(true);
			} else {
				Util
						.errorMessage(
								_zoneDialog,
								"WARNING: The active zone membership is identical to " +
										zs + ".");
			}
		} else {
			Util.errorMessage(_zoneDialog,
					"WARNING: Please select a zoneset from tree.");
		}
	}
	
	void editToRenameAbstractZones() {
		 // Starts in-place renaming of a single selected node, trying the zoneset tree first; a
		 // multiple or empty selection does nothing.
		 TreePath[] tpt = _zonesetTree.getSelectionPaths();
		 
		 if ((tpt != null) && (tpt.length ==1)){
				_zonesetTree.startEditingAtPath(tpt[0]);
			} else {
				tpt = _zoneTree.getSelectionPaths();
				if ((tpt != null) && (tpt.length ==1)){
					_zoneTree.startEditingAtPath(tpt[0]);
				}
			}
	}

	private MultiRowTable getComparisonTable(ZoneSet zs)
			throws SnmpException {
		MultiRowTable table = null;
		// Builds maps for the chosen and the enforced zoneset, compares them, and returns a table
		// only when the model has rows. Null means nothing to show.
		HashMap zsMap = _zoneData.buidZoneSetComparisonHashMap(zs);
		HashMap activeMap = SmZoneData.buidEnforcedZoneSetComparisonHashMap(_vsan,
				_vsanId, _sw.getFabric(),true, _ivrRegionID);
		ZoneData.compareZoneSets(zsMap, activeMap);
		if (zsMap.size() > 0 || activeMap.size() > 0) {
			ZoneComparisonTableModel model = new ZoneComparisonTableModel(_vsanId == -1);
			model.updateData(zsMap, activeMap);
			if (model.getRowCount() > 0) {
				table = new MultiRowTable(model);
				table.addPopupMenu();
				table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			}
		}
		return table;
	}
        
        void backUPCoreZoneConfiguration(boolean backupAll) throws SnmpException {
    	// Switches that pass the version check use the backup dialog for all protocols; older ones
    	// use the TFTP backup below.
    	if (_sw.isVersionGreaterThanEqual("4.1(1.49)")) {
    		backUPZoneConfigurationAllProto(backupAll);
    	} else {
    		backUPZoneConfiguration(backupAll);
    	}
    }

	void backUPZoneConfigurationAllProto(boolean backupAll) {
		// Passes 0 for a backup of all VSANs, -1 when there is no VSAN, and the VSAN id otherwise.
		BackupZoneDlg dlg = new BackupZoneDlg(_zoneDialog,_sw,(backupAll) ? 0 : ((_vsan == null)? -1: _vsan.getVsanId()));
		dlg.setVisible(true);
	}
	
	void restoreZoneConfigurationAllProto() {
		BackupZoneDlg dlg = new BackupZoneDlg(_zoneDialog,_sw,(_vsan == null)? -1: _vsan.getVsanId(),true);
		dlg.setVisible(true);
	}
        
        void backUPZoneConfiguration(boolean backupAll) throws SnmpException {
            clearFailStatus();
            String tftpServerAddr = null;
            try {
                // The TFTP address is the local address the client uses to reach the switch. Any
                // failure here becomes an SnmpException before a file is asked for.
                tftpServerAddr = NetUtil.detectSourceAddress(
                        swVesionrPeer.getSwitchPeer().getAddress()).getHostAddress();
                _dialog.setStatus("Using TFTP Address:" + tftpServerAddr);
            } catch (Exception ex) {
                throw new SnmpException("Invalid TFTP server address: "
                        + ex.getMessage());
            }

            // The default file name is built from the peer and the scope. For example, peer "sw1",
            // VSAN 10, not a quail switch and not backing up all gives "sw1_VSAN10_zones_cfg.txt".
            String fileName = Util.getFileName(Util.getFrameAncestor(_zoneDialog),
                        (backupAll ? "Backup All VSAN Zones" : (_vsanId != -1 ? "Backup " + _vsanId + " Zones" : "Backup IVR Zones")),swVesionrPeer+
                    (swVesionrPeer.isQuail() ? "_9020_" : "_")+(backupAll ? "" : (_vsanId != -1 ? "VSAN" + _vsanId + "_" : "ivr_"))+"zones_cfg.txt",
                    1, ClientCache.getLocation(), true);

                // Null means the user cancelled, and an empty name also starts nothing.
                if (fileName == null) {
                    return;
                }

                if (fileName.length() > 0) {
                    // One poller drives the save action on the switch and reports back to this
                    // object through its success callback.
                    _manager = new PollerManager[] { new PollerManager(this, swVesionrPeer
                            .getSwitchPeer()) };
                    SaveConfigAction act = (SaveConfigAction) SaveConfigAction
                            .createAction(getCmdHandler(),SaveConfigAction.getVsanIdForSaveConfig(_vsanId == -1 ? -1 : _vsanId,backupAll), 
                                    fileName, _manager[0], this, tftpServerAddr);
                    act.setOutputStream(_out);
                    _manager[0].start();
                }
            }

        void restore() {
    	// Newer switches restore through the backup dialog; older ones need a TFTP address first
    	// and show an error, not an exception, when it cannot be found.
    	if (_sw.isVersionGreaterThanEqual("4.1(1.49)")) {
    		restoreZoneConfigurationAllProto();
    	} else {
            clearFailStatus();
            String tftpServerAddr = null;
            try {
                tftpServerAddr = NetUtil.detectSourceAddress(
                        swVesionrPeer.getSwitchPeer().getAddress()).getHostAddress();
                _dialog.setStatus("Using TFTP Address:" + tftpServerAddr);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(_zoneDialog,
                        "Invalid TFTP server address", null,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            new RestoreZoneConfig(_zoneDialog,_sw,_vsan,tftpServerAddr).setVisible(true);
    	}
    }
	
	
	// / ENHANCED ZONING SUPPPORT

	// checks if it is enhanced version
	// commit changes shows the commit dialog
	// once commit dialog is called the zoneConfiguration is changed if it
	// involves to edit state
	boolean commitChanges() throws SnmpException {
		// Opens the commit dialog after disposing any earlier one. It always returns false, and
		// the commit itself happens in that dialog.
		if(!_zoneCapability.isCFSSupported())
			throw new SnmpException("The enhanced zones functionality is " +
					"supported for switches with version 2.0 or higher. (" +
					swVesionrPeer + " " + swVesionrPeer.getVersion() + ").");
		if (cmDlg != null) {
			cmDlg.dispose();
		}		
		cmDlg = _zoneDialog.getCommitDlg(swVesionrPeer);
		cmDlg.setVisible(true);		
		return false;
	}

	public void closeAction() {
		// In enhanced mode with commits pending, anything other than Yes keeps the dialog open.
		if (isEnhanced() && isCommitRequired()) {
			if (JOptionPane.showConfirmDialog((JFrame)SwingUtilities.windowForComponent(
					_zoneDialog),
					"There are pending commits.  Quit zone configuration dialog?",
					_zoneDialog.getTitle(), JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE) != 0) {
				return;
			}
		}


		// Polling is stopped before hiding and cleanup, and all three steps run later on the event
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				stopPolling();
				_zoneDialog.setVisible(false);
				cleanUp();
			}
		});
	}

	@Override
	public void close() {
		_zoneDialog.dispose();
	}

	// Does nothing on switches that are not in enhanced mode. Every edit method calls this last so
	// the commit button reflects unsaved changes.
	void enableCommit() throws SnmpException {
		// only if the switch supports CFS ENABLE COMMIT
		if (this.isEnhanced()) {
			_zoneData.updateCommit(true);
			_zoneDialog.updateCommit();
		}
	}

	ZoneAlias getZoneAlias(String aliasName) {
		return _zoneData.findZoneAlias(aliasName);
	}

	VshDump showPendingChanges() throws SnmpException {
		return showPendingChanges(Util.getFrameAncestor(_zoneDialog));
	}

	VshDump showPendingChanges(JFrame parentFrm) throws SnmpException {
		try {
			// Shows the switch's pending-diff output for this VSAN, or the IVR pending diff on the
			// -1 path. An IOException becomes an error message and a null return.
			VshDump dlg = new VshDump(parentFrm, "Proposed Changes to Commit on "
							+ swVesionrPeer + " - "
							+_sw.getFabric().getPath('/'),
					new String[] { (_vsanId != -1 ? "show zone pending-diff vsan "
									+ _vsanId + "\n"
									: "show ivr pending-diff\n") }, swVesionrPeer
							.getSwitchPeer());
			dlg.setVisible(true);
			return dlg;
		} catch (IOException ex) {
			Util.errorMessage(_zoneDialog, ex.getMessage());
			return null;
		}
	}

	VshDump invokeZoneValidation() throws SnmpException {
		try {
			// Needs a zoneset selected in the zoneset tree, then shows the switch's zone analysis
			// for it in this VSAN.
			ZoneSet zs = _zonesetTree.getSelectedZoneset();
			if (zs == null) {
				Util.errorMessage(_zoneDialog,
						"Please select single zoneset for validation");
				return null;
			}
			VshDump dlg = new VshDump(Util.getFrameAncestor(_zoneDialog),
					"Validate zoneset " + zs + " " + swVesionrPeer + " - "
							+ _sw.getFabric().getPath('/'),
					new String[] { "show zone analysis zoneset "
							+ zs.getZoneName() + " vsan " + _vsanId + "\n" },
					swVesionrPeer.getSwitchPeer());
			dlg.setVisible(true);
			return dlg;
		} catch (IOException ex) {
			Util.errorMessage(_zoneDialog, ex.getMessage());
			return null;
		}
	}

	void editDefaultZoneProperty() throws SnmpException {
	    // Edits the attributes read in update(); the handler is called only when the dialog was
	    // not cancelled.
	    DefaultAttributeDlg dlg = new DefaultAttributeDlg((JFrame)SwingUtilities.windowForComponent(_zoneDialog),_defZoneAttributes,_zoneCapability);
	    dlg.setVisible(true);
	    if (!dlg.isCancelled()) {
	        getCmdHandler().ModifyDefaultZoneAttributes(_defZoneAttributes, dlg.getSelectedValues());
	        enableCommit();
	    }
	}


	void copyNode() throws SnmpException {
		TreePath[] tpt = _zonesetTree.getSelectionPaths();
		// Like cloneMember, it needs a single selection, but it reads only the zoneset tree.
		if ((tpt == null) || (tpt.length > 1)) {
			throw new SnmpException(SELECT_NODE);
		}
		DndTreeNode node = (DndTreeNode) tpt[0].getLastPathComponent();
		AbstractZone az = (AbstractZone) node.getUserObject();
		if (az != null) {
			CopyAbstractZone crZn = new CopyAbstractZone((JFrame)SwingUtilities.windowForComponent(_zoneDialog), az);
			crZn.setVisible(true);
			if(crZn.isCancelled()) return;
			// A zoneset copy also copies every member zone, naming each with the extra string
			// before or after it. For example, extra "bk" turns "zoneA" into "zoneA_bk" when
			// appending and "bk_zoneA" otherwise.
			if(az.isZoneset()) {
			    ArrayList zoneMem =  _zoneData.getZoneSetMembers((ZoneSet)az);
                // The planned names are checked before any zone or zoneset is created.
                _zoneData.validateZoneSetForCopy((ZoneSet)az, crZn.shouldAppend(), zoneMem, crZn.getExtraString());
			    Zone [] newZones = new Zone[zoneMem.size()];
			    for(int i=0;i<zoneMem.size();i++) {
                    Zone zn = (Zone) zoneMem.get(i);
                    newZones[i] = _zoneData.createNewZone(zn, crZn.shouldAppend() ? zn.getZoneName()+"_"+crZn.getExtraString() :
                    		crZn.getExtraString()+"_"+zn.getZoneName(), zn.isReadOnly(),
                    		_zoneData.getNextZoneId(),zn.isQos(),zn.getQosPriority(),zn.isBroadcast(),zn.isSmartZone(), _sw.getSwitchUpTime());
                    _zoneTree.createNode(_zoneTree.getTreeNodeForUserObject("Zones"),
                            (AbstractZone) newZones[i], null);
                    _dialog.setStatus( "Created " + zn);
                    
                }
			    // The new zoneset is built from the copied zones, and its node gets one child per
			    // copy in the zoneset tree.
			    ZoneSet zs = _zoneData.createNewZoneset((ZoneSet)az, crZn.shouldAppend() ? az.getZoneName()+"_"+crZn.getExtraString() :
			    	   crZn.getExtraString()+"_"+az.getZoneName(), newZones, _sw.getSwitchUpTime());
			    DndTreeNode zsNode = _zonesetTree.createNode(_zonesetTree.getTreeNodeForUserObject 
		    		   ("Zonesets"), (AbstractZone) zs, null);
	        	_dialog.setStatus( "Created " + zs);
			    for(int i=0;i<newZones.length;i++) {
			        _zonesetTree.createNode(zsNode,
	                            (AbstractZone) newZones[i], null);
			        _dialog.setStatus( "Added " + newZones[i]+" to "+zs);
			    }
			    _dialog.setStatus( "Created Copy " + zs+"."+zs);
			} else 
			   cloneMember(crZn.shouldAppend() ? az.getZoneName()+"_"+crZn.getExtraString() :
			    	   crZn.getExtraString()+"_"+az.getZoneName());
			enableCommit();
		}
	}

	// Renders a numeric string cell as the enum label of the zoneQosPriority MIB node. Text that
	// does not parse is shown unchanged.
	class ZoneQosPriorityRenderer extends DefaultTableCellRenderer {
		@Override
		protected void setValue(Object value) {
			if (value instanceof String) {
				try {
					int val = Integer.parseInt((String) value);
					super.setValue(MibEnum.getLabel(MibNode.get(
							"zoneQosPriority").getEnums(),
							val));
					return;
				} catch (NumberFormatException ex) {
				}
			}
			super.setValue(value);
		}
	}

	
	  boolean discardDBConfig() throws SnmpException {
		  // After confirmation, calls commitAction with 2 for a VSAN or 5 on the -1 path. Any
		  // answer other than Yes returns false and changes nothing.
		  JFrame parentFrm = 
		  (JFrame)SwingUtilities.windowForComponent(_zoneDialog); String
		  confirmMsg =
		  "Do you really want to clear modifications to zone database configuration"
		  + (_vsanId != -1 ? " for VSAN " + _vsanId : " for IVR") + "?"; if
		  (JOptionPane.showConfirmDialog(parentFrm, confirmMsg,
		  "Discard DB Config"+ClientController.getInstance().getDialogFabricTitlePostfix(),
		  JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != 0) {
		  return false; } commitAction
		  (_vsanId,(_vsanId != -1 ? 2 : 5));
		  return true; }

	// Returns the map update() builds; it is null until the first update on the -1 path.
	HashMap getAfidMap() {
		return _vsanAfidMap;
	}

	@Override
	public void runRefreshOnSeparateThread()  {
		// A second request while a refresh is running is ignored. Otherwise the wait cursor is
		// shown and refreshData runs on a new thread.
		if (!_discovering) {
				_zoneDialog.setCursor(Cursor
						.getPredefinedCursor(Cursor.WAIT_CURSOR));
				new Thread(new refreshData(this)).start();
	        }
	}
	
	public ZoneDialog getDialog(){
	    return _zoneDialog;
	}
	// Removes a renamed node and inserts its object again under the same parent. A zone's link
	// nodes are found by compareTo under each zoneset below root child 0 of the zoneset tree, and
	// its node under root child 0 of the zone tree. An alias node is found under root child 1 of
	// the zone tree.
	public void resortRenamedNode(DndTreeNode node) {
		DndTreeNode prntNd = (DndTreeNode)node.getParent();
		Object usrObNew = node.getUserObject();
		if (usrObNew instanceof ZoneSet) {
			_zonesetTree.deleteMember(new Object[] {node});
			_zonesetTree.insertNodes(prntNd, new AbstractZone[] {(AbstractZone)usrObNew});
			return;
		}
		else if(usrObNew instanceof Zone) {
			DefaultMutableTreeNode rootNd =  _zonesetTree.getRootNode();
			DndTreeNode znstAllNd = (DndTreeNode)rootNd.getChildAt(0);
			for(int i=0;i<znstAllNd.getChildCount();i++) {
				DndTreeNode nde = (DndTreeNode)znstAllNd.getChildAt(i);
				for (int j=0;j<nde.getChildCount();j++) {
					DndTreeNode znde = (DndTreeNode)nde.getChildAt(j);
					if (znde.compareTo(node) == 0) {
						_zonesetTree.deleteMember(new Object[] {znde});
						_zonesetTree.insertNodes(nde, new AbstractZone[] {(AbstractZone)usrObNew});
					}
				}
			}
			
			DefaultMutableTreeNode znRootNd =  _zoneTree.getRootNode();
			DndTreeNode znAllNd = (DndTreeNode)znRootNd.getChildAt(0);
			for (int j=0;j<znAllNd.getChildCount();j++) {
					DndTreeNode znde = (DndTreeNode)znAllNd.getChildAt(j);
					if (znde.compareTo(node) == 0) {
						_zoneTree.deleteMember(new Object[] {znde});
						_zoneTree.insertNodes(znAllNd, new AbstractZone[] {(AbstractZone)usrObNew});
					}
			}
		} else if(usrObNew instanceof ZoneAlias) {	
			DefaultMutableTreeNode znRootNd =  _zoneTree.getRootNode();
			DndTreeNode alAllNd = (DndTreeNode)znRootNd.getChildAt(1);
			for (int j=0;j<alAllNd.getChildCount();j++) {
					DndTreeNode znde = (DndTreeNode)alAllNd.getChildAt(j);
					if (znde.compareTo(node) == 0) {
						_zoneTree.deleteMember(new Object[] {znde});
						_zoneTree.insertNodes(alAllNd, new AbstractZone[] {(AbstractZone)usrObNew});
					}
			}
		} 
	}
	
	// Background refresh started by runRefreshOnSeparateThread. It holds the dialog's monitor so
	// only one refresh runs at a time, and it posts status text back to the event thread.
	class refreshData implements Runnable {
	    ZoneDialogAction _action;
	    Exception exp;
	    
	    refreshData(ZoneDialogAction action) {
	        _action = action;
	    }
	    
		public void run() {
			try {
				// If a refresh is still marked as running, its discovery is stopped before this
				// one waits for the monitor.
				if (_discovering)
					getCmdHandler().stopDiscovery();
				synchronized (_zoneDialog) {
					_discovering = true;
					_dialog.setStatus("Discovering zones, Please wait...");
					_zoneDialog.disableControlsForRefresh();
					_action.refresh();
					_discovering = false;
					SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
        					_zoneDialog.setStatus("Discovery success");
                        }
                    });
				}
			} catch (SnmpException ex) {
				// On an SnmpException the flag is cleared so a later refresh can start, and the
				// message is posted to the event thread.
				_discovering = false;
				exp = ex;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                    	if (exp != null) {
                    		Util.errorMessage(_zoneDialog, exp.getMessage());
                    		exp = null;
                    	}
    					_zoneDialog.setStatus("Discovery failed");
                    }
                });
			}
			// The wait cursor is restored after both success and SnmpException.
			_zoneDialog.setCursor(Cursor.getDefaultCursor());
		}
	}
	
	// Runnable that starts editing one table cell when run, so the edit can be posted to run
	// later.
	class EditCell implements Runnable {
		JTable _table;
		int _row;
		int _col;
		EditCell(JTable table, int row, int col) {
			_table = table;
			_row = row;
			_col = col;
		}
		public void run() {
			_table.editCellAt(_row, _col);
		}
	}

	// Reflects the device alias mode read by the last update() call.
	public boolean isEnhancedDeviceAliaseEnabled() {
		return isEnhancedDeviceAliaseEnabled;
}
	
}
