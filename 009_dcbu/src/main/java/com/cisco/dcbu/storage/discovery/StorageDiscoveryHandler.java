/*
 * Discovers storage arrays through a WBEM/SMI-S provider and turns the CIM instances into storage
 * model objects. The intended order is: fetchRegisteredArrayProfiles finds the Array profiles in
 * the interop namespace, fetchTopLevelComputerSystem follows them to the top-level systems, and
 * fetchComputerSystemPhysical builds a StorageSystem for each system. fetchComputerSystemPorts
 * then attaches ports to that system and, when one is given, to a processor. All lookups go
 * through the provider and client fields (_provider, _wbclient) inherited from
 * CIMDiscoveryHandler, while subclasses supply discover and perfCollection and use the statistics
 * wrappers.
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
 * Base for vendor-specific handlers, which implement discover and perfCollection using the
 * protected helpers below.
 */
public abstract class StorageDiscoveryHandler extends CIMDiscoveryHandler {

    /**
     * One static logger, named "fms.smis", shared by every handler instance and subclass.
     */
    static Logger                       _Logger = LogManager.getLogger("fms.smis");

    protected StorageDiscoveryHandler() {
    }

    public abstract void discover(ArrayList<StorageSystem> strgSystemInstances);

    public abstract void perfCollection(StorageSystem strgSystemInstances);

    /**
     * Keeps only profiles whose RegisteredName is "Array" and whose RegisteredVersion is exactly
     * 1.4.0, 1.5.0 or 1.6.0. The result is never null: when nothing matches, it logs a warning and
     * returns an empty list.
     */
    protected ArrayList<CIMInstance> fetchRegisteredArrayProfiles() {
        ArrayList<CIMInstance> regProfInsts = new ArrayList<CIMInstance>();
        CloseableIterator<CIMInstance> regProfs = enumerateInstances("CIM_RegisteredProfile", this._provider.getInteropns(), null);
        // The null check on the iterator lets a failed enumeration count as zero profiles.
        while (regProfs != null && regProfs.hasNext()) {
            CIMInstance regProfInst = regProfs.next();
            String rgstrVersion = getPropertyString(regProfInst, "RegisteredVersion");
            String restrName = getPropertyString(regProfInst, "RegisteredName");
            if ((rgstrVersion.equals("1.4.0") || rgstrVersion.equals("1.5.0") || rgstrVersion.equals("1.6.0")) && restrName.equals("Array")) {
                regProfInsts.add(regProfInst);
            }
        }
        if (regProfInsts.size() == 0) {
            _Logger.warn(this._provider.getVendor() + "Discovery handler found no registered Array profiles for interop@provider= "
                    + this._provider.getInteropns() + "@" + this._provider.getUrl());
        }
        return regProfInsts;
    }

    /**
     * Each profile is followed to its associated systems, and results from all profiles go into
     * one list in first-seen order. Duplicates are dropped through CIMInstance equality, so a
     * system reached from two profiles appears once.
     */
    protected ArrayList<CIMInstance> fetchTopLevelComputerSystem(ArrayList<CIMInstance> regProfInsts) {
        ArrayList<CIMInstance> computerSysInsts = new ArrayList<CIMInstance>();
        CloseableIterator<CIMInstance> comSysInsts = null;
        for (CIMInstance regProfInst : regProfInsts) {
            // The association class depends on whether "HITACHI" appears anywhere in the profile's
            // string form. The match is case-sensitive.
            if (regProfInst.toString().contains("HITACHI"))
                comSysInsts = getAssociatorInstances("HITACHI_StorageSystem", regProfInst.getObjectPath(), null);
            else
                comSysInsts = getAssociatorInstances("CIM_ComputerSystem", regProfInst.getObjectPath(), null);
            while (comSysInsts != null && comSysInsts.hasNext()) {
                CIMInstance comSysInst = comSysInsts.next();
                if (computerSysInsts.contains(comSysInst))
                    continue;
                computerSysInsts.add(comSysInst);
            }
        }
        if (computerSysInsts.size() == 0) {
            _Logger.warn(this._provider.getVendor() + "Discovery handler did not find top level storage systems for Array profiles for interop@provider= "
                    + this._provider.getInteropns() + "@" + this._provider.getUrl());
        }
        return computerSysInsts;
    }

