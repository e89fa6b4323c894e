package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

/**
 * This class is used to check Scalar Events attributes within peers of a Fabric.
 * This class extends FabricCheckScalars class.
 * 
 */


public class FabricCheckScalarEvents extends FabricCheckScalars {

    /**
     * Looked up once per instance and compared by reference with the node found for each varbind's
     * OID.
     */
    MibNode fruNode =  MibNode.get("cefcMIBEnableStatusNotification");

    /**
    *Method to return the display name for a variable bind; the FRU notification node gets a fixed label.
    */
   String getMibOidName(SnmpVarBind vb) {
       MibNode nd = MibNode.lookupOid(vb.getOid().getValue());
       if (nd == fruNode)
           return "FRU Changes";
       return super.getMibOidName(vb);
   }
}
