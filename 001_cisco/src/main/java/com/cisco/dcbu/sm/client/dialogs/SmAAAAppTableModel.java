package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * AAA application table (server group list, local, trivial). A switch refuses to leave an
 * application with no method at all, so in each row the values that turn a method on (a non-empty
 * server group list, or true) are sent ahead of those that turn one off.
 */
public class SmAAAAppTableModel extends SmTableModel {
    private static final int[] _svrGrpListOid = MibNode.get("cAAASvrGrpList").getOid();

    public SmAAAAppTableModel() {
    }

    protected HashMap buildSendPdus() throws Exception {
        HashMap pdus = super.buildSendPdus();
        if (pdus == null) {
            return null;
        }
        for (Iterator it = pdus.values().iterator(); it.hasNext();) {
            SnmpPDU pdu = (SnmpPDU) it.next();
            VarBindList vbl = pdu.getVariables();
            ArrayList on = new ArrayList();
            ArrayList off = new ArrayList();
            for (int i = 0; i < vbl.size(); i++) {
                SnmpVarBind vb = vbl.get(i);
                if (turnsOn(vb)) {
                    on.add(vb);
                } else {
                    off.add(vb);
                }
            }
            on.addAll(off);
            while (vbl.size() > 0) {
                vbl.remove(vbl.size() - 1);
            }
            for (int i = 0; i < on.size(); i++) {
                vbl.add((SnmpVarBind) on.get(i));
            }
        }
        return pdus;
    }

    private static boolean turnsOn(SnmpVarBind vb) {
        SnmpVar v = vb.getVar();
        if (SnmpOID.startsWith(vb.getOid().getValue(), _svrGrpListOid)) {
            return v instanceof SnmpString && ((SnmpString) v).getValue().length > 0;
        }
        return v instanceof SnmpInt && ((SnmpInt) v).getValue() == 1;
    }
}
