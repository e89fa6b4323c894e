package com.cisco.dcbu.dmdb.andiamo.dialogs.span;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

/**
 * The interface sources of one SPAN session (rows of cspanSourcesTable under the session index).
 * After an insert or a delete, the sources table that opened it is fetched again, so its
 * interface column shows the change.
 */
public class EditSPANFCSrcTable extends EditTable {

    public EditSPANFCSrcTable(String[] vars) {
        super(vars);
    }

    protected void insert(SnmpPDU pdu, int[] index) throws SnmpException {
        super.insert(pdu, index);
        refreshParent();
    }

    protected void delete() throws SnmpException {
        super.delete();
        refreshParent();
    }

    void refreshParent() {
        if (_parentTable != null) {
            _parentTable.panelGet();
        }
    }
}
