/*
 * Zone distribute action whose refresh step rediscovers the fabric held by the client controller.
 * createAction is the only way to build one, and it registers the new action with the given poller
 * manager before returning it.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.mds.zm.AbstractMdsAction;
import com.cisco.dcbu.lib.mds.zm.PollerCallbackIf;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.ZoneDistributeAction;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.client.ClientController;

/**
 * SmZoneDistributeAction is a zone distribute action that rediscovers the
 * client's fabric on refresh.
 *
 */ 
public class SmZoneDistributeAction extends ZoneDistributeAction {
	
	private SmZoneDistributeAction(int vsanId, PollerCallbackIf pollerCallBack) {
		super (vsanId,pollerCallBack);
	}
	
	protected void refresh () throws Exception {
		// Rediscovers the whole fabric, not just the action's VSAN.
		ClientController.getInstance().getFabric().rediscover();
	}
	
	public static AbstractMdsAction createAction(int vsanId, PollerManager manager,
		PollerCallbackIf callback) throws SnmpException {
		SmZoneDistributeAction act = new SmZoneDistributeAction(vsanId,callback);
		manager.addTask(act);
		return act;
	}

}
