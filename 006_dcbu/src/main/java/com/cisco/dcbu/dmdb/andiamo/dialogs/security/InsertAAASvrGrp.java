/*
 * Insert form for an AAA server group whose protocol selector hides protocols above the supported
 * limit and drives a server-list field. Choosing a protocol enables the server-list button and
 * refreshes its dialog for that protocol's label. An empty server list is sent as no value.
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

	ServerListFieldPanel _serverListFieldPanel;

	public InsertAAASvrGrp(InsertDialog parent, EditTable table) {
		super(parent, table);
	}

	protected void build() {
		super.build();
		GroupButtonPanel protocol = (GroupButtonPanel) (Object) _values[PROTOCOL];
		protocol.addChangeListener(this);
		// hide protocols beyond the supported range
		for (int i = 0; i < protocol.getComponentCount(); i++) {
			// Button i is matched to protocol enum i, so the enum array needs at least as many
			// entries as the panel has components.
			if (InsertAAASvr.CiscoAAAProtocolEnums[i].getValue() > EditAAASvrTable._protocolSupportUpto)
				protocol.getButton(i).setVisible(false);
		}
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() != ItemEvent.SELECTED)
			return;
		_serverListFieldPanel.getButton().setEnabled(true);
		_serverListFieldPanel.refreshDialog(((JToggleButton) e.getSource()).getText());
	}

	protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
		switch (index) {
		case SVRLIST:
			// 15 maximum width
			_serverListFieldPanel = new ServerListFieldPanel(15, getPeer(), _values[PROTOCOL]);
			return _serverListFieldPanel;
		default:
			return super.buildComponent(mibVar, mibNode, index);
		}
	}

	/**
	 * An empty server list yields no value.
	 */
	protected SnmpVar getVarFromString(String text, int index) throws Exception {
		if (index == SVRLIST && text.equals("")) {
			return null;
		}
		return super.getVarFromString(text, index);
	}

	public void dispose() {
		_serverListFieldPanel.dispose();
		super.dispose();
	}
}
