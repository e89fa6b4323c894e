/*
 * An EditFormTable for TCP connections. Its buildForm puts only a fixed text label and a separator
 * in the form panel. updateFormComponent does nothing, so polled values for formVars never change
 * that panel.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020;

import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.ToolBarSeparator;

import javax.swing.JLabel;

class EditTCP extends EditFormTable {
    public EditTCP(String[] vars, String[] formVars) {
        super(vars, formVars);
    }

    protected void buildForm() {
        _formPanel.add(new JLabel(
                "Retransmission Algorithm: vanj  Timeout: 1..64s"));
        _formPanel.add(new ToolBarSeparator());
    }

    protected void updateFormComponent(int index, SnmpVar value) {
    }
}
