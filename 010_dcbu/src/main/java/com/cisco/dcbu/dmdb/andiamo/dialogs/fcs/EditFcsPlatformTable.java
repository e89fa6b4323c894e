package com.cisco.dcbu.dmdb.andiamo.dialogs.fcs;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * Edit/Get dialog subclass for tables with platform perspective.
 */

public class EditFcsPlatformTable extends EditFcsIeTable {
	static final int TYPE      = 2;
	static final int SOURCE    = 3;
	/**
	 * These point at the copies appended by buildRow. With 7 fetched columns, columns 4 and 5 are
	 * copied to 7 and 8.
	 */
	int NODENAMEINDEX = 7;
	int MGMTADRINDEX  = 8;

	public EditFcsPlatformTable(String[] vars) {
		super(vars);
	}

    /**
     * Extend the implementation of buildRow to keep copies of the node
     * name and management address list indexes at the end of the row.
     */
    protected Object[] buildRow (SnmpPDU pdu, int[] responseOid, int rowNo) {
		Object[] row = super.buildRow(pdu, responseOid, rowNo);
		
		// XXX Hack - insert extract nodename and mgmtadr lists into row
		// at the end. Will depend on the fact that there are only the
		// current columns. The copies are only used for editing.
		Object[] newRow = new Object[row.length+2];
		System.arraycopy(row, 0, newRow, 0, row.length);
		// The copies keep the SnmpInt list indexes that getDeletePDU casts and uses.
		// postProcessing replaces columns 4 and 5 with display strings or null.
		newRow[row.length] = newRow[row.length-3];
		newRow[row.length+1] = newRow[row.length-2];
		return newRow;
	}

	/**
	 * Replaces the node name and management address list indexes of each
	 * row with the node names and management addresses fetched from the agent.
	 */
	protected void postProcessing() throws SnmpException { 
		boolean fetchNode = false;
		boolean fetchMgmt = false;
		int max = _data.size();
		for (int i = 0; i < max; i ++) {
			Object[] row = (Object[]) _data.elementAt(i);
			
			// Column 5 is assumed to be an SnmpInt whenever column 4 is.
			if (row[4] instanceof SnmpInt) {
				// Initialize nodename
				SnmpInt i1 = (SnmpInt)row[4];
				if (i1.getValue() != 0) {
					fetchNode = true;
				} else {
					row[4] = null;
				}

				// Initialize mgmtaddr
				SnmpInt i2 = (SnmpInt)row[5];
				if (i2.getValue() != 0) {
					fetchMgmt = true;
				} else {
					row[5] = null;
				}
			}
		}

		if (fetchNode) {
			VarBindList vbl = new VarBindList();
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcsNodeNameRowStatus").getOid())));
			SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
			// Node names are shown as the WWN decoded from each OID index, not as the row status
			// value.
			updateColumn(4, OID_OFFSET, resp.getVariables(), true);
		}
		if (fetchMgmt) {
			VarBindList vbl = new VarBindList();
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcsMgmtAddr").getOid())));
			SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
			updateColumn(5, OID_OFFSET, resp.getVariables(), false);
		}
	}
	
	
    /**
     * Extend the implementation of getDeletePDU to ensure all the sub-tables
     * are deleted as well.
     */
    protected SnmpPDU getDeletePDU (int[] selected) {
		SnmpPDU pdu = new SnmpPDU(
				SnmpPDU.SET_REQ_MSG,
				new VarBindList(selected.length)
		);

	    for (int i = 0; i < selected.length; i++) {

		    // Set parent RowStatus=destroy
			pdu.addVar(new SnmpOID(_rowStatus, _tableModel.getIndex(selected[i])),
					   new SnmpInt(_deleteValue));
			    
			// Look for sub table of node names
			Object nodeNameList = _tableModel.getValueAt(selected[i], NODENAMEINDEX);
			if (nodeNameList != null) {
				int[] rowStatusOid = MibNode.get("fcsNodeNameRowStatus").getOid();
				// A node name row index is the list index plus 8 WWN sub-ids (9 in all). A
				// management address row index is the list index plus the address number (2 in
				// all).
				deleteList(getPeer(), pdu, ((SnmpInt)nodeNameList).getValue(), 9, 
						   rowStatusOid, rowStatusOid);
			}
			
			// Look for sub table of mgmt addresses
			Object mgmtAdrList = _tableModel.getValueAt(selected[i], MGMTADRINDEX);
			if (mgmtAdrList != null) {
				int[] mibVarOid = MibNode.get("fcsMgmtAddr").getOid();
				int[] rowStatusOid = MibNode.get("fcsMgmtAddrRowStatus").getOid();
				deleteList(getPeer(), pdu, ((SnmpInt)mgmtAdrList).getValue(), 2, 
						   mibVarOid, rowStatusOid);
			}
	    }
	                    
	    return pdu;
    }
    
    /**
     * Bulk-reads from mibVar.addrListIdx and adds a destroy for each returned var bind. The row
     * index is taken from the last offset sub-ids of its OID.
     */
    void deleteList (SnmpPeer peer, SnmpPDU deletePDU, int addrListIdx, int offset, int[] mibVar, int[] rowStatus) {
    	int[] index = new int[] { addrListIdx };
		    
		VarBindList vbl = new VarBindList(1);
		vbl.add(new SnmpVarBind(new SnmpOID(mibVar, index)));
    	 
    	// Any SnmpException is dropped; the parent row destroy is still sent, without sub-rows.
    	try { 
		    SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
		    vbl = resp.getVariables();
		    // An empty response adds nothing to the delete PDU.
		    if (vbl.size() == 0) {
			    return;
		    }
		    index = new int[offset];
		    for (int i = 0; i < vbl.size(); i ++) {
			SnmpVarBind vb = vbl.get(i);
			int[] oid = vb.getOid().getValue();
			System.arraycopy(oid, oid.length-offset, index, 0, offset);
			// 6 is RowStatus destroy.
			deletePDU.addVar(new SnmpOID(rowStatus, index),
					new SnmpInt(6)); // RowStatus destroy
		    }
    	 
    	} catch (SnmpException ex) {}
    }
  
    // Local Platform Table Model that allows the type to be changed
   	// only when the source is "createdByMgmt".
    //
    protected DmTableModel buildTableModel() {
		return new SnmpPlatformTableModel();
	}
    
    static class SnmpPlatformTableModel extends DmTableModel {
        
        public boolean isCellEditable(int row, int col) {
    	// Type is editable only when source reads "createdByMgmt"; a null source keeps it
    	// read-only.
    	if (col == TYPE) 
    	{
    		Object o = getValueAt(row, SOURCE);
    		return ((o != null) && (o.toString().equals("createdByMgmt")));
    	}
    	else return super.isCellEditable(row, col);
        }
    }
}
