/*
 * Declares the client-side contract for an OSPF area object. It has getter/setter pairs for area
 * identity, type and limits, the same identity and status properties as the sensor and
 * alert-service interfaces, and one requestStateChange call that returns UnsignedInteger32 and
 * declares WBEMException. The class version and key-name accessors have no setter. The void
 * setters declare only IllegalArgumentException, so they cannot pass a checked WBEMException to
 * the caller.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_OSPFArea extends CIMBaseInterface
{
	public String getClassVersion();
	
	public String[] getKeyPropertyNames();
	
	/**
	 * AreaID is UnsignedInteger32, so the whole 32-bit range fits, up to 4294967295. An int would
	 * turn negative above 2147483647.
	 */
	public void setAreaID(UnsignedInteger32 areaID) throws IllegalArgumentException;
	public UnsignedInteger32 getAreaID();	
	
	public void setAreaType(UnsignedInteger16 areaType) throws IllegalArgumentException;
	public UnsignedInteger16 getAreaType();	
	
	/**
	 * ExtLsdbLimit is also unsigned 32-bit, so a negative limit cannot even be constructed.
	 */
	public void setExtLsdbLimit(UnsignedInteger32 extLsdbLimit) throws IllegalArgumentException;
	public UnsignedInteger32 getExtLsdbLimit();	
	
	public void setNameFormat(String nameFormat) throws IllegalArgumentException;
	public String getNameFormat();	
	
	public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	public String getCreationClassName();	
	
	public void setName(String name) throws IllegalArgumentException;
	public String getName();	
	
	public void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;
	public String getPrimaryOwnerName();	
	
	public void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;
	public String getPrimaryOwnerContact();	
	
	/**
	 * Roles and the identifying-info arrays are replaced and read as whole String arrays, with no
	 * per-element add or remove.
	 */
	public void setRoles(String[] roles) throws IllegalArgumentException;
	public String[] getRoles();	
	
	public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
	public String[] getOtherIdentifyingInfo();	
	
	public void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
	public String[] getIdentifyingDescriptions();	
	
	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();	
	
	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
	public String getOtherEnabledState();	
	
	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();	
	
	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();	
	
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();	
	
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();	
	
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();	
	
	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
	public String[] getStatusDescriptions();	
	
	public void setStatus(String status) throws IllegalArgumentException;
	public String getStatus();	
	
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();	
	
	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();	
	
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();	
	
	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();	
	
	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();

	/**
	 * This is the only method here that declares WBEMException. Its parameters are an
	 * UnsignedInteger16, a CIMObjectPath and a CIMDateTime, in that order.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 inParameter1, CIMObjectPath inParameter2, CIMDateTime inParameter3) throws WBEMException;		
	
}
