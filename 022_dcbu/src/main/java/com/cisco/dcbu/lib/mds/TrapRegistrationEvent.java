package com.cisco.dcbu.lib.mds;

import java.net.InetAddress;

/**
 * TrapRegistrationEvent represents the status of an register or deregister submitted to MDS.
 */
public class TrapRegistrationEvent {

    /**
     * Values of _type. toString reports anything other than REGISTER as a deregister.
     */
    public static final int REGISTER = 1;
    public static final int DEREGISTER = 2;
    
    // IP address of the MDS
    public InetAddress _ip;

    // Register or deregister event
    public int _type;

    // Trap register status
    public boolean _success;

    // The error
    String _error;

    /**
     * TrapRegister passes a null error when success is true.
     */
    public TrapRegistrationEvent(InetAddress ip,
                                int type,
                                boolean success,
                                String error) {
        _ip = ip;
        _type = type;
        _success = success;
        _error = error;
    }

    public String toString() {
        return _ip + ((_type == REGISTER) ? " register " : " deregister ") + ((_success) ? " success " : " failed , " + _error);
    }
}
