package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.SysUpTimeIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * Handles status polling for the SNMP status variables of the physical view elements.
 */
public final  class PhysicalStatus extends Thread implements SysUpTimeIf
{
    /*
     * Set of Status variables that must be polled regularly. Each is uniquely
     * identified by (OID, Index) which is the SnmpVarBind.
     */
    // max num of varbinds per poll
    private static int _MaxVbl              = 50;
    /**
     * The value is in seconds, while Thread.sleep takes milliseconds, hence the "* 1000" in run().
     */
    public static int _StatusPollInterval  = 40;        // poll every N (seconds)
    // after this length of time a timeout condition is considered a hard failure (120 secs).
    static int _GrayOutTime                 = Integer.getInteger("mds.dm.grayout", 120000);
    static boolean _StatusPollTimerEnable   = true;
    /**
     * Created on the first getInstance() call, which also starts the polling thread.
     */
    private static PhysicalStatus _Instance = null;
    
    // most recent (SysUpTime SnmpTimeticks)
    static long _SysUpTime                  = 0L;
    // time (ms) when the response carrying _SysUpTime was received
    private long _SysUpTimeStamp;
    private VarBindList _statusVbl;
    private boolean  _isRunning =  false; 
    private boolean  _isSleeping = true; 
    // System.currentTimeMillis() (ms) when first timeout condition occurred
    private long _timeoutStamp; 
    
    /**
     * Singleton
     */
    private PhysicalStatus()
    {
        // The thread starts as soon as the instance is built; it only polls after
        // setStatusTimer(true).
        start();
    }
    
    /**
     * Return the instance of this class, for applications that access it as singleton.
     * @return the instance of this class
     */
    public static PhysicalStatus getInstance()
    {
        if (_Instance == null) {
            _Instance = new PhysicalStatus();
        }
        return _Instance;
    }
    
    /**
     * Sleep. Wake up on expiration of StatusTimerInterval or resetStatusTimerInterval().
     */
    public void run()
    {
        // The outer loop re-enters polling after an interrupt. resetStatusTimerInterval interrupts
        // the sleep, so a poll follows at once while the timer is on.
        while (true) {
            try {
                while (true) {
                    if (_isRunning){
                        _isSleeping = false;
                        try {
                            doPoll();
                        }
                        catch (Exception ex) {
                            // Poll errors are swallowed here so that the thread keeps running.
                            if(SnmpSession.isTrace()) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    // Set before sleeping so that getStatus() can poll directly on the caller's
                    // thread meanwhile.
                    _isSleeping = true;                    
                    Thread.sleep(_StatusPollInterval * 1000);
                }
            }
            catch (InterruptedException ex) {
            }
        }
    }
    
    public void clear()
    {
        // The next poll rebuilds the list and the element offsets from the view's current
        // elements.
        this._statusVbl = null;
    }
    
    /**
     * Return the cumulative system up time (measured in 0.01 sec), interpolated to
     * current UI clock time since the last polled sysUpTime.
     * 
     * Implement the SysUpTimeIf interface, responding to a system up time clock tick
     * interval request from another class.
     */
    public long getSysUpTime()
    {
        // Milliseconds divided by 10 gives ticks of 0.01 s. Example: _SysUpTime 500000 and 2500 ms
        // since the response gives 500250.
        long currentSysUpTime =  _SysUpTime
                + ( (System.currentTimeMillis() - _SysUpTimeStamp) / 10L );
        
        return currentSysUpTime;
    }
    
    /**
     * Force a status poll
     */
    public void resetStatusTimerInterval()
    {
        this.interrupt();
    }
    
    /**
     * Return whether the status timer is running.  
     * 
     * @return true if the status timer is running
     */
    public final boolean isStatusTimerRunning()
    {
        return _isRunning;
    }
    
    /**
     * Turn the status timer on or off
     * 
     * @param enable true to turn the timer on; false, to turn it off.
     */
    public void setStatusTimer(boolean enable)
    {
        _isRunning = enable;
    }
    
    public void setMaxVbl(int maxvbl)
    {
        _MaxVbl = maxvbl;
    }
    
    public void getStatus()
    {
        // This polls on the caller's thread, even with the timer off, but only while the polling
        // thread is asleep.
        if (_isSleeping) {
            doPoll();
        }
    }
    
    private void doPoll()
    {
        if (_statusVbl == null) {
            createPollVbl();
        }
        try
        {
            // _MaxVbl limits how many varbinds go into each request.
            SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), _statusVbl, _MaxVbl);
            
            processResponse(resp);
            
            // Done processing response, final post processing of response values
            Discover._root.postPoll();
        } catch(Exception ex) {
            // Failures in processResponse and postPoll are also handled here as poll failures.
            processFailure(ex.getMessage() != null ? ex.getMessage() : ex.toString());
        }
    }
    
    /**
     * Assemble SnmpVarBinds for the full range of physical elements to poll. The
     * Offset is the beginning of the vblist for each element.
     */
    private void createPollVbl()
    {
        _statusVbl = new VarBindList();
        _statusVbl.add( MibNode.get("sysUpTime").getOid(), 0 );
        // Resetting this means the first response on the new list is never taken as a reboot.
        _SysUpTime = 0L;
        // Offsets follow list order. Example: an element with 3 vars gets offset 1, and the next
        // element gets offset 4.
        int vbOffset = 1;
        
        PhysicalView view = DeviceManager.getInstance().getView();
        int max = view._elements.size();
        for (int i = 0; i < max; i++) {
            PhysicalElement e = (PhysicalElement) view._elements.elementAt(i);
            SnmpVarBind[] vb = e.getStatusVar();
            // An element returning null keeps its previous offset, which is 0 for a new element.
            // An empty array gets an offset but adds no varbinds.
            if (vb != null) {
                e._statusVarBindListOffset = vbOffset;
                for (int j = 0; j < vb.length; j++) {
                    _statusVbl.add(vb[j]);
                }
                vbOffset += vb.length;
            }
        }
    }
    
