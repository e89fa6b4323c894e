/*
 * Table model for IP interfaces of virtual interfaces, built on the IP interface model. It makes
 * the binding-ifIndex column read-only and starts get-next walks for both ifIndex columns from
 * index 0. It also limits insert forms to the index columns, and deletes a row by setting the row
 * status at the index derived from the row's stored ifIndex.
 */
package com.cisco.dcbu.portland.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmIpInterfaceTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

@SuppressWarnings("serial")
public class SmVSifIpIfTableModel extends SmIpInterfaceTableModel
{
    /**
     * Column positions counted after _offset.
     */
    static final int VIG_IFINDEX_MIB = 1;
    static final int VIG_BINDING_IFINDEX_MIB = 2;
    
    final static int[] _VigIfIndexOid     = MibNode.get("cvifGroupIfIndex").getOid();
    final static int[] _VigBindingIfIndexOid     = MibNode.get("cvifGroupBindingIfIndex").getOid();

    public SmVSifIpIfTableModel(int ipIfType)
    {
        super(ipIfType, false);
    }

    public String[] getInsertVars()
    {
        // Only the index columns are offered for insert.
        return _indexVars;
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
    	// Rows whose switch is unknown are never editable and the binding column is read-only; a
    	// null peer defers to the superclass.
    	SnmpPeer peer = (SnmpPeer)getValueAt(row, 0);
    	if (peer != null)
    	{
    		Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
    		if (sw == null) return false;
    		
    		int mibCol = col - _offset;
    		switch(mibCol){
    		case VIG_BINDING_IFINDEX_MIB: 
    			return false;
    		default : break;
    		}
    	}

        return super.isCellEditable(row, col);
    }
    
    @Override
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        Object[] row = super.addElement(vbl, node, index);

        return row;
    }
    
    @Override
    protected int[] buildGetVBLIndex(int[] index, int mibNodeIndex)
    {
        return super.buildGetVBLIndex(index, mibNodeIndex);
    }
    
    /**
     * Process the delete row.  Just do a set of index, delete value
     * @param node
     * @param pdu
     * @param rowN
     */
    @Override
    protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu, int rowN) {
    	
    	//First index as we only have 1 index
    	int vsifIfIndex = this.getIndex(rowN)[0];
		// Converts the row's ifIndex back to the VSIF index for the row-status OID; if the switch
		// is unknown, the PDU is returned without a delete varbind.
		Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(node.getAddress());
    	if (sw != null)
    		pdu.addVar(new SnmpOID(_rowStatus, IfIndexUtil.getVSIFIndex(vsifIfIndex, sw)), new SnmpInt(_deleteValue));
    	
    	return pdu;
    }
    
    @Override
    public int[] getTableGetNextIndex(SnmpPeer node, int[] defaultIndex, int col)
    {
    	// Both ifIndex columns are walked from index {0}; other columns use the superclass index.
    	int colWithoutOffset = col - _offset;
    	if (colWithoutOffset == VIG_IFINDEX_MIB || colWithoutOffset == VIG_BINDING_IFINDEX_MIB)
    		return new int[]{0};
    	else
    		return super.getTableGetNextIndex(node, defaultIndex, col);
    }
}
