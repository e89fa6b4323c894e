package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * Client-side view of a SynchronizationAspect. Besides its own copy properties, it carries the
 * same setting accessors as SNIA_StorageSetting (ChangeableType, ConfigurationName, Generation and
 * others) with matching types.
 */
public interface SNIA_SynchronizationAspect extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	// Property accessors
	// public description: This property reflects whether the current copy belongs to a consistency enable group. Some provider
	// implementation of synchronized aspect objects might not have this property set.
	public void setConsistencyEnabled(Boolean ConsistencyEnabled) throws IllegalArgumentException;
	public Boolean getConsistencyEnabled();
	// public description: This synchronization software capability specifies the various scope types that the first copy
	// operation on a disk can be added to. This capability consists of the following values: "Volume based", "Extent (Sub-disk)
	// based", "Target Volume(s) based", "Disk based" and "Vendor Reserved".
	public void setConsistencyType(UnsignedInteger16 ConsistencyType) throws IllegalArgumentException;
	public UnsignedInteger16 getConsistencyType();
	// public description: This property indicates the copy methodology that is currently being used by the storage system for
	// the on-going copy operation.  The copy operation may have been initiated by a user request or by system management
	// software.  Copy operations that are known to be related (for example long-running splits of a mirror following
	// fractureReplica) should be identified by setting the CorrelationID to the same value in the related SSynchronized
	// structures. This property consists of the following attribute: "Unknown", "Clone", "Snapshot", "Disk Level", "LUN Level"
	public void setCopyMethodology(UnsignedInteger16 CopyMethodology) throws IllegalArgumentException;
	public UnsignedInteger16 getCopyMethodology();
	// public description: This property represents the overall copy/sync status of the synchronized pair of objects. A copy
	// operation progresses through a number of states. Typically, both objects are in a good state which in this case can be
	// either "fracture in progress", "Snap created", "Clone created", "Initial Sync in progress", "Synced", "Not Initialized",
	// "Clone in Progress" or "Sync in Progress". They can also be in a failed state which in this case can be either "in
	// Progress" or "Failed" or "Not Initialized". When any one of the first 7 states is encountered for any one of the objects
	// involved in Copy, the status of the entire pair is flagged good. When any one of the next 2 states is encountered for
	// either objects the corresponding copy is flagged erred.
	public void setCopyStatus(UnsignedInteger16 CopyStatus) throws IllegalArgumentException;
	public UnsignedInteger16 getCopyStatus();
	// public description: This property denotes the source element for the replication session. In case of regular mirror
	// replication, source element would be same as the TargetElement. In case of sync replication this would be the mirror of
	// the target in case of sync replication. A provider implementation might not want to provide this information.
	public void setSourceElement(String SourceElement) throws IllegalArgumentException;
	public String getSourceElement();
	/**
	 * This uses the same UnsignedInteger16 type as SyncType in SNIA_StorageSynchronized. No codes
	 * are described here.
	 */
	public void setSyncType(UnsignedInteger16 SyncType) throws IllegalArgumentException;
	public UnsignedInteger16 getSyncType();
	/**
	 * This is the time of the point-in-time copy. The CIMDateTime may be an absolute time or an
	 * interval, so check which before using it.
	 */
	public void setWhenPointInTime(CIMDateTime WhenPointInTime) throws IllegalArgumentException;
	public CIMDateTime getWhenPointInTime();
	public void setChangeableType(UnsignedInteger16 ChangeableType) throws IllegalArgumentException;
	public UnsignedInteger16 getChangeableType();
	public void setConfigurationName(String ConfigurationName) throws IllegalArgumentException;
	public String getConfigurationName();
	public void setElementName(String ElementName) throws IllegalArgumentException;
	public String getElementName();
	public void setInstanceID(String InstanceID) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String Caption) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String Description) throws IllegalArgumentException;
	public String getDescription();
	/**
	 * Generation is 64-bit unsigned, so compare it as BigInteger, not long.
	 */
	public void setGeneration(UnsignedInteger64 Generation) throws IllegalArgumentException;
	public UnsignedInteger64 getGeneration();}
