/*
 * Shows the name-server table indexed by the unit id. Each row's FC4 feature cell is replaced by
 * decoded text. For WWNs accepted by the WwnDictionary check, the FC4 type cell gets the matching
 * interface name.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.System9020;
import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditNameServerTable extends EditTable
{
    /**
     * Positions both in the response variable list and in the built row.
     */
    private static final int FCPORTNAME		= 6;
    private static final int FC4TYPE		= 7;
    private static final int FC4FEATURE		= 8;

	public EditNameServerTable(String[] names)
	{
		super(names);
	}
	
	protected int[] getIndex()
	{
		return System9020.getUnitId();
	}
	
	protected void build()
	{
		super.build();
		// JTable.removeColumn hides the tenth column from view only; the model keeps it.
		_table.removeColumn(_table.getColumnModel().getColumn(9));
	}

	
	protected Object[] buildRow(
	    SnmpPDU pdu, int[] responseOID, int rowNo)
	{
	    VarBindList vbl = pdu.getVariables();
	    byte[] fWwn = vbl.byteValue(FCPORTNAME);
	    byte[] fc4Type = vbl.byteValue(FC4TYPE);
	    
	    String fc4 = 
            (String) Fc4Decoder.fcNameServerFC4Features(
	            (SnmpString) pdu.getVar(FC4TYPE), 
	            (SnmpString) pdu.getVar(FC4FEATURE));
	    
	    Object[] row = super.buildRow(pdu, responseOID, rowNo);
	    // Decoded from the raw FC4 type and feature strings together.
	    row[FC4FEATURE] = fc4;
	    
	    if (WwnDictionary.isCiscoWwn(fWwn))
        {
	        int ifIndex = 0;
	        // Byte 31 is examined only when at least 32 bytes are present. Shorter values keep
	        // ifIndex 0 and leave the cell untouched.
	        if (fc4Type.length < 32)
	            ;
	       	else if (fc4Type[31] == 2) // iSCSI 
	            ifIndex = IfIndexUtil.fWwn2IscsiIfIndex(fWwn);
	        else if (fc4Type[31] == 0x04) // loadBalancer
	            ifIndex = IfIndexUtil.fWwn2SvcIfIndex(fWwn);
	            
	        // Example: fc4Type[31] == 2 takes fWwn2IscsiIfIndex. A nonzero result turns the cell
	        // into "<type> (<interface name>)".
	        if (ifIndex != 0)
        	    row[FC4TYPE] += " (" 
		        + Discover.getRoot().ifIndexToName(ifIndex) + ")";
        }
	    return row;
	}
}
