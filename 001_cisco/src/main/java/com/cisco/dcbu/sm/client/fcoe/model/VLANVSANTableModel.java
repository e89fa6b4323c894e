package com.cisco.dcbu.sm.client.fcoe.model;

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
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationHelper;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

/**
 * Table model of VLAN-to-VSAN mappings. Column 0 holds the switch peer, and the VLAN and VSAN ids
 * come from the two last elements of the row index. Rows not yet on the switch are marked by an
 * empty oper state.
 */
public class VLANVSANTableModel extends SmTableModel {
    private static final long serialVersionUID = 1L;

    public static int SWITCH_COL = 0;
    public static int VLAN_COL = 1;
    public static int VSAN_COL = 2;
    public static int OPER_COL = 3;
    public static int DEFAULT_MAPPING_COL = 4;

    /**
     * Rows built by createNewRow carry this value in the oper column, and isNewRow compares
     * against it. The field is not final, so reassigning it changes which rows count as new.
     */
    private static String NA_OPER_STATUS = "";

    /**
     * Saves the previously discovered VSAN list
     */
    protected HashMap<String, TreeSet<Integer>> vsanList = new HashMap<String, TreeSet<Integer>>();

    /**
     * Saves the previously discovered VLAN list
     */
    private HashMap<String, TreeSet<Integer>> vlanList = new HashMap<String, TreeSet<Integer>>();

    protected boolean isTrunkingSupported;

    public VLANVSANTableModel(String[] vars) {
        setAttr(vars, new String[] { "cfcoe" }, 0, false);
        String[] headers = new String[] { "VLAN Id", "VSAN Id", "Mapping Oper State", "Default Mapping" };
        // Headers start at offset 1, so "VLAN Id" lands on VLAN_COL (1) and the rest follow the
        // column constants. Column 0 keeps the header set by setAttr.
        buildColHeaders(1, headers);
        setRowStatus(MibNode.get("cfcoeVLANRowStatus").getOid(), 4, 6, new String[] { "cfcoeVLANIndex",
                "cfcoeFabricIndex" });
    }

    /**
     * Returns the VLAN Id for the row
     * 
     * @param row the row from the JTable
     * @return Integer VLAN Id of this VSAN
     */
    public Integer getVLANId(int row) {
        Object o = getValueAt(row, VLAN_COL);
        // Rows read from the switch hold the row index here. The VLAN id is the second-to-last
        // element, e.g. index ...,100,5 gives VLAN 100, so the index must have at least two
        // elements.
        if (o instanceof SnmpOID) {
            int[] index = ((SnmpOID) o).getValue();
            return index[index.length - 2];
        }

        // Null for a new row whose VLAN has not been entered yet.
        return (Integer) o;
    }

    /**
     * Returns the VSAN Id for the row
     * 
     * @param row the row from the JTable
     * @return Integer VSAN Id of this VSAN
     */
    public Integer getVSANId(int row) {
        Object o = getValueAt(row, VSAN_COL);

        // Null for a new row whose VSAN has not been entered yet.
        return (Integer) o;
    }

