/*
 * Wraps a CIM storage pool instance so its properties can be read and written through typed
 * getters and setters, and so three extrinsic pool methods can be called on the server through the
 * held WBEMClient. The constructor decides how the instance is taken in. Instances from a client
 * whose text form names a WSMan client go through typeConversion, which rebuilds text-valued
 * properties as their declared CIM types and rebuilds the object path with InstanceID as its only
 * key; other instances are stored as received. Each property getter reads the inherited
 * mCimInstance and casts the value, and each setter rejects null before passing the value and its
 * CIM type to the inherited setPropertyValue. The private conversion helpers each turn one
 * property into one typed value, returning null instead of throwing when the property is absent or
 * cannot be converted.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class StoragePool extends CIMBase implements SNIA_StoragePool {

	/**
	 * Returned as is by getClassVersion; it is fixed in this class and not read from the server
	 * instance.
	 */
	private static final String mClassVersion = "2.23";
	/**
	 * Each CPN_ constant is the exact CIM property name used to look up, set and convert one
	 * property. The same constant feeds the getter, the setter and the typeConversion entry, so
	 * changing its text changes all three at once, and text that differs from the server's name
	 * makes every lookup by that name find nothing.
	 */
	private static final String CPN_CAPACITYINMIGRATINGSOURCE = "CapacityInMigratingSource";
	private static final String CPN_CAPACITYINMIGRATINGTARGET = "CapacityInMigratingTarget";
	private static final String CPN_CLIENTSETTABLEUSAGE = "ClientSettableUsage";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_LOWSPACEWARNINGTHRESHOLD = "LowSpaceWarningThreshold";
	private static final String CPN_OTHERUSAGEDESCRIPTION = "OtherUsageDescription";
	private static final String CPN_POOLID = "PoolID";
	private static final String CPN_PRIMORDIAL = "Primordial";
	private static final String CPN_REMAININGMANAGEDSPACE = "RemainingManagedSpace";
	private static final String CPN_SPACELIMIT = "SpaceLimit";
	private static final String CPN_SPACELIMITDETERMINATION = "SpaceLimitDetermination";
	private static final String CPN_THINPROVISIONMETADATASPACE = "ThinProvisionMetaDataSpace";
	private static final String CPN_TOTALMANAGEDSPACE = "TotalManagedSpace";
	private static final String CPN_USAGE = "Usage";
	private static final String CPN_ALLOCATIONUNITS = "AllocationUnits";
	private static final String CPN_CAPACITY = "Capacity";
	private static final String CPN_CONSUMEDRESOURCEUNITS = "ConsumedResourceUnits";
	private static final String CPN_CURRENTLYCONSUMEDRESOURCE = "CurrentlyConsumedResource";
	private static final String CPN_MAXCONSUMABLERESOURCE = "MaxConsumableResource";
	private static final String CPN_OTHERRESOURCETYPE = "OtherResourceType";
	private static final String CPN_RESERVED = "Reserved";
	private static final String CPN_RESOURCESUBTYPE = "ResourceSubType";
	private static final String CPN_RESOURCETYPE = "ResourceType";
	private static final String CPN_COMMUNICATIONSTATUS = "CommunicationStatus";
	private static final String CPN_DETAILEDSTATUS = "DetailedStatus";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATINGSTATUS = "OperatingStatus";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_PRIMARYSTATUS = "PrimaryStatus";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_GENERATION = "Generation";
	/**
	 * InstanceID is the only key property. typeConversion builds the object path of WSMan
	 * instances from this single key, naming it directly rather than reading this array, so the
	 * two places have to list the same names.
	 */
	private static final String[] mKeys = {CPN_INSTANCEID};

	/**
	 * super receives the raw instance first. Afterwards exactly one of the two branches calls
	 * setCIMInstance, so the instance held in the end is either the converted copy or the one
	 * passed in.
	 */
	public StoragePool(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The choice rests only on whether the client's toString text contains the substring
		// WSManClient. Any client whose text lacks it gets the instance stored unchanged, so its
		// values must already have the Java types the getters cast to.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array, so every StoragePool returns the same one-entry array
		// holding InstanceID.
		return mKeys;
	}

	/**
	 * A null argument throws IllegalArgumentException before anything is written, so a setter
	 * cannot clear a property. Any other value, zero included, goes to setPropertyValue tagged as
	 * UINT64. The setters below follow the same check-then-write order, each with its own CIM
	 * type.
	 */
	public void setCapacityInMigratingSource(UnsignedInteger64 pCapacityInMigratingSource) throws IllegalArgumentException {
		if (pCapacityInMigratingSource == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_CAPACITYINMIGRATINGSOURCE, CIMDataType.UINT64_T, pCapacityInMigratingSource);
	}
	
	@Override
	public UnsignedInteger64 getCapacityInMigratingSource() {
		// The stored value is cast, so a value held as another Java type, such as unconverted
		// text, throws ClassCastException here. On the WSMan path a property that was absent or
		// failed to convert is held with a null value and comes back as null.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CAPACITYINMIGRATINGSOURCE);
	}

	public void setCapacityInMigratingTarget(UnsignedInteger64 pCapacityInMigratingTarget) throws IllegalArgumentException {
		if (pCapacityInMigratingTarget == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_CAPACITYINMIGRATINGTARGET, CIMDataType.UINT64_T, pCapacityInMigratingTarget);
	}
	
	@Override
	public UnsignedInteger64 getCapacityInMigratingTarget() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CAPACITYINMIGRATINGTARGET);
	}

	/**
	 * Only the array reference is checked, so an empty array or one holding null elements is not
	 * rejected here.
	 */
	public void setClientSettableUsage(UnsignedInteger16[] pClientSettableUsage) throws IllegalArgumentException {
		if (pClientSettableUsage == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_CLIENTSETTABLEUSAGE, CIMDataType.UINT16_ARRAY_T, pClientSettableUsage);
	}
	
	@Override
	public UnsignedInteger16[] getClientSettableUsage() {
		// On the WSMan path a single text value such as "3" was wrapped into the one-element array
		// [3], so callers get an array rather than a bare UnsignedInteger16.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CLIENTSETTABLEUSAGE);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
	
		// InstanceID is the key listed in mKeys. For WSMan instances, the object path key was
		// taken from the value present when the object was constructed.
		this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	@Override
	public String getInstanceID() {
		// InstanceID is not in the typeConversion property list, so on the WSMan path this returns
		// whatever the received instance held; only the object path key was read through
		// getStringValue.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setLowSpaceWarningThreshold(UnsignedInteger16 pLowSpaceWarningThreshold) throws IllegalArgumentException {
		if (pLowSpaceWarningThreshold == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_LOWSPACEWARNINGTHRESHOLD, CIMDataType.UINT16_T, pLowSpaceWarningThreshold);
	}
	
	@Override
	public UnsignedInteger16 getLowSpaceWarningThreshold() {
		// Text such as "80" from a WSMan server became 80. Text outside 0 to 65535, or text that
		// is not a number, failed to convert, and this returns null.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LOWSPACEWARNINGTHRESHOLD);
	}

	public void setOtherUsageDescription(String pOtherUsageDescription) throws IllegalArgumentException {
		if (pOtherUsageDescription == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_OTHERUSAGEDESCRIPTION, CIMDataType.STRING_T, pOtherUsageDescription);
	}
	
	@Override
	public String getOtherUsageDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERUSAGEDESCRIPTION);
	}

	public void setPoolID(String pPoolID) throws IllegalArgumentException {
		if (pPoolID == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_POOLID, CIMDataType.STRING_T, pPoolID);
	}
	
	@Override
	public String getPoolID() {
		return (String) mCimInstance.getPropertyValue(CPN_POOLID);
	}

	/**
	 * Only null is refused; Boolean.FALSE is stored like any other value.
	 */
	public void setPrimordial(Boolean pPrimordial) throws IllegalArgumentException {
		if (pPrimordial == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
	}
	
	@Override
	public Boolean getPrimordial() {
		// For WSMan instances, a value that was neither a Boolean nor text failed its cast in
		// getBooleanValue, and this returns null.
		return (Boolean) mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
	}

	public void setRemainingManagedSpace(UnsignedInteger64 pRemainingManagedSpace) throws IllegalArgumentException {
		if (pRemainingManagedSpace == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_REMAININGMANAGEDSPACE, CIMDataType.UINT64_T, pRemainingManagedSpace);
	}
	
	@Override
	public UnsignedInteger64 getRemainingManagedSpace() {
		// Remaining, total and limit space are separate properties read independently. Nothing
		// here computes one from another or checks that the remaining space is below the total.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_REMAININGMANAGEDSPACE);
	}

	public void setSpaceLimit(UnsignedInteger64 pSpaceLimit) throws IllegalArgumentException {
		if (pSpaceLimit == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_SPACELIMIT, CIMDataType.UINT64_T, pSpaceLimit);
	}
	
	@Override
	public UnsignedInteger64 getSpaceLimit() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_SPACELIMIT);
	}

	public void setSpaceLimitDetermination(UnsignedInteger16 pSpaceLimitDetermination) throws IllegalArgumentException {
		if (pSpaceLimitDetermination == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_SPACELIMITDETERMINATION, CIMDataType.UINT16_T, pSpaceLimitDetermination);
	}
	
	@Override
	public UnsignedInteger16 getSpaceLimitDetermination() {
		// Like the other UINT16 getters, this returns null on the WSMan path when the received
		// text did not parse.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SPACELIMITDETERMINATION);
	}

	public void setThinProvisionMetaDataSpace(UnsignedInteger64 pThinProvisionMetaDataSpace) throws IllegalArgumentException {
		if (pThinProvisionMetaDataSpace == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_THINPROVISIONMETADATASPACE, CIMDataType.UINT64_T, pThinProvisionMetaDataSpace);
	}
	
	@Override
	public UnsignedInteger64 getThinProvisionMetaDataSpace() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_THINPROVISIONMETADATASPACE);
	}

	public void setTotalManagedSpace(UnsignedInteger64 pTotalManagedSpace) throws IllegalArgumentException {
		if (pTotalManagedSpace == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_TOTALMANAGEDSPACE, CIMDataType.UINT64_T, pTotalManagedSpace);
	}
	
	@Override
	public UnsignedInteger64 getTotalManagedSpace() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALMANAGEDSPACE);
	}

	public void setUsage(UnsignedInteger16 pUsage) throws IllegalArgumentException {
		if (pUsage == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_USAGE, CIMDataType.UINT16_T, pUsage);
	}
	
	@Override
	public UnsignedInteger16 getUsage() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_USAGE);
	}

	public void setAllocationUnits(String pAllocationUnits) throws IllegalArgumentException {
		if (pAllocationUnits == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_ALLOCATIONUNITS, CIMDataType.STRING_T, pAllocationUnits);
	}
	
	@Override
	public String getAllocationUnits() {
		// AllocationUnits, ConsumedResourceUnits, OtherResourceType and ResourceSubType are scalar
		// strings, so on the WSMan path they keep the received value and this cast depends on it
		// being a String.
		return (String) mCimInstance.getPropertyValue(CPN_ALLOCATIONUNITS);
	}

	public void setCapacity(UnsignedInteger64 pCapacity) throws IllegalArgumentException {
		if (pCapacity == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_CAPACITY, CIMDataType.UINT64_T, pCapacity);
	}
	
	@Override
	public UnsignedInteger64 getCapacity() {
		// Text such as "1073741824" from a WSMan server became the UnsignedInteger64 1073741824. A
		// negative number cannot be held unsigned, fails to convert and gives null.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CAPACITY);
	}

	public void setConsumedResourceUnits(String pConsumedResourceUnits) throws IllegalArgumentException {
		if (pConsumedResourceUnits == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_CONSUMEDRESOURCEUNITS, CIMDataType.STRING_T, pConsumedResourceUnits);
	}
	
	@Override
	public String getConsumedResourceUnits() {
		return (String) mCimInstance.getPropertyValue(CPN_CONSUMEDRESOURCEUNITS);
	}

	public void setCurrentlyConsumedResource(UnsignedInteger64 pCurrentlyConsumedResource) throws IllegalArgumentException {
		if (pCurrentlyConsumedResource == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_CURRENTLYCONSUMEDRESOURCE, CIMDataType.UINT64_T, pCurrentlyConsumedResource);
	}
	
	@Override
	public UnsignedInteger64 getCurrentlyConsumedResource() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CURRENTLYCONSUMEDRESOURCE);
	}

	public void setMaxConsumableResource(UnsignedInteger64 pMaxConsumableResource) throws IllegalArgumentException {
		if (pMaxConsumableResource == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_MAXCONSUMABLERESOURCE, CIMDataType.UINT64_T, pMaxConsumableResource);
	}
	
	@Override
	public UnsignedInteger64 getMaxConsumableResource() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXCONSUMABLERESOURCE);
	}

	public void setOtherResourceType(String pOtherResourceType) throws IllegalArgumentException {
		if (pOtherResourceType == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_OTHERRESOURCETYPE, CIMDataType.STRING_T, pOtherResourceType);
	}
	
	@Override
	public String getOtherResourceType() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERRESOURCETYPE);
	}

	public void setReserved(UnsignedInteger64 pReserved) throws IllegalArgumentException {
		if (pReserved == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_RESERVED, CIMDataType.UINT64_T, pReserved);
	}
	
	@Override
	public UnsignedInteger64 getReserved() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_RESERVED);
	}

	public void setResourceSubType(String pResourceSubType) throws IllegalArgumentException {
		if (pResourceSubType == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_RESOURCESUBTYPE, CIMDataType.STRING_T, pResourceSubType);
	}
	
	@Override
	public String getResourceSubType() {
		return (String) mCimInstance.getPropertyValue(CPN_RESOURCESUBTYPE);
	}

	public void setResourceType(UnsignedInteger16 pResourceType) throws IllegalArgumentException {
		if (pResourceType == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_RESOURCETYPE, CIMDataType.UINT16_T, pResourceType);
	}
	
	@Override
	public UnsignedInteger16 getResourceType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RESOURCETYPE);
	}

	public void setCommunicationStatus(UnsignedInteger16 pCommunicationStatus) throws IllegalArgumentException {
		if (pCommunicationStatus == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, pCommunicationStatus);
	}
	
	@Override
	public UnsignedInteger16 getCommunicationStatus() {
		// CommunicationStatus, DetailedStatus, HealthState, OperatingStatus and PrimaryStatus are
		// each a single UINT16 code. The codes are passed through as numbers and not checked
		// against any list.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COMMUNICATIONSTATUS);
	}

	public void setDetailedStatus(UnsignedInteger16 pDetailedStatus) throws IllegalArgumentException {
		if (pDetailedStatus == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, pDetailedStatus);
	}
	
	@Override
	public UnsignedInteger16 getDetailedStatus() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DETAILEDSTATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	
	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
	
		// Any CIMDateTime is accepted, so an interval as well as an absolute time can be stored
		// under DATETIME.
		this.setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	
	@Override
	public CIMDateTime getInstallDate() {
		// The WSMan path stores a CIMDateTimeAbsolute, which is a CIMDateTime, so the cast holds
		// for values from either path. A datetime that failed to parse is held as null.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setOperatingStatus(UnsignedInteger16 pOperatingStatus) throws IllegalArgumentException {
		if (pOperatingStatus == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, pOperatingStatus);
	}
	
	@Override
	public UnsignedInteger16 getOperatingStatus() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OPERATINGSTATUS);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		// A WSMan array such as {"2","6"} became [2, 6]. If any one element fails to parse, the
		// whole value is null rather than a partial array.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setPrimaryStatus(UnsignedInteger16 pPrimaryStatus) throws IllegalArgumentException {
		if (pPrimaryStatus == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, pPrimaryStatus);
	}
	
	@Override
	public UnsignedInteger16 getPrimaryStatus() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIMARYSTATUS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	
	@Override
	public String getStatus() {
		// Status is a scalar string and is not converted, so this cast relies on the received
		// instance having held a String.
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	@Override
	public String[] getStatusDescriptions() {
		// On the WSMan path this property was rebuilt as a STRING array in typeConversion.
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException {
		if (pGeneration == null) {
			throw new IllegalArgumentException();
		}
	
		this.setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
	}
	
	@Override
	public UnsignedInteger64 getGeneration() {
		// Generation is a UINT64 and was converted from text on the WSMan path in the same way as
		// the capacity values.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION);
	}

	/**
	 * The body is empty, so calling this leaves the held instance unchanged.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Conversion CIM Instance received from WSMAN server to a CIM instance that
	 * can be used by smis client.
	 * 
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Every non-string property of the class is listed here with its CIM type. Scalar string
		// properties, such as Name, are left out, so they keep the value the WSMan instance
		// carried. InstanceID is handled separately below as the key. A property that is missing
		// or fails to convert is still listed, with a null value.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger64>(CPN_CAPACITYINMIGRATINGSOURCE, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CAPACITYINMIGRATINGSOURCE)),
				new CIMProperty<UnsignedInteger64>(CPN_CAPACITYINMIGRATINGTARGET, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CAPACITYINMIGRATINGTARGET)),
		        new CIMProperty<UnsignedInteger16[]>(CPN_CLIENTSETTABLEUSAGE, CIMDataType.UINT16_ARRAY_T,
		        		getUnsignedInteger16ArrValue(pInstance, CPN_CLIENTSETTABLEUSAGE)),
				new CIMProperty<UnsignedInteger16>(CPN_LOWSPACEWARNINGTHRESHOLD, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_LOWSPACEWARNINGTHRESHOLD)),
				new CIMProperty<Boolean>(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_PRIMORDIAL)),
				new CIMProperty<UnsignedInteger64>(CPN_REMAININGMANAGEDSPACE, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_REMAININGMANAGEDSPACE)),
				new CIMProperty<UnsignedInteger64>(CPN_SPACELIMIT, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_SPACELIMIT)),
				new CIMProperty<UnsignedInteger16>(CPN_SPACELIMITDETERMINATION, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_SPACELIMITDETERMINATION)),
				new CIMProperty<UnsignedInteger64>(CPN_THINPROVISIONMETADATASPACE, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_THINPROVISIONMETADATASPACE)),
				new CIMProperty<UnsignedInteger64>(CPN_TOTALMANAGEDSPACE, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_TOTALMANAGEDSPACE)),
				new CIMProperty<UnsignedInteger16>(CPN_USAGE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_USAGE)),
				new CIMProperty<UnsignedInteger64>(CPN_CAPACITY, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CAPACITY)),
				new CIMProperty<UnsignedInteger64>(CPN_CURRENTLYCONSUMEDRESOURCE, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CURRENTLYCONSUMEDRESOURCE)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXCONSUMABLERESOURCE, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_MAXCONSUMABLERESOURCE)),
				new CIMProperty<UnsignedInteger64>(CPN_RESERVED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_RESERVED)),
				new CIMProperty<UnsignedInteger16>(CPN_RESOURCETYPE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_RESOURCETYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_COMMUNICATIONSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_DETAILEDSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16>(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_OPERATINGSTATUS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
		        		getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_PRIMARYSTATUS)),
				new CIMProperty<UnsignedInteger64>(CPN_GENERATION, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_GENERATION)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

		// derive an instance with properties in proplist
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// set object path with key properties.
		CIMProperty<?>[] tempKeys = {

				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_INSTANCEID)) };

		// The new path copies the scheme, host, port, namespace, class name and XML schema name
		// from the received path and replaces its keys with InstanceID alone. If the instance had
		// no InstanceID, the key is present with a null value.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op
				.getHost(), op.getPort(), op.getNamespace(), op
				.getObjectName(), tempKeys, op.getXmlSchemaName());
		// The path is attached to tempInst rather than pInstance, so the stored instance carries
		// both the converted properties and the rebuilt path. Deriving from pInstance here would
		// drop the conversions.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A value that is already an UnsignedInteger64 is returned unchanged; otherwise the value is
	 * expected to be text. "4096" gives 4096. A non-String value, text that is not a whole number,
	 * or a number outside 0 to 2^64-1 throws inside the try and leaves null. A property absent
	 * from the instance also gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					// get String value and convert to correct type.
					String strValue=(String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					// The failure is only printed. The caller receives null, and typeConversion
					// stores the property with a null value.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Handles three shapes of value. An UnsignedInteger16 array is returned as is, a String array
	 * is parsed element by element, and any other value is cast to String and wrapped, so "5"
	 * gives the one-element array [5].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// get String value and convert to correct type.
					if(property.getValue() instanceof String[]) {
						String[] strValueArr=(String[])property.getValue();
						
						if(strValueArr != null) {
							// The result array is assigned before the loop fills it, so it is
							// already reachable through propertyValue while the elements are being
							// parsed.
							propertyValue = new UnsignedInteger16[strValueArr.length];
						    for(int ndx=0;ndx<propertyValue.length;ndx++) {
						    	propertyValue[ndx]=new UnsignedInteger16(strValueArr[ndx]);
						    }
						}
					} else {
						// A value of another type, such as a number, fails this cast, throws
						// ClassCastException and ends in null.
						String strValue=(String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0]=new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Reset to null because propertyValue already points at a partly filled array
					// when a parse fails midway; for {"1","x"} it would otherwise be returned as
					// [1, null].
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A String value is returned as is. Any other value makes the cast throw, which is caught and
	 * printed and gives null, as does an absent property.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// get String value
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Follows the same steps as the 64-bit helper with the range 0 to 65535: "443" gives 443,
	 * while "65536" or "-1" fails to convert and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// get String value and convert to correct type.
					String strValue=(String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A value that is already a Boolean is returned as is. The try covers only other values, where
	 * a non-String value such as a number fails the cast and gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					// get String value and convert to correct type.
					String strValue=(String)property.getValue();
					// Text equal to "true" in any letter case gives true. Any other text gives
					// false rather than null. A property present with a null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A CIMDateTimeAbsolute is returned unchanged, and text is parsed by the CIMDateTimeAbsolute
	 * constructor. A value of any other type, an interval included, fails the String cast and
	 * gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
			String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					// get String value and convert to correct type.
					String strValue=(String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Invokes the extrinsic method GetSupportedSizeRange on the pool's object path and casts the
	 * returned object to UnsignedInteger32. Any Throwable, whether a WBEMException from the client
	 * or a ClassCastException from that cast, is replaced by a new WBEMException that carries only
	 * CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 getSupportedSizeRange(UnsignedInteger16 pElementType, CIMObjectPath pGoal, UnsignedInteger64 pMinimumVolumeSize, UnsignedInteger64 pMaximumVolumeSize, UnsignedInteger64 pVolumeSizeDivisor) throws WBEMException {
        try {
                CIMArgument<?>[] inParams = null;
                CIMArgument<?>[] outParams = null;
                Object obj = null;
                //TODO: fix the input and output parameters  prior to enabling
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedSizeRange", inParams, outParams);
                return (UnsignedInteger32) obj; 
        } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
}



/**
 * Builds two input arguments: ElementType as UINT16, and Goal as a reference whose type is named
 * from the goal path's class, or CIM_StorageSetting when pGoal is null. A null goal therefore
 * still gets a typed reference argument, with a null value.
 */
public UnsignedInteger32 getSupportedSizes(UnsignedInteger16 pElementType, CIMObjectPath pGoal, UnsignedInteger64[] pSizes) throws WBEMException {
        try {
                CIMArgument<?>[] inParams = {
                    new CIMArgument<UnsignedInteger16>("ElementType", CIMDataType.UINT16_T, pElementType),
                    new CIMArgument<CIMObjectPath>("Goal", new CIMDataType(pGoal != null ? pGoal.getObjectName() : "CIM_StorageSetting"), pGoal)
                };
                CIMArgument<?>[] outParams = null;
                Object obj = null;
                //TODO: fix the input and output parameters  prior to enabling
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedSizes", inParams, outParams);
                // Failures are mapped the same way as in getSupportedSizeRange, so a caller cannot
                // tell a server error from an unexpected return type.
                return (UnsignedInteger32) obj; 
        } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
}



/**
 * Calls GetAvailableExtents on the pool's object path and returns the result cast to
 * UnsignedInteger32. Every failure is mapped to CIM_ERR_FAILED in the same way as in the two
 * methods above.
 */
public UnsignedInteger32 getAvailableExtents(CIMObjectPath pGoal, CIMObjectPath[] pAvailableExtents) throws WBEMException {
        try {
                CIMArgument<?>[] inParams = null;
                CIMArgument<?>[] outParams = null;
                Object obj = null;
                //TODO: fix the input and output parameters  prior to enabling
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetAvailableExtents", inParams, outParams);
                return (UnsignedInteger32) obj; 
        } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
}



}
