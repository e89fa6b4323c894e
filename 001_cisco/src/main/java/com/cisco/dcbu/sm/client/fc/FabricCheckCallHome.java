/*
 * Compares a target switch's Call Home scalar values with the source, position by position, and
 * records each difference. A difference is marked resolvable only when the source holds a usable
 * value. An SMTP server address and the address type that follows it are handled as one pair.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

class FabricCheckCallHome extends FabricCheckScalars
{
    /**
     * The source and target arrays must be aligned, with target at least as long as source; null
     * entries and equal values are skipped.
     */
    protected void compare(SnmpPeer peer, String name, Array source, Array target)
    {
        if (source == null || target == null)
            return;

        for (int i = 0; i < source.size(); i++)
        {
            SnmpVarBind svb = (SnmpVarBind) source.elementAt(i);
            SnmpVarBind tvb = (SnmpVarBind) target.elementAt(i);
            if (svb == null || tvb == null)
                continue;
            if (equals(svb.getVar(), tvb.getVar()))
                continue;
            
            Array varbinds = new Array();
            varbinds.addElement(svb);

            boolean resolvable = true;
            String varNm = getVarName(tvb, _enums[i]);
            // A NULL or empty string source value cannot be pushed to the target, so that mismatch
            // is recorded as not resolvable.
            if (svb.getVar().getType() == SnmpVar.NULL)
                resolvable = false;
            else if (svb.getVar().getType() == SnmpVar.STRING)
            {
                SnmpString sval = (SnmpString) svb.getVar();
                if (sval.getValue() == null || sval.getValue().length == 0)
                    resolvable = false;
                
                // The address type is the next entry: the loop index moves past it so it is not
                // compared on its own, and it is put first in the resolve list, ahead of the
                // address.
                if (varNm.startsWith("callHomeSmtpServerAddr"))
                {
                    // add the next value to varbinds list
                    i++;
                    varbinds.insertElementAt((SnmpVarBind) source.elementAt(i), 0);
                    
                    // get the Address Types from target and source.
                    SnmpVarBind  vbndType = (SnmpVarBind) target.elementAt(i);
                    int          addType  = ((SnmpInt) vbndType.getVar()).getValue();
                    SnmpVarBind  srcVbndType = (SnmpVarBind) source.elementAt(i);
                    int          srcAddType = ((SnmpInt) srcVbndType.getVar()).getValue();
                    // Only source types 1, 2 and 16 keep the mismatch resolvable; an address with
                    // source type 2 and a non-empty value is resolvable, while one with type 3 is
                    // not.
                    resolvable = (srcAddType == 1 || srcAddType == 2 || srcAddType == 16) && resolvable;
                    // for target address type 16, report the target value
                    // under the plain variable name
                    if(addType == 16)
                    {
                        // The target's raw address value is reported under
                        // callHomeSmtpServerAddr.0, and continue skips the general report below so
                        // this mismatch is recorded once.
                        StringBuffer buf = new StringBuffer("Mismatch ");
                        buf.append("callHomeSmtpServerAddr.0=").append(tvb.getVar());
                        addData(peer, resolvable, name, buf.toString(), new ResolveData(varbinds, _rndr));
                        continue;
                    }
                }
            }
            
            addData(peer, resolvable, name, "Mismatch " + varNm, new ResolveData(varbinds, _rndr));
        }
    }
}
