/*
 * Base for vendor-specific SMI-S discovery handlers: it walks a CIM provider from registered Array
 * profiles to top-level systems, then to each system's package, software identity and ports, and
 * wraps statistics instances in model objects. Each step feeds the next: the profile list from
 * fetchRegisteredArrayProfiles goes to fetchTopLevelComputerSystem, each returned instance becomes
 * a StorageSystem through fetchComputerSystemPhysical, and fetchComputerSystemPorts then adds the
 * ports to that system. All helpers share the inherited _provider and _wbclient, and subclasses
 * supply discover and perfCollection.
 */
package com.cisco.dcbu.storage.discovery;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.smis.client.cim.BlockStorageStatisticalData;
import com.cisco.dcbu.smis.client.cim.ComputerSystem;
import com.cisco.dcbu.smis.client.cim.FCPort;
import com.cisco.dcbu.smis.client.cim.PhysicalPackage;
import com.cisco.dcbu.smis.client.cim.SoftwareIdentity;
import com.cisco.dcbu.storage.model.DiskStatistics;
import com.cisco.dcbu.storage.model.FrontEndAdapterStatistics;
import com.cisco.dcbu.storage.model.LunStatistics;
import com.cisco.dcbu.storage.model.StorageArrayStatistics;
import com.cisco.dcbu.storage.model.StoragePort;
import com.cisco.dcbu.storage.model.StoragePortStatistics;
import com.cisco.dcbu.storage.model.StorageProcessor;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.util.ArrayList;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Template that specifies the high level processing of the SMIS module
 */
public abstract class StorageDiscoveryHandler extends CIMDiscoveryHandler {

	public abstract void discover(ArrayList<StorageSystem> storageSystems);
	public abstract void perfCollection(StorageSystem changedSys);
	/**
	 * Uses the same "fms.smis" category as StorageImpl, so both classes log to one place.
	 */
	static Logger _Logger = LogManager.getLogger("fms.smis");

	protected StorageDiscoveryHandler() {

	}

	// Fetch registered Array profiles and return them as a list
	protected ArrayList<CIMInstance> fetchRegisteredArrayProfiles()
	{
		ArrayList<CIMInstance> regProfInsts = new ArrayList<CIMInstance>();
		// Reads from the provider's interop namespace; a null iterator is treated as no profiles.
		CloseableIterator<CIMInstance> regProfs = enumerateInstances("CIM_RegisteredProfile", _provider.getInteropns(), null);
		while(regProfs != null && regProfs.hasNext()){
			CIMInstance regProfInst = regProfs.next();
			String rgstrVersion = getPropertyString(regProfInst, "RegisteredVersion");
			String restrName = getPropertyString(regProfInst, "RegisteredName");
			// Keeps only profiles named exactly "Array" at version 1.4.0, 1.5.0 or 1.6.0; for
			// example an "Array" 1.3.0 profile or a "Server" 1.5.0 profile is dropped.
			if((rgstrVersion.equals("1.4.0") || rgstrVersion.equals("1.5.0") || rgstrVersion.equals("1.6.0")) && (restrName.equals("Array"))){
				regProfInsts.add(regProfInst);
			}
		}
		// Zero matches only logs a warning, so callers receive an empty list and must handle it.
		if(regProfInsts.size() == 0)
			_Logger.warn(_provider.getVendor() + "Discovery handler found no registered Array profiles for interop@provider= "+_provider.getInteropns()+"@"+_provider.getUrl());
		return regProfInsts;
	}
	
