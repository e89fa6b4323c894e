/*
 * Holds the settings that shape a replication request as plain properties. Most are coded 16-bit
 * choices covering pairing, copy methodology, target supply, thin provisioning, multihop, group or
 * list errors and priority, alongside one yes/no flag and an update interval. None of its
 * accessors declares WBEMException, and it declares no operations of its own. Operations of the
 * replication service take settings such as these by CIMObjectPath, through their
 * elementSettingData parameters.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * In CIM, InstanceID is the key of a setting data instance, so it determines which remote settings
 * object this one stands for.
 */
public interface SNIA_ReplicationSettingData extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    public void setCaption(String val) throws java.lang.IllegalArgumentException;
    public String getCaption();
    public void setDescription(String val) throws java.lang.IllegalArgumentException;
    public String getDescription();
    public void setGeneration(UnsignedInteger64 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger64 getGeneration();
    public void setInstanceID(String val) throws java.lang.IllegalArgumentException;
    public String getInstanceID();
    public void setElementName(String val) throws java.lang.IllegalArgumentException;
    public String getElementName();
    public void setConfigurationName(String val) throws java.lang.IllegalArgumentException;
    public String getConfigurationName();
    /**
     * This and the other UnsignedInteger16 properties hold codes from 0 to 65535, not counts, so
     * compare them against the class's value lists rather than doing arithmetic.
     */
    public void setChangeableType(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getChangeableType();
    public void setPairing(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getPairing();
    public void setUnequalGroupsAction(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getUnequalGroupsAction();
    public void setDesiredCopyMethodology(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getDesiredCopyMethodology();
    public void setTargetElementSupplier(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getTargetElementSupplier();
    public void setThinProvisioningPolicy(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getThinProvisioningPolicy();
    /**
     * Boxed Boolean, so a null result throws NullPointerException when unboxed into a boolean;
     * test for null first.
     */
    public void setConsistentPointInTime(Boolean val) throws java.lang.IllegalArgumentException;
    public Boolean getConsistentPointInTime();
    /**
     * CIMDateTime covers both timestamps and intervals; an update interval fits the interval form,
     * so check the subclass when reading it.
     */
    public void setDeltaUpdateInterval(CIMDateTime val) throws java.lang.IllegalArgumentException;
    public CIMDateTime getDeltaUpdateInterval();
    public void setMultihop(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getMultihop();
    public void setOnGroupOrListError(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getOnGroupOrListError();
    public void setCopyPriority(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    /**
     * Returns a coded priority value, not a rank to compute with.
     */
    public UnsignedInteger16 getCopyPriority();

}
