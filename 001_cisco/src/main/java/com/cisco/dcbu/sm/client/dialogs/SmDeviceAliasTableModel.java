/*
 * Table model for device aliases that looks up each row's WWN in the loaded fabric. It stores the
 * matching end port in a hidden extra slot and fills the vendor column from that port's enclosure.
 * The WWN column is converted by this class's own toCell, while every other column uses the
 * parent's conversion.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;

public class SmDeviceAliasTableModel extends SmTableModel {  
    
    private static int TYPE_COL = 1; // Snmp type col
    private static int ALIAS_COL = 2; // alias name
    private static int WWN_COL = 3; // wwn
    private static int VENDOR = 4;
    // this is an internal hidden column where we store the
    // end port matching the wwn
    private static int END_PORT_COL = 6;
    
    protected Object[] createRow() {
        // Two slots beyond the headers leave room for the hidden end-port column.
        return new Object[getHeaders().length + 2];
    }
    
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index){
        Object row[] = super.addElement(vbl, node, index);        
        //row[0] is peer address, row[1] is the type, row[2] is the device alias
        // look for this wwn in the set in the loaded fabric
        Wwn epWwn = new Wwn(((SnmpString)vbl.getVb(WWN_COL - _offset).getVar()));
        EndPort ep = ClientController.getInstance().getFabric().findEndPortByWwn(epWwn);
        // Stored even when null, so getDevicebject returns null for a WWN not in the fabric.
        row[END_PORT_COL] = ep;
        if(ep!=null && ep.getEnclosure()!=null){
            row[VENDOR] = ep.getEnclosure().getVendor();
        }else{
            // Vendor is empty when no end port or no enclosure is found.
            row[VENDOR] = "";
        }
        return row;
    }
    
    protected Object getDevicebject(Object[] rowData){
        return rowData[END_PORT_COL];
    }
    
    /**
     * NULL-typed values go to the no-such-instance handler; a text convention is applied when it
     * yields a value; otherwise the raw SnmpVar is returned.
     */
    public Object toCell(MibNode mibNode, SnmpVar v, String var, int row) {
        String tc = mibNode.getTCLabel();
        if (v.getType() == SnmpVar.NULL) {
            return getValueForNoSuchInstance(mibNode, tc, v, var, row);
        } else if (tc != null && !(v instanceof SnmpNull)) {
            Object o = getTextConventionFormat(mibNode, tc, v, row);
            if (o != null)
                return o;
        }
        return v;
    }
    
    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb,
            String var, int row, int col, SnmpOID index, int indexOfVbl) {
        // Only the WWN column uses the override above; the others call the parent's toCell
        // directly.
        if (col == WWN_COL) {
            return toCell(mibNode, vb.getVar(), var, row);
        }
        return super.toCell(mibNode, vb.getVar(), var, row);
    }
}
