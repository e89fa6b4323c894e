/*
 * Opens an RdlDialog over the browser frame each time the action fires, using one lazily created
 * shared instance. Any exception raised while building or showing the dialog is reported in an
 * error dialog with the exception's message.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.cat.RdlDialog;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;

import java.awt.event.ActionEvent;

public class TraceRouteAction extends MapActionAdapter {

    private static TraceRouteAction _Instance = null;

    public static TraceRouteAction getInstance() {
        if (_Instance == null) {
            _Instance = new TraceRouteAction();
        }
        return _Instance;
    }
    
    public void actionPerformed(ActionEvent e) {
        try {
            RdlDialog rdl = new RdlDialog(BrowserFrame.getInstance());
            rdl.setVisible(true);        
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }
}