    protected StorageSystem fetchComputerSystemPhysical(CIMInstance comSysInst) {
        ComputerSystem comsys = new ComputerSystem(this._wbclient, comSysInst);
        _Logger.info("Discovering Storage: " + comsys.getElementName() + " using provider: " + this._provider.getUrl());
        UnsignedInteger16[] dedicatedTypes = comsys.getDedicated();
        // The array is sized to the count of Dedicated values, but a slot is filled only for a
        // recognised value. For example, {3, 15, 99} yields {"Storage", "Block Storage", null},
        // with nulls collecting at the end.
        String[] storageType = new String[(dedicatedTypes).length];
        int st = 0;
        // Map the CIM "Dedicated" values to storage type names; unknown values are skipped
        for (UnsignedInteger16 dedicated : dedicatedTypes) {
            switch (dedicated.intValue()) {
                case 3:
                    storageType[st++] = "Storage";
                    break;
                case 15:
                    storageType[st++] = "Block Storage";
                    break;
                case 16:
                    storageType[st++] = "Filer Storage";
                    break;
                case 21:
                    storageType[st++] = "Storage Virtualizer";
                    break;
                case 25:
                    storageType[st++] = "Self-contained NAS";
                    break;
                case 26:
                    storageType[st++] = "UPS";
                default:
                    break;
            }
        }
        // A missing package or software identity is logged, not thrown. The StorageSystem is still
        // built, with the fields from that source left null.
        PhysicalPackage phypac = fetchPhyscialPackage(comSysInst.getObjectPath());
        if (phypac == null) {
            _Logger.warn("Error: Failed to get CIM_PhysicalPackage for " + comsys.getElementName());
        } else {
            // IBM arrays may report the serial number only as the package tag
            if (phypac.getSerialNumber()==null && (comsys.getCreationClassName()).startsWith("IBM")) {
                phypac.setSerialNumber(phypac.getTag());
            }
        }
        SoftwareIdentity swId = fetchSoftwareIdentity(comSysInst.getObjectPath());
        if (swId == null) {
            _Logger.warn("Error: Failed to get CIM_SoftwareIdentity for " + comsys.getElementName());
        }
        // The name comes from the computer system, and the version from the software identity.
        // Manufacturer, model, part number and serial number come from the physical package, and
        // the second argument is always null.
        StorageSystem strgSystem = new StorageSystem(comsys.getElementName(), null, storageType, 
                        (phypac != null) ? phypac.getManufacturer() : null,
                        (swId != null) ? swId.getVersionString() : null, 
                        (phypac != null) ? phypac.getModel() : null, 
                        (phypac != null) ? phypac.getPartNumber() : null, 
                        (phypac != null) ? phypac.getSerialNumber() : null);
        // The model keeps the CIM object path and the creation class name of the system it was
        // built from.
        strgSystem.set_objPath(comSysInst.getObjectPath());
        strgSystem.set_storageSystemClassName(comsys.getCreationClassName());
        return strgSystem;
    }