	// Top level Computer systems will be returned in through computerSysInsts
	protected ArrayList<CIMInstance> fetchTopLevelComputerSystem(ArrayList<CIMInstance> regProfInsts)
	{
	    //Fetch computer system instances for array profiles
	    ArrayList<CIMInstance> computerSysInsts = new ArrayList<CIMInstance>();
	    CloseableIterator<CIMInstance> comSysInsts = null;
	    for (CIMInstance regProfInst : regProfInsts){
			// The vendor check tests the whole instance text, so the marker appearing in any
			// property selects the vendor-specific association class.
			if (regProfInst.toString().contains("HITACHI")) {
				//Hitachi registered profiles are associated to HITACHI_StorageSystem
				comSysInsts = getAssociatorInstances("HITACHI_StorageSystem", regProfInst.getObjectPath(), null);
			}else {
				comSysInsts = getAssociatorInstances("CIM_ComputerSystem", regProfInst.getObjectPath(), null);
			}
			while(comSysInsts != null && comSysInsts.hasNext()){
				CIMInstance comSysInst = comSysInsts.next();
				// A system reached from several profiles is added once; contains uses CIMInstance
				// equality and scans the list for each candidate.
				if(!computerSysInsts.contains(comSysInst))
					computerSysInsts.add(comSysInst);
			}
	    }
		if(computerSysInsts.size() == 0)
			_Logger.warn(_provider.getVendor() + "Discovery handler did not find top level storage systems for Array profiles for interop@provider= "+_provider.getInteropns()+"@"+_provider.getUrl());
		return computerSysInsts;
	}

	// Create a StorageSystem object from the computer system, its physical package and its software identity
		protected StorageSystem fetchComputerSystemPhysical(CIMInstance comSysInst) {
			ComputerSystem comsys = new ComputerSystem(_wbclient, comSysInst);
			_Logger.info("Discovering Storage: "+comsys.getElementName()+ " using provider: "+_provider.getUrl());

			// Each Dedicated code is mapped to a label and unlisted codes are skipped, so st falls
			// behind and the tail of storageType stays null; for example, codes {3, 5} give
			// {"Storage", null}.
			UnsignedInteger16[] dedicatedTypes = comsys.getDedicated();
			String[] storageType = new String[dedicatedTypes.length];
			int st = 0;
			for (UnsignedInteger16 dedicated : dedicatedTypes) {

				switch (dedicated.intValue())
				{
					case 25: storageType[st++] = "Self-contained NAS";  break;
					case 3: storageType[st++] = "Storage";  break;
					case 15: storageType[st++] = "Block Storage";  break;
					case 16: storageType[st++] = "Filer Storage";  break;
					case 21: storageType[st++] = "Storage Virtualizer";  break;
					case 26: storageType[st++] = "UPS";  break;
					default:
						break;
				}
			}

			PhysicalPackage phypac = fetchPhyscialPackage(comSysInst.getObjectPath());
			if (phypac == null)
				_Logger.warn("Error: Failed to get CIM_PhysicalPackage for "+comsys.getElementName());
			else if (phypac.getSerialNumber() == null && comsys.getCreationClassName().startsWith("IBM")) {
				//Use the 'Tag' property as the serial number
				phypac.setSerialNumber(phypac.getTag());
			}

			// A missing identity only logs, and the system's version is then null.
			SoftwareIdentity swId = fetchSoftwareIdentity(comSysInst.getObjectPath());
			if (swId == null)
				_Logger.warn("Error: Failed to get CIM_SoftwareIdentity for "+comsys.getElementName());

			// Create a StorageSystem object and initialize it with logical/physical component
			// CIM_PhysicalPackage and CIM_SoftwareIdentity instances are associated with
			StorageSystem strgSystem = new StorageSystem(comsys.getElementName(), null, storageType, phypac != null ? phypac.getManufacturer() : null,
					swId != null ? swId.getVersionString() : null, phypac != null ? phypac.getModel() : null,
					phypac != null ? phypac.getPartNumber() : null, phypac != null ? phypac.getSerialNumber() : null);

			// The object path and creation class name are set separately because the constructor
			// does not take them.
			strgSystem.set_objPath(comSysInst.getObjectPath());
			strgSystem.set_storageSystemClassName(comsys.getCreationClassName());

			return strgSystem;
		}

