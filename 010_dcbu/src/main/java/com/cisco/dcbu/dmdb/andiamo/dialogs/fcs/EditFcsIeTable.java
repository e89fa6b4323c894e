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

/**
 * Edit dialog for tables with platform perspective.
 * The param variables are assumed to have the same indexing
 * meaning like fcsIeInfoTable, namely:
 * fcsIeIndex, fcsIeDomain, fcsIeName
 * which is assumed to translate to node wwn. If these
 * variables are present in the param list, in the postProcessing()
 * method, the relavent information for the indexes will be assoc-
 * iated with the indexes. 
 */

public class EditFcsIeTable extends EditTable {
    static final int MGMT      = 8;
    /**
     * Position in each fetched var bind OID that holds the list index compared against the row's
     * cell value.
     */
    static final int OID_OFFSET = 14;  // offset into oid of first instance
    static final int COL_WWN = 1;
    
    public EditFcsIeTable(String[] vars) {
        super(vars);
    }

    /**
     * Replaces the management address list index of each row with the
     * management addresses fetched from the agent. Rows without a list
     * get an empty cell.
     */
    protected void postProcessing() throws SnmpException { 
    	boolean fetch = false;
		int max = _data.size();
		// Stops at the first row with a non-zero index. Later zero cells are still cleared,
		// because updateColumn turns any unmatched or zero index into null.
		for (int i = 0; i < max && !fetch; i ++) {
			Object[] row = (Object[]) _data.elementAt(i);
			
			// Initialize mgmtaddr
			SnmpInt i1 = (SnmpInt)row[MGMT];
			if (i1.getValue() != 0) {
				fetch = true;
			} else {
				row[MGMT] = null;
			}
		}
		
		if (fetch) {
			VarBindList vbl = new VarBindList();
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcsMgmtAddr").getOid())));
			// One bulk request; only the var binds in that single response can be matched to rows.
			SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
    		updateColumn(MGMT, OID_OFFSET, resp.getVariables(), false);
		}
    }

    /**
     * Substitutes information from the varbindlist for an snmp int column.
     * Used for 'lookup up' columns that are derived from oid indexes.
     *
     * @param col Column position in the table.
     * @param idOffset Offset into the oid of the list index
     * @param vbl Fetched var binds to look up
     * @param useIndex Whether to show the wwn from the oid index instead of the value
     */
    protected void updateColumn (int col, int idOffset, VarBindList vbl, boolean useIndex) {
    	for (int i = 0; i < _data.size(); i ++) {
    		Object[] row = (Object[]) _data.elementAt(i);
    		
    		// Cells already replaced by a string or null are skipped, so a column is converted
    		// only once.
    		if (row[col] instanceof SnmpInt) {
    			int id = ((SnmpInt)row[col]).getValue();
    			StringBuffer sb = null;
    			if (id != 0) {
    				for (int j = 0; j < vbl.size(); j ++) {
    					SnmpVarBind vb = vbl.get(j);
    					int[] oid = vb.getOid().getValue();
    					// One list index can match several var binds; their texts are joined, e.g.
    					// two matches give "a, b".
    					if (id == oid[idOffset]) {
    						if (sb == null) {
    							sb = new StringBuffer();
    						} else {
    							sb.append(", ");
    						}
	    					if (useIndex) {
								// The WWN is the 8 OID sub-ids after the list index, so matched
								// OIDs need at least idOffset + 9 elements.
								byte[] b = new byte[8];
								for (int k = 0; k < b.length; k ++) {
									// The cast keeps the low 8 bits of each sub-id.
									b[k] = (byte)oid[idOffset+1+k];
								}
								sb.append(WwnDictionary.get(b));
	    					} else {
	    						sb.append(translateVar(col, vb.getVar()));
	    					}
    					}
    				}
    			}
    			// A zero index or one with no match leaves the cell empty.
    			row[col] = (sb == null) 
    			               ? null : sb.toString();
    		}
    	}
    }
    
    /**
     * Hook that subclasses can override to format a fetched value for a column.
     */
    protected String translateVar (int col, SnmpVar var) {
    	return var.toString();
    }
    
    protected void separateIndexCol(Object[] newRow, int[] index) {
        // The WWN column is taken from the row index rather than from a fetched value.
        newRow[COL_WWN] = new SnmpOID(index, 1, 8);
    }
}
