/*
 * Describes what a storage configuration service can create and manage, as a client-side CIM
 * capabilities object. Arrays of 16-bit codes list supported element types, usages, pool and
 * element features, copy types and actions. 64-bit counts give the most elements one request may
 * create or delete, and two thin-provisioning properties describe reserve handling. Apart from
 * createGoalSettings, which declares WBEMException and returns a 16-bit code, every member is a
 * local setter or getter.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * In CIM, InstanceID is the key of a capabilities instance, so that accessor decides which remote
 * object this one stands for.
 */
public interface SNIA_StorageConfigurationCapabilities extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    public void setSupportedStorageElementTypes(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getSupportedStorageElementTypes();
    public void setClientSettableElementUsage(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getClientSettableElementUsage();
    public void setClientSettablePoolUsage(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getClientSettablePoolUsage();
    public void setInitialReplicationState(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getInitialReplicationState();
    /**
     * UnsignedInteger64 exceeds the positive range of long, so compare counts through its
     * BigInteger form; longValue wraps values above Long.MAX_VALUE to negative numbers.
     */
    public void setMaximumElementCreateCount(UnsignedInteger64 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger64 getMaximumElementCreateCount();
    public void setMaximumElementDeleteCount(UnsignedInteger64 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger64 getMaximumElementDeleteCount();
    /**
     * The create and delete feature lists are separate arrays, and nothing here ties one to the
     * other, so check each one for the operation in hand.
     */
    public void setMultipleElementCreateFeatures(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getMultipleElementCreateFeatures();
    public void setMultipleElementDeleteFeatures(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getMultipleElementDeleteFeatures();
    /**
     * Asynchronous and synchronous action lists are independent arrays, and nothing here keeps
     * them disjoint, so an action may appear in either, both or neither.
     */
    public void setSupportedAsynchronousActions(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getSupportedAsynchronousActions();
    public void setSupportedCopyTypes(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getSupportedCopyTypes();
    public void setSupportedStorageElementFeatures(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getSupportedStorageElementFeatures();
    public void setSupportedStorageElementUsage(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getSupportedStorageElementUsage();
    public void setSupportedStoragePoolFeatures(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getSupportedStoragePoolFeatures();
    public void setSupportedStoragePoolUsage(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getSupportedStoragePoolUsage();
    public void setSupportedSynchronousActions(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getSupportedSynchronousActions();
    /**
     * Boxed Boolean, so a null result throws NullPointerException when unboxed into a boolean;
     * test for null first.
     */
    public void setThinProvisionedClientSettableReserve(Boolean val) throws java.lang.IllegalArgumentException;
    public Boolean getThinProvisionedClientSettableReserve();
    /**
     * A 64-bit unsigned value from 0 to 2^64-1; read large values through its BigInteger form.
     */
    public void setThinProvisionedDefaultReserve(UnsignedInteger64 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger64 getThinProvisionedDefaultReserve();
    public void setElementName(String val) throws java.lang.IllegalArgumentException;
    public String getElementName();
    public void setInstanceID(String val) throws java.lang.IllegalArgumentException;
    public String getInstanceID();
    public void setCaption(String val) throws java.lang.IllegalArgumentException;
    public String getCaption();
    public void setDescription(String val) throws java.lang.IllegalArgumentException;
    public String getDescription();
    public void setGeneration(UnsignedInteger64 val) throws java.lang.IllegalArgumentException;
    /**
     * Generation is another 64-bit unsigned value, so the same BigInteger handling applies when
     * reading it.
     */
    public UnsignedInteger64 getGeneration();

    /**
     * Method to create a new SettingData.
     */
    public UnsignedInteger16 createGoalSettings(String[] templateGoalSettings, String[] supportedGoalSettings)  throws WBEMException;
}
