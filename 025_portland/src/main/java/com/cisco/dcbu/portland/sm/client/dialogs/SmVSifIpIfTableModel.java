/*
 * Adapts the IP interface table model to virtual interface groups. Cells on rows whose switch is
 * unknown are read-only, and the binding ifIndex column is read-only as well. To delete a row, the
 * row's stored ifIndex is turned back into a group index for the row status OID. Get-next for the
 * two ifIndex columns starts from index 0.
 */
package com.cisco.dcbu.portland.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.vigvsif.VigVSifObj;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmIpInterfaceTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmVSifIpIfTableModel extends SmIpInterfaceTableModel
{
    /**
     * Column numbers are counted from _offset within the table's columns.
     */
    static final int VIG_IFINDEX_MIB = 1; //IfIndex is next to the index
    static final int VIG_BINDING_IFINDEX_MIB = 2;
    
    static final int[] _VigIfIndexOid = (MibNode.get("cvifGroupIfIndex")).getOid();            
    static final int[] _VigBindingIfIndexOid = (MibNode.get("cvifGroupBindingIfIndex")).getOid();
    
    
    public SmVSifIpIfTableModel(int ipIfType) {
        super(ipIfType, false);
    }
    
    /**
     * The insert form shows only the index variables.
     */
    public String[] getInsertVars()
    {
        return _indexVars;
    }    
    
    @Override
    public boolean isCellEditable(final int row, final int col) {
        // Not editable if the switch is unknown

        final SnmpPeer peer = (SnmpPeer) getValueAt(row, 0);
        if(peer != null) {
        	Switch pSwitch = null;
            ClientController.getInstance();
            pSwitch = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            if(pSwitch == null)
                return (false);
            
            int mibCol = col - _offset;

            switch (mibCol) {

            case VIG_BINDING_IFINDEX_MIB: // to disallow editing of VigBinding IfIndex 
                return(false);
            }
        }
        return super.isCellEditable(row, col);
    }


	@Override
	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
	{
		return super.addElement(vbl, node, index);
	}

	@Override
	protected int[] buildGetVBLIndex(int[] index, int mibNodeIndex)
	{
		return super.buildGetVBLIndex(index, mibNodeIndex);
	}
	
	 protected SnmpPDU processDeleteRow(SnmpPeer node, final SnmpPDU pdu, final int rowN) {

	     // Element 0 of the row index is the ifIndex. If the switch is not found, nothing is added
	     // and the pdu is returned unchanged.
	     int vsifIfIndex = getIndex(rowN)[0]; // getIndex returns just vsifIfIndex
	 
	     Switch pSwitch = ClientController.findFabricSwitchByIpAddress(node.getAddress());

	        if(pSwitch != null)
	        {	            			
	            pdu.addVar(new SnmpOID(_rowStatus, VigVSifObj.getVSIFIndex(vsifIfIndex, pSwitch)),new SnmpInt(_deleteValue));
	        }
		return pdu;
	    }
	 
	@Override
	public int[] getTableGetNextIndex(SnmpPeer node, int[] defaultIndex, int col)
	{
		// Both ifIndex columns are walked with get-next starting at index 0 instead of the default
		// index.
		int mibCol = col - _offset;
		if ((mibCol == VIG_IFINDEX_MIB) || (mibCol == VIG_BINDING_IFINDEX_MIB))
			return new int[] { 0 };
		return super.getTableGetNextIndex(node, defaultIndex, col);

	}

}
