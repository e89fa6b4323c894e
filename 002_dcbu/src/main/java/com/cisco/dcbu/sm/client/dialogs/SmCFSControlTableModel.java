/*
 * Builds and edits a table with one row per switch and CFS feature. It shows each feature's
 * operational state, global distribution state, last action and result, lock owner, merge status,
 * master flag and region. getTableVars chooses the switches and walks each feature in turn through
 * get-next requests (prepareGetNextPdu, isSkip). addElement records which row holds each peer and
 * feature, fetchCfsGlobal then fills the global column, and selectMaster marks one master row.
 * applyChanges sends the edited cells; snmpAggregrate queues each accepted feature action, and a
 * five-second timer drives pollSwitches until no action reports in-progress. callback routes each
 * response by _state and by its first OID, and cleanup stores the per-feature CFS state and master
 * in SmCfsUtil.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.SnmpCfsRegion;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpAggregrateIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmCfsUtil;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.event.TableModelEvent;

/**
 * Table model for the CFS control table: one row per switch and feature,
 * with the feature's CFS actions, status, merge status and master.
 */
public class SmCFSControlTableModel extends SmTableModel implements ActionListener, MouseListener {
	// peer -> (feature name -> row number)
	HashMap _peers2RowInfo;

	// peer -> feature actions whose status is being polled
	HashMap _peers2RowsGetStatus;

	// peer -> row numbers
	HashMap _peers2RowNoInfo;

	// changed action cells
	Array _actionChangedCells;
	// changed cells to apply, without the master column
	Array _allChangedCells;
  
	// status poller
	protected Timer _statusTimer;

	/**
	 * One row per constructor string: the string's bytes as unsigned ints, in the same order. Row
	 * 0 also supplies _featureName, and prepareGetNextPdu moves through the rows in order.
	 */
	int[][] _featureIndices;
	int _vsanId; // 0 means not vsan scoped
	/**
	 * getTableVars resets each node's position to 0, and prepareGetNextPdu advances it one feature
	 * at a time; a peer missing from this map gets no further get-next.
	 */
	HashMap _peers2indicesStep; // per-peer position in _featureIndices

	/**
	 * Peer to a SET PDU holding region-creation var-binds. processChangedCell fills it through
	 * addRegionCreationPdu, applyChangesSet hands it to its own aggregate, and applyChanges clears
	 * it before each apply.
	 */
	HashMap _peers2CfsRegionCreation;

	boolean _hasMaster; // per-feature master designation

	boolean _usePricipalForMaster; // use vsan principal instead of lowest wwn

	/**
	 * Keeps at most one row marked master during a fetch. getTableVars clears it, addElement and
	 * selectMaster set it, and isCellActive clears it again when the current master stops
	 * qualifying.
	 */
	boolean _masterSelected;

	/**
	 * Used as the key into the per-peer feature-to-row maps and as the feature key passed to
	 * SmCfsUtil in cleanup.
	 */
	String _featureName;
	/**
	 * Static guard for setValueAt: while one master cell is turned on, the recursive calls that
	 * turn the other rows off must not be turned back into TRUE. Being static, it is shared by
	 * every instance.
	 */
	static boolean isProcessMasterCol = false;
  
	/**
	 * Opens the pending-diff CLI output for the selected switch; tableSelectionChanged enables it
	 * only when exactly one row is selected.
	 */
	JButton _diffBtn;


	/**
	 * Model column positions. _mibNodes is indexed by these same numbers in buildGetTablePdu and
	 * getTableVars, so they have to follow the order of the MIB variables given to build.
	 */
	static final int SWITCH_COL = 0;
	static final int INDEX_COL = 1;

	static final int ACTION_TYPE_COL = 2;
	static final int ACTION_VSAMID_COL = 3;
	public static final int ENABLE_ACTION_COL = 4;
	static final int OP_STATUS_COL = 5;
	static final int GLOBAL_COL = 6;
	public static final int ACTION_COL = 7;
	static final int SHOW_CONFIG_AS_COL = 8; // show config: running/pending
	static final int LAST_ACTION_STATUS_COL = 9;
	static final int ACTION_STATUS_COL = 10;
	static final int OWNER_COL = 11;
	static final int OWNER_USER_COL = 12;
	static final int MERGE_STATUS_COL = 13;
	static final int MASTER_COL = 14;
	static final int FAILURE_REASON_COL = 15;
	static final int REGION_COL = 17;

	/**
	 * Prefix that snmpAggregrate uses to pick the feature-action var-binds out of an applied PDU.
	 */
	public static final int[] _cfsFeatureOpActionOid = MibNode.get("cfsFeatureOpAction").getOid();

	// number of var-binds polled per feature action
	static final int STATUS_POLLING_MIB_SIZE = 7;
	/**
	 * Prefixes for the seven var-binds that pollSwitches requests for each pending action,
	 * together with the two result OIDs chosen per action.
	 */
	public static final int[] _cfsFeatureOpStatusOid = MibNode.get("cfsFeatureOpStatus").getOid();
	static final int[] _cfsMergeStatusValueOid = MibNode.get("cfsMergeStatusValue").getOid();
	static final int[] _cfsPendingConfOwnerAddrOid = MibNode.get("cfsPendingConfOwnerAddr").getOid();
	static final int[] _cfsPendingConfOwnerIDOid = MibNode.get("cfsPendingConfOwnerID").getOid();
	static final int[] _cfsDistCtrlOid = MibNode.get("cfsDistCtrl").getOid();
	// CFS regions (3.2(0) and later)
	static final int[] _CfsFeatureRegionId = MibNode.get("cfsFeatureRegionId").getOid();
	static final int[] _CfsFeatureRegionStatusOid = MibNode.get("cfsFeatureRegionStatus").getOid();
	static final int[] _CfsRegionStatusOid = MibNode.get("cfsRegionStatus").getOid();

	/**
	 * Enum tables used for labels: show-config option and scope type in setValueAt, distribution
	 * control in processCfsGlobal, merge status in the commit warning check.
	 */
	static final MibEnum[] _cfsFeatureOpShowCfgOptionEnum = MibNode.get("cfsFeatureOpShowCfgOption").getEnums();
	static final MibEnum[] _cfsFeatureOpScopeTypeEnum = MibNode.get("cfsFeatureOpScopeType").getEnums();
	static final MibEnum[] _cfsDistCtrlEnum = MibNode.get("cfsDistCtrl").getEnums();
	static final MibEnum[] _cfsMergeStatusValueEnum = MibNode.get("cfsMergeStatusValue").getEnums();

	/**
	 * The constructor chooses these by vsan scope, and pollSwitches chooses them again for each
	 * action. processPollVbl takes the prefix length from _lastActionResultOid to cut the feature
	 * index out of each response OID.
	 */
	private int[] _lastActionOid;
	private int[] _lastActionResultOid;
	private int[] _lastFailureReasonOid;
	private int[] _featureVsanIndex;

	/**
	 * Set when any feature string is "dpvm" or "device-alias". addChangedCells2Pdu then adds
	 * _checkCommitWarnMsg to the warnings for a commit on a row whose merge status reads as
	 * failed.
	 */
	private boolean _isCheckCommit;
	private String _checkCommitWarnMsg;
	
	/**
	 * Choices for the enable column; the values 2 and 3 are the ACTION_ENABLE and ACTION_DISABLE
	 * codes that pollSwitches tests.
	 */
	public static final MibEnum[] CFSActionsEnable = {
		new MibEnum("noSelection", 1), // Noop
		new MibEnum("enable", 2),
		new MibEnum("disable", 3) };

  
	/**
	 * Choices for the action column. processPollVbl writes element 0 (noSelection) into both
	 * action cells once a poll response comes in.
	 */
	public static final MibEnum[] CFSActionsCmd = {
		new MibEnum("noSelection", 1), // Noop
		new MibEnum("commitChanges", 4),
		new MibEnum("abortChanges", 5),
		new MibEnum("clearLock" , 7) };


	/**
	 * Three parallel arrays: diff matches _featureName against this list and uses the entry at the
	 * same position from _custom_CLIcmd (3.0(0) or later) or _custom_CLIcmd_2x (older switches).
	 */
	private String[] _custom_CLIcmd_Features = { "tacacs","device-alias", "syslogd", "vsan" };
 
	private String[] _custom_CLIcmd_2x = {  "tacacs+","device-alias database", 
		"logging", "fctimer" };
	private String[] _custom_CLIcmd = {  "tacacs+", 
		"device-alias", "logging", "fctimer" };

	/**
	 * Operational status value that addElement requires before a lock owner can become master.
	 */
	public static final int FEATURE_ENABLED = 2;

	/**
	 * processPollVbl uses this same value, 4, as a literal to decide whether an action is still
	 * running.
	 */
	static final int ACTION_RESULT_INPROGRESS = 4;
	public static final int LAST_ACTION_SUCCESS = 2;
	public static final int ACTION_NOOP = 1;
	public static final int ACTION_ENABLE = 2;
	public static final int ACTION_DISABLE = 3;
	public static final int ACTION_COMMIT = 4;

	static final int SHOW_CONFIG_AS_RUNNING = 1;
	static final int SHOW_CONFIG_AS_PENDING = 2;
	/**
	 * Scope type value for a vsan. It is written into the action type column and into vsan-scoped
	 * indices, just before the vsan value.
	 */
	static final int VSANID_TYPE = 2;

	/**
	 * A merge status with this value gets "..." appended to its label, as a cue that a double
	 * click on the cell opens the merge details.
	 */
	static final int MERGE_STATUS_FAIL = 3;
  
