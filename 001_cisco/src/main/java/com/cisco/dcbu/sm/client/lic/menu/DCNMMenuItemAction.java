/*
 * Click handler for DCNM menu items. It reuses the context, restlet path and helper fields
 * inherited from FMMenuItemAction, but sends through DCNMActionManager.
 */
package com.cisco.dcbu.sm.client.lic.menu;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.lic.DCNMActionManager;
import com.cisco.dcbu.sm.client.lic.InvalidConnectionException;
import com.cisco.dcbu.sm.client.lic.InvalidTokenException;
import com.cisco.dcbu.sm.client.lic.Logger;
import com.cisco.dcbu.sm.client.lic.rep.Context;

import java.awt.event.ActionEvent;

public class DCNMMenuItemAction extends FMMenuItemAction {

    @Override 
    public void actionPerformed(ActionEvent actionEvent) {
        try {
            // A fixed context set on the action wins; otherwise the helper's current selection is
            // read at click time. If both are null this throws, and the error dialog below is
            // shown.
            final Context curCtx = (ctx == null) ? contextHelper.getSelectedContext() : ctx;
            
            // Sending runs on a separate thread, named after the class plus the current time, so
            // the network call does not block the caller.
            new Thread(DCNMMenuItemAction.class.getName() + "-" + System.currentTimeMillis()) {
                @Override public void run() {
                    try {
                        DCNMActionManager.getInstance().send(curCtx, uri);
                    }
                    catch (InvalidConnectionException ex) {
                        // A failed connection or rejected token starts rediscovery of the peer
                        // client; this action itself is not retried.
                        Logger.debug(ex.getMessage());
                        DCNMActionManager.getInstance().discoverOtherClient();
                    }
                    catch (InvalidTokenException ex) {
                        Logger.info("Invalid token rediscovering client.");
                        DCNMActionManager.getInstance().discoverOtherClient();
                    }
                } 
            }.start();
            
        }
        catch (Throwable t) {
            // This handler only covers the context lookup and the thread start; exceptions inside
            // run() never reach it.
            Util.errorMessage(BrowserFrame.getInstance(), "Unable to perform action: " + t.getMessage(), true, true);
        }
    }

}
