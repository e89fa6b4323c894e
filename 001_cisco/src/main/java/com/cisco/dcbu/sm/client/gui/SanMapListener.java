/*
 * Turns SAN and fabric property events into BrowserFrame updates: fabric renames, a SAN report
 * refresh at the end of an event batch, fabric add and remove, and a full map resync. Every event
 * first marks the server status as shown, even one with no source.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

class SanMapListener implements PropertyChangeListener
{
	private Logger _logger = Logger.getLogger(this.getClass());

	public void propertyChange(PropertyChangeEvent event)
	{
		Object obj = event.getSource();
		// Runs before the null-source check, so every event updates the status.
		BrowserFrame.showServerStatus(true);

		if (obj == null)
			return;

		String prop = event.getPropertyName();
		// Events with a null or empty property name cause nothing beyond the status update.
		if ((prop == null) || (prop.equals("")))
		{}
		else
		{
			// handle name change
			if (prop.equals("name") && event.getSource() instanceof Fabric)
			{
				// The old value carries the previous name, passed along with the fabric.
				BrowserFrame.getInstance().renameFabric((Fabric) event.getSource(), (String) event.getOldValue());
			}
			// handle events
			if (event.getSource() instanceof San && prop.equals("endOfEvents"))
			{
				if (_logger.isDebugEnabled())
					_logger.debug("BrowserFrame: recieved end of event = "	+ event);

				String title = BrowserFrame.getInstance().getDataPanelTitle();
				// The SAN report is rebuilt only when the data panel has no title; the work is
				// queued on the Swing event thread.
				if (title == null || title.length() == 0)
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							BrowserFrame.getInstance().update();
							SmCommand.sanMemberReport(BrowserFrame. getDataView(), "SAN", San.getInstance(), null, null, null);
						}
					});
				}
			}
			else if (prop.equals("fabricAdded")
					|| prop.equals("fabricAddedForResync"))
			{
				if (_logger.isDebugEnabled())
					_logger.debug("BrowserFrame: recieved fabric added event = " + event);
				Fabric fabric = (Fabric) event.getNewValue();
				// Adds the fabric only when no topology window exists for it yet, so a repeated
				// add event changes nothing.
				if (fabric != null
						&& BrowserFrame.getInstance().getTopologyWindow(fabric) == null)
				{
					BrowserFrame.getInstance().addFabric(fabric);
					BrowserFrame.getInstance().resetAllFabricMap();
				}
			}
			else if (prop.equals("fabricRemoved")
					|| prop.equals("fabricRemovedForResync"))
			{
				// The resync variant passes true so removeFabric can handle it differently.
				boolean isResync = prop.equals("fabricRemovedForResync");
				if (_logger.isDebugEnabled())
					_logger.debug("BrowserFrame: recieved fabric removed event = " + event);
				Fabric fabric = (Fabric) event.getOldValue();
				if (fabric != null
						&& BrowserFrame.getInstance().getTopologyWindow(fabric) != null)
					BrowserFrame.getInstance().removeFabric((FabricPK) fabric.getPK(), isResync);

				// For example, if one fabric is left after a removal, the all-fabric map is not
				// reset; with none or two or more, it is.
				FabricPK[] fs = San.getInstance().getFabricPKs();
				// resetAll map if not just one fabric left
				if (fs == null || (fs.length != 1))
					BrowserFrame.getInstance().resetAllFabricMap();
			}
			else if (prop.equals("resync"))
			{
				if (_logger.isDebugEnabled())
					_logger.debug("BrowserFrame: recieved fabric resync event = " + event);
				// Refreshes every fabric map, then the LAN view.
				BrowserFrame.getInstance().resyncAllFabricMaps();
				BrowserFrame.getInstance().updateLan();
			}
		}
	}
}
