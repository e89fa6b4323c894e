/*
 * Edit table for FCS platform rows, where column 4 holds a node name list index and column 5 a
 * management address list index. buildRow copies both raw indexes into two extra hidden columns
 * before postProcessing replaces columns 4 and 5 with WWN text and address text. getDeletePDU
 * reads those hidden copies to build one SET. That SET destroys the selected platform rows and
 * every entry of the lists they reference, found by bulk fetches in deleteList. The table model
 * lets the type column be edited only for rows whose source column reads createdByMgmt.
 */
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

// edit table for the FCS platform table
public class EditFcsPlatformTable extends EditFcsIeTable
{
	final static int TYPE = 2;
	final static int SOURCE = 3;

	/**
	 * Hidden column with the raw node name list index, equal to the base row length for the
	 * seven-column rows this class expects.
	 */
	int NODENAMEINDEX  = 7;
	/**
	 * Hidden column with the raw management address list index.
	 */
	int MGMTADRINDEX = 8;
	

	public EditFcsPlatformTable(String[] vars) {
		super(vars);
	}

	// keep copies of the raw node name and mgmt address list indexes in hidden
	// columns so deletes can still find the lists
	protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
	    Object[] row = super.buildRow(pdu, responseOid, rowNo);
	    Object[] newRow = new Object[row.length+2];
	    System.arraycopy(row,0,newRow,0,row.length);
	    // For a 7-column row this copies column 4 into 7 and column 5 into 8, while both still
	    // hold SnmpInt indexes.
	    newRow[row.length] = newRow[row.length-3];
	    newRow[row.length+1] = newRow[row.length-2];
	    return newRow;
	  }

	  protected void postProcessing() throws SnmpException {
	    // perform node name and management address lookups if necessary
	    boolean getNodeName  = false;
	    boolean getMgmtAddr = false;
	    for (int n = 0, max = _data.size(); n < max; n++) {
	      Object[] row = (Object[])_data.elementAt(n);
	      // Rows whose column 4 is no longer an SnmpInt are skipped; for the rest, column 5 is
	      // cast to SnmpInt without a check.
	      if (row[4] instanceof SnmpInt) {
	    	  SnmpInt node = (SnmpInt)row[4];
	    	    if (node.getValue() != 0)
	    	      getNodeName  = true;
	    	    else
	    	      row[4] = null;
	    	    SnmpInt mgmt = (SnmpInt)row[5];
	    	    if (mgmt.getValue() != 0)
	    	      getMgmtAddr = true;
	    	    else
	    	      row[5] = null;
	    	    
	    }
	    }
	    if(getNodeName) {
	      VarBindList vbl = new VarBindList();
	      // Node names live in the index of the node name table, so its row status column is
	      // fetched just to obtain those OIDs.
	      vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcsNodeNameRowStatus").getOid())));
	      SnmpPDU resp = SnmpFetch.getBulk(getPeer(),vbl);
	      // true makes updateColumn decode each node WWN from the OID components after the list
	      // index.
	      updateColumn(4,OID_OFFSET,resp.getVariables(),true);
	    }
	    
	    if (getMgmtAddr) {
	      VarBindList vbl = new VarBindList();
	      vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcsMgmtAddr").getOid())));
	      SnmpPDU resp = SnmpFetch.getBulk(getPeer(),vbl);
	      updateColumn(5,OID_OFFSET,resp.getVariables(),false);
	    }
	  }

	  // do deletes locally so we can handle the WWN or mgmt addr lists
	  // correctly
	  protected SnmpPDU getDeletePDU(int[] selected) {
	    // SNMP set request
	    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,new VarBindList(selected.length));
	    for (int i = 0; i < selected.length; i++) {
	      // Each selected platform row gets _deleteValue on its own row status.
	      pdu.addVar(new SnmpOID(_rowStatus,_tableModel.getIndex(selected[i])),
	                 new SnmpInt(_deleteValue));
	      // The hidden copy still holds the SnmpInt index after column 4 has become text, which is
	      // why it is read here.
	      Object nodeNameList = _tableModel.getValueAt(selected[i],NODENAMEINDEX);
	      if (nodeNameList != null) {
	        int[] rowStatusOid = MibNode.get("fcsNodeNameRowStatus").getOid();
	        // Offset 9 covers the list index plus 8 WWN bytes, and the row status OID serves both
	        // for fetching and for addressing.
	        deleteList(getPeer(),pdu,((SnmpInt)nodeNameList).getValue(),9,rowStatusOid,rowStatusOid);
	      }
	      Object mgmtAdrList = _tableModel.getValueAt(selected[i],MGMTADRINDEX);
	      if (mgmtAdrList != null) {
	        int[] mibVarOid = MibNode.get("fcsMgmtAddr").getOid();
	        int[] rowStatusOid = MibNode.get("fcsMgmtAddrRowStatus").getOid();
	        // Offset 2 covers the list index and the entry number within the list.
	        deleteList(getPeer(),pdu,((SnmpInt)mgmtAdrList).getValue(),2,mibVarOid,rowStatusOid);
	      }
	    }
	    return pdu;
	  }

	  /**
	   * Common code for delete parent index methods
	   */
	  void deleteList(SnmpPeer peer, SnmpPDU deletePDU, int addrListIdx, int offset,
	                        int[] mibVar, int[] rowStatus) {
	    int[] index = new int[]{addrListIdx};
	    VarBindList vbl = new VarBindList(1);
	    // The bulk fetch starts at the given list index of mibVar.
	    vbl.add(new SnmpVarBind(new SnmpOID(mibVar,index)));
	    try {
	      SnmpPDU resp = SnmpFetch.getBulk(getPeer(),vbl);
	      vbl = resp.getVariables();
	      if (vbl.size() == 0)
	        return;
	      int[] oid;
	      index = new int[offset];
	      for (int i = 0; i < vbl.size(); i++) {
	        oid = vbl.get(i).getOid().getValue();
	        // The last offset components of each fetched OID form the row index, e.g. offset 2 and
	        // an OID ending in .3.1 gives {3, 1}.
	        System.arraycopy(oid,oid.length-offset,index,0,offset);
	        // 6 is destroy in the SNMPv2 RowStatus convention, and the varbind joins the caller's
	        // delete PDU.
	        deletePDU.addVar(new SnmpOID(rowStatus,index),new SnmpInt(6));
	      }
	    }
	    catch (SnmpException ex) {
	    }
	  }

	  protected DmTableModel buildTableModel() {
	    return new SnmpPlatformTableModel();
	  }

	  // the type column is only editable for entries created by management
	  static class SnmpPlatformTableModel extends DmTableModel {
	    public boolean isCellEditable(int row, int col) {
	      // For the type column, editability depends on the source column of the same row.
	      if (col == TYPE) {
	        Object o = getValueAt(row, SOURCE);
	        return o != null && o.toString().equals("createdByMgmt");
	      }
	      else
	        return super.isCellEditable(row,col);
	    }
	  }

	}
