/*
 * Wraps one CIM instance of a physical extent for a WBEM client: typed getters read property
 * values from mCimInstance, setters reject null and hand each value with its CIM data type to
 * setPropertyValue, and the extrinsic-method wrappers call invokeMethod on the instance's object
 * path. The constructor first passes the client and instance to CIMBase, then either stores the
 * instance as received or, when the client's string form contains "WSManClient", rebuilds it
 * through typeConversion. typeConversion uses the private get*Value helpers to turn string-valued
 * properties into typed values and rebuilds the object path from the four key properties. Every
 * method wrapper turns any failure into a WBEMException with CIM_ERR_FAILED.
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

public class PhysicalExtent extends CIMBase implements
		CIM_PhysicalExtent {

	/**
	 * Fixed text handed out by getClassVersion; it is not read from the instance, so it stays the
	 * same whatever the server sends.
	 */
	private static final String mClassVersion = "2.7.0";
	/**
	 * Names of the four key properties, in the same order typeConversion uses when it builds the
	 * derived object path's keys. getKeyPropertyNames returns this static array itself, so every
	 * caller and every instance shares the one array.
	 */
	private static final String mKeys[] = {"SystemCreationClassName","SystemName","CreationClassName","DeviceID"};
	
	/**
	 * Property-name constants used both for lookups in the getters and for storing in the setters
	 * and typeConversion. Lookups go by exact name, so a misspelled constant would find no
	 * property and the getter would return null.
	 */
	private static final String CPN_BLOCKSIZE = "BlockSize";
	private static final String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";
	private static final String CPN_UNITSBEFORECHECKDATAINTERLEAVE = "UnitsBeforeCheckDataInterleave";
	private static final String CPN_UNITSOFCHECKDATA = "UnitsOfCheckData";
	private static final String CPN_UNITSOFUSERDATA = "UnitsOfUserData";
	private static final String CPN_DATAORGANIZATION = "DataOrganization";
	private static final String CPN_PURPOSE = "Purpose";
	private static final String CPN_ACCESS = "Access";
	private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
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
	 * Constructor
	 * @param pWBEMClient WBEMClient Object used to send requests to Peer Object Manager.
	 * @param pCIMInstance CIMInstance (Serialized) sent by the OM.
	 */
	public PhysicalExtent(WBEMClient pWBEMClient,CIMInstance pCIMInstance)
	{
		// The super call has to come first in a Java constructor. The branch below then decides
		// which form of the instance is stored through setCIMInstance.
		super(pWBEMClient,pCIMInstance);
		// The transport is detected only from the text of the client's toString. A client whose
		// string form lacks that text gets no conversion, so a property that arrived as a String
		// would make a typed getter such as getBlockSize throw ClassCastException on its cast.
		if( pWBEMClient.toString().contains("WSManClient") )
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}
	
	/**
	 * Returns the class-level constant; it does not consult mCimInstance.
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	/**
	 * Hands back the shared static array, not a copy, so changing an element changes it for all
	 * callers.
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}
	
	/**
	 * Every setter follows this pattern: a null argument throws IllegalArgumentException with no
	 * message and nothing is stored; otherwise the name, the CIM type and the value go to
	 * setPropertyValue. The CIMDataType passed has to match the Java type of the value, here
	 * UINT64_T for UnsignedInteger64.
	 */
	public void setBlockSize(UnsignedInteger64 pBlockSize)
			throws IllegalArgumentException {
		if (pBlockSize == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_BLOCKSIZE,CIMDataType.UINT64_T,pBlockSize);
	}

	/**
	 * Every getter follows this pattern: getPropertyValue returns null when the instance has no
	 * property of that name, and the cast throws ClassCastException when the stored value has
	 * another Java type.
	 */
	public UnsignedInteger64 getBlockSize() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
	}

	/**
	 * Same 64-bit pattern as setBlockSize. NumberOfBlocks is one of the UINT64 properties that
	 * typeConversion parses from text.
	 */
	public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks)
			throws IllegalArgumentException {
		if (pNumberOfBlocks == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NUMBEROFBLOCKS,CIMDataType.UINT64_T,pNumberOfBlocks);
	}

	/**
	 * After typeConversion a missing or unparsable NumberOfBlocks reads back as null here.
	 */
	public UnsignedInteger64 getNumberOfBlocks() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
	}

	/**
	 * Uses UINT64_T like the other block-count setters; a value of another width would need a
	 * different CIMDataType.
	 */
	public void setUnitsBeforeCheckDataInterleave(
			UnsignedInteger64 pUnitsBeforeCheckDataInterleave)
			throws IllegalArgumentException {
		if (pUnitsBeforeCheckDataInterleave == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UNITSBEFORECHECKDATAINTERLEAVE,CIMDataType.UINT64_T,pUnitsBeforeCheckDataInterleave);
	}

	public UnsignedInteger64 getUnitsBeforeCheckDataInterleave() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_UNITSBEFORECHECKDATAINTERLEAVE);
	}

	/**
	 * Same null rule and UINT64_T type as the neighbouring setters.
	 */
	public void setUnitsOfCheckData(UnsignedInteger64 pUnitsOfCheckData)
			throws IllegalArgumentException {
		if (pUnitsOfCheckData == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UNITSOFCHECKDATA,CIMDataType.UINT64_T,pUnitsOfCheckData);
	}

	public UnsignedInteger64 getUnitsOfCheckData() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_UNITSOFCHECKDATA);
	}

	public void setUnitsOfUserData(UnsignedInteger64 pUnitsOfUserData)
			throws IllegalArgumentException {
		if (pUnitsOfUserData == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UNITSOFUSERDATA,CIMDataType.UINT64_T,pUnitsOfUserData);
	}

	public UnsignedInteger64 getUnitsOfUserData() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_UNITSOFUSERDATA);
	}

	/**
	 * The first 16-bit property: UnsignedInteger16 pairs with UINT16_T, holding 0 to 65535.
	 */
	public void setDataOrganization(UnsignedInteger16 pDataOrganization)
			throws IllegalArgumentException {
		if (pDataOrganization == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DATAORGANIZATION,CIMDataType.UINT16_T,pDataOrganization);
	}

	public UnsignedInteger16 getDataOrganization() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAORGANIZATION);
	}

	/**
	 * A plain string property: typeConversion does not list Purpose, so after conversion it still
	 * holds the value it arrived with.
	 */
	public void setPurpose(String pPurpose) throws IllegalArgumentException {
		if (pPurpose == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PURPOSE,CIMDataType.STRING_T,pPurpose);
	}

	public String getPurpose() {
		return (String)mCimInstance.getPropertyValue(CPN_PURPOSE);
	}

	/**
	 * 16-bit like DataOrganization; parsed from text by getUnsignedInteger16Value during
	 * typeConversion.
	 */
	public void setAccess(UnsignedInteger16 pAccess)
			throws IllegalArgumentException {
		if (pAccess == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ACCESS,CIMDataType.UINT16_T,pAccess);
	}

	public UnsignedInteger16 getAccess() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESS);
	}

	/**
	 * String property not listed in typeConversion, so its received value is kept unchanged.
	 */
	public void setErrorMethodology(String pErrorMethodology)
			throws IllegalArgumentException {
		if (pErrorMethodology == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORMETHODOLOGY,CIMDataType.STRING_T,pErrorMethodology);
	}

	public String getErrorMethodology() {
		return (String)mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
	}

	/**
	 * 64-bit block count, parsed by getUnsignedInteger64Value during typeConversion.
	 */
	public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks)
			throws IllegalArgumentException {
		if (pConsumableBlocks == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CONSUMABLEBLOCKS,CIMDataType.UINT64_T,pConsumableBlocks);
	}

	public UnsignedInteger64 getConsumableBlocks() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS);
	}

	/**
	 * Boolean properties pair Boolean with BOOLEAN_T. During typeConversion the text is read as
	 * described in getBooleanValue, so "1" becomes false.
	 */
	public void setIsBasedOnUnderlyingRedundancy(
			Boolean pIsBasedOnUnderlyingRedundancy)
			throws IllegalArgumentException {
		if (pIsBasedOnUnderlyingRedundancy == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY,CIMDataType.BOOLEAN_T,pIsBasedOnUnderlyingRedundancy);
	}

	public Boolean getIsBasedOnUnderlyingRedundancy() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
	}

	public void setSequentialAccess(Boolean pSequentialAccess)
			throws IllegalArgumentException {
		if (pSequentialAccess == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SEQUENTIALACCESS,CIMDataType.BOOLEAN_T,pSequentialAccess);
	}

	public Boolean getSequentialAccess() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
	}

	/**
	 * Array property: the whole UnsignedInteger16[] is stored with UINT16_ARRAY_T. An empty array
	 * passes the null check and is stored as given.
	 */
	public void setExtentStatus(UnsignedInteger16[] pExtentStatus)
			throws IllegalArgumentException {
		if (pExtentStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_EXTENTSTATUS,CIMDataType.UINT16_ARRAY_T,pExtentStatus);
	}

	/**
	 * Returns the array held by the instance; after typeConversion it may be a one-element array
	 * built from a single string, as getUnsignedInteger16ArrValue shows.
	 */
	public UnsignedInteger16[] getExtentStatus() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_EXTENTSTATUS);
	}

	public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure)
			throws IllegalArgumentException {
		if (pNoSinglePointOfFailure == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE,CIMDataType.BOOLEAN_T,pNoSinglePointOfFailure);
	}

	public Boolean getNoSinglePointOfFailure() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
	}

	/**
	 * 16-bit value converted by getUnsignedInteger16Value on the text path.
	 */
	public void setDataRedundancy(UnsignedInteger16 pDataRedundancy)
			throws IllegalArgumentException {
		if (pDataRedundancy == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DATAREDUNDANCY,CIMDataType.UINT16_T,pDataRedundancy);
	}

	public UnsignedInteger16 getDataRedundancy() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY);
	}

	public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy)
			throws IllegalArgumentException {
		if (pPackageRedundancy == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PACKAGEREDUNDANCY,CIMDataType.UINT16_T,pPackageRedundancy);
	}

	public UnsignedInteger16 getPackageRedundancy() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY);
	}

	/**
	 * The only 8-bit property: UnsignedInteger8 with UINT8_T, holding 0 to 255.
	 */
	public void setDeltaReservation(UnsignedInteger8 pDeltaReservation)
			throws IllegalArgumentException {
		if (pDeltaReservation == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DELTARESERVATION,CIMDataType.UINT8_T,pDeltaReservation);
	}

	/**
	 * After typeConversion a received "300" reads back as null, because getUnsignedInteger8Value
	 * cannot hold it.
	 */
	public UnsignedInteger8 getDeltaReservation() {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DELTARESERVATION);
	}

	/**
	 * Boolean property converted by getBooleanValue during typeConversion.
	 */
	public void setPrimordial(Boolean pPrimordial)
			throws IllegalArgumentException {
		if (pPrimordial == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMORDIAL,CIMDataType.BOOLEAN_T,pPrimordial);
	}

	public Boolean getPrimordial() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
	}

	/**
	 * Name is a string property not listed in typeConversion, so its received value is kept
	 * unchanged.
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
	}

	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * 16-bit code stored with UINT16_T; the code does not check which codes are meaningful.
	 */
	public void setNameFormat(UnsignedInteger16 pNameFormat)
			throws IllegalArgumentException {
		if (pNameFormat == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAMEFORMAT,CIMDataType.UINT16_T,pNameFormat);
	}

	public UnsignedInteger16 getNameFormat() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}

	public void setNameNamespace(UnsignedInteger16 pNameNamespace)
			throws IllegalArgumentException {
		if (pNameNamespace == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAMENAMESPACE,CIMDataType.UINT16_T,pNameNamespace);
	}

	public UnsignedInteger16 getNameNamespace() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMENAMESPACE);
	}

	/**
	 * String property; the setter does not check it against NameNamespace.
	 */
	public void setOtherNameNamespace(String pOtherNameNamespace)
			throws IllegalArgumentException {
		if (pOtherNameNamespace == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERNAMENAMESPACE,CIMDataType.STRING_T,pOtherNameNamespace);
	}

	public String getOtherNameNamespace() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
	}

	public void setOtherNameFormat(String pOtherNameFormat)
			throws IllegalArgumentException {
		if (pOtherNameFormat == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERNAMEFORMAT,CIMDataType.STRING_T,pOtherNameFormat);
	}

	public String getOtherNameFormat() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
	}

	/**
	 * Key property. The getter reads the property from the instance, not the key of the object
	 * path that typeConversion builds, so the two are separate places that can hold this name.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Second key property, handled like SystemCreationClassName: only null is rejected, and an
	 * empty string is stored.
	 */
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T,pSystemName);
	}

	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
	}

	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Last of the four key properties listed in mKeys.
	 */
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (pDeviceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID,CIMDataType.STRING_T,pDeviceID);
	}

	public String getDeviceID() {
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
			throws IllegalArgumentException {
		if (pPowerManagementSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,pPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * 16-bit array like ExtentStatus; typeConversion accepts it as a typed array, a string array
	 * or a single string.
	 */
	public void setPowerManagementCapabilities(
			UnsignedInteger16[] pPowerManagementCapabilities)
			throws IllegalArgumentException {
		if (pPowerManagementCapabilities == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,pPowerManagementCapabilities);
	}

	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	public void setAvailability(UnsignedInteger16 pAvailability)
			throws IllegalArgumentException {
		if (pAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY,CIMDataType.UINT16_T,pAvailability);
	}

	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
			throws IllegalArgumentException {
		if (pStatusInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO,CIMDataType.UINT16_T,pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * The only 32-bit property: UnsignedInteger32 with UINT32_T, holding 0 to 4294967295.
	 */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
			throws IllegalArgumentException {
		if (pLastErrorCode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTERRORCODE,CIMDataType.UINT32_T,pLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	public void setErrorDescription(String pErrorDescription)
			throws IllegalArgumentException {
		if (pErrorDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION,CIMDataType.STRING_T,pErrorDescription);
	}

	public String getErrorDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	public void setErrorCleared(Boolean pErrorCleared)
			throws IllegalArgumentException {
		if (pErrorCleared == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,pErrorCleared);
	}

	public Boolean getErrorCleared() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * String arrays use STRING_ARRAY_T. Unlike the single strings, this property is listed in
	 * typeConversion and passes through getStringArrValue.
	 */
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
			throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO,CIMDataType.STRING_ARRAY_T,pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo() {
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * 64-bit counter, converted during typeConversion like the block counts.
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
			throws IllegalArgumentException {
		if (pPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERONHOURS,CIMDataType.UINT64_T,pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
			throws IllegalArgumentException {
		if (pTotalPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	/**
	 * String array re-read through getStringArrValue during typeConversion.
	 */
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
			throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	public void setAdditionalAvailability(
			UnsignedInteger16[] pAdditionalAvailability)
			throws IllegalArgumentException {
		if (pAdditionalAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	/**
	 * 64-bit value parsed from text during typeConversion; the setter does not check its range.
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
			throws IllegalArgumentException {
		if (pMaxQuiesceTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	/**
	 * 16-bit state code; RequestedState and EnabledDefault use the same type and handling.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * String property not listed in typeConversion.
	 */
	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T,pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Accepts any CIMDateTime, absolute or interval, under DATETIME_T, while typeConversion only
	 * ever produces CIMDateTimeAbsolute for this property.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,pTimeOfLastStateChange);
	}

	/**
	 * Declared as the common CIMDateTime type, so the cast works for both absolute and interval
	 * values.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Same DATETIME_T handling as TimeOfLastStateChange.
	 */
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * 16-bit array, converted by getUnsignedInteger16ArrValue during typeConversion.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * String array listed in typeConversion.
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Single string not listed in typeConversion, kept as received.
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
	}

	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * 16-bit code converted by getUnsignedInteger16Value during typeConversion.
	 */
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * String property not listed in typeConversion; the setter stores it the same way as the
	 * others.
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
	}

	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
	}

	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
	}

	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
	}

	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Empty body: calling it leaves the instance and the client untouched, and it never throws.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds the received instance with typed values. Only non-string and string-array
	 * properties are listed here, so string properties such as Name, Purpose or Caption keep the
	 * value they arrived with. A listed property that is missing or fails to parse is still
	 * passed, with a null value, so deriveInstance gets null instead of the original string.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Each entry pairs the Java type of its helper's result with the matching CIMDataType;
		// mixing them, such as UINT16_T with an UnsignedInteger64, would make the entry
		// inconsistent. The helpers return null for a missing or unparsable value, so a property
		// the server omitted still appears here with a null value.
		CIMProperty<?> propList[] = new CIMProperty<?>[] {
				new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_BLOCKSIZE)),
				new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFBLOCKS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_NUMBEROFBLOCKS)),
				new CIMProperty<UnsignedInteger64>(CPN_UNITSBEFORECHECKDATAINTERLEAVE,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_UNITSBEFORECHECKDATAINTERLEAVE)),
				new CIMProperty<UnsignedInteger64>(CPN_UNITSOFCHECKDATA,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_UNITSOFCHECKDATA)),
				new CIMProperty<UnsignedInteger64>(CPN_UNITSOFUSERDATA,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_UNITSOFUSERDATA)),
				new CIMProperty<UnsignedInteger16>(CPN_DATAORGANIZATION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_DATAORGANIZATION)),
				new CIMProperty<UnsignedInteger16>(CPN_ACCESS,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ACCESS)),
				new CIMProperty<UnsignedInteger64>(CPN_CONSUMABLEBLOCKS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_CONSUMABLEBLOCKS)),
				new CIMProperty<Boolean>(CPN_ISBASEDONUNDERLYINGREDUNDANCY,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
				new CIMProperty<Boolean>(CPN_SEQUENTIALACCESS,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_SEQUENTIALACCESS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_EXTENTSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_EXTENTSTATUS)),
				new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILURE,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_NOSINGLEPOINTOFFAILURE)),
				new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_DATAREDUNDANCY)),
				new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_PACKAGEREDUNDANCY)),
				new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATION,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_DELTARESERVATION)),
				new CIMProperty<Boolean>(CPN_PRIMORDIAL,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_PRIMORDIAL)),
				new CIMProperty<UnsignedInteger16>(CPN_NAMEFORMAT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_NAMEFORMAT)),
				new CIMProperty<UnsignedInteger16>(CPN_NAMENAMESPACE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_NAMENAMESPACE)),
				new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
				new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
				new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
				new CIMProperty<Boolean>(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_ERRORCLEARED)),
				new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
				new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// deriveInstance builds a new CIMInstance from pInstance carrying these typed properties;
		// javax.cim instances are immutable, so pInstance itself keeps its original values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The array is reused for the key properties read as strings by getStringValue, listed in
		// the same order as mKeys.
		propList = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID,CIMDataType.STRING_T,getStringValue(pInstance,CPN_DEVICEID))
		};
		// The original path supplies everything except the keys.
		CIMObjectPath op = pInstance.getObjectPath();
		// Copies scheme, host, port, namespace, class name and schema name, and replaces the keys
		// with the four string properties above. Every method wrapper sends its request to
		// mCimInstance.getObjectPath(), so an instance stored from this branch is addressed with
		// these keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),(CIMProperty[])propList,op.getXmlSchemaName());
		// The second deriveInstance swaps in the rebuilt path on top of the typed properties. The
		// stored result is what the getters and the method wrappers see for a client taking this
		// branch.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is absent. It returns the value directly when it is already
	 * an UnsignedInteger64. Otherwise it casts the value to String and parses it, so "4096" gives
	 * 4096. A negative or non-numeric text makes the constructor throw; the catch then leaves the
	 * result null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,String pPropName)
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			// getValue is called again inside the branch rather than kept in a local; both calls
			// read the same property object.
			if( property.getValue() instanceof UnsignedInteger64 )
				propertyValue = (UnsignedInteger64)property.getValue();
			else
			try
			{
				 // A value that is neither UnsignedInteger64 nor String throws ClassCastException
				 // here, which the catch below absorbs.
				 String strValue = (String)property.getValue();
				 propertyValue = new UnsignedInteger64(strValue);
			}
			catch(Throwable th)
			{
				// The failure is only printed to standard error; nothing is rethrown, and the
				// method goes on to return null.
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Same steps as the 64-bit helper, but the parsed range is 0 to 65535: "5" gives 5, while
	 * "70000" is out of range, is caught and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			if( property.getValue() instanceof UnsignedInteger16 )
				propertyValue = (UnsignedInteger16)property.getValue();
			else
			try
			{
				 String strValue = (String)property.getValue();
				 propertyValue = new UnsignedInteger16(strValue);
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Same outline as the numeric helpers, except that parsing text into a Boolean does not fail
	 * on odd input, as the existing note explains.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			if( property.getValue() instanceof Boolean )
				propertyValue = (Boolean)property.getValue();
			else
			try
			{
				 String strValue = (String)property.getValue();
				 // new Boolean(String) never throws. Only "true" in any letter case gives true,
				 // while "1" or "yes" give false. A present boolean property comes back null only
				 // when its value is null or neither a Boolean nor a String.
				 propertyValue = (null == strValue) ? null : new Boolean(strValue);
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Three paths: an existing UnsignedInteger16[] is returned as is; a String[] is converted
	 * element by element, so {"2","3"} gives [2, 3]; any other value is cast to a single String
	 * and wrapped, so "2" gives [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			if( property.getValue() instanceof UnsignedInteger16[] )
				propertyValue = (UnsignedInteger16[])property.getValue();
			else
			try
			{
				 if( property.getValue() instanceof String[] )
				 {
					 String strValueArr[] = (String[])property.getValue();
					 if( strValueArr != null )
					 {
						 // The array is allocated before its elements are parsed, so a failing
						 // element leaves it partly filled.
						 propertyValue = new UnsignedInteger16[strValueArr.length];
						 // Converts index by index; an element such as "x" throws and stops the
						 // loop at that index.
						 for(int ndx = 0;ndx < propertyValue.length;ndx++)
							 propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
					 }
				 }
				 else
				 {
					 // Value types other than String[] and String land here. The cast throws
					 // ClassCastException for them, ending in the catch.
					 String strValue = (String)property.getValue();
					 propertyValue = new UnsignedInteger16[1];
					 propertyValue[0] = new UnsignedInteger16(strValue);
				 }
			}
			catch(Throwable th)
			{
				th.printStackTrace();
				// Without this reset, a failure partway through the loop would return an array
				// with null slots after the bad element. With it the whole property becomes null
				// instead.
				propertyValue = null;
			}
		}
		return propertyValue;
	}

	/**
	 * Same steps as the other numeric helpers with a range of 0 to 255: "7" gives 7, while "256"
	 * is caught and yields null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance,String pPropName)
	{
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			if( property.getValue() instanceof UnsignedInteger8 )
				propertyValue = (UnsignedInteger8)property.getValue();
			else
			try
			{
				 String strValue = (String)property.getValue();
				 propertyValue = new UnsignedInteger8(strValue);
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * No parsing: the value is only cast to String. A non-String value, such as an already typed
	 * number, throws ClassCastException, is caught and yields null. The key properties are read
	 * through this helper.
	 */
	private String getStringValue(CIMInstance pInstance,String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			try
			{
				 propertyValue = (String)property.getValue();
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Same steps as the other numeric helpers with a range of 0 to 4294967295; "4294967296" is
	 * caught and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,String pPropName)
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			if( property.getValue() instanceof UnsignedInteger32 )
				propertyValue = (UnsignedInteger32)property.getValue();
			else
			try
			{
				 String strValue = (String)property.getValue();
				 propertyValue = new UnsignedInteger32(strValue);
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * An existing CIMDateTimeAbsolute is returned as is. Text is parsed by the CIMDateTimeAbsolute
	 * constructor, which expects the fixed-width CIM datetime format; interval text or any other
	 * layout throws, is caught and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			if( property.getValue() instanceof CIMDateTimeAbsolute )
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else
			try
			{
				 String strValue = (String)property.getValue();
				 propertyValue = new CIMDateTimeAbsolute(strValue);
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Sends the two arguments by the CIM method's parameter names and casts whatever invokeMethod
	 * returns to UnsignedInteger32. A null pPowerState or pTime is passed on without a check,
	 * unlike the property setters.
	 */
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
			CIMDateTime pTime) throws WBEMException {
		UnsignedInteger32 returnValue;
		try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			// No array is supplied for output arguments, so only the method's return value reaches
			// the caller.
			CIMArgument<?>[] outParams = null;
	
			Object obj = null;
	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SetPowerState", inParams, outParams);
			// A null return casts without error, so returnValue can be null. A return value of
			// another type throws ClassCastException, which the catch below turns into a
			// WBEMException.
			returnValue = (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// The caught Throwable is dropped: callers see only CIM_ERR_FAILED, even when
			// invokeMethod threw a WBEMException carrying a different code or message.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return returnValue;
	}

	/**
	 * The CIM method takes no arguments, so inParams is null rather than an empty array.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		UnsignedInteger32 returnValue;
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
	
			Object obj = null;
	
			// Targets the object path of the currently stored instance, so after typeConversion it
			// carries the rebuilt keys.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"Reset", inParams, outParams);
			returnValue = (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return returnValue;
	}

	/**
	 * pEnabled goes into the argument as given, null included; the server decides what a null
	 * argument means.
	 */
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled)
			throws WBEMException {
		UnsignedInteger32 returnValue;
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
	
			Object obj = null;
	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"EnableDevice", inParams, outParams);
			// The result follows the same rules as in setPowerState: possibly null, and any other
			// type ends as CIM_ERR_FAILED.
			returnValue = (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return returnValue;
	}

	/**
	 * One Boolean argument named Online, with the same call and error mapping as enableDevice.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline)
			throws WBEMException {
		UnsignedInteger32 returnValue;
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
	
			Object obj = null;
	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"OnlineDevice", inParams, outParams);
			returnValue = (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return returnValue;
	}

	/**
	 * One Boolean argument named Quiesce; the MaxQuiesceTime property is not consulted here.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
			throws WBEMException {
		UnsignedInteger32 returnValue;
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
	
			Object obj = null;
	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"QuiesceDevice", inParams, outParams);
			returnValue = (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// As in the other wrappers, the original exception is replaced by a bare
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return returnValue;
	}

	/**
	 * Invokes SaveProperties with no arguments; it does not write back any values set locally
	 * through the setters.
	 */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		UnsignedInteger32 returnValue;
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
	
			Object obj = null;
	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SaveProperties", inParams, outParams);
			returnValue = (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return returnValue;
	}

	/**
	 * Invokes RestoreProperties with no arguments. The local instance is not refreshed afterwards,
	 * so the getters keep returning the values held before the call.
	 */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		UnsignedInteger32 returnValue;
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
	
			Object obj = null;
	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RestoreProperties", inParams, outParams);
			returnValue = (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return returnValue;
	}

	/**
	 * Sends RequestedState and TimeoutPeriod as the method's arguments. The RequestedState
	 * property stored in this object is not read; only the pRequestedState argument is sent.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {
		UnsignedInteger32 returnValue;
		try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
	
			Object obj = null;
	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange", inParams, outParams);
			// The cast and the error mapping follow the same pattern as every other wrapper in
			// this class.
			returnValue = (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return returnValue;
	}

}
