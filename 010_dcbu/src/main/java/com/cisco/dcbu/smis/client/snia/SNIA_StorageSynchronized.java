package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * Client-side view of a StorageSynchronized association between a SystemElement and a
 * SyncedElement. The two element references are object paths, and the other properties are codes,
 * flags and timestamps describing the copy between them.
 */
public interface SNIA_StorageSynchronized extends CIMBaseInterface {
	public String getClassVersion();
	/**
	 * Names of the key properties whose values form this instance's object path.
	 */
	public String[] getKeyPropertyNames();
	// Property accessors
	// public description: Indicates the storage replication methodology being used by the storage system.  
	// const desc Number 0 = Undetermined/Other  
	// const desc Number 1 = ANSI Clone/Snapshot  
	// const desc Number 2 = Thin Provisioning AFSP  
	// const desc Number 3 = Copy On Write  
	// const desc Number 4 = Copy on Write On Break  
	// const desc Number 5 = Copy on Write, Persistent, and Reverse
	public void setCopyMethodology(UnsignedInteger16 CopyMethodology) throws IllegalArgumentException;
	public UnsignedInteger16 getCopyMethodology();
	// public description: Copy Priority specifies the Priority of the synchronization between the SystemElement and the
	// SyncedElement.  Lower numbers indicate lower copy priority.  
	// const desc Number 1 = Low  
	// const desc Number 2 = Medium  
	// const desc Number 3 = High  
	// const desc Number 32768..65535 = "Vendor Reserved"
	public void setCopyPriority(UnsignedInteger16 CopyPriority) throws IllegalArgumentException;
	public UnsignedInteger16 getCopyPriority();
	// public description: Indicates the nature of the copy that the SSynchronized relationship represents.  
	// const desc Number 0 = Undetermined/Other  
	// const desc Number 1 = Replica Read-Only Copy  
	// const desc Number 2 = Point in time Copy  
	// const desc Number 3 = Mirror  
	// const desc Number 4 = Fullcopy  
	// const desc Number 5 = Shapshot  
	// const desc Number 8 = Clone
	public void setCopyType(UnsignedInteger16 CopyType) throws IllegalArgumentException;
	public UnsignedInteger16 getCopyType();
	// public description: Indicates whether the copy or synchronization represented by this volume is read-only unless it is a
	// clone.
	public void setReadOnly(UnsignedInteger16 ReadOnly) throws IllegalArgumentException;
	public UnsignedInteger16 getReadOnly();
	// public description: Specifies the type of replica relationship. 0 indicates undetermined/other. 1 indicates type is
	// spilt mirror. 2 indicates differential snapshot. 3 indicates storage cloning. 4 indicates variable sized flexible
	// snapshot.
	public void setReplicaType(UnsignedInteger16 ReplicaType) throws IllegalArgumentException;
	public UnsignedInteger16 getReplicaType();
	// public description: The state of the synchronization represented by this object.  
	// const desc Number 1 = Unknown  
	// const desc Number 2 = Synchronized  
	// const desc Number 3 = Not Synchronized  
	// const desc Number 4 = Rolling Back  
	// const desc Number 5 = Synchronizing  
	// const desc Number 32768..65535 = "Vendor Reserved" 
	public void setSyncState(UnsignedInteger16 SyncState) throws IllegalArgumentException;
	public UnsignedInteger16 getSyncState();
	// public description: The PE that is the synchronized replica of the SystemElement. If the value of the IsSource property
	// is NO, the SyncedElement could be the original source, or some other copy.
	public void setSyncedElement(CIMObjectPath SyncedElement) throws IllegalArgumentException;
	public CIMObjectPath getSyncedElement();
	// public description: When the CIM Server attempts to find this association instance by "model path", and the CIM Server
	// does not call getInstance from the provider for all instances with this name, the wrong (incorrect since SystemElement is
	// defined as OVERRIDE ClassOrigin) value is returned. When this undiscoveredElement property is set with the same value as
	// SystemElement, the correct value will be returned. A desired solution is for the CIM Server to call getInstance from the
	// provider for all instances with this name.
	public void setSystemElement(CIMObjectPath SystemElement) throws IllegalArgumentException;
	public CIMObjectPath getSystemElement();
	// public description: This property represents the undiscovered Element property declared in the System base class and is
	// added here so the CIM Server will call getInstance from the provider for all instances with this name (see comments in
	// SystemElement).
	public void setUndiscoveredElement(UnsignedInteger16 UndiscoveredElement) throws IllegalArgumentException;
	public UnsignedInteger16 getUndiscoveredElement();
	// public description: Indicates the current type of recovery mode being used by the storage system.  
	// const desc Number 0 = Undetermined/Other  
	// const desc Number 1 = Background  
	// const desc Number 2 = Forground  
	// const desc Number 32768..65535 = "Vendor Reserved"
	public void setCopyRecoveryMode(UnsignedInteger16 CopyRecoveryMode) throws IllegalArgumentException;
	public UnsignedInteger16 getCopyRecoveryMode();
	// public description: Indicates the current recoverability of the detached target copy. Values can be (target clones)
	// "Not Permitted" = 3 (for undetermined/Other) or "Logically Recoverable" = 8 (for Instant Recovery) and (target snapshots)
	// "Not Permitted" = 3 or "Broken, Resync-R recoverable" = 7 (for Resync-R) or "Broken, Copy-R recoverable" = 9 (for
	// Copy-R) or "Broken, Instant recoverable" = 10 (for Instant Recovery).
	public void setCopyState(UnsignedInteger16 CopyState) throws IllegalArgumentException;
	public UnsignedInteger16 getCopyState();
	// public description: If true, failed copy operations stop further Host I/O from occurring either by failing or stalling
	// that I/O until the copy problem is repaired. If false, the copy operation is allowed to fail without impacting I/O.
	public void setFailedCopyStopsHostIO(Boolean FailedCopyStopsHostIO) throws IllegalArgumentException;
	public Boolean getFailedCopyStopsHostIO();
	// public description: Indicates the current access mode of the target data.  
	// const desc Number 0 = Read/Write  
	// const desc Number 1 = Read Only  
	// const desc Number 2 = Destination ReadOnly
	public void setMode(UnsignedInteger16 Mode) throws IllegalArgumentException;
	public UnsignedInteger16 getMode();
	// public description: Defines the percentage of complete copy block or extents. The value 1 indicates 1% and 100 indicates
	// 100%. A value of 0 indicates none synced.
	public void setPercentSynced(UnsignedInteger16 PercentSynced) throws IllegalArgumentException;
	public UnsignedInteger16 getPercentSynced();
	// public description: Enumerated value represents the state and status of Sync operations between source and destination
	// elements. These states and statuses correspond to the individual ReplicationSession object status for the elements
	// involved in the current copy operation.  
	// const desc Number 0 = Undetermined/Other/Topotify DNE  
	// const desc Number 1 = Reserved (see Successful)  
	// const desc Number 2 = Successful  
	// const desc Number 3 = In Progress  
	// const desc Number 4 = Quiesced  
	// const desc Number 5 = Failed  
	// const desc Number 6 = Not Started  
	// const desc Number 7 = Reserved (see In Progress)  
	// const desc Number 8 = Target is in Recovery Mode  
	// const desc Number 9 = Preparing to Recover  
	// const desc Number 10 = Preparing to Quiesce  
	// const desc Number 32768..65535 = "Vendor Reserved"
	public void setProgressStatus(UnsignedInteger16 ProgressStatus) throws IllegalArgumentException;
	public UnsignedInteger16 getProgressStatus();
	// public description: Indicates the last state entered into RequestStateChange method.  
	// const desc Number 2 = Enabled/Synchronizing  
	// const desc Number 3 = Disabled/Not Synchronized  
	// const desc Number 4 = Shutdown/Rolling Back  
	// const desc Number 6 = Offline/Quiesced  
	// const desc Number 7 = Test/Resync-R  
	// const desc Number 9 = Deferred/Copy-R  
	// const desc Number 10 = Quiesce/Quiesced  
	// const desc Number 11 = Reboot/Synchronized with RollBack  
	// const desc Number 32768..65535 = "Vendor Reserved"
	public void setRequestedCopyState(UnsignedInteger16 RequestedCopyState) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedCopyState();
	// public description: Specifies whether the synch is an Undetermined/Synchronized operation thats maintained after Notes
	// synchronization.
	public void setSyncMaintained(Boolean SyncMaintained) throws IllegalArgumentException;
	public Boolean getSyncMaintained();
	// public description: Specifies the type of synchronization: Synchronized or Not Synchronized or Fractured.  
	// const desc Number 0 = Synchronized or Undetermined/Other  
	// const desc Number 1 = Fractured  
	// const desc Number 2 = Synchronized Cloning  
	// const desc Number 3 = Synchronized Snapshot
	public void setSyncType(UnsignedInteger16 SyncType) throws IllegalArgumentException;
	public UnsignedInteger16 getSyncType();
	// public description: Time when the state of the StorageSynchronized association became active. The value is that for the
	// SynchronizationAspect for the SyncedElement.
	public void setWhenActivated(CIMDateTime WhenActivated) throws IllegalArgumentException;
	public CIMDateTime getWhenActivated();
	// public description: Time when the state of the StorageSynchronized association became inactive. The value is that for
	// the SynchronizationAspect for the SyncedElement.
	public void setWhenDeactivated(CIMDateTime WhenDeactivated) throws IllegalArgumentException;
	public CIMDateTime getWhenDeactivated();
	// public description: Time when the state of the StorageSynchronized association changes to established (one extent or
	// block is ready). The value is that for the SynchronizationAspect for the SyncedElement.
	public void setWhenEstablished(CIMDateTime WhenEstablished) throws IllegalArgumentException;
	public CIMDateTime getWhenEstablished();
	// public description: Time when the state of the StorageSynchronized association changes to suspended. The value is that
	// for the SynchronizationAspect for the SyncedElement.
	public void setWhenSuspended(CIMDateTime WhenSuspended) throws IllegalArgumentException;
	public CIMDateTime getWhenSuspended();
	// public description: Time when the state of the StorageSynchronized association changes to synced (same block count or
	// same extent count). The value is that for the SynchronizationAspect for the SyncedElement.
	public void setWhenSynced(CIMDateTime WhenSynced) throws IllegalArgumentException;
	public CIMDateTime getWhenSynced();
	// public description: Time when the state of the StorageSynchronized association changes to Synchronized ( source and
	// target are now the same ). The value is that for the SynchronizationAspect for the SyncedElement.
	public void setWhenSynchronized(CIMDateTime WhenSynchronized) throws IllegalArgumentException;
	public CIMDateTime getWhenSynchronized();}