    /**
     * Check if the table has any new rows
     * 
     * @return boolean true if there is at least one new row, false otherwise
     */
    public boolean hasNewRows() {
        int totalRows = getRowCount();
        for (int count = 0; count < totalRows; count++) {
            if (isNewRow(count)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Creates a new, not yet saved row and appends it to the table data
     * 
     * @return the new row
     */
    public Object[] createNewRow() {
        Object[] row = createRow();

        // A new row is tied to the same switch as row 0.
        row[0] = getRowPeer(0);

        // Next column will be VLAN id which would be editable
        row[VLAN_COL] = null;
        row[VSAN_COL] = null;
        row[DEFAULT_MAPPING_COL] = false;
        // The empty oper state marks the row as unsaved until the table is reloaded from the
        // switch.
        row[OPER_COL] = NA_OPER_STATUS;

        getData().addElement(row);

        return row;
    }

    /**
     * Check if the row at the given index is a new row that is yet to be added to the switch
     * 
     * @param row the row index
     * @return true if it is a temporary row
     */
    public boolean isNewRow(int row) {
        return isNewRow((Object[]) getData().elementAt(row));
    }

    /**
     * Check if the row passed to the method is a new row that is yet to be added to the switch
     * 
     * @param row the row for which we need to determine if it is temporary or not
     * @return true if it is a temporary row
     */
    public boolean isNewRow(Object[] row) {
        // This must land on the oper-state column. With five headers, 5 - 2 = 3 = OPER_COL. The
        // cell must hold a non-null String.
        String status = (String) row[getHeaders().length - 2];
        return status.equals(NA_OPER_STATUS);
    }

    public boolean isCellEditable(int row, int col) {
        if (col == VLAN_COL || col == VSAN_COL) {
            // Only new row cells are editable
            return isNewRow(row);
        } else if (col == DEFAULT_MAPPING_COL) {
            // Editable when the mapping is up, or for a new row with both VLAN and VSAN set
            return getValueAt(row, OPER_COL).equals("up")
                    || getValueAt(row, OPER_COL).equals("") && getValueAt(row, VLAN_COL) != null
                    && getValueAt(row, VSAN_COL) != null;
        }

        return false;
    }

    /**
     * Check whether the VLAN List has been set for this switch before
     * 
     * @param selectedSwitch the switch we are checking
     * @return True, if the VLAN List has already been set for this switch, false otherwise
     */
    public boolean isVlanListSet(Switch selectedSwitch) {
        return vlanList.get(selectedSwitch.getSysName()) != null;
    }

    /**
     * Get the set of VLANs existing on the switch
     * 
     * @param selectedSwitch the switch
     * @return the set of vlans
     * @throws Exception
     */
    public TreeSet<Integer> getVlans(Switch selectedSwitch, FCoEConfigCommandsIf fcoeCmdObj, boolean refresh)
            throws Exception {
        TreeSet<Integer> vlanIds = vlanList.get(selectedSwitch.getSysName());
        // if cached vlan set is not available fetch it from the switch
        if (vlanIds == null || refresh) {
            vlanIds = (TreeSet<Integer>) fcoeCmdObj.getAllVlans();
            // A null result is not cached and is returned as is. Any earlier entry for this switch
            // stays in the cache.
            if (vlanIds != null) {
                vlanList.put(selectedSwitch.getSysName(), vlanIds);
            }
        }

        return vlanIds;
    }

    /**
     * Reset the cached VLAN list
     */
    public void resetVlanList() {
        vlanList.clear();
    }

    public void resetVsanList() {
        vsanList.clear();
    }

    /**
     * Get the set of VSANs existing on the switch
     * 
     * @param selectedSwitch the switch
     * @return the set of vsans
     */
    public TreeSet<Integer> getVsans(Switch selectedSwitch, boolean refresh) {
        SnmpPeer node = selectedSwitch.getPeer();
        try {
            TreeSet<Integer> vsanIds = vsanList.get(selectedSwitch.getSysName());
            if (vsanIds == null || refresh) {
                ArrayList vsans = VsanOb.discoverVsans(node);
                // Only a non-empty discovery replaces the cache. On refresh with an empty result,
                // the previously cached set is returned.
                if (vsans != null && vsans.size() > 0) {
                    vsanIds = new TreeSet<Integer>();
                    VsanOb vsanObj = null;
                    for (int i = 0; i < vsans.size(); i++) {
                        vsanObj = (VsanOb) vsans.get(i);
                        vsanIds.add(vsanObj.getVsanId());
                    }
                    vsanList.put(selectedSwitch.getSysName(), vsanIds);
                }
            }

            return vsanIds;
        } catch (SnmpException ex) {
            // SNMP failures return null instead of throwing, unlike getVlans.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class getColumnClass(int r, int c) {
        // Both id columns report Integer whatever object the cell holds.
        if (c == VLAN_COL || c == VSAN_COL) {
            return Integer.class;
        }

        return super.getColumnClass(r, c);
    }

    @Override
    public void setValueAt(Object aValue, int row, int col) {
        // Null or empty input clears the cell.
        if (aValue == null || aValue.equals("")) {
            super.setValueAt(null, row, col);
            return;
        }

        if (aValue instanceof String) {
            // Only unsigned digit strings are kept, trimmed and stored as String. For example, "
            // 12 " becomes "12", while "-5" or "1.0" shows an error and clears the cell.
            if (((String) aValue).trim().matches("\\d+")) {
                super.setValueAt(aValue.toString().trim(), row, col);
            } else {
                Util.errorMessage(getErrorComponent(), "Invalid input. Please use an integer value.");
                super.setValueAt(null, row, col);
            }
        } else {
            // Non-string values are stored as their trimmed text form.
            super.setValueAt(aValue.toString().trim(), row, col);
        }
    }

    /**
     * Get the VsanIds that are already mapped in the table
     * 
     * @return VsanId list
     */
    public HashSet<Integer> getMappedVsans() {
        HashSet<Integer> vsans = new HashSet<Integer>();
        for (int i = 0; i < getRowCount(); i++) {
            // Unsaved rows are left out, so only mappings already on the switch count.
            if (!isNewRow(i)) {
                vsans.add(getVSANId(i));
            }
        }

        return vsans;
    }

    /**
     * Get the VlanIds that are already mapped in the table
     * 
     * @return VlanId list
     */
    public HashSet<Integer> getMappedVlans() {
        HashSet<Integer> vlans = new HashSet<Integer>();
        for (int i = 0; i < getRowCount(); i++) {
            if (!isNewRow(i)) {
                vlans.add(getVLANId(i));
            }
        }

        return vlans;
    }

    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        // The flag is set from the first node's switch only, before the superclass poll.
        // addElement reads it to fill the default-mapping column.
        Switch sw = ClientController.findFabricSwitchByIpAddress(nodes[0].getAddress());
        if (FCoEConfigurationHelper.isVfcTrunkingSupported(sw)) {
            isTrunkingSupported = true;
        } else {
            isTrunkingSupported = false;
        }

        return super.getTableVars(nodes);
    }

    public boolean isCellActive(int row, int col) {
        return true;
    }

    public void deleteRows(int[] rows) throws Exception {
        // Might have a combination of existing rows and new (unsaved) rows
        // Pick up the rows that are yet to be saved and remove them directly
        ArrayList<Integer> rowsToDeleteFromSwitch = new ArrayList<Integer>();
        // Walking from the end keeps the lower indices valid while new rows are removed. This
        // assumes rows is in ascending order.
        for (int i = rows.length - 1; i >= 0; i--) {
            if (isNewRow(rows[i])) {
                getData().removeElementAt(rows[i]);
                // Switch rows saved below it move up one.
                for (int j = 0; j < rowsToDeleteFromSwitch.size(); j++) {
                    if (rowsToDeleteFromSwitch.get(j) > rows[i])
                        rowsToDeleteFromSwitch.set(j, rowsToDeleteFromSwitch.get(j) - 1);
                }
            } else {
                rowsToDeleteFromSwitch.add(rows[i]);
            }
        }

        if (rowsToDeleteFromSwitch.size() > 0) {
            int[] deleteRows = new int[rowsToDeleteFromSwitch.size()];

            for (int count = 0; count < deleteRows.length; count++) {
                deleteRows[count] = rowsToDeleteFromSwitch.get(count);
            }

            // Messages are cleared first so that postErrorMsg reports only this delete.
            _setErrMsg.clear();
            // The rows stay in the data until the switch delete has run, so they can still be read
            // by index.
            super.deleteRows(deleteRows);
            postErrorMsg();

            for (int i = 0; i < deleteRows.length; i++) {
                getData().removeElementAt(deleteRows[i]);
            }

        }

        // An empty rows array throws here.
        fireTableRowsDeleted(rows[0], rows[rows.length - 1]);
    }

    protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu, int rowN) {
        // Unsaved rows add nothing to the delete request.
        if (isNewRow(rowN)) {
            return pdu;
        }

        return super.processDeleteRow(node, pdu, rowN);
    }

    public void buildColHeaders(int offset, String[] headers) {
        // create new column headers names, where you can specify the position of each header
        for (int i = 0; i < headers.length; i++) {
            // Null entries are skipped and keep the existing header at that position.
            if (headers[i] != null) {
                setHeader(i + offset, headers[i]);
            }
        }
    }

    /**
     * Creates the VLAN-VSAN mappings of the given rows on the switch
     */
    public void insertRows(Switch selectedSwitch, int[] rows) throws SnmpException {
        // -93 (0xA3) is the SNMP set-request PDU type
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        for (int i = 0; i < rows.length; i++) {
            // Every row must have both ids set before it is inserted.
            int vsanId = getVSANId(rows[i]);
            int vlanId = getVLANId(rows[i]);
            int[] index = IfIndexUtil.getVsanVlanMappingIndex(vsanId, vlanId);
            // All rows go in one set request to the switch.
            pdu.addVar(new SnmpOID(_rowStatus, index), new SnmpInt(_insertValue));
        }

        selectedSwitch.getPeer().set(pdu);
    }

    @Override
    protected Object getSortColumnObj(Object row) {
        return ((Object[]) row)[_sortColumn];
    }

    public int compare(Object first, Object second) {
        if (first instanceof SnmpOID && second instanceof SnmpOID) {
            // The arguments are passed as (second, first), which reverses the order MibNode.equals
            // gives for (first, second).
            return MibNode.equals(((SnmpOID) second).getValue(), ((SnmpOID) first).getValue());
        }

        return super.compare(first, second);
    }

    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
        Object[] row = super.addElement(vbl, node, index);

        // The VSAN id is the last index element. For index ...,100,5, this gives VSAN 5 and VLAN
        // 100.
        row[VSAN_COL] = index.getIndexFromEnd(0);

        // The default mapping shows as on only when trunking is supported and the oper state is
        // "up".
        if (isTrunkingSupported) {
            row[DEFAULT_MAPPING_COL] = row[OPER_COL].equals("up");
        } else {
            row[DEFAULT_MAPPING_COL] = false;
        }
        return row;
    }
}
