/*
 * Declares a typed property view of a CIM replication-capabilities instance, where each property
 * is a setter and getter pair using the javax.cim value wrappers. Those wrappers are unsigned
 * 16-bit codes and limits, unsigned 8-bit threshold defaults, Boolean support flags, strings, and
 * arrays for multi-valued properties. The contract only reads and writes properties. Unlike
 * CIM_StorageRedundancySet, it declares no operation that runs on the server, so no WBEMException
 * appears here. getClassVersion and getKeyPropertyNames are declared alongside the properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

/**
 * Every setter declares IllegalArgumentException, which is unchecked, so callers are not forced to
 * catch it. Array setters take a whole array and no per-element method exists. A caller changing
 * one entry of a multi-valued property, such as the supported synchronous actions, therefore gets
 * the array, edits it and sets it back. The UnsignedInteger8 warning-threshold defaults hold only
 * 0 to 255. The UnsignedInteger16 limits, such as maximum replicas per source, hold 0 to 65535.
 */
public interface CIM_StorageReplicationCapabilities extends CIMBaseInterface
{
	// Method Version
	public String getClassVersion();
	
	// Method KeyPropertyNames
	public String[] getKeyPropertyNames();
	
	// Method setSupportedSynchronizationType
	public void setSupportedSynchronizationType(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getSupportedSynchronizationType
	public UnsignedInteger16 getSupportedSynchronizationType();
	
	// Method setSupportedAsynchronousActions
	public void setSupportedAsynchronousActions(UnsignedInteger16 value[]) throws IllegalArgumentException;
	// Method getSupportedAsynchronousActions
	public UnsignedInteger16[] getSupportedAsynchronousActions();
	
	// Method setSupportedSynchronousActions
	public void setSupportedSynchronousActions(UnsignedInteger16 value[]) throws IllegalArgumentException;
	// Method getSupportedSynchronousActions
	public UnsignedInteger16[] getSupportedSynchronousActions();
	
	// Method setInitialReplicationState
	public void setInitialReplicationState(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getInitialReplicationState
	public UnsignedInteger16 getInitialReplicationState();
	
	// Method setSupportedSpecializedElements
	public void setSupportedSpecializedElements(UnsignedInteger16 value[]) throws IllegalArgumentException;
	// Method getSupportedSpecializedElements
	public UnsignedInteger16[] getSupportedSpecializedElements();
	
	// Method setSupportedModifyOperations
	public void setSupportedModifyOperations(UnsignedInteger16 value[]) throws IllegalArgumentException;
	// Method getSupportedModifyOperations
	public UnsignedInteger16[] getSupportedModifyOperations();
	
	// Method setReplicaHostAccessibility
	public void setReplicaHostAccessibility(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getReplicaHostAccessibility
	public UnsignedInteger16 getReplicaHostAccessibility();
	
	// Method setHostAccessibleState
	public void setHostAccessibleState(UnsignedInteger16 value[]) throws IllegalArgumentException;
	// Method getHostAccessibleState
	public UnsignedInteger16[] getHostAccessibleState();
	
	// Method setSpaceLimitSupported
	public void setSpaceLimitSupported(Boolean value) throws IllegalArgumentException;
	// Method getSpaceLimitSupported
	public Boolean getSpaceLimitSupported();
	
	// Method setSpaceReservationSupported
	public void setSpaceReservationSupported(Boolean value) throws IllegalArgumentException;
	// Method getSpaceReservationSupported
	public Boolean getSpaceReservationSupported();
	
	// Method setLocalMirrorSnapshotSupported
	public void setLocalMirrorSnapshotSupported(Boolean value) throws IllegalArgumentException;
	// Method getLocalMirrorSnapshotSupported
	public Boolean getLocalMirrorSnapshotSupported();
	
	// Method setRemoteMirrorSnapshotSupported
	public void setRemoteMirrorSnapshotSupported(Boolean value) throws IllegalArgumentException;
	// Method getRemoteMirrorSnapshotSupported
	public Boolean getRemoteMirrorSnapshotSupported();
	
	// Method setIncrementalDeltasSupported
	public void setIncrementalDeltasSupported(Boolean value) throws IllegalArgumentException;
	// Method getIncrementalDeltasSupported
	public Boolean getIncrementalDeltasSupported();
	
	// Method setPersistentReplicasSupported
	public void setPersistentReplicasSupported(Boolean value) throws IllegalArgumentException;
	// Method getPersistentReplicasSupported
	public Boolean getPersistentReplicasSupported();
	
	// Method setBidirectionalConnectionsSupported
	public void setBidirectionalConnectionsSupported(Boolean value) throws IllegalArgumentException;
	// Method getBidirectionalConnectionsSupported
	public Boolean getBidirectionalConnectionsSupported();
	
	// Method setMaximumReplicasPerSource
	public void setMaximumReplicasPerSource(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getMaximumReplicasPerSource
	public UnsignedInteger16 getMaximumReplicasPerSource();
	
	// Method setMaximumPortsPerConnection
	public void setMaximumPortsPerConnection(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getMaximumPortsPerConnection
	public UnsignedInteger16 getMaximumPortsPerConnection();
	
	// Method setMaximumConnectionsPerPort
	public void setMaximumConnectionsPerPort(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getMaximumConnectionsPerPort
	public UnsignedInteger16 getMaximumConnectionsPerPort();
	
	// Method setMaximumPeerConnections
	public void setMaximumPeerConnections(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getMaximumPeerConnections
	public UnsignedInteger16 getMaximumPeerConnections();
	
	// Method setMaximumLocalReplicationDepth
	public void setMaximumLocalReplicationDepth(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getMaximumLocalReplicationDepth
	public UnsignedInteger16 getMaximumLocalReplicationDepth();
	
	// Method setMaximumRemoteReplicationDepth
	public void setMaximumRemoteReplicationDepth(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getMaximumRemoteReplicationDepth
	public UnsignedInteger16 getMaximumRemoteReplicationDepth();
	
	// Method setInitialSynchronizationDefault
	public void setInitialSynchronizationDefault(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getInitialSynchronizationDefault
	public UnsignedInteger16 getInitialSynchronizationDefault();
	
	// Method setReplicationPriorityDefault
	public void setReplicationPriorityDefault(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getReplicationPriorityDefault
	public UnsignedInteger16 getReplicationPriorityDefault();
	
	// Method setLowSpaceWarningThresholdDefault
	public void setLowSpaceWarningThresholdDefault(UnsignedInteger8 value) throws IllegalArgumentException;
	// Method getLowSpaceWarningThresholdDefault
	public UnsignedInteger8 getLowSpaceWarningThresholdDefault();
	
	// Method setSpaceLimitWarningThresholdDefault
	public void setSpaceLimitWarningThresholdDefault(UnsignedInteger8 value) throws IllegalArgumentException;
	// Method getSpaceLimitWarningThresholdDefault
	public UnsignedInteger8 getSpaceLimitWarningThresholdDefault();
	
	// Method setRemoteReplicationServicePointAccess
	public void setRemoteReplicationServicePointAccess(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getRemoteReplicationServicePointAccess
	public UnsignedInteger16 getRemoteReplicationServicePointAccess();
	
	// Method setAlternateReplicationServicePointAccess
	public void setAlternateReplicationServicePointAccess(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getAlternateReplicationServicePointAccess
	public UnsignedInteger16 getAlternateReplicationServicePointAccess();
	
	// Method setDeltaReplicaPoolAccess
	public void setDeltaReplicaPoolAccess(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getDeltaReplicaPoolAccess
	public UnsignedInteger16 getDeltaReplicaPoolAccess();
	
	// Method setRemoteBufferElementType
	public void setRemoteBufferElementType(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getRemoteBufferElementType
	public UnsignedInteger16 getRemoteBufferElementType();
	
	// Method setRemoteBufferHost
	public void setRemoteBufferHost(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getRemoteBufferHost
	public UnsignedInteger16 getRemoteBufferHost();
	
	// Method setRemoteBufferLocation
	public void setRemoteBufferLocation(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getRemoteBufferLocation
	public UnsignedInteger16 getRemoteBufferLocation();
	
	// Method setRemoteBufferSupported
	public void setRemoteBufferSupported(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getRemoteBufferSupported
	public UnsignedInteger16 getRemoteBufferSupported();
	
	// Method setUseReplicationBufferDefault
	public void setUseReplicationBufferDefault(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getUseReplicationBufferDefault
	public UnsignedInteger16 getUseReplicationBufferDefault();
	
	// Method setPeerConnectionProtocol
	public void setPeerConnectionProtocol(String value) throws IllegalArgumentException;
	// Method getPeerConnectionProtocol
	public String getPeerConnectionProtocol();
	
	// Method setInstanceID
	public void setInstanceID(String value) throws IllegalArgumentException;
	// Method getInstanceID
	public String getInstanceID();
	
	// Method setElementName
	public void setElementName(String value) throws IllegalArgumentException;
	// Method getElementName
	public String getElementName();
	
	// Method setCaption
	public void setCaption(String value) throws IllegalArgumentException;
	// Method getCaption
	public String getCaption();
	
	// Method setDescription
	public void setDescription(String value) throws IllegalArgumentException;
	// Method getDescription
	public String getDescription();
}
