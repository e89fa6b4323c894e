/*
 * Builds the FC-SP password insert form. The switch WWN and remote switch WWN fields are replaced
 * by a text field whose menu button offers WWNs from the current fabric. The menu lists switches
 * at version 1.3(0) or later and end ports that are not targets. All other fields use the base
 * components.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.WwnMenuButton;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

import javax.swing.JComponent;

public class SmInsertFcspPassWord extends InsertForm {
    /**
     * Constructor for SmInsertFcspPassWord
     */
    public SmInsertFcspPassWord(SnmpPeer[] peers, InsertDialog parent,
			SmTableModel table) {
		super(peers, parent, table, true);
	}
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (mibVar.equals("cfcspSwitchWwn") ||
			mibVar.equals("cfcspRemoteSwitchWwn")) {
			WwnMenuButton swMenuBtn = new WwnMenuButton(null);
			ArrayList swList = new ArrayList();
			ArrayList epList = new HashedArrayList();
			Switch sws[] = ClientController.getInstance().getFabric().getSwitches();
			for (int i = 0; i < sws.length; i ++) {
				if (sws[i].isVersionGreaterThanEqual("1.3(0)"))
					swList.add(sws[i]);
			}
			EndPort eps[] = ClientController.getInstance().getFabric().getEndPorts();
			for (int i = 0; i < eps.length; i ++) {
				if (!eps[i].isTarget())
					epList.add(eps[i]);
			}
			swMenuBtn.buildMenu(swList.toArray(new Object[swList.size()]),
					epList.toArray(new Object[epList.size()]));
			// The WWN field is 20 columns wide and has the menu button attached, so a WWN can be
			// typed or picked.
			return new FieldPanel(20, swMenuBtn);
		}
		return super.buildComponent(mibVar, mibNode, index);
    }
}
