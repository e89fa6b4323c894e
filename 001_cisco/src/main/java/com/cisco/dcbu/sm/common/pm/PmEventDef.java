package com.cisco.dcbu.sm.common.pm;

import com.cisco.dcbu.sm.common.model.PmPolicyBase;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.EthIslImpl;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.pm.PmCollect;
import com.cisco.dcbu.sm.server.pm.PmMetaDataUtil;

import java.io.Serializable;

/**
 * Event type codes, plus policy checks that decide whether a link or port is monitored.
 */
public class PmEventDef implements Serializable {
	static final long serialVersionUID = 1L;
	/*
	* Event Type Defination
	*/
	public static final int ISL_ADDED = 1;
	public static final int ISL_UP = 2;
	public static final int ISL_DOWN = 3;
	public static final int HOST_ADDED = 4;
	public static final int HOST_UP = 5;
	public static final int HOST_DOWN = 6;
	public static final int STORAGE_ADDED = 7;
	public static final int STORAGE_UP = 8;
	public static final int STORAGE_DOWN = 9;
	public static final int ETHISL_ADDED = 10;
	public static final int ETHISL_UP = 11;
	public static final int ETHISL_DOWN = 12;
	public static final int ETHINTF_ADDED = 13;
	public static final int ETHINTF_UP = 14;
	public static final int ETHINTF_DOWN = 15;

	public PmPolicyBase[] _pps;

	public PmEventDef(PmPolicyBase[] pps) {
		_pps = pps;
	}

	/**
	 * True only when LAN ISL collection is on and at least one end switch is in the collection.
	 * Switch 2 is checked only when switch 1 is not in it.
	 */
	public boolean isMonitoring(LanImpl fImpl, EthIslImpl isl) {
		boolean ret = false;
	
		if (PmCollect.getMetaData()._collectLanISL) {
			/* EthSwitch are root objects */
			EthSwitchImpl sw1 = isl.getSwitch1();
			long dbId1 = sw1.getDBID();
			ret = PmMetaDataUtil.isEthSwitchInCollection(dbId1);
		
			if (ret) {
				return ret;
			}
	
			/* Switch2 */
			EthSwitchImpl sw2 = isl.getSwitch2();
			long dbId2 = sw2.getDBID();
			ret = PmMetaDataUtil.isEthSwitchInCollection(dbId2);
		
		}
	
		return ret;
	}
	/**
	 * Checks if the switch of the passed port is in the collected meta data
	 * 
	 * @param ep
	 * @return
	 */
	public boolean isMonitoring(LanImpl fImpl, EthPortImpl ep) {
		boolean ret = false;
	
		if (PmCollect.getMetaData()._collectLanFex) {
			/* EthSwitch are root objects */
			EthSwitchImpl sw = ep.getSwitch();
			long dbId = sw.getDBID();
			ret = PmMetaDataUtil.isEthSwitchInCollection(dbId);
		}
		return ret;
	}
	
	/**
	 * A null policy array gives false. The first policy whose fabric id matches and that monitors
	 * ISLs returns true. Scan order does not change the result.
	 */
	public boolean isMonitoring(FabricImpl fImpl, IslImpl isl) {
		if(_pps == null) {
			return false;
		}
		
		/* get individual pps */
		for(int i = _pps.length - 1; i >= 0; i--) {
			/* Take only whose fabric ID matches */
			if(_pps[i].getFabricId() == fImpl.getDBID())
				if(_pps[i].isMonitoringISL()) {
					return true;
				}
		}
		return false;
	}
	/**
	 * The storage flag counts only for target ports and the host flag only for the others.
	 */
	public boolean isMonitoring(FabricImpl fImpl, EndPortImpl ep) {
		if(_pps == null) {
			return false;
		}
		
		/* get individual pps */
		for(int i = _pps.length - 1; i >= 0; i--) {
			boolean target = ep.isTarget();
			/* Take only whose fabric ID matches */
			if(_pps[i].getFabricId() == fImpl.getDBID()) {
				/* Storage */
				if(target && _pps[i].isMonitoringStorage()) {
					return true;
				}
				/* Host */
				if(!target && _pps[i].isMonitoringHost()) {
					return true;
				}
			}			
		}
		return false;
	}
}
