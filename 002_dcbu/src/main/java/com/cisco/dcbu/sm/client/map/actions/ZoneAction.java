/*
 * Starts zone creation from the ports selected on the map. It gathers those ports and their VSANs,
 * sends a selection spanning several VSANs to the IVR wizard, and otherwise opens the new-zone
 * dialog for the one VSAN, passing a non-empty zone name on to the zone manager dialog; validate
 * enables the menu entry only while the selected links include an edge link.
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
import javax.ws.rs.GET;

import org.apache.log4j.Logger;

public class ZoneAction extends MapActionAdapter
{
  private static ZoneAction _Instance = null;

  public ZoneAction()
  {
  }

  /**
   * Creates the shared instance on the first call and returns that same instance afterwards.
   */
  public static ZoneAction getInstance()
  {
    if( _Instance == null )
      _Instance = new ZoneAction();

    return _Instance;
  }
  
  @Override
  @GET
  public  void actionPerformed(ActionEvent e)
  {
    try {
      ArrayList selPorts = new HashedArrayList();
  	  Array vsanList=new Array();
	  // Fills both lists in place; the number of VSANs collected picks the branch below.
	  ZoneMemWizard.getSelectedPortsAndVsans(selPorts, vsanList);

	  if (vsanList.size() > 1) {
        // Ports spread over several VSANs go to the IVR wizard, which takes its fabric from the
        // first VSAN.
        ZoneMemWizard.launchIvrWizard( BrowserFrame.getInstance(),
    		 ((Vsan)vsanList.elementAt(0)).getFabric(), selPorts,vsanList);
	  } else {
		Vsan v = ((Vsan)vsanList.elementAt(0));
  	    Object ob = ZoneDialog.launchNewZoneDialog( BrowserFrame.getInstance(), selPorts, v);
  	    if (ob==null) return;

  	    // only a String result carries a zone name to create
  	    if (!(ob instanceof String)){
  	    	return;
  	    }
  	    String zoneName = (String)ob;
    	// An empty name is reported to the user instead of opening the zone manager.
    	if(zoneName.length()!=0)
    	{
    		ZoneDialog dlg = UIActions.getInstance().invokeZoneMgr(v, false);
    		// Sizes are refreshed before the zone is created with the selected ports, and the
    		// dialog is shown last.
    		dlg.refreshAndCalcSize();
    		dlg.runcreateAndShoZone(selPorts,ob);
    		dlg.setVisible(true);

    	}
    	else Util.errorMessage( BrowserFrame.getInstance(), "Please specify valid zone name.");
      } 
    } catch (Exception ex) {
      // Any exception from the steps above is shown as a message dialog rather than thrown to the
      // caller.
      Util.errorMessage( BrowserFrame.getInstance(), ex.getMessage());
    }
  }

  @Override
  public  void validate( JMenuItem menuitem, TopologyGraph g )
  {
    SmMap map = SmMap.getSelectedMap();
    ArrayList links = map.getSelectedLinks();
    boolean exists = false;
    // Scanning continues after a match, but exists never goes back to false once set.
    for( int i = 0; i < links.size(); i++ )
    {
      try
      {
        if(( links.get(i) instanceof EdgeMapLink) )
          exists = true;
      } catch( Exception e )
      {
        _Logger.trace( "logEmptyCatch", e );
      }
    }
    menuitem.setEnabled( exists );
  }

  public static Logger _Logger = Logger.getLogger( ZoneAction.class );
}
