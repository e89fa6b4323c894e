/*
 * Sets a switch's VSAN IP address and prefix through the parent DDMServerImpl in a separate
 * thread. Any exception is kept so that it can be read through getException after join.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.sm.common.model.SwitchBase;

class SetVSANIPAddressThread extends Thread {
    private SwitchBase _switch;
    private DDMServerImpl _parent;
    private Exception _exception = null;
    private byte[] _ipAddress;
    private int _prefix;
        
    public SetVSANIPAddressThread(SwitchBase sw, byte[] ipAddr, int prefix, DDMServerImpl parent) {
        this._switch = sw;
        this._parent = parent;
        this._ipAddress = ipAddr;
        this._prefix = prefix;
    }
        
    public void run() {
        try {
            // Unlike SetCppIPAddressThread, there is no check for a null or empty address; the
            // array goes to setVSANIpAddr as given.
            _parent.setVSANIpAddr(_switch, _ipAddress, _prefix);
        } catch (Exception ex) {
            _exception = ex;
        }
    }
    
    public Exception getException() {
        return _exception;
    } 
    
    public SwitchBase getSwitch() {
        return _switch;
    }
}
