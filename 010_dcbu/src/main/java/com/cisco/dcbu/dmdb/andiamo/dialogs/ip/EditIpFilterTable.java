/*
 * Runs the IP filter table of one profile on top of EditInetAddrTable, whose incoming index ends
 * with an address type. setIndex strips that type and keeps it, and the inner model shows unknown
 * protocol and ICMP values as bare numbers.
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

public class EditIpFilterTable extends EditInetAddrTable {

    private static int _addrType = 1;
    private String _addrTypeString = "IPV4";

    public EditIpFilterTable(String[] vars) {
	// With no address columns, empty arrays and position -1 are passed on.
	super(vars, new String[]{}, new String[]{}, new int[]{-1});
    }
    
    public EditIpFilterTable(String[] vars, String[] addrVar, String []addrTypeVar, int[] addrPos) {
	super(vars, addrVar, addrTypeVar, addrPos);
    }
    
    /**
     * Being static, this returns the type set by whichever instance last ran setIndex.
     */
    public static int getProfileAddrType(){
        return _addrType;
    }
    
    protected void setIndex(int[] index) {
	// For index {5, 2} the type is 2 and the string "IPV6", and super receives {5}; any value
	// other than 1 counts as IPV6.
	_addrType = index[index.length - 1];
	_addrTypeString = (_addrType == 1)? "IPV4": "IPV6";
	int[] newIndex = new int[index.length - 1];
	System.arraycopy(index, 0, newIndex, 0, newIndex.length);
	super.setIndex(newIndex);
    }

    protected String getInsertDlgTitle(){
	// Without a ':' in the parent title, dash is -1 and the whole title is appended.
	int dash = getParent().getTitle().lastIndexOf(':');
	StringBuffer sb = new StringBuffer(Discover.getDeviceName());
	sb.append(" - Create IP Filter for Profile:");
	sb.append(getParent().getTitle().substring(dash + 1));
	return sb.toString();
    }
    
    protected DmTableModel buildTableModel(){
	return new SnmpIpFilterModel();
    }
    
    class SnmpIpFilterModel extends DmTableModel {

	public Object toCellEditTable(MibNode mibNode,
				      SnmpPDU pdu,
				      SnmpVarBind vb,
				      String var,
				      SnmpOID index,
				      int row,
				      int col) {

	    Object o = toCell(mibNode, vb.getVar(), var, col);
	    // Only the protocol and ICMP type columns are rewritten; all others return toCell's result
	    // unchanged.
	    if(var.equals("cippfIpFilterProtocol") || var.equals("cippfIpFilterICMPType") ) {
		if(o instanceof String && ((String)o).startsWith("Unknown")) {
		    // Drops the first eight characters, meaning "Unknown" plus the character after it.
		    return ((String)o).substring(8, ((String)o).length());
		}
		if(o instanceof JnmMibEnum) {
		    String label = ((JnmMibEnum)o).getLabel();
		    if(label.startsWith("Unknown")) {
			int value = ((JnmMibEnum)o).getValue();
			// Unknown enum labels are replaced by the numeric value as text, keeping the value and
			// its enum set.
			return new JnmMibEnum(Integer.toString(value), value, ((JnmMibEnum)o).getEnums());
		    }
		}
	    }
	    return o;
	}
    }
}
