/*
 * Wraps one CIM logical-disk instance reached through a WBEM client, giving typed get and set
 * access to its properties and forwarding its extrinsic methods to the server. The constructor
 * picks one of two paths from the client's text form. A client whose toString contains WSManClient
 * has its instance rebuilt by typeConversion: string-valued properties become their declared CIM
 * types, and the object path is rebuilt from the four key properties. Any other client's instance
 * is stored as given. Getters read mCimInstance and cast, setters reject null before handing off
 * to setPropertyValue, and method wrappers call invokeMethod on the instance's object path.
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
 * The getters and method wrappers share the inherited mCimInstance, which the constructor fills on
 * both branches through setCIMInstance. The wrappers alone use the inherited mWBEMClient to reach
 * the server.
 */
public class LogicalDisk extends CIMBase implements CIM_LogicalDisk {
	/**
	 * Returned by getClassVersion as a fixed constant; it is not read from the wrapped instance or
	 * from the server.
	 */
	private static final String mClassVersion = "2.15.0";
	
	/**
	 * Each name is used three ways: as the lookup in a getter, as the target of a setter, and as
	 * the name of a property rebuilt in typeConversion. Changing a spelling here changes what is
	 * read and written everywhere at once.
	 */
	private static final String
		CPN_NAMEFORMAT = "NameFormat",
    	CPN_NAMENAMESPACE = "NameNamespace",
    	CPN_DATAORGANIZATION = "DataOrganization",
    	CPN_PURPOSE = "Purpose",
    	CPN_ACCESS = "Access",
    	CPN_ERRORMETHODOLOGY = "ErrorMethodology",
    	CPN_BLOCKSIZE = "BlockSize",
    	CPN_NUMBEROFBLOCKS = "NumberOfBlocks",
    	CPN_CONSUMABLEBLOCKS = "ConsumableBlocks",
    	CPN_ISBASEDONUNDERLYINGREDUNDANCY = "IsBasedOnUnderlyingRedundancy",
    	CPN_SEQUENTIALACCESS = "SequentialAccess",
    	CPN_EXTENTSTATUS = "ExtentStatus",
    	CPN_NOSINGLEPOINTOFFAILURE = "NoSinglePointOfFailure",
    	CPN_DATAREDUNDANCY = "DataRedundancy",
    	CPN_PACKAGEREDUNDANCY = "PackageRedundancy",
    	CPN_DELTARESERVATION = "DeltaReservation",
    	CPN_PRIMORDIAL = "Primordial",
    	CPN_NAME = "Name",
    	CPN_OTHERNAMENAMESPACE = "OtherNameNamespace",
    	CPN_OTHERNAMEFORMAT = "OtherNameFormat",
    	CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName",
    	CPN_SYSTEMNAME = "SystemName",
    	CPN_CREATIONCLASSNAME = "CreationClassName",
    	CPN_DEVICEID = "DeviceID",
    	CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported",
    	CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities",
    	CPN_AVAILABILITY = "Availability",
    	CPN_STATUSINFO = "StatusInfo",
    	CPN_LASTERRORCODE = "LastErrorCode",
    	CPN_ERRORDESCRIPTION = "ErrorDescription",
    	CPN_ERRORCLEARED = "ErrorCleared",
    	CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo",
    	CPN_POWERONHOURS = "PowerOnHours",
    	CPN_TOTALPOWERONHOURS = "TotalPowerOnHours",
    	CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions",
    	CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability",
    	CPN_MAXQUIESCETIME = "MaxQuiesceTime",
    	CPN_ENABLEDSTATE = "EnabledState",
    	CPN_OTHERENABLEDSTATE = "OtherEnabledState",
    	CPN_REQUESTEDSTATE = "RequestedState",
    	CPN_ENABLEDDEFAULT = "EnabledDefault",
    	CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange",
    	CPN_INSTALLDATE = "InstallDate",
    	CPN_OPERATIONALSTATUS = "OperationalStatus",
    	CPN_STATUSDESCRIPTIONS = "StatusDescriptions",
    	CPN_STATUS = "Status",
    	CPN_HEALTHSTATE = "HealthState",
    	CPN_INSTANCEID = "InstanceID",
    	CPN_CAPTION = "Caption",
    	CPN_DESCRIPTION = "Description",
    	CPN_ELEMENTNAME = "ElementName"
	;

