/*
 * Table model for FC interface rows in which an int _ifType, chosen at construction, picks the
 * ifIndex windows to walk. For peer arrays, getTableVars sets the shared _index/_stopIndex bounds
 * and calls the base walk once per window, then joins the results into _responseData. Type 2 adds
 * vfc ranges, and type 8 walks only those ranges. For a domain that is neither SAN nor fabric it
 * builds filters from a type code and _addVsanId. Quail switches get their own index shapes:
 * columns registered with addSwitch2ColIndex use the WWN plus port, and other columns use the
 * module id plus port. These shapes are used the same way when getting, setting, walking and
 * ending.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntHashMap;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/*
 *      Table model for displaying the Cisco FC interface data
 */
public class SmFcInterfaceTableModel extends SmTableModel {

	/**
	 * Codes 3 to 6 make the domain fetch return null. Stays 0 under the no-argument constructor,
	 * which then takes the default paths.
	 */
	protected int _ifType;

	/**
	 * Passed as the second argument of mgmtDomain.getFilters; 0 unless set.
	 */
	protected short _addVsanId = 0;

	/**
	 * Maps a switch model type to the column numbers that use the WWN-based index; null until
	 * addSwitch2ColIndex is first called.
	 */
	protected IntHashMap _switch2ColIndex;

	/**
	 * The WWN elements fill the front of this index and its last slot holds the port; the get-next
	 * prefix uses this length minus one.
	 */
	final static int QUAIL_connUnitPort_MIBLEN = 17;

	/**
	 * Module id in slot 0 and port in slot 1; the get-next prefix keeps only the module id.
	 */
	final static int QUAIL_FC_MIBLEN = 2;

	public SmFcInterfaceTableModel(int ifType) {
		super();
		_ifType = ifType;
	}
	
	public SmFcInterfaceTableModel(int ifType, short addVsanId) {
		super();
		_ifType = ifType;
		this._addVsanId = addVsanId;
	}

	public SmFcInterfaceTableModel() {
		super();
	}

	public SmFcInterfaceTableModel(int ifType, String bitmap,
			String tooltip, int insertBefore, String action,
			ActionListener listener) {
		super(bitmap, tooltip, insertBefore, action, listener);

		_ifType = ifType;
	}
	
	public void setAddVsanId(short addVsanId) {
		this._addVsanId = addVsanId;
	}

