/*
 * Edit table whose rows hold, in column 7, an integer index into a separately stored list of
 * management addresses; after loading, postProcessing swaps that index for the list's text. Zero
 * indexes become null, and only if some row has a nonzero index is the whole fcsMgmtAddr column
 * bulk-fetched. updateColumn then gathers, for each row, every fetched value whose OID carries
 * that row's index and joins them with commas. Subclasses reuse updateColumn for other list
 * columns, either with decoded WWNs or through translateVar.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcs;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

// edit table for FCS tables that reference management address lists
public class EditFcsIeTable extends EditTable
{
	/**
	 * Column holding the management address list index.
	 */
	final static int MGMT = 7;
	/**
	 * Position in a fetched varbind OID where the list index sits.
	 */
	final static int OID_OFFSET = 14;
	
	public EditFcsIeTable(String[] vars) {
		super(vars);
	}

	
	protected void postProcessing() throws SnmpException
	{
		  // perform management address lookups if necessary
	    boolean getMgmtAddr = false;
	    // The scan stops at the first nonzero index, so later zero cells stay SnmpInt;
	    // updateColumn turns those into null too.
	    for (int n = 0, max = _data.size(); n < max && !getMgmtAddr; n++) {
	      Object[] row = (Object[])_data.elementAt(n);
	      SnmpInt mgmt = (SnmpInt)row[MGMT];
	      if (mgmt.getValue() != 0)
	        getMgmtAddr = true;
	      else
	        row[MGMT] = null;
	    }

	    if (getMgmtAddr) {
	      VarBindList vbl = new VarBindList();
	      vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcsMgmtAddr").getOid())));
	      SnmpPDU resp = SnmpFetch.getBulk(getPeer(),vbl);
	      // false makes the cell show the fetched values instead of WWNs decoded from the OIDs.
	      updateColumn(MGMT,OID_OFFSET,resp.getVariables(),false);
	    }
	}
	
	  /**
	   * Replace the list index in a column with the matching values from the
	   * varBinds, or with WWNs decoded from their OIDs when useIndex is set
	   */
	  protected void updateColumn(int col, int idOffset, VarBindList vbl,
	                              boolean useIndex) {
	    for (int i = 0; i < _data.size(); i++) {
	      Object []row = (Object[])_data.elementAt(i);
	      // Only cells still holding an SnmpInt are converted, so cells already null or already
	      // text are left alone.
	      if (row[col] instanceof SnmpInt) {
	        int id = ((SnmpInt)row[col]).getValue();
	        StringBuffer sb = null;
	        if (id != 0) {
	          for (int j = 0; j < vbl.size(); j++) {
	            SnmpVarBind vb = vbl.get(j);
	            int[] oid = vb.getOid().getValue();
	            // If row 5 holds index 3, every varbind whose OID has 3 at idOffset contributes,
	            // joined as "a, b".
	            if (id == oid[idOffset]) {
	              if (sb == null)
	                sb = new StringBuffer();
	              else
	                sb.append(", ");
	              if (useIndex) {
	                // The WWN is the 8 OID components that follow the list index, each narrowed to
	                // a byte.
	                byte[] b = new byte[8];
	                for (int k = 0; k < b.length; k++)
	                  b[k] = (byte)oid[idOffset+1+k];
	                  sb.append(WwnDictionary.get(b));
	              }
	              else {
	                sb.append(translateVar(col, vb.getVar()));
	              }
	            }
	          }
	        }
	        // A zero index or an index with no matching varbind leaves the cell null.
	        row[col] = sb == null ? null : sb.toString(); 
	      }
	    }
	  }


	/**
	 * Per-column hook for formatting a fetched value; by default it is the variable's string form.
	 */
	protected String translateVar(int col, SnmpVar var) {
		return var.toString();
	}

}
