/*
 * IP filter table for one profile. setIndex() strips the last index component as the address type,
 * keeps it in a static field read through getProfileAddrType(), and passes the shorter index on.
 * The insert dialog title joins the device name with the profile name taken after the last colon
 * of the parent title. The table model shows protocol values labeled Unknown as bare numbers.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EditInetAddrTable;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

/**
 * Handle IP filter. Restore address type from index and make it available
 * to tabs. Unknown cippfIpFilterProtocol values are shown as numbers.
 */
public class EditIpFilterTable extends EditInetAddrTable {
    /**
     * Static, so it holds the type from whichever instance last called setIndex.
     */
    private static int _addrType = 1;
    private String _addrTypeString = "IPV4";

    public EditIpFilterTable(String vars[]) {
        super(vars, new String[0], new String[0], new int[]{-1});
    }

    public EditIpFilterTable(String vars[], String[] addrVar, String[] addrTypeVal, int[] addrFmt) {
        super(vars, addrVar, addrTypeVal, addrFmt);
    }

    public static int getProfileAddrType() {
        return _addrType;
    }

    /**
     * Fix the index to be the type index.
     */
    protected void setIndex(int[] idx) {
        // Example: idx {5, 2} gives type 2, "IPV6" and base index {5}; any value other than 1
        // counts as IPV6.
        _addrType = idx[idx.length - 1];
        _addrTypeString = ((_addrType == 1) ? "IPV4" : "IPV6");
        int index[] = new int[idx.length - 1];

        System.arraycopy(idx, 0, index, 0, index.length);
        super.setIndex(index);
    }

    protected String getInsertDlgTitle() {
        // With no colon lastIndexOf gives -1 and the whole title is used; "Profiles:p1" yields
        // "p1".
        int index = getParent().getTitle().lastIndexOf(':');

        StringBuffer sb = new StringBuffer(Discover.getDeviceName());
        sb.append(" - Create IP Filter for Profile:");
        sb.append(getParent().getTitle().substring(index + 1));

        return sb.toString();
    }

    /**
     * @return a SnmpTableModel
     */
    protected DmTableModel buildTableModel() {
        return new SnmpIpFilterModel();
    }

    class SnmpIpFilterModel extends DmTableModel {
        public Object toCellEditTable(MibNode mibNode, SnmpPDU resp, SnmpVarBind vb, String var, SnmpOID idxOid,
                                      int row, int col) {
            Object obj = toCell(mibNode, vb.getVar(), var, col);

            if (var.equals("cippfIpFilterProtocol")) {
                // Drops the first eight characters, the word Unknown and the one character after
                // it, keeping the rest.
                if (obj instanceof String && ((String) obj).startsWith("Unknown")) {
                    return ((String) obj).substring(8, ((String) obj).length());
                } else if (obj instanceof JnmMibEnum) {
                    // Replaces an Unknown label with the plain number, keeping the same value and
                    // enum list.
                    String val = ((JnmMibEnum) obj).getLabel();
                    if (val.startsWith("Unknown")) {
                        int num = ((JnmMibEnum) obj).getValue();
                        return new JnmMibEnum(Integer.toString(num), num, ((JnmMibEnum) obj).getEnums());
                    }
                }
            }

            return obj;
        }
    }
}
