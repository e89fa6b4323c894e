/*
 * Drives a table dialog for interface IP addresses, keyed by the interface index from
 * getTableIndex. That index decides whether the N5K buttons are trimmed, and whether create and
 * delete first ask for confirmation. The inner model turns each prefix-length cell into an
 * address/prefix string.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

public class EditIpAddressTable extends EditTable {

    static final int[] _ipAddressOid  = MibNode.get("ciiIPIfAddressPrefixLength").getOid();

    public EditIpAddressTable(String[] vars) {
	super(vars);
    }
    
    protected Array getButtons(){
	Array buttons = super.getButtons();
	// On N5K devices, Create... and Delete are taken out when the root reports type 2, 26 or 31
	// for the table's interface.
	if (DmId.isN5K(Discover.getSysObjectID()) && ( Discover.getRoot().getType(getTableIndex()[0]) == 2
						       || Discover.getRoot().getType(getTableIndex()[0]) == 26
						          || Discover.getRoot().getType(getTableIndex()[0]) == 31) ) {
	    buttons.removeElement("Create...");
	    buttons.removeElement("Delete");
	}
	
	return buttons;
    }

    public int [] getTableIndex() {
	// With several selections, only the first element of the first selected index is filled in.
	if(isMultiple()) {
	    int []index = new int[2];
	    index[0] = getMultipleIndex(0)[0];
	    return index;
	}else
	    return getIndex();
    }
    
    protected void doIt(char ch, ActionEvent e) throws Exception	{	
	
	boolean warn = false;
	
	switch(ch) {
	case 'C':
	    // Only a 'C' command whose second character is 'r' counts as create.
	    warn = e.getActionCommand().charAt(1) == 'r'; // create
	    break;
	case 'D':
	    warn = true ; 
	    break;
	}

	// The question is shown only when warn is set and the interface type is 5; declining it
	// returns without running the command.
	if (warn 
	    && isMgmtIp() && !isIgnoreWarning("Are you sure you want to change mgmt0?\nYou may lose remote management connectivity unless IPFC is configured.\nContinue?"))
	    return;
	
	super.doIt(ch, e);
	
    }

    protected boolean isMgmtIp(){

	return IfIndexUtil.getType(getTableIndex()[0]) == 5;

    }

    protected DmTableModel buildTableModel(){
	return new SnmpIPAddressTableModel();
    }

    
    class SnmpIPAddressTableModel extends DmTableModel {
	public Object toCellEditTable(MibNode mibNode,
					  SnmpPDU pdu,
					  SnmpVarBind vb,
					  String var,
					  SnmpOID index,
					  int row,
					  int col) {
	    if(var.equals("ciiIPIfAddressPrefixLength")) {
		// After the column OID the index holds the interface index, then the address type at +1, a
		// length at +2 and the address from +3 on.
		int[] oid = vb.getOid().getValue();
		if(oid[_ipAddressOid.length + 1] == 1) {
		    // Type 1 prints the address elements as text, followed by '/' and the prefix length.
		    return SnmpOID.toString(oid, _ipAddressOid.length + 3, oid.length) + '/' + vb.getVar().toString();
		} else if(oid[_ipAddressOid.length + 1] == 2) {
		    int[] addr = new int[16];
		    System.arraycopy(oid, _ipAddressOid.length + 3, addr, 0, addr.length);
		    return SnmpIpAddress.toHexString(oid, _ipAddressOid.length + 3, oid.length) + '/' + vb.getVar().toString();
		}
		// Any address type other than 1 or 2 gives this fixed text.
		return "(unknown type)";
	    } else
		return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
	}
    }

   
}
