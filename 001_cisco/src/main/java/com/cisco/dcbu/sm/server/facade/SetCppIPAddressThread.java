/*
 * Sets a card's CPP IP address and prefix through the parent DDMServerImpl in a separate thread.
 * Any exception is kept so that it can be read through getException after join.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.sm.common.model.Card;

class SetCppIPAddressThread extends Thread {
    private Card _card;
    private DDMServerImpl _parent;
    private Exception _exception = null;
    private byte[] _ipAddress;
    private int _prefix;
        
    public SetCppIPAddressThread(Card card, byte[] ipAddr, int prefix, DDMServerImpl parent) {
        this._card = card;
        this._parent = parent;
        this._ipAddress = ipAddr;
        this._prefix = prefix;
    }
        
    public void run() {
        try {
            // A null or empty address skips the call, so the thread ends with no exception and
            // nothing set.
            if (_ipAddress!=null && _ipAddress.length>0)
            _parent.setCppIpAddr(_card, _ipAddress, _prefix);
        } catch (Exception ex) {
            _exception = ex;
        }
    }
    
    public Exception getException() {
        return _exception;
    } 
    
    public Card getCard() {
        return _card;
    }
}
