/*
 * Builds the insert form for FC ID persistency rows, where the VSAN ID is chosen from a combo box
 * instead of typed. When the table is filtered to one VSAN, the combo holds only that VSAN and is
 * hidden. Otherwise it lists the VSANs of the first peer's switch and is refilled whenever the
 * switch choice changes. The selected VSAN is sent as an integer.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class SmInsertFcIdPersistency extends InsertForm {
	static final int VSANID = 0;

    /**
     * Constructor for SmInsertFcIDPersistency
     */
    public SmInsertFcIdPersistency(SnmpPeer[] peers, InsertDialog parent,
			SmTableModel table) {
		super(peers, parent, table, false);
	}
	protected void build()
			throws Exception {
		super.build();
		// Only an unfiltered table lets the user pick the VSAN, so only then do switch changes
		// need to refill the combo.
		if (!_table.isTableFiltered()) {
			_choice.setActionCommand("L");
			_choice.addActionListener(this);
		} else {
			setComponentVisibleAt(VSANID, false);
		}
	}
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == VSANID) {
			short vsans[];
			if (_table.isTableFiltered()) {
				vsans = new short[]{ (short)_table.getTableIndex() };
			} else {
	            SnmpPeer peer = _peers[0];
				Switch sw =
						ClientController.findFabricSwitchByIpAddress(peer.getAddress());
				vsans = sw.getVsanIds();
			}
			// A null VSAN list from the switch gives an empty combo.
			Integer oVsans[] = new Integer[vsans == null ? 0 : vsans.length];
			for (int i = 0; i < oVsans.length; i ++)
				oVsans[i] = new Integer(vsans[i]);
			
			JComboBox combo = new JComboBox(oVsans);
			Dimension dm = combo.getPreferredSize();
			// Keeps the combo's preferred height but fixes its preferred width at 80.
			dm.setSize(80, dm.height);
			combo.setPreferredSize(dm);
			return combo;
        }
        return super.buildComponent(mibVar, mibNode, index);
    }
	protected SnmpVar getComponentValue(int index)
	throws NumberFormatException, Exception {
		if (index == VSANID) {
			JComboBox combo = (JComboBox)_values[index];
			int vsanId = ((Integer)combo.getSelectedItem()).intValue();
			return new SnmpInt(vsanId);
		}
		return super.getComponentValue(index);
	}
    public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		switch (cmd.charAt(0)) {
			case 'L' :
				JComboBox comboPeer = (JComboBox)e.getSource();
				SnmpPeer peer = (SnmpPeer)comboPeer.getSelectedItem();
				Switch sw =
						ClientController.findFabricSwitchByIpAddress(peer.getAddress());
				short vsans[] = sw.getVsanIds();
				Integer oVsans[] = new Integer[vsans == null ? 0 : vsans.length];
				for (int i = 0; i < oVsans.length; i ++)
					oVsans[i] = new Integer(vsans[i]);
				// Replacing the model refills the existing VSAN combo in place with the newly
				// selected switch's VSANs.
				DefaultComboBoxModel model = new DefaultComboBoxModel(oVsans);
				JComboBox comboVsan = (JComboBox)_values[VSANID];
				comboVsan.setModel(model);
				break;
			default :
				super.actionPerformed(e);
				break;
        }
    }
}
