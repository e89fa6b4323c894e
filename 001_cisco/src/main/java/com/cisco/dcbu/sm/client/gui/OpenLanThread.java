/*
 * Finds or discovers the LAN reached from a seed IP, then reports the result to the add-fabric
 * dialog. run() first asks the client controller for a LAN key it already knows for the seed. If
 * there is none, it starts a second thread running open(), which asks the chosen server to
 * discover the LAN. Meanwhile run() polls once a second until the LAN has a name, is managed and
 * has stopped discovering. Both threads write _lanPK, _keepWaiting and _error, and the finally
 * block hands these to the dialog unless terminate() has cleared it.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.util.StopWatch;

import java.net.InetAddress;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

class OpenLanThread extends Thread implements OpenThreadIf {

	/**
	 * Supplies the discovery inputs and receives fabricOpened; terminate() sets it to null, so
	 * run() then skips the callback.
	 */
	AddFabricDialog _dialog = null;

	InetAddress _seedIp = null;
	SnmpUserOpt _snmpUserOpt = null;
	/**
	 * Loop flag for run(); cleared by terminate(), by open() on failure, on success, or when the
	 * user declines to keep waiting.
	 */
	boolean _keepWaiting = true;
	/**
	 * Set by the lookup in run() or by the discovery result in open(); the poll loop checks LAN
	 * status only once it is non-null.
	 */
	LanPK _lanPK = null;
	String _error = null;
	
    private Logger _logger = Logger.getLogger(this.getClass());

    /**
     * Static, so it holds whichever instance was constructed last.
     */
    static Thread _instance = null;

    public OpenLanThread(InetAddress seedIp, SnmpUserOpt snmpUserOpt,  boolean loadFromDb, AddFabricDialog dialog) {
        this._dialog = dialog;
        this._seedIp = seedIp;
        this._snmpUserOpt = snmpUserOpt;
        this._instance = this;
	}
    
	public InetAddress getSeedIP(){
		return _seedIp;
	}

    public boolean isTerminate() {
    	return !_keepWaiting;
    }
    
    public void terminate() {
    	// Clearing the dialog first means the finally block in run() will not call fabricOpened
    	// after a terminate.
    	_dialog = null;
    	_keepWaiting = false;
    }
    
    private void open(){
    	try {
    		_logger.debug("AddFabricDialog OpenEthernetThread open");
    		SessionRif session = ClientController.getInstance().getServerSession();
    		if (session != null) {
        		FMServerRif fmserver = null;
        		// input 8 is the target server selector
        		String targetServerIp = (String)((JComboBox)_dialog._inputs[8]).getSelectedItem();
        	    // A remote server is picked only when something is selected and the selector
        	    // offers more than one entry; otherwise the connection from assertFMSConnection is
        	    // used.
        	    if(targetServerIp != null && ((JComboBox)_dialog._inputs[8]).getItemCount() > 1)
        			fmserver = ClientController.getInstance().getRemoteFMServer(targetServerIp);
        		else
        			fmserver = ClientController.getInstance().assertFMSConnection();
		        StopWatch timer = null;
	    		if(_logger.isDebugEnabled()){
	    			timer = new StopWatch();
	    			timer.start();
	    			_logger.debug("DCNM-SAN start to discover LAN with seed:"+_seedIp);
	    		}
				// Blocking call that uses hop count, IP range, subnet and mask from the dialog;
				// the returned key is what the polling loop in run() waits for.
				_lanPK = fmserver.discoverLan(_seedIp, _snmpUserOpt,  _dialog.getMaxHops(), _dialog.getIpRange(), _dialog.getSubnet(), _dialog.getMask(), session.getSSOToken());
	    		if(_logger.isDebugEnabled()){
	    			if(timer != null){
	    				timer.stop();
	    				_logger.debug("DCNM-SAN return from discovering LAN with seed:"+_seedIp+", with LanPK="+_lanPK+", used time(s):"+timer.getElapsedTimeInSeconds());
	    			}else
	    				_logger.debug("DCNM-SAN return from discovering LAN with seed:"+_seedIp+", with LanPK="+_lanPK);
	    		}
    		} else {
    			// With no session, _lanPK stays null, the loop stops on its next pass and the
    			// finally block reports this message.
    			_error = "No server connection";
    			_keepWaiting = false;
    		}
        } catch (Exception ex) {
        	ClientController._Logger.error("Cannot open LAN for :" + _seedIp, ex);
			// Any failure ends the wait; the message from Util reaches the dialog through
			// fabricOpened.
			_keepWaiting = false;
			_dialog._statusLabel.setText("");
			_error = Util.getErrorMessage(ex);
        }

    }
    
    public void run() {
    	// Reset so a previous error is not reported again.
    	_error = null;
    	try {
        	_lanPK = ClientController.getInstance().lookupLanPKBySeedIp(_seedIp);
    		_logger.info("OpenLanThread find LanPK for cdp seed: "+_seedIp+" and return with "+_lanPK);
    		// A LAN already known for the seed skips discovery and waiting and goes straight to
    		// the callback.
    		if(_lanPK == null){
    	    	// Discovery runs on its own thread so this one can keep polling and prompting the
    	    	// user.
    	    	Thread t = new Thread("OpenLanThread"){
    	    		public void run(){
    	    			open();
    	    		}
    	    	};
    	    	t.start();

    	        // Start of the current 60-second waiting window.
    	        long time = System.currentTimeMillis();
    	        String lanName = null;
    	        boolean isOpen = false;
    	        boolean isDiscovering = true;
    	        
    	    	while (_keepWaiting) {
    				try {
    					// Polls once per second; an interrupt only cuts the sleep short.
    					sleep(1000);
    				} catch (InterruptedException ex) {
    				}
    				try {
    					if(_lanPK != null){
    						ClientController _controller = ClientController.getInstance();
    						// Errors from the status queries are swallowed, so the values from the
    						// previous pass are kept and the check repeats on the next tick.
    						try{
    						lanName = _controller.getLanName(_lanPK);
    						if(lanName != null)
    							lanName = lanName.trim();
    		    			isOpen = _controller.isLanManaged(_lanPK);
    		    			isDiscovering = _controller.isLanDiscovering(_lanPK);
    		    			if(_logger.isDebugEnabled())
    		    				_logger.debug("DCNM-SAN check LAN status: lanName="+lanName+",isOpen="+isOpen+", isDiscovering="+isDiscovering);
    						}catch(Exception e){
    						}
    		    			
		    				// The LAN counts as ready only if it is managed, has a non-empty
		    				// trimmed name and is not discovering.
		    				if (!isOpen || lanName == null ||lanName.length() <=0 || isDiscovering) {
		        				_logger.info("OpenLanThread lanOpened="+isOpen+" lanName="+lanName);
		    				}else
		    					_keepWaiting = false;
		    			}

						if(_lanPK == null || lanName == null || lanName.length() == 0 || !isOpen || isDiscovering){
    						// For example, if the LAN is still not ready 61 s after the window
    						// started, the user is asked: Yes starts a new 60 s window and No ends
    						// the wait.
    						if(System.currentTimeMillis() - time > 60 * 1000){
    							int retVal = JOptionPane.showConfirmDialog(_dialog, "LAN is not discovered yet. Keep waiting?", "Keep waiting?", JOptionPane.YES_NO_OPTION);
    							if (retVal == JOptionPane.YES_OPTION) {
    								time = System.currentTimeMillis();
    							} else {
    								_keepWaiting = false;
    								_dialog._statusLabel.setText("");
    							}
    						}
    					}					
				
					} catch (Exception e) {
	    				// Any other failure during a pass ends the wait and records the error.
	    				_logger.warn("OpenLanThread caught exception", e);
						_keepWaiting = false;
						_dialog._statusLabel.setText("");
						_error = Util.getErrorMessage(e);
					}
    	    	}
    		}
    	} catch (Exception e) {
			_error = Util.getErrorMessage(e);
		} finally {
        	if (_dialog != null) {
    			// Reports the key, which may be null, and the error, which is null when nothing
    			// failed.
    			_dialog.fabricOpened(_seedIp, _lanPK, _snmpUserOpt, _error);
        	}
    	}
	}
}
