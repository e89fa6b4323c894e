/*
 * Sends one SNMP set PDU to a switch in a separate thread. run finds the SwitchImpl by its switch
 * and fabric keys, gets an SnmpPeer from the parent and calls set. Any exception is stored instead
 * of thrown, so after join getException returns null on success and otherwise the failure.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

class RunPDUSetThread extends Thread {
    private SwitchBase _switch;
    private DDMServerImpl _parent;
    private Exception _exception = null;
    private SnmpPDU _pdu;
        
    public RunPDUSetThread(SwitchBase sw, SnmpPDU pdu,DDMServerImpl parent) {
        this._switch = sw;
        this._parent = parent;
        this._pdu = pdu;
    }
        
    public void run() {
        try {
            SanManager sanMan = SanManager.getInstance();
            SwitchImpl swImpl = sanMan.findSwitch(_switch.getSwitchPK(), _switch.getFabricPK());
            SnmpPeer peer = _parent.getPeer(swImpl);
            peer.set(_pdu);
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
