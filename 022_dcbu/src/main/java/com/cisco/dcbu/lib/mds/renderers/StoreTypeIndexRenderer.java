package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

/**
 * Shows the remote certificate store type index by its MIB enum label.
 */
public class StoreTypeIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        return MibEnum.getLabel(MibNode.get("cpkiRemoteCertStoreType").getEnums(), index[0]);
    }
}