	public static final int[] NTP_INDEX = 
	{ 3, 110, 116, 112 };
  
	public static final int[] DDAS_INDEX = 
	{12, 100, 101, 118, 105, 99, 101, 45, 97, 108, 105, 97, 115};
	public static final int[] PORT_SECURITY_INDEX = 
	{13, 112, 111, 114, 116, 45, 115, 101, 99, 117, 114, 105, 116, 121};
  

 
	/**
	 * Table for the whole fabric (vsan 0), with the master chosen by lowest switch WWN rather than
	 * by vsan principal.
	 */
	public SmCFSControlTableModel(String[] featureStrings, boolean hasMaster) {
		this(featureStrings, 0, hasMaster, false);
	}

	/**
	 * featureStrings must hold at least one entry, because entry 0 is read after the loop.
	 * getBytes uses the platform default charset; for example "abc" becomes {97, 98, 99}.
	 */
	public SmCFSControlTableModel(String[] featureStrings, int vsan, boolean hasMaster,
								  boolean usePricipalForMaster) {
		_vsanId = vsan;
		_hasMaster = hasMaster;
		_usePricipalForMaster = usePricipalForMaster;
		_featureIndices = new int[featureStrings.length][];
		for (int i = 0; i < featureStrings.length; i++) {
			byte[] b = featureStrings[i].getBytes();
			_featureIndices[i] = new int[b.length];
			for (int j = 0; j < b.length; j++)
				_featureIndices[i][j] = b[j] & 0xFF;

			// When both special features are listed, the last one in the array decides which
			// warning text is kept.
			if (featureStrings[i].equals("dpvm") || featureStrings[i].equals("device-alias")) {
				_isCheckCommit = true;
				_checkCommitWarnMsg = featureStrings[i].equals("dpvm")
					? "<html>CFS DPVM database is in merge failure condition,<p>commit would overwrite other fabrics DPVM databases.<p>Are you sure you want to continue?<html>"
					: "<html>CFS DeviceAlias database is in merge failure condition,<p>"
					+ "commit would overwrite other fabrics DeviceAlias databases.<p>"
					+ "Are you sure you want to continue?<html>";
			}
		}

		// Only the first feature names the table for master selection, cleanup and the CLI
		// commands.
		_featureName = SnmpString.toString(_featureIndices[0], 0, _featureIndices[0].length);
		_peers2RowInfo = new HashMap();
		// Ticks reach actionPerformed every 5000 ms. applyChanges starts the timer only when
		// action cells were applied, and actionPerformed stops it once nothing is left to poll.
		_statusTimer = new Timer(5000, this);
		_peers2RowsGetStatus = new HashMap();
 
		_peers2RowNoInfo = new HashMap();
		_actionChangedCells = new Array();
		_allChangedCells = new Array();
		_peers2indicesStep = new HashMap();
		_peers2CfsRegionCreation = new HashMap();
		SmCfsUtil.getInstance();
		// Vsan-scoped tables read the last action, its result and the failure reason from the Ext
		// variants of the feature-op objects.
		_lastActionOid = (vsan != 0) ? SmCfsUtil._cfsFeatureOpExtLastActionOid
			: SmCfsUtil._cfsFeatureOpLastActionOid;
		_lastActionResultOid = (vsan != 0) ? SmCfsUtil._cfsFeatureOpExtLastActionResultOid
			: SmCfsUtil._cfsFeatureOpLastActionResultOid;
		_lastFailureReasonOid = (vsan != 0) ? SmCfsUtil._cfsFeatureOpExtLastFailureReasonOid
			: SmCfsUtil._cfsFeatureOpLastFailureReasonOid;

		// Makes double clicks on the shared browser table reach mouseClicked; cleanup removes this
		// listener on both of its exit paths.
		BrowserFrame.getTable().addMouseListener(this);
    
		// Swaps the data view's button row for a new panel holding the default buttons plus the
		// diff button. The diff button starts disabled because no row is selected yet.
		DataView dataView = BrowserFrame.getDataView();
		JPanel newPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		newPanel.add(dataView.getDefaultButtonPanel());

		_diffBtn = new JButton("Pending Difference...");
    
		_diffBtn.setActionCommand("diff");
		_diffBtn.addActionListener(this);
		newPanel.add(_diffBtn);

		dataView.replaceButtonPanel(newPanel);
		_diffBtn.setEnabled(false);
	}
  

	/**
	 * Both the diff button and data-view button 12 need exactly one selected row, because each of
	 * them acts on a single switch.
	 */
	protected void tableSelectionChanged(boolean selected, SnmpKTable table) {
		_diffBtn.setEnabled(table.getSelectedRowCount() == 1);
		BrowserFrame.getDataView().enableButton(12,
												table.getSelectedRowCount() == 1);
		
	}
  

	/**
	 * Returns true when the user picks "No". Closing the dialog gives CLOSED_OPTION, so it returns
	 * false in that case.
	 */
	protected boolean promptWarning(String message) {
		Object[] options = new Object[] { "Yes", "No" };
		return JOptionPane.showOptionDialog(BrowserFrame.getDataView(), message,
											"Select an Option", JOptionPane.YES_NO_OPTION,
											JOptionPane.QUESTION_MESSAGE, null, options, "No") == JOptionPane.NO_OPTION;
	}
	/**
	 * After the base build, the master column is forced editable even though it is never written
	 * to a switch, and the global column is forced read-only.
	 */
	public void build(
						  String[] mibVars,
						
						  String[] prefixes,
						  int offset) {
		super.build(mibVars, prefixes, offset);
		boolean[] isEditable = getEditable();

		isEditable[MASTER_COL] = true;
		isEditable[GLOBAL_COL] = false;
		setEditable(isEditable);
	}

	/**
	 * get all switch entries at once.
	 * 
	 * @param invoker -
	 *            switches in the selection tree
	 * @return datamodel array
	 * @exception SnmpException
	 */
	public Array getTableVars(SmFilter[] invoker)
		throws SnmpException {
		// The rows are about to be rebuilt, so the diff button stays off until a single row is
		// selected again.
		_diffBtn.setEnabled(false);

		SnmpPeer[] peers = null;
		// For a vsan table, invoking switches at 2.1(0) or later come first. Working peers of the
		// selected domain that are not yet listed are appended after them; these get no version
		// check, and duplicates are detected with equals.
		if (_vsanId != 0) {
			// only query switches with version 2.1(0) or later
			ArrayList peers2Query = new ArrayList();
			for (int i = 0; i < invoker.length; i++) {
				SnmpPeer peer = invoker[i].getSnmpPeer();
				ClientController.getInstance();
				Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
				if (sw != null && sw.isVersionGreaterThanEqual("2.1(0)"))
					peers2Query.add(peer);
			}

			MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
			SnmpPeer[] allPeers = getWrkingPeersGeneral(mgmtDomain);
			if (allPeers != null) {
				for (int j = 0; j < allPeers.length; j++) {
					boolean found = false;
					SnmpPeer allPeer = allPeers[j];
					for (int k = 0; k < peers2Query.size(); k++) {
						SnmpPeer queued = (SnmpPeer) peers2Query.get(k);
						if (allPeer.equals(queued)) {
							found = true;
							break;
						}
					}
					if (!found)
						peers2Query.add(allPeer);
				}
			}
			peers = (SnmpPeer[]) peers2Query.toArray(new SnmpPeer[0]);
			// _featurectrlIndices belongs to the base model. When it is set, the list is narrowed
			// with getFeatureCtrlPeers; otherwise it goes through the usual working-peer filter.
			if (_featurectrlIndices != null)
				peers = getFeatureCtrlPeers(peers);
			else
				peers = super.getWrkingPeers(peers);
		} else {
			peers = super.getWrkingPeers();
		}

		// getTableVars(SnmpPeer[]) clears these maps again, but only when the peer list is not
		// empty.
		_peers2RowNoInfo.clear();
		_peers2RowInfo.clear();

		return getTableVars(peers);

	}

