/*
 * Starts zone creation from the ports selected on the map. ZoneMemWizard fills the port list and
 * the VSAN list. More than one VSAN leads to the IVR wizard, while a single VSAN leads to the
 * new-zone dialog and then to the zone manager. validate enables the menu item only when an edge
 * link is among the selected links.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.UIActions;
import com.cisco.dcbu.sm.client.map.EdgeMapLink;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.zoneconfig.ZoneDialog;
import com.cisco.dcbu.sm.client.zm.zonewizard.ZoneMemWizard;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ZoneAction extends MapActionAdapter {

    public static ZoneAction getInstance() {
        if (_Instance == null) _Instance = new ZoneAction();
        return _Instance;
    }
    
    public void actionPerformed(ActionEvent e) {
        try {
        	ArrayList	selPorts = new HashedArrayList();
        	Array 		vsanList = new Array();
        	ZoneMemWizard.getSelectedPortsAndVsans(selPorts, vsanList);
        	
        	// With more than one VSAN, the fabric of the first VSAN in the list is passed to the
        	// IVR wizard.
        	if(vsanList.size() > 1) {
        		ZoneMemWizard.launchIvrWizard(BrowserFrame.getInstance(), ((Vsan)vsanList.elementAt(0)).getFabric(), selPorts, vsanList);
        	} else {
	        	Vsan v = (Vsan)vsanList.elementAt(0);
	        	Object ob = ZoneDialog.launchNewZoneDialog(BrowserFrame.getInstance(), 
					selPorts, v);
				// A null or non-String answer from the dialog ends the action silently, while an
				// empty string brings up an error.
				if ( ob == null || !(ob instanceof String) ) return;
				if (((String)ob).length() != 0) {
					// The zone manager is refreshed before the zone is created from the selected
					// ports and the given name, then made visible and asked to show the new zone.
					ZoneDialog dlg = UIActions.getInstance().invokeZoneMgr(v, false);
					dlg.refreshAndCalcSize();
					Object zn = dlg.createZoneZoneset(selPorts, ob);
					dlg.setVisible(true);
					dlg.showZone(zn);
				} else {
					Util.errorMessage(BrowserFrame.getInstance(), "Please specify valid zone name.");
				}
        	}
        } catch (Exception ex) {
            // Any exception, including one from the casts or calls above, is shown in an error
            // dialog with its message.
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }
    
    public void validate(JMenuItem menuitem, TopologyGraph g)
	{
		SmMap map = SmMap.getSelectedMap();
		ArrayList links= map.getSelectedLinks();
		boolean exists = false;
		// The item is enabled if at least one selected link is an edge link; an empty selection
		// leaves it disabled.
		for(int i=0;i<links.size();i++)
		{
			try
			{
				if(links.get(i) instanceof EdgeMapLink)
					exists = true;
			}
			catch(Exception e)
			{
				_Logger.trace("logEmptyCatch",e);
			}
		}
		
		menuitem.setEnabled(exists);
	}

	private static ZoneAction _Instance = null;
	public static Logger _Logger = Logger.getLogger(ZoneAction.class);
}
