/*
 * Wraps one storage-extent CIM instance so that callers can read and write its properties as Java
 * types and invoke its extrinsic methods. The constructor picks one of two paths: for a client
 * whose toString contains "WSManClient", typeConversion rebuilds the instance with typed values
 * and a fresh key-based object path before storing it; any other client has its instance stored
 * unchanged. After that, each getter casts a value read from the inherited mCimInstance, and each
 * setter rejects null and passes the name, CIM type and value to the inherited setPropertyValue.
 * Each extrinsic method sends its arguments with the object path of the instance held at call
 * time, and any failure reaches the caller as a WBEMException with CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.client.cim;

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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Property state lives in the inherited mCimInstance and remote calls go through the inherited
 * mWBEMClient; neither field is declared in this class.
 */
public class StorageExtent extends CIMBase implements CIM_StorageExtent {
	
	/**
	 * Returned as-is by getClassVersion; nothing in this class compares or parses it.
	 */
	private static final String mClassVersion = "2.13.0";
	/**
	 * The four key property names, in the same order that typeConversion uses for the key list of
	 * the rebuilt object path. A change here must be matched there, or the path keys and the
	 * reported keys will drift apart.
	 */
	private static final String[] mKeys = {
		"SystemCreationClassName"
		, "SystemName"
		, "CreationClassName"
		, "DeviceID"
	};
	
	/**
	 * Each CPN_ constant is the CIM property name used by both the matching getter/setter pair and
	 * typeConversion. Renaming one changes what is read, written and converted, so the three
	 * places stay in step only through these constants.
	 */
	private static final String CPN_DATAORGANIZATION = "DataOrganization";
	private static final String CPN_PURPOSE = "Purpose";
	private static final String CPN_ACCESS = "Access";
	private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
	private static final String CPN_BLOCKSIZE = "BlockSize";
	private static final String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";
	private static final String CPN_CONSUMABLEBLOCKS = "ConsumableBlocks";
	private static final String CPN_ISBASEDONUNDERLYINGREDUNDANCY = "IsBasedOnUnderlyingRedundancy";
	private static final String CPN_SEQUENTIALACCESS = "SequentialAccess";
	private static final String CPN_EXTENTSTATUS = "ExtentStatus";
	private static final String CPN_NOSINGLEPOINTOFFAILURE = "NoSinglePointOfFailure";
	private static final String CPN_DATAREDUNDANCY = "DataRedundancy";
	private static final String CPN_PACKAGEREDUNDANCY = "PackageRedundancy";
	private static final String CPN_DELTARESERVATION = "DeltaReservation";
	private static final String CPN_PRIMORDIAL = "Primordial";
	private static final String CPN_NAME = "Name";
	private static final String CPN_NAMEFORMAT = "NameFormat";
	private static final String CPN_NAMENAMESPACE = "NameNamespace";
	private static final String CPN_OTHERNAMENAMESPACE = "OtherNameNamespace";
	private static final String CPN_OTHERNAMEFORMAT = "OtherNameFormat";
	/**
	 * These four names repeat the entries of mKeys; typeConversion reads them with getStringValue
	 * rather than converting them, because they are kept as strings to form the object path.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	private static final String CPN_AVAILABILITY = "Availability";
	private static final String CPN_STATUSINFO = "StatusInfo";
	private static final String CPN_LASTERRORCODE = "LastErrorCode";
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
	private static final String CPN_ERRORCLEARED = "ErrorCleared";
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	private static final String CPN_POWERONHOURS = "PowerOnHours";
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 * The client is inspected before anything is stored, so by the time the constructor returns,
	 * mCimInstance holds either the instance as delivered or its type-converted rebuild, never
	 * both.
	 */
	public StorageExtent(
		WBEMClient pWBEMClient,
		CIMInstance pCIMInstance
	)
	{
		super(pWBEMClient, pCIMInstance);
		// Detection goes by the client's toString text, not by its class. A client whose toString
		// lacks "WSManClient" skips conversion even if it delivers strings, and the typed getters
		// would then meet String values and throw ClassCastException.
		if (pWBEMClient.toString().contains("WSManClient")){
			// A WS-Man client may deliver property values as strings;
			// convert them to their CIM types.
			typeConversion(pCIMInstance);
		} else{
			// No conversion on this path, so values must already be of the Java types the getters
			// cast to.
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Hands back the static array itself, not a copy, so a caller that writes into it changes the
	 * key names seen by every StorageExtent; callers must treat it as read-only.
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * Every setter follows the same rule: a null argument throws IllegalArgumentException before
	 * anything is written, so no setter here can clear a property. The CIMDataType passed must
	 * match the Java type of the value, here UINT16_T for UnsignedInteger16.
	 */
	@Override
	public void setDataOrganization(UnsignedInteger16 pDataOrganization) throws IllegalArgumentException
	{
		if (pDataOrganization == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization);
	}

	/**
	 * Every getter casts the raw value without checking its type. It yields null when the property
	 * is absent or has a null value. It throws ClassCastException when the stored value has a
	 * different Java type, such as a String left unconverted by the non-WS-Man path.
	 */
	@Override
	public UnsignedInteger16 getDataOrganization()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAORGANIZATION);
	}