	/**
	 * Reads last action, action result and failure reason by var-bind position before
	 * super.addElement builds the row. A null row from the base means the row was not added, and
	 * it is returned without any bookkeeping.
	 */
	public synchronized Object[] addElement(VarBindList vbl,
												SnmpPeer node, SnmpOID index) {
		SnmpVar LastActionV = vbl.get(7).getVar();
		SnmpVar actionStatusV = vbl.get(8).getVar();
		String failureReason = vbl.stringValue(13);
      
		Object[] row = super.addElement(vbl, node, index);
      
		if (row == null)
			return row;

		// The combined status text is written only when both the last action and its result came
		// back. Otherwise the column keeps whatever super.addElement put there.
		if (!(LastActionV instanceof SnmpNull)
			&& !(actionStatusV instanceof SnmpNull)) {
			row[ACTION_STATUS_COL] = MibVariableFormat.cfsFeatureOpLastActionResultAdv(
																					   LastActionV, actionStatusV, failureReason);
		}
		
		// This switch counts as owner of the pending configuration when the owner address bytes
		// equal the bytes of the peer's own IP address.
		boolean isMaster = false;
		byte[] nodeAddrByte = node.getAddress().getAddress();
		SnmpVar ownerVar = vbl.get(9).getVar(); // cfsPendingConfOwnerAddr
		byte[] ownerAddrByte = null;
		
		if (ownerVar.getType() != SnmpVar.NULL) {
			ownerAddrByte = ((SnmpString) ownerVar).getValue();
			if (SnmpString.equals(nodeAddrByte, ownerAddrByte)) {
				isMaster = true;
			}
		}  

		// The owner column shows the switch name, or the IP address when the name is empty or the
		// switch is unknown. Rows that do not own the lock show an empty string.
		Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
		String masterSwitch = "self";
		if (isMaster)
			masterSwitch = sw != null && !sw.toString().equals("") ? sw.toString() : node
				.getAddress().toString();

		row[OWNER_COL] = isMaster ? masterSwitch : "";
		vbl.get(10).getVar();

		// The owner user is shown only on the row of the owning switch.
		if (ownerVar.getType() == SnmpVar.NULL || !isMaster)
			row[OWNER_USER_COL] = "";

		SnmpVar mergeVar = vbl.get(11).getVar();

		// A missing merge status becomes an empty string. A failure keeps the label from the base
		// row and gets "..." appended.
		if (mergeVar.getType() == SnmpVar.NULL)
			row[MERGE_STATUS_COL] = "";
		else {
			int mergeStatus = vbl.intValue(11);
			if (mergeStatus == MERGE_STATUS_FAIL)
				row[MERGE_STATUS_COL] = row[MERGE_STATUS_COL] + "...";
		}

		SnmpVar operStatusVar = vbl.get(3).getVar();

		// The first row that is operationally enabled and owns the lock becomes master, and
		// _masterSelected stops later rows from claiming it. The cast assumes the operational
		// status var-bind is an SnmpInt.
		if (_hasMaster
			&& ((SnmpInt) operStatusVar).getValue() == FEATURE_ENABLED && isMaster
			&& !_masterSelected) {
			row[MASTER_COL] = Boolean.TRUE;
			_masterSelected = true;
		} else
			row[MASTER_COL] = Boolean.FALSE;

		// The row number is the last position in _responseData, on the condition that
		// super.addElement has just appended this row. The feature name comes from the
		// length-prefixed index.
		HashMap index2RowN = (HashMap) _peers2RowInfo.get(node);
		if (index2RowN == null) {
			index2RowN = new HashMap();
			_peers2RowInfo.put(node, index2RowN);
		}

		int[] indexOid = index.getValue();
		String featureName = getFeatureName(indexOid);
		index2RowN.put(featureName, new Integer(_responseData.size() - 1));

		// Keeps every row number of this peer, whatever its feature, so that processCfsGlobal can
		// write the switch-wide distribution state into all of them.
		ArrayList peer2RowN = (ArrayList) _peers2RowNoInfo.get(node);
		if (peer2RowN == null) {
			peer2RowN = new ArrayList();
			_peers2RowNoInfo.put(node, peer2RowN);
		}
		peer2RowN.add(new Integer(_responseData.size() - 1));

		return row;
	}

	// index is the length-prefixed feature name
	protected String getFeatureName(int[] index) {
		// Skips element 0, the length prefix; for example {3, 97, 98, 99} gives the name from 97,
		// 98, 99.
		return SnmpString.toString(index, 1, index.length);
	}

	/**
	 * Name used in the diff and merge-status CLI commands. Being protected, it can be overridden
	 * to give a per-switch name.
	 */
	protected String getFeatureNameAtSwitch(SnmpPeer node) {
		return _featureName;
	}

	/**
	 * Start index for the first feature's get-next walk.
	 */
	protected int[] getIndex() {
		return getNextFeatureIndex(0);
	}

	/**
	 * For a vsan table, the show-config, owner to merge-status, and region columns are SET on the
	 * feature index, then the scope type 2, then the length-prefixed vsan value. The global column
	 * is a scalar, so it gets index .0. Region cells of a fabric table get a trailing 1.
	 */
	public int[] getCellSetIndex(Cell cell) {
		int[] superIndex = super.getCellSetIndex(cell);
		if (_vsanId != 0
			&& (cell._col == SHOW_CONFIG_AS_COL || (cell._col >= OWNER_COL && cell._col <= MERGE_STATUS_COL) || cell._col == REGION_COL)) {
			// vsan scoped columns: append the vsan type and vsan id
			byte[] vsanB = SnmpIntList.valueOf(new int[] { _vsanId });
			int[] vsanValIndex = SnmpString.valueOf(vsanB, true);
			int[] index = new int[superIndex.length + vsanB.length + 2];
			System.arraycopy(superIndex, 0, index, 0, superIndex.length);
			index[superIndex.length] = 2;
			System.arraycopy(vsanValIndex, 0, index, superIndex.length + 1,
							 vsanValIndex.length);
			return index;
		}
		
		else if (cell._col == GLOBAL_COL) {
			return new int[] { 0 };
		} else if (cell._col == REGION_COL) {
			int[] index = new int[superIndex.length + 1];
			System.arraycopy(superIndex, 0, index, 0, superIndex.length);
			index[index.length - 1] = 1;
			return index;
		}

		return superIndex;
	}

	// get-next start index for the feature at pos: one before the feature's own index
	private int[] getNextFeatureIndex(int pos) {
		int[] index = new int[_featureIndices[pos].length + 1];

		System.arraycopy(_featureIndices[pos], 0, index, 1, index.length - 1);
		index[0] = _featureIndices[pos].length;

		index[index.length - 1]--;
		return index;
	}

	/**
	 * Begins from the decremented feature index and restores its last byte. It then appends scope
	 * type 2 and the vsan value, and finally decrements the last vsan element so that a get-next
	 * returns the feature-plus-vsan row.
	 */
	private int[] getFeatureVsanIndex() {
		if (_vsanId == 0)
			return getIndex();

		int[] featureIndex = getIndex();
		byte[] vsanB = SnmpIntList.valueOf(new int[] { _vsanId });
		int[] vsanValIndex = SnmpString.valueOf(vsanB, true);
		int[] index = new int[featureIndex.length + vsanB.length + 2];
		System.arraycopy(featureIndex, 0, index, 0, featureIndex.length);
		index[featureIndex.length - 1]++;
		index[featureIndex.length] = 2; // vsan type
		System.arraycopy(vsanValIndex, 0, index, featureIndex.length + 1,
						 vsanValIndex.length);
		index[index.length - 1]--;
		return index;
	}

	/**
	 * A vsan table uses the plain start index. A fabric table appends 1 to the already decremented
	 * feature index and then decrements that last element, so "abc" gives {3, 97, 98, 98, 0}.
	 */
	private int[] getRegionIndex() {
		if (_vsanId != 0)
			return getIndex();

		int[] featureIndex = getIndex();
		int[] index = new int[featureIndex.length + 1];
		System.arraycopy(featureIndex, 0, index, 0, featureIndex.length);
		index[featureIndex.length] = 1;
		index[index.length - 1]--;
		return index;
	}

