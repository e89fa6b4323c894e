/*
 * Declares a storage pool's property accessors plus three sizing queries. Properties cover
 * identifiers, the Primordial flag, managed space totals, status values and description fields,
 * each exposed as a setX/getX pair whose setter declares IllegalArgumentException. The three
 * queries take an optional goal as a CIMObjectPath. Each query returns an UnsignedInteger32 code
 * and declares WBEMException. The interface extends CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_StoragePool extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();
	public void setPoolID(String poolID) throws IllegalArgumentException;
	public String getPoolID();
	public void setPrimordial(Boolean primordial) throws IllegalArgumentException;
	public Boolean getPrimordial();
	/**
	 * TotalManagedSpace and RemainingManagedSpace are UnsignedInteger64 values that may exceed
	 * Long.MAX_VALUE; compare or subtract them as BigInteger via bigIntegerValue().
	 */
	public void setTotalManagedSpace(UnsignedInteger64 totalManagedSpace) throws IllegalArgumentException;
	public UnsignedInteger64 getTotalManagedSpace();
	public void setRemainingManagedSpace(UnsignedInteger64 remainingManagedSpace) throws IllegalArgumentException;
	public UnsignedInteger64 getRemainingManagedSpace();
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
	/**
	 * Java arrays cannot grow, so an implementation can only place values into slots of the sizes
	 * array as the caller created it; a zero-length array has no slot to receive any size.
	 */
	public UnsignedInteger32 getSupportedSizes(UnsignedInteger16 elementType, CIMObjectPath goal, UnsignedInteger64[] sizes) throws WBEMException;
	/**
	 * The three UnsignedInteger64 arguments are references passed by value, so reassigning them
	 * inside an implementation does not change the caller's variables; the returned
	 * UnsignedInteger32 is what comes back directly.
	 */
	public UnsignedInteger32 getSupportedSizeRange(UnsignedInteger16 elementType, CIMObjectPath goal, UnsignedInteger64 minimumVolumeSize, UnsignedInteger64 maximumVolumeSize, UnsignedInteger64 volumeSizeDivisor) throws WBEMException;
	/**
	 * As with getSupportedSizes, extents is a fixed-length array, so any CIMObjectPath entries can
	 * only land in slots that exist when the caller passes it.
	 */
	public UnsignedInteger32 getAvailableExtents(CIMObjectPath goal, CIMObjectPath[] extents) throws WBEMException;
}