	@Override
	public void setPurpose(String pPurpose) throws IllegalArgumentException
	{
		if (pPurpose == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);
	}

	@Override
	public String getPurpose()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PURPOSE);
	}

	@Override
	public void setAccess(UnsignedInteger16 pAccess) throws IllegalArgumentException
	{
		if (pAccess == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ACCESS, CIMDataType.UINT16_T, pAccess);
	}

	@Override
	public UnsignedInteger16 getAccess()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESS);
	}

	@Override
	public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException
	{
		if (pErrorMethodology == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
	}

	@Override
	public String getErrorMethodology()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
	}

	/**
	 * The 64-bit unsigned type is held as UnsignedInteger64, which covers values up to
	 * 18446744073709551615, so block counts and sizes beyond the range of a long can still be
	 * stored.
	 */
	@Override
	public void setBlockSize(UnsignedInteger64 pBlockSize) throws IllegalArgumentException
	{
		if (pBlockSize == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
	}

	@Override
	public UnsignedInteger64 getBlockSize()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
	}

	@Override
	public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks) throws IllegalArgumentException
	{
		if (pNumberOfBlocks == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);
	}

	@Override
	public UnsignedInteger64 getNumberOfBlocks()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
	}

	@Override
	public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks) throws IllegalArgumentException
	{
		if (pConsumableBlocks == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, pConsumableBlocks);
	}

	@Override
	public UnsignedInteger64 getConsumableBlocks()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS);
	}

	@Override
	public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy) throws IllegalArgumentException
	{
		if (pIsBasedOnUnderlyingRedundancy == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
	}

	@Override
	public Boolean getIsBasedOnUnderlyingRedundancy()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
	}

	@Override
	public void setSequentialAccess(Boolean pSequentialAccess) throws IllegalArgumentException
	{
		if (pSequentialAccess == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, pSequentialAccess);
	}

	@Override
	public Boolean getSequentialAccess()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
	}

	/**
	 * Array properties are written whole with UINT16_ARRAY_T; to change one entry, read the array,
	 * modify it, then set it again.
	 */
	@Override
	public void setExtentStatus(UnsignedInteger16[] pExtentStatus) throws IllegalArgumentException
	{
		if (pExtentStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pExtentStatus);
	}

	/**
	 * On the WS-Man path a single string value is turned into a one-element array, so a value "2"
	 * delivered alone comes back here as an array of length 1 holding 2.
	 */
	@Override
	public UnsignedInteger16[] getExtentStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_EXTENTSTATUS);
	}

	@Override
	public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure) throws IllegalArgumentException
	{
		if (pNoSinglePointOfFailure == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
	}

	@Override
	public Boolean getNoSinglePointOfFailure()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
	}

	@Override
	public void setDataRedundancy(UnsignedInteger16 pDataRedundancy) throws IllegalArgumentException
	{
		if (pDataRedundancy == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, pDataRedundancy);
	}

	@Override
	public UnsignedInteger16 getDataRedundancy()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY);
	}

	@Override
	public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy) throws IllegalArgumentException
	{
		if (pPackageRedundancy == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, pPackageRedundancy);
	}

	@Override
	public UnsignedInteger16 getPackageRedundancy()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY);
	}

	/**
	 * UINT8_T only accepts UnsignedInteger8, whose range is 0 to 255; typeConversion turns a
	 * string such as "300" into null for this property.
	 */
	@Override
	public void setDeltaReservation(UnsignedInteger8 pDeltaReservation) throws IllegalArgumentException
	{
		if (pDeltaReservation == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DELTARESERVATION, CIMDataType.UINT8_T, pDeltaReservation);
	}

	@Override
	public UnsignedInteger8 getDeltaReservation()
	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DELTARESERVATION);
	}

	@Override
	public void setPrimordial(Boolean pPrimordial) throws IllegalArgumentException
	{
		if (pPrimordial == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
	}

	@Override
	public Boolean getPrimordial()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
	}

	/**
	 * Scalar string properties like Name are not in typeConversion's list, so on the WS-Man path
	 * they keep whatever value and type the client delivered.
	 */
	@Override
	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setNameFormat(UnsignedInteger16 pNameFormat) throws IllegalArgumentException
	{
		if (pNameFormat == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);
	}

	@Override
	public UnsignedInteger16 getNameFormat()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}

	@Override
	public void setNameNamespace(UnsignedInteger16 pNameNamespace) throws IllegalArgumentException
	{
		if (pNameNamespace == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);
	}

	@Override
	public UnsignedInteger16 getNameNamespace()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMENAMESPACE);
	}

	@Override
	public void setOtherNameNamespace(String pOtherNameNamespace) throws IllegalArgumentException
	{
		if (pOtherNameNamespace == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T, pOtherNameNamespace);
	}

	@Override
	public String getOtherNameNamespace()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
	}

	@Override
	public void setOtherNameFormat(String pOtherNameFormat) throws IllegalArgumentException
	{
		if (pOtherNameFormat == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);
	}

	@Override
	public String getOtherNameFormat()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
	}

	/**
	 * This and the next three setters write key properties. They go through setPropertyValue like
	 * any other property, and this class itself does not rebuild the object path afterwards; only
	 * typeConversion does that.
	 */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{
		if (pDeviceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	@Override
	public String getDeviceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
	{
		if (pPowerManagementSupported == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	@Override
	public Boolean getPowerManagementSupported()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
	{
		if (pPowerManagementCapabilities == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
		if (pAvailability == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	@Override
	public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{
		if (pStatusInfo == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	@Override
	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * LastErrorCode is the one UINT32 property here, and the only user of
	 * getUnsignedInteger32Value during conversion.
	 */
	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{
		if (pLastErrorCode == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	@Override
	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	@Override
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
	{
		if (pErrorDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	@Override
	public String getErrorDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	@Override
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
	{
		if (pErrorCleared == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	@Override
	public Boolean getErrorCleared()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if (pOtherIdentifyingInfo == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	@Override
	public String[] getOtherIdentifyingInfo()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
		if (pPowerOnHours == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{
		if (pTotalPowerOnHours == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
	{
		if (pIdentifyingDescriptions == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	@Override
	public String[] getIdentifyingDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	@Override
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
	{
		if (pAdditionalAvailability == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	@Override
	public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{
		if (pMaxQuiesceTime == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	@Override
	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Any CIMDateTime is accepted, absolute or interval, because the setter checks only for null.
	 */
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * After WS-Man conversion the value is a CIMDateTimeAbsolute, a subclass of CIMDateTime, so
	 * this cast holds on both paths.
	 */
	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * InstanceID is not one of the keys in mKeys, so the value set here does not take part in the
	 * object path that typeConversion builds.
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(
		ProviderHandle pHandle
	) throws WBEMException
	{
	}
    	
	/**
	 * Rebuilds the instance so that every non-string property carries its declared CIM type
	 * instead of the string form the client may deliver. Scalar string properties such as
	 * Purpose, Name or Caption are not listed here and stay as they arrived. Every entry below is
	 * always built, so a property missing from the source instance, or one whose value cannot be
	 * converted, shows up with a null value rather than being left out.
	 */
	private void typeConversion(CIMInstance pInstance){

	   	// Each entry pairs a property name and declared CIM type with a value from the matching
	   	// helper. Each helper returns the value unchanged if it already has the target type,
	   	// parses it if it is a String, and otherwise yields null. The order of entries does not
	   	// matter, because each is keyed by its name.
	   	CIMProperty<?> propList[] = 
	   	{
    		new CIMProperty<UnsignedInteger16>(CPN_DATAORGANIZATION,CIMDataType.UINT16_T,
    				getUnsignedInteger16Value(pInstance,CPN_DATAORGANIZATION))
    				,new CIMProperty<UnsignedInteger16>(CPN_ACCESS,CIMDataType.UINT16_T,
    						getUnsignedInteger16Value(pInstance,CPN_ACCESS))
    				,new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE,CIMDataType.UINT64_T,
    						getUnsignedInteger64Value(pInstance,CPN_BLOCKSIZE))
    				,new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFBLOCKS,CIMDataType.UINT64_T,
    						getUnsignedInteger64Value(pInstance,CPN_NUMBEROFBLOCKS))
    				,new CIMProperty<UnsignedInteger64>(CPN_CONSUMABLEBLOCKS,CIMDataType.UINT64_T,
    						getUnsignedInteger64Value(pInstance,CPN_CONSUMABLEBLOCKS))
    				,new CIMProperty<Boolean>(CPN_ISBASEDONUNDERLYINGREDUNDANCY,CIMDataType.BOOLEAN_T,
    						getBooleanValue(pInstance,CPN_ISBASEDONUNDERLYINGREDUNDANCY))
    				,new CIMProperty<Boolean>(CPN_SEQUENTIALACCESS,CIMDataType.BOOLEAN_T,
    						getBooleanValue(pInstance,CPN_SEQUENTIALACCESS))
    				,new CIMProperty<UnsignedInteger16[]>(CPN_EXTENTSTATUS,CIMDataType.UINT16_ARRAY_T,
    						getUnsignedInteger16ArrValue(pInstance,CPN_EXTENTSTATUS))
    				,new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILURE,CIMDataType.BOOLEAN_T,
    						getBooleanValue(pInstance,CPN_NOSINGLEPOINTOFFAILURE))
    				,new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCY,CIMDataType.UINT16_T,
    						getUnsignedInteger16Value(pInstance,CPN_DATAREDUNDANCY))
    				,new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCY,CIMDataType.UINT16_T,
    						getUnsignedInteger16Value(pInstance,CPN_PACKAGEREDUNDANCY))
    				,new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATION,CIMDataType.UINT8_T,
    						getUnsignedInteger8Value(pInstance,CPN_DELTARESERVATION))
    				,new CIMProperty<Boolean>(CPN_PRIMORDIAL,CIMDataType.BOOLEAN_T,
    						getBooleanValue(pInstance,CPN_PRIMORDIAL))
    				,new CIMProperty<UnsignedInteger16>(CPN_NAMEFORMAT,CIMDataType.UINT16_T,
    						getUnsignedInteger16Value(pInstance,CPN_NAMEFORMAT))
    				,new CIMProperty<UnsignedInteger16>(CPN_NAMENAMESPACE,CIMDataType.UINT16_T,
    						getUnsignedInteger16Value(pInstance,CPN_NAMENAMESPACE))
    				,new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,
    						getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED))
    				,new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,
    						getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES))
    				,new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,CIMDataType.UINT16_T,
    						getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY))
    				,new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,CIMDataType.UINT16_T,
    						getUnsignedInteger16Value(pInstance,CPN_STATUSINFO))
    				,new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,CIMDataType.UINT32_T,
    						getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE))
    				,new CIMProperty<Boolean>(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,
    						getBooleanValue(pInstance,CPN_ERRORCLEARED))
    				,new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,CIMDataType.UINT64_T,
    						getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS))
    				,new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,
    						getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS))
    				,new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,
    						getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY))
    				,new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,
    						getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME))
    				,new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,
    						getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE))
    				,new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,
    						getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE))
    				,new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,
    						getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT))
    				,new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,
    						getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE))
    				,new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,
    						getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE))
    				,new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,
    						getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS))
    				,new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,
    						getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE))
    				,new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO))
    				,new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS))
    				,new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))

	   	};
	   	// The first derive produces a new instance carrying the converted values; pInstance itself
	   	// is left as it was and is read again below for the key values.
	   	CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values are taken from the instance's own properties, not from the keys of its
		// original object path, and are kept as plain strings. A key property that is absent or
		// non-string gives a null key value.
		CIMProperty <?> keyProps[] = {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,
	    				getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME))
	    				,new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T,
	    						getStringValue(pInstance,CPN_SYSTEMNAME))
	    				,new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,
	    						getStringValue(pInstance,CPN_CREATIONCLASSNAME))
	    				,new CIMProperty<String>(CPN_DEVICEID,CIMDataType.STRING_T,
	    						getStringValue(pInstance,CPN_DEVICEID))
		};
		// The original path supplies scheme, host, port, namespace, class name and XML schema
		// name. Only its key list is replaced, so the rebuilt path still addresses the same server
		// and namespace.
		CIMObjectPath op = pInstance.getObjectPath();
		// The raw-typed cast lets the CIMProperty<?> array pass as the constructor's key
		// parameter.
		CIMObjectPath derivedOP = 
    		new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),op.getObjectName(), 
    				(CIMProperty[]) keyProps, op.getXmlSchemaName());
    	// The second derive attaches the rebuilt path, and only that final instance is stored.
    	// Extrinsic methods and getters therefore always see the converted instance, and
    	// invokeMethod targets the rebuilt path.
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
    
    /**
     * Returns an UnsignedInteger16 from either an already typed value or its decimal string. For
     * example, "42" yields 42. Both "-1" and "70000" fall outside 0 to 65535, so the constructor
     * throws and the catch yields null. A missing property returns null without any parse attempt.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) { 
    	UnsignedInteger16 propertyValue = null;   
    	// Looked up on the source instance passed in, not on mCimInstance, because typeConversion
    	// calls this before anything has been stored.
    	CIMProperty <?> property = pInstance.getProperty(pPropName);	       
    	if (null != property){
    		if (property.getValue() instanceof UnsignedInteger16){
    			propertyValue = (UnsignedInteger16) property.getValue();	    
    		} else {
					try {
						// A value that is neither the target type nor a String throws
						// ClassCastException here. A null value passes the cast, but the
						// constructor then fails on it. In both cases the catch leaves
						// propertyValue null.
						String strValue = (String) property.getValue();
						// The exception is printed and swallowed, so a bad value is silent to the
						// caller apart from the stack trace; the property simply ends up null.
						propertyValue = new UnsignedInteger16(strValue);
					}
					catch (Throwable th) {
						// Value is not a parsable String
						th.printStackTrace();
					}    	    
    		}
    	}	    	
		return propertyValue;
	} 
    
    /**
     * Same flow as the 16-bit helper, with a range of 0 to 18446744073709551615. A string such as
     * "1.5" or "-3" cannot be parsed, and the result is null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName ) { 
    	UnsignedInteger64 propertyValue = null;   
    	CIMProperty <?> property = pInstance.getProperty(pPropName);	       
    	if (null != property){
    		if (property.getValue() instanceof UnsignedInteger64){
    			propertyValue = (UnsignedInteger64) property.getValue();	    
    		} else {
					try {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger64(strValue);
					}
					catch (Throwable th) {
						// Value is not a parsable String
						th.printStackTrace();
					}  
    	    
    		}
    	}	    	
		return propertyValue;
	} 
    
    /**
     * Conversion differs from the numeric helpers. new Boolean(String) yields TRUE only for "true"
     * in any case. Any other string, such as "yes" or "1", yields FALSE rather than null. A missing
     * property, a property that holds a null value, or a value that is neither Boolean nor String
     * gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName ) { 
    	Boolean propertyValue = null;   
    	CIMProperty <?> property = pInstance.getProperty(pPropName);	       
    	if (null != property){
    		if (property.getValue() instanceof java.lang.Boolean){
    			propertyValue = (Boolean) property.getValue();	    
    		} else {
					try {
						String strValue = (String) property.getValue();
						// The explicit null check is needed because new Boolean(null) gives FALSE,
						// which would turn an empty value into a definite false.
						propertyValue = (null == strValue) ? null : new Boolean(strValue);
					}
					catch (Throwable th) {
						// Value is not a String
						th.printStackTrace();
					}    	    
    		}
    	}	    	
		return propertyValue;
	} 
    
    /**
     * Accepts three shapes: an UnsignedInteger16 array returned unchanged, a String array
     * converted element by element, or a single String wrapped into a one-element array. An empty
     * String array gives an empty UnsignedInteger16 array, not null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) { 
        UnsignedInteger16[] propertyValue = null;   
        CIMProperty <?> property = pInstance.getProperty(pPropName);	       
        if (null != property){
                if (property.getValue() instanceof UnsignedInteger16[]){
                        propertyValue = (UnsignedInteger16[]) property.getValue();	    
                } else {
                        try {
                        	// The String[] check must come before the single-String cast, since
                        	// casting an array to String would throw and lose the whole value.
                        	if (property.getValue() instanceof String[]) {
    							String[] strValueArr = (String[]) property.getValue();
    							if(strValueArr != null)
    							{
    								propertyValue = new UnsignedInteger16[strValueArr.length];
    								for(int ndx = 0; ndx < propertyValue.length; ndx++)
    								{
    									// One bad element fails the whole array. For example, with
    									// ["2","x"] the array is allocated and index 0 holds 2,
    									// then "x" throws, and the catch discards the partial
    									// result.
    									propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
    								}
    							}
    						}
                        	else
                        	{
                        		// A null value lands here, because instanceof is false for null.
                        		// The constructor then fails on the null string, and the catch
                        		// returns null.
                        		String strValue = (String) property.getValue();
                                propertyValue = new UnsignedInteger16[1] ;
                                propertyValue[0] = new UnsignedInteger16(strValue);
                        	}
						}
						catch (Throwable th) {
							// Value is not a parsable String
							th.printStackTrace();
							// Resetting is required here, unlike in the scalar helpers, because
							// propertyValue may already point to a partly filled array when an
							// element fails.
							propertyValue = null;
						}    	    
                }
        }	    	
        return propertyValue;
	} 
    
    /**
     * Same flow as the 16-bit helper, limited to 0 to 255. "255" gives 255, while "256" makes the
     * constructor throw and yields null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) { 
    	UnsignedInteger8 propertyValue = null;   
    	CIMProperty <?> property = pInstance.getProperty(pPropName);	       
    	if (null != property){
    		if (property.getValue() instanceof UnsignedInteger8){
    			propertyValue = (UnsignedInteger8) property.getValue();	    
    		} else {
					try {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger8(strValue);
					}
					catch (Throwable th) {
						// Value is not a parsable String
						th.printStackTrace();
					}    	    
    		}
    	}	    	
		return propertyValue;
	} 
    
    /**
     * Used only for the four key properties. It does no parsing: a String value is returned as it
     * is, while a value of any other type throws ClassCastException in the cast, and the catch
     * turns that into null.
     */
    private String getStringValue(CIMInstance pInstance,String pPropName) { 
    	String propertyValue = null;   
    	CIMProperty <?> property = pInstance.getProperty(pPropName);	       
    	if (null != property){
    		try {
    			propertyValue = (String) property.getValue();
    		}
    		catch (Throwable th) {
    			// Value is not a String
    			th.printStackTrace();
    		}    	    
    	}	    	
    	return propertyValue;
    } 
    
    /**
     * Same flow as the other numeric helpers, over 0 to 4294967295. "4294967296" is one past the
     * top and gives null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,String pPropName) { 
    	UnsignedInteger32 propertyValue = null;   
    	CIMProperty <?> property = pInstance.getProperty(pPropName);	       
    	if (null != property){
    		if (property.getValue() instanceof UnsignedInteger32){
    			propertyValue = (UnsignedInteger32) property.getValue();	    
    		} else {
    			try {
    				String strValue = (String) property.getValue();
    				propertyValue = new UnsignedInteger32(strValue);
    			}
    			catch (Throwable th) {
    				// Value is not a parsable String
    				th.printStackTrace();
    			}    	    
    		}
    	}	    	
    	return propertyValue;
    } 
    
    /**
     * Accepts only the absolute date-time form. A value already held as a CIMDateTimeInterval
     * fails the String cast, and a string in a form the constructor rejects throws from it; either
     * way the catch returns null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName) { 
    	CIMDateTimeAbsolute propertyValue = null;   
    	CIMProperty <?> property = pInstance.getProperty(pPropName);	       
    	if (null != property){
    		if (property.getValue() instanceof CIMDateTimeAbsolute){
    			propertyValue = (CIMDateTimeAbsolute) property.getValue();	    
    		} else {
					try {
						String strValue = (String) property.getValue();
						propertyValue = new CIMDateTimeAbsolute(strValue);
					}
					catch (Throwable th) {
						// Value is not a parsable String
						th.printStackTrace();
					}    	    
    		}
    	}	    	
		return propertyValue;
	} 
    
	/**
	 * Sends PowerState and Time by name to the server's SetPowerState method on the object path of
	 * the current instance, and returns the server's return value as an UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 setPowerState(
	UnsignedInteger16 pPowerState,
	CIMDateTime pTime
	)
		throws WBEMException
	{
		try
		{
			CIMArgument<?> params[] = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState)
				, new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			// results stays null and is never read afterwards, so only the return value reaches
			// the caller.
			CIMArgument<?> results[] = null;
			Object ret = null;
			ret = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", params, results);
			// If the server returns a value of another type, this cast throws and the catch below
			// reports it as CIM_ERR_FAILED.
			return (UnsignedInteger32)ret;
		}
		catch (Throwable t)
		{
			// Every Throwable, including a WBEMException from the client itself, is replaced by a
			// new CIM_ERR_FAILED exception with no cause attached, so callers cannot tell a
			// network error from a bad return type.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
    
	/**
	 * Takes no input arguments; params is null, so the invocation carries an empty argument list.
	 */
	@Override
	public UnsignedInteger32 reset()
		throws WBEMException
	{
		try
		{
			CIMArgument<?> params[] = null;
			CIMArgument<?> results[] = null;
			Object ret = null;
			ret = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", params, results);
			return (UnsignedInteger32)ret;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
    
	/**
	 * Passes the Boolean as the single "Enabled" argument. The returned UnsignedInteger32 is the
	 * server's method result, handed back unchanged.
	 */
	@Override
	public UnsignedInteger32 enableDevice(
	Boolean pEnabled
	)
		throws WBEMException
	{
		try
		{
			CIMArgument<?> params[] = {
				new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled)
			};
			CIMArgument<?> results[] = null;
			Object ret = null;
			ret = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", params, results);
			return (UnsignedInteger32)ret;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
    
	/**
	 * Same pattern as enableDevice, with the argument named "Online" and the remote method
	 * OnlineDevice.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(
	Boolean pOnline
	)
		throws WBEMException
	{
		try
		{
			CIMArgument<?> params[] = {
				new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline)
			};
			CIMArgument<?> results[] = null;
			Object ret = null;
			ret = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", params, results);
			return (UnsignedInteger32)ret;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
    
	/**
	 * Same pattern again, with the argument named "Quiesce" and the remote method QuiesceDevice.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(
	Boolean pQuiesce
	)
		throws WBEMException
	{
		try
		{
			CIMArgument<?> params[] = {
				new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce)
			};
			CIMArgument<?> results[] = null;
			Object ret = null;
			ret = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", params, results);
			return (UnsignedInteger32)ret;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
    
	/**
	 * Takes no input arguments; like reset, it depends only on the object path of the current
	 * instance.
	 */
	@Override
	public UnsignedInteger32 saveProperties()
		throws WBEMException
	{
		try
		{
			CIMArgument<?> params[] = null;
			CIMArgument<?> results[] = null;
			Object ret = null;
			ret = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", params, results);
			return (UnsignedInteger32)ret;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
    
	/**
	 * The counterpart of saveProperties, invoked the same way with no arguments.
	 */
	@Override
	public UnsignedInteger32 restoreProperties()
		throws WBEMException
	{
		try
		{
			CIMArgument<?> params[] = null;
			CIMArgument<?> results[] = null;
			Object ret = null;
			ret = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", params, results);
			return (UnsignedInteger32)ret;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
    
	/**
	 * Sends RequestedState and TimeoutPeriod to the server's RequestStateChange method and returns
	 * its result code. The local mCimInstance is not refreshed afterwards, so getRequestedState
	 * and getEnabledState keep showing the values from before the call.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(
	UnsignedInteger16 pRequestedState,
	CIMObjectPath pJob,
	CIMDateTime pTimeoutPeriod
	)
		throws WBEMException
	{
		try
		{
			CIMArgument<?> params[] = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState)
				, new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?> results[] = null;
			Object ret = null;
			// The call targets the object path of mCimInstance at call time, which on the WS-Man
			// path is the path rebuilt by typeConversion.
			ret = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", params, results);
			return (UnsignedInteger32)ret;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
