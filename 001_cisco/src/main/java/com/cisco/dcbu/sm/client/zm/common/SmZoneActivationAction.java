/*
 * Runs a zoneset activation for the client model. createAction builds the action, copies the
 * create-active flag onto it, adds it to the poller manager and sets the manager to ignore
 * timeouts. refresh rediscovers the whole fabric through the ClientController. appendErrorPeerInfo
 * adds peer details to error text, naming the fabric switch found by VSAN and domain id, or else
 * only the domain id.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.mds.zm.AbstractMdsAction;
import com.cisco.dcbu.lib.mds.zm.CommandHandler;
import com.cisco.dcbu.lib.mds.zm.PollerCallbackIf;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneActivationAction;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 * The SmZoneActivationAction class represents a task to perform
 * zoneset activation on a real MDS switch. Refreshing rediscovers
 * the fabric through the ClientController.
 */
public class SmZoneActivationAction extends ZoneActivationAction {
	/**
     * Creates an instance of the zone activation action.
     */
	protected SmZoneActivationAction(CommandHandler cmdHandler,ZoneSet  zs,
                                   boolean activate, PollerCallbackIf pollerCallBack, 
			                       VersionPeer[] cfsSws) {
		super(cmdHandler,zs, activate, pollerCallBack, cfsSws);		                    
	}

	/**
	 * Example: with no switch found for domain 7, this appends " , domain id:7".
	 */
	protected static void appendErrorPeerInfo(int vsan, int domainId, StringBuffer buf) {
		Switch sw = ClientController.getInstance().findFabricSwitchByVsanDomainId(vsan, domainId);
		if (sw != null) {
			buf.append(" , switch:" + sw);
		} else {
			buf.append(" , domain id:" + domainId);
		}
	}

    public static AbstractMdsAction createAction(CommandHandler cmdHandler,
            ZoneSet zs, boolean activate, 
            PollerManager manager, PollerCallbackIf callback, boolean createActive,
            VersionPeer[] cfsSws) throws SnmpException {
    	SmZoneActivationAction act = new SmZoneActivationAction(cmdHandler,zs, 
                activate, callback, cfsSws);
    	// The flag is set before addTask, so it is in place before the manager holds the task.
    	act._createActiveZoneset = createActive;
    	manager.addTask(act);
    	// This is called on the manager each time an action is created.
    	manager.setignoreTimeout(true);
        
        return act;
    }
    
	/**
	 * Unlike SmZoneAction.refreshDevice, this always rediscovers the full fabric locally and lets
	 * exceptions propagate.
	 */
	@Override
	protected void refresh()
    throws Exception {
		ClientController.getInstance().getFabric().rediscover();
	}
}