	/**
	 * Key properties, in the same order typeConversion places them into the rebuilt object path.
	 * getKeyPropertyNames hands out this very array, so callers must not write into it, or every
	 * instance would report the altered keys.
	 */
	private static final String[] mKeys = {
		CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_CREATIONCLASSNAME, CPN_DEVICEID, 
	};

	/**
	 * pWBEMClient must be non-null, since its toString is called right after super returns.
	 */
	public LogicalDisk(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// super receives the raw instance first; both branches below then store a final instance
		// through setCIMInstance, directly or at the end of typeConversion.
		super(pWBEMClient, pCIMInstance);
		// Clients are told apart by their string form, not by their Java type. A client whose
		// toString lacks that text takes the else branch even if it returns string-typed values.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			// The instance is kept unconverted, so each getter's cast requires the value to
			// already have its declared Java type, or it throws ClassCastException.
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared mKeys array itself, not a copy.
		return mKeys;
	}

  @Override
  public void setNameFormat(UnsignedInteger16 pNameFormat) throws IllegalArgumentException {
    // Every setter in this class follows this pattern. Null is rejected with a message-less
    // IllegalArgumentException before anything is written, so no property can be cleared through
    // these methods. The CIM type passed matches the one typeConversion declares, here UINT16_T.
    if(pNameFormat == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);
  }
        
  @Override
  public UnsignedInteger16 getNameFormat() {
    // Every getter in this class casts whatever the instance holds for that name. A value of
    // another Java type throws ClassCastException, and a null value comes back as null.
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
  }
        
  @Override
  public void setNameNamespace(UnsignedInteger16 pNameNamespace) throws IllegalArgumentException {
    if(pNameNamespace == null) throw new IllegalArgumentException();
    // Same UINT16 handling as NameFormat; on the conversion path a text value such as "7" is
    // parsed by getUnsignedInteger16Value.
    setPropertyValue(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);
  }
        
