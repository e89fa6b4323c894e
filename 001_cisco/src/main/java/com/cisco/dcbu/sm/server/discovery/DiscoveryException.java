package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.SnmpException;

/**
 * Raised by a discovery worker when a switch, fabric or LAN cannot be discovered.
 */
public class DiscoveryException extends Exception {
    static final long serialVersionUID = 1L;

    public DiscoveryException(String msg) {
        super(msg);
    }

    public DiscoveryException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /** True when an SNMP error (such as a timeout) made the discovery fail. */
    public boolean isCausedBySnmp() {
        for (Throwable t = getCause(); t != null; t = t.getCause()) {
            if (t instanceof SnmpException)
                return true;
        }
        return false;
    }
}
