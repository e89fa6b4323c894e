/*
 * Feature control table whose rows come only from the SNMP peers of the filters passed in, not
 * from the selected domain, while keeping the SDV check that refuses to disable every row at once.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.util.ArrayList;

public class SmFeatureControlbbTableModel extends SmFeatureControlSDVTableModel {
    public SmFeatureControlbbTableModel(int[][] ownerIndices) {
        super(ownerIndices);
    }

    public Array getTableVars(SmFilter[] invoker) throws SnmpException {
        ArrayList peers2Query = new ArrayList();
        for (int i = 0; i < invoker.length; i++) {
            peers2Query.add(invoker[i].getSnmpPeer());
        }
        SnmpPeer[] peers = (SnmpPeer[]) peers2Query.toArray(new SnmpPeer[0]);
        return getTableVars(peers);
    }
}
