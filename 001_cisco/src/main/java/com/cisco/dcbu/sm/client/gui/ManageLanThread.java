/*
 * Polls once a second until each queued LAN key reports as managed, dropping each one and
 * notifying the listener as it resolves. Callers queue keys with addLan, may set a component and
 * listener, then call doneAddingLans once no more keys will come. A key whose check throws is also
 * dropped and reported as finished. While the loop runs the component shows a wait cursor, and
 * after 60 seconds with keys still pending the user is asked whether to keep waiting.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.type.LanPK;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ManageLanThread extends Thread {
	
	private final List<LanPK> _lanList = Collections.synchronizedList(new ArrayList<LanPK>());
	/**
	 * Both flags are written from other threads and read by run(), hence volatile; the loop exits
	 * only when _keepWaiting is false and doneAddingLans has been called.
	 */
	private volatile boolean _keepWaiting = true;
	private volatile boolean _doneAddingLans = false;
	private Component _component = null;
	private ManageFabricThreadListenerIf _listener = null;
	private Logger _logger = Logger.getLogger(getClass());

	public void addLan(LanPK lanPK) {
		_logger.debug("ManageLanThread addLan() " + lanPK);
		_lanList.add(lanPK);
	}

	public void removeLan(LanPK lanPK) {
		_logger.debug("ManageLanThread removeLan() " + lanPK);
		_lanList.remove(lanPK);
	}

	public void removeAllLans() {
		_logger.debug("ManageLanThread removeAllLans() ");
		_lanList.clear();
	}
	
	public void setComponent(Component component) {
		_logger.debug("ManageLanThread setComponent()");
		_component = component;
	}

	public void setListener(ManageFabricThreadListenerIf listener) {
		_listener = listener;
	}

	public void doneAddingLans() {
		_logger.debug("ManageLanThread doneAddingLans()");
		_doneAddingLans = true;
	}

	public void run() {
		_logger.debug("ManageLanThread run()");
		_keepWaiting = true;
		int j = 0;
		if (_component != null) {
			_logger.debug("ManageLanThread run() setCursor WAIT_CURSOR");
			_component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		long time = System.currentTimeMillis();
		// Declining the prompt before doneAddingLans is called does not end the loop; a later
		// empty pass with the flag still unset sets _keepWaiting back to true.
		while (_keepWaiting || _doneAddingLans == false) {
			try { sleep(1000); } catch (InterruptedException ex) {}
			_logger.debug("ManageLanThread run() " + (++j));
			boolean done = _doneAddingLans;
			if (_lanList.isEmpty()) {
				_keepWaiting = !done;
				continue;
			}
			LanPK lanPK = null;
			// Walk backwards over a copy, since removing the current entry shrinks the list and
			// other threads may change it.
			List<LanPK> snapshot = new ArrayList<LanPK>(_lanList);
			for (int i = snapshot.size() - 1; i >= 0; i--) {
				lanPK = snapshot.get(i);
				if (lanPK != null) {
					try {
						if (ClientController.getInstance().isLanManaged(lanPK)) {
							removeLan(lanPK);
							if (_listener != null) {
								_logger.debug("ManageLanThread run() handleFinished");
								_listener.handleFinished(lanPK);
								if (_component != null) {
									_logger.debug("ManageLanThread run() setCursor null");
									_component.setCursor(null);
								}
							}
						}
					} catch (Exception exmg) {
						_logger.error(exmg.getMessage(), exmg);
						// Dropping a failing key keeps one bad LAN from holding the loop open
						// forever.
						removeLan(lanPK);
						if (_listener != null) {
							_logger.debug("ManageLanThread run() handleFinished");
							_listener.handleFinished(lanPK);
						}
					}
				}
			}
			if (_lanList.isEmpty()) {
				_keepWaiting = !done;
				continue;
			}
			long currentTime = System.currentTimeMillis();
			// Yes (0) restarts the 60-second window; No clears _keepWaiting.
			if ((currentTime - time) > 60000) {
				int retVal = JOptionPane.showConfirmDialog(
					_component,
					"LAN discovery has not finished. Keep waiting?",
					"Keep waiting?",
					JOptionPane.YES_NO_OPTION
				);
				if (retVal == 0) {
					time = System.currentTimeMillis();
				} else {
					_keepWaiting = false;
				}
			}
		}
		// Restores the default cursor whichever way the loop ended.
		if (_component != null) {
			_logger.debug("ManageLanThread run() setCursor null");
			_component.setCursor(null);
		}
	}
}
