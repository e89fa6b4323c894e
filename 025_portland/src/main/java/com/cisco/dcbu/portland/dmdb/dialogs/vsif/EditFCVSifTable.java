/*
 * Specializes the virtual-interface binding table for FC virtual interfaces. The constructor hands
 * the base class the type from getActualType(30), and buildTableModel swaps in FCVSIFTableModel.
 * That model adds per-row edit rules keyed on the row's bind type and the switch software version,
 * and range-checks the VSAN column before other columns reach the base checks. getApplicableEnums
 * narrows the fcIfAdminMode choices on Oregon systems.
 */
package com.cisco.dcbu.portland.dmdb.dialogs.vsif;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;

import java.util.ArrayList;

public class EditFCVSifTable extends EditVSifTable {
    public static final int VSAN_COL = BIND_MAC_COL + 2; // 6

    /**
     * Service-state column; FCVSIFTableModel makes it read-only for every row that has a bind
     * type.
     */
    public static final int SERVICESTATE_COL = 9;

    /**
     * OID of fcIfAdminMode, resolved once when the class loads; getApplicableEnums compares each
     * column's OID against it.
     */
    static final int[] FC_IF_ADMIN_MODE_OID = MibNode
            .get("fcIfAdminMode").getOid();

    // constructor
    public EditFCVSifTable(String[] pVars) {
        // getActualType(30) is one of the two types the base constructor accepts; any other value
        // would throw IllegalArgumentException there.
        super(pVars, Discover.getRoot().getActualType(30));
    }

    protected DmTableModel buildTableModel() {
        return new FCVSIFTableModel();
    }

    // On Oregon systems only the "F" mode is offered for fcIfAdminMode
    protected MibEnum[] getApplicableEnums(MibNode mibNode) {
            
        MibEnum[] enums = mibNode.getEnums();
        // MibNode.equals returns 0 on a match, so filtering happens only for the fcIfAdminMode
        // column of an Oregon system; every other node keeps all its enums.
        if (DmId.isOregon(Discover.getSysObjectID()) &&
            0 == MibNode.equals (EditFCVSifTable.FC_IF_ADMIN_MODE_OID, mibNode.getOid()))
        {
            int i;
            ArrayList<MibEnum> al = new ArrayList<MibEnum>();
            for (i = 0; i < enums.length; i++) {
                String label = enums[i].getLabel();

                if (label.equals("F"))
                    al.add(enums[i]);
            }
            // If no enum carries the label F, an empty array is returned and no choice is offered.
            enums = al.toArray(new MibEnum[0]);
        }        
        
        return enums;
    }

    /**********************************************************************
     * A TableModel that extends VSIFTableModel to provide FC VSIF table
     * specific functionality.
     **********************************************************************/
    class FCVSIFTableModel extends VSIFTableModel {
        /**
         * Computed once when the model is built; when true, the bind type and FCF priority cells
         * of rows with a bind type stay locked.
         */
        boolean isLessThan413 = false;

        FCVSIFTableModel() {
            isLessThan413 = Discover.isSysVersionlessThan("4.1(3)");
        }

        public boolean isCellEditable(int row, int col) {
            JnmMibEnum bindType = (JnmMibEnum) getValueAt(row, BIND_TYPE_COL);
            // for a non-existent bindType, everything is editable.
            if (bindType == null) {
                return super.isCellEditable(row, col);
            }

            switch (col) {
            case BIND_TYPE_COL:
                // Bind type and FCF priority can be changed only when the switch runs 4.1(3) or
                // later.
                return (isLessThan413 ? false : true);
            case BIND_IFINDEX_COL:
                // bindIfIndex editable only if bindType is 1
                return (bindType.getValue() == 1 ? true : false);
            case BIND_MAC_COL:
                // bindMAC editable only if bindType is 2
                return (bindType.getValue() == 2 ? true : false);
            case FCF_PRIORITY_COL:
                return (isLessThan413 ? false : true);
            case SERVICESTATE_COL:
                return false;
            default:
                return super.isCellEditable(row, col);
            }
        }

        // Checks that the VSAN cell contains a valid value.
        protected SnmpVar checkCell(SnmpVar v, MibNode mibNodeCell,
                String mibVarCell, int row, int col) throws Exception {
            if (col == VSAN_COL) {
                // The cast assumes the VSAN cell holds an SnmpInt. For example, 0 or 4095 throws
                // "<var> should be in range 1..4094", while 4094 is returned unchanged; the base
                // check is skipped for this column.
                int tmp2 = ((SnmpInt) v).getValue();
                if (tmp2 < 1
                        || tmp2 > 4094) {
                    throw new Exception(mibVarCell + " should be in range "
                            + 1 + ".."
                            + 4094);
                }
                return v;
            } else {
                return super.checkCell(v, mibNodeCell, mibVarCell, row, col);
            }
        }
    }
}
