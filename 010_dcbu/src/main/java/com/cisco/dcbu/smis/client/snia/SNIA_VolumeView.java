package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;

/**
 * Flattened view combining several classes. The SS-prefixed accessors repeat the
 * SNIA_StorageSetting properties with the same Java types, though SSUserDataStripeDepth is in
 * bytes rather than blocks. The SV- and SP-prefixed accessors carry the remaining identifiers,
 * codes and counts.
 */
public interface SNIA_VolumeView extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    // Property accessors
    // public description: Amount of space consumed by AFSP (bytes).
    public void setAFSPSpaceConsumed(UnsignedInteger64 AFSPSpaceConsumed) throws IllegalArgumentException;

    /**
     * Measured in bytes, unlike SVNumberOfBlocks and SVConsumableBlocks, which count blocks.
     */
    public UnsignedInteger64 getAFSPSpaceConsumed();

    // public description: Scoping StoragePool's InstanceID.
    public void setSPInstanceID(String SPInstanceID) throws IllegalArgumentException;

    public String getSPInstanceID();

    // public description: Scoping StoragePool's PoolID.
    public void setSPPoolID(String SPPoolID) throws IllegalArgumentException;

    public String getSPPoolID();

    // public description: if set to 0, ExtentStripeLength, DataRedundancy and PackageRedundancy are immmutable if > 0 they
    // are mutable up to the Max values
    public void setSSChangeableType(UnsignedInteger16 SSChangeableType) throws IllegalArgumentException;

    public UnsignedInteger16 getSSChangeableType();

    // public description: Data redundancy of the underlying SS.
    public void setSSDataRedundancyGoal(UnsignedInteger16 SSDataRedundancyGoal) throws IllegalArgumentException;

    public UnsignedInteger16 getSSDataRedundancyGoal();

    // public description: Maximum Data redundancy of the underlying SS.
    public void setSSDataRedundancyMax(UnsignedInteger16 SSDataRedundancyMax) throws IllegalArgumentException;

    public UnsignedInteger16 getSSDataRedundancyMax();

    // public description: Minimum Data redundancy of the underlying SS.
    public void setSSDataRedundancyMin(UnsignedInteger16 SSDataRedundancyMin) throws IllegalArgumentException;

    public UnsignedInteger16 getSSDataRedundancyMin();

    // public description: The user-friendly name for the SS.
    public void setSSElementName(String SSElementName) throws IllegalArgumentException;

    public String getSSElementName();

    // public description: Width in number of extents for extent striping.
    public void setSSExtentStripeLength(UnsignedInteger16 SSExtentStripeLength) throws IllegalArgumentException;

    public UnsignedInteger16 getSSExtentStripeLength();

    // public description: Maximum width in number of extents for extent striping.
    public void setSSExtentStripeLengthMax(UnsignedInteger16 SSExtentStripeLengthMax) throws IllegalArgumentException;

    public UnsignedInteger16 getSSExtentStripeLengthMax();

    // public description: Minimum width in number of extents for extent striping.
    public void setSSExtentStripeLengthMin(UnsignedInteger16 SSExtentStripeLengthMin) throws IllegalArgumentException;

    public UnsignedInteger16 getSSExtentStripeLengthMin();

    // public description: Same as InstanceID in NetApp configuration report.
    public void setSSInstanceID(String SSInstanceID) throws IllegalArgumentException;

    public String getSSInstanceID();

    // public description: An underlying redundancy scheme should not be impacted by a single component failure.
    public void setSSNoSinglePointOfFailure(Boolean SSNoSinglePointOfFailure) throws IllegalArgumentException;

    public Boolean getSSNoSinglePointOfFailure();

    // public description: Package redundancy of the underlying SS.
    public void setSSPackageRedundancyGoal(UnsignedInteger16 SSPackageRedundancyGoal) throws IllegalArgumentException;

    public UnsignedInteger16 getSSPackageRedundancyGoal();

    // public description: Maximum Package redundancy of the underlying SS.
    public void setSSPackageRedundancyMax(UnsignedInteger16 SSPackageRedundancyMax) throws IllegalArgumentException;

    public UnsignedInteger16 getSSPackageRedundancyMax();

    // public description: Minimum Package redundancy of the underlying SS.
    public void setSSPackageRedundancyMin(UnsignedInteger16 SSPackageRedundancyMin) throws IllegalArgumentException;

    public UnsignedInteger16 getSSPackageRedundancyMin();

    // public description: Parity layout of the underlying SS.
    public void setSSParityLayout(UnsignedInteger16 SSParityLayout) throws IllegalArgumentException;

    public UnsignedInteger16 getSSParityLayout();

    // public description: Usage of the underlying SS.
    public void setSSStorageExtentInitialUsage(UnsignedInteger16 SSStorageExtentInitialUsage)
            throws IllegalArgumentException;

    public UnsignedInteger16 getSSStorageExtentInitialUsage();

    // public description: Integer representing in bytes the number of bytes(power of 2 format) in each user data stripe of a
    // parity stripe systems data stripe.
    public void setSSUserDataStripeDepth(UnsignedInteger64 SSUserDataStripeDepth) throws IllegalArgumentException;

    public UnsignedInteger64 getSSUserDataStripeDepth();

    // public description: Integer representing in bytes a power of 2 ) maximum of the number of bytes in each user data stripe
    // of a parity stripe systems data stripe.
    public void setSSUserDataStripeDepthMax(UnsignedInteger64 SSUserDataStripeDepthMax) throws IllegalArgumentException;

    public UnsignedInteger64 getSSUserDataStripeDepthMax();

    // public description: Integer representing in bytes a power of 2) minimum of the number of bytes in each user data stripe
    // of a parity stripe systems data stripe.
    public void setSSUserDataStripeDepthMin(UnsignedInteger64 SSUserDataStripeDepthMin) throws IllegalArgumentException;

    public UnsignedInteger64 getSSUserDataStripeDepthMin();

    // public description: The size in bytes of each block of the volume.
    public void setSVBlockSize(UnsignedInteger64 SVBlockSize) throws IllegalArgumentException;

    public UnsignedInteger64 getSVBlockSize();

    // public description: The uses to which this PE may be put. Note that in order to specifically override a value here and
    // still have a match in the underlying NetApp report, the original value of this property should be included in the value
    // map.
    public void setSVClientSettableUsage(UnsignedInteger16[] SVClientSettableUsage) throws IllegalArgumentException;

    public UnsignedInteger16[] getSVClientSettableUsage();

    // public description: The number of blocks in the storage region less blocks reserved for redundancy.
    public void setSVConsumableBlocks(UnsignedInteger64 SVConsumableBlocks) throws IllegalArgumentException;

    public UnsignedInteger64 getSVConsumableBlocks();

    // public description: CreationClassName indicates the name of the class or the subclass used in the creation of an
    // instance.
    public void setSVCreationClassName(String SVCreationClassName) throws IllegalArgumentException;

    public String getSVCreationClassName();

    // public description: Data redundancy of the underlying SS.
    public void setSVDataRedundancy(UnsignedInteger16 SVDataRedundancy) throws IllegalArgumentException;

    public UnsignedInteger16 getSVDataRedundancy();

    // public description: Percent of extent space reserved for delta.
    public void setSVDeltaReservation(UnsignedInteger8 SVDeltaReservation) throws IllegalArgumentException;

    public UnsignedInteger8 getSVDeltaReservation();

    // public description: An address or other identifying information to uniquely name the LogicalDevice.
    public void setSVDeviceID(String SVDeviceID) throws IllegalArgumentException;

    public String getSVDeviceID();

    // public description: The user-friendly name for the SV.
    public void setSVElementName(String SVElementName) throws IllegalArgumentException;

    public String getSVElementName();

    // public description: The status of the EasyVol.
    public void setSVExtentStatus(UnsignedInteger16[] SVExtentStatus) throws IllegalArgumentException;

    /**
     * Several codes can be reported at once, so test for membership rather than reading only index
     * 0.
     */
    public UnsignedInteger16[] getSVExtentStatus();

    // public description: Friendly names by which this volume may be identified. Note that processes depend upon a
    // constructed combination of several of these entries (such as "Administration/Mapping:HLU"). Therefore, the ordering and
    // format of this array cannot be lightly changed without substantial testing.
    public void setSVIdentifyingDescriptions(String[] SVIdentifyingDescriptions) throws IllegalArgumentException;

    public String[] getSVIdentifyingDescriptions();

    // public description: Extent-based redundancy (mirrors, RAID, etc.) is supportable on the underlying storage.
    public void setSVIsBasedOnUnderlyingRedundancy(Boolean SVIsBasedOnUnderlyingRedundancy)
            throws IllegalArgumentException;

    public Boolean getSVIsBasedOnUnderlyingRedundancy();

    // public description: Same as DeviceID in configuration report.
    public void setSVName(String SVName) throws IllegalArgumentException;

    public String getSVName();

    // public description: To indicate the format of the Name.
    public void setSVNameFormat(UnsignedInteger16 SVNameFormat) throws IllegalArgumentException;

    public UnsignedInteger16 getSVNameFormat();

    // public description: An underlying redundancy scheme should not be impacted by a single component failure.
    public void setSVNoSinglePointOfFailure(Boolean SVNoSinglePointOfFailure) throws IllegalArgumentException;

    public Boolean getSVNoSinglePointOfFailure();

    // public description: Number of blocks of this volume.
    public void setSVNumberOfBlocks(UnsignedInteger64 SVNumberOfBlocks) throws IllegalArgumentException;

    public UnsignedInteger64 getSVNumberOfBlocks();

    public void setSVOperationalStatus(UnsignedInteger16[] SVOperationalStatus) throws IllegalArgumentException;

    /**
     * Several statuses can be reported at once, so test for membership rather than reading only
     * the first entry.
     */
    public UnsignedInteger16[] getSVOperationalStatus();

    // public description: This property captures the reporting implementation's `best-effort' determination of where a
    // LogicalDevice is located, in terms of the most likely (but still guessed) unique identity. We allow for all of the known
    // necessities for a unique link, even though that's typically infiniband. This information relies on an implementation-
    // specific mechanism for NAA values. The vast majority of known systems (SYMMETRIX, VMAX, CLARiiON, DMX) allow for this
    // simple method.
    public void setSVOtherIdentifyingInfo(String[] SVOtherIdentifyingInfo) throws IllegalArgumentException;

    /**
     * This is the same-index partner of SVIdentifyingDescriptions. Read each value here using the
     * description at its index.
     */
    public String[] getSVOtherIdentifyingInfo();

    // public description: A string describing the uses to which this PE is put, when the Usage property is 1 ("Other").
    public void setSVOtherUsageDescription(String SVOtherUsageDescription) throws IllegalArgumentException;

    public String getSVOtherUsageDescription();

    // public description: Package redundancy of the underlying SS.
    public void setSVPackageRedundancy(UnsignedInteger16 SVPackageRedundancy) throws IllegalArgumentException;

    public UnsignedInteger16 getSVPackageRedundancy();

    // public description: Scoping System's CreationClassName.
    public void setSVSystemCreationClassName(String SVSystemCreationClassName) throws IllegalArgumentException;

    public String getSVSystemCreationClassName();

    // public description: Scoping System's Name.
    public void setSVSystemName(String SVSystemName) throws IllegalArgumentException;

    public String getSVSystemName();

    // public description: The active use to which this PE is put.
    public void setSVUsage(UnsignedInteger16 SVUsage) throws IllegalArgumentException;

    /**
     * This holds a single active usage code, while SVClientSettableUsage is an array of codes.
     */
    public UnsignedInteger16 getSVUsage();

    // public description: Caption for the SV object.
    public void setCaption(String Caption) throws IllegalArgumentException;

    public String getCaption();

    // public description: Description for the SV object.
    public void setDescription(String Description) throws IllegalArgumentException;

    public String getDescription();

    // public description: The user-friendly name for the SV object.
    public void setElementName(String ElementName) throws IllegalArgumentException;

    public String getElementName();

    // public description: Indicates the generation of a SV. Generation numbers are only assigned and incremented by the
    // StorageConfigurationService via the CreateGoalSettings operation. Instances are edited, for example, setting a property
    // value via modifyInstance, do not follow this pattern of generation numbering.
    public void setGeneration(UnsignedInteger64 Generation) throws IllegalArgumentException;

    /**
     * Generation is 64-bit unsigned, so compare it as BigInteger, not long.
     */
    public UnsignedInteger64 getGeneration();

    // public description: Same as DeviceID in configuration report.
    public void setInstanceID(String InstanceID) throws IllegalArgumentException;

    public String getInstanceID();
}
