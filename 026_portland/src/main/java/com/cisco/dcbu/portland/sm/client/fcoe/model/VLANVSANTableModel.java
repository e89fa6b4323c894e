/*
 * Table model for FCoE VLAN-to-VSAN mappings. Rows read from the switch come through SmTableModel,
 * and each row's VSAN column is taken from the last component of its index. Rows the user adds are
 * held only locally and are marked by "N/A" in the last column until insertRows sends one SNMP set
 * request for them to the peer saved by getTableVars. Because of that, getTableVars must run
 * before insertRows. deleteRows drops local rows at once and sends delete requests only for rows
 * that exist on the switch. VLAN and VSAN id sets are cached per switch sysName.
 */
package com.cisco.dcbu.portland.sm.client.fcoe.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.zm.VsanOb;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.portland.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.portland.lib.util.fcoe.FCoEConfigurationCommandsFactory;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

public class VLANVSANTableModel extends SmTableModel {

	private static final long serialVersionUID = 1L;

	public static int SWITCH_COL = 0;
	public static int VLAN_COL = 1;
	public static int VSAN_COL = 2;
	public static int OPER_COL = 3;
	/**
	 * A last-column value equal to this string is the only mark of a row that has not yet been
	 * created on the switch.
	 */
	private static String NA_OPER_STATUS = "N/A";

	/**
	 * The first peer passed to getTableVars. insertRows sends its whole request to this peer.
	 */
	private SnmpPeer node;
	/**
	 * Caches of VSAN ids (vsanList) and VLAN ids (vlanList), keyed by switch sysName and cleared
	 * by resetVsanList and resetVlanList.
	 */
	private HashMap<String, TreeSet<Integer>> vsanList = new HashMap<String, TreeSet<Integer>>();
	private HashMap<String, TreeSet<Integer>> vlanList = new HashMap<String, TreeSet<Integer>>();

	/**
	 * While this is true, the VSAN cell of a new row cannot be edited.
	 */
	private boolean sameVlanVsan = true;

	public VLANVSANTableModel(String[] vars) {
		// set attributes of table.
		setAttr(vars, new String[] { "cfcoe" }, 0, false);
		String[] headers = { "Vlan Id", "Vsan Id"};
		// An offset of 1 places the headers at columns 1 and 2 (VLAN_COL and VSAN_COL), leaving
		// column 0 for the switch.
		buildColHeaders(1, headers);
		// set table's row status attributes (createAndGo / destroy)
		setRowStatus(MibNode.get("cfcoeVLANRowStatus").getOid(),
				4,
				6, new String[] {
						"cfcoeVLANIndex", "cfcoeFabricIndex" });
	}

	public Integer getVLANId(int row) {
		Object o = this.getValueAt(row, VLAN_COL);
		// A cell holding an OID gives its second-to-last component. For example, {…, 100, 5}
		// yields 100.
		if (o instanceof SnmpOID) {
			int[] index = ((SnmpOID)o).getValue();
			return index[index.length - 2];
		}else {
			return (Integer) o;
		}
	}

	public Integer getVSANId(int row) {
		Object o = this.getValueAt(row, VSAN_COL);
		return (Integer) o;
	}

	public boolean hasNewRows() {
		int totalRows = getRowCount();
		for (int count = 0; count < totalRows; count++) {
			if (isNewRow(count))
				return true;
		}
		return false;
	}

	public Object[] createNewRow() {
		Object[] row = createRow();
		// A new row takes the switch of the first row and starts with empty VLAN and VSAN cells.
		row[0] = getRowPeer(0);
		row[VLAN_COL] = null;
		row[VSAN_COL] = null;
		row[getHeaders().length - 1] = NA_OPER_STATUS;
		// The row is appended to the data without firing a table event.
		getData().addElement(row);
		return row;
	}

	public boolean isNewRow(int row) {
		return isNewRow((Object[]) getData().elementAt(row));
	}

	public boolean isNewRow(Object[] row) {
		String status = (String) row[getHeaders().length - 1];
		// A row counts as new only when its last column equals "N/A". Rows from the switch hold
		// some other status there.
		return status.equals(NA_OPER_STATUS);
	}