	// Add the ports of the given storage processor to the processor and to the storage system
		protected void fetchComputerSystemPorts(CIMInstance strgProcInst, StorageProcessor strgProc, StorageSystem strgSystem) {
			// strgProc may be null; the ports are then attached only to the system.
			CloseableIterator<CIMInstance> portInsts =  getAssociatorInstances("CIM_LogicalPort", strgProcInst.getObjectPath());

			while (portInsts != null && portInsts.hasNext())
			{
				CIMInstance portInst = portInsts.next();
				FCPort fcport = new FCPort(_wbclient,portInst);

				String nwaddr = null;
				// Only the first network address is used; none leaves nwaddr null.
				if (fcport.getNetworkAddresses() != null && fcport.getNetworkAddresses().length > 0) {
					nwaddr = fcport.getNetworkAddresses()[0];
				}
				String permAddr = null;
				if(fcport.getPermanentAddress() != null){
					permAddr = fcport.getPermanentAddress();
				}

				// Absent type and speed stay at -1, while an absent port number becomes 0.
				int portType = -1;
				if (fcport.getPortType() != null) {
					portType = fcport.getPortType()
							.intValue();
				}

				long speed = -1;
				if (fcport.getSpeed() != null) {
					speed = fcport.getSpeed().longValue();
				}

				String[] desc = null;
				// PortDiscriminator may arrive as strings or as uint16 values. Numbers are turned
				// into decimal strings, for example {3} becomes {"3"}; any other type leaves desc
				// null.
				if (portInst
						.getPropertyValue("PortDiscriminator") != null) {
					Object descobj = portInst
							.getPropertyValue("PortDiscriminator");
					if (descobj instanceof String[]) {
						desc = (String[]) descobj;
					} else if (descobj instanceof UnsignedInteger16[]) {
						UnsignedInteger16[] descuint = (UnsignedInteger16[]) descobj;
						desc = new String[descuint.length];
						int i = 0;
						for (UnsignedInteger16 tempuint16 : descuint) {
							desc[i++] = Integer.toString(tempuint16.intValue());
						}
					}
				}
				String portId = fcport.getElementName();
				// A first discriminator of "SNIA:FCoE" appends a suffix, so element name "0a"
				// becomes "0a_FCoE" and differs from a port with the same name.
				if (desc != null && desc[0].equals("SNIA:FCoE"))
					portId = portId + "_FCoE";

				int portNumber = 0;
				if (fcport.getPortNumber() != null)
					portNumber = fcport.getPortNumber().intValue();

				int usage = -1;
				if(fcport.getUsageRestriction() != null)
					usage = fcport.getUsageRestriction().intValue();
				else{
					// Without UsageRestriction, a port of this vendor whose path names an Ethernet
					// port is given usage 2 and its device ID is appended, so it is then built as
					// a usage 2 port.
					if("HITACHI".equals(strgSystem.get_vendor()) && portInst.getObjectPath().toString().contains("EthernetPort"))
					{
						usage = 2;
						portId = portId + "_" + fcport.getDeviceID();
					}
				}

				// For this vendor only, a missing element name falls back to the device ID.
				if (portId == null && "IBM".equals(strgSystem.get_vendor()))
					portId = fcport.getDeviceID();

				StoragePort port = null;
				int linkTech = -1;
				if (fcport.getLinkTechnology() != null) {
					linkTech = fcport.getLinkTechnology().intValue();
				}

				// Status codes are widened to long in the same way unit16arrayTolongarray does.
				UnsignedInteger16[] uint16 = fcport.getOperationalStatus();
				long[] status = new long[uint16.length];
				int cnt = 0;
				for (UnsignedInteger16 unt16 : uint16) {
					status[cnt++] = unt16.longValue();
				}

				// Only usage 3 and usage 2 build a port. Usage 3 carries no addresses, usage 2
				// carries both addresses, and usage 2 with linkTech 2 also carries the
				// discriminators. Any other value, including -1, leaves port null.
				switch (usage)
				{
					case 3:	port = new StoragePort(new NameKey(portId), portNumber, portType, speed , usage , status);
							break;
					case 2:
							switch(linkTech)
							{
								case 2: port = new StoragePort(new NameKey(portId), portNumber, portType, nwaddr, permAddr, desc, speed, usage, status);
								  		break;
							default: port = new StoragePort(new NameKey(portId), portNumber, portType, nwaddr, permAddr, speed, usage, status);
					  	     }
							break;
				}

			   // A port is added only when one was built. It goes to the processor only when one
			   // is given, and to the system in every such case.
			   if (port == null)
				   continue;
			   if(strgProc != null)
				   strgProc.add_port(port);
			   strgSystem.add_port(port);
			}
		}