    /**
     * Builds one StoragePort for each CIM_LogicalPort associated with the processor instance.
     * Missing optional properties default to -1, except the port number, which defaults to 0, and
     * the addresses, which stay null. strgProc may be null, in which case the port is added only
     * to the system.
     */
    protected void fetchComputerSystemPorts(CIMInstance strgProcInst, StorageProcessor strgProc, StorageSystem strgSystem) {
        CloseableIterator<CIMInstance> portInsts = getAssociatorInstances("CIM_LogicalPort", strgProcInst.getObjectPath());
        while (portInsts != null && portInsts.hasNext()) {
            CIMInstance portInst = portInsts.next();
            FCPort fcport = new FCPort(this._wbclient, portInst);
            String nwaddr = null;
            // Only the first network address is kept.
            if (fcport.getNetworkAddresses() != null && fcport.getNetworkAddresses().length > 0)
                nwaddr = (fcport.getNetworkAddresses())[0];
            String permAddr = null;
            if (fcport.getPermanentAddress() != null)
                permAddr = fcport.getPermanentAddress();
            int portType = -1;
            if (fcport.getPortType() != null)
                portType = fcport.getPortType().intValue();
            long speed = -1;
            if (fcport.getSpeed() != null)
                speed = fcport.getSpeed().longValue();
            String[] desc = null;
            // PortDiscriminator may be reported either as strings or as numeric codes
            if (portInst.getPropertyValue("PortDiscriminator") != null) {
                Object descobj = portInst.getPropertyValue("PortDiscriminator");
                if (descobj instanceof String[]) {
                    desc = (String[]) descobj;
                } else if (descobj instanceof UnsignedInteger16[]) {
                    UnsignedInteger16[] descuint = (UnsignedInteger16[]) descobj;
                    desc = new String[(descuint).length];
                    int i = 0;
                    for (UnsignedInteger16 tempuint16 : descuint)
                        desc[i++] = Integer.toString(tempuint16.intValue());
                }
            }
            String portId = fcport.getElementName();
            // When the first discriminator entry is "SNIA:FCoE", the id gets the suffix "_FCoE",
            // so a port named P1 becomes "P1_FCoE".
            if (desc != null && desc[0].equals("SNIA:FCoE"))
                portId = portId + "_FCoE";
            int portNumber = 0;
            if (fcport.getPortNumber() != null)
                portNumber = fcport.getPortNumber().intValue();
            int usage = -1;
            // A reported UsageRestriction always wins. Without one, a Hitachi port whose object
            // path contains "EthernetPort" is given usage 2, and "_" plus its DeviceID is appended
            // to its id.
            if (fcport.getUsageRestriction() != null) {
                usage = fcport.getUsageRestriction().intValue();
            } else if ("HITACHI".equals(strgSystem.get_vendor())
                    && portInst.getObjectPath().toString().contains("EthernetPort")) {
                usage = 2;
                portId = portId + "_" + fcport.getDeviceID();
            }
            // The DeviceID fallback applies only to IBM systems. For any other vendor a null
            // element name stays null.
            if (portId == null) {
                if ("IBM".equals(strgSystem.get_vendor()))
                    portId = fcport.getDeviceID();
            }
            StoragePort port = null;
            int linkTech = -1;
            if (fcport.getLinkTechnology() != null)
                linkTech = fcport.getLinkTechnology().intValue();
            // OperationalStatus is converted element by element to longs, in the same way as
            // unit16arrayTolongarray.
            UnsignedInteger16[] uint16 = fcport.getOperationalStatus();
            long[] status = new long[(uint16).length];
            int cnt = 0;
            for (UnsignedInteger16 unt16 : uint16)
                status[cnt++] = unt16.longValue();
            // The constructor depends on usage and link technology. Usage 2 with link technology 2
            // keeps both addresses and the discriminator. Usage 2 with any other link technology
            // keeps the addresses but not the discriminator. Every other usage, including 3 and
            // the -1 default, keeps only id, number, type, speed, usage and status.
            switch (usage) {
                case 2:
                    switch (linkTech) {
                        case 2:
                            port = new StoragePort(new NameKey(portId), portNumber, portType, nwaddr,
                                            permAddr, desc, speed, usage, status);
                            break;
                        default:
                            port = new StoragePort(new NameKey(portId), portNumber, portType, nwaddr, permAddr, speed, usage, status);
                            break;
                    }
                    break;
                case 3:
                    port = new StoragePort(new NameKey(portId), portNumber, portType, speed, usage, status);
                    break;
                default:
                    port = new StoragePort(new NameKey(portId), portNumber, portType, speed, usage, status);
                    break;
            }
            // The same StoragePort object is added to both the processor and the system.
            if (strgProc != null)
                strgProc.add_port(port);
            strgSystem.add_port(port);
        }
    }

