/*
 * Singleton map action that opens a PingDialog built with the main browser frame; any exception
 * from creating or showing it is shown as an error message built from its message instead of
 * propagating.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.cat.PingDialog;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;

import java.awt.event.ActionEvent;

public class PingAction extends MapActionAdapter {
    private static PingAction _Instance = null;

    public static PingAction getInstance() {
        if (_Instance == null) {
            _Instance = new PingAction();
        }
        return _Instance;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            PingDialog ping = new PingDialog(BrowserFrame.getInstance(), true);
            ping.setVisible(true);
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }
}
