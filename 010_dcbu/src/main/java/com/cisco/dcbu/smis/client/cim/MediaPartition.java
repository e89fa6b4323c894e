/*
 * Wraps one CIM media-partition instance behind typed getters and setters, and forwards the
 * partition's extrinsic methods to the server through the WBEM client. The constructor decides how
 * the instance is stored. If the client's text form names WSManClient, typeConversion rebuilds the
 * instance: its private helpers turn delivered text into the declared CIM types, and the key
 * strings form a fresh object path. Instances from any other client are stored unchanged. Getters
 * then cast values read from mCimInstance, setters reject null and hand name, CIM type and value
 * to setPropertyValue, and each extrinsic call is addressed to the object path of mCimInstance.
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
 * Each extrinsic method below takes its target from the object path of the instance currently
 * held, so replacing that instance also changes where later method calls go.
 */
public class MediaPartition extends CIMBase implements CIM_MediaPartition {

	/**
	 * Returned as is by getClassVersion; nothing in this class compares it with the class version
	 * reported by the server.
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * Key property names, in the same order as the key properties that typeConversion places into
	 * the rebuilt object path; getKeyPropertyNames hands out this very array.
	 */
	private static final String mKeys[] = {
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"DeviceID",
	};

	/**
	 * CIM property names used by the matching setter and getter and, for most of them, by the
	 * entry built in typeConversion. Renaming one constant therefore changes the property that is
	 * read, written and converted alike.
	 */
	private static final String CPN_BOOTABLE = "Bootable";
	private static final String CPN_ALLOCATABLE = "Allocatable";
	private static final String CPN_SIGNATURE = "Signature";
	private static final String CPN_SIGNATUREALGORITHM = "SignatureAlgorithm";
	private static final String CPN_SIGNATURESTATE = "SignatureState";
	private static final String CPN_EXTENDABLE = "Extendable";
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
	 * MediaPartition constructor
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public MediaPartition(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The delivered instance goes to the superclass first; the branch below then chooses what
		// is passed to setCIMInstance, either the rebuilt instance or the delivered one unchanged.
		super(pWBEMClient, pCIMInstance);

		// The client kind is recognised only by its toString text. Any client whose string
		// contains WSManClient takes the conversion path, and every other client keeps its typed
		// values exactly as delivered.
		if ( pWBEMClient.toString().contains("WSManClient") )
		{
			// typeConversion calls setCIMInstance itself at its end, so this branch needs no
			// further step after it returns.
			typeConversion( pCIMInstance );
		}
		else
			setCIMInstance( pCIMInstance );
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Callers receive the shared static array, not a copy, so writing into it would change the key
	 * names seen by every MediaPartition object.
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter in this class follows this pattern. A null argument is refused with
	 * IllegalArgumentException before anything is written, while empty strings, empty arrays and
	 * zero values pass through to setPropertyValue with the property's CIM type.
	 */
	@Override
	public void setBootable(Boolean pBootable) throws IllegalArgumentException
	{
		if (pBootable == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_BOOTABLE, CIMDataType.BOOLEAN_T, pBootable);
	}

	/**
	 * Every getter reads straight from mCimInstance and casts. The cast throws ClassCastException
	 * if the stored value has another Java type; on the WSMan path typeConversion prevents that
	 * for the properties it lists, since each entry holds either the declared type or null.
	 */
	@Override
	public Boolean getBootable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_BOOTABLE);
	}

	@Override
	public void setAllocatable(Boolean pAllocatable) throws IllegalArgumentException
	{
		if (pAllocatable == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ALLOCATABLE, CIMDataType.BOOLEAN_T, pAllocatable);
	}

	@Override
	public Boolean getAllocatable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ALLOCATABLE);
	}

	@Override
	public void setSignature(String pSignature) throws IllegalArgumentException
	{
		if (pSignature == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SIGNATURE, CIMDataType.STRING_T, pSignature);
	}

	/**
	 * Signature is a plain string that typeConversion does not list, so on either client path this
	 * cast succeeds only if the delivered value was already a String.
	 */
	@Override
	public String getSignature() {
		return (String) mCimInstance.getPropertyValue(CPN_SIGNATURE);
	}

	@Override
	public void setSignatureAlgorithm(String pSignatureAlgorithm) throws IllegalArgumentException
	{
		if (pSignatureAlgorithm == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SIGNATUREALGORITHM, CIMDataType.STRING_T, pSignatureAlgorithm);
	}

	@Override
	public String getSignatureAlgorithm() {
		return (String) mCimInstance.getPropertyValue(CPN_SIGNATUREALGORITHM);
	}

	@Override
	public void setSignatureState(String pSignatureState) throws IllegalArgumentException
	{
		if (pSignatureState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SIGNATURESTATE, CIMDataType.STRING_T, pSignatureState);
	}

	@Override
	public String getSignatureState() {
		return (String) mCimInstance.getPropertyValue(CPN_SIGNATURESTATE);
	}

	@Override
	public void setExtendable(Boolean pExtendable) throws IllegalArgumentException
	{
		if (pExtendable == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_EXTENDABLE, CIMDataType.BOOLEAN_T, pExtendable);
	}

	@Override
	public Boolean getExtendable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_EXTENDABLE);
	}

	/**
	 * UINT16 values travel as UnsignedInteger16, so the 0 to 65535 range is already enforced when
	 * the caller builds the argument, not by this setter.
	 */
	@Override
	public void setDataOrganization(UnsignedInteger16 pDataOrganization) throws IllegalArgumentException
	{
		if (pDataOrganization == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization);
	}

	@Override
	public UnsignedInteger16 getDataOrganization() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATAORGANIZATION);
	}

	@Override
	public void setPurpose(String pPurpose) throws IllegalArgumentException
	{
		if (pPurpose == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);
	}

	@Override
	public String getPurpose() {
		return (String) mCimInstance.getPropertyValue(CPN_PURPOSE);
	}

	@Override
	public void setAccess(UnsignedInteger16 pAccess) throws IllegalArgumentException
	{
		if (pAccess == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ACCESS, CIMDataType.UINT16_T, pAccess);
	}

	@Override
	public UnsignedInteger16 getAccess() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESS);
	}

	@Override
	public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException
	{
		if (pErrorMethodology == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
	}

	@Override
	public String getErrorMethodology() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
	}

	/**
	 * BlockSize, NumberOfBlocks and ConsumableBlocks are UINT64, held in UnsignedInteger64, which
	 * reaches up to 2^64 - 1 and so beyond the range of a Java long.
	 */
	@Override
	public void setBlockSize(UnsignedInteger64 pBlockSize) throws IllegalArgumentException
	{
		if (pBlockSize == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
	}

	@Override
	public UnsignedInteger64 getBlockSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
	}

	@Override
	public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks) throws IllegalArgumentException
	{
		if (pNumberOfBlocks == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);
	}

	@Override
	public UnsignedInteger64 getNumberOfBlocks() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
	}

	@Override
	public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks) throws IllegalArgumentException
	{
		if (pConsumableBlocks == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, pConsumableBlocks);
	}

	@Override
	public UnsignedInteger64 getConsumableBlocks() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS);
	}

	@Override
	public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy) throws IllegalArgumentException
	{
		if (pIsBasedOnUnderlyingRedundancy == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
	}

	@Override
	public Boolean getIsBasedOnUnderlyingRedundancy() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
	}

	@Override
	public void setSequentialAccess(Boolean pSequentialAccess) throws IllegalArgumentException
	{
		if (pSequentialAccess == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, pSequentialAccess);
	}

	@Override
	public Boolean getSequentialAccess() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
	}

	/**
	 * Array properties are written with the array CIM type. An empty array is accepted as a valid
	 * value; only a null reference is refused.
	 */
	@Override
	public void setExtentStatus(UnsignedInteger16[] pExtentStatus) throws IllegalArgumentException
	{
		if (pExtentStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pExtentStatus);
	}

	/**
	 * On the WSMan path a single text value delivered for this array property becomes a
	 * one-element array, so a caller can see length 1 where the server sent a scalar.
	 */
	@Override
	public UnsignedInteger16[] getExtentStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_EXTENTSTATUS);
	}

	@Override
	public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure) throws IllegalArgumentException
	{
		if (pNoSinglePointOfFailure == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
	}

	@Override
	public Boolean getNoSinglePointOfFailure() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
	}

	@Override
	public void setDataRedundancy(UnsignedInteger16 pDataRedundancy) throws IllegalArgumentException
	{
		if (pDataRedundancy == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, pDataRedundancy);
	}

	@Override
	public UnsignedInteger16 getDataRedundancy() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY);
	}

	@Override
	public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy) throws IllegalArgumentException
	{
		if (pPackageRedundancy == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, pPackageRedundancy);
	}

	@Override
	public UnsignedInteger16 getPackageRedundancy() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY);
	}

	/**
	 * DeltaReservation is the only UINT8 property here, so its argument is limited to 0 to 255 by
	 * UnsignedInteger8 itself.
	 */
	@Override
	public void setDeltaReservation(UnsignedInteger8 pDeltaReservation) throws IllegalArgumentException
	{
		if (pDeltaReservation == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DELTARESERVATION, CIMDataType.UINT8_T, pDeltaReservation);
	}

	@Override
	public UnsignedInteger8 getDeltaReservation() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DELTARESERVATION);
	}

	@Override
	public void setPrimordial(Boolean pPrimordial) throws IllegalArgumentException
	{
		if (pPrimordial == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
	}

	@Override
	public Boolean getPrimordial() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setNameFormat(UnsignedInteger16 pNameFormat) throws IllegalArgumentException
	{
		if (pNameFormat == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);
	}

	@Override
	public UnsignedInteger16 getNameFormat() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}

	@Override
	public void setNameNamespace(UnsignedInteger16 pNameNamespace) throws IllegalArgumentException
	{
		if (pNameNamespace == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);
	}

	@Override
	public UnsignedInteger16 getNameNamespace() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NAMENAMESPACE);
	}

	@Override
	public void setOtherNameNamespace(String pOtherNameNamespace) throws IllegalArgumentException
	{
		if (pOtherNameNamespace == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T, pOtherNameNamespace);
	}

	@Override
	public String getOtherNameNamespace() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
	}

	@Override
	public void setOtherNameFormat(String pOtherNameFormat) throws IllegalArgumentException
	{
		if (pOtherNameFormat == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);
	}

	@Override
	public String getOtherNameFormat() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{
		if (pDeviceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	/**
	 * Right after the WSMan conversion, this value and the DeviceID key of the rebuilt object path
	 * both come from the same delivered property.
	 */
	@Override
	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
	{
		if (pPowerManagementSupported == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	@Override
	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
	{
		if (pPowerManagementCapabilities == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
	 * Returns null when the property is absent or, on the WSMan path, when any element failed to
	 * parse, so callers must handle null as well as an empty array.
	 */
	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
		if (pAvailability == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	@Override
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{
		if (pStatusInfo == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	@Override
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * LastErrorCode is the only UINT32 property in the class, carried as UnsignedInteger32 with
	 * the range 0 to 4294967295.
	 */
	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{
		if (pLastErrorCode == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	@Override
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	@Override
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
	{
		if (pErrorDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	@Override
	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	@Override
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
	{
		if (pErrorCleared == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	@Override
	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * String-array properties are written with STRING_ARRAY_T. An array holding null elements is
	 * not refused here, because only the array reference itself is checked.
	 */
	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if (pOtherIdentifyingInfo == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	@Override
	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
		if (pPowerOnHours == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{
		if (pTotalPowerOnHours == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
	{
		if (pIdentifyingDescriptions == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	@Override
	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	@Override
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
	{
		if (pAdditionalAvailability == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	@Override
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{
		if (pMaxQuiesceTime == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	@Override
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Any CIMDateTime is accepted here, absolute or interval, whereas on the WSMan path
	 * typeConversion only produces CIMDateTimeAbsolute for the two date-time properties.
	 */
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		// Returns the value as CIMDateTime; after the WSMan conversion it is either a
		// CIMDateTimeAbsolute or null, never an interval.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * OperationalStatus is one of the UINT16 arrays that typeConversion converts, so on the WSMan
	 * path a bad element leaves this getter returning null instead of a partial array.
	 */
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * InstanceID is not among the names in mKeys, so its value takes no part in the object path
	 * that typeConversion rebuilds.
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the delivered instance in two derivations. First it derives an instance carrying
	 * the typed property list, then it rebuilds the object path from key values read from the
	 * original instance, and only the second result is stored. Each helper call reads pInstance,
	 * not an intermediate result, so the order of entries in propList does not affect the
	 * converted values.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void typeConversion( CIMInstance pInstance )
	{
		// Only non-string and string-array properties are listed here, because only they need
		// converting from the delivered text. String properties such as Name, Caption and the
		// Signature fields are left as the instance holds them. A property absent from the
		// instance is still listed, with a null value of the declared type.
		CIMProperty<?>[] propList = {
			new CIMProperty<Boolean>(CPN_BOOTABLE, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_BOOTABLE )),
			new CIMProperty<Boolean>(CPN_ALLOCATABLE, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_ALLOCATABLE )),
			new CIMProperty<Boolean>(CPN_EXTENDABLE, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_EXTENDABLE )),
			new CIMProperty<UnsignedInteger16>(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_DATAORGANIZATION )),
			new CIMProperty<UnsignedInteger16>(CPN_ACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ACCESS )),
			new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_BLOCKSIZE )),
			new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_NUMBEROFBLOCKS )),
			new CIMProperty<UnsignedInteger64>(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_CONSUMABLEBLOCKS )),
			new CIMProperty<Boolean>(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_ISBASEDONUNDERLYINGREDUNDANCY )),
			new CIMProperty<Boolean>(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_SEQUENTIALACCESS )),
			new CIMProperty<UnsignedInteger16[]>(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_EXTENTSTATUS )),
			new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_NOSINGLEPOINTOFFAILURE )),
			new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_DATAREDUNDANCY )),
			new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_PACKAGEREDUNDANCY )),
			new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATION, CIMDataType.UINT8_T, getUnsignedInteger8Value( pInstance, CPN_DELTARESERVATION )),
			new CIMProperty<Boolean>(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_PRIMORDIAL )),
			new CIMProperty<UnsignedInteger16>(CPN_NAMEFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_NAMEFORMAT )),
			new CIMProperty<UnsignedInteger16>(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_NAMENAMESPACE )),
			new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_POWERMANAGEMENTSUPPORTED )),
			new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_POWERMANAGEMENTCAPABILITIES )),
			new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_AVAILABILITY )),
			new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_STATUSINFO )),
			new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_LASTERRORCODE )),
			new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_ERRORCLEARED )),
			new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_POWERONHOURS )),
			new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_TOTALPOWERONHOURS )),
			new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_ADDITIONALAVAILABILITY )),
			new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_MAXQUIESCETIME )),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE )),
			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE )),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT )),
			new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE )),
			new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE )),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS )),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE )),
			new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// tempInst is an intermediate result only; it is never stored itself, only derived from
		// once more below with the new object path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values come from pInstance as strings. A key that is missing or not a String yields
		// a null key value, so for example a missing DeviceID gives a DeviceID key of null in the
		// new path.
		CIMProperty<?>[] keyProps = {
			 new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME )),
			 new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMNAME )),
			 new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_CREATIONCLASSNAME )),
			 new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue( pInstance, CPN_DEVICEID ))
		};

		// Scheme, host, port, namespace, class name and XML schema name are copied unchanged from
		// the delivered path; only the key set is replaced, in the order of mKeys.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
		// The instance stored is tempInst with the rebuilt path, so later getters and every
		// extrinsic call work from the converted values and the new keys.
		setCIMInstance( tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the property as a Boolean, converting text when needed. It returns null when the
	 * property is absent, when its value is null, or when its value is neither Boolean nor String;
	 * the last case runs through a caught ClassCastException.
	 */
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName )
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			if (property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			}
			else
			{
				try
				{  // This conversion is necessitated by the fact that WSMan doesn't deliver instance property values with the correct XML data type.
					String strValue = (String) property.getValue();
					// new Boolean(String) yields true only for the text true in any letter case.
					// For example TRUE gives true, while yes or 1 give false rather than null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch ( Throwable th )
				{
					// Don't worry about it
					th.printStackTrace();
				}
			}
		}

		// propertyValue is still null on every failure path, so a failed conversion still appears
		// in typeConversion's list, only with a null value.
		return propertyValue;
	}

	/**
	 * Keeps an UnsignedInteger16 value or parses a String into one. Text that is not numeric or is
	 * out of range ends in the catch and gives null; for example 42 gives 42, while 70000 or abc
	 * give null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else
			{
				try
				{  // This conversion is necessitated by the fact that WSMan doesn't deliver instance property values with the correct XML data type.
					String strValue = (String) property.getValue();
					// The parse sits inside the try, so any exception it throws leaves
					// propertyValue at its initial null.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch ( Throwable th )
				{
					// Don't worry about it
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Parses UINT64 text into UnsignedInteger64, which accepts 0 to 18446744073709551615. A larger
	 * value, or a negative one such as -1, is caught and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			if (property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64) property.getValue();
			}
			else
			{
				try
				{  // This conversion is necessitated by the fact that WSMan doesn't deliver instance property values with the correct XML data type.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch ( Throwable th )
				{
					// Don't worry about it
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Accepts three shapes: a typed array is kept, a String[] is parsed element by element, and a
	 * single String becomes a one-element array, so for example 5 gives {5}. Any other value type
	 * fails its cast and yields null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			if (property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else
			{
				try
				{  // This conversion is necessitated by the fact that WSMan doesn't deliver instance property values with the correct XML data type.
					// This test runs before the single-string cast, so a text array is never cast
					// to String and wrongly sent down the scalar branch.
					if ( property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// A bad element (non-numeric or above 65535) ends the loop and the result is
							// null. For example, {"2", "x", "3"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// Elements are parsed in order; the exception from the first bad
							// element leaves every later element unparsed.
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch ( Throwable th )
				{
					// Don't worry about it
					th.printStackTrace();
					// The array was allocated before the loop, so this reset is what keeps a
					// half-filled array from being returned to typeConversion.
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Parses UINT8 text into UnsignedInteger8 within 0 to 255. For example 7 gives 7, while 256 is
	 * caught and gives null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			if (property.getValue() instanceof UnsignedInteger8)
			{
				propertyValue = (UnsignedInteger8) property.getValue();
			}
			else
			{
				try
				{  // This conversion is necessitated by the fact that WSMan doesn't deliver instance property values with the correct XML data type.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				}
				catch ( Throwable th )
				{
					// Don't worry about it
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Attempts no conversion. A String value is returned; a missing property or a null value gives
	 * null; and a non-String value fails the cast inside the try and also gives null. It feeds
	 * only the key properties in typeConversion.
	 */
	private String getStringValue( CIMInstance pInstance, String pPropName )
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			try
			{
				propertyValue = (String) property.getValue();
			}
			catch ( Throwable th )
			{
				// Don't worry about it
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

	/**
	 * Parses UINT32 text into UnsignedInteger32 within 0 to 4294967295. For example 4294967296 is
	 * caught and gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			if (property.getValue() instanceof UnsignedInteger32)
			{
				propertyValue = (UnsignedInteger32) property.getValue();
			}
			else
			{
				try
				{  // This conversion is necessitated by the fact that WSMan doesn't deliver instance property values with the correct XML data type.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}
				catch ( Throwable th )
				{
					// Don't worry about it
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Keeps a CIMDateTimeAbsolute value or parses text in the CIM date-time string form. An
	 * interval value is not a String, so it fails the cast and gives null, as does text that does
	 * not parse.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			if (property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			else
			{
				try
				{  // This conversion is necessitated by the fact that WSMan doesn't deliver instance property values with the correct XML data type.
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch ( Throwable th )
				{
					// Don't worry about it
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Invokes SetPowerState against the object path of the current instance, passing PowerState
	 * and Time as typed arguments; this method does not check either argument for null.
	 */
	@Override
	public UnsignedInteger32 setPowerState( UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
		try {
			final CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			// Output parameters are not collected, so only the method's return value reaches the
			// caller.
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			// The server's return value is expected as UnsignedInteger32; any other type throws
			// ClassCastException, which the catch treats like every other failure.
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Every Throwable, including a WBEMException raised by the call itself, is replaced by
			// a new WBEMException with CIM_ERR_FAILED. Callers therefore cannot recover the
			// original error code or cause from the exception they receive.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Calls Reset with no input arguments and returns the server's UINT32 result; any failure is
	 * reported as CIM_ERR_FAILED.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		try {
			final CIMArgument<?>[] inParams = null;
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 enableDevice( Boolean pEnabled ) throws WBEMException {
		try {
			// The argument name Enabled must match the CIM method's parameter name, since CIM
			// binds extrinsic method arguments by name, not by position.
			final CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 onlineDevice( Boolean pOnline ) throws WBEMException {
		try {
			// Sends a single Boolean named Online to OnlineDevice on the current object path; the
			// result is the server's return value cast to UnsignedInteger32.
			final CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 quiesceDevice( Boolean pQuiesce ) throws WBEMException {
		try {
			// Sends a single Boolean named Quiesce; as with the other calls, a null argument is
			// not refused here, unlike the property setters.
			final CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			// SaveProperties takes no input arguments, so null is passed instead of an empty
			// argument array.
			final CIMArgument<?>[] inParams = null;
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			// RestoreProperties, like SaveProperties, is called with no input arguments and no
			// output collection; only the return code comes back.
			final CIMArgument<?>[] inParams = null;
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// Only RequestedState and TimeoutPeriod are placed in the input arguments, under the
			// CIM parameter names the server binds them by.
			final CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			// With outParams null, no output arguments of RequestStateChange come back through
			// this call; only its UINT32 return value does.
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