	/**
	 * One GETNEXT var-bind per column from _offset onward. Vsan-scoped status, owner, merge and
	 * failure columns start from the feature-plus-vsan index, and the region column starts from
	 * getRegionIndex.
	 */
	protected SnmpPDU buildGetTablePdu(SnmpPeer node, int[] index) {
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG,
								  new VarBindList(_mibNodes.length));
		for (int j = _offset; j < _mibNodes.length; j++) {
			if (((j >= SHOW_CONFIG_AS_COL && j <= ACTION_STATUS_COL) || (j >= OWNER_COL && j <= MERGE_STATUS_COL)
				|| j == FAILURE_REASON_COL) && _vsanId != 0) {
				pdu.addNull(new SnmpOID(_mibNodes[j].getOid(), getFeatureVsanIndex()));
			} else if (j == REGION_COL) {
				pdu.addNull(new SnmpOID(_mibNodes[j].getOid(), getRegionIndex()));
			} else {
				pdu.addNull(new SnmpOID(_mibNodes[j].getOid(), index));
			}
		}
		return pdu;
	}

	/**
	 * get all switch entries at once.
	 * 
	 * @param nodes -
	 *            switches to query
	 * @return datamodel array
	 * @exception SnmpException
	 */
	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
		// A fresh _responseData is created on every call. With no nodes the maps and
		// _masterSelected are left as they were and an empty array is returned.
		_responseData = new Array();
		if (nodes == null || nodes.length == 0)
			return _responseData;
		_peers2RowNoInfo.clear();
		_peers2indicesStep.clear();
		_peers2RowInfo.clear(); 
		_masterSelected = false;
		for (int i = 0; i < nodes.length; i++) {
			_peers2indicesStep.put(nodes[i], new Integer(0));
		}
		// Points the four status columns at the Ext objects before the base fetch builds its PDUs
		// from _mibNodes. The replacement stays in _mibNodes for later calls as well.
		if (_vsanId != 0) {
			_mibNodes[SHOW_CONFIG_AS_COL] = MibNode.get("cfsFeatureOpExtShowCfgOption");
			_mibNodes[LAST_ACTION_STATUS_COL] = MibNode.get("cfsFeatureOpExtLastAction");
			_mibNodes[ACTION_STATUS_COL] = MibNode.get("cfsFeatureOpExtLastActionResult");
			_mibNodes[FAILURE_REASON_COL] = MibNode.get("cfsFeatureOpExtLastFailureReason");
		}
		// fetchCfsGlobal must run before selectMaster: selectMaster reads the label of the global
		// column, and only processCfsGlobal fills that column.
		super.getTableVars(nodes);
		
		// fetch CFS global status for all switches
		fetchCfsGlobal(nodes);

		selectMaster(nodes);

		return _responseData;
	}

	// if no master is selected yet, select one among the switches where feature and CFS are enabled
	private void selectMaster(SnmpPeer[] nodes) {
		
		// Candidates are rows of _featureName whose operational status is "enabled" and whose
		// global label is "enable". Their switch WWN, or in principal mode their WWN in the
		// domain's vsan, is collected for the choice below.
		if (_hasMaster && !_masterSelected && nodes != null) {
			ArrayList swWwnList = new ArrayList();
			for (int i = 0; i < nodes.length; i++) {
				ClientController.getInstance();
				Switch sw = ClientController.findFabricSwitchByIpAddress(nodes[i]
					.getAddress());
				
				// Rows are looked up through the peer of the fabric switch found by address, not
				// through the node object itself.
				SnmpPeer peer = sw.getSnmpPeer();
				HashMap index2RowN = (HashMap) _peers2RowInfo.get(peer);

				if (index2RowN != null) {
					int rowN = ((Integer) index2RowN.get(_featureName)).intValue();
					if (rowN < _responseData.size()) {
						Object[] row = (Object[]) _responseData.elementAt(rowN);
						if (row != null && ((String) row[OP_STATUS_COL]).equals("enabled") &&
							((JnmMibEnum) row[GLOBAL_COL]).getLabel().equals("enable")) {

							
							if (_usePricipalForMaster) {
								MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
								Vsan v = mgmtDomain.isVsan() ? (Vsan) mgmtDomain : ((EnforcedZone) mgmtDomain).getVsan();
																								   
								swWwnList.add(sw.getVsanWwn(v.getId()));
							} else { 
							
								swWwnList.add(sw.getWwn());
							}						
						}
					}
				}
			}
			SnmpPeer masterPeer = null;
			if (swWwnList.size() != 0) {
				// Principal mode takes the list position whose WWN equals the vsan's principal
				// WWN. When no entry matches, position 0 is used; a null principal also uses
				// position 0 and shows an information message.
				if (_usePricipalForMaster) {
					// use the vsan principal switch
					MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
					Vsan v = mgmtDomain.isVsan() ? (Vsan) mgmtDomain : ((EnforcedZone) mgmtDomain).getVsan();

					Wwn principalWwn = v.getPrincipalVsanWwn();
					int masterSwitchPos = 0; 
					if (principalWwn != null) {
						for (int i = 0; i < swWwnList.size(); i++) {
							if (principalWwn.equals(swWwnList.get(i))) {
								masterSwitchPos = i; 
								break; 
							}
						}   
					} else {
						Util.errorMessage(BrowserFrame.getInstance(),"INFO   vsan " + v + " principal null, selecting the first switch as master.");		
						if(SnmpSession.isTrace() ) {
							DefaultLogger._DefLogger.debug("INFO   vsan " + v + " principal null, selecting the first switch as master.");
						}
					}
					ClientController.getInstance();
					masterPeer = ClientController.findFabricSwitchByWwn((Wwn) swWwnList.get(masterSwitchPos), true).getSnmpPeer();
					
				}
				else {
					// use the switch with the lowest wwn
					Collections.sort(swWwnList); 
					ClientController.getInstance();
					masterPeer = ClientController.findFabricSwitchByWwn((Wwn) swWwnList.get(0)).getSnmpPeer();
 				} 
			}

			// The chosen switch's row is marked master only if its operational status is still
			// "enabled"; when it isn't, no row becomes master.
			if (masterPeer != null) {
				HashMap index2RowN = (HashMap) _peers2RowInfo.get(masterPeer);
				if (index2RowN != null && ((Integer) index2RowN.get(_featureName)) != null) {
					int rowN = ((Integer) index2RowN.get(_featureName)).intValue();
					if (rowN < _responseData.size()) {
						Object[] row = (Object[]) _responseData.elementAt(rowN);
						if (((String) row[OP_STATUS_COL]).equals("enabled")) {
							row[MASTER_COL] = Boolean.TRUE;
							_masterSelected = true;

						}
					}
				}
			}
		}
	}
	
	/**
	 * Setting _state to 1 keeps responses away from the base table handling in callback; they are
	 * then routed by OID prefix to processCfsGlobal. Each peer that has rows gets a single GET of
	 * cfsDistCtrl.0.
	 */
	private void fetchCfsGlobal(SnmpPeer[] nodes) {
		_state = 1;
		boolean requestSent = false;
		HashMap peers2Vbl = new HashMap();
		synchronized (_peers2RowNoInfo) {
			for (Iterator it = _peers2RowNoInfo.keySet().iterator(); it.hasNext();) {
				SnmpPeer peer = (SnmpPeer) it.next();
				ArrayList rowIndices = (ArrayList) _peers2RowNoInfo.get(peer);
				if (rowIndices != null) {
					VarBindList vbl = new VarBindList();
					int[] index = new int[] { 0 };
					vbl.add(new SnmpVarBind(new SnmpOID(_cfsDistCtrlOid, index)));
					peers2Vbl.put(peer, vbl);
				}
			}
		}

		// Requests are counted as they are sent, while holding the counter's lock. A send that
		// throws is not counted, so wait only blocks on requests whose callback will decrement the
		// counter.
		_numOutstanding.set(0);
		synchronized (_numOutstanding.getLock()) {
			for (Iterator it = peers2Vbl.keySet().iterator(); it.hasNext();) {
				// send pdu
				SnmpPeer peer = (SnmpPeer) it.next();
				VarBindList vbl = (VarBindList) peers2Vbl.get(peer);
				SnmpFetch f = new SnmpFetch();
				try {
					f.get(peer, vbl, this);
					_numOutstanding.increment();
				} catch (SnmpException ex) {
				}
			}
		}
		if (_numOutstanding.get() > 0)
			wait(_numOutstanding); // wait for SNMP
	}
  
												 
	/**
	 * Writes the peer's single distribution value into every row of that peer. A NULL var-bind
	 * gives "n/a", which isCellActive uses to disable the global-dependent columns. A value
	 * missing from the enum gives a label such as "Unknown: 9".
	 */
	private void processCfsGlobal(SnmpPeer peer, VarBindList vbl) {
		for (int i = 0; i < vbl.size(); i++) {
			int cfsEnabled = vbl.intValue(i);
			ArrayList index2RowN = (ArrayList) _peers2RowNoInfo.get(peer);
			if (index2RowN != null) {
				for (int j = 0; j < index2RowN.size(); j++) {
					int rowN = ((Integer) index2RowN.get(j)).intValue();
					if (rowN < getData().size()) {
						Object[] row = (Object[]) getData().elementAt(rowN);
						if (vbl.get(i).getVar().getType() == SnmpVar.NULL) {
							row[GLOBAL_COL] = new JnmMibEnum("n/a", cfsEnabled,
															 _cfsDistCtrlEnum);
						} else {
							boolean found = false;
							for (int k = 0; k < _cfsDistCtrlEnum.length; k++) {
								if (_cfsDistCtrlEnum[k].getValue() == cfsEnabled) {
									row[GLOBAL_COL] = new JnmMibEnum(
																	 _cfsDistCtrlEnum[k].getLabel(), cfsEnabled, _cfsDistCtrlEnum);
									found = true;
								}
							}
							if (!found)
								row[GLOBAL_COL] = new JnmMibEnum("Unknown: " + cfsEnabled,
																 cfsEnabled, _cfsDistCtrlEnum);

						}
					}
				}
			}
		}
	}

	/**
	 * For a fabric table the passed array is replaced by every SNMP peer of the fabric before the
	 * base filter runs.
	 */
	protected SnmpPeer[] getWrkingPeers(SnmpPeer[] peers) {
		if (_vsanId == 0) {
			peers = ClientController.getInstance().getFabric().getSnmpPeers();
		}
		
		return super.getWrkingPeers(peers);
	}


	/**
	 * Returns false while any switch still has actions being polled, or when nothing changed.
	 * Action cells show "inProgress" right away, and master edits are kept out of the cells sent
	 * to switches.
	 */
	public boolean applyChanges() throws Exception {
		if (_peers2RowsGetStatus.size() != 0) {
			// previous changes are still being polled
			return false;
		}

    
		Array cells = super.getChanged();
		if (cells == null)
			return false;
		_peers2RowsGetStatus.clear();
		_actionChangedCells.clear();
		_allChangedCells.clear();
		_peers2CfsRegionCreation.clear();
    
		for (int i = 0; i < cells.size(); i++) {
			Cell cell = (Cell) cells.elementAt(i);
      
			if (cell._col == ENABLE_ACTION_COL || cell._col == ACTION_COL) {
				setValueAt("inProgress", cell._row, ACTION_STATUS_COL);
				BrowserFrame.getInstance();
				BrowserFrame.getDataView()._table.calcPreferredSize();
				_actionChangedCells.addElement(new Cell(cell._row, cell._col));
			}
			// the master column is not applied to the switches
			if (cell._col != MASTER_COL)
				_allChangedCells.addElement(new Cell(cell._row, cell._col));
		}
		fireTableDataChanged();
		
		// The base apply reads the cells to send through getChangeCells. selectMaster runs
		// afterwards and does nothing if a master is still marked.
		boolean isApply = super.applyChanges(this);
		selectMaster(this.getWrkingPeers());
		

		if (_actionChangedCells.size() != 0)
			_statusTimer.start(); // start monitor status

		return isApply;
	}

	// called by applyChanges
	protected Array getChangeCells() {
		return _allChangedCells;
	}

	/**
	 * Rebuilds only the peer to feature to row map, reading the peer from column 0 and the
	 * length-prefixed index from column 1 of each row. _peers2RowNoInfo is not rebuilt here.
	 */
	void updatePeers2RowInfo() {
		_peers2RowInfo.clear();
		Array data = getData();
		for (int i = 0; i < data.size(); i++) {
			Object[] row = (Object[]) data.elementAt(i);
			SnmpPeer node = (SnmpPeer) row[0];
      
			HashMap index2RowN = (HashMap) _peers2RowInfo.get(node);
			if (index2RowN == null) {
				index2RowN = new HashMap();
				_peers2RowInfo.put(node, index2RowN);
			}
			int[] indexOid = ((SnmpOID) row[1]).getValue();
			String featureName = SnmpString.toString(indexOid, 1, indexOid.length);
			index2RowN.put(featureName, new Integer(i));
		}
	}

	/**
	 * On a timer tick, polls while actions are pending. Once none remain, it stops the timer and
	 * resets the edit state with resetChanges(false).
	 */
	public void actionPerformed(ActionEvent e) {


		if (e.getSource() == _statusTimer) {
			if (_peers2RowsGetStatus.size() != 0)
				pollSwitches();
			else {
				_statusTimer.stop();
				resetChanges(false);
			}
		}

		else if (e.getActionCommand().startsWith("diff")) {
			try {
				diff();
			} catch (Exception ex) {
			}
		}

	}

	// polls the status of the applied feature actions
	void pollSwitches() {
		_state = 1;
		boolean requestSent = false;
		HashMap peers2Vbl = new HashMap();
		synchronized (_peers2RowsGetStatus) {
			for (Iterator it = _peers2RowsGetStatus.keySet().iterator(); it.hasNext();) {
				SnmpPeer peer = (SnmpPeer) it.next();
				Array rowIndices = (Array) _peers2RowsGetStatus.get(peer);
				if (rowIndices != null) {
					VarBindList vbl = new VarBindList();
					for (int i = 0; i < rowIndices.size(); i++) {
						int[] featureIndex = ((FeatureAction) rowIndices.elementAt(i))
							.getFeature().getValue();
						boolean isEnableDisable = ((FeatureAction) rowIndices.elementAt(i))
							.getAction() == ACTION_ENABLE
							|| ((FeatureAction) rowIndices.elementAt(i)).getAction() == ACTION_DISABLE;
						byte[] vsanB = SnmpIntList.valueOf(new int[] { _vsanId });
						int[] vsanValIndex = SnmpString.valueOf(vsanB, true);
						int[] vsanIndex = new int[featureIndex.length + vsanB.length + 2];
						System.arraycopy(featureIndex, 0, vsanIndex, 0,
										 featureIndex.length);
						vsanIndex[featureIndex.length] = 2; // vsan type
						System.arraycopy(vsanValIndex, 0, vsanIndex, featureIndex.length + 1,
										 vsanValIndex.length);
						// In a vsan table, enable and disable are read from the plain feature row
						// and other actions from the feature-plus-vsan row. Merge and owner use
						// the vsan index when scoped, and otherwise the feature index with 1
						// appended.
						int[] index = (_vsanId != 0 && !isEnableDisable) ? vsanIndex
							: featureIndex;
						int[] mergeIndex = (_vsanId != 0) ? vsanIndex : 
							new int[featureIndex.length + 1];
						if (_vsanId == 0) {
							System.arraycopy(featureIndex, 0, mergeIndex, 0, featureIndex.length);
							mergeIndex[mergeIndex.length - 1] = 1;
						}

			          
						// The result OIDs are reassigned for every action, so after the loop they
						// hold the choice made for the last action handled.
						SmCfsUtil.getInstance();
						_lastActionOid = (_vsanId != 0 && !isEnableDisable) ? SmCfsUtil._cfsFeatureOpExtLastActionOid
							: SmCfsUtil._cfsFeatureOpLastActionOid;
						_lastActionResultOid = (_vsanId != 0 && !isEnableDisable) ? SmCfsUtil._cfsFeatureOpExtLastActionResultOid
							: SmCfsUtil._cfsFeatureOpLastActionResultOid;
						_lastFailureReasonOid = (_vsanId != 0 && !isEnableDisable) ? SmCfsUtil._cfsFeatureOpExtLastFailureReasonOid
							: SmCfsUtil._cfsFeatureOpLastFailureReasonOid;
			            
			          
						vbl.add(new SnmpVarBind(new SnmpOID(_lastActionResultOid, index)));
						vbl.add(new SnmpVarBind(new SnmpOID(_lastFailureReasonOid, index)));
						vbl.add(new SnmpVarBind(
												new SnmpOID(_cfsFeatureOpStatusOid, featureIndex)));
						vbl.add(new SnmpVarBind(new SnmpOID(_lastActionOid, index)));
						vbl.add(new SnmpVarBind(new SnmpOID(_cfsMergeStatusValueOid,
															mergeIndex)));
						vbl.add(new SnmpVarBind(new SnmpOID(_cfsPendingConfOwnerAddrOid,
															mergeIndex)));
						vbl.add(new SnmpVarBind(new SnmpOID(_cfsPendingConfOwnerIDOid,
															mergeIndex)));

					}
					peers2Vbl.put(peer, vbl);
				}
			}
		}

		_numOutstanding.set(0);
		synchronized (_numOutstanding.getLock()) {
			for (Iterator it = peers2Vbl.keySet().iterator(); it.hasNext();) {
				// send pdu
				SnmpPeer peer = (SnmpPeer) it.next();
				VarBindList vbl = (VarBindList) peers2Vbl.get(peer);
				// Plain GET with no retries; if a request is lost, the next timer tick polls
				// again.
				SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
				pdu.setRetries(0);
				try {
					peer.send(pdu, this);
					_numOutstanding.increment();
				} catch (SnmpException ex) {
				}
			}
		}
		if (_numOutstanding.get() > 0)
			wait(_numOutstanding); // wait for SNMP
	    // Runs master selection again after the responses have updated operational status and
	    // ownership.
	    selectMaster(this.getWrkingPeers());
	}


	/**
	 * State 5 drops every response. State 2 passes table data to the base callback. Otherwise a
	 * first OID under cfsDistCtrl goes to processCfsGlobal, and anything else is poll data.
	 */
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {

		if (_state == 5)
			return;

		SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());

		if (!checkSnmpCallbackErr(peer, pdu, timedOut) && pdu.getVariables().size() > 0) {

			if (_state == 2) {

				SnmpOID reqOid = pdu.getVariables().getVb(0).getOid();
				super.callback(session, reqid, pdu, timedOut);
				return;
			}

			VarBindList vbl = pdu.getVariables();

			if (SnmpOID.startsWith(vbl.get(0).getOid().getValue(), _cfsDistCtrlOid)) {
				processCfsGlobal(peer, vbl);
			} else {
				processPollVbl(peer, vbl);
			}

		} else {
			// error or timeout: stop polling this switch
			synchronized (_peers2RowsGetStatus) {
				_peers2RowsGetStatus.remove(peer);
			}
			synchronized (_peers2RowInfo) {
				updatePeers2RowInfo();
			}
			
		}
		
		fireTableDataChanged();

		// Every response, including errors, decrements the counter. The final one wakes the thread
		// blocked in wait inside fetchCfsGlobal or pollSwitches.
		_numOutstanding.decrement();
		if (_numOutstanding.get() <= 0) {
			try {
				synchronized (_numOutstanding) {
					_numOutstanding.notifyAll();
				}
			} catch (IllegalMonitorStateException ex) {
				DefaultLogger._DefLogger.error(ex);
			}
		}
	}
	

	/**
	 * Walks the response in blocks of seven var-binds, one block per action. Element len of the
	 * OID holds the length of the feature name; copying only that many elements drops any vsan
	 * suffix. Example: prefix followed by {3, 97, 98, 99} gives the key "abc".
	 */
	private void processPollVbl(SnmpPeer peer, VarBindList vbl) {
		for (int i = 0; i < vbl.size(); i += STATUS_POLLING_MIB_SIZE) {
			SnmpVarBind vb = vbl.getVb(i);

			int actionResult = vbl.intValue(i);
			int[] oid = vb.getOid().getValue();
			
			SnmpOID index = new SnmpOID(oid, _lastActionResultOid.length, oid.length
										- _lastActionResultOid.length);
			// the index after the oid prefix is length-prefixed
			int len = _lastActionResultOid.length;
        
			int[] newIndex = new int[ (oid[len]) ];
			System.arraycopy(oid, len + 1, newIndex, 0, newIndex.length );
			index = new SnmpOID(newIndex);
      
			HashMap index2RowN = (HashMap) _peers2RowInfo.get(peer);
			if (index2RowN != null) {
				int[] indexOid = index.getValue();
				String featureName = SnmpString.toString(indexOid, 0, indexOid.length);

				if (((Integer) index2RowN.get(featureName)) != null) {
					int rowN = ((Integer) index2RowN.get(featureName)).intValue();
					if (rowN < getData().size()) {

						Object[] row = (Object[]) getData().elementAt(rowN);

						MibEnum[] values = MibNode.get("cfcFeatureCtrlLastActionResult").getEnums();
						String lastActionResultString = (MibEnum.getLabel(values, actionResult));

						// Fills the row from the block: operational status from offset 2, last
						// action from 3, and the combined status text built from last action,
						// result and failure reason.
						row[OP_STATUS_COL] = (MibEnum.getLabel(
															   MibNode.get("cfcFeatureCtrlOpStatus").getEnums(),
															   vbl.intValue(i + 2)));

						row[LAST_ACTION_STATUS_COL] = MibVariableFormat.cfsFeatureOpLastAction(vbl.getVb(i + 3).getVar());
						
						row[ACTION_STATUS_COL] = MibVariableFormat.cfsFeatureOpLastActionResultAdv(vbl.getVb(i + 3).getVar(), vbl.getVb(i).getVar(), vbl.stringValue(i+1));

						// reset the action cells
						row[ENABLE_ACTION_COL] = CFSActionsCmd[0];
						row[ACTION_COL] = CFSActionsCmd[0];

						if (vbl.get(i + 4).getVar().getType() != SnmpVar.NULL) {
							row[MERGE_STATUS_COL] = (MibEnum.getLabel(
																	  MibNode.get("cfsMergeStatusValue").getEnums(), vbl
																	  .intValue(i + 4)));
							if (vbl.intValue(i + 4) == MERGE_STATUS_FAIL)
								row[MERGE_STATUS_COL] = row[MERGE_STATUS_COL] + "...";
						} else {
							row[MERGE_STATUS_COL] = "";
						}

						// Ownership is decided the same way as in addElement, but here the owner
						// user is taken from offset 6 when this switch holds the lock.
						boolean isMaster = false;
						byte[] nodeAddrByte = peer.getAddress().getAddress();
						SnmpVar ownerVar = vbl.get(i + 5).getVar(); // cfsPendingConfOwnerAddr
						byte[] ownerAddrByte = null;
						if (ownerVar.getType() != SnmpVar.NULL) {
							ownerAddrByte = ((SnmpString) ownerVar).getValue();
							if (SnmpString.equals(nodeAddrByte, ownerAddrByte))
								isMaster = true;
						}
						
						Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
						String masterSwitch = "self";
						if (isMaster)
							masterSwitch = (sw != null) && ! sw.toString().equals("") ? sw.toString() :
								peer.getAddress().toString();
						
						row[OWNER_COL] = isMaster ? masterSwitch : "";

						if (ownerVar.getType() == SnmpVar.NULL || !isMaster)
							row[OWNER_USER_COL] = "";
						else {
							row[OWNER_USER_COL] = vbl.stringValue(i + 6);
						}

						BrowserFrame.getInstance();
						BrowserFrame.getDataView()._table.calcPreferredSize();
					}
				}
			}
        
			// Any result other than in progress (4) ends polling for this feature. The first
			// queued action whose index, after its length element, matches the key is removed, and
			// a peer with no actions left is dropped.
			if (
				actionResult != 4) {
				//ACTION_RESULT_INPROGRESS
				// the action is done: stop polling it
				Array rowIndices = (Array) _peers2RowsGetStatus.get(peer);
        
				if (rowIndices != null) {
					for (int j = rowIndices.size() - 1; j >= 0; j--) {
						SnmpOID rowIndex = ((FeatureAction) rowIndices.elementAt(j))
							.getFeature();
						if (SnmpOID.equals(rowIndex.getValue(), 1, index.getValue(), 0)) {
							rowIndices.removeElementAt(j);
							break;
						}
					}
					synchronized (_peers2RowsGetStatus) {
						if (rowIndices.size() == 0)	
							_peers2RowsGetStatus.remove(peer);
					}
				}
			}
		}
	}
	


  
	/**
	 * Called when one feature's walk ends. It moves this peer to the next feature and points every
	 * var-bind at that feature's start index, or returns false after the last feature. Example:
	 * for features "a" and "bc", step 1 sends {2, 98, 98}.
	 */
	protected boolean prepareGetNextPdu(SnmpPeer peer, VarBindList vbl) {
		Integer indicesStepObj = (Integer) _peers2indicesStep.get(peer);
		if (indicesStepObj == null)
			return false;

		int indicesStep = indicesStepObj.intValue();
		if (indicesStep == _featureIndices.length - 1)
			return false;
		indicesStep++;
		_peers2indicesStep.put(peer, new Integer(indicesStep));
		for (int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			vb.setVar(null);

			int[] mibOid = _mibNodes[i + _offset].getOid();
			vb.setOid(new SnmpOID(mibOid, getNextFeatureIndex(indicesStep)));
		}
		return true;
	}
 
	// skip rows of features not shown in this table
	protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb, int[] index,
							 VarBindList vbl, int reqId) {
		for (int i = 0; i < _featureIndices.length; i++) {
			if (SnmpOID.equals(index, 1, _featureIndices[i], 0))
				return false;
		}

		return true;
	}

	/**
	 * Results of region-creation PDUs, recognised by their first OID, are ignored. When the apply
	 * failed, each feature-action var-bind marks its row "error", using the name taken after the
	 * prefix and the length element.
	 */
	public void snmpAggregrate(SnmpPDU pdu, String err) {
		if (pdu.getVariables().size() > 0
			&& pdu.getVariables().get(0).getOid().startsWith(_CfsRegionStatusOid))
			return;
	
		super.snmpAggregrate(pdu, err);
		VarBindList vbl = pdu.getVariables();
		SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
		if (err != null && err.length() != 0) {
			for (int i = 0; i < vbl.size(); i++) {
				SnmpVarBind vb = vbl.getVb(i);
				int[] oid = vb.getOid().getValue();
				if (SnmpOID.startsWith(oid, _cfsFeatureOpActionOid)) {
					HashMap index2RowN = (HashMap) _peers2RowInfo.get(node);
					if (index2RowN != null) {
						SnmpOID index = new SnmpOID(oid, _cfsFeatureOpActionOid.length + 1, oid.length - _cfsFeatureOpActionOid.length - 1);
						int[] indexOid = index.getValue();
						String featureName = SnmpString.toString(indexOid, 0, indexOid.length);
						if (((Integer) index2RowN.get(featureName)) != null) {
							int rowN = ((Integer) index2RowN.get(featureName)).intValue();
							if (rowN < getData().size())
								setValueAt("error", rowN, ACTION_STATUS_COL);
						}	
					}
				}
			}
			return;			
		}
		
		// When the apply succeeded, each feature-action var-bind is queued together with its
		// length-prefixed index and action value for pollSwitches. Distribution-control var-binds
		// are skipped, and a peer with nothing queued is removed again.
		Array rowIndices = (Array) _peers2RowsGetStatus.get(node);
		if (rowIndices == null) {
			rowIndices = new Array();
			synchronized (_peers2RowsGetStatus) {
				_peers2RowsGetStatus.put(node, rowIndices);
			}
		}

		boolean match = false; 

		for (int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			int[] oid = vb.getOid().getValue();
			int action = vbl.intValue(i);
			if (SnmpOID.startsWith(oid, _cfsDistCtrlOid))
				continue;

			SnmpOID index = new SnmpOID(oid, _cfsFeatureOpActionOid.length, oid.length - _cfsFeatureOpActionOid.length);
			if (SnmpOID.startsWith(oid, _cfsFeatureOpActionOid))
			{
				rowIndices.addElement(new FeatureAction(index, action));
			}

		}

		if (rowIndices.size() == 0) {
			synchronized (_peers2RowsGetStatus) {
				_peers2RowsGetStatus.remove(node);
			}
		}
	}

	/**
	 * When there are no rows, it only stops the timer and unregisters. Otherwise each row's
	 * enabled state (2 enabled, 3 not) goes to SmCfsUtil, along with the enabled master row; a
	 * vsan table keys the master by feature plus vsan, so "abc" in vsan 10 becomes "abc10".
	 */
	public void cleanup() {
		super.cleanup();

		if (_statusTimer != null) {
                
			int nOfEnable = 0;
			boolean noMaster = true;
			Array data = getData();
			if (data == null || data.size() == 0) {
				_statusTimer.stop();
				_statusTimer = null;
				BrowserFrame.getTable().removeMouseListener(this);
				return;
			}

			int total = data.size();

			ArrayList cfsEnabledPeers = new ArrayList();
			for (int i = 0; i < total; i++) {
				Object[] row = (Object[]) data.elementAt(i);
				boolean isEnabled = ((String) row[OP_STATUS_COL]).equals("enabled");
				if (isEnabled) {
					nOfEnable++;
					cfsEnabledPeers.add(row[SWITCH_COL]);
				}
				SmCfsUtil.getInstance().addFeaturePeerCfsState(_featureName,
															   (SnmpPeer) row[SWITCH_COL],
															   isEnabled ? 2 : 3);
				if (isEnabled && ((Boolean) row[MASTER_COL] == Boolean.TRUE)) {
					noMaster = false;

					if (_vsanId == 0)
						SmCfsUtil.getInstance().addMaster(_featureName,
														  (SnmpPeer) row[SWITCH_COL]);
					else {
						String feature_vsan = _featureName + Integer.toString(_vsanId);
						SmCfsUtil.getInstance().addMaster(feature_vsan,
														  (SnmpPeer) row[SWITCH_COL]);
					}
				}
			}

			StringBuffer buf = new StringBuffer();
			// With master designation, the warning appears only when some but not all rows are
			// enabled and the shared flag allows it. It lists the switches that have no enabled
			// row, four to a line, and ticking the checkbox turns the flag off for later tables.
			if (_hasMaster) {
				if (nOfEnable == 0 || nOfEnable == total) {

				} else {
					boolean warn = SmCfsUtil._PromptCFSWarning;
					if (warn) {
						buf
							.append(_featureName.toUpperCase()
									+ " CFS is not enabled on the following switches:\n");

						int nOfPeerOnLine = 0;

						for (int i = 0; i < total; i++) {
							Object[] row = (Object[]) data.elementAt(i);

							if (!cfsEnabledPeers.contains(row[SWITCH_COL])) {
								buf.append(row[SWITCH_COL]);
								if (i != total - 1)
									buf.append(", ");
								else
									buf.append(".");
								if (++nOfPeerOnLine == 4) {
									nOfPeerOnLine = 0;
									buf.append("\n");
								}
							}
						}
						buf.append("\n\n");
						buf
							.append("Reminder: Configuration changes will not be consistent across fabric.\n");
						buf.append("Check:\n");
						buf.append("1) Has feature been enabled?\n");
						buf.append("2) Has CFS been enabled for feature?\n");
						buf.append("3) Do all switches support this feature?\n");
		
						JOptionPane pane = new JOptionPane(buf.toString(),
														   JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, null,
														   new Object[] {
															   new JCheckBox("Don't warn me again"), "OK"
														   });

						JDialog dialog = pane.createDialog(BrowserFrame.getDataView(),
														   "CFS warning");
						dialog.setVisible(true);
						Object[] options = pane.getOptions();
						JCheckBox donotshowChkbx = (JCheckBox) options[0];
						boolean selected = donotshowChkbx.isSelected();
						SmCfsUtil._PromptCFSWarning = !selected;
					}
				}
        
				// When no enabled row is master, the stored master for this feature, or for
				// feature plus vsan, is removed.
				if (noMaster) {
					if (_vsanId == 0)
						SmCfsUtil.getInstance().removeMaster(_featureName);
					else {
						String feature_vsan = _featureName + Integer.toString(_vsanId);
						SmCfsUtil.getInstance().removeMaster(feature_vsan);
					}
				}
			}
        
			// Setting the timer to null makes a repeated cleanup skip this whole block.
			_statusTimer.stop();
			_statusTimer = null;
		}
		BrowserFrame.getTable().removeMouseListener(this);
	}


	protected void performPostSorting() {
		// Sorting moves rows around, so the feature-to-row map that poll and apply results rely on
		// has to be rebuilt.
		updatePeers2RowInfo();
	}

	protected void repairVb(int[] mibOid, int[] curOid, int[] firstIndex, SnmpVarBind vb) {
		// A missing region id is filled in with the row's first index and region 0 instead of the
		// base repair.
		if (SnmpOID.equals(mibOid, _CfsFeatureRegionId)) {
			vb.setOid(new SnmpOID(mibOid, firstIndex));
			vb.setVar(new SnmpCfsRegion(0L));
		} else
			super.repairVb(mibOid, curOid, firstIndex, vb);
	}

  
	/**
	 * One accepted action waiting for completion: the feature index as cut from the action OID,
	 * with its length element, and the action value, which decides the poll index used in
	 * pollSwitches.
	 */
	static class FeatureAction {
		SnmpOID _feature;
		int _action;
		public FeatureAction(SnmpOID feature, int action) {
			_feature = feature;
			_action = action;
		}
		public SnmpOID getFeature() {
			return _feature;
		}
		public int getAction() {
			return _action;
		}
	}


	/**
	 * A master cell that does not hold a Boolean is logged under trace and treated as not master.
	 */
	public boolean isCellActive(int row, int col) {

		Object o = null;
		MibEnum enaction = (MibEnum) getValueAt( row, ENABLE_ACTION_COL);
		MibEnum action = (MibEnum) getValueAt(row, ACTION_COL);
		MibEnum global = (MibEnum) getValueAt(row, GLOBAL_COL);
		String opStatus = (String) getValueAt(row, OP_STATUS_COL);
		String mergeStatus = (String) getValueAt(row, MERGE_STATUS_COL);
		boolean master = false;
		if (!(getValueAt(row, MASTER_COL) instanceof Boolean)) {		
			if(SnmpSession.isTrace() ) {
				DefaultLogger._DefLogger.debug("master column non Boolean"		
							 + " r/c " + row + '/' + col + '-' + getValueAt(row, SWITCH_COL)
												);
				
			}
		}
		else {
			master = ((Boolean) getValueAt(row, MASTER_COL)) == Boolean.TRUE;
		}
		
		
		switch (col) {

		// Type and vsan id are active only when the chosen action is not enable or disable, or in
		// a vsan table. The vsan id also needs type VSANID_TYPE, and the type column falls through
		// to the global check below.
		case ACTION_TYPE_COL:
		case ACTION_VSAMID_COL:
			if (!action.getLabel().equals("enable") && !action.getLabel().equals("disable") || _vsanId != 0) {
				if (col == ACTION_VSAMID_COL) {
					o = getValueAt(row, ACTION_TYPE_COL);
					return o != null && ((JnmMibEnum) o).getValue() == VSANID_TYPE;
				}
				break;
			}
			return false;

		case ENABLE_ACTION_COL:
			return action.getValue() == ACTION_NOOP;

		case GLOBAL_COL:
			break;

		// Commands need an enabled feature and no enable or disable pending, on the master row or
		// on a row whose merge status equals "failed".
		case ACTION_COL:
			return ((opStatus.equals("enabled")) && enaction.getValue() == ACTION_NOOP &&
					(master || (!master && mergeStatus.equals("failed"))));

		case SHOW_CONFIG_AS_COL:
			return opStatus.equals("enabled") 
				&& ( master || (!master && mergeStatus.equals("failed")) );	

		// Besides answering, this can change the model: a master row that no longer qualifies
		// loses its flag, and another master is picked through selectMaster.
		case MASTER_COL: {
			boolean newIsMaster = opStatus.equals("enabled") && !global.getLabel().startsWith("disable");
			// a master that can no longer be master is replaced
			if (master && !newIsMaster) {
				_masterSelected = false;
				selectMaster(getWrkingPeers());
				Object[] rows = (Object[]) getData().elementAt(row);
				rows[MASTER_COL] = Boolean.FALSE;
			}
			return newIsMaster;
		}
      
		case REGION_COL:
			SnmpPeer peer = (SnmpPeer) getValueAt(row, SWITCH_COL);
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

			// Region columns need switches at 3.2(0) or later. A switch missing from the fabric
			// lookup would throw here.
			return sw.isVersionGreaterThanEqual("3.2(0)") ? true : false;

		default:
			return super.isCellActive(row, col);
		}
		// Columns that break out of the switch are active unless the global label starts with
		// "n/a", which processCfsGlobal sets when the distribution variable is missing.
		o = (JnmMibEnum) getValueAt(row, GLOBAL_COL);
		return !((JnmMibEnum) o).getLabel().startsWith("n/a");
	}

	public void setValueAt(Object aValue, int row, int col) {
		if (col == ACTION_COL) {
			String action = ((MibEnum) aValue).getLabel();
			// Choosing commit, abort or clear-lock sets show-config to the first enum entry, value
			// 1.
			if (action.startsWith("commit") || action.startsWith("abort") || action.startsWith("clear")) {
				int value = 1;
				Object[] rows = (Object[]) getData().elementAt(row);
				setValueAt(new JnmMibEnum(_cfsFeatureOpShowCfgOptionEnum[value - 1].getLabel(),
										  value, _cfsFeatureOpShowCfgOptionEnum), row, SHOW_CONFIG_AS_COL);
			}

			// In a vsan table, enable also fills the scope type (enum entry 1 with VSANID_TYPE)
			// and the vsan id list, so the SET carries its scope.
			if (action.equals("enable") && _vsanId != 0) {
				Object[] rows = (Object[]) getData().elementAt(row);
				setValueAt(new JnmMibEnum(_cfsFeatureOpScopeTypeEnum[1].getLabel(),
										  VSANID_TYPE, _cfsFeatureOpScopeTypeEnum), row,
						   ACTION_TYPE_COL);

				new SnmpLongList(Integer.toString(_vsanId));
				setValueAt(new SnmpLongList(Integer.toString(_vsanId)), row, ACTION_VSAMID_COL); 
			}
		} else if (col == MASTER_COL) {
			// master on, others off
			if (!isProcessMasterCol) {
				boolean isMaster = (Boolean) aValue == Boolean.TRUE;
				if (isMaster) {
					isProcessMasterCol = true;
					Array data = getData();
					int total = data.size();
					for (int i = 0; i < total; i++) {
						Object[] rowData = (Object[]) data.elementAt(i);
						if ((Boolean) rowData[MASTER_COL] == Boolean.TRUE) {
							setValueAt(Boolean.FALSE, i, col);
						}
					}
					isProcessMasterCol = false;
				} else
					aValue = Boolean.TRUE;
			}
		}

		else if (col == REGION_COL && aValue instanceof String) {
			// Blank, "default" and "(default)" are all mapped to region 0.
			aValue = ((String) aValue).trim();
			// default region
			if (aValue.equals("") || aValue.equals("default") || aValue.equals("(default)"))
				aValue = "0";

		}

		super.setValueAt(aValue, row, col);
	}
  

	protected void assignCellValueSameClass(Object aValue, int row, int col,
												Object[] values) {
		// A vsan list longer than 4 bytes is rejected with an error message, shown with 1-based
		// row and column, and is not assigned.
		if (col == ACTION_VSAMID_COL) {
			byte[] b = ((SnmpLongList) aValue).getValue();
			if (b.length > 4) {
				String msg = "(row=" + (row + 1) + ",col=" + (col + 1)
					+ ")  Bad assignment: not a list";
				Util.errorMessage(BrowserFrame.getInstance(), msg);
			} else
				super.assignCellValueSameClass(aValue, row, col, values);
		} else {
			super.assignCellValueSameClass(aValue, row, col, values);
		}
	}
 

	public int applyChangesSet(HashMap pdus, SnmpAggregrateIf applyChangesCallback)
		throws Exception {

		// Region-creation PDUs go to a separate aggregate ahead of the base apply of the regular
		// PDUs. Both report to the same callback, and snmpAggregrate skips the region results by
		// OID.
		SnmpAggregrate aggregrate = new SnmpAggregrate();
		if (_peers2CfsRegionCreation != null && _peers2CfsRegionCreation.size() > 0) {
			aggregrate.set(_peers2CfsRegionCreation.keySet().iterator(),
						   _peers2CfsRegionCreation.values().iterator(),
						   _peers2CfsRegionCreation.values().iterator(), applyChangesCallback,
						   _fragPduOnByte);
		}

		return super.applyChangesSet(pdus, applyChangesCallback);
	}

 
	public String getProgressStatus() {
		return "All fabric switches participate in CFS; " + super.getProgressStatus();
	}

	protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index)
		throws Exception {
    // The old region comes from the snapshot array kept after the header columns of the row. Old 0
    // to new 5: a region is created on {1, 5}, the feature region status gets 4, and region id 5
    // is set. Old 5 to new 0: only status 6 is sent. An unchanged region returns null.
    if (cell._col == REGION_COL) {
      SnmpVar changedCellVar = getChangedCell(cell._row, cell._col);
      long newRegion = ((SnmpGauge)changedCellVar).getValue();

      Object[] values = (Object[]) getData().elementAt(cell._row);
      Object[] oldVals =  (Object[]) values[getHeaders().length];
      long oldRegion = ((SnmpGauge)(oldVals[REGION_COL])).getValue();
      if (oldRegion != newRegion) {
        if (newRegion != 0) { // create region and move feature to it
          addRegionCreationPdu(_peers2CfsRegionCreation, cell, newRegion);
          if (oldRegion == 0) {
            pdu.addVar(new SnmpOID(_CfsFeatureRegionStatusOid, index),	new SnmpInt(4));
          }
          return super.processChangedCell(cell, pdu, changedCellOid, index);

        } else if (oldRegion != 0) { // move feature back to the default region
          changedCellVar = new SnmpInt(6);

          pdu.addVar(new SnmpOID(_CfsFeatureRegionStatusOid, index), changedCellVar);
          return changedCellVar;

        } else {
          return super.processChangedCell(cell, pdu, changedCellOid, index);
        }
      } else {// no changes
        return null;
      }
    } else {
      return super.processChangedCell(cell, pdu, changedCellOid, index);
    }

  }

  /**
   * Adds the changed cells to the per-switch pdus.
   *
   * @param pdus -
   *            the pdu per switch
   * @param cells -
   *            the changedCells
   */
  protected void addChangedCells2Pdu(HashMap pdus, Array cells, Array warningMsg)
  throws Exception {
    int preRow = -1;
    boolean setType = false;
    boolean setVSAN = false;
    for (int i = cells.size() - 1; i >= 0; i--) {
      Cell cell = (Cell) cells.elementAt(i);
      addCell2Pdu(pdus, cells, cell, warningMsg);

      if (cell._row != preRow) {
        setVSAN = setType = false;
      }
      setType = setType ? setType : cell._col == ACTION_TYPE_COL;
      setVSAN = setVSAN ? setVSAN : cell._col == ACTION_VSAMID_COL;

      SnmpPeer node = getRowPeer(cell._row);
      SnmpPDU pdu = (SnmpPDU) pdus.get(node);

      if (pdu != null)
			{
				// an action needs the scope type and scope value in the same pdu
				if (cell._col == ACTION_COL) {
					int[] index = getCellSetIndex(cell);
					if (setType == false) {
						SnmpOID oid = new SnmpOID(_mibNodes[ACTION_TYPE_COL].getOid(), index);
						pdu.addVar(oid, _vsanId == 0 ? getChangedCell(cell._row, ACTION_TYPE_COL)
								   : new SnmpInt(VSANID_TYPE));
					}
					if (setVSAN == false) {
						SnmpOID oid = new SnmpOID(_mibNodes[ACTION_VSAMID_COL].getOid(), index);
						pdu.addVar(
								   oid,
								   _vsanId == 0 ? getChangedCell(cell._row, ACTION_VSAMID_COL)
								   : new SnmpString(SnmpIntList.valueOf(new int[] {
									_vsanId
									})));
				
					}

			  // A commit on a row whose merge status equals the failure label adds the
			  // feature-specific overwrite warning.
			  if (_isCheckCommit) {
			    Object action = getValueAt(cell._row, cell._col);
			    Object merge = getValueAt(cell._row, MERGE_STATUS_COL);
			    if (   action instanceof MibEnum
				&& ((MibEnum) action).getValue() == ACTION_COMMIT
				&& (merge instanceof String
				    && ((String) merge).equals(MibEnum.getLabel(
										_cfsMergeStatusValueEnum, SmCFSControlTableModel.MERGE_STATUS_FAIL) ))) {
				warningMsg.addElement(_checkCommitWarnMsg);
			    }
			  }
				}
				preRow = cell._row;
			}
		}
	}


   
  /**
   * Creates or reuses the peer's SET PDU in the given map. The region index is {1, region}, so
   * region 5 becomes {1, 5}, and the long is narrowed to int.
   */
  private void addRegionCreationPdu(HashMap pdus, Cell cell,  long newRegion)
      throws Exception {
    SnmpPeer node = getRowPeer(cell._row);
    SnmpPDU pdu = (SnmpPDU) pdus.get(node);
    if (pdu == null) {
      pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
      pdu.setAddress(node.getAddress());
      pdus.put(node, pdu);
    }

    int[] index = new int[2];
    index[0] = 1;
    index[1] = (int) newRegion;
    pdu.addVar(new SnmpOID(_CfsRegionStatusOid, index), new SnmpInt(4));

  }


	protected String getEditTitle(SnmpKTable table) {
		return "CFS";
	}

	/**
	 * Toggling the master column does not enable Apply, because master is kept on the client and
	 * recorded only in cleanup.
	 */
	protected boolean enableApplyOnChange(boolean requestToEnable, TableModelEvent e) {
		int col = e.getColumn();
		return requestToEnable && col != MASTER_COL;
	}
  
	/**
	 * The selected row is used directly as the data index. Features found in the custom list use
	 * their mapped CLI word; "syslogd", for example, becomes "show logging pending-diff". Any
	 * failure, including in the dialog, shows an error message instead.
	 */
	public void diff() throws Exception {
		if (BrowserFrame.getTable().getSelectedRow() == -1)
			return;

		Object[] row = (Object[]) getData().elementAt(
																 BrowserFrame.getTable().getSelectedRow());
		SnmpPeer peer = (SnmpPeer) row[SWITCH_COL];
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());


		try {
			String cliCommand = getFeatureNameAtSwitch(peer);

			for (int i = 0; i < _custom_CLIcmd_Features.length; i++) {
				if (_custom_CLIcmd_Features[i].equals(_featureName)) {
					cliCommand = sw.isVersionGreaterThanEqual("3.0(0)") ? _custom_CLIcmd[i]
						: _custom_CLIcmd_2x[i];
					break;
				}
			}
			
			String[] cmd = new String[] { "show " + cliCommand + " pending-diff\n" };

			if(SnmpSession.isTrace() ) {
				DefaultLogger._DefLogger.debug("Command :" + cmd[0]);
			}
				
			VshDump dlg = new VshDump(BrowserFrame.getInstance(),
									  peer + " Show " + cliCommand + " pending-diff", cmd, peer);
			dlg.setVisible(true);

		} catch (Exception ex) {
				Util.errorMessage(BrowserFrame.getInstance(), 
								  "Fail to display CFS pending-diff Details");
		
		}
	
	}
      

	/**
	 * A double click on the merge-status model column runs "show cfs merge status name" for that
	 * row's feature on its switch. The view column is converted to model, while the view row is
	 * used as the data index.
	 */
	public void mouseClicked(MouseEvent e) {
    
		// double click on the merge status shows the merge status details
		if (e.getSource() instanceof KTable) {
			if (e.getClickCount() > 1) {
				Point p = e.getPoint();
				KTable t = (KTable) e.getSource();
				int r = t.rowAtPoint(p);
				int c = t.columnAtPoint(p);

				int model = BrowserFrame.getDataView()._table.convertColumnIndexToModel(c);

				if (model == MERGE_STATUS_COL) {
					Array data = getData();
					Object[] row = (Object[]) data.elementAt(r);
					SnmpPeer peer = (SnmpPeer) row[SWITCH_COL];
					String strMergeStatus = (String) row[MERGE_STATUS_COL];
					if (strMergeStatus == null)
						return;

					try {
						String[] cmd = new String[] { 
							"show cfs merge status name "
							+ getFeatureNameAtSwitch(peer) + "\n"
						};

						if(SnmpSession.isTrace() ) {
							DefaultLogger._DefLogger.debug("Command :" + cmd[0]);
							
						}
						VshDump dlg = new VshDump(BrowserFrame.getInstance(),
												  "CFS: Merge Status Details", cmd, peer);
						dlg.setVisible(true);
		
					} catch (Exception ex) {
						Util.errorMessage(BrowserFrame.getInstance(),
										  "Fail to display Merge Status Details");
					}			

				}
			}
		}
	}
  
	/**
	 * The other MouseListener methods are required by the interface and do nothing.
	 */
	public void mousePressed(MouseEvent e) {
	}
  
	public void mouseReleased(MouseEvent e) {
	}
  
	public void mouseEntered(MouseEvent e) {
	}
  
	public void mouseExited(MouseEvent e) {
	}

}
