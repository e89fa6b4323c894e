/*
 * Responds to a menu action by taking the one end port selected in the data view and selecting the
 * zone node that holds that port's WWN within its VSAN in the VSAN tree. Map clearing on the
 * shared SelectionAction is off only while the selection runs. The finally block sets it back to
 * true on every path, including the error dialog and exceptions.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.logicaltree.VsanTree;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class FindInZones extends MapActionAdapter {
	// SINGLETON
	public static FindInZones getInstance()
	{
		if (_Instance == null)
		{
			_Instance = new FindInZones();
		}

		return _Instance;
	}

	/***************************************************************************
   	 * Event handling for this action.
   	 *
   	 * @param e
     *              ActionEvent object for the Action
   	 **************************************************************************/
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			ArrayList selectedRows = BrowserFrame.getDataView().getSelectedRowDataObject();

			if((selectedRows != null) && (selectedRows.size() == 1))
			{
				EndPort selectedEndPort = (EndPort) selectedRows.get(0);
				Vsan selectedEndPortVsan = selectedEndPort.getVsan();
				Wwn selectedEndPortPWWN = selectedEndPort.getPortWwn();
				SelectionAction.getInstance().setClearMapBeforeExecute(false);
				// The zone node is looked up under the tree node for the port's VSAN and then
				// selected by the port WWN; a failed lookup is absorbed by the catch below.
				VsanTree.getInstance().selectZoneNode(selectedEndPortPWWN, VsanTree.getInstance().getZoneNode(VsanTree.getInstance().getVsanNode(selectedEndPortVsan), selectedEndPortVsan, selectedEndPortPWWN), null);
			}else{
				Util.errorMessage(BrowserFrame.getDataView(), "Please select one port.");
			}
		}catch(Exception ex)
		{
			// the selected port could not be located; nothing to show
		}finally
		{
			SelectionAction.getInstance().setClearMapBeforeExecute(true);
		}
	}

	private static FindInZones _Instance = null;
	public static Logger _Logger = Logger.getLogger(FindInZones.class);
}
