/*
 * Map action that reports active zone membership for the selected end ports. A wizard helper fills
 * the selected ports and their VSANs. The report runs only when exactly one VSAN results, and any
 * other count or any exception produces an error message. validate enables the menu item only when
 * the selected map has an EdgeMapLink among its selected links.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmCommand;
import com.cisco.dcbu.sm.client.map.EdgeMapLink;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.zonewizard.ZoneMemWizard;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class PortZoneMembership extends MapActionAdapter {

    public static PortZoneMembership getInstance() {
        if (_Instance == null) {
            _Instance = new PortZoneMembership();
        }
        return _Instance;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // The port list is filled alongside vsanList by the wizard helper and later converted
            // to an EndPort array, so every entry must be an EndPort.
            ArrayList selPorts = new HashedArrayList();
            Array vsanList = new Array();
            ZoneMemWizard.getSelectedPortsAndVsans(selPorts, vsanList, false);

            // Ports from two or more VSANs, for example 10 and 20, are rejected because the report
            // is scoped to one VSAN.
            if (vsanList.size() > 1) {
                Util.errorMessage(BrowserFrame.getInstance(),
                        "Please select End devices from a single VSAN.");
            }
            else if (vsanList.size() == 0) {
                Util.errorMessage(
                        BrowserFrame.getInstance(),
                        ("Unable to find VSAN membership for End devices or devices are down."));
            }
            else {
                // The single VSAN both scopes the report and, through its string form, ends the
                // report title.
                Vsan vv = (Vsan)vsanList.elementAt(0);
                SmCommand.portZoneSetReport(BrowserFrame.getDataView(),
                        "Active Zone Membership for Selected End Ports in "
                                + vv, vv, null, null, (EndPort[])selPorts
                                .toArray(new EndPort[selPorts.size()]));
            }
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
        }
    }

    public void validate(JMenuItem menuitem, TopologyGraph g) {

        SmMap map = SmMap.getSelectedMap();
        // Every selected link is scanned without stopping at the first match; an empty selection
        // leaves the item disabled.
        ArrayList links = map.getSelectedLinks();
        boolean exists = false;
        for (int i = 0; i < links.size(); i++) {
            try {
                if (links.get(i) instanceof EdgeMapLink) {
                    exists = true;
                }
            } catch (Exception e) {
                _Logger.trace("logEmptyCatch", e);
            }
        }
        menuitem.setEnabled(exists);
    }

    private static PortZoneMembership _Instance = null;
    public static Logger _Logger = Logger.getLogger(PortZoneMembership.class);
}
