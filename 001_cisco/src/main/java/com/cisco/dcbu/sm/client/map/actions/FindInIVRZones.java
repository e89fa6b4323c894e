/*
 * Responds to a menu action by taking the one end port selected in the data view and selecting the
 * IVR zone node found in the VSAN tree for that port's fabric and port WWN. Map clearing on the
 * shared SelectionAction is switched off while the tree selection runs. The finally block switches
 * it back on, so the flag returns to true after a success, after the error dialog and after any
 * exception.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.logicaltree.VsanTree;
import com.cisco.dcbu.sm.client.model.EndPort;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class FindInIVRZones extends MapActionAdapter {
	// SINGLETON
	public static FindInIVRZones getInstance()
	{
		if (_Instance == null)
		{
			_Instance = new FindInIVRZones();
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
				// The single selected row must be an EndPort; any other type fails the cast and
				// ends in the catch below.
				EndPort selectedEndPort = (EndPort) selectedRows.get(0);
				Wwn selectedEndPortPWWN = selectedEndPort.getPortWwn();
				SelectionAction.getInstance().setClearMapBeforeExecute(false);
				VsanTree.getInstance().selectIvrZoneNode(selectedEndPortPWWN, VsanTree.getInstance().getIvrZoneNode(selectedEndPort.getFabric(), selectedEndPortPWWN), null);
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

	private static FindInIVRZones _Instance = null;
	public static Logger _Logger = Logger.getLogger(FindInIVRZones.class);
	}
