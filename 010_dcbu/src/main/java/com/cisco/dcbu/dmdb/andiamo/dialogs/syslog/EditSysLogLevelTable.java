/*
 * Edits the syslog message level table, building on EditTable's generic SNMP editing. After every
 * PDU is sent, it marks a CFS change as pending on the peer. Its table model sorts facility index
 * values by their enum labels instead of by number.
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

public class EditSysLogLevelTable extends EditTable {
    /**
     * Enums are read once in the constructor; the value-to-label map is built lazily on the first
     * comparison.
     */
    MibEnum[] _facilityEnums;
    HashMap _facilityHash;

    public EditSysLogLevelTable(String[] vars) {
		super(vars);
        _facilityEnums = MibNode.get("cseSyslogMessageFacility").getEnums();
	}

    /**
     * Maps each facility enum value to its label; if two enums share a value, the later one wins.
     */
    void getFacilityHash() {
        _facilityHash = new HashMap();

        for(int i=0; i<_facilityEnums.length; i++) {
            _facilityHash.put(new Integer(_facilityEnums[i].getValue()),_facilityEnums[i].getLabel());
        }
	}

    // overridden to set a pending msg
	protected void sendPdu(SnmpPDU pdu) throws SnmpException {
		// Pending is set only after super.sendPdu returns; if it throws, nothing is marked.
		super.sendPdu(pdu);
        setCFSPending(getPeer());
	}

	protected DmTableModel buildTableModel() {
		return new SnmpSysLogLevelTableModel();
	}

	class SnmpSysLogLevelTableModel extends DmTableModel {

        // compares facility indexes by their labels
        public int compare(Object o1, Object o2) {
            // Both arguments are treated as SnmpOIDs once o1 is one, and the first OID component
            // is used as the facility value. A value with no label, such as 99, is compared as the
            // string "99", so labels and plain numbers sort by the base comparison of strings.
            if(o1 instanceof SnmpOID) {
                if(_facilityHash == null) {
                    getFacilityHash();
                }

                Object f1 = _facilityHash.get(new Integer(((SnmpOID)o1).getValue()[0]));
                if(f1 == null) { f1 = Integer.toString(((SnmpOID)o1).getValue()[0]); }

                Object f2 = _facilityHash.get(new Integer(((SnmpOID)o2).getValue()[0]));
                if(f2 == null) { f2 = Integer.toString(((SnmpOID)o2).getValue()[0]); }


                return super.compare(f1,f2);
            }

            return super.compare(o1, o2);
        }
    }
}
