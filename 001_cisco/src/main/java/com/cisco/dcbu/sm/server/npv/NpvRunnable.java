/*
 * Base for the per-switch tasks the NPV manager submits to its pool; it holds shared SNMP
 * constants and a helper that opens a peer for a switch.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

/**
 * Non-API class. This class represents a job that gets submitted to the ThreadPool for execution. 
 * 
 *
 */

public abstract class NpvRunnable implements Runnable {
	
	/**
	 * Looked up once at class load by MIB name, so every subclass shares the same OID array.
	 */
	static final int [] _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();

    public final static int PORT_ADMIN_STATUS_ENABLE = 1;
    public final static int PORT_ADMIN_STATUS_DISABLE = 2;
    public final static int NP_PORT_MODE = 16;
    public final static int AUTO_PORT_MODE = 1;
    public final static int F_PORT_MODE = 2;
    
	public final static String SUCCESSFUL = "Successful";
	static final int DISABLE_FEATURE = 3;
    static final int ENABLE_FEATURE = 2;
    static final int FEATURE_ENABLED = 2;
	static final int ACTION_RESULT_INPROGRESS = 4;
    
    /**
     * Fails fast with IllegalArgumentException on a null switch; otherwise it builds the peer from
     * the switch address, the shared SNMP session and the given credentials.
     */
    protected SnmpPeer generatePeer(SwitchBase sw, SnmpUserOpt snmpUserOpt) throws SnmpException {
		
		if (sw == null) {
			throw new IllegalArgumentException("Switch can not be null");
		}
    	return SnmpPeer.getSnmpPeer(sw.getInetAddress(), SnmpSession.getInstance(), snmpUserOpt);
    }
}
