/*
 * Records the name of the docking frame activated last and notifies registered ChangeListeners on
 * each activation; every other docking event is ignored. The ChangeEvent carries only this
 * listener as its source. A listener that needs the frame name reads getLastActiveMapName, which
 * is already updated when it is notified.
 */
package com.cisco.dcbu.sm.client.gui;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

class DockableFabricFrameListener implements DockableFrameListener {

	/**
	 * A synchronized list. Its iterator is not synchronized, which is why dockableFrameActivated
	 * locks the list while iterating.
	 */
	List<ChangeListener> listeners = Collections.synchronizedList(new ArrayList<ChangeListener>());

	/**
	 * Null until the first activation.
	 */
	String lastActiveMapName = null;
	private Logger _logger = Logger.getLogger(getClass());

	public DockableFabricFrameListener() {
		super();
	}

	public String getLastActiveMapName() {
		return lastActiveMapName;
	}

	public void addChangeListener(ChangeListener l) {
		listeners.add(l);
	}

	public void removeChangeListener(ChangeListener l) {
		listeners.remove(l);
	}

	public void dockableFrameActivated(DockableFrameEvent event) {
		if (_logger.isDebugEnabled()) {
			_logger.debug("Dockable Frame Activated - " + event);
		}
		DockableFrame activeFrame = event.getDockableFrame();
		lastActiveMapName = activeFrame.getName();
		ChangeEvent stateEvent = new ChangeEvent(this);

		// A listener must not add or remove listeners inside stateChanged. Changing the list
		// during this loop makes the iterator throw ConcurrentModificationException, and other
		// threads block on the lock until every listener has run.
		synchronized (listeners) {
			Iterator<ChangeListener> i = listeners.iterator();
			while (i.hasNext()) {
				ChangeListener nextListener = i.next();
				nextListener.stateChanged(stateEvent);
			}
		}
	}

	/**
	 * Left empty, as are the handlers below; only activation is tracked.
	 */
	public void dockableFrameAdded(DockableFrameEvent event) {
	}

	public void dockableFrameAutohidden(DockableFrameEvent event) {
	}

	public void dockableFrameAutohideShowing(DockableFrameEvent event) {
	}

	public void dockableFrameDeactivated(DockableFrameEvent event) {
	}

	public void dockableFrameDocked(DockableFrameEvent event) {
	}

	public void dockableFrameFloating(DockableFrameEvent event) {
	}

	public void dockableFrameHidden(DockableFrameEvent event) {
	}

	public void dockableFrameMaximized(DockableFrameEvent event) {
	}

	public void dockableFrameRemoved(DockableFrameEvent event) {
	}

	public void dockableFrameRestored(DockableFrameEvent event) {
	}

	public void dockableFrameShown(DockableFrameEvent event) {
	}

	public void dockableFrameTabHidden(DockableFrameEvent event) {
	}

	public void dockableFrameTabShown(DockableFrameEvent event) {
	}

	public void dockableFrameMoved(DockableFrameEvent event) {
	}

	public void dockableFrameTransferred(DockableFrameEvent event) {
	}

}
