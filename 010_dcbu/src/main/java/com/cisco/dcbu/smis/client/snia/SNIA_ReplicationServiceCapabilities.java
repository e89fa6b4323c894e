/*
 * Describes what a replication service can do, as a client-side CIM capabilities object. Arrays of
 * 16-bit codes list the supported replication types, storage objects and asynchronous and
 * synchronous actions, and each array is read and replaced whole through its getter and setter.
 * The query operations declare WBEMException and return an unsigned 32-bit CIM result code.
 * createGoalSettings instead returns a 16-bit code, so callers cannot handle every result with the
 * same type.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * In CIM, InstanceID is the key of a capabilities instance, so it is the accessor that decides
 * which remote capabilities object this one stands for.
 */
public interface SNIA_ReplicationServiceCapabilities extends CIMBaseInterface {
    /**
     * Returns the class version as a plain String, so compare it as text.
     */
    public String getClassVersion();
    /**
     * Returns the names of the properties whose values, with the class name, identify one instance
     * in a CIMObjectPath.
     */
    public String[] getKeyPropertyNames();
    public void setCaption(String val) throws java.lang.IllegalArgumentException;
    public String getCaption();
    public void setDescription(String val) throws java.lang.IllegalArgumentException;
    public String getDescription();
    /**
     * UnsignedInteger64 exceeds the positive range of long, so read large values through its
     * BigInteger form.
     */
    public void setGeneration(UnsignedInteger64 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger64 getGeneration();
    public void setInstanceID(String val) throws java.lang.IllegalArgumentException;
    public String getInstanceID();
    public void setElementName(String val) throws java.lang.IllegalArgumentException;
    public String getElementName();
    /**
     * Each entry is a 16-bit code from 0 to 65535; nothing in this interface gives the entry order
     * a meaning, so test whether a code is present rather than where it sits.
     */
    public void setSupportedReplicationTypes(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getSupportedReplicationTypes();
    /**
     * Like the other capability lists, this is replaced whole by its setter; there is no call to
     * add or remove one code.
     */
    public void setSupportedStorageObjects(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getSupportedStorageObjects();
    /**
     * Asynchronous and synchronous actions are separate arrays, and nothing here keeps them
     * disjoint, so one action code may appear in both, one or neither.
     */
    public void setSupportedAsynchronousActions(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getSupportedAsynchronousActions();
    public void setSupportedSynchronousActions(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    /**
     * Returns the array itself as a whole; do not change it in place, and set a new array when the
     * list must change.
     */
    public UnsignedInteger16[] getSupportedSynchronousActions();

    /**
     * Method to create a new SettingData.
     */
    public UnsignedInteger16 createGoalSettings(String[] templateGoalSettings, String[] supportedGoalSettings)  throws WBEMException;

    /**
     * Convert a SyncType to a replication type.
     */
    public UnsignedInteger32 convertSyncTypeToReplicationType(UnsignedInteger16 cloneType, UnsignedInteger16 elementName, UnsignedInteger16 syncType, UnsignedInteger16 role)  throws WBEMException;

    /**
     * Convert a replication type to a SyncType.
     */
    public UnsignedInteger32 convertReplicationTypeToSyncType(UnsignedInteger16 cloneType, UnsignedInteger16 elementName, UnsignedInteger16 syncType, UnsignedInteger16 array)  throws WBEMException;

    /**
     * Return the supported CopyStates.
     */
    public UnsignedInteger32 getSupportedCopyStates(UnsignedInteger16 cloneType, UnsignedInteger16[] supportedGoalSettings, Boolean[] OperatingState)  throws WBEMException;

    /**
     * Return the supported group CopyStates.
     */
    public UnsignedInteger32 getSupportedGroupCopyStates(UnsignedInteger16 cloneType, UnsignedInteger16[] supportedGoalSettings)  throws WBEMException;

    /**
     * Return the supported WaitForCopyStates.
     */
    public UnsignedInteger32 getSupportedWaitForCopyStates(UnsignedInteger16 cloneType, UnsignedInteger16 elementName, UnsignedInteger16[] supportedGoalSettings)  throws WBEMException;

    /**
     * Return the supported features.
     */
    public UnsignedInteger32 getSupportedFeatures(UnsignedInteger16 cloneType, UnsignedInteger16[] supportedGoalSettings)  throws WBEMException;

    /**
     * Return the supported group features.
     */
    public UnsignedInteger32 getSupportedGroupFeatures(UnsignedInteger16 cloneType, UnsignedInteger16[] supportedGoalSettings)  throws WBEMException;

    /**
     * Return the types of consistency supported.
     */
    public UnsignedInteger32 getSupportedConsistency(UnsignedInteger16 cloneType, UnsignedInteger16[] supportedGoalSettings)  throws WBEMException;

    /**
     * Return the range of supported ReplicationOperations.
     */
    public UnsignedInteger32 getSupportedOperations(UnsignedInteger16 cloneType, UnsignedInteger16[] supportedGoalSettings)  throws WBEMException;

    /**
     * Return the supported group operations.
     */
    public UnsignedInteger32 getSupportedGroupOperations(UnsignedInteger16 cloneType, UnsignedInteger16[] supportedGoalSettings)  throws WBEMException;

    /**
     * Return the supported list operations.
     */
    public UnsignedInteger32 getSupportedListOperations(UnsignedInteger16 cloneType, UnsignedInteger16 basedOn, UnsignedInteger16[] supportedGoalSettings)  throws WBEMException;

    /**
     * Return the supported settings-define-state operations.
     */
    public UnsignedInteger32 getSupportedSettingsDefineStateOperations(UnsignedInteger16 cloneType, UnsignedInteger16[] supportedGoalSettings)  throws WBEMException;

    /**
     * Return the supported thin provisioning features.
     */
    public UnsignedInteger32 getSupportedThinProvisioningFeatures(UnsignedInteger16 cloneType, UnsignedInteger16[] supportedGoalSettings)  throws WBEMException;

    /**
     * Return the supported maximum.
     */
    public UnsignedInteger32 getSupportedMaximum(UnsignedInteger16 cloneType, UnsignedInteger16 combinedStorageExtentInstanceID, UnsignedInteger64 supportedGoalSettings)  throws WBEMException;

    /**
     * Return the default consistency.
     */
    public UnsignedInteger32 getDefaultConsistency(UnsignedInteger16 cloneType, UnsignedInteger16 defaultReplicaElementSettingData)  throws WBEMException;

    /**
     * Return the default group persistency setting.
     */
    public UnsignedInteger32 getDefaultGroupPersistency(UnsignedInteger16 defaultReplicaElementSettingData)  throws WBEMException;

    /**
     * Return the supported ReplicationSettingData.
     */
    public UnsignedInteger32 getSupportedReplicationSettingData(UnsignedInteger16 syncType, UnsignedInteger16 singleInstance, UnsignedInteger16[] supportedGoalSettings)  throws WBEMException;

    /**
     * Return the default ReplicationSettingData.
     */
    public UnsignedInteger32 getDefaultReplicationSettingData(UnsignedInteger16 syncType, String defaultReplicaElementSettingData)  throws WBEMException;

    /**
     * Return the supported connection features.
     */
    public UnsignedInteger32 getSupportedConnectionFeatures(CIMObjectPath combinedStorageExtentInstanceID, UnsignedInteger16[] connection)  throws WBEMException;

    /**
     * Return the supported synchronization for the given elements.
     */
    public UnsignedInteger32 getSynchronizationSupported(CIMObjectPath sourceCopy, CIMObjectPath managedElement, CIMObjectPath targetCopy, UnsignedInteger16 sourceElement, UnsignedInteger16[] supportedGoalSettings, UnsignedInteger16[] supportedSynchPropertyRange, UnsignedInteger16[] synchTypeSTorageState)  throws WBEMException;
}
