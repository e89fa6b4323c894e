/*
 * Discovers a fabric from a seed IP for AddFabricDialog and hands the result back to it. run()
 * first asks the model facade for a fabric matching the seed and VSAN filters; if none exists it
 * starts a helper thread whose open() asks the server to discover and stores the key in fabricPK,
 * while run() polls once a second until that fabric is opened and named. An emptied-fabric event
 * ends discovery with an error dialog and resets the dialog's discover controls; other outcomes,
 * including messages kept in _error, go to the dialog through fabricOpened. terminate() stops the
 * wait.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.net.InetAddress;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

class OpenFabricThread extends Thread implements OpenThreadIf  {

	AddFabricDialog _dialog = null;
	InetAddress _seedIp = null;
	SnmpUserOpt _snmpUserOpt = null;
	/**
	 * _keepWaiting is cleared by terminate(), by open() on failure and by the poll loop; _error
	 * carries the message handed to fabricOpened.
	 */
	boolean _keepWaiting = true;
	FabricPK fabricPK = null;
	String _error = null;
	private Logger _logger = Logger.getLogger(this.getClass());
	static Thread instance = null;

	public OpenFabricThread(InetAddress seedIp, SnmpUserOpt snmpUserOpt, boolean loadFromDb, AddFabricDialog dialog) {
		_logger.debug("AddFabricDialog OpenFabricThread");
		_dialog = dialog;
		_seedIp = seedIp;
		_snmpUserOpt = snmpUserOpt;
		// Each construction overwrites this static reference with the newest thread.
		instance = this;
	}
	
	public InetAddress getSeedIP() {
		return _seedIp;
	}
	
	public boolean isTerminate() {
		return !_keepWaiting;
	}

	public void terminate() {
		// With _dialog null, run() skips fabricOpened at its end.
		_dialog = null;
		_keepWaiting = false;
	}

	private void open() {
		try {
			_logger.debug("AddFabricDialog OpenFabricThread open");
			SessionRif session = ClientController.getInstance().getServerSession();
			FMServerRif fmserver = ClientController.getInstance().assertFMSConnection();
			if (session != null) {
				String token = session.getSSOToken();
				// index 8 is the target server combo box of the dialog
				String targetServerIp = (String)((JComboBox)_dialog._inputs[8]).getSelectedItem();
				
				// Runs on the helper thread; run() waits for fabricPK to turn non-null.
				fabricPK = fmserver.discoverFabric(_snmpUserOpt, _seedIp.getHostAddress(), token , _dialog.getIncludedVsans(), _dialog.getExcludedVsans(), targetServerIp);
			} else {
				// Without a session nothing is discovered, and clearing _keepWaiting ends the poll
				// loop.
				_error = "No server connection";
				_keepWaiting = false;
			}
		} catch (Exception ex) {
			ClientController._Logger.error("Cannot open fabric:" + _seedIp, ex);
			_keepWaiting = false;
			_dialog._statusLabel.setText("");
			_error = Util.getErrorMessage(ex);
		}
	}
	
	public void run() {
		// Reset so a message left from an earlier run is not reported.
		_error = null;

		try {
			_logger.debug("AddFabricDialog OpenFabricThread run");
			ModelFacadeRif modelFacade = ClientController.getInstance().assertModelFacade();
			// A fabric that already exists skips discovery and goes straight to the empty-fabric
			// check after the loop.
			fabricPK = modelFacade.findFabricByIpVsans(_seedIp, _dialog.getIncludedVsans(), _dialog.getExcludedVsans());//check to see if this fabricPK exists
			_logger.info("OpenFabricThread called findFabricByIpAddress(1) _seedIp=" + _seedIp + " returned fabricPK=" + fabricPK);
			if (fabricPK == null) {
				Thread t = new Thread("OpenFabricThread") {
					public void run() {
						//for this thread...make sure the internal events list is current(only start discovery after
						// the user has pushed the discover button)
						ClientController.getInstance().clearAllFabricEmptiedEvents();
						open();
					}
				};
				// Discovery runs on the helper thread so this thread can keep polling and
				// prompting while it is in progress.
				t.start();
				long time = System.currentTimeMillis();
				String fabricName = null;
				Boolean isOpen = false;
				while (_keepWaiting) {
					try { sleep(1000); } catch (InterruptedException ex){}
					
					try {	
						if (fabricPK != null) {
							//check the model/events to see if this is an empty fabric
							if(ClientController.getInstance().wasFabricEmptiedEventReceived(fabricPK)) {
								// Thrown inside the loop's try so the handler below can show the
								// error and reset the dialog's discover controls.
								throw new FatalDiscoveryException("Discovery terminated.  No VSAN(s) configured.  This is an empty fabric: " + fabricPK.toString());
							}
							fabricName = modelFacade.getFabricName(fabricPK);
							if (fabricName != null) {
								fabricName = fabricName.trim();
							}
							isOpen = modelFacade.isFabricOpened(fabricPK);
							// Done only when opened and the trimmed name is non-empty; a name of "
							// " trims to "" and keeps polling.
							if (isOpen && fabricName != null && fabricName.length() > 0) {
								_keepWaiting = false;
							} else {
								_logger.info("OpenFabricThread isFabricOpened=" + isOpen + " fabricName=" + fabricName);
							}
						}
						// Prompts only after 60 seconds without a key or name; Yes restarts the
						// 60-second window, No stops polling.
						if (_keepWaiting && (fabricPK == null || fabricName == null || fabricName.length() == 0) && (System.currentTimeMillis() - time) > 60000L) {
							int retVal = JOptionPane.showConfirmDialog(_dialog, "Fabric is not discovered yet. Keep waiting?",	"Keep waiting?", JOptionPane.YES_NO_OPTION);
							if (retVal == JOptionPane.YES_OPTION) {
								time = System.currentTimeMillis();
							} else {
								_keepWaiting = false;
								_dialog._statusLabel.setText("");
							}
						}
					} catch (FatalDiscoveryException ex) {
						_keepWaiting = false;
						_dialog._statusLabel.setText("");
						_error = Util.getErrorMessage(ex);
						Object[] options = { "OK" };
						JOptionPane.showOptionDialog(_dialog, ex.getMessage(), "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
						_dialog.setCursor(null);
						_dialog._discButton.setEnabled(true);
						_dialog._discoverThread = null;
						return;
					} catch (Exception ex) {
						// Other errors end polling; the message is kept in _error for
						// fabricOpened.
						_keepWaiting = false;
						_dialog._statusLabel.setText("");
						_error = Util.getErrorMessage(ex);
					}
				}
			}
			// Also checked for a fabric found by the first lookup, so an emptied fabric reaches
			// the error dialog rather than fabricOpened.
			if(ClientController.getInstance().wasFabricEmptiedEventReceived(fabricPK)) {
				throw new FatalDiscoveryException("Discovery terminated.  No VSAN(s) configured.  This is an empty fabric: " + fabricPK.toString());
			} else {
				if (_dialog != null) {
					_dialog.fabricOpened(_seedIp, fabricPK, _snmpUserOpt, _error);
				}
			}
		} catch (FatalDiscoveryException ex) {//required so can display the error/exception message
			_error = Util.getErrorMessage(ex);
			_dialog._statusLabel.setText("");
			Object[] options = { "OK" };
			JOptionPane.showOptionDialog(_dialog, ex.getMessage(), "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
			_dialog.setCursor(null);
			_dialog._discButton.setEnabled(true);
			_dialog._discoverThread = null;
		} catch (Exception ex) {
			// Other failures are recorded in _error and passed to the dialog through fabricOpened.
			_error = Util.getErrorMessage(ex);
			if (_dialog != null) {
				_dialog.fabricOpened(_seedIp, fabricPK, _snmpUserOpt, _error);
			}
		}
	}
}
