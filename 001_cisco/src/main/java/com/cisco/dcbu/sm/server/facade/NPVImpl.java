/*
 * Server-side facade for NPV operations: most methods forward their arguments unchanged to the
 * NpvManager singleton and rethrow any exception as a RemoteException that carries it as the
 * cause. Port lookups resolve each SwitchBase through SanManager to its SwitchImpl and keep only
 * ports that are not internal and whose ifIndex type is 1. getNpvPairPortCfg plans NP links in two
 * phases: it first prunes each switch's candidate port list down to free ports, then takes NP
 * ports for each device and F ports for each core from those shared lists, so ports taken for one
 * pair are gone for later pairs. Read-only queries go through NPVhelper after the inputs are
 * checked.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.sm.common.dto.CfsStaticPeerDto;
import com.cisco.dcbu.sm.common.dto.NpvPortPairCfg;
import com.cisco.dcbu.sm.common.dto.TrafficMap;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.rif.NPVRif;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.npv.NPVhelper;
import com.cisco.dcbu.sm.server.npv.NpvManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Server side implementation of the NPVRif interface.
 *
 */

public class NPVImpl implements NPVRif {


    /**
     * Used for the debug traces in getNpvPairPortCfg; each trace is guarded by isDebugEnabled so
     * the port lists are only turned into strings when debug is on.
     */
    static Logger _Logger = LogManager.getLogger("fms.npv");

    /**
     * The result map is keyed by the caller's SwitchBase objects, not by the resolved SwitchImpl.
     * Any exception for any switch aborts the whole batch, so no partial map is ever returned.
     */
    @Override
	public Map<SwitchBase,List<FcPortBase>> findFcPortBase(List<SwitchBase> switches) throws RemoteException
	{
    	try {
	    	HashMap<SwitchBase, List<FcPortBase>> resultMap = new HashMap<>();
	    	
	    	SanManager sanMInst = SanManager.getInstance();
	    	for (int i=0; i < switches.size(); i++) {
	    		SwitchBase sw = switches.get(i);
	    		
    			// The switch is found by its WWN within its fabric, so a SwitchBase needs both
    			// values set for the lookup to succeed.
    			SwitchImpl swImpl = sanMInst.findSwitch(sw.getWwn(), sw.getFabricPK());
    			List<FcPortBase> externalports = findFcPortBase(swImpl);
	    		resultMap.put(sw, externalports);
	    	}
	    	
	    	return resultMap;
    	} catch (Exception e) {
    		throw new RemoteException("Error while getting ports for switches", e);
    	}
	}
	
    /**
     * Single-switch form of the lookup above; it applies the same external-port filter and the
     * same exception wrapping.
     */
    @Override
	public List<FcPortBase> findFcPortBase(SwitchBase sw) throws RemoteException
	{
    	try {
	    	SanManager sanMInst = SanManager.getInstance();
			SwitchImpl swImpl = sanMInst.findSwitch(sw.getWwn(), sw.getFabricPK());
			return findFcPortBase(swImpl);
    	} catch (Exception e) {
    		throw new RemoteException("Error while getting ports for switches", e);
    	}
	}

	/**
	 * Builds a new list each time, so callers such as getNpvPairPortCfg can remove entries without
	 * changing the switch's own port list. A port is kept only when isInternalPort is false and
	 * IfIndexUtil.getType returns 1 for its ifIndex.
	 */
	private List<FcPortBase> findFcPortBase(SwitchImpl swImpl) throws Exception {
		
        
		List<FcPortBase> ports = swImpl.getPorts();
		List<FcPortBase> externalports= new ArrayList<>();
		for(int k =0;k<ports.size();k++)
		{
			FcPortBase nextPort = ports.get(k);
			int type = IfIndexUtil.getType(nextPort.getIfIndex());
			if(!nextPort.isInternalPort() && type==1)
				externalports.add(nextPort);
		}
		return externalports;
	}
	

