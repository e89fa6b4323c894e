/*
 * Configures the virtual-interface editing table for the Fibre Channel variant by building on
 * EditVSifTable with the interface type for argument 30. It adds a MAC address editor on the
 * bind-MAC column and changes which columns use the VFC table index when rows are read or written.
 * On N5K switches it limits the choices offered for fcIfAdminMode. Its table model decides which
 * cells are editable from each row's bind type and checks that a VSAN is within range before it is
 * accepted.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.vsif;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.mds.MACAddressCellEditor;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVar;

import java.util.ArrayList;

public class EditFCVSifTable extends EditVSifTable {

    /**
     * Resolved once at class load; getApplicableEnums compares it with a node's OID to pick out
     * the admin-mode column.
     */
    static final int[] FC_IF_ADMIN_MODE_OID = 
            MibNode.get("fcIfAdminMode").getOid();
            
    // VSif table columns
    public static final int VSAN_COL = 3;    
    /**
     * Service state is read-only in this table. VSAN_COL above has the same value, 3, as
     * BIND_IFINDEX_COL, so column 3 goes through both the inherited bind-interface handling and
     * the VSAN range check in checkCell.
     */
    public static final int SERVICESTATE_COL = 10;    
    
    public EditFCVSifTable(String[] pVars) {
        // Passes the type for argument 30, one of the two types the base constructor accepts; any
        // other type makes it throw.
        super(pVars, Discover.getRoot().getActualType(30));
    }

    protected void buildTable() {
        super.buildTable();

        // The model column is converted to a view column because the user may have reordered the
        // columns.
        _table.getColumnModel().getColumn(_table.convertColumnIndexToView(BIND_MAC_COL))
                .setCellEditor(new MACAddressCellEditor());
    }

    protected int[] getIndexFor(int col, int[] index) {
        // Columns 2 through 5 (bind type, bind ifIndex, bind MAC, FCF priority) are addressed by
        // the VFC table index derived from the row's ifIndex. The base class converts only column
        // 3, and every other column keeps the raw index.
        if ((col >= BIND_TYPE_COL) && (col <= FCF_PRIORITY_COL)) {
            return IfIndexUtil.ifIndexToVfcTableIndex(index[0], ifIndexIf);
        } else {
            return index;
        }
    }

    protected DmTableModel buildTableModel() {
        return new FCVSIFTableModel();
    }

    protected MibEnum[] getApplicableEnums(MibNode mibNode) {
        MibEnum[] enums = mibNode.getEnums();
        // The admin-mode list is filtered only on N5K devices; on other devices and for other
        // nodes the node's full enum list is returned.
        if (DmId.isN5K(Discover.getSysObjectID())) {
            if (MibNode.equals(FC_IF_ADMIN_MODE_OID, mibNode.getOid()) == 0) {
                ArrayList<MibEnum> al = new ArrayList<MibEnum>();
                for (int i=0; i<enums.length; i++) {
                    String label = enums[i].getLabel();
                    if (label.equals("F") || label.equals("E") || 
                            label.equals("NP")) {
                        al.add(enums[i]);
                    }
                }
                // Matching labels keep their original order; if none match, an empty array is
                // returned.
                enums = al.toArray(new MibEnum[0]);
            }
        }
        return enums;
    }

    class FCVSIFTableModel extends VSIFTableModel {

        public boolean isCellEditable(int row, int col) {
            // The bind type is read from the same row. While it is null, editability falls back to
            // the base model's rules.
            JnmMibEnum bindType = (JnmMibEnum)getValueAt(row, BIND_TYPE_COL);
            if (bindType == null) {
                return super.isCellEditable(row, col);
            }
            switch(col) {
                case BIND_TYPE_COL:
                    return true;
                    
                case BIND_IFINDEX_COL:
                    // Bind type 1 enables the interface column and admin mode; bind type 2 enables
                    // only the MAC column.
                    return (bindType.getValue() == 1);

                case BIND_MAC_COL:
                    return (bindType.getValue() == 2);
                    
                case FCF_PRIORITY_COL:
                    return true;
                    
                case ADMIN_MODE_COL:
                    return (bindType.getValue() == 1);
                    
                case SERVICESTATE_COL:
                    return false;
                    
                default:
                    return super.isCellEditable(row, col);
            }
        }

        // Need to also validate vsan
        protected com.cisco.dcbu.lib.snmp.SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col) throws Exception {
            // Column 3 is treated as the VSAN here. For example, 4095 throws "<name> should be in
            // range 1..4094", while 1 through 4094 is returned unchanged without calling the base
            // check.
            if (col == VSAN_COL) {
                int value = ((com.cisco.dcbu.lib.snmp.SnmpInt) v).getValue();
                if (((value >= 1) && (value <= 4094)))
                {
                    return v;
                }
                throw new Exception(name + " should be in range " + 1 + ".." + 4094);
            }    
            return super.checkCell(v, mibNode, name, row, col);
        }           
    }
    
}
