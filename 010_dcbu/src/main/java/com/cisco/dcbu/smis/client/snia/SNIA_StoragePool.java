/*
 * Declares get/set access to a storage pool's capacity accounting, usage, resource and status
 * properties, plus three query operations on sizes and extents, on top of CIMBaseInterface.
 * Capacity-type amounts use UnsignedInteger64, codes use UnsignedInteger16, and each setter
 * declares IllegalArgumentException. The queries return an UnsignedInteger32 and declare
 * WBEMException. Two of them take arrays from the caller, so anything an implementation writes
 * into those arrays is visible to the caller after the call. The interface holds no state, and the
 * setters are independent: setting one value does not adjust another.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Wrapper for the Storage Pool class.
 */
public interface SNIA_StoragePool extends CIMBaseInterface {

    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    /**
     * Values can exceed Long.MAX_VALUE, so arithmetic on them should go through BigInteger, which
     * UnsignedInteger64 can supply, not long.
     */
    public abstract void setCapacityInMigratingSource(
			UnsignedInteger64 capacityInMigratingSource)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger64 getCapacityInMigratingSource();

    public abstract void setCapacityInMigratingTarget(
			UnsignedInteger64 capacityInMigratingTarget)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger64 getCapacityInMigratingTarget();

    /**
     * The C-style declarator clientSettableUsage[] is the same type as UnsignedInteger16[] used
     * elsewhere in this interface.
     */
    public abstract void setClientSettableUsage(
			UnsignedInteger16 clientSettableUsage[])
    		throws IllegalArgumentException;

    public abstract UnsignedInteger16[] getClientSettableUsage();

    public abstract void setInstanceID(String instanceID)
    		throws IllegalArgumentException;

    public abstract String getInstanceID();

    /**
     * The parameter accepts the whole 16-bit unsigned range, 0 to 65535; the signature narrows it
     * no further.
     */
    public abstract void setLowSpaceWarningThreshold(
			UnsignedInteger16 lowSpaceWarningThreshold)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger16 getLowSpaceWarningThreshold();

    public abstract void setOtherUsageDescription(String otherUsageDescription)
    		throws IllegalArgumentException;

    public abstract String getOtherUsageDescription();

    public abstract void setPoolID(String poolID)
    		throws IllegalArgumentException;

    public abstract String getPoolID();

    /**
     * Boolean wrapper: null is a separate value from false, both here and in the getter's result.
     */
    public abstract void setPrimordial(Boolean primordial)
    		throws IllegalArgumentException;

    public abstract Boolean getPrimordial();

    /**
     * Remaining, total and limit space each have their own setter, so nothing here keeps remaining
     * at or below total; code relying on that relation must check it itself.
     */
    public abstract void setRemainingManagedSpace(
			UnsignedInteger64 remainingManagedSpace)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger64 getRemainingManagedSpace();

    public abstract void setSpaceLimit(UnsignedInteger64 spaceLimit)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger64 getSpaceLimit();

    public abstract void setSpaceLimitDetermination(
			UnsignedInteger16 spaceLimitDetermination)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger16 getSpaceLimitDetermination();

    public abstract void setThinProvisionMetaDataSpace(
			UnsignedInteger64 thinProvisionMetaDataSpace)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger64 getThinProvisionMetaDataSpace();

    public abstract void setTotalManagedSpace(
			UnsignedInteger64 totalManagedSpace)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger64 getTotalManagedSpace();

    public abstract void setUsage(UnsignedInteger16 usage)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger16 getUsage();

    /**
     * The unit fields are plain Strings and are not bound by this interface to any of the numeric
     * setters.
     */
    public abstract void setAllocationUnits(String allocationUnits)
    		throws IllegalArgumentException;

    public abstract String getAllocationUnits();

    public abstract void setCapacity(UnsignedInteger64 capacity)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger64 getCapacity();

    public abstract void setConsumedResourceUnits(String consumedResourceUnits)
    		throws IllegalArgumentException;

