/*
 * Insert form for AAA server groups. The server-list column is a ServerListFieldPanel tied to the
 * protocol field. Selecting a protocol button enables the panel's button and refreshes it with
 * that protocol's label. An empty server list converts to no value, and dispose closes the panel
 * before the form.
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

public class InsertAAASvrGrp extends InsertForm implements ItemListener {

	static final int PROTOCOL = 2;
	static final int SVRLIST = 3;
	/**
	 * Set only when buildComponent builds the server-list column; itemStateChanged and dispose use
	 * it.
	 */
	ServerListFieldPanel _serverListFieldPanel;
	
    public InsertAAASvrGrp(InsertDialog parent, EditTable table) {
        super(parent, table);
    }
    
    protected void build() {
    	super.build();
    	GroupButtonPanel protocol = (GroupButtonPanel)(Object)_values[PROTOCOL];
    	protocol.addChangeListener(this);
    }
    
    public void itemStateChanged(ItemEvent e) {
        // Deselect events are ignored, so each protocol switch refreshes the list once, with the
        // newly selected label.
        if (e.getStateChange() != ItemEvent.SELECTED)
            return;

        _serverListFieldPanel.getButton().setEnabled(true);
        _serverListFieldPanel.refreshDialog(((JToggleButton)e.getSource()).getText());
    }
    
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int col) {
    	if (col == SVRLIST) {
            // The panel gets the protocol component so it can follow the chosen protocol.
            _serverListFieldPanel = new ServerListFieldPanel(15, getPeer(), _values[PROTOCOL]);
            return _serverListFieldPanel;
        }
    	return super.buildComponent(mibVar, mibNode, col);
    }
    
    protected SnmpVar getVarFromString(String str, int col) throws Exception {
    	// An empty server list gives null instead of going through the base conversion.
    	if (col == SVRLIST && str.equals(""))
    		return null;
    	return super.getVarFromString(str, col);
    }

    public void dispose() {
        _serverListFieldPanel.dispose();
        super.dispose();
    }

}