    private void processResponse(SnmpPDU response)
    {
        // Any successful response ends the timeout period that processFailure measures.
        _timeoutStamp = 0L;
        
        DeviceManager dm = DeviceManager.getInstance();
        
        PhysicalView view = dm.getView();
        VarBindList vbl = response.getVariables();
        // See if the sysUpTime has been reset.
        // If so, the device has rebooted; rediscover the element information.
        long upTime = vbl.longValue(0);
        // A falling sysUpTime means the device rebooted. A value of 0 skips the check on the first
        // response.
        if(_SysUpTime != 0 && upTime < _SysUpTime) {
            try {
                // Reset system up time
                _SysUpTime = upTime;
                rediscover(": reboot (sysuptime).");
                
                //As we need to reset the number of sets done after each reboot
                Discover.getPeer().resetNumSets();
            } catch(Exception ex) {
                DefaultLogger._DefLogger.debug( ex );
            }
            
            // After a reboot, element status and _SysUpTimeStamp are not updated from this
            // response.
            return;
        }
        
        // Capture and kept sysUpTime in variable.
        _SysUpTime = upTime;
        
        // Save the time the system's up time was received.
        _SysUpTimeStamp = response.getTimeReceived();
        
        int max = view._elements.size();
        for (int i = 0; i < max; i++) {
            PhysicalElement e = (PhysicalElement) view._elements.elementAt(i);
            
            try {
                if (e._statusVarBindListOffset > 0) {
                    // The element's snmp varbind, in the vbl is at offset.
                    e.setStatus(vbl, e._statusVarBindListOffset, view);
                }
            } catch( RediscoverException ex ) {
                // The first RediscoverException stops status processing for all remaining
                // elements.
                rediscover(ex.getMessage());
                return;
            } catch (Exception ex) {
                // Other per-element errors are only logged, and processing continues with the next
                // element.
                DefaultLogger._DefLogger.warn( "Status " + ex );
            }
        }
        
        // Update GUI via event queue, to avoid hang.
        SwingUtilities.invokeLater( new Runnable() {
            public void run()
            {
                DeviceManager.getInstance().getView().repaint();
            }
        });
        
        // Clear the status string to indicate we're no longer in timeout.
        if (dm.getStatus().startsWith("Timeout since")) {
            dm.setStatus(" ");
        }
    }
    
    private void processFailure(String exception)
    {
        DeviceManager dm = DeviceManager.getInstance();
        // A timeout is recognised only by the exception message starting with "timeout".
        if ( exception.startsWith("timeout") ) {
            if (dm.getStatus().startsWith("Timeout since") == false) {
                dm.setStatus( "Timeout since "+ SnmpTimeticks.getDateFormat().format(new Date()));
            }
            
            // Get time in ms. of timeout occurrence.
            long currentTimeout = System.currentTimeMillis();
            if(SnmpSession.isTrace()){
                DefaultLogger._DefLogger.debug("timeout currentTimeout/timeoutStamp = " + currentTimeout + "/" + _timeoutStamp);
            }
            // Graying is measured from the first timeout in a row. Example: with a 40 s poll and
            // 120000 ms, the view grays at the first timeout more than 120 s after the first one.
            if (_timeoutStamp == 0) {
                // Store the time of timeout when occurred first time.
                _timeoutStamp = currentTimeout;
            } else {
                // Gray out the view once timeouts have lasted longer than _GrayOutTime
                if ((currentTimeout - _timeoutStamp) > _GrayOutTime && dm.getStatus().indexOf("gray out view") == -1) {
                    if(SnmpSession.isTrace()){
                        DefaultLogger._DefLogger.debug("timeout more than "+_GrayOutTime+". gray out view");
                    }
                    dm.setStatus(dm.getStatus() + ".  gray out view");
                    grayOutView();
                }
            }
        }
        else { // Non-timeout exception.
            // Any other error grays the view at once and restarts the timeout measurement.
            _timeoutStamp = 0;
            dm.setStatus(exception);
            DefaultLogger._DefLogger.debug(exception);
            grayOutView();
        }
    }
    
    private void grayOutView()
    {
        PhysicalView view = DeviceManager.getInstance().getView();
        for (int i = 0;  i < view._elements.size();  i++) {
            PhysicalElement e = (PhysicalElement) view._elements.elementAt(i);
            // Only polled elements are grayed; elements without status vars keep their image.
            if (e._statusVarBindListOffset > 0) {
                e.disable();
            }
        }
        // Update GUI via event queue, to avoid hang.
        SwingUtilities.invokeLater( new Runnable() {
            public void run()
            {
                DeviceManager.getInstance().getView().repaint();
            }
        });
    }
    
    /**
     * Initiate Rediscover in a separate Thread so that processResponse completes first
     */
    class Rediscover extends Thread
    {
        /**
         * Runs on its own thread, so that processResponse returns before rediscovery starts.
         */
        public void run()
        {
            Discover.getInstance().rediscover();
        }
    }
    
    // Start rediscovery in a new thread and report it in the status field.
    public void rediscover(String msg) {
        new Rediscover().start();
        // The status text is the current time followed by msg; a null msg leaves the status
        // unchanged.
        if ( msg != null ) {
            // Set the status field with the timestamp of the rediscovery.
            DeviceManager.getInstance().setStatus(SnmpTimeticks.getDateFormat().format(new Date()) + msg);
        }
    }
}
