package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;

/**
 * Client-side view of a StorageSetting CIM instance. Each property has a setter and a getter that
 * use javax.cim unsigned wrappers, so values keep their full CIM range instead of being squeezed
 * into Java's signed primitives.
 */
public interface SNIA_StorageSetting extends CIMBaseInterface {
	/**
	 * Version string of the CIM class this interface maps. Check it against the server's class
	 * before relying on the code meanings below.
	 */
	public String getClassVersion();
	/**
	 * Names of the key properties. Their values together form the object path, so changing any of
	 * them addresses a different instance rather than editing this one.
	 */
	public String[] getKeyPropertyNames();
	// Property accessors
	// public description: Caption for the StorageSetting object.
	public void setCaption(String Caption) throws IllegalArgumentException;
	public String getCaption();
	// public description: Description for the StorageSetting object.
	public void setDescription(String Description) throws IllegalArgumentException;
	public String getDescription();
	// public description: Indicates the generation of a StorageSetting. Generation numbers are only assigned and incremented
	// by the StorageConfigurationService via the CreateGoalSettings operation. Instances are edited, for example, setting a
	// property value via modifyInstance, do not follow this pattern of generation numbering.
	public void setGeneration(UnsignedInteger64 Generation) throws IllegalArgumentException;
	public UnsignedInteger64 getGeneration();
	// public description: The unique identifier of the StorageSetting.
	public void setInstanceID(String InstanceID) throws IllegalArgumentException;
	public String getInstanceID();
	// public description: The ElementName property defines a user-friendly name for the StorageSetting. It is not necessarily
	// unique.
	public void setElementName(String ElementName) throws IllegalArgumentException;
	public String getElementName();
	// public description: A provider-generated or user-modified string associated with the StorageSetting  
	// key property: The key property value is guaranteed to be unique only within a specific instance of StorageSettings
	// (recognizing that a CIMServer normally has only one instance of StorageSettings). Within this context, this key
	// property ensures uniqueness for each instance of StorageSetting. However, the value does not need to be guaranteed as
	// globally unique.
	// 
	// This key also ensures that the ConfigurationName and the GenerationNumber properties do not have their values changed. A
	// new instance of StorageSetting must be realized for these properties. However, a user or provider may choose to transform
	// a StorageSetting instance and export it using a supplementary naming convention. For example, a user could propagate an
	// instance of a StorageSetting by including addition information when it is saved to persistent storage as an XML file.
	// 
	// The purpose of such a transformed instance would be to assist a user in querying the CIM Extension Schema in such a
	// fashion that the query knows how the ConfigurationName and GenerationNumber properties can be transformed in order to
	// return only the latest instance. This extension information can then be removed when the instance is imported back into
	// the CIM Extension Schema.
	public void setConfigurationName(String ConfigurationName) throws IllegalArgumentException;
	public String getConfigurationName();
	// public description: If true, indicates that any data stored or configured as described by this StorageSetting must not
	// be impacted by a single point of failure.
	public void setNoSinglePointOfFailure(Boolean NoSinglePointOfFailure) throws IllegalArgumentException;
	public Boolean getNoSinglePointOfFailure();
	// public description: Specifies the maximum redundancy allowed to store or release or regenerate the data represented by
	// this setting. If a physical extent supplies data redundancy, its maximum redundancy cannot exceed this value. If a
	// storage pool supplies data redundancy, its maximum redundancy cannot exceed this value.
	public void setDataRedundancyMax(UnsignedInteger16 DataRedundancyMax) throws IllegalArgumentException;
	public UnsignedInteger16 getDataRedundancyMax();
	// public description: Specifies the minimum redundancy allowed to store or update or regenerate the data represented by
	// this setting. If a physical extent supplies data redundancy, its minimum redundancy cannot be exceeded by this value. If a
	// storage pool supplies data redundancy, its minimum redundancy cannot be exceeded by this value.
	public void setDataRedundancyMin(UnsignedInteger16 DataRedundancyMin) throws IllegalArgumentException;
	public UnsignedInteger16 getDataRedundancyMin();
	// public description: Specifies the target redundancy goal for storing, updating, and regenerating the data represented
	// by this setting. If a physical extent supplies the data redundancy, the extent value attempts to match this goal. If a
	// storage pool supplies the data redundancy, the pool will attempts to match this goal.
	public void setDataRedundancyGoal(UnsignedInteger16 DataRedundancyGoal) throws IllegalArgumentException;
	public UnsignedInteger16 getDataRedundancyGoal();
	// public description: Specifies the maximum redundancy allowed for packages storing the data represented by this setting.
	// If packages are used and a physical extent supplies the data redundancy, the maximum cannot be exceeded by this value.
	// Some implementations may not support this property.
	public void setPackageRedundancyMax(UnsignedInteger16 PackageRedundancyMax) throws IllegalArgumentException;
	public UnsignedInteger16 getPackageRedundancyMax();
	// public description: Specifies the minimum redundancy allowed for packages storing the data represented by this setting.
	// If packages are used and a physical extent supplies the data redundancy, the minimum cannot be exceeded by this value.
	// Some implementations may not support this property.
	public void setPackageRedundancyMin(UnsignedInteger16 PackageRedundancyMin) throws IllegalArgumentException;
	public UnsignedInteger16 getPackageRedundancyMin();
	// public description: Specifies the target redundancy goal for packages storing the data represented by this setting. If
	// packages are used and a physical extent supplies the data redundancy, the extent value attempts to match this goal. If a
	// storage pool supplies the data redundancy, this value is passed down to the extent level for storing the data.
	public void setPackageRedundancyGoal(UnsignedInteger16 PackageRedundancyGoal) throws IllegalArgumentException;
	public UnsignedInteger16 getPackageRedundancyGoal();
	// public description: Specifies the maximum usage allowed for storing "deltas" of physical extents or logical volumes for
	// this setting. Techniques such as Copy-on-Write utilize these deltas in order to provide a logical view of one volume at
	// several points in time. Some implementations may not support this property.
	public void setDeltaReservationMax(UnsignedInteger8 DeltaReservationMax) throws IllegalArgumentException;
	public UnsignedInteger8 getDeltaReservationMax();
	// public description: Specifies the minimum usage allowed for storing "deltas" of physical extents or logical volumes for
	// this setting. Techniques such as Copy-on-Write utilize these deltas in order to provide a logical view of one
	// physical/logical volume at several points in time.
	public void setDeltaReservationMin(UnsignedInteger8 DeltaReservationMin) throws IllegalArgumentException;
	public UnsignedInteger8 getDeltaReservationMin();
	// public description: Specifies the target usage for storing "deltas" of physical extents or logical volumes for this
	// setting. Techniques such as Copy-on-Write utilize these deltas in order to provide a logical view of one physical/logical
	// volume at several points in time.
	public void setDeltaReservationGoal(UnsignedInteger8 DeltaReservationGoal) throws IllegalArgumentException;
	public UnsignedInteger8 getDeltaReservationGoal();
	// public description: const desc Number 0 = Not Changeable - specifies that the StorageSetting was defined by the
	// provider via the StorageConfigurationService interface and cannot be edited using the Record and PlaybackChanges
	// methods. The provider defined this setting, because the desired settings cannot be achieved mainly due to hardware
	// limitations. Note that the settings requested may change if hardware limitations so dictate  
	// const desc Number 1 = Changeable - Transient - specifies that the StorageSetting was defined by the provider via the
	// StorageConfigurationService interface, but is changeable using the Record and PlaybackChanges methods. Editing these
	// settings is transient. That is, additional existing StorageVolumes cannot be impacted once the StorageCapabilities are in
	// "Playback" mode. Only newly created volumes can be affected. The provider defined this setting, because the desired
	// settings cannot be achieved, mainly due to hardware limitations. Note that the settings requested may change if hardware
	// limitations so dictate.
	public void setChangeableType(UnsignedInteger16 ChangeableType) throws IllegalArgumentException;
	public UnsignedInteger16 getChangeableType();
	// public description: The requested number of member Extents in each storage process within a striped or RAID volume. This
	// property applies to RAID volumes, and indicates the requested extent striping width, not its parity width, while Parity
	// Layout (RAID 3,4,5,6) specifies that N, P or Q extents, respectively, should be tuned towards the underlying redundancy
	// strategy.
	public void setExtentStripeLength(UnsignedInteger16 ExtentStripeLength) throws IllegalArgumentException;
	public UnsignedInteger16 getExtentStripeLength();
	// public description: The requested minimal number of member Extents in each storage process within a striped or RAID
	// volume.
	public void setExtentStripeLengthMin(UnsignedInteger16 ExtentStripeLengthMin) throws IllegalArgumentException;
	public UnsignedInteger16 getExtentStripeLengthMin();
	// public description: The requested maximal number of member Extents in each storage process within a striped or RAID
	// volume.
	public void setExtentStripeLengthMax(UnsignedInteger16 ExtentStripeLengthMax) throws IllegalArgumentException;
	public UnsignedInteger16 getExtentStripeLengthMax();
	// public description: Note - This enumeration was nested in the Capabilities class by mistake. Therefore this
	// enumeration duplicates the enumerated values as a separate enumeration was created to fix the issue(see the following
	// ENUM). The correct value map is 2="RAID-3", 3="RAID-4", 4="RAID-5", 5="RAID-6", 6="RAID-3 biased", 7="RAID-4 biased",
	// 8="RAID-5 biased", 9="RAID-6 biased". Original description: The requested layout of the Parity Extent(s). For RAID
	// definitions, the parity strategy is covered within one or more of the extents, depending on the RAID type. However, the
	// RAID levels indicate different standards of extent placement, where for example, one type may rotate the parity within
	// the stripes(RAID 5) and another type may place a dedicated byte in a dedicated stripe (RAID 3). The implementation is
	// free to determine parity placement within the underlying storage, so these may act as hints. If NULL, the implementation
	// chooses a layout which best fits the underlying parity scheme and striping.const desc Number 0 = RAID-3 biased reserves a
	// Parity Extent whose placement closely reflects the RAID-3 standard; this may hint toward a dedicated parity disk.  
	// const desc Number 1 = RAID-4 biased reserves a Parity Extent whose placement closely reflects the RAID- 4 standard; this
	// may hint toward a Parity Extent which is not striped into User Data Extents.  
	// const desc Number 2 = RAID-5 biased reserves a Parity Extent whose placement closely reflects the RAID- 5 standard; this
	// may hint toward a Parity Extent which IS striped into User Data Extents.  
	// const desc Number 3 = RAID-6 biased reserves two Parity Extents whose placement closely reflects the RAID- 6 standard;
	// this may hint toward a Parity Extent which is not striped into User Data Extents.  
	// const desc Number 4 = RAID-3 reserves a Parity Extent whose placement closely reflects the RAID-3 standard; this may
	// hint toward a dedicated parity disk.  
	// const desc Number 5 = RAID-4 reserves a Parity Extent whose placement closely reflects the RAID-4 standard; this may
	// hint toward a Parity Extent which is not striped into User Data Extents.  
	// const desc Number 6 = RAID-5 reserves a Parity Extent whose placement closely reflects the RAID-5 standard; this may
	// hint toward a Parity Extent which IS striped into User Data Extents.  
	// const desc Number 7 = RAID-6 reserves two Parity Extents whose placement closely reflects the RAID-6 standard; this may
	// hint toward a Parity Extent which is not striped into User Data Extents.  
	// const desc Number 2, 3, 4 = In the case of the extent-based system, Supportable schemes are many and indicate the
	// striping of both user data and parity data across all Extents.  
	public void setParityLayout(UnsignedInteger16 ParityLayout) throws IllegalArgumentException;
	public UnsignedInteger16 getParityLayout();
	// public description: The number of user data blocks stored in each stripe. This property only applies to Extent-based
	// substorage (RAID Volumes).
	public void setUserDataStripeDepth(UnsignedInteger64 UserDataStripeDepth) throws IllegalArgumentException;
	public UnsignedInteger64 getUserDataStripeDepth();
	// public description: Set the minimum number of user data blocks stored in each stripe. This property only applies to
	// Extent-based substorage (RAID Volumes).
	public void setUserDataStripeDepthMin(UnsignedInteger64 UserDataStripeDepthMin) throws IllegalArgumentException;
	public UnsignedInteger64 getUserDataStripeDepthMin();
	// public description: Set the maximum number of user data blocks stored in each stripe. This property only applies to
	// Extent-based substorage (RAID Volumes).
	public void setUserDataStripeDepthMax(UnsignedInteger64 UserDataStripeDepthMax) throws IllegalArgumentException;
	public UnsignedInteger64 getUserDataStripeDepthMax();
	// public description: Indicates whether the copy volume is writable and its replica constructed for fast reuse.
	public void setIncrementalDeltas(Boolean IncrementalDeltas) throws IllegalArgumentException;
	public Boolean getIncrementalDeltas();
	// public description: If true, indicates a persistent replica that must be maintained beyond the initial acquisition and
	// retained through system failures and reboots. If false, the replica may be allowed to vanish and not be reconstructed
	// following failures.
	public void setPersistentReplica(Boolean PersistentReplica) throws IllegalArgumentException;
	public Boolean getPersistentReplica();
	// public description: Indicates whether the data put to the copy volume should use some sort of buffering to assist the
	// transactional performance. Typically, this is achieved using battery backed memory storage.  
	// const desc Number 0 = Not Specified  
	// const desc Number 1 = Not Buffered  
	// const desc Number 2 = Buffered  
	// const desc Number 32768..65535 = "Vendor Reserved"
	public void setUseReplicationBuffer(UnsignedInteger16 UseReplicationBuffer) throws IllegalArgumentException;
	public UnsignedInteger16 getUseReplicationBuffer();
	// public description: Indicates the required timing of the initial synchronization. The value of 0 ("asContinuation")
	// means that synchronization model is opportunistic and is driven by other activities such as replication within storage.
	// The value of  2("most aggressive") means that the user is willing to take any and all measures to minimize the initial
	// synchronization time.  
	// const desc Number 0 = Opportunistic  
	// const desc Number 2 = Most Aggressive  
	// const desc Number 32768..65535 = "Vendor Reserved"
	public void setInitialSynchronization(UnsignedInteger16 InitialSynchronization) throws IllegalArgumentException;
	public UnsignedInteger16 getInitialSynchronization();
	// public description: Indicates the default policy for this setting for balancing between processing time required to
	// establish the replica vs. overhead involved during the lifetime of the replica.  
	// const desc Number 0 = None/Not applicable  
	// const desc Number 2 = Up Front  
	// const desc Number 32768..65535 = "Vendor Reserved"
	public void setReplicationPriority(UnsignedInteger16 ReplicationPriority) throws IllegalArgumentException;
	public UnsignedInteger16 getReplicationPriority();
	// public description: Indicates the default limit of the storage available for storing delta or change information for the
	// client elements.
	public void setSpaceLimit(UnsignedInteger64 SpaceLimit) throws IllegalArgumentException;
	public UnsignedInteger64 getSpaceLimit();
	// public description: Indicates the default threshold for the space limit, expressed as a percent of storage, that once
	// reached, will trigger a warning notification.
	public void setSpaceLimitWarningThreshold(UnsignedInteger16 SpaceLimitWarningThreshold) throws IllegalArgumentException;
	public UnsignedInteger16 getSpaceLimitWarningThreshold();
	// public description: Indicates the default threshold for the percentage of the storage use of the holding storage that
	// will trigger a warning notification if exceeded.
	public void setLowSpaceWarningThreshold(UnsignedInteger16 LowSpaceWarningThreshold) throws IllegalArgumentException;
	public UnsignedInteger16 getLowSpaceWarningThreshold();
	// public description: Indicates the default usage for storage extents participating in this synchronization. While synch
	// settings cannot directly impact the usage of the target PEs, the usage of the target LSE for "shadow" storage within
	// storage, can be dictated by the properties of the setting (by specifying a usage of replica target).  
	// const desc Number 0 = Unrestricted  
	// const desc Number 5 = Replica Target  
	// const desc Number 32768..65535 = "Vendor Reserved"
	public void setStorageExtentInitialUsage(UnsignedInteger16 StorageExtentInitialUsage)
			throws IllegalArgumentException;
	public UnsignedInteger16 getStorageExtentInitialUsage();
	// public description: Indicates the default usage for storage pools participating in this synchronization.  
	// const desc Number 0 = Unrestricted  
	// const desc Number 8 = Reserved For Replica  
	// const desc Number 32768..65535 = "Vendor Reserved"
	public void setStoragePoolInitialUsage(UnsignedInteger16 StoragePoolInitialUsage) throws IllegalArgumentException;
	public UnsignedInteger16 getStoragePoolInitialUsage();
	// public description: Indicates the default settings for storage access buffering, for example a STRIPE or CONTIGUOUS
	// access buffering.  
	// const desc Number 0 = Not Applicable  
	// const desc Number 3 = Stripe  
	// const desc Number 4 = Contiguous  
	// const desc Number 32768..65535 = "Vendor Reserved"
	public void setDataOrganization(UnsignedInteger16 DataOrganization) throws IllegalArgumentException;
	public UnsignedInteger16 getDataOrganization();
	// public description: A string which identifies the CU Image of the block-level storage device which holds each Logical
	// Device associated with the server element.
	public void setCUImage(String CUImage) throws IllegalArgumentException;
	public String getCUImage();
	// public description: A string which identifies the ESCON Control Unit of the block-level storage device which holds each
	// Logical Device associated with the server element.
	public void setSubsystemID(String SubsystemID) throws IllegalArgumentException;
	public String getSubsystemID();
	// public description: A string which identifies the emulated associated with the server element.
	public void setEmulatedDevice(String EmulatedDevice) throws IllegalArgumentException;
	public String getEmulatedDevice();
	// public description: Indicates the thin pool type. The value of 4 means the setting information was from external SAN FS. 
	// ValueMap="0..4"  
	// Values= {Unknown, Other, Internal, External}  
	// ValueMap= {0, 1, 2, 4}  
	// Values={Not Specified, Other, STP, ExternalSANFS}
	public void setThinProvisionedPoolType(UnsignedInteger16 ThinProvisionedPoolType) throws IllegalArgumentException;
	public UnsignedInteger16 getThinProvisionedPoolType();
	// public description: Indicates the amount of space that is reserved for the thin provisioning option. For example, 25%
	// means that one 1/4th of the space requested is reserved.  Units= Percent
	public void setThinProvisionedInitialReserve(UnsignedInteger64 ThinProvisionedInitialReserve)
			throws IllegalArgumentException;
	public UnsignedInteger64 getThinProvisionedInitialReserve();}
