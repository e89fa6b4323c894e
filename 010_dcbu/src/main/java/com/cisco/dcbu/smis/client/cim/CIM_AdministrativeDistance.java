package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

/**
 * Typed view of one CIM_AdministrativeDistance instance. DirectConnect, Static, EBGP,
 * EIGRPInternal, IGRP, OSPF, ISIS, RIP, EGP, EIGRPExternal, IBGP, BGPLocal and Unknown are each an
 * UnsignedInteger8, so every value lies in 0 to 255. An UnsignedInteger8 cannot be built for 256,
 * so that failure occurs while the argument is built, not inside the setter. Java's byte is
 * signed, so byteValue() on a stored 200 gives -56. Use shortValue() or intValue() when reading or
 * comparing these values. Comparing two of the wrappers with == compares objects, not numbers. The
 * parameter Static compiles only because Java keywords are case-sensitive; lowercasing it to
 * static would not compile. OperationalStatus and StatusDescriptions are separate arrays with
 * separate setters, so setting one never resizes or reorders the other. A caller that pairs their
 * entries by position must set both. The interface declares no methods, so nothing here declares
 * WBEMException.
 */
public interface CIM_AdministrativeDistance extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the SystemCreationClassName property of the
	// CIM_AdministrativeDistance CIMInstance.
	public void setSystemCreationClassName(String SystemCreationClassName)
			throws IllegalArgumentException;

	// Get the SystemCreationClassName property of the
	// CIM_AdministrativeDistance CIMInstance.
	public String getSystemCreationClassName();

	// Set the SystemName property of the CIM_AdministrativeDistance CIMInstance.
	public void setSystemName(String SystemName)
			throws IllegalArgumentException;

	// Get the SystemName property of the CIM_AdministrativeDistance CIMInstance.
	public String getSystemName();

	// Set the CreationClassName property of the CIM_AdministrativeDistance
	// CIMInstance.
	public void setCreationClassName(String CreationClassName)
			throws IllegalArgumentException;

	// Get the CreationClassName property of the CIM_AdministrativeDistance
	// CIMInstance.
	public String getCreationClassName();

	// Set the Name property of the CIM_AdministrativeDistance CIMInstance.
	public void setName(String Name) throws IllegalArgumentException;

	// Get the Name property of the CIM_AdministrativeDistance CIMInstance.
	public String getName();

	// Set the DirectConnect property of the CIM_AdministrativeDistance
	// CIMInstance.
	public void setDirectConnect(UnsignedInteger8 DirectConnect)
			throws IllegalArgumentException;

	// Get the DirectConnect property of the CIM_AdministrativeDistance
	// CIMInstance.
	public UnsignedInteger8 getDirectConnect();

	// Set the Static property of the CIM_AdministrativeDistance CIMInstance.
	public void setStatic(UnsignedInteger8 Static)
			throws IllegalArgumentException;

	// Get the Static property of the CIM_AdministrativeDistance CIMInstance.
	public UnsignedInteger8 getStatic();

	// Set the EBGP property of the CIM_AdministrativeDistance CIMInstance.
	public void setEBGP(UnsignedInteger8 EBGP) throws IllegalArgumentException;

	// Get the EBGP property of the CIM_AdministrativeDistance CIMInstance.
	public UnsignedInteger8 getEBGP();

	// Set the EIGRPInternal property of the CIM_AdministrativeDistance
	// CIMInstance.
	public void setEIGRPInternal(UnsignedInteger8 EIGRPInternal)
			throws IllegalArgumentException;

	// Get the EIGRPInternal property of the CIM_AdministrativeDistance
	// CIMInstance.
	public UnsignedInteger8 getEIGRPInternal();

	// Set the IGRP property of the CIM_AdministrativeDistance CIMInstance.
	public void setIGRP(UnsignedInteger8 IGRP) throws IllegalArgumentException;

	// Get the IGRP property of the CIM_AdministrativeDistance CIMInstance.
	public UnsignedInteger8 getIGRP();

	// Set the OSPF property of the CIM_AdministrativeDistance CIMInstance.
	public void setOSPF(UnsignedInteger8 OSPF) throws IllegalArgumentException;

	// Get the OSPF property of the CIM_AdministrativeDistance CIMInstance.
	public UnsignedInteger8 getOSPF();

	// Set the ISIS property of the CIM_AdministrativeDistance CIMInstance.
	public void setISIS(UnsignedInteger8 ISIS) throws IllegalArgumentException;

	// Get the ISIS property of the CIM_AdministrativeDistance CIMInstance.
	public UnsignedInteger8 getISIS();

	// Set the RIP property of the CIM_AdministrativeDistance CIMInstance.
	public void setRIP(UnsignedInteger8 RIP) throws IllegalArgumentException;

	// Get the RIP property of the CIM_AdministrativeDistance CIMInstance.
	public UnsignedInteger8 getRIP();

	// Set the EGP property of the CIM_AdministrativeDistance CIMInstance.
	public void setEGP(UnsignedInteger8 EGP) throws IllegalArgumentException;

	// Get the EGP property of the CIM_AdministrativeDistance CIMInstance.
	public UnsignedInteger8 getEGP();

	// Set the EIGRPExternal property of the CIM_AdministrativeDistance
	// CIMInstance.
	public void setEIGRPExternal(UnsignedInteger8 EIGRPExternal)
			throws IllegalArgumentException;

	// Get the EIGRPExternal property of the CIM_AdministrativeDistance
	// CIMInstance.
	public UnsignedInteger8 getEIGRPExternal();

	// Set the IBGP property of the CIM_AdministrativeDistance CIMInstance.
	public void setIBGP(UnsignedInteger8 IBGP) throws IllegalArgumentException;

	// Get the IBGP property of the CIM_AdministrativeDistance CIMInstance.
	public UnsignedInteger8 getIBGP();

	// Set the BGPLocal property of the CIM_AdministrativeDistance CIMInstance.
	public void setBGPLocal(UnsignedInteger8 BGPLocal)
			throws IllegalArgumentException;

	// Get the BGPLocal property of the CIM_AdministrativeDistance CIMInstance.
	public UnsignedInteger8 getBGPLocal();

	// Set the Unknown property of the CIM_AdministrativeDistance CIMInstance.
	public void setUnknown(UnsignedInteger8 Unknown)
			throws IllegalArgumentException;

	// Get the Unknown property of the CIM_AdministrativeDistance CIMInstance.
	public UnsignedInteger8 getUnknown();

	// Set the InstallDate property of the CIM_AdministrativeDistance CIMInstance.
	public void setInstallDate(CIMDateTime InstallDate)
			throws IllegalArgumentException;

	// Get the InstallDate property of the CIM_AdministrativeDistance CIMInstance.
	public CIMDateTime getInstallDate();

	// Set the OperationalStatus property of the CIM_AdministrativeDistance
	// CIMInstance.
	public void setOperationalStatus(UnsignedInteger16[] OperationalStatus)
			throws IllegalArgumentException;

	// Get the OperationalStatus property of the CIM_AdministrativeDistance
	// CIMInstance.
	public UnsignedInteger16[] getOperationalStatus();

	// Set the StatusDescriptions property of the CIM_AdministrativeDistance
	// CIMInstance.
	public void setStatusDescriptions(String[] StatusDescriptions)
			throws IllegalArgumentException;

	// Get the StatusDescriptions property of the CIM_AdministrativeDistance
	// CIMInstance.
	public String[] getStatusDescriptions();

	// Set the Status property of the CIM_AdministrativeDistance CIMInstance.
	public void setStatus(String Status) throws IllegalArgumentException;

	// Get the Status property of the CIM_AdministrativeDistance CIMInstance.
	public String getStatus();

	// Set the HealthState property of the CIM_AdministrativeDistance CIMInstance.
	public void setHealthState(UnsignedInteger16 HealthState)
			throws IllegalArgumentException;

	// Get the HealthState property of the CIM_AdministrativeDistance CIMInstance.
	public UnsignedInteger16 getHealthState();

	// Set the InstanceID property of the CIM_AdministrativeDistance CIMInstance.
	public void setInstanceID(String InstanceID)
			throws IllegalArgumentException;

	// Get the InstanceID property of the CIM_AdministrativeDistance CIMInstance.
	public String getInstanceID();

	// Set the Caption property of the CIM_AdministrativeDistance CIMInstance.
	public void setCaption(String Caption) throws IllegalArgumentException;

	// Get the Caption property of the CIM_AdministrativeDistance CIMInstance.
	public String getCaption();

	// Set the Description property of the CIM_AdministrativeDistance CIMInstance.
	public void setDescription(String Description)
			throws IllegalArgumentException;

	// Get the Description property of the CIM_AdministrativeDistance CIMInstance.
	public String getDescription();

	// Set the ElementName property of the CIM_AdministrativeDistance CIMInstance.
	public void setElementName(String ElementName)
			throws IllegalArgumentException;

	// Get the ElementName property of the CIM_AdministrativeDistance CIMInstance.
	public String getElementName();

}
