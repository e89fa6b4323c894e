package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

import java.util.HashMap;

/**
 * Checks domain manager rows for domain ID problems and compares a source row's columns with its
 * matched target row. checkResponse and checkMismatch both pass each row's VSAN (first index part)
 * and its ID, type, FCID persistency and runtime DID columns to checkStaticId. checkStaticId
 * records static IDs in _ids, which lasts across calls on this instance, so a later switch
 * claiming the same ID on a VSAN is reported as a collision. checkMismatch also compares columns
 * and removes the matched target row.
 */
class FabricCheckDMTable extends FabricCheckTable {
    /**
     * Maps (vsan << 8) + id to the first peer that claimed that domain ID on that VSAN.
     */
    HashMap _ids = new HashMap();

    final static int ID = 0;
    final static int TYPE = 1;
    final static int FCID_PERSISTENCY = 4;
    final static int RUNTIME_DID = 5;
    final static int ISOLATED_VSAN = 4094;

	protected void checkResponse(SnmpPeer peer, String name, Array rows) {
		for (int i = 0; i < rows.size(); i++) {
		    SnmpRow tRow = (SnmpRow) rows.elementAt(i);

		    checkStaticId(peer, name, tRow._index[0], ((SnmpInt) tRow._vars[ID].getVar()).getValue(),
		                  ((SnmpInt) tRow._vars[TYPE].getVar()).getValue(),
		                  ((SnmpInt) tRow._vars[FCID_PERSISTENCY].getVar()).getValue(),
		                  ((SnmpInt) tRow._vars[RUNTIME_DID].getVar()).getValue());
		}
	}

	protected void checkMismatch(SnmpPeer peer, String name, SnmpRow sRow, Array target, int targetIndex) {
	    SnmpRow tRow = (SnmpRow) target.elementAt(targetIndex);
	    MibNode mbNd = null;

	    checkStaticId(peer, name, tRow._index[0], ((SnmpInt) tRow._vars[ID].getVar()).getValue(),
	                  ((SnmpInt) tRow._vars[TYPE].getVar()).getValue(),
	                  ((SnmpInt) tRow._vars[FCID_PERSISTENCY].getVar()).getValue(),
	                  ((SnmpInt) tRow._vars[RUNTIME_DID].getVar()).getValue());

	    // Columns 0 and 1 (ID and type) are left out of the comparison, since j starts at 2.
	    for (int j = 2; j < sRow._vars.length; j++) {

			// skip run time DID
			if(j == RUNTIME_DID){
				continue;
			}
	    	
	        SnmpVarBind theVarBnd = sRow._vars[j];

	        // get the variable
	        mbNd = MibNode.lookupOid(theVarBnd.getOid().getValue());
	        if (!equals(sRow._vars[j].getVar(), tRow._vars[j].getVar())) {
	            Array varbinds = new Array();
	            varbinds.addElement(sRow._vars[j]);
	            // Whether the column's MIB node is editable decides if the mismatch can be
	            // resolved, and only the source varbind is handed over for resolving.
	            addData(peer, mbNd.isEditable(), name, "Mismatch " + getVarName(tRow._vars[j], _enums[j]),
	                    new ResolveData(varbinds, _rndr));
	        }
	    }

	    // The matched row is removed from the caller's target array, which shrinks by one.
	    target.removeElementAt(targetIndex);
	}

	void checkStaticId(SnmpPeer peer, String name, final int vsan, final int id, final int type,
	                   final int isPersistentFcid, final int runDid) {

	    /**
	         * Dom Mgr uses VSAN 4094 for its isolated VSAN. So, if a switch has entry with
	         * this VSAN, Dom Mgr has determined the switch is isolated.
	         * Skip the dupe checks for this VSAN.
	         */
	    if (vsan == ISOLATED_VSAN) {
	        return;
	    }

	    // Only a nonzero ID with type 1 counts as a static claim. Every other row is reported
	    // without resolve data: as persistent FCID when that flag is 1, else as an unconfigured
	    // ID.
	    if ((id != 0) && (type == 1)) {
	        // Example: VSAN 10 with ID 5 gives 10 * 256 + 5 = 2565; keys stay distinct while the
	        // ID is below 256.
	        Integer hashCode = new Integer((vsan << 8) + id);
	        SnmpPeer previous = (SnmpPeer) _ids.get(hashCode);

	        if (previous == null) {
	            _ids.put(hashCode, peer);
	        } else {
	            // The later peer gets the report naming the earlier one, and the map keeps the
	            // first.
	            addData(peer, false, name, "Collision: " + previous + " has used Domain Id " + id + " on VSAN "
	                    + vsan, null);
	        }
	    } else {
	        if (isPersistentFcid == 1) {
	            addData(peer, false, name, "Persistent FCID is enabled.  Convert Runtime DID " + runDid
	                    + " to static DID on VSAN " + vsan, null);
	        } else {
	            addData(peer, false, name, "Domain ID not configured (value 0) on VSAN " + vsan, null);
	        }
	    }
	}
}
