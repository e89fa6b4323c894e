/*
 * Lists the port-channel auto-creation table and, once the rows are loaded, drops every row whose
 * matching interface does not report ifType 56. It sends one GET of ifType per row, keyed by an
 * interface index derived from the row's first index value. It then walks the answers backwards,
 * removing rows, and shows the remaining row count as the status.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditChannelAutoCrtTable extends EditTable {

    private static final int AUTO_CREATION = 1;
    private static final int PERSISTENT = 2;

    /**
     * Column OID of ifType; each request appends a single derived interface index to it.
     */
    private static final int[] _ifTypeOid = MibNode.get("ifType").getOid();

    public EditChannelAutoCrtTable(String[] vars) {
        super(vars);
    }

    @Override
    protected void postProcessing() throws SnmpException {
        // remove channels that are not fibre-channel interfaces (ifType 56)

        VarBindList vbl = new VarBindList();
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            // For example, a row indexed 5 gives 67108864 + 5 - 1 = 67108868.
            int channel = 67108864
                    + ((SnmpOID) row[0]).getValue()[0] - 1;
            vbl.add(new SnmpVarBind(new SnmpOID(_ifTypeOid,
                    new int[] { channel })));
        }
        SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);

        // With no answer, every row is kept and the status is left unchanged.
        if (resp == null || resp.getVariables().size() == 0)
            return;

        vbl = resp.getVariables();
        // Answer i pairs with row i because one binding was added per row in row order; going
        // backwards keeps the positions of unchecked rows stable after a removal.
        for (int i = vbl.size() - 1; i >= 0; i--) {
            Object[] row = (Object[]) _data.elementAt(i);
            boolean isFcChannel = vbl.intValue(i) == 56;
            if (!isFcChannel)
            {
                _data.removeElementAt(i);
            }
        }

        setStatus(_data.size() + " row(s)");
    }

    @Override
    protected DmTableModel buildTableModel() {
        return new SnmpChannelAutoTableModel();
    }

    /**
     * Table model of the auto-create table: the plain SNMP table behaviour.
     */
    class SnmpChannelAutoTableModel extends DmTableModel {
    }

}
