/*
 * Click handler that sends a context and a restlet path to FMActionManager on a background thread.
 * When the connection or token is rejected, it triggers rediscovery of the peer client.
 * MenuRegistry fills the package-visible fields before the item is shown.
 */
package com.cisco.dcbu.sm.client.lic.menu;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.lic.FMActionManager;
import com.cisco.dcbu.sm.client.lic.InvalidConnectionException;
import com.cisco.dcbu.sm.client.lic.InvalidTokenException;
import com.cisco.dcbu.sm.client.lic.Logger;
import com.cisco.dcbu.sm.client.lic.UIContextHelper;
import com.cisco.dcbu.sm.client.lic.rep.Context;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FMMenuItemAction implements ActionListener {
	/**
	 * Fixed context; when it is null, the selection from contextHelper is used at click time.
	 */
	Context ctx = null;
	/**
	 * Restlet path sent along with the context, taken from the menu XML.
	 */
	String uri = null;
	UIContextHelper contextHelper = null;

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		try {
			// Resolved before the thread starts, so a later change to ctx does not affect this
			// click.
			final Context curCtx = (ctx == null) ? contextHelper
					.getSelectedContext() : ctx;

			// The send and any rediscovery happen on a thread named with the class name and the
			// current time in milliseconds.
			new Thread(FMMenuItemAction.class.getName() + "-"
					+ System.currentTimeMillis()) {
				@Override
				public void run() {
					try {
						FMActionManager.getInstance().send(curCtx, uri);
					} catch (InvalidConnectionException ex) {
						Logger.debug(ex.getMessage());
						// Rediscovery only; the failed send is not repeated.
						FMActionManager.getInstance().discoverOtherClient();
					} catch (InvalidTokenException ex) {
						Logger.info("Invalid token rediscovering client.");
						FMActionManager.getInstance().discoverOtherClient();
					}
				}
			}.start();

		} catch (Throwable t) {
			// Shown only for failures in the context lookup or the thread start, not for failures
			// inside run().
			Util.errorMessage(BrowserFrame.getInstance(),
					"Unable to perform action: " + t.getMessage(), true, true);
		}
	}

	public Context getContextObject() {
		return ctx;
	}

	public void setContextObject(Context ctx) {
		this.ctx = ctx;
	}

	public void setRestlet(String restlet) {
		uri = restlet;
	}

}
