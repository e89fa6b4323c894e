/*
 * Insert form for creating an AAA server group, where row 2 is a protocol button group and row 3
 * is a server-list panel tied to that protocol. Choosing a protocol enables the panel's button and
 * refreshes its dialog with the protocol's label. An empty server list yields no SNMP value for
 * that row.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JToggleButton;

/**
 * Insert form for AAA server group configuration.
 */
public class InsertAAASvrGrp extends InsertForm implements ItemListener {

    static final int PROTOCOL = 2;
    static final int SVRLIST = 3;
    ServerListFieldPanel _serverListFieldPanel;

    public InsertAAASvrGrp(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected void build() {

        super.build();
        GroupButtonPanel protocol = (GroupButtonPanel) _values[PROTOCOL];
        protocol.addChangeListener(this);

        // hide protocols beyond the supported range
        for (int i = 0; i < protocol.getComponentCount(); i++)
            if (InsertAAASvr.CiscoAAAProtocolEnums[i].getValue() > (EditAAASvrTable._protocolSupportUpto))
                protocol.getButton(i).setVisible(false);
    }

    public void itemStateChanged(ItemEvent e) {
        // Toggle groups also fire DESELECTED events, which are ignored so the refresh runs only
        // for the newly chosen protocol.
        if (e.getStateChange() != ItemEvent.SELECTED)
            return;
        _serverListFieldPanel.getButton().setEnabled(true);
        _serverListFieldPanel.refreshDialog(((JToggleButton) e.getSource()).getText());
    }

    protected JComponent buildComponent(String instring, MibNode mibNode, int row) {
        if (row == SVRLIST) {
            // The panel is given the protocol component so its server choices can follow the
            // selected protocol.
            _serverListFieldPanel = new ServerListFieldPanel(15, getPeer(),
                    _values[PROTOCOL]);
            return _serverListFieldPanel;
        } else
            return super.buildComponent(instring, mibNode, row);
    }

    protected SnmpVar getVarFromString(String instring, int row) throws Exception {
        // An empty entry returns null and is not parsed as a value.
        if (row == SVRLIST)
            return instring.equals("") ? null : super.getVarFromString(instring, row);
        else
            return super.getVarFromString(instring, row);
    }

    public void dispose() {
        _serverListFieldPanel.dispose();
        super.dispose();
    }
}
