/*
 * Declares the client-side contract for OSPF area settings. It has getter/setter pairs for a stub
 * default cost and metric type plus identity and status properties, with read-only class version
 * and key-name accessors. No method here declares WBEMException, so every member is a plain
 * property accessor or a metadata getter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_OSPFAreaConfiguration extends CIMBaseInterface
{
	public String getClassVersion();
	
	public String[] getKeyPropertyNames();
	
	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();	
	
	/**
	 * StubDefaultCost is UnsignedInteger32, so costs from 0 to 4294967295 fit and a negative cost
	 * cannot be built. StubMetricType is the narrower UnsignedInteger16.
	 */
	public void setStubDefaultCost(UnsignedInteger32 stubDefaultCost) throws IllegalArgumentException;
	public UnsignedInteger32 getStubDefaultCost();	
	
	public void setStubMetricType(UnsignedInteger16 stubMetricType) throws IllegalArgumentException;
	public UnsignedInteger16 getStubMetricType();	
	
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();	
	
	public void setName(String name) throws IllegalArgumentException;
	public String getName();	
	
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();	
	
	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
	public String[] getStatusDescriptions();	
	
	public void setStatus(String status) throws IllegalArgumentException;
	public String getStatus();	
	
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();	
	
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();	
	
	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();	
	
	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();
	
}
