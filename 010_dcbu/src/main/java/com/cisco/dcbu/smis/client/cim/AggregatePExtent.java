/*
 * Wraps one CIM instance and gives typed Java access to its properties and its extrinsic methods
 * through a WBEM client. The constructor decides what is stored. If the client's text names
 * WSManClient, each non-string scalar and each array property is rebuilt with its declared CIM
 * type, parsing string values, and the object path keys are rewritten as strings; otherwise the
 * instance is stored as given. Getters cast values read from the stored mCimInstance, and setters
 * refuse null and pass name, CIM type and value to setPropertyValue. Method calls target the
 * stored instance's object path and report any failure as a WBEMException with CIM_ERR_FAILED.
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
 * Each property is bound to one CPN_ constant and one CIM type. For properties that typeConversion
 * rebuilds, the type in the setter, the Java cast in the getter and the type chosen in
 * typeConversion agree, so changing only one of the three makes them disagree.
 */
public class AggregatePExtent extends CIMBase implements CIM_AggregatePExtent {
	
	/**
	 * Only returned by getClassVersion; nothing in this class compares or parses it.
	 */
	private static final String mClassVersion = "2.7.0";
	/**
	 * The four key property names, in this order. They match the four properties that
	 * typeConversion copies into the rebuilt object path.
	 */
	private static final String [] mKeys = {
		"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"
	};
	