	@Override
	protected boolean isModelTypeSupported(SnmpPeer peer) {
		boolean supported = super.isModelTypeSupported(peer);
		if (supported && this._ifType == 8) {
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer
					.getAddress());
			supported = sw.isFcoeCapable();
		}
		return supported;
	}

	/**
	 * Type 1 sets only the stop bound and keeps the current start. Unlisted codes, including 0,
	 * walk the base with whatever bounds are current.
	 */
	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
		switch (_ifType) {
		case 1:
			_stopIndex = 33554432;
			break;

		case 2:
			// fall through
		case 9:
			// fall through
		case 10:
			// fall through
		case 11:
			// fall through
		case 12:
			return getLogicalTableVars(nodes, _ifType);

		case 8:
			return getVfcTableVars(nodes);
		}
		return super.getTableVars(nodes);
	}

	/**
	 * _index and _stopIndex are shared fields, so each window is set just before its base call and
	 * stays set afterwards. Type 2 walks two windows and then the vfc ranges; type 11 reuses the
	 * first type-2 window. A code with no case returns an empty Array.
	 */
	public Array getLogicalTableVars(SnmpPeer[] nodes, int ifType)
			throws SnmpException {
		Array getData;
		Array returnData = new Array();

		switch (ifType) {
		case 2:
			_index = 67108863;
			_stopIndex = 83886080;
			getData = super.getTableVars(nodes);
			returnData.append(getData);

			_index = 167772159;
			_stopIndex = 251658240;
			getData = super.getTableVars(nodes);
			returnData.append(getData);

			getData = getVfcTableVars(nodes);
			returnData.append(getData);
			break;
		case 10:
			_index = 167772159;
			_stopIndex = 184549376;
			getData = super.getTableVars(nodes);
			returnData.append(getData);
			break;
		case 9:
			_index = 184549375;
			_stopIndex = 201326592;
			getData = super.getTableVars(nodes);
			returnData.append(getData);
			break;
		case 12:
			_index = 201326591;
			_stopIndex = 251658240;
			getData = super.getTableVars(nodes);
			returnData.append(getData);
			break;
		case 11:
			_index = 67108863;
			_stopIndex = 83886080;
			getData = super.getTableVars(nodes);
			returnData.append(getData);
			break;
		}
		_responseData = returnData;
		return _responseData;
	}

	// N5K releases prior to 4.1(3) use the switch specific vfc ifIndex range,
	// all other switches use the standard vfc range
	private Array getVfcTableVars(SnmpPeer[] nodes) throws SnmpException {
		// Splitting the peers lets each group be walked with its own bounds; new-range results are
		// appended before old-range ones, and an empty nodes array gives an empty result.
		Array returnData = new Array();
		List<SnmpPeer> oldPeers = new ArrayList<SnmpPeer>();
		List<SnmpPeer> newPeers = new ArrayList<SnmpPeer>();

		Switch sw = null;
		for (SnmpPeer peer : nodes) {
			sw = ClientController.findFabricSwitchByIpAddress(peer
					.getAddress());
			if (sw.isN5K() && sw.isVersionLessThan("4.1(3)")) {
				oldPeers.add(peer);
			} else {
				newPeers.add(peer);
			}
		}

		if (newPeers.size() > 0) {
			_index = 503316479;
			_stopIndex = 520093696;
			Array getData = super.getTableVars(newPeers
					.toArray(new SnmpPeer[newPeers.size()]));
			returnData.append(getData);
		}

		if (oldPeers.size() > 0) {
			sw = ClientController.findFabricSwitchByIpAddress(oldPeers
					.get(0).getAddress());
			// Bounds come from the first old peer's switch only and are used for every old peer.
			// Example: first valid F and last valid L make the walk start at F-1 and stop at L+1.
			_index = IfIndexUtil.getFirstValidIfIndexFor(sw
					.getActualType(30)) - 1;
			_stopIndex = IfIndexUtil.getLastValidIfIndexFor(sw
					.getActualType(30)) + 1;
			Array getData = super.getTableVars(oldPeers
					.toArray(new SnmpPeer[oldPeers.size()]));
			returnData.append(getData);
		}
		_responseData = returnData;

		return _responseData;
	}

	public Array getTableVars(MgmtDomainIf mgmtDomain, boolean isScalar)
			throws SnmpException {
		// isScalar is not read; codes 3 to 6 never fetch.
		if ((_ifType == 3)
				|| (_ifType == 4)
				|| (_ifType == 5)
				|| (_ifType == 6)) {
			return null;
		} else if (mgmtDomain.isSan() || mgmtDomain.isFabric()) {
			return super.getTableVars(mgmtDomain);
		} else {
			SmFilter[] filters = mgmtDomain.getFilters(this.getFilter(), _addVsanId);
			if (filters.length != 0) {
				// The validation flag is set on the data view, not on this model.
				BrowserFrame.getDataView().setValidateVbl(true);
				return getTableVars(filters);
			} else {
				return null;
			}
		}
	}

	/**
	 * Types 2, unlisted codes and 0 all use 4608.
	 */
	private short getFilter() {
		switch (_ifType) {
		case 1:
			return 4352;

		case 8:
			return 6144;

		case 9:
			return 6146;

		case 10:
			return 6145;

		case 11:
			return 5136;

		case 12:
			return 6147;

		default:
			return 4608;
		}
	}

	@Override
	protected int[] getCellGetIndex(Switch sw, int col, int[] defaultIndex) {

		// Only model type 514 with a registered column gets the WWN-based index. Any other case,
		// including 514 with an unregistered column, falls to getMainTableGetIndex.
		int swType = sw.getModelType();

		if (_switch2ColIndex != null && _switch2ColIndex.get(swType) != null) {
			if (!isColumnMatch(sw, col)) {
				return getMainTableGetIndex(sw, col, defaultIndex);
			} else {
				if (swType == 514) {
					int[] sWwn = SnmpString.valueOf(sw.getWwn().getValue(),
							false);
					int[] connUnitPortIndex = new int[QUAIL_connUnitPort_MIBLEN];
					System.arraycopy(sWwn, 0, connUnitPortIndex, 0,
							sWwn.length);
					// The port number comes from the first element of the default index.
					connUnitPortIndex[connUnitPortIndex.length - 1] = defaultIndex[0];

					return connUnitPortIndex;
				}
			}

		}

		return getMainTableGetIndex(sw, col, defaultIndex);

	}

	protected int[] getMainTableGetIndex(Switch sw, int col, int[] defaultIndex) {
		int swType = sw.getModelType();
		if (swType == 514) {
			int[] fcIndex = new int[QUAIL_FC_MIBLEN];
			fcIndex[0] = sw.getFcFeModuleId();
			fcIndex[1] = defaultIndex[0];
			return fcIndex;
		} else
			return super.getCellGetIndex(sw, col, defaultIndex);
	}

	@Override
	public int[] getCellSetIndex(Cell cell) {

		// The base index is built first and reshaped only for non-MDS switches of type 514 that
		// have a column map; column 0 of each row holds its SnmpPeer.
		int[] index = super.getCellSetIndex(cell);
		// do the following only for Quail
		SnmpPeer node = (SnmpPeer) getValueAt(cell._row, 0);
		ClientController.getInstance();
		Switch sw = ClientController.findFabricSwitchByIpAddress(node
				.getAddress());

		if (!sw.isMDS()) {
			int swType = sw.getModelType();
			if (_switch2ColIndex != null
					&& _switch2ColIndex.get(swType) != null) {
				if (isColumnMatch(sw, cell._col)) {
					if (swType == 514) {
						// An index that already has the target length is returned as is. The port
						// is index[1] here but the last element in the FC branch.
						if (index.length == QUAIL_connUnitPort_MIBLEN)
							return index;
						int[] sWwn = SnmpString.valueOf(sw.getWwn().getValue(),
								false);
						int[] connUnitPortIndex = new int[QUAIL_connUnitPort_MIBLEN];
						System.arraycopy(sWwn, 0, connUnitPortIndex, 0,
								sWwn.length);
						connUnitPortIndex[connUnitPortIndex.length - 1] = index[1];
						return connUnitPortIndex;
					}

				} else {
					if (swType == 514) {
						if (index.length == QUAIL_FC_MIBLEN)
							return index;
						int[] fcPortIndex = new int[QUAIL_FC_MIBLEN];
						fcPortIndex[0] = sw.getFcFeModuleId();
						fcPortIndex[1] = index[index.length - 1];
						return fcPortIndex;
					}
				}
			}
		}

		return index;
	}

	public void addSwitch2ColIndex(int switchType, int[] cols) {
		if (_switch2ColIndex == null)
			_switch2ColIndex = new IntHashMap();
		// A later call for the same switch type replaces the earlier column list.
		_switch2ColIndex.put(switchType, cols);
	}

	public boolean isColumnMatch(Switch sw, int col) {
		int swType = sw.getModelType();
		boolean matchCol = false;

		// Returns false when there is no map, or no entry for this model type.
		if (_switch2ColIndex != null && _switch2ColIndex.get(swType) != null) {
			int[] cols = (int[]) _switch2ColIndex.get(swType);
			for (int i = 0; i < cols.length; i++) {
				if (col == cols[i]) {
					matchCol = true;
				}
			}
		}
		return matchCol;

	}

	@Override
	public int[] getTableGetNextIndex(SnmpPeer node, int[] defaultIndex,
			int col) {
		ClientController.getInstance();
		Switch sw = ClientController.findFabricSwitchByIpAddress(node
				.getAddress());
		// For Quail the start index is only the prefix (the WWN elements, or the module id), so
		// the walk begins at the first port under it. The incoming defaultIndex is discarded.
		if (sw.isQuail()) {
			if (isColumnMatch(sw, col)) {
				int[] sWwn = SnmpString.valueOf(sw.getWwn().getValue(), false);
				defaultIndex = new int[QUAIL_connUnitPort_MIBLEN - 1];
				System.arraycopy(sWwn, 0, defaultIndex, 0, sWwn.length);
			} else {
				defaultIndex = new int[QUAIL_FC_MIBLEN - 1];
				defaultIndex[0] = sw.getFcFeModuleId();
			}

			return defaultIndex;
		}
		return super.getTableGetNextIndex(node, defaultIndex, col);
	}

	protected boolean isEnd(SnmpPeer peer, int[] req, SnmpVarBind vb,
			int[] index, int reqId) {
		ClientController.getInstance();
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer
				.getAddress());
		if (sw.isQuail()) {
			boolean end = super.isEnd(peer, req, vb, index, reqId);
			if (end == true)
				return end;
			// firstIndex begins at _offset and skips null MibNode slots to find the first fetched
			// column, which decides which prefix the rows must keep.
			MibNode[] mibNodes = (MibNode[]) _switch2MibNodes.get(sw
					.getModelType());
			int firstIndex = _offset;
			if (mibNodes != null) {
				while (firstIndex < mibNodes.length
						&& mibNodes[firstIndex] == null)
					firstIndex++;
			}

			if (isColumnMatch(sw, firstIndex)) {
				// See if its different entry from fc port table
				int[] sWwn = SnmpString.valueOf(sw.getWwn().getValue(), false);
				int[] expectIndex = new int[QUAIL_connUnitPort_MIBLEN - 1];
				System.arraycopy(sWwn, 0, expectIndex, 0, sWwn.length);
				// The walk ends once the returned index stops beginning with the switch's WWN
				// elements.
				end = !SnmpOID.startsWith(index, expectIndex);
			} else {
				// See if its different entry from vsan fc port table
				end = index[0] != sw.getFcFeModuleId();
			}

			return end;
		}
		// Type 8 ends when the OID leaves the requested column or the ifIndex passes the last
		// valid one for the switch's actual type 30.
		if (_ifType == 8) {
			return !SnmpOID.startsWith(req, vb.getOid().getValue())
					|| index[0] > IfIndexUtil.getLastValidIfIndexFor(sw
							.getActualType(30));
		} else
			return super.isEnd(peer, req, vb, index, reqId);
	}

	public void mapSelectDevice(SnmpKTable table) {
		mapSelectDevice(table, true);
	}

	@Override
	protected int getSelectedRowLinkIfIndex(Object[] rowData) {
		SnmpPeer peer = (SnmpPeer) rowData[0];
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer
				.getAddress());
		// For Quail rows the link ifIndex is the last element of the OID in column 1, which is the
		// port in both index shapes; a null switch falls to the base.
		if (sw != null && sw.isQuail()) {
			int oid[] = ((SnmpOID) rowData[1]).getValue();
			return oid[oid.length - 1];
		}
		return super.getSelectedRowLinkIfIndex(rowData);
	}

}
