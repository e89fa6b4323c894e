/*
 * Polls once a second until each queued virtual center key shows as managed, dropping it and
 * notifying the listener when it does. Each pass fetches every virtual center from the model
 * facade and maps them by key; a queued key resolves when its entry's manage state is true, and
 * stays queued while it is missing or unmanaged. Callers queue keys, may set a component and
 * listener, then call doneAddingVirtualCenters; the loop ends only after that call, once the queue
 * empties or the user declines to keep waiting after 60 seconds. A key whose check throws is
 * dropped and reported as finished.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.vi.model.VirtualCenterBase;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ManageVirtualCenterThread extends Thread {
	
	private final List<PKIf> _virtualCenterList = Collections.synchronizedList(new ArrayList<PKIf>());
	/**
	 * Volatile because other threads set them while run() reads them; exit needs both _keepWaiting
	 * false and the done flag set.
	 */
	private volatile boolean _keepWaiting = true;
	private volatile boolean _doneAddingVirtualCenters = false;
	private Component _component = null;
	private ManageFabricThreadListenerIf _listener = null;
	private Logger _logger = Logger.getLogger(getClass());

	public void addVirtualCenter(PKIf pk) {
		_logger.debug("ManageVirtualCenterThread addVirtualCenter() " + pk);
		_virtualCenterList.add(pk);
	}

	public void removeVirtualCenter(PKIf pk) {
		_logger.debug("ManageVirtualCenterThread removeVirtualCenter() " + pk);
		_virtualCenterList.remove(pk);
	}

	public void removeAllVirtualCenters() {
		_logger.debug("ManageVirtualCenterThread removeAllVirtualCenter() ");
		_virtualCenterList.clear();
	}
	
	public void setComponent(Component component) {
		_logger.debug("ManageVirtualCenterThread setComponent()");
		_component = component;
	}

	public void setListener(ManageFabricThreadListenerIf listener) {
		_listener = listener;
	}

	public void doneAddingVirtualCenters() {
		_logger.debug("ManageVirtualCenterThread doneAddingVirtualCenters()");
		_doneAddingVirtualCenters = true;
	}

	public void run() {
		_logger.debug("ManageVirtualCenterThread run()");
		_keepWaiting = true;
		int j = 0;
		if (_component != null) {
			_logger.debug("ManageVirtualCenterThread run() setCursor WAIT_CURSOR");
			_component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		long time = System.currentTimeMillis();
		while (_keepWaiting || _doneAddingVirtualCenters == false) {
			try { sleep(1000); } catch (InterruptedException ex) {}
			_logger.debug("ManageVirtualCenterThread run() " + (++j));
			boolean done = _doneAddingVirtualCenters;
			if (_virtualCenterList.isEmpty()) {
				_keepWaiting = !done;
				continue;
			}
			
			//loop over the 'new' added list of vcs...get a handle to the modelFacade
			// and grab the list of all active vcs...then loop over the external list
			// 'new' added vcs and find them in the internal list that would now show those
			// from the above list that (hopefully) should appear as 'managed' now
			HashMap<PKIf,VirtualCenterBase> vHashMap = new HashMap<PKIf,VirtualCenterBase>();
			ModelFacadeRif modelFacadeRif = null;
			VirtualCenterBase list[] = null;
			try {
				modelFacadeRif = ClientController.getInstance().assertModelFacade();
				list = modelFacadeRif.getVirtualCenters(); 
					if(list == null || list.length == 0) {
						// This continue skips the rest of the pass, including the 60-second
						// prompt, so while no virtual centers are reported the loop keeps polling
						// without asking.
						continue;//tough luck, try again
					}
					
					for(int i=0;i<list.length; i++) {
						// Keyed by PK for direct lookup below; if two entries share a PK the later
						// one wins.
						vHashMap.put(list[i].getPK(),list[i]);
					}
			} catch(Exception exc) {
				// On failure the map stays empty or partial: affected keys stay queued this pass,
				// and the timeout check below still runs.
				exc.printStackTrace();
			}

			PKIf virtualCenterPK = null;
			// Walk backwards over a copy, since removing the current entry shrinks the list and
			// other threads may change it.
			List<PKIf> snapshot = new ArrayList<PKIf>(_virtualCenterList);
			for (int i = snapshot.size() - 1; i >= 0; i--) {
				virtualCenterPK = snapshot.get(i);
				if (virtualCenterPK != null) {
					try {
						VirtualCenterBase vc = vHashMap.get(virtualCenterPK);
						// A key with no matching entry yet is left queued for a later pass.
						if( vc != null) {
							if (vc.getManageState()) {
								removeVirtualCenter(virtualCenterPK);
								if (_listener != null) {
									_logger.debug("ManageVirtualCenterThread run() handleFinished");
									_listener.handleFinished(virtualCenterPK);
									if (_component != null) {
										_logger.debug("ManageVirtualCenterThread run() setCursor null");
										_component.setCursor(null);
									}
								}
							}
						}
					} catch (Exception exmg) {
						_logger.error(exmg.getMessage(), exmg);
						// Dropping a key whose check throws stops it from keeping the loop alive.
						removeVirtualCenter(virtualCenterPK);
						if (_listener != null) {
							_logger.debug("ManageVirtualCenterThread run() handleFinished");
							_listener.handleFinished(virtualCenterPK);
						}
					}
				}
			}
			if (_virtualCenterList.isEmpty()) {
				_keepWaiting = !done;
				continue;
			}
			long currentTime = System.currentTimeMillis();
			// Yes (0) restarts the 60-second window; No clears _keepWaiting.
			if ((currentTime - time) > 60000) {
				int retVal = JOptionPane.showConfirmDialog(
					_component,
					"Virtual Center Server discovery has not finished. Keep waiting?",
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
			_logger.debug("ManageVirtualCenterThread run() setCursor null");
			_component.setCursor(null);
		}
	}
}
