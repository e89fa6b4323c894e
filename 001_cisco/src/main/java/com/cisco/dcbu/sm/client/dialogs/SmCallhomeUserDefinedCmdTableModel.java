/*
 * Table model for call-home user-defined commands that allows CFS distribution only through a
 * master switch at version 3.0(0) or later. Both the CFS peer selection and the visibility of the
 * CFS button depend on the CFS master peer currently selected.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;

import javax.swing.JOptionPane;

public class SmCallhomeUserDefinedCmdTableModel extends SmTableModel
{
	/**
	 * If a master is selected but is older than 3.0(0), a warning dialog is shown and the general
	 * peer selection is returned instead of the CFS peers. With no master, or a supported one, the
	 * CFS peers are returned.
	 */
	protected SnmpPeer[] getWrkingPeersCfs(MgmtDomainIf mgmtDomain)
	{
		SnmpPeer peers[] = super.getWrkingPeersCfs(mgmtDomain);
		if (_cfsMasterPeer!=null){
			ClientController clientController = ClientController.getInstance();
			Switch cfsMasterSw = clientController.findFabricSwitchByIpAddress(_cfsMasterPeer.getAddress());
			if (!cfsMasterSw.isVersionGreaterThanEqual("3.0(0)")){
				JOptionPane.showMessageDialog(null, 
							"The CFS master switch you selected does not support this feature." +
							"\nPlease choose a master switch with version >= 3.0(0).", "Warning", JOptionPane.WARNING_MESSAGE);
				return super.getWrkingPeersGeneral(mgmtDomain);
			}
		}
		return peers;
	}

	// Disable CFS button for all the versions smaller than 3.0(0)
	protected boolean showCfsButton()
	{
		// With no master selected, the button is hidden.
		if (_cfsMasterPeer!=null){
			ClientController clientController = ClientController.getInstance();
			Switch cfsMasterSw = clientController.findFabricSwitchByIpAddress(_cfsMasterPeer.getAddress());
			return cfsMasterSw.isVersionGreaterThanEqual("3.0(0)");
		}
		else
			return false;
	}
}
