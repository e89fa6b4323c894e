package com.cisco.dcbu.lib.mds;

/**
 * TrapRegisterListener is an interface to indicate the client is interested the register/deregister trap to MDS.
 */
public interface TrapRegisterListener {
    /**
     * Called once per register or deregister SET response, including timeouts and errors.
     */
    public void trapRegisterStatusChanged(TrapRegistrationEvent event);
}
