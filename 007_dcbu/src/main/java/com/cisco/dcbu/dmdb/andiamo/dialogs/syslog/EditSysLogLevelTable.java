/*
 * Edits the syslog severity-per-facility table: rows sort by facility name instead of number, and
 * each PDU that is sent marks the peer as CFS pending.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

import java.util.HashMap;

//============================================================================
public class EditSysLogLevelTable extends EditTable
{
    MibEnum[]		_facilityEnums = MibNode.get("cseSyslogMessageFacility").getEnums();
    /**
     * Maps facility number to label; getFacilityHash builds it on the first key comparison.
     */
    HashMap		_facilityHash;

    public EditSysLogLevelTable(String[] vars)
    {
	super(vars);
    }

    //------------------------------------------------------------------
    void getFacilityHash()
    {
	_facilityHash = new HashMap();
	for (int i=0; i < _facilityEnums.length; i++) {
	    _facilityHash.put(new Integer(_facilityEnums[i].getValue()), _facilityEnums[i].getLabel());
	}
    }
    
    //------------------------------------------------------------------
    protected void sendPdu(SnmpPDU pdu) throws SnmpException 
    {
	// The pending mark is set only after super.sendPdu returns; if it throws, nothing is marked.
	super.sendPdu(pdu);
	setCFSPending(getPeer());
    }

    //------------------------------------------------------------------
    protected DmTableModel	buildTableModel()
    {
	return(new SnmpSysLogLevelTableModel());
    }

    //==================================================================	 
    class SnmpSysLogLevelTableModel extends DmTableModel
    {
	//------------------------------------------------------------------
	public int compare(Object first, Object second) 
	{
	    // For index keys, the first OID part maps to its facility label, or to its decimal text
	    // when the enum has no such value, and the two strings are compared in place of the
	    // numbers; other values compare as usual.
	    if (first instanceof SnmpOID) {
		if (_facilityHash == null)
		    getFacilityHash();
		Object firstObj = _facilityHash.get(new Integer(((SnmpOID) first).getValue()[0]));
		if (firstObj == null)
		    firstObj = Integer.toString(((SnmpOID) first).getValue()[0]);
		Object secondObj = _facilityHash.get(new Integer(((SnmpOID) second).getValue()[0]));
		if (secondObj == null)
		    secondObj = Integer.toString(((SnmpOID) second).getValue()[0]);
		return(super.compare(firstObj, secondObj));
	    } 
	    return(super.compare(first, second));
	}	
    }
}
