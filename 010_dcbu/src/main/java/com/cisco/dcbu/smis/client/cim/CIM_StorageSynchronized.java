package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * Links SystemElement and SyncedElement. Both are CIMObjectPath, so the compiler cannot catch them
 * being swapped. CopyType, ReplicaType and SyncState are plain UnsignedInteger16 numbers from 0 to
 * 65535, not enums. WhenSynced is a CIMDateTime. SyncMaintained is a Boolean object that needs a
 * null check before unboxing.
 */
public interface CIM_StorageSynchronized extends CIMBaseInterface
{
	// Method Version
	public String getClassVersion();
	
	// Method KeyPropertyNames
	public String[] getKeyPropertyNames();
	
	// Method setSystemElement
	public void setSystemElement(CIMObjectPath value) throws IllegalArgumentException;
	// Method getSystemElement
	public CIMObjectPath getSystemElement();
	
	// Method setSyncedElement
	public void setSyncedElement(CIMObjectPath value) throws IllegalArgumentException;
	// Method getSyncedElement
	public CIMObjectPath getSyncedElement();
	
	// Method setCopyType
	public void setCopyType(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getCopyType
	public UnsignedInteger16 getCopyType();
	
	// Method setReplicaType
	public void setReplicaType(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getReplicaType
	public UnsignedInteger16 getReplicaType();
	
	// Method setSyncState
	public void setSyncState(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getSyncState
	public UnsignedInteger16 getSyncState();
	
	// Method setWhenSynced
	public void setWhenSynced(CIMDateTime value) throws IllegalArgumentException;
	// Method getWhenSynced
	public CIMDateTime getWhenSynced();
	
	// Method setSyncMaintained
	public void setSyncMaintained(Boolean value) throws IllegalArgumentException;
	// Method getSyncMaintained
	public Boolean getSyncMaintained();
}