	/**
	 * Each constant is the exact name looked up by its getter and written by its setter. For
	 * non-string and array types it is also the name read and rebuilt by typeConversion, so a
	 * spelling change affects all of them at once.
	 */
	private static final String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";
	private static final String CPN_BLOCKSOFCHECKDATA = "BlocksOfCheckData";
	private static final String CPN_DATAORGANIZATION = "DataOrganization";
	private static final String CPN_PURPOSE = "Purpose";
	private static final String CPN_ACCESS = "Access";
	private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
	private static final String CPN_BLOCKSIZE = "BlockSize";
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
	 * These four key names also appear as literals in mKeys rather than through these constants,
	 * so renaming a key means editing both places.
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
	 * The superclass receives the raw instance first; the branch below then decides which instance
	 * ends up stored. Detection uses a substring of the client's toString, so any client whose
	 * text contains WSManClient takes the conversion path.
	 */
	public AggregatePExtent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		/**
		 * Check if running under WinRM. If yes, perform type 
		 * conversion
		 */
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Replaces the stored instance with one whose non-string values carry their declared
			// Java types, so the casts in the getters succeed even when values were delivered as
			// strings.
			typeConversion(pCIMInstance);
		} else {
			// Other clients are expected to deliver typed values, so the instance is stored
			// without conversion.
			setCIMInstance(pCIMInstance);
		}
	}
	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array itself, so a caller that writes into it changes the key
		// names seen by every instance of this class.
		return mKeys;
	}

	@Override
	public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks) throws IllegalArgumentException{
		// Every setter rejects null with an IllegalArgumentException that carries no message,
		// before the instance is touched. As a result, no setter can clear a property to null.
		if(pNumberOfBlocks == null) {
			throw new IllegalArgumentException();
		}
		// The CIM type passed here must match the Java type of the value. UINT64_T pairs with
		// UnsignedInteger64, as in the other 64-bit setters.
		setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);
	}

	@Override
	public UnsignedInteger64 getNumberOfBlocks() {
		// Every getter casts whatever the stored instance holds. A value of another Java type,
		// such as an unconverted String, makes the cast throw ClassCastException to the caller.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
	}

	@Override
	public void setBlocksOfCheckData(UnsignedInteger64 pBlocksOfCheckData) throws IllegalArgumentException{
		if(pBlocksOfCheckData == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLOCKSOFCHECKDATA, CIMDataType.UINT64_T, pBlocksOfCheckData);
	}

	@Override
	public UnsignedInteger64 getBlocksOfCheckData() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_BLOCKSOFCHECKDATA);
	}

	@Override
	public void setDataOrganization(UnsignedInteger16 pDataOrganization) throws IllegalArgumentException{
		if(pDataOrganization == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization);
	}

	@Override
	public UnsignedInteger16 getDataOrganization() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATAORGANIZATION);
	}

	@Override
	public void setPurpose(String pPurpose) throws IllegalArgumentException{
		if(pPurpose == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);
	}

	@Override
	public String getPurpose() {
		// Scalar string properties are left out of typeConversion, so this cast relies on the
		// value already being a String as delivered.
		return (String) mCimInstance.getPropertyValue(CPN_PURPOSE);
	}

	@Override
	public void setAccess(UnsignedInteger16 pAccess) throws IllegalArgumentException{
		if(pAccess == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCESS, CIMDataType.UINT16_T, pAccess);
	}

	@Override
	public UnsignedInteger16 getAccess() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESS);
	}

	@Override
	public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException{
		if(pErrorMethodology == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
	}

	@Override
	public String getErrorMethodology() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
	}

	@Override
	public void setBlockSize(UnsignedInteger64 pBlockSize) throws IllegalArgumentException{
		if(pBlockSize == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
	}

	@Override
	public UnsignedInteger64 getBlockSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
	}

	@Override
	public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks) throws IllegalArgumentException{
		if(pConsumableBlocks == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, pConsumableBlocks);
	}

	@Override
	public UnsignedInteger64 getConsumableBlocks() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS);
	}

	@Override
	public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy) throws IllegalArgumentException{
		if(pIsBasedOnUnderlyingRedundancy == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
	}

	@Override
	public Boolean getIsBasedOnUnderlyingRedundancy() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
	}

	@Override
	public void setSequentialAccess(Boolean pSequentialAccess) throws IllegalArgumentException{
		if(pSequentialAccess == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, pSequentialAccess);
	}

	@Override
	public Boolean getSequentialAccess() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
	}

	@Override
	public void setExtentStatus(UnsignedInteger16[] pExtentStatus) throws IllegalArgumentException{
		if(pExtentStatus == null) {
			throw new IllegalArgumentException();
		}
		// Array properties use UINT16_ARRAY_T. An empty array passes the null check and is stored
		// as an empty array value.
		setPropertyValue(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pExtentStatus);
	}

	@Override
	public UnsignedInteger16[] getExtentStatus() {
		// Cast to UnsignedInteger16[]. typeConversion turns a single string into a one-element
		// array, so this cast also holds for values that were converted.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_EXTENTSTATUS);
	}

	@Override
	public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure) throws IllegalArgumentException{
		if(pNoSinglePointOfFailure == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
	}

	@Override
	public Boolean getNoSinglePointOfFailure() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
	}

	@Override
	public void setDataRedundancy(UnsignedInteger16 pDataRedundancy) throws IllegalArgumentException{
		if(pDataRedundancy == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, pDataRedundancy);
	}

	@Override
	public UnsignedInteger16 getDataRedundancy() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY);
	}

	@Override
	public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy) throws IllegalArgumentException{
		if(pPackageRedundancy == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, pPackageRedundancy);
	}

	@Override
	public UnsignedInteger16 getPackageRedundancy() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY);
	}

	@Override
	public void setDeltaReservation(UnsignedInteger8 pDeltaReservation) throws IllegalArgumentException{
		if(pDeltaReservation == null) {
			throw new IllegalArgumentException();
		}
		// DeltaReservation is the only property typed UINT8_T. Its conversion goes through
		// getUnsignedInteger8Value, so a delivered string above 255 becomes null there.
		setPropertyValue(CPN_DELTARESERVATION, CIMDataType.UINT8_T, pDeltaReservation);
	}

	@Override
	public UnsignedInteger8 getDeltaReservation() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DELTARESERVATION);
	}

	@Override
	public void setPrimordial(Boolean pPrimordial) throws IllegalArgumentException{
		if(pPrimordial == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
	}

	@Override
	public Boolean getPrimordial() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException{
		if(pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setNameFormat(UnsignedInteger16 pNameFormat) throws IllegalArgumentException{
		if(pNameFormat == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);
	}

	@Override
	public UnsignedInteger16 getNameFormat() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}

	@Override
	public void setNameNamespace(UnsignedInteger16 pNameNamespace) throws IllegalArgumentException{
		if(pNameNamespace == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);
	}

	@Override
	public UnsignedInteger16 getNameNamespace() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NAMENAMESPACE);
	}

	@Override
	public void setOtherNameNamespace(String pOtherNameNamespace) throws IllegalArgumentException{
		if(pOtherNameNamespace == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T, pOtherNameNamespace);
	}

	@Override
	public String getOtherNameNamespace() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
	}

	@Override
	public void setOtherNameFormat(String pOtherNameFormat) throws IllegalArgumentException{
		if(pOtherNameFormat == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);
	}

	@Override
	public String getOtherNameFormat() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException{
		if(pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException{
		if(pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException{
		if(pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException{
		if(pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	@Override
	public String getDeviceID() {
		// DeviceID is one of the four keys, and typeConversion also copies its value into the key
		// list of the rebuilt object path.
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException{
		if(pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	@Override
	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException{
		if(pPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException{
		if(pAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	@Override
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException{
		if(pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	@Override
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException{
		if(pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		// LastErrorCode is the only property typed UINT32_T; its conversion goes through
		// getUnsignedInteger32Value.
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	@Override
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	@Override
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException{
		if(pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	@Override
	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	@Override
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException{
		if(pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	@Override
	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException{
		if(pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	@Override
	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException{
		if(pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException{
		if(pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException{
		if(pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	@Override
	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	@Override
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException{
		if(pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	@Override
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException{
		if(pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	@Override
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException{
		if(pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException{
		if(pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException{
		if(pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException{
		if(pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException{
		if(pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		// Typed DATETIME_T, so any CIMDateTime is accepted here, absolute or interval.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		// After typeConversion the stored value is a CIMDateTimeAbsolute, a subclass of
		// CIMDateTime, so this cast still succeeds.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException{
		if(pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException{
		if(pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException{
		if(pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException{
		if(pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException{
		if(pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
		if(pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException{
		if(pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException{
		if(pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException{
		if(pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Prepares data from the CIMInstance for client access by
	 * updating the property data types based on the property values.
	 * Required when CIMClient is based on WinRM.
	 * @param pInstance - CIMInstance
	 */
	@SuppressWarnings("unchecked")
	private void typeConversion(CIMInstance pInstance) {

		/**
		 * If client is based on WinRM, then the interface may
		 * return the properties without the data types. Hence
		 * the values are read as String and further cast to
		 * the right data type;
		 */
		CIMProperty [] propList = {
				new CIMProperty(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NUMBEROFBLOCKS)),
				new CIMProperty(CPN_BLOCKSOFCHECKDATA, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BLOCKSOFCHECKDATA)),
				new CIMProperty(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAORGANIZATION)),
				new CIMProperty(CPN_ACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESS)),
				new CIMProperty(CPN_BLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),
				new CIMProperty(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CONSUMABLEBLOCKS)),
				new CIMProperty(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
				new CIMProperty(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SEQUENTIALACCESS)),
				new CIMProperty(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_EXTENTSTATUS)),
				new CIMProperty(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
				new CIMProperty(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCY)),
				new CIMProperty(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCY)),
				new CIMProperty(CPN_DELTARESERVATION, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATION)),
				new CIMProperty(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PRIMORDIAL)),
				new CIMProperty(CPN_NAMEFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMEFORMAT)),
				new CIMProperty(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMENAMESPACE)),
				new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
				new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
				new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
				new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
				new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
				new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
				new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
				new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		
		// Only non-string and string-array properties are listed here; scalar string ones need no
		// conversion. A property that was absent or failed to convert is still included, with a null
		// value and its declared CIM type.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Key properties are rebuilt separately as STRING_T values for the object path, not for
		// the property list. getStringValue gives null for an absent key or for one whose value is
		// not a String.
		CIMProperty [] keyProps = {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),
		};
		// The original path supplies every part of the new path except its keys.
		CIMObjectPath op = pInstance.getObjectPath();
		// Keeps scheme, host, port, namespace, class name and XML schema name, and swaps in
		// keyProps. The path's keys then carry an explicit string type, whatever form the client
		// delivered them in.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),keyProps, op.getXmlSchemaName());
		// Order matters: the converted properties come from tempInst and the new path is applied
		// last. The stored instance is set from this final derived instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Helper method that extracts the UnsignedInteger64 
	 * property from the CIM instance according to the property name
	 * @param pInstance - CIM Instance 
	 * @param pPropName - Property Name
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
		// Starts as null, which is what the caller receives for an absent property or a value that
		// fails to parse.
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// A value already of the target type is used as is, so a typed value passes through
			// without parsing.
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue = (UnsignedInteger64)property.getValue();
			} else{
				/**
				 * The value may arrive as a string,
				 * so convert it to the proper type.
				 */
				try{
					// A value of some other non-String type makes this cast throw
					// ClassCastException, which the catch below absorbs.
					String strValue = (String)property.getValue();	
					// Parses a decimal string; for example, "4096" gives 4096. A string such as
					// "-1", which is out of the unsigned range, or non-numeric text makes the
					// constructor throw.
					propertyValue = new UnsignedInteger64(strValue);
				} catch(Throwable th){
					// The failure is printed and then dropped. propertyValue is still null because
					// the assignment never completed, so typeConversion rebuilds the property with
					// a null value.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Helper method that extracts the UnsignedInteger16 
	 * property from the CIM instance according to the property name
	 * @param pInstance - CIM Instance 
	 * @param pPropName - Property Name
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		// Null is the result for an absent property or a failed conversion.
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// An UnsignedInteger16 value passes through unchanged.
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			} else{
				/**
				 * The value may arrive as a string,
				 * so convert it to the proper type.
				 */
				try{
					String strValue = (String)property.getValue();	
					// Parses a decimal string within 0 to 65535; "65535" parses, while "65536" is
					// out of range and throws.
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th){
					// The exception is printed and swallowed, so the caller gets null rather than
					// an error.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Helper method that extracts the Boolean 
	 * property from the CIM instance according to the property name
	 * @param pInstance - CIM Instance 
	 * @param pPropName - Property Name
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,
			String pPropName) {
		// Null here becomes the rebuilt property's value when nothing usable is found.
		Boolean propertyValue = null;
		// An absent Boolean property yields null, as does a present one with a null value.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// A value that is already a Boolean is passed through unchanged.
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean)property.getValue();
			} else{
				/**
				 * The value may arrive as a string,
				 * so convert it to the proper type.
				 */
				try{
					// A value of any other non-String type, such as a number, makes this cast
					// throw; the catch leaves the result null.
					String strValue = (String)property.getValue();	
					// Boolean(String) gives true only for "true", ignoring case, and false for
					// anything else. So "TRUE" gives true, while "1" or "yes" gives false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th){
					// The exception is only printed; no error reaches typeConversion.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Helper method that extracts the UnsignedInteger16Array 
	 * property from the CIM instance according to the property name
	 * @param pInstance - CIM Instance 
	 * @param pPropName - Property Name
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
			String pPropName) {
		// Null is returned for an absent property or for any element that fails to parse.
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// A typed UnsignedInteger16 array is passed through as delivered.
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else{
				/**
				 * The value may arrive as a string or string array,
				 * so convert it to the proper type.
				 */
				try{
					// The string-array form is converted element by element into an array of the
					// same length.
					if (property.getValue() instanceof String[]) {
						String [] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// The output has exactly one slot per input string, in the same order.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0; ndx<propertyValue.length; ndx++) {
								// For example, {"2","3"} gives [2,3]. An element such as "x" or
								// "70000" throws and ends the loop at that index.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// Any other value is treated as a single string, the form a one-valued
						// array may arrive in.
						String strValue = (String)property.getValue();
						// Wraps the single parsed value in a one-element array; for example, "5"
						// gives [5].
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th){
					// Any failure in either branch, whether a cast or a parse, is printed and
					// handled here.
					th.printStackTrace();
					// Discards an array that may be partly filled. For example, {"2","x"} would
					// otherwise leave [2, null], so the caller sees either a fully converted array
					// or null.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Helper method that extracts the UnsignedInteger8 
	 * property from the CIM instance according to the property name
	 * @param pInstance - CIM Instance 
	 * @param pPropName - Property Name
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance,
			String pPropName) {
		// Null is the result for an absent property or a failed conversion.
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// An UnsignedInteger8 value passes through unchanged.
			if(property.getValue() instanceof UnsignedInteger8){
				propertyValue = (UnsignedInteger8)property.getValue();
			} else{
				/**
				 * The value may arrive as a string,
				 * so convert it to the proper type.
				 */
				try{
					String strValue = (String)property.getValue();	
					// Parses a decimal string within 0 to 255; "255" parses, while "256" is out of
					// range and throws.
					propertyValue = new UnsignedInteger8(strValue);
				} catch(Throwable th){
					// The exception is printed and dropped, leaving null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Helper method that extracts the String 
	 * property from the CIM instance according to the property name
	 * @param pInstance - CIM Instance 
	 * @param pPropName - Property Name
	 */
	private String getStringValue(CIMInstance pInstance,
			String pPropName) {
		// Null is returned for an absent key property.
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			try{
				// No parsing is done. A value of another type, for example an UnsignedInteger16,
				// makes the cast throw, and the result stays null.
				propertyValue = (String)property.getValue();
			} catch(Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Helper method that extracts the UnsignedInteger32 
	 * property from the CIM instance according to the property name
	 * @param pInstance - CIM Instance 
	 * @param pPropName - Property Name
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,
			String pPropName) {
		// Null is the result for an absent property or a failed conversion.
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// An UnsignedInteger32 value passes through unchanged.
			if(property.getValue() instanceof UnsignedInteger32){
				propertyValue = (UnsignedInteger32)property.getValue();
			} else{
				/**
				 * The value may arrive as a string,
				 * so convert it to the proper type.
				 */
				try{
					String strValue = (String)property.getValue();	
					// Parses a decimal string within 0 to 4294967295; "4294967295" parses, while
					// "4294967296" is out of range and throws.
					propertyValue = new UnsignedInteger32(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Helper method that extracts the CIMDateTimeAbsolute 
	 * property from the CIM instance according to the property name
	 * @param pInstance - CIM Instance 
	 * @param pPropName - Property Name
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
			String pPropName) {
		// Null is the result for an absent property or a failed conversion.
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// A value already in absolute datetime form passes through unchanged.
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else{
				/**
				 * The value may arrive as a string,
				 * so convert it to the proper type.
				 */
				try{
					String strValue = (String)property.getValue();	
					// Parses the CIM datetime text form. A string in interval form or malformed
					// text makes the constructor throw, leaving null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Sends PowerState and Time to the SetPowerState method of the instance at the stored object
	 * path and returns the method's return value.
	 */
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
			CIMDateTime pTime) throws WBEMException {		
		try {
			// Argument names and CIM types must match the parameters of the CIM method; they are
			// passed as given, with no null check, unlike the setters.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The target is the object path of the currently stored instance, so for WSMan clients
			// it is the path rebuilt by typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams,
					outParams);
			// A null result passes through as null. A result of any other type than
			// UnsignedInteger32 makes the cast throw, which the catch reports as a failure.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Every Throwable, including a WBEMException raised by the client itself, is replaced
			// by a new WBEMException with CIM_ERR_FAILED. The original error code and cause are
			// not carried over.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes Reset with no input arguments; the result and failure handling follow the same
	 * pattern as setPowerState.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		try {
			// Null stands for "no input arguments" in this call.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams,
					outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends a single Boolean argument named Enabled; a null pEnabled is passed on as a null
	 * argument value.
	 */
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams,
					outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends a single Boolean argument named Online to OnlineDevice, with the same result cast and
	 * failure mapping.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams,
					outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends a single Boolean argument named Quiesce to QuiesceDevice, with the same result cast
	 * and failure mapping.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams,
					outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes SaveProperties with no input arguments; any failure becomes CIM_ERR_FAILED.
	 */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams,
					outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes RestoreProperties with no input arguments; any failure becomes CIM_ERR_FAILED.
	 */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams,
					outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// Arguments are named after the CIM method's parameters and typed UINT16_T and
			// DATETIME_T, matching the Java types passed in.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams,
					outParams);
			// The method's return value is cast to UnsignedInteger32; a null result passes through
			// as null.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// As in the other calls, the client's own exception is replaced by a WBEMException
			// with CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