	public boolean isCellEditable(int row, int col) {
		if (col == VLAN_COL)
			return isNewRow(row);
		else if (col == VSAN_COL)
			return isNewRow(row) && !this.sameVlanVsan;
		else
			return false;
	}

	public boolean isVlanListSet(Switch selectedSwitch) {
		return (vlanList.get(selectedSwitch.getSysName()) != null);
	}

	public TreeSet<Integer> getVlans(Switch selectedSwitch, boolean refresh) throws Exception {
		TreeSet<Integer> vlanIds = null;
		SnmpPeer node = selectedSwitch.getPeer();
		vlanIds = vlanList.get(node.getSysName());

		// The switch is queried only on a cache miss or when refresh is asked for. An empty or
		// null result is returned but not cached, so the next call queries again.
		if (vlanIds == null || refresh) {
			FCoEConfigCommandsIf fcoeCmdObj = FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(BrowserFrame.getInstance(), node, selectedSwitch);
			vlanIds = (TreeSet<Integer>) fcoeCmdObj.getAllVlans();
			if (vlanIds != null && vlanIds.size() > 0)
				vlanList.put(node.getSysName(), vlanIds);
		}
		return vlanIds;
	}

	public void resetVlanList()
	{
		vlanList.clear();
	}

	public void resetVsanList()
	{
		vsanList.clear();
	}

	public TreeSet<Integer> getVsans(Switch selectedSwitch, boolean refresh) {

		TreeSet<Integer> vsanIds = null;
		SnmpPeer node = selectedSwitch.getPeer();
		try {
			vsanIds = vsanList.get(node.getSysName());

			// If refresh finds no VSANs, vsanIds keeps the cached set, so the old set is returned.
			// An SnmpException returns null.
			if (vsanIds == null || refresh) {
				ArrayList vsans = VsanOb.discoverVsans(node);
				if (vsans != null && vsans.size() > 0) {
					vsanIds = new TreeSet<Integer>();
					VsanOb vsanObj = null;
					for (int i = 0; i < vsans.size(); i++) {
						vsanObj = (VsanOb)vsans.get(i);

						vsanIds.add(vsanObj.getVsanId());
					}

					vsanList.put(node.getSysName(), vsanIds);
				}
			}
		} catch (SnmpException ex)
		{
			return null;
		}
		return vsanIds;
	}

	public Class getColumnClass(int r, int c) {
		if (c == VLAN_COL || c == VSAN_COL)
			return Integer.class;
		else
			return super.getColumnClass(r, c);
	}

	public void setValueAt(Object aValue, int row, int col) {
		// Input is checked before it is stored. Null or "" clears the cell. A string that is not
		// all digits after trimming shows an error and clears the cell, so "-5" and "1a" are both
		// rejected. Anything else is stored as its trimmed text, so " 12 " becomes "12".
		if (aValue == null || aValue.equals("")) {
			super.setValueAt(null, row, col);
		}
		else if (aValue instanceof String && !((String)aValue).trim().matches("\\d+")) {
			Util.errorMessage(getErrorComponent(),
					"Invalid input. Please use an integer value.");
			super.setValueAt(null, row, col);
		}
		else {
			super.setValueAt(aValue.toString().trim(), row, col);
		}
	}

	public HashSet<Integer> getMappedVsans() {
		HashSet<Integer> vsans = new HashSet<Integer>();
		for (int i = 0; i < this.getRowCount(); i++) {
			// New rows are skipped, so only mappings already on the switch are counted. Repeated
			// ids collapse in the set.
			if (!isNewRow(i)) {
				vsans.add(getVSANId(i));
			}
		}
		return vsans;
	}

