package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

/**
 *
 * This class is responsible for getting the VSAN snmp values
 * from the switch and converting them to an Array (Vector)
 * of values that is to be displayed in the SnmpKTable within
 * a JTable.
 *
 */
public class SmVsanWWNTableModelVsan extends SmTableModel
{

	public SmVsanWWNTableModelVsan()
	{
	}

	/**
	 * Function to get the VSAN values for the specified peer.
	 */
	public Array getTableVars(SnmpPeer[] peers) throws SnmpException
	{
		// Rows are loaded first, because the button state depends on the row count.
		Array tdata = super.getTableVars(peers);
		setInsertVsan(tdata.size());
		return tdata;
	}

	/**
	 * Function to get the VSAN values for the specified peer.
	 */
	public Array getTableVars(SmFilter[] filters) throws SnmpException
	{
		Array tdata = super.getTableVars(filters);
		setInsertVsan(tdata.size());
		return tdata;
	}

	/**
	 * Enables the insert button when the table does not show all
	 * peers of the selected domain.
	 */
	private void setInsertVsan(int currPeersSize)
	{
		MgmtDomainIf mgtDomain = ClientController.getInstance().getSelectedDomain();
		Fabric fabric = ClientController.getInstance().getFabric();


		SnmpPeer[] peersInVsan = mgtDomain.getSnmpPeers();
		if (peersInVsan != null)
		{
			peersInVsan.toString();
		}
		fabric.getSnmpPeers();

		// Only counts are compared: button 3 is disabled when the rows cover as many peers as the
		// selected domain has.
		if (peersInVsan == null || peersInVsan.length == currPeersSize)
		{
			BrowserFrame.getDataView().enableButton(
					3,false);
		}
		else
		{
			BrowserFrame.getDataView().enableButton(3,true);
		}
	}

	/**
	 * Deletes the specified rows from the table and enables the
	 * insert_all button.
	 */
	public void deleteRows(int[] indices) throws Exception
	{
		super.deleteRows(indices);
		// Button 3 is re-enabled only when the delete reported no errors.
		if(_setErrMsg.size() == 0)
		{
			BrowserFrame.getDataView().enableButton(3,true);
		}
	}

}
