/*
 * Table model for DPVM database rows that rewrites the identifier column into a readable form as
 * each row is added. addElement builds the row through the superclass, then translatePwwn picks
 * the display text by the entry type. A pWWN is shown as its device alias, otherwise the end
 * port's port WWN, otherwise hex. A MAC is shown as hex, and a device alias as its name. The
 * resolved end port goes in an extra last slot of the row, which getDevicebject returns.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;

public class SmDpvmTableModel extends SmTableModel 
{    
    /**
     * TYPE_COL is read from the var-bind list shifted by _offset, while the other indices address
     * the row array directly. The alias and MAC indices are instance fields so that a subclass can
     * move them.
     */
    public static final int TYPE_COL      = 2;
    public static final int PWWN_COL      = 3;
    public static final int SWIATCH_PORT_COL  = 5;
    protected int DEVICE_ALIAS_COL = 6;
    protected int MAC_COL = 7;

    public static final int TYPE_PWWN = 1;
    public static final int TYPE_DEVICE_ALIAS = 3;
    public static final int TYPE_MAC  = 5;
    
    public SmDpvmTableModel() 
    {
    }
    
    /**
     * The row is translated in place right after it is built, so the caller gets back the display
     * values.
     */
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        Object[] row = super.addElement(vbl,node,index);
        translatePwwn(row, vbl);
        return row;
    }
    
    public void translatePwwn(Object[] row, VarBindList vbl)
    {
        // Rows with no identifier value are left untouched, including their switch-port and
        // end-port slots.
        if(row == null || row[PWWN_COL]==null)
            return;
        int type = vbl.intValue(TYPE_COL-_offset);
        EndPort ep = null;
        if(type==TYPE_PWWN) { // endPort WWN
            byte[] val = ((SnmpString)row[PWWN_COL]).getValue();
            // Only an 8-byte value is looked up as an end port, while the alias lookup is made for
            // any length.
            if (val.length == 8) {
                ep = ClientController.findFabricEndPortByWwn(new Wwn(val));
            }
            DeviceAlias da =  ClientController.getInstance()
                .getFabric().findDeviceAliasByWwn(new Wwn(val));
            // Order of preference: the alias name, then the end port's port WWN, then the raw
            // bytes in hex.
            row[PWWN_COL] = da != null? da.toString() : 
                (ep == null? SnmpString.toHexString(val): ep.getPortWwn());
        } else if(type==TYPE_MAC) {// MAC
            byte[] val = ((SnmpString)row[MAC_COL]).getValue();
            row[PWWN_COL] = SnmpString.toHexString(val);
        } else if(type==TYPE_DEVICE_ALIAS) {// Device Alias
            row[PWWN_COL] = row[DEVICE_ALIAS_COL];
            Fabric f =  ClientController.getInstance().getFabric();
            DeviceAlias devAlias = 
                f.findDeviceAliasByName(row[DEVICE_ALIAS_COL].toString());
            if(devAlias != null) {
                ep = devAlias.getEndPortFromCache();
            }
        }
        // switch and interface of the resolved end port, if any
        row[SWIATCH_PORT_COL] = (ep == null) ? null: 
            ep.getSwitch() + " " + ep.getIfIndexName();
        // The end port goes in the last of the two extra slots that createRow adds. For MAC
        // entries it stays null, and the switch-port column is null too.
        row[row.length - 1] = ep;
    }  

    protected Object[]   createRow()
    {
        // Two slots beyond the header count; the last one holds the end port set by translatePwwn.
        Object row[] = new Object[getHeaders().length+2];
        return row;
    }

    protected Object getDevicebject(Object[] rowData)
    {
        return (rowData[rowData.length-1]);
    }    

    /**
     * When at least one value is a Wwn, both are ordered by their string form without regard to
     * case.
     */
    public int compare(Object first, Object second){
    	if(!(first instanceof Wwn) && !(second instanceof Wwn))
    		return super.compare(first,second);
    	if(first.toString().equals(second.toString()))
    		return 0;
    	if(first.toString()==null)
    		return -1;
    	if(second.toString()==null)
    		return 1;    		
        return first.toString().compareToIgnoreCase(second.toString());
    }

}
