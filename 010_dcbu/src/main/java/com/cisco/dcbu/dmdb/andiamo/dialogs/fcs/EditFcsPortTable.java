package com.cisco.dcbu.dmdb.andiamo.dialogs.fcs;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * Edit/Get dialog subclass for tables with port perspective (assumes
 * the fcsIeInfoTable index for param vars).
 */

public class EditFcsPortTable extends EditFcsIeTable {
	final static int PORT = 6;
	
	public EditFcsPortTable(String[] vars) {
		super(vars);
	}

	/**
	 * Always fetches the attached port names, whether or not any row has a non-zero list index.
	 */
	protected void postProcessing() throws SnmpException { 
		VarBindList vbl = new VarBindList();
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcsAttachPortName").getOid())));
		
		SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
		// Each port list index is replaced by the WWNs decoded from the matching OID indexes.
		updateColumn(PORT, OID_OFFSET, resp.getVariables(), true);
	}

    // Local Port Table Model that shows physical port numbers
   	// as interface names.
    //
	protected DmTableModel buildTableModel() {
		return new SnmpFcsPortTableModel();
	}
	
	class SnmpFcsPortTableModel extends DmTableModel {
	    /**
	     * Provides translation of various port ifindices
	     * for Fc-Mgmt.
	     *
	     * @param mibNode mib entry
	     * @param pdu SnmpPDU
	     * @param vb SnmpVarBind for this row & col
	     * @param mibVar String mibVar name
	     * @param index SnmpOID index for this row
	     * @param row int row
	     * @param col int col
	     */
    	public Object toCellEditTable (MibNode mibNode, 
			   SnmpPDU pdu,
			   SnmpVarBind vb, 
			   String mibVar,
			   SnmpOID index,
			   int row,
			   int col) {
    		// Only fcsPortPhyPortNum is shown as an interface name; all other variables use the
    		// default conversion.
    		if (mibVar.equals("fcsPortPhyPortNum")) {
    			IfIndexUtil.ifIndexToName(vb.intValue());
    			return IfIndexUtil.ifIndexToName(vb.intValue());
    		} else {
    			return super.toCellEditTable(
						 mibNode, 
						 pdu,
						 vb,
						 mibVar,
						 index,
						 row,
						 col
						 );
    			
    		}
    	}
				 
	}
    
}