		/**
		 * Each stats helper binds the instance to _wbclient as BlockStorageStatisticalData and
		 * differs only in the model type it builds.
		 */
		protected StorageArrayStatistics fetchArrayStats(CIMInstance statsInst)
	    {
	    	return new StorageArrayStatistics(new BlockStorageStatisticalData(_wbclient,statsInst));
	    }

	    protected FrontEndAdapterStatistics fetchAdapterStats(CIMInstance statsInst)
	    {
	    	return new FrontEndAdapterStatistics( new BlockStorageStatisticalData(_wbclient,statsInst));
	    }

	    protected DiskStatistics fetchDiskStats(CIMInstance statsInst)
	    {
	    	return new DiskStatistics( new BlockStorageStatisticalData(_wbclient,statsInst));
	    }

	    protected LunStatistics fetchVolumeStats(CIMInstance statsInst)
	    {
	    	return new LunStatistics( new BlockStorageStatisticalData(_wbclient,statsInst));
	    }

	    protected StoragePortStatistics fetchPortStats(CIMInstance statsInst)
	    {
	    	return new StoragePortStatistics( new BlockStorageStatisticalData(_wbclient,statsInst));
	    }

	    protected PhysicalPackage fetchPhyscialPackage(CIMObjectPath objPath) {
	    	// Only the first associated package is used; none gives null after logging a warning.
	    	CIMInstance[] phyPkgInsts = getAssociatorInstancesNew("CIM_PhysicalPackage", objPath, null);
	    	if (phyPkgInsts.length > 0)
	    		return new PhysicalPackage(_wbclient, phyPkgInsts[0]);
	    	else {
	    		_Logger.warn("Error: Failed to get CIM_PhysicalPackage for "+objPath.toString());
	    		return null;
	    	}
	    }

	    protected SoftwareIdentity fetchSoftwareIdentity(CIMObjectPath objPath) {
	    	CIMInstance[] softwareIdInsts = null;
	    	SoftwareIdentity softwareId = null;

	    	// For a path containing the lowercase vendor marker, the identity is read from the
	    	// first associated processor system rather than from the path itself. This branch
	    	// returns null without a warning when nothing is found.
	    	if (objPath.toString().contains("hitachi")) {
	    		CloseableIterator<CIMInstance> strgprocsysInsts = getAssociatorInstances("Hitachi_StorageProcessorSystem", objPath);
		    	if (strgprocsysInsts != null && strgprocsysInsts.hasNext())
			    {
					CIMInstance strgprocsysInst = strgprocsysInsts.next();
				
			    	softwareIdInsts = getAssociatorInstancesNew("CIM_SoftwareIdentity", strgprocsysInst.getObjectPath(), null);
			    	
			    	if (softwareIdInsts.length > 0)
			    		softwareId = new SoftwareIdentity(_wbclient, softwareIdInsts[0]);
			    }
	    	} else {		    	
		    	softwareIdInsts = getAssociatorInstancesNew("CIM_SoftwareIdentity", objPath, null);
		    	if (softwareIdInsts.length > 0)
		    		softwareId = new SoftwareIdentity(_wbclient, softwareIdInsts[0]);
		    	else {
		    		_Logger.warn("Error: Failed to get CIM_SoftwareIdentity for "+objPath.toString());
		    	}
	    	}

	    	return softwareId;
	    }
	    
	    /**
	     * Converts element by element, for example {1, 2} gives {1L, 2L}; a null array throws
	     * NullPointerException.
	     */
	    public long[] unit16arrayTolongarray(UnsignedInteger16[] uint16) {
			long[] longa = new long[uint16.length];
			int cnt = 0;
			for (UnsignedInteger16 unt16 : uint16) {
				longa[cnt++] = unt16.longValue();
			}
			return longa;
	    }
}