	public HashSet<Integer> getMappedVlans() {
		HashSet<Integer> vlans = new HashSet<Integer>();
		for (int i = 0; i < this.getRowCount(); i++) {
			if (!isNewRow(i)) {
				vlans.add(getVLANId(i));
			}
		}
		return vlans;
	}

	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
		node = nodes[0];
		return super.getTableVars(nodes);
	}

	public boolean isCellActive(int rows, int cols) {
		return true;
	}

	public void deleteRows(int[] rows) throws Exception {
		ArrayList<Integer> rowsToDeleteFromSwitch = new ArrayList<Integer>();
		//Delete the selected rows from the table. Once done then send the delete command to delete the mapping from the switch.
		for (int i = rows.length - 1; i >= 0; i--) {
			if (isNewRow(rows[i])) {
				getData().removeElementAt(rows[i]);
				// Switch rows saved below it move up one.
				for (int j = 0; j < rowsToDeleteFromSwitch.size(); j++) {
					// For example, with rows {1,2,4}, where 4 is a switch row and 2 is new: 4 is
					// recorded first, then removing row 2 shifts it to 3.
					if (rowsToDeleteFromSwitch.get(j) > rows[i])
						rowsToDeleteFromSwitch.set(j, rowsToDeleteFromSwitch.get(j) - 1);
				}
			}
			else
				rowsToDeleteFromSwitch.add(rows[i]);
		}

		if (rowsToDeleteFromSwitch.size() > 0) {
			int[] deleteRows = new int[rowsToDeleteFromSwitch.size()];

			for (int count = 0; count < deleteRows.length; count++) {
				deleteRows[count] = rowsToDeleteFromSwitch.get(count);
			}

			// Old errors are cleared first, so postErrorMsg reports only what this delete
			// produced.
			_setErrMsg.clear();
			super.deleteRows(deleteRows);
			postErrorMsg();

			// Switch rows leave the table only after the delete request. deleteRows was filled
			// from the end, so taking it in order keeps indexes valid.
			for (int i = 0; i < deleteRows.length; i++) {
				getData().removeElementAt(deleteRows[i]);
			}
		}
		// A single event covers the span from the first to the last selected index. Because
		// rows[0] is read here, rows must not be empty.
		fireTableRowsDeleted(rows[0], rows[rows.length - 1]);
	}

	protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu, int rowN) {
		// Rows not yet on the switch add nothing to the delete request, and the PDU is returned
		// unchanged.
		if (!isNewRow(rowN))
			return super.processDeleteRow(node, pdu, rowN);
		else
			return pdu;
	}

	public void buildColHeaders(int ncols, String[] headers) {
		for (int i = 0; i < headers.length; i++) {
			// Null entries are skipped, so those columns keep their earlier header.
			if (headers[i] != null) {
				this.setHeader(i + ncols, headers[i]);
			}
		}
	}

	public void insertRows(int[] rows) throws SnmpException{

		// SNMP set-request PDU
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

		SnmpOID oid;
		SnmpInt snmpInt;

		// Each row adds one row-status varbind set to _insertValue. The index is built from the
		// row's VSAN and VLAN ids. All rows go out in a single set request.
		for (int i = 0; i < rows.length; i++) {
			int vsanId = this.getVSANId(rows[i]);
			int vlanId = this.getVLANId(rows[i]);
			int[] index = IfIndexUtil.getVsanVlanMappingIndex(vsanId, vlanId);
			oid = new SnmpOID(_rowStatus, index);
			snmpInt = new SnmpInt(_insertValue);
			pdu.addVar(oid, snmpInt);
		}
		node.send(pdu);
	}

	protected Object getSortColumnObj(Object row) {
		// Sorting uses the raw cell at _sortColumn.
		return ((Object[])row)[_sortColumn];
	}

	public int compare(Object o1, Object o2) {
		// OID cells are compared component by component with MibNode.equals, with o2 passed before
		// o1. All other values use the superclass comparison.
		if (o1 instanceof SnmpOID && o2 instanceof SnmpOID)
			return MibNode.equals(
					((SnmpOID)o2).getValue(),
					((SnmpOID)o1).getValue());
		else 
			return super.compare(o1, o2);
	}

	/**
	 * The VSAN id is the last component of the row index; it is put into column 2
	 * so the table shows it instead of the raw index.
	 */
	@Override
	public synchronized Object[]addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
		Object[] row = super.addElement(vbl, node, index);

		row[2] = index.getIndexFromEnd(0);

		return row;
	}

	/**
	 * Sets how the VLAN / VSAN cells are edited based on if the user needs to use a mapping or not
	 * @param sameVlanVsan true if the VSAN cell is not editable
	 */
	public void setSameVlanVsan(boolean sameVlanVsan) {
		this.sameVlanVsan = sameVlanVsan;
	}
}
