package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * Properties of a CIM storage redundancy group, each read and written through its own getter and
 * setter pair. TypeOfAlgorithm, StorageRedundancy, RedundancyStatus and HealthState are plain
 * UnsignedInteger16 numbers from 0 to 65535, not enums, so any value in that range compiles.
 * OperationalStatus and StatusDescriptions are separate arrays, each set by its own call. Getters
 * return wrapper objects, so a null Boolean from getIsStriped or getIsConcatenated throws
 * NullPointerException when unboxed. Setters declare only the unchecked IllegalArgumentException,
 * which callers are not forced to catch.
 */
public interface CIM_StorageRedundancyGroup extends CIMBaseInterface
{
	// Method Version
	public String getClassVersion();
	
	// Method KeyPropertyNames
	public String[] getKeyPropertyNames();
	
	// Method setTypeOfAlgorithm
	public void setTypeOfAlgorithm(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getTypeOfAlgorithm
	public UnsignedInteger16 getTypeOfAlgorithm();
	
	// Method setStorageRedundancy
	public void setStorageRedundancy(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getStorageRedundancy
	public UnsignedInteger16 getStorageRedundancy();
	
	// Method setIsStriped
	public void setIsStriped(Boolean value) throws IllegalArgumentException;
	// Method getIsStriped
	public Boolean getIsStriped();
	
	// Method setIsConcatenated
	public void setIsConcatenated(Boolean value) throws IllegalArgumentException;
	// Method getIsConcatenated
	public Boolean getIsConcatenated();
	
	// Method setCreationClassName
	public void setCreationClassName(String value) throws IllegalArgumentException;
	// Method getCreationClassName
	public String getCreationClassName();
	
	// Method setName
	public void setName(String value) throws IllegalArgumentException;
	// Method getName
	public String getName();
	
	// Method setRedundancyStatus
	public void setRedundancyStatus(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getRedundancyStatus
	public UnsignedInteger16 getRedundancyStatus();
	
	// Method setInstallDate
	public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
	// Method getInstallDate
	public CIMDateTime getInstallDate();
	
	// Method setOperationalStatus
	public void setOperationalStatus(UnsignedInteger16 value[]) throws IllegalArgumentException;
	// Method getOperationalStatus
	public UnsignedInteger16[] getOperationalStatus();
	
	// Method setStatusDescriptions
	public void setStatusDescriptions(String value[]) throws IllegalArgumentException;
	// Method getStatusDescriptions
	public String[] getStatusDescriptions();
	
	// Method setStatus
	public void setStatus(String value) throws IllegalArgumentException;
	// Method getStatus
	public String getStatus();
	
	// Method setHealthState
	public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getHealthState
	public UnsignedInteger16 getHealthState();
	
	// Method setInstanceID
	public void setInstanceID(String value) throws IllegalArgumentException;
	// Method getInstanceID
	public String getInstanceID();
	
	// Method setCaption
	public void setCaption(String value) throws IllegalArgumentException;
	// Method getCaption
	public String getCaption();
	
	// Method setDescription
	public void setDescription(String value) throws IllegalArgumentException;
	// Method getDescription
	public String getDescription();
	
	// Method setElementName
	public void setElementName(String value) throws IllegalArgumentException;
	// Method getElementName
	public String getElementName();
}
