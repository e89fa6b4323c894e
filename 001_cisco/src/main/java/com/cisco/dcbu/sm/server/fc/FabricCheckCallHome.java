package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

class FabricCheckCallHome extends FabricCheckScalars {
    /**
     * compare call home separately.  An empty source string or an unsupported
     * SMTP server address type makes the data item non-resolvable.
     *
     */
	protected void compare(SnmpPeer peer, String name, Array source, Array target) {
		if (source == null || target == null) return;
		// Target is read at the same position as source, so both arrays must list the same
		// variables in the same order, and _enums[i] must line up with them.
		for (int i = 0; i < source.size(); i++) {
		    SnmpVarBind svb = (SnmpVarBind) source.elementAt(i);
		    SnmpVarBind tvb = (SnmpVarBind) target.elementAt(i);
		    if ((svb == null) || (tvb == null)) continue;
		    // type 5 is a null value
		    if (svb.getVar().getType() == 5) continue;
		    if (tvb.getVar().getType() == 5) continue;
		    // Only pairs where both sides hold a non-null value and they differ are reported.
		    if (!equals(svb.getVar(), tvb.getVar())){
		        // Array to hold varbinds to fix.  Actually only a single varbind
		        // is used, except for mismatch SMTP IP address.
		        Array varbinds = new Array();

		        varbinds.addElement(svb);

		        // check for editable.  Default is it's editable
		        boolean resolvable = true;
		        // look in the target to get the name of the item
		        String varNm = getVarName(tvb, _enums[i]);

		        if (svb.getVar().getType() == 5) {
		            resolvable = false;
		        } else if (svb.getVar().getType() == 4){
		            SnmpString sval = (SnmpString) svb.getVar();
		            if (sval.getValue() == null || sval.getValue().length == 0) {
		                resolvable = false;
		            }

		            // calhome ip addr check.
		            // the next varbind holds the address type; it is resolved together with the address
		            if (varNm.startsWith("callHomeSmtpServerAddr")) {
		                // The address type is taken from the next slot and checked here. Advancing
		                // i stops the outer loop from comparing it again on its own.
		                i++;
		                // The type varbind goes before the address, so resolving sets the type
		                // first.
		                varbinds.insertElementAt((SnmpVarBind) source.elementAt(i), 0);

		                // check ip addr type
		                SnmpVarBind vbndType = (SnmpVarBind) target.elementAt(i);
		                // Both sides' next varbind must hold an SnmpInt, or these casts fail.
		                int addType = ((SnmpInt) vbndType.getVar()).getValue();
		                SnmpVarBind srcVbndType = (SnmpVarBind) source.elementAt(i);
		                int srcAddType = ((SnmpInt) srcVbndType.getVar()).getValue();

		                // unsupported ip addr type is not resolvable
		                resolvable = ((srcAddType == 1)
		                                      || (srcAddType == 2)
		                                      || (srcAddType == 16)) && resolvable;

		                // A target of type 16 gets a message showing its current address instead
		                // of the variable name. The continue keeps the general report below from
		                // adding a second entry.
		                if (addType == 16) {
		                    StringBuffer buf = new StringBuffer("Mismatch callHomeSmtpServerAddr.0=");
		                    buf.append(tvb.getVar());
		                    addData(peer, resolvable, name, buf.toString(), new ResolveData(varbinds, _rndr));
		                    continue;
		                }

		            }
		        }
		        // add it
		        addData(peer, resolvable, name, "Mismatch " + varNm, new ResolveData(varbinds, _rndr));
		    }
		}
	}
}