  @Override
  public UnsignedInteger16 getNameNamespace() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NAMENAMESPACE);
  }
        
  @Override
  public void setDataOrganization(UnsignedInteger16 pDataOrganization) throws IllegalArgumentException {
    if(pDataOrganization == null) throw new IllegalArgumentException();
    // The UnsignedInteger16 argument already bounds the value to 0 through 65535, so no range
    // check is needed here.
    setPropertyValue(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization);
  }
        
  @Override
  public UnsignedInteger16 getDataOrganization() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATAORGANIZATION);
  }
        
  @Override
  public void setPurpose(String pPurpose) throws IllegalArgumentException {
    if(pPurpose == null) throw new IllegalArgumentException();
    // Purpose is a scalar string, so typeConversion does not touch it; on either path it keeps the
    // form the server supplied.
    setPropertyValue(CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);
  }
        
  @Override
  public String getPurpose() {
    return (String) mCimInstance.getPropertyValue(CPN_PURPOSE);
  }
        
  @Override
  public void setAccess(UnsignedInteger16 pAccess) throws IllegalArgumentException {
    if(pAccess == null) throw new IllegalArgumentException();
    // Stored as UINT16_T; the getter below returns the same object type.
    setPropertyValue(CPN_ACCESS, CIMDataType.UINT16_T, pAccess);
  }
        
  @Override
  public UnsignedInteger16 getAccess() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESS);
  }
        
  @Override
  public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException {
    if(pErrorMethodology == null) throw new IllegalArgumentException();
    // Scalar string; it is not listed in typeConversion's property array.
    setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
  }
        
  @Override
  public String getErrorMethodology() {
    return (String) mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
  }
        
  @Override
  public void setBlockSize(UnsignedInteger64 pBlockSize) throws IllegalArgumentException {
    if(pBlockSize == null) throw new IllegalArgumentException();
    // BlockSize is UINT64, whose range reaches 18446744073709551615, beyond what a Java long
    // holds; that is why UnsignedInteger64 is used rather than a primitive.
    setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
  }
        
  @Override
  public UnsignedInteger64 getBlockSize() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
  }
        
  @Override
  public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks) throws IllegalArgumentException {
    if(pNumberOfBlocks == null) throw new IllegalArgumentException();
    // Same UINT64 treatment as BlockSize; on the conversion path the value comes from
    // getUnsignedInteger64Value.
    setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);
  }
        
  @Override
  public UnsignedInteger64 getNumberOfBlocks() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
  }
        
  @Override
  public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks) throws IllegalArgumentException {
    if(pConsumableBlocks == null) throw new IllegalArgumentException();
    // UINT64 like NumberOfBlocks; text that will not parse leaves this property null after
    // conversion.
    setPropertyValue(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, pConsumableBlocks);
  }
        
  @Override
  public UnsignedInteger64 getConsumableBlocks() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS);
  }
        
  @Override
  public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy) throws IllegalArgumentException {
    if(pIsBasedOnUnderlyingRedundancy == null) throw new IllegalArgumentException();
    // Boolean properties are written with BOOLEAN_T; the wrapper type is required so null can be
    // rejected above.
    setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
  }
        
  @Override
  public Boolean getIsBasedOnUnderlyingRedundancy() {
    return (Boolean) mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
  }
        
  @Override
  public void setSequentialAccess(Boolean pSequentialAccess) throws IllegalArgumentException {
    if(pSequentialAccess == null) throw new IllegalArgumentException();
    // On the conversion path this flag comes from getBooleanValue, so text other than "true" in
    // any case reads back as FALSE.
    setPropertyValue(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, pSequentialAccess);
  }
        
  @Override
  public Boolean getSequentialAccess() {
    return (Boolean) mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
  }
        
  @Override
  public void setExtentStatus(UnsignedInteger16[] pExtentStatus) throws IllegalArgumentException {
    if(pExtentStatus == null) throw new IllegalArgumentException();
    // Array setters reject a null array but not null elements inside it; the whole array is handed
    // on as one UINT16_ARRAY_T value.
    setPropertyValue(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pExtentStatus);
  }
        
  @Override
  public UnsignedInteger16[] getExtentStatus() {
    // On the conversion path, one unparsable element makes this whole array null, not partly
    // filled.
    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_EXTENTSTATUS);
  }
        
  @Override
  public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure) throws IllegalArgumentException {
    if(pNoSinglePointOfFailure == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
  }
        
  @Override
  public Boolean getNoSinglePointOfFailure() {
    return (Boolean) mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
  }
        
  @Override
  public void setDataRedundancy(UnsignedInteger16 pDataRedundancy) throws IllegalArgumentException {
    if(pDataRedundancy == null) throw new IllegalArgumentException();
    // UINT16 redundancy count; the same conversion applies as for the other scalar UINT16
    // properties.
    setPropertyValue(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, pDataRedundancy);
  }
        
  @Override
  public UnsignedInteger16 getDataRedundancy() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY);
  }
        
  @Override
  public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy) throws IllegalArgumentException {
    if(pPackageRedundancy == null) throw new IllegalArgumentException();
    // UINT16 like DataRedundancy.
    setPropertyValue(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, pPackageRedundancy);
  }
        
  @Override
  public UnsignedInteger16 getPackageRedundancy() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY);
  }
        
  @Override
  public void setDeltaReservation(UnsignedInteger8 pDeltaReservation) throws IllegalArgumentException {
    if(pDeltaReservation == null) throw new IllegalArgumentException();
    // DeltaReservation is UINT8, so only 0 through 255 fit; on the conversion path "256" yields
    // null.
    setPropertyValue(CPN_DELTARESERVATION, CIMDataType.UINT8_T, pDeltaReservation);
  }
        
  @Override
  public UnsignedInteger8 getDeltaReservation() {
    return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DELTARESERVATION);
  }
        
  @Override
  public void setPrimordial(Boolean pPrimordial) throws IllegalArgumentException {
    if(pPrimordial == null) throw new IllegalArgumentException();
    // Boolean property, read back through getBooleanValue on the conversion path.
    setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
  }
        
  @Override
  public Boolean getPrimordial() {
    return (Boolean) mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
  }
        
  @Override
  public void setName(String pName) throws IllegalArgumentException {
    if(pName == null) throw new IllegalArgumentException();
    // Scalar string Name; typeConversion leaves it unchanged.
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }
        
  @Override
  public String getName() {
    return (String) mCimInstance.getPropertyValue(CPN_NAME);
  }
        
  @Override
  public void setOtherNameNamespace(String pOtherNameNamespace) throws IllegalArgumentException {
    if(pOtherNameNamespace == null) throw new IllegalArgumentException();
    // Scalar string; typeConversion does not convert it.
    setPropertyValue(CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T, pOtherNameNamespace);
  }
        
  @Override
  public String getOtherNameNamespace() {
    return (String) mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
  }
        
  @Override
  public void setOtherNameFormat(String pOtherNameFormat) throws IllegalArgumentException {
    if(pOtherNameFormat == null) throw new IllegalArgumentException();
    // Scalar string; typeConversion does not convert it.
    setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);
  }
        
  @Override
  public String getOtherNameFormat() {
    return (String) mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
  }
        
  @Override
  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
    if(pSystemCreationClassName == null) throw new IllegalArgumentException();
    // First of the four key properties in mKeys. On the conversion path its value is also copied
    // into the rebuilt object path at construction time.
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }
        
  @Override
  public String getSystemCreationClassName() {
    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }
        
  @Override
  public void setSystemName(String pSystemName) throws IllegalArgumentException {
    if(pSystemName == null) throw new IllegalArgumentException();
    // Key property, second in mKeys and in the rebuilt object path.
    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }
        
  @Override
  public String getSystemName() {
    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }
        
  @Override
  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
    if(pCreationClassName == null) throw new IllegalArgumentException();
    // Key property, third in mKeys and in the rebuilt object path.
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }
        
  @Override
  public String getCreationClassName() {
    return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }
        
  @Override
  public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
    if(pDeviceID == null) throw new IllegalArgumentException();
    // Key property DeviceID, last in mKeys and in the rebuilt object path.
    setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
  }
        
  @Override
  public String getDeviceID() {
    return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
  }
        
  @Override
  public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
    if(pPowerManagementSupported == null) throw new IllegalArgumentException();
    // Boolean property, converted by getBooleanValue on the conversion path.
    setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
  }
        
  @Override
  public Boolean getPowerManagementSupported() {
    return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
  }
        
  @Override
  public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
    if(pPowerManagementCapabilities == null) throw new IllegalArgumentException();
    // UINT16 array; a single text value on the conversion path becomes a one-element array.
    setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
  }
        
  @Override
  public UnsignedInteger16[] getPowerManagementCapabilities() {
    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
  }
        
  @Override
  public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
    if(pAvailability == null) throw new IllegalArgumentException();
    // Scalar UINT16 availability code, converted like the other UINT16 values.
    setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
  }
        
  @Override
  public UnsignedInteger16 getAvailability() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
  }
        
  @Override
  public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
    if(pStatusInfo == null) throw new IllegalArgumentException();
    // Scalar UINT16; converted by getUnsignedInteger16Value on the conversion path.
    setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
  }
        
  @Override
  public UnsignedInteger16 getStatusInfo() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
  }
        
  @Override
  public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
    if(pLastErrorCode == null) throw new IllegalArgumentException();
    // LastErrorCode is the only UINT32 property here, covering 0 through 4294967295; conversion
    // uses getUnsignedInteger32Value.
    setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
  }
        
  @Override
  public UnsignedInteger32 getLastErrorCode() {
    return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
  }
        
  @Override
  public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
    if(pErrorDescription == null) throw new IllegalArgumentException();
    // Scalar string; typeConversion does not list it.
    setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
  }
        
  @Override
  public String getErrorDescription() {
    return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
  }
        
  @Override
  public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
    if(pErrorCleared == null) throw new IllegalArgumentException();
    // Boolean property; conversion uses getBooleanValue.
    setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
  }
        
  @Override
  public Boolean getErrorCleared() {
    return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
  }
        
  @Override
  public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
    if(pOtherIdentifyingInfo == null) throw new IllegalArgumentException();
    // String array; on the conversion path it is fetched by getStringArrValue, which this class
    // inherits rather than defines.
    setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
  }
        
  @Override
  public String[] getOtherIdentifyingInfo() {
    return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
  }
        
  @Override
  public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
    if(pPowerOnHours == null) throw new IllegalArgumentException();
    // UINT64 counter; converted by getUnsignedInteger64Value.
    setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
  }
        
  @Override
  public UnsignedInteger64 getPowerOnHours() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
  }
        
  @Override
  public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
    if(pTotalPowerOnHours == null) throw new IllegalArgumentException();
    // UINT64 like PowerOnHours.
    setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
  }
        
  @Override
  public UnsignedInteger64 getTotalPowerOnHours() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
  }
        
  @Override
  public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
    if(pIdentifyingDescriptions == null) throw new IllegalArgumentException();
    // String array handled by the inherited getStringArrValue during conversion.
    setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
  }
        
  @Override
  public String[] getIdentifyingDescriptions() {
    return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
  }
        
  @Override
  public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
    if(pAdditionalAvailability == null) throw new IllegalArgumentException();
    // UINT16 array with the same all-or-nothing parsing as OperationalStatus.
    setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
  }
        
  @Override
  public UnsignedInteger16[] getAdditionalAvailability() {
    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
  }
        
  @Override
  public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
    if(pMaxQuiesceTime == null) throw new IllegalArgumentException();
    // UINT64 value; converted by getUnsignedInteger64Value.
    setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
  }
        
  @Override
  public UnsignedInteger64 getMaxQuiesceTime() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
  }
        
  @Override
  public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
    if(pEnabledState == null) throw new IllegalArgumentException();
    // Scalar UINT16 state code.
    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
  }
        
  @Override
  public UnsignedInteger16 getEnabledState() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }
        
  @Override
  public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
    if(pOtherEnabledState == null) throw new IllegalArgumentException();
    // Scalar string; typeConversion does not list it.
    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
  }
        
  @Override
  public String getOtherEnabledState() {
    return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }
        
  @Override
  public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
    if(pRequestedState == null) throw new IllegalArgumentException();
    // Scalar UINT16. Writing this property is separate from the RequestStateChange call made by
    // requestStateChange below.
    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
  }
        
  @Override
  public UnsignedInteger16 getRequestedState() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }
        
  @Override
  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
    if(pEnabledDefault == null) throw new IllegalArgumentException();
    // Scalar UINT16, converted like EnabledState.
    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
  }
        
  @Override
  public UnsignedInteger16 getEnabledDefault() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }
        
  @Override
  public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
    if(pTimeOfLastStateChange == null) throw new IllegalArgumentException();
    // Accepts any CIMDateTime, absolute or interval. On the conversion path, though, only an
    // absolute value survives, because getCIMDateTimeAbsoluteValue builds nothing else.
    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
  }
        
  @Override
  public CIMDateTime getTimeOfLastStateChange() {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }
        
  @Override
  public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
    if(pInstallDate == null) throw new IllegalArgumentException();
    // Same date-time handling as TimeOfLastStateChange.
    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }
        
  @Override
  public CIMDateTime getInstallDate() {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }
        
  @Override
  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
    if(pOperationalStatus == null) throw new IllegalArgumentException();
    // UINT16 array; on the conversion path a bad element nulls the whole array.
    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }
        
  @Override
  public UnsignedInteger16[] getOperationalStatus() {
    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }
        
  @Override
  public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
    if(pStatusDescriptions == null) throw new IllegalArgumentException();
    // String array handled by the inherited getStringArrValue during conversion.
    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }
        
  @Override
  public String[] getStatusDescriptions() {
    return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }
        
  @Override
  public void setStatus(String pStatus) throws IllegalArgumentException {
    if(pStatus == null) throw new IllegalArgumentException();
    // Scalar string; typeConversion leaves it as supplied.
    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }
        
  @Override
  public String getStatus() {
    return (String) mCimInstance.getPropertyValue(CPN_STATUS);
  }
        
  @Override
  public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
    if(pHealthState == null) throw new IllegalArgumentException();
    // Scalar UINT16, converted by getUnsignedInteger16Value.
    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }
        
  @Override
  public UnsignedInteger16 getHealthState() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }
        
  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    if(pInstanceID == null) throw new IllegalArgumentException();
    // Scalar string; not a key here, since mKeys holds only the four system and device names.
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }
        
  @Override
  public String getInstanceID() {
    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }
        
  @Override
  public void setCaption(String pCaption) throws IllegalArgumentException {
    if(pCaption == null) throw new IllegalArgumentException();
    // Scalar string; typeConversion leaves it unchanged.
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }
        
  @Override
  public String getCaption() {
    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
  }
        
  @Override
  public void setDescription(String pDescription) throws IllegalArgumentException {
    if(pDescription == null) throw new IllegalArgumentException();
    // Scalar string; typeConversion leaves it unchanged.
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }
        
  @Override
  public String getDescription() {
    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }
        
  @Override
  public void setElementName(String pElementName) throws IllegalArgumentException {
    if(pElementName == null) throw new IllegalArgumentException();
    // Scalar string; last of the setters, following the same null-rejecting pattern.
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }
        
  @Override
  public String getElementName() {
    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }
        
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Called only from the constructor, and only for a client whose string form matches. It
	 * derives an instance from pInstance with typed values, rebuilds the object path with the four
	 * string keys, and stores the result. Keys are read from pInstance, not from tempInst, so they
	 * keep the server's values.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only properties with non-string or string-array CIM types are listed; scalar string
		// properties need no conversion. A property missing from pInstance or failing to convert
		// still appears in this list, with a null value.
		CIMProperty[] propList = {
			new CIMProperty(CPN_NAMEFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMEFORMAT)),
			new CIMProperty(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMENAMESPACE)),
			new CIMProperty(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAORGANIZATION)),
			new CIMProperty(CPN_ACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESS)),
			new CIMProperty(CPN_BLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),
			new CIMProperty(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NUMBEROFBLOCKS)),
			new CIMProperty(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CONSUMABLEBLOCKS)),
			new CIMProperty(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
			new CIMProperty(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SEQUENTIALACCESS)),
			new CIMProperty(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_EXTENTSTATUS)),
			new CIMProperty(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
			new CIMProperty(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCY)),
			new CIMProperty(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCY)),
			new CIMProperty(CPN_DELTARESERVATION, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATION)),
			new CIMProperty(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PRIMORDIAL)),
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

 		// deriveInstance returns a new CIMInstance, so pInstance itself stays as the server gave
 		// it and can still supply the keys and path below.
 		CIMInstance tempInst = pInstance.deriveInstance(propList);
 			
		// All four keys are rebuilt as STRING_T. A key whose value is not a String becomes null
		// here, through getStringValue's catch.
		CIMProperty[] keyProps = {
            new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),
        };
        
 		// Scheme, host, port, namespace, class name and XML schema name come from the original
 		// path; only the key list is replaced.
 		CIMObjectPath op = pInstance.getObjectPath();
 		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
 		
		// Joins both steps: the converted properties from tempInst and the rebuilt path form the
		// instance the getters and method wrappers use.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * An UnsignedInteger16 value is returned as is. Any other value is cast to String and parsed,
	 * so "512" gives 512, while "70000" (above 65535), "abc" or a non-String value ends in the
	 * catch. An absent property gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
		    if (property.getValue() instanceof UnsignedInteger16) {
		        propertyValue = (UnsignedInteger16) property.getValue();
		    } else {
		        try {
		            // A value that is not a String throws ClassCastException here, which the catch
		            // below absorbs.
		            String strValue = (String) property.getValue();
		            propertyValue = new UnsignedInteger16(strValue);
		        } catch (Throwable th) {
		        	// The failure is only printed. propertyValue keeps its initial null because
		        	// the assignment above never completed, so no reset is needed here.
		        	th.printStackTrace();
		        }
		    }
		}
		return propertyValue;
	}

	/**
	 * 64-bit variant of the same scheme, for 0 through 18446744073709551615.
	 * "18446744073709551616", one past the top, yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
		    if (property.getValue() instanceof UnsignedInteger64) {
		        propertyValue = (UnsignedInteger64) property.getValue();
		    } else {
		        try {
		            String strValue = (String) property.getValue();
		            propertyValue = new UnsignedInteger64(strValue);
		        } catch (Throwable th) {
		        	th.printStackTrace();
		        }
		    }
		}
		return propertyValue;
	}

	/**
	 * Unlike the numeric helpers, this never fails on unrecognised text. new Boolean gives TRUE
	 * only for "true" in any letter case, so "yes" or "1" yield FALSE. Null comes back when the
	 * property is absent, its value is null, or it is neither Boolean nor String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
		    if (property.getValue() instanceof Boolean) {
		        propertyValue = (Boolean) property.getValue();
		    } else {
		        try {
		            String strValue = (String) property.getValue();
		            // Without this check, new Boolean(null) would return FALSE, turning a property
		            // with no value into a false flag.
		            propertyValue = (null == strValue) ? null : new Boolean(strValue);
		        } catch (Throwable th) {
		        	th.printStackTrace();
		        }
		    }
		}
		return propertyValue;		
	}

	/**
	 * Accepts three shapes: an UnsignedInteger16 array as is, a String array parsed element by
	 * element, or a single String turned into a one-element array, so "3" becomes {3}.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
		    if (property.getValue() instanceof UnsignedInteger16[]) {
		        propertyValue = (UnsignedInteger16[]) property.getValue();
		    } else {
		        try {
		        	if (property.getValue() instanceof String[]) {
		        		String[] strValueArr = (String[]) property.getValue();
		        		if (strValueArr != null) {
		        			propertyValue = new UnsignedInteger16[strValueArr.length];
		        			// Elements are parsed in order, so for {"2", "x"} the first succeeds
		        			// and the second throws.
		        			for (int ndx = 0; ndx < propertyValue.length; ndx++) {
		        				propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
		        			}
		        		}
		        	}
		        	else {
			            // Any value that is neither array type lands here. A non-String fails this
			            // cast and goes to the catch.
			            String strValue = (String) property.getValue();
		        		propertyValue = new UnsignedInteger16[1];
	        			propertyValue[0] = new UnsignedInteger16(strValue);
		        	}
		        } catch (Throwable th) {
		        	th.printStackTrace();
		        	// This reset is needed because propertyValue already points at the partly
		        	// filled array, {2, null} for {"2", "x"}. Clearing it makes any bad element
		        	// null the whole property.
		        	propertyValue = null;
		        }
		    }
		}
		return propertyValue;				
	}

	/**
	 * 8-bit variant of the same scheme: only 0 through 255 parse, so "255" works and "256" yields
	 * null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
		    if (property.getValue() instanceof UnsignedInteger8) {
		        propertyValue = (UnsignedInteger8) property.getValue();
		    } else {
		        try {
		            String strValue = (String) property.getValue();
		            propertyValue = new UnsignedInteger8(strValue);
		        } catch (Throwable th) {
		        	th.printStackTrace();
		        }
		    }
		}
		return propertyValue;						
	}

	/**
	 * A plain cast with no parsing. A String comes back unchanged, while any other value, or an
	 * absent property, gives null. Used only for the four key properties.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
	        try {
	            propertyValue = (String) property.getValue();
	        } catch (Throwable th) {
	        	th.printStackTrace();
	        }
		}
		return propertyValue;								
	}

	/**
	 * 32-bit variant for 0 through 4294967295. "4294967296" fails to parse and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
		    if (property.getValue() instanceof UnsignedInteger32) {
		        propertyValue = (UnsignedInteger32) property.getValue();
		    } else {
		        try {
		            String strValue = (String) property.getValue();
		            propertyValue = new UnsignedInteger32(strValue);
		        } catch (Throwable th) {
		        	th.printStackTrace();
		        }
		    }
		}
		return propertyValue;										
	}

	/**
	 * Produces only absolute date-times. A CIMDateTimeInterval value is not a CIMDateTimeAbsolute
	 * and fails the String cast, and text not in CIM absolute date-time form fails the
	 * constructor. Both cases give null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
		    if (property.getValue() instanceof CIMDateTimeAbsolute) {
		        propertyValue = (CIMDateTimeAbsolute) property.getValue();
		    } else {
		        try {
		            String strValue = (String) property.getValue();
		            propertyValue = new CIMDateTimeAbsolute(strValue);
		        } catch (Throwable th) {
		        	th.printStackTrace();
		        }
		    }
		}
		return propertyValue;										
	}

	/**
	 * Sends PowerState and Time as typed in-parameters, even when either Java value is null. It
	 * returns the server's result cast to UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
	try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            // Null is passed as the output array, so no output parameters are collected.
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            /* Invokes the CIM method */
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
            // The result must be an UnsignedInteger32; any other type throws ClassCastException,
            // which the catch turns into CIM_ERR_FAILED.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Every failure, including a server WBEMException with a more specific code, is
            // replaced by a new CIM_ERR_FAILED exception that does not carry the original as its
            // cause.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
	
    /**
     * Takes no arguments: both argument arrays are passed as null. Failures fold into
     * CIM_ERR_FAILED as in setPowerState.
     */
    @Override
    public UnsignedInteger32 reset() throws WBEMException {
    try {
        CIMArgument<?>[] inParams = null;
        CIMArgument<?>[] outParams = null;
        Object obj = null;

        /* Invokes the CIM method */
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
        return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Sends a single Boolean named Enabled. Unlike the property setters, a null argument is passed
     * on rather than rejected.
     */
    @Override
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
    	try {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            /* Invokes the CIM method */
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Same shape as enableDevice, with the single Boolean in-parameter named Online.
     */
    @Override
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
    	try {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            /* Invokes the CIM method */
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Same shape as enableDevice, with the single Boolean in-parameter named Quiesce.
     */
    @Override
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
    	try {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            /* Invokes the CIM method */
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * No in-parameters. The result is cast to UnsignedInteger32 and any failure becomes
     * CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 saveProperties() throws WBEMException {
    	try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            /* Invokes the CIM method */
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Same shape as saveProperties, calling RestoreProperties instead.
     */
    @Override
    public UnsignedInteger32 restoreProperties() throws WBEMException {
    	try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            /* Invokes the CIM method */
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
	/**
	 * Sends RequestedState and TimeoutPeriod as typed in-parameters on the current object path,
	 * and returns the cast result.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(
		UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
		CIMDateTime pTimeoutPeriod) throws WBEMException {
    	try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            /* Invokes the CIM method */
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // As in the other wrappers, a cast error, a transport error or a server error all
            // surface as the same CIM_ERR_FAILED code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}
}