    /**
     * Each statistics helper wraps the instance in BlockStorageStatisticalData bound to this
     * handler's client. The helpers differ only in which model class receives that wrapper.
     */
    protected StorageArrayStatistics fetchArrayStats(CIMInstance statsInst) {
        return new StorageArrayStatistics(new BlockStorageStatisticalData(this._wbclient, statsInst));
    }

    protected FrontEndAdapterStatistics fetchAdapterStats(CIMInstance statsInst) {
        return new FrontEndAdapterStatistics(new BlockStorageStatisticalData(this._wbclient, statsInst));
    }

    protected DiskStatistics fetchDiskStats(CIMInstance statsInst) {
        return new DiskStatistics(new BlockStorageStatisticalData(this._wbclient, statsInst));
    }

    protected LunStatistics fetchVolumeStats(CIMInstance statsInst) {
        return new LunStatistics(new BlockStorageStatisticalData(this._wbclient, statsInst));
    }

    protected StoragePortStatistics fetchPortStats(CIMInstance statsInst) {
        return new StoragePortStatistics(new BlockStorageStatisticalData(this._wbclient, statsInst));
    }

    /**
     * Only the first associated package is used. When there is none, a warning is logged and null
     * is returned, so callers must check for null.
     */
    protected PhysicalPackage fetchPhyscialPackage(CIMObjectPath objPath) {
        CIMInstance[] phyPkgInsts = getAssociatorInstancesNew("CIM_PhysicalPackage", objPath, null);
        if (phyPkgInsts.length > 0) {
            return new PhysicalPackage(this._wbclient, phyPkgInsts[0]);
        }
        _Logger.warn("Error: Failed to get CIM_PhysicalPackage for " + objPath.toString());
        return null;
    }

    /**
     * Returns the first associated CIM_SoftwareIdentity, or null. The Hitachi branch is chosen by
     * a case-sensitive match on lowercase "hitachi" in the object path.
     */
    protected SoftwareIdentity fetchSoftwareIdentity(CIMObjectPath objPath) {
        CIMInstance[] softwareIdInsts = null;
        SoftwareIdentity softwareId = null;
        // Hitachi exposes the software identity through its storage processor system
        if (objPath.toString().contains("hitachi")) {
            CloseableIterator<CIMInstance> strgprocsysInsts = getAssociatorInstances("Hitachi_StorageProcessorSystem", objPath);
            if (strgprocsysInsts != null && strgprocsysInsts.hasNext()) {
                CIMInstance strgprocsysInst = strgprocsysInsts.next();
                softwareIdInsts = getAssociatorInstancesNew("CIM_SoftwareIdentity", strgprocsysInst.getObjectPath(), null);
                if (softwareIdInsts.length > 0) {
                    softwareId = new SoftwareIdentity(this._wbclient, softwareIdInsts[0]);
                }
            }
        } else {
            softwareIdInsts = getAssociatorInstancesNew("CIM_SoftwareIdentity", objPath, null);
            if (softwareIdInsts.length > 0) {
                softwareId = new SoftwareIdentity(this._wbclient, softwareIdInsts[0]);
            } else {
                _Logger.warn("Error: Failed to get CIM_SoftwareIdentity for " + objPath.toString());
            }
        }
        return softwareId;
    }

    /**
     * Widens each unsigned 16-bit value to a long, keeping the order, so {2, 32768} becomes {2,
     * 32768}. Every value up to 65535 fits without a change of sign.
     */
    public long[] unit16arrayTolongarray(UnsignedInteger16[] uint16) {
        long[] longa = new long[(uint16).length];
        int cnt = 0;
        for (UnsignedInteger16 unt16 : uint16) {
            longa[cnt++] = unt16.longValue();
        }
        return longa;
    }
}