	/**
	 * The long result and the handling of channelOrQueue both belong to NpvManager. This facade
	 * only adds the RemoteException wrapping.
	 */
	@Override
	public long enableNPVFeature (List<SwitchBase> switches,
			List<SnmpUserOpt> snmpUserOpts,Object channelOrQueue) throws RemoteException {
		try {
			return NpvManager.getInstance().enableNPVFeature(switches, snmpUserOpts,channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while enabling NPV on Switches ", e);
		}

	}

	@Override
	public long addSwitchesToVsan(List<SwitchBase> switches,
			List<SnmpUserOpt> snmpUserOpts, int vsan, VsanBase vsanBase, Object channelOrQueue) throws RemoteException {		
		try {
			return NpvManager.getInstance().addSwitchesToVsan(switches, snmpUserOpts, vsan, vsanBase, channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while adding VSAN to Switches ", e);
		}
	}
		
	@Override
	public long addPortsToVsan(List<SwitchBase> switches, List<List<FcPortBase>> ports, List<SnmpUserOpt> snmpUserOpts,
			int vsan, VsanBase vsanBase, Object channelOrQueue) throws RemoteException {
		try {
			// NpvManager takes the credentials before the port lists, so the arguments are passed
			// in a different order from this method's own signature.
			return NpvManager.getInstance().addPortsToVsan(switches, snmpUserOpts, ports, vsan, vsanBase, channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while adding ports to VSAN", e);
		}
		
	}

	@Override
	public long enableNPVCoreFeature(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts, Object channelOrQueue) throws RemoteException {
		try {
			// The core variant calls enableNPIVFeature on the manager.
			return NpvManager.getInstance().enableNPIVFeature(switches, snmpUserOpts, channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while enabling NPIV on Switches ", e);
		}
	}

	/**
	 * setNPPorts, setFPorts and setPortsToAuto share one shape: one port list per switch, in the
	 * same order as npvSwitches. They differ only in the NpvManager method they call.
	 */
	@Override
	public long setNPPorts(List<SwitchBase> npvSwitches,
			List<SnmpUserOpt> snmpUserOpt, List<List<FcPortBase>> ports, Object channelOrQueue) throws RemoteException {
		
		try {
			return NpvManager.getInstance().setNPPorts(npvSwitches, snmpUserOpt, ports, channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while setting admin mode for ports", e);
		}

		
	}



	@Override
	public long setFPorts(List<SwitchBase> npvSwitches,
			List<SnmpUserOpt> snmpUserOpt, List<List<FcPortBase>> ports, Object channelOrQueue) throws RemoteException {
		try {
			return NpvManager.getInstance().setFPorts(npvSwitches, snmpUserOpt, ports, channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while setting admin mode for ports", e);
		}
	}

	@Override
	public long setPortsToAuto(List<SwitchBase> npvSwitches,
			List<SnmpUserOpt> snmpUserOpt, List<List<FcPortBase>> ports, Object channelOrQueue) throws RemoteException {
		try {
			return NpvManager.getInstance().setPortsToAuto(npvSwitches, snmpUserOpt, ports, channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while setting admin mode for ports", e);
		}
	}

	@Override
	public long setPortsToEnable(List<SwitchBase> switches,
			List<SnmpUserOpt> snmpUserOpts, List<List<FcPortBase>> ports, Object channelOrQueue) throws RemoteException {
		try {
			return NpvManager.getInstance().setPortsToEnable(switches, snmpUserOpts, ports, channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while setting admin status for ports to enabled ", e);
		}
	}
	
	@Override
	public long authenticateSwitch(List<SwitchBase> switches,
			List<SnmpUserOpt> snmpUserOpts, Object channelOrQueue) throws RemoteException {
		try {
			return NpvManager.getInstance().authenticateSwitch(switches, snmpUserOpts,channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while authenticating switch", e);
		}
	}
	
	@Override
	public long saveRunningConfigOnSwitch(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts, Object channelOrQueue) throws RemoteException {
		try {
			return NpvManager.getInstance().saveRunningConfigOnSwitch(switches, snmpUserOpts, channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while saving running config", e);
		}		
	}

	/**
	 * The NpvPortPairCfg objects returned are the caller's own objects, filled in place with
	 * either ports or an exception. Each distinct device and core pair gets exactly one entry in
	 * the results, grouped by device. If two input pairs name the same device and core, only the
	 * later one is filled.
	 */
	@Override
	public List<NpvPortPairCfg> getNpvPairPortCfg(List<NpvPortPairCfg> pairs,
			int numberNPPorts) throws RemoteException {
		/*
		 * Given a List of NPVPortPairs. 
		 * 1 - get all the ports available for all the switches
		 * 2 - remove all the ports used for ISLs
		 * 3 - Find the external ports of the Cores is going to use for hookups 
		 * 4 - Find N free ports on each Device for the core links, Free ports are Free and not used ports. 
		 */
		
		
    	List<NpvPortPairCfg> results = new ArrayList<>();
    	// Maps device to core to the pair object, so results can be written back onto the exact
    	// object the caller passed.
    	Map<SwitchBase, Map<SwitchBase, NpvPortPairCfg>> lookupMap = new HashMap<>();
    	// Device to the list of its cores. The second phase iterates this map.
    	Map<SwitchBase, List<SwitchBase>> coreSwitchesPerDevice = new HashMap<>();
    	// Core to the list of its devices. The ISL check uses it to tell which links lead to
    	// switches outside this request.
    	Map<SwitchBase, List<SwitchBase>> deviceSwitchesPerCore = new HashMap<>();
    	
    	List<SwitchBase> allSwitches = new ArrayList<>();
    	SanManager manager = SanManager.getInstance();
    	for (int i=0; i < pairs.size(); i++) {
    		NpvPortPairCfg nextPair = pairs.get(i);
    		SwitchBase swD = nextPair.getDevice();
    		SwitchBase swC = nextPair.getNpvCore();
    		addNpvPairToLookupMap(lookupMap, swD, swC, nextPair);
    		
    		addSwitchToMap(coreSwitchesPerDevice, swD, swC);
    		addSwitchToMap(deviceSwitchesPerCore, swC, swD);
    		
    		// The contains check keeps each switch once, so a switch listed in several pairs, or
    		// as both a device and a core, has its ports fetched only once.
    		if (!allSwitches.contains(swD)){
    			allSwitches.add(swD);
    		}
    		
    		if (!allSwitches.contains(swC)){
    			allSwitches.add(swC);
    		}
    		
    	}

    		
    	 
		// These lists are pruned in place below until they hold only free ports. Both phases then
		// share them.
		Map<SwitchBase, List<FcPortBase>> allFreePorts = findFcPortBase(allSwitches);
		// Only the keys of this map are used: the loop below replaces each switch's list with the
		// NP-mode ports it finds on that switch.
		Map<SwitchBase, List<FcPortBase>> allExistingNPPorts = findFcPortBase(allSwitches);
    	
		// A switch is classified once here, whatever its role, so a switch that is both a device
		// and a core gets a single free list.
		Iterator iterSw = allFreePorts.keySet().iterator();
		while (iterSw.hasNext()) {
			

			SwitchBase nextSwitch = (SwitchBase)iterSw.next();

			List<FcPortBase> ports = allFreePorts.get(nextSwitch);
			
			List<FcPortBase> usedPorts = new ArrayList<>();
			List<FcPortBase> unLicensedPorts = new ArrayList<>();
			List<FcPortBase> existingNpPorts = new ArrayList<>();
			if (_Logger.isDebugEnabled()) {
				_Logger.debug("all ports for switch - " + nextSwitch +" prior to removal of used ports :" + ports);
			}
			allExistingNPPorts.put(nextSwitch, existingNpPorts);
			// True when the switch is the core of at least one pair. A switch can also be a device
			// at the same time.
			boolean isCore = deviceSwitchesPerCore.containsKey(nextSwitch);
			
			for(int p=0;p<ports.size();p++)
			{
				FcPortBase nextPort = ports.get(p);
				
				int opPortMode = nextPort.getIfOperMode();
				int opStatusCause = nextPort.getOperStatusCause();
				int ifType = nextPort.getIfType();
				
				// The licence check comes first, so an unlicensed port is marked used whatever its
				// type or mode. The type check comes next: any ifType other than 56 is used. Only
				// licensed ports of type 56 go on to the oper-mode test.
				if (!nextPort.isPortLicensed()) {
					unLicensedPorts.add(nextPort);
					usedPorts.add(nextPort);
				} else if (ifType != 56) {
				    usedPorts.add(nextPort);
				}
				else // depends on oper mode
				{
					
					if (opPortMode == 2 || opPortMode == 3) {
						// F Port, already used we add it to the list of bad port but we should scan it to see if it points to a core switch
						// and add it to that core.
						usedPorts.add(nextPort);
					} else if (opPortMode == 16) {
						// Mode 16 ports are recorded as the switch's existing NP ports and are
						// also kept out of the free list. They are later attached to every
						// successful pair of this device.
						existingNpPorts.add(nextPort);
						usedPorts.add(nextPort);
					} else if (opPortMode == 1) {
						// In mode 1 the port stays free only when its status cause is one of the
						// listed free causes. For example, cause 8 keeps it free, while cause 4
						// marks it used.
						if (!isFreePortOpStatusCause(opStatusCause)) {
							usedPorts.add(nextPort);
						}
					} else if (opPortMode == 4 || opPortMode == 12) {
						// these modes leave the port free
					} else {
						// Any mode not handled above marks the port used.
						usedPorts.add(nextPort);
					}
					
				}
			}
			
			if (_Logger.isDebugEnabled()) {
				_Logger.debug("used ports AFTER JUST CHECKING PORTS for switch - " + nextSwitch +"  :" + usedPorts);
			}
			
			
			if (isCore) { // If the switch is a core, I need to make sure I don't enable NP links to the Cores that are already hooked as E links

				
				// These are the devices that this core is paired with in the request.
				List<SwitchBase> connectedSwitches = deviceSwitchesPerCore.get(nextSwitch);

				FabricImpl fab = manager.findFabric(nextSwitch.getFabricPK());
				SwitchImpl swImpl = manager.findSwitch(nextSwitch.getWwn(), fab.getPK());
				
				// Lists the ISLs that the fabric holds for this core switch. The core's end of
				// each ISL is checked below.
				IslImpl[] isls = fab.findIsls(swImpl);

				
				for (int s=0; s < isls.length; s++) {
					IslImpl nextIsl = isls[s];
					
					SwitchBase switch1 = (SwitchBase)nextIsl.getSwitch1().getBaseObject();
					SwitchBase switch2 = (SwitchBase)nextIsl.getSwitch2().getBaseObject();
					
					// An ISL whose ends do not both resolve to base objects is skipped.
					if(switch1 != null && switch2 != null)
					{	
						// The core's own end of the ISL is port1 when the core is switch1, and
						// port2 otherwise. Only ISLs to switches outside this core's device list
						// add that end to the used ports.
						if (nextSwitch.equals(switch1)) {
							if (connectedSwitches.contains(switch2) == false) {
								// we need the FcPort at this switch's end of the ISL, it should be part of the core list of used ports.
								FcPortImpl nextPortImpl = nextIsl.getPort1();
								if (nextPortImpl != null) {  // Sometimes the port is null not sure why
									FcPortBase nextPort = (FcPortBase)nextPortImpl.getBaseObject();
									usedPorts.add(nextPort);
									//I now have one more port that is used that need to be excluded of this calculation. AS it is essentially pointing to a device don't want to hook anotehr Port on that core
								}
							}
						} else {
							if (connectedSwitches.contains(switch1) == false) {
								// we need the FcPort at this switch's end of the ISL, it should be part of the core list of used ports.
								FcPortImpl nextPortImpl = nextIsl.getPort2();
								if (nextPortImpl != null) { // Sometimes the port is null not sure why
									FcPortBase nextPort = (FcPortBase)nextPortImpl.getBaseObject();
									usedPorts.add(nextPort);
									//I now have one more port that is used that need to be excluded of this calculation. AS it is essentially pointing to a device don't want to hook anotehr Port on that core
								}
							}
						}
					}
				}
			}
			
			// Removes the used ports from the list held inside allFreePorts, so the second phase
			// sees only free ports. A port listed twice in usedPorts does no harm.
			ports.removeAll(usedPorts);
			
			if (_Logger.isDebugEnabled()) {
				_Logger.debug("used ports for switch - " + nextSwitch +"  :" + usedPorts);
			}

		}
		
		// Second phase: for each device, it picks all NP ports at once and then splits them among
		// the device's cores in list order.
		Iterator iter = coreSwitchesPerDevice.keySet().iterator();
		while (iter.hasNext()) {
			SwitchBase deviceSw = (SwitchBase) iter.next();
			List<SwitchBase> coreSwitches = coreSwitchesPerDevice.get(deviceSw);
			
			List<FcPortBase> freePortsDevice = allFreePorts.get(deviceSw);
			
			// For example, 2 NP ports per link and 3 cores gives 6 ports needed on the device.
			int totalNPPortCount = numberNPPorts * coreSwitches.size();
			
			// A quick check on the count alone. On failure every pair of this device gets the same
			// exception, and no port is taken from any list.
			if (totalNPPortCount > freePortsDevice.size()) {
				Exception error = new Exception("Not enough ports on Switch to create NP links to all cores");
				for(int c=0;c<coreSwitches.size();c++) {
					SwitchBase nextCore = coreSwitches.get(c);
					NpvPortPairCfg pair = getNpvPair(lookupMap, deviceSw, nextCore);
					pair.setException(error);
					results.add(pair);
				}
				continue;
			}
			
			// now lets try to get the correct default ports.
			
			int[] preferredPorts= paradiseDefaults;
			// When false, only the exact table positions are accepted, with no shifted positions.
			// The branches below set it to false for the two blade-server tables.
			boolean portsOtherThenPreferredAllowed = true;
			// The model type chooses the preferred-position table. Any model not matched below
			// keeps the paradiseDefaults table.
			int switchType = deviceSw.getModelType();
			if(deviceSw.isBladeServer())
    		{
    			if (switchType==601) {
    				preferredPorts = inaguaDefaults;
    				portsOtherThenPreferredAllowed = false;
    			} else if (switchType==606 ||
    					switchType==773 ||
    					switchType==843) {
    				preferredPorts = chesterDefaults;
    				portsOtherThenPreferredAllowed = false;
    			}
    		} else {
    			if (switchType == 616) {
    				preferredPorts = urosDefaults;
    			}
    		}
    
			// The chosen ports are removed from the device's free list as they are picked, in pass
			// order and then table order.
			List<FcPortBase> npPorts = getNPPortsFromFreePorts(preferredPorts, freePortsDevice, totalNPPortCount, portsOtherThenPreferredAllowed);
			
			// Fewer ports than needed fails every pair of this device. Ports already picked are
			// not returned to the device's free list.
			if(npPorts.size()!=totalNPPortCount)
			{
				Exception error = new Exception("Not enough ports on Switch to create NP links to all cores");
				// there is not sufficient ports 
				for(int c=0;c<coreSwitches.size();c++) {
					SwitchBase nextCore = coreSwitches.get(c);
					NpvPortPairCfg pair = getNpvPair(lookupMap, deviceSw, nextCore);
					pair.setException(error);
					results.add(pair);
				}
				continue;
			}
			
			// Now was create this set of ports for each core
			for(int c=0;c<coreSwitches.size();c++) {
				SwitchBase nextCore = coreSwitches.get(c);
				List<FcPortBase> freePortsCore = allFreePorts.get(nextCore);
				// Core ports come from the head of that core's shared free list. A core paired
				// with several devices therefore gives different ports to each device, and later
				// devices can run short.
				List<FcPortBase> corePorts = getCorePortsFromFreePorts(freePortsCore, numberNPPorts);
				// For example, if npPorts is [p1, p5, p9, p13] and numberNPPorts is 2, the first
				// core gets p1 and p5, and the second core gets p9 and p13.
				if (corePorts != null && corePorts.size() >= numberNPPorts) {
					List<FcPortBase> npPortsForCore = new ArrayList<>();
					for(int p=0;p<numberNPPorts;p++) {
						npPortsForCore.add(npPorts.remove(0));
					}
					NpvPortPairCfg pair = getNpvPair(lookupMap, deviceSw, nextCore);
					pair.setNPPorts(npPortsForCore);
					pair.setCoreFPorts(corePorts);
					pair.setExistingNPPorts(allExistingNPPorts.get(deviceSw));
					results.add(pair);
				} else {
					// put back the ports used, so that they can be used for other ports
					if (corePorts != null) {
						freePortsCore.addAll(corePorts);
					}
					// Only this core's pair fails. The device ports meant for it stay in npPorts,
					// so the next core in the list takes them instead.
					Exception error = new Exception("Not enough ports on Core Switch to create all F links to Device Switch");
					NpvPortPairCfg pair = getNpvPair(lookupMap, deviceSw, nextCore);
					pair.setException(error);
					results.add(pair);
				}
			}
			
		}
		
		
		return results;
	}


	@Override
	public long setFlexAttachWWNMode(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts, int mode, Object channelOrQueue)
			throws RemoteException {
		try {
			// Only modes 1 and 2 are accepted. This RemoteException is caught by the catch below
			// and wrapped again, so the caller sees it as the cause.
			if (mode != 1 && mode != 2) {
				throw new RemoteException("FlexAttach WWN mode provide is not valid");
			}
			
			return NpvManager.getInstance().setFlexAttachWWNMode(switches, snmpUserOpts, mode, channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while setting FlexAttach WWN mode on Switches ", e);
		}
	}

	@Override
	public long setTrafficMap(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts, List<TrafficMap> maps, Object channelOrQueue) throws RemoteException {
		try {
			return NpvManager.getInstance().setTrafficMap(switches, snmpUserOpts, maps, channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while setting FlexAttach WWN mode on Switches ", e);
		}
	}
	
	@Override
	public List<TrafficMap> getTrafficMap(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts) throws RemoteException {
		try {
			// Validation errors are wrapped like any other failure, so callers receive them as the
			// cause of a RemoteException.
			checkInput(switches, snmpUserOpts);
			return NPVhelper.getTrafficMap(switches, snmpUserOpts);
		} catch (Exception e) {
			throw new RemoteException("Error while getting Traffic Engineering Map from Switches ", e);
		}
	}
	
	/**
	 * The inner map's type comes from NPVhelper. This facade adds only the input check and the
	 * exception wrapping.
	 */
	@Override
	public Map<SwitchBase, Map> getCnpvServerIfTable(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts) throws RemoteException {
		try {
			checkInput(switches, snmpUserOpts);
			return NPVhelper.getCnpvServerIfTable(switches, snmpUserOpts);
		} catch (Exception e) {
			throw new RemoteException("Error while getting Map of External Interface used by Server Interface Map from Switches ", e);
		}
	}
	
	@Override
	public List<CfsStaticPeerDto> getCFSStaticPeerList(SwitchBase sw, SnmpUserOpt cred) throws RemoteException {
		try {
			// Only nulls are rejected here. The IllegalArgumentException is also rethrown as the
			// cause of a RemoteException.
			if (sw == null || cred == null) {
				throw new IllegalArgumentException("Snmp Credentials must be provided for switch.");
			}
			return NPVhelper.getCFSStaticPeerList(sw, cred);
		} catch (Exception e) {
			throw new RemoteException("Error while getting CFS Static Peer List from Switches ", e);
		}
	}
	
	@Override
	public long setCFSStaticPeerList(SwitchBase sw, SnmpUserOpt cred, List<CfsStaticPeerDto> peers, Object channelOrQueue) throws RemoteException {
		try {
			// Unlike the getter, this method does no null check before calling the manager.
			return NpvManager.getInstance().setCFSStaticPeerList(sw, cred, peers, channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while settomg CFS Static Peer List to Switch ", e);
		}
	}
	
	@Override
	public void destroyPtoPQueue(Object channelOrQueue) throws RemoteException
	{
		try {
			NpvManager.getInstance().destroyPtoPQueue(channelOrQueue);
		} catch (Exception e) {
			throw new RemoteException("Error while destroying point to point queue ", e);
		}
	}
	
	/**
	 * The credentials are checked first, so when both lists are null the credential message is
	 * reported. Extra credentials are allowed: 2 switches with 3 credentials pass, while 3
	 * switches with 2 credentials are rejected.
	 */
	private void checkInput( List<SwitchBase> switches, 
                             List<SnmpUserOpt> snmpUserOpts ) throws IllegalArgumentException {		
		if (snmpUserOpts == null || snmpUserOpts.size() <= 0) {
			throw new IllegalArgumentException("Snmp Credentials must be provided for switches.");
		}
		if (switches == null || switches.size() == 0) {
			throw new IllegalArgumentException("Must provide at least one switch to perform the action upon.");
		}
		if (switches != null && switches.size() > snmpUserOpts.size()) {
			throw new IllegalArgumentException("Snmp Credentials must be provided for all switches.");
		}
	}
	
	/**
	 * Does a linear scan of freePortOperStatusCause and stops at the first match. A cause not in
	 * that array returns false.
	 */
	private boolean isFreePortOpStatusCause(int cause)
	{
		boolean match = false;
		
		for(int i=0; i < freePortOperStatusCause.length; i++)
		{
			if (cause == freePortOperStatusCause[i])
			{
				match=true;
				break;
			}
		}
		
		return match;
	}
	
	
	/**
	 * Returns null when no pair was registered for this device and core.
	 */
	private NpvPortPairCfg getNpvPair(Map<SwitchBase, Map<SwitchBase, NpvPortPairCfg>> lookupMap, SwitchBase device, SwitchBase core) {
		NpvPortPairCfg result = null;
		
		Map<SwitchBase, NpvPortPairCfg> corePairMap = lookupMap.get(device);
		if (corePairMap != null) {
			result = corePairMap.get(core);
		}
		return result;
	}
	
	/**
	 * Creates the inner map the first time a device is seen. A repeated device and core replaces
	 * the earlier pair.
	 */
	private void addNpvPairToLookupMap(Map<SwitchBase, Map<SwitchBase, NpvPortPairCfg>> lookupMap, SwitchBase device, SwitchBase core, NpvPortPairCfg pair) {
		
		Map<SwitchBase, NpvPortPairCfg> corePairMap = null;
		
		if (lookupMap.containsKey(device)) {
			corePairMap = lookupMap.get(device);
		} else {
			corePairMap = new HashMap<>();
			lookupMap.put(device, corePairMap);
		}
		
		corePairMap.put(core,  pair);
	}
	
	/**
	 * Returns null without touching the list when fewer ports are free than needed. Otherwise it
	 * takes ports from the head of the caller's list and removes them: free [a, b, c] with 2
	 * needed returns [a, b] and leaves [c]. A count of zero returns an empty list.
	 */
	private List<FcPortBase> getCorePortsFromFreePorts(List<FcPortBase> freePortsCore, int numberNPPorts) {
		List<FcPortBase> resultingPorts = new ArrayList<>();
		
		if (numberNPPorts > freePortsCore.size()) {
			return null;
		}
		
		while (freePortsCore.size() > 0 && resultingPorts.size() < numberNPPorts) {
			FcPortBase nextFreePort = freePortsCore.get(0);
			resultingPorts.add(nextFreePort);
			freePortsCore.remove(nextFreePort);
		}
		
		return resultingPorts;
	}
	
	/**
	 * Pass 0 looks for the exact table positions, and each later pass shifts every position up by
	 * one. With table {1, 5, 9}, pass 1 looks for 2, 6 and 10, and pass 4 looks for 5, 9 and 13. A
	 * shifted position can equal another entry, but the port was already removed from freePorts,
	 * so no port is chosen twice.
	 */
	private List<FcPortBase> getNPPortsFromFreePorts(int[] preferredPorts, List<FcPortBase> freePorts, int totalNPPortCount, boolean otherPortAllowed) {
		List<FcPortBase> resultingPorts = new ArrayList<>();
		
		// I need to get the correctly assigned ports NOW using the default port configurator
		int maxPass = 4; // allows for a Range of port to port+4 inclusive
		
		// With shifting disabled only pass 0 runs, so only exact table positions are accepted.
		if (otherPortAllowed == false) {maxPass = 0;}
		
		for(int pass =0; pass <=maxPass ;pass++) {
			for(int i=0;i<preferredPorts.length;i++) {
				int nextPref = preferredPorts[i];
				// so for a prefPort of 1 I expect to find ports 1 through 5 (with maxPass = 0 I will not accept any other then 1).
				nextPref +=pass;
				// I now need to cycle through the freePorts to see if I find nextPref
				for(int f=0;f<freePorts.size();f++) {
					FcPortBase nextFreePort = freePorts.get(f);
					// One is added to the value from ifIndex2Port before it is compared with the
					// table entries.
					int port = IfIndexUtil.ifIndex2Port(nextFreePort.getIfIndex())+1;
					if (port == nextPref) {
						resultingPorts.add(nextFreePort);
						freePorts.remove(nextFreePort);
						// Each table entry takes at most one port per pass.
						break;
					}
				}

				// Stops as soon as the exact count is reached, so later table entries and passes
				// are never scanned.
				if (resultingPorts.size() == totalNPPortCount) {
					break;
				}
			}
			
			// I got the required port count lets leave the loop right away
			if (resultingPorts.size() == totalNPPortCount) {
				break;
			}
		}
		
		
		return resultingPorts;
	}
	
	


	/**
	 * Appends the core to the device's list only once. The same helper builds the reverse map when
	 * called with the roles swapped.
	 */
	private void addSwitchToMap(Map<SwitchBase, List<SwitchBase>> pairedSwitches, SwitchBase swDevice, SwitchBase swCore) {
		List<SwitchBase> connSw = pairedSwitches.get(swDevice);
		if (connSw == null) {
			connSw = new ArrayList<>();
			pairedSwitches.put(swDevice, connSw);
		}
		if (connSw.contains(swCore) == false) {
			connSw.add(swCore);
		}
	}
	
	private static final int[] notFreePortOperStatusCause = {4,5,10,11,12,13,14,15,16,19,20,21,22,24,25,27,28,31,32,33,34,35,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,60,61,62,63,64,65,66,70,78,79,98,99,100,101,102,103,104,105,106,108,109,110,111,112,113,114,115,116,117,119,120,121,124,125,126,127,128,129,130,131,133,134,135,136,137,138,139,140};
	private static final int[] portFailureOperStatusCause = {1,3,6,7,17,18,23,26,27,28,30,36,37,58,59,67,68,69,70,71,72,73,74,75,76,77,80,81,82,83,84,85,86,87,88,89,90,91,92,93,94,95,96,97,122,123,132};
	private static final int[] nonSpecificPortOperStatusCause = {5,2,9,107};
	
	/**
	 * Consulted only for licensed type 56 ports in oper mode 1, through isFreePortOpStatusCause.
	 */
	private static final int[] freePortOperStatusCause = {
		2,  // pnpfailed means that the port is free since no switch is hooked to it. It says perFail cause it is trying to automatically identify the type of switch.
		8,  // linkFailure -->  link go down, maybe no switch is hooked up to it
		29  // sfpNotPresent --> not equiped, or used
	};
	
	/**
	 * Preferred port positions, compared with the port number computed in getNPPortsFromFreePorts.
	 * getNpvPairPortCfg picks one table per device by its blade flag and model type.
	 */
	private static final int[] paradiseDefaults = {1, 5, 9, 13, 17, 21};
	private static final int[] chesterDefaults = {1,5,10,14,18,20,23,24};
	private static final int[] inaguaDefaults  = {1,5,10,14,18,20};
	private static final int[] urosDefaults  = { 1, 5, 9, 13, 17, 21, 25, 29, 33, 34};


}