    public abstract String getConsumedResourceUnits();

    /**
     * The consumed amount and the maximum consumable amount are set separately, so consumed may
     * exceed maximum unless the implementation checks it.
     */
    public abstract void setCurrentlyConsumedResource(
			UnsignedInteger64 currentlyConsumedResource)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger64 getCurrentlyConsumedResource();

    public abstract void setMaxConsumableResource(
			UnsignedInteger64 maxConsumableResource)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger64 getMaxConsumableResource();

    public abstract void setOtherResourceType(String otherResourceType)
    		throws IllegalArgumentException;

    public abstract String getOtherResourceType();

    public abstract void setReserved(UnsignedInteger64 reserved)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger64 getReserved();

    public abstract void setResourceSubType(String resourceSubType)
    		throws IllegalArgumentException;

    public abstract String getResourceSubType();

    public abstract void setResourceType(UnsignedInteger16 resourceType)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger16 getResourceType();

    public abstract void setCommunicationStatus(
			UnsignedInteger16 communicationStatus)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger16 getCommunicationStatus();

    public abstract void setDetailedStatus(
			UnsignedInteger16 detailedStatus)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger16 getDetailedStatus();

    public abstract void setHealthState(
			UnsignedInteger16 healthState)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger16 getHealthState();

    /**
     * Accepts either an absolute or an interval CIMDateTime, since both derive from that class.
     */
    public abstract void setInstallDate(CIMDateTime installDate)
    		throws IllegalArgumentException;

    public abstract CIMDateTime getInstallDate();

    public abstract void setName(String name)
    		throws IllegalArgumentException;

    public abstract String getName();

    public abstract void setOperatingStatus(
			UnsignedInteger16 operatingStatus)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger16 getOperatingStatus();

    public abstract void setOperationalStatus(
			UnsignedInteger16 operationalStatus[])
    		throws IllegalArgumentException;

    public abstract UnsignedInteger16[] getOperationalStatus();

    public abstract void setPrimaryStatus(
			UnsignedInteger16 primaryStatus)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger16 getPrimaryStatus();

    public abstract void setStatus(String status)
    		throws IllegalArgumentException;

    public abstract String getStatus();

    public abstract void setStatusDescriptions(
			String statusDescriptions[])
    		throws IllegalArgumentException;

    public abstract String[] getStatusDescriptions();

    public abstract void setCaption(String caption)
    		throws IllegalArgumentException;

    public abstract String getCaption();

    public abstract void setDescription(String description)
    		throws IllegalArgumentException;

    public abstract String getDescription();

    public abstract void setElementName(String elementName)
    		throws IllegalArgumentException;

    public abstract String getElementName();

    /**
     * A 64-bit unsigned counter, so it can pass the range of a Java long.
     */
    public abstract void setGeneration(UnsignedInteger64 generation)
    		throws IllegalArgumentException;

    public abstract UnsignedInteger64 getGeneration();

    /**
     * The signature requires neither min to be at most max nor stride to be non-zero; each is an
     * UnsignedInteger64.
     */
    public abstract UnsignedInteger32 getSupportedSizeRange(
			UnsignedInteger16 elementType,
			CIMObjectPath inGoal,
			UnsignedInteger64 min,
			UnsignedInteger64 max,
			UnsignedInteger64 stride)
    		throws WBEMException;

    /**
     * sizes is a caller-supplied array whose length the caller chooses; entries an implementation
     * writes into it stay visible after the call.
     */
    public abstract UnsignedInteger32 getSupportedSizes(
			UnsignedInteger16 elementType,
			CIMObjectPath inGoal,
			UnsignedInteger64 sizes[])
    		throws WBEMException;

    /**
     * The pool is passed in explicitly as thePool, and extents is a caller-supplied array handled
     * like sizes above.
     */
    public abstract UnsignedInteger32 getAvailableExtents(
			CIMObjectPath thePool,
			CIMObjectPath extents[])
    		throws WBEMException;

}
