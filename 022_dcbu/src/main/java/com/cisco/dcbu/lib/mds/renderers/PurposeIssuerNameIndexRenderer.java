package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpString;

/**
 * Shows the certificate purpose index (MIB enum) and the issuer name that follows it with its
 * length, as "purpose, issuer".
 */
public class PurposeIssuerNameIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        String purpose = MibEnum.getLabel(MibNode.get("cpkiCertPurpose").getEnums(), index[0]);
        return purpose + ", " + SnmpString.toString(index, 2, index[1] + 2);
    }
}
