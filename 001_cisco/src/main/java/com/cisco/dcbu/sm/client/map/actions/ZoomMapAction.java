/*
 * Zooms the selected map's graph component in or out by a fixed step of 0.1, or compacts the map's
 * bounds for any other command, and then repaints the map.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.nm.esper.GraphComponent;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class ZoomMapAction extends MapActionAdapter {

    public static ZoomMapAction getInstance() {
        if (_Instance == null) _Instance = new ZoomMapAction();
        return _Instance;
    }
    
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        zoom(cmd);
    }
    
    public void zoom(String cmd) {
    	
        SmMap map = SmMap.getSelectedMap();
        if (map == null) return;
        GraphComponent gc = map.getGraphComponent();
        boolean fit = false;
        // A null, empty or unknown command falls through to compactBounds and a repaint with fit
        // set to true, while zoomIn and zoomOut repaint with fit set to false.
        if (cmd == null) cmd = "";
        if ("zoomIn".equals(cmd))
            gc.zoom(0.1, true);
        else if ("zoomOut".equals(cmd))
            gc.zoom(-0.1, true);
        else {
            map.compactBounds(true);
            fit = true;
        }
        map.repaint(fit);
    }

    /**
     * Empty, so the menu item's state is never changed here.
     */
    public void validate(JMenuItem menuitem, TopologyGraph g)
	{
	}

	private static ZoomMapAction _Instance = null;
}
