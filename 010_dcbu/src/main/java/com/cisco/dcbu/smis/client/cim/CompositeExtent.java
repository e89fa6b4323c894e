/*
 * Wraps one CIM composite-extent instance so callers can read and write its properties through
 * typed getters and setters, and invoke its extrinsic methods through the WBEM client. The
 * constructor decides how the incoming instance is stored. For a client whose string form contains
 * "WSManClient", it first runs typeConversion, which parses text values into the unsigned-integer,
 * boolean, date-time and array types the getters cast to, and rebuilds the object path from the
 * four key properties; for any other client the instance is stored as given. Getters read
 * mCimInstance directly, and setters reject null and hand the value with its CIM type to
 * setPropertyValue. The operations other than initialize each invoke a method on the stored
 * instance's object path. A failed conversion leaves that one property null instead of failing the
 * constructor, while any failed operation surfaces as a WBEMException with CIM_ERR_FAILED.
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
 * The fields mWBEMClient and mCimInstance and the methods setCIMInstance and setPropertyValue used
 * throughout are not declared here but inherited from CIMBase, so every getter and operation works
 * on whichever instance the constructor last stored. The class itself keeps only static constants.
 */
public class CompositeExtent extends CIMBase implements CIM_CompositeExtent
{
	/**
	 * Returned unchanged by getClassVersion; no other code in this class reads it.
	 */
	private static final String  mClassVersion = "2.7.0";
	/**
	 * Each CPN_ constant is the exact CIM property name used as the lookup key by getters and
	 * typeConversion, and as the name passed by setters, so changing one spelling splits reading
	 * and writing onto different names.
	 */
	private static final String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";
	private static final String CPN_EXTENTSTRIPELENGTH = "ExtentStripeLength";
	private static final String CPN_EXTENTINTERLEAVEDEPTH = "ExtentInterleaveDepth";
	private static final String CPN_ISCONCATENATED = "IsConcatenated";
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
	 * Lists the four key property names in the same order typeConversion places them in the
	 * rebuilt object path. getKeyPropertyNames hands out this array itself, not a copy, so a
	 * caller writing into the result changes it for every instance of the class.
	 */
	private static final String[] mKeys =
	{
		CPN_SYSTEMCREATIONCLASSNAME,
		CPN_SYSTEMNAME, 
		CPN_CREATIONCLASSNAME, 
		CPN_DEVICEID 
	};	
	
	/** Constructor. */
	public CompositeExtent(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Java requires this call first, so the superclass receives the raw, unconverted instance;
		// the branch below then stores either the converted instance or the original.
		super(pWBEMClient, pCIMInstance); 
		// The choice rests only on the client's toString text. The conversion path exists because
		// values arriving as String or String[] could not be cast by the typed getters. A null
		// client throws NullPointerException here, after super has already run.
		if(pWBEMClient.toString().contains("WSManClient")) {
			// typeConversion finishes by calling setCIMInstance itself, so nothing further is
			// stored on this branch.
			typeConversion(pCIMInstance);
		} else {
			// Values are stored exactly as received, so a getter whose property holds a type other
			// than its cast target, such as text for NumberOfBlocks, throws ClassCastException
			// when called.
			setCIMInstance(pCIMInstance);
		}
	}
	public String getClassVersion()
	{
		return(mClassVersion);
	}
	
	public String[] getKeyPropertyNames()
	{
		return(mKeys);
	}
	
	//--------------------------------------------------------------------------
	// Property accessors.
	//--------------------------------------------------------------------------
	public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks) throws IllegalArgumentException  {if (pNumberOfBlocks == null) throw new IllegalArgumentException(); setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);}
	/**
	 * Returns null when the instance has no NumberOfBlocks property or its value is null; every
	 * getter below behaves the same way. On the converted path, a value that failed to parse also
	 * reads back as null.
	 */
	public UnsignedInteger64 getNumberOfBlocks()  {return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS));}

	/**
	 * Like every setter in this class, a null argument throws IllegalArgumentException before
	 * anything is written, so a property cannot be set to null here. The CIM type passed along
	 * must match the Java type, here UINT64_T for UnsignedInteger64.
	 */
	public void setExtentStripeLength(UnsignedInteger64 pExtentStripeLength) throws IllegalArgumentException  {if (pExtentStripeLength == null) throw new IllegalArgumentException(); setPropertyValue(CPN_EXTENTSTRIPELENGTH, CIMDataType.UINT64_T, pExtentStripeLength);}
	public UnsignedInteger64 getExtentStripeLength()  {return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_EXTENTSTRIPELENGTH));}

	public void setExtentInterleaveDepth(UnsignedInteger64 pExtentInterleaveDepth) throws IllegalArgumentException  {if (pExtentInterleaveDepth == null) throw new IllegalArgumentException(); setPropertyValue(CPN_EXTENTINTERLEAVEDEPTH, CIMDataType.UINT64_T, pExtentInterleaveDepth);}
	public UnsignedInteger64 getExtentInterleaveDepth()  {return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_EXTENTINTERLEAVEDEPTH));}

	/**
	 * Boolean properties are written under BOOLEAN_T; the wrapper object, not a primitive, is
	 * required so the null check above can apply.
	 */
	public void setIsConcatenated(Boolean pIsConcatenated) throws IllegalArgumentException  {if (pIsConcatenated == null) throw new IllegalArgumentException(); setPropertyValue(CPN_ISCONCATENATED, CIMDataType.BOOLEAN_T, pIsConcatenated);}
	/**
	 * On the converted path, text other than "true" in any letter case has already become false,
	 * so false here need not mean the server sent false.
	 */
	public Boolean getIsConcatenated()  {return((Boolean)mCimInstance.getPropertyValue(CPN_ISCONCATENATED));}

	public void setDataOrganization(UnsignedInteger16 pDataOrganization) throws IllegalArgumentException  {if (pDataOrganization == null) throw new IllegalArgumentException(); setPropertyValue(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization);}
	/**
	 * UINT16 values lie in 0 to 65535; UnsignedInteger16 enforces that range when constructed, so
	 * a caller cannot build an out-of-range argument for the setter above.
	 */
	public UnsignedInteger16 getDataOrganization()  {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAORGANIZATION));}

	public void setPurpose(String pPurpose) throws IllegalArgumentException  {if (pPurpose == null) throw new IllegalArgumentException(); setPropertyValue(CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);}
	/**
	 * Purpose is a plain string property that typeConversion does not rebuild, so on both paths
	 * this cast receives whatever value the received instance held.
	 */
	public String getPurpose()  {return((String)mCimInstance.getPropertyValue(CPN_PURPOSE));}

	public void setAccess(UnsignedInteger16 pAccess) throws IllegalArgumentException  {if (pAccess == null) throw new IllegalArgumentException(); setPropertyValue(CPN_ACCESS, CIMDataType.UINT16_T, pAccess);}
	public UnsignedInteger16 getAccess()  {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESS));}

	public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException  {if (pErrorMethodology == null) throw new IllegalArgumentException(); setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);}
	public String getErrorMethodology()  {return((String)mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY));}

	public void setBlockSize(UnsignedInteger64 pBlockSize) throws IllegalArgumentException  {if (pBlockSize == null) throw new IllegalArgumentException(); setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);}
	public UnsignedInteger64 getBlockSize()  {return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE));}

	public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks) throws IllegalArgumentException  {if (pConsumableBlocks == null) throw new IllegalArgumentException(); setPropertyValue(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, pConsumableBlocks);}
	public UnsignedInteger64 getConsumableBlocks()  {return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS));}

	public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy) throws IllegalArgumentException  {if (pIsBasedOnUnderlyingRedundancy == null) throw new IllegalArgumentException(); setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);}
	public Boolean getIsBasedOnUnderlyingRedundancy()  {return((Boolean)mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY));}

	public void setSequentialAccess(Boolean pSequentialAccess) throws IllegalArgumentException  {if (pSequentialAccess == null) throw new IllegalArgumentException(); setPropertyValue(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, pSequentialAccess);}
	public Boolean getSequentialAccess()  {return((Boolean)mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS));}

	/**
	 * The caller's array is passed as the value under UINT16_ARRAY_T; an empty array is accepted,
	 * only null is rejected.
	 */
	public void setExtentStatus(UnsignedInteger16[] pExtentStatus) throws IllegalArgumentException  {if (pExtentStatus == null) throw new IllegalArgumentException(); setPropertyValue(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pExtentStatus);}
	/**
	 * On the converted path, a single text value arrives as a one-element array; for example, "2"
	 * reads back as {2}, and a list with one unparsable entry reads back as null.
	 */
	public UnsignedInteger16[] getExtentStatus()  {return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_EXTENTSTATUS));}

	public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure) throws IllegalArgumentException  {if (pNoSinglePointOfFailure == null) throw new IllegalArgumentException(); setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);}
	public Boolean getNoSinglePointOfFailure()  {return((Boolean)mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE));}

	public void setDataRedundancy(UnsignedInteger16 pDataRedundancy) throws IllegalArgumentException  {if (pDataRedundancy == null) throw new IllegalArgumentException(); setPropertyValue(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, pDataRedundancy);}
	public UnsignedInteger16 getDataRedundancy()  {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY));}

	public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy) throws IllegalArgumentException  {if (pPackageRedundancy == null) throw new IllegalArgumentException(); setPropertyValue(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, pPackageRedundancy);}
	public UnsignedInteger16 getPackageRedundancy()  {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY));}

	/**
	 * UINT8_T limits DeltaReservation to 0 to 255, and UnsignedInteger8 enforces that range at
	 * construction, so an out-of-range number fails before this setter is reached.
	 */
	public void setDeltaReservation(UnsignedInteger8 pDeltaReservation) throws IllegalArgumentException  {if (pDeltaReservation == null) throw new IllegalArgumentException(); setPropertyValue(CPN_DELTARESERVATION, CIMDataType.UINT8_T, pDeltaReservation);}
	/**
	 * Converted from text by getUnsignedInteger8Value, so text such as "300" has already become
	 * null by the time it is read here.
	 */
	public UnsignedInteger8 getDeltaReservation()  {return((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DELTARESERVATION));}

	public void setPrimordial(Boolean pPrimordial) throws IllegalArgumentException  {if (pPrimordial == null) throw new IllegalArgumentException(); setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);}
	public Boolean getPrimordial()  {return((Boolean)mCimInstance.getPropertyValue(CPN_PRIMORDIAL));}

	public void setName(String pName) throws IllegalArgumentException  {if (pName == null) throw new IllegalArgumentException(); setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);}
	public String getName()  {return((String)mCimInstance.getPropertyValue(CPN_NAME));}

	public void setNameFormat(UnsignedInteger16 pNameFormat) throws IllegalArgumentException  {if (pNameFormat == null) throw new IllegalArgumentException(); setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);}
	public UnsignedInteger16 getNameFormat()  {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMEFORMAT));}

	public void setNameNamespace(UnsignedInteger16 pNameNamespace) throws IllegalArgumentException  {if (pNameNamespace == null) throw new IllegalArgumentException(); setPropertyValue(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);}
	public UnsignedInteger16 getNameNamespace()  {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMENAMESPACE));}

	public void setOtherNameNamespace(String pOtherNameNamespace) throws IllegalArgumentException  {if (pOtherNameNamespace == null) throw new IllegalArgumentException(); setPropertyValue(CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T, pOtherNameNamespace);}
	public String getOtherNameNamespace()  {return((String)mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE));}

	public void setOtherNameFormat(String pOtherNameFormat) throws IllegalArgumentException  {if (pOtherNameFormat == null) throw new IllegalArgumentException(); setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);}
	public String getOtherNameFormat()  {return((String)mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT));}

	/**
	 * SystemCreationClassName is one of the four keys in mKeys. This setter passes only name, type
	 * and value to setPropertyValue and does not itself rebuild the object path that
	 * typeConversion built from the keys.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException  {if (pSystemCreationClassName == null) throw new IllegalArgumentException(); setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);}
	public String getSystemCreationClassName()  {return((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));}

	public void setSystemName(String pSystemName) throws IllegalArgumentException  {if (pSystemName == null) throw new IllegalArgumentException(); setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);}
	public String getSystemName()  {return((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException  {if (pCreationClassName == null) throw new IllegalArgumentException(); setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);}
	public String getCreationClassName()  {return((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));}

	public void setDeviceID(String pDeviceID) throws IllegalArgumentException  {if (pDeviceID == null) throw new IllegalArgumentException(); setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);}
	/**
	 * DeviceID is the last key in mKeys; on the converted path, the same received value also went
	 * into the rebuilt object path through getStringValue.
	 */
	public String getDeviceID()  {return((String)mCimInstance.getPropertyValue(CPN_DEVICEID));}

	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException  {if (pPowerManagementSupported == null) throw new IllegalArgumentException(); setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);}
	public Boolean getPowerManagementSupported()  {return((Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED));}

	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException  {if (pPowerManagementCapabilities == null) throw new IllegalArgumentException(); setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);}
	public UnsignedInteger16[] getPowerManagementCapabilities()  {return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES));}

	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException  {if (pAvailability == null) throw new IllegalArgumentException(); setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);}
	public UnsignedInteger16 getAvailability()  {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY));}

	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException  {if (pStatusInfo == null) throw new IllegalArgumentException(); setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);}
	public UnsignedInteger16 getStatusInfo()  {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO));}

	/**
	 * LastErrorCode is the only UINT32 property here, range 0 to 4294967295, and the only one read
	 * through getUnsignedInteger32Value during conversion.
	 */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException  {if (pLastErrorCode == null) throw new IllegalArgumentException(); setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);}
	public UnsignedInteger32 getLastErrorCode()  {return((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE));}

	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException  {if (pErrorDescription == null) throw new IllegalArgumentException(); setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);}
	public String getErrorDescription()  {return((String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION));}

	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException  {if (pErrorCleared == null) throw new IllegalArgumentException(); setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);}
	public Boolean getErrorCleared()  {return((Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED));}

	/**
	 * String-array properties are written under STRING_ARRAY_T; the array reference is handed on
	 * as given.
	 */
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException  {if (pOtherIdentifyingInfo == null) throw new IllegalArgumentException(); setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);}
	public String[] getOtherIdentifyingInfo()  {return((String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));}

	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException  {if (pPowerOnHours == null) throw new IllegalArgumentException(); setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);}
	/**
	 * PowerOnHours and TotalPowerOnHours are both UINT64 and are parsed by the same reader during
	 * conversion, so each fails or succeeds independently of the other.
	 */
	public UnsignedInteger64 getPowerOnHours()  {return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS));}

	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException  {if (pTotalPowerOnHours == null) throw new IllegalArgumentException(); setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);}
	public UnsignedInteger64 getTotalPowerOnHours()  {return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS));}

	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException  {if (pIdentifyingDescriptions == null) throw new IllegalArgumentException(); setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);}
	public String[] getIdentifyingDescriptions()  {return((String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS));}

	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException  {if (pAdditionalAvailability == null) throw new IllegalArgumentException(); setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);}
	public UnsignedInteger16[] getAdditionalAvailability()  {return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY));}

	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException  {if (pMaxQuiesceTime == null) throw new IllegalArgumentException(); setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);}
	public UnsignedInteger64 getMaxQuiesceTime()  {return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME));}

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException  {if (pEnabledState == null) throw new IllegalArgumentException(); setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);}
	public UnsignedInteger16 getEnabledState()  {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException  {if (pOtherEnabledState == null) throw new IllegalArgumentException(); setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);}
	public String getOtherEnabledState()  {return((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException  {if (pRequestedState == null) throw new IllegalArgumentException(); setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);}
	public UnsignedInteger16 getRequestedState()  {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException  {if (pEnabledDefault == null) throw new IllegalArgumentException(); setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);}
	public UnsignedInteger16 getEnabledDefault()  {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));}

	/**
	 * Accepts any CIMDateTime, absolute or interval, since both are passed under DATETIME_T.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException  {if (pTimeOfLastStateChange == null) throw new IllegalArgumentException(); setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);}
	/**
	 * On the converted path the stored value is a CIMDateTimeAbsolute, which this cast accepts
	 * because it is a CIMDateTime subclass.
	 */
	public CIMDateTime getTimeOfLastStateChange()  {return((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException  {if (pInstallDate == null) throw new IllegalArgumentException(); setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);}
	public CIMDateTime getInstallDate()  {return((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));}

	/**
	 * OperationalStatus is written as a whole array; this class has no call to change a single
	 * element in place.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException  {if (pOperationalStatus == null) throw new IllegalArgumentException(); setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);}
	/**
	 * Read through the same array reader as ExtentStatus during conversion, so a lone text value
	 * such as "2" becomes {2}.
	 */
	public UnsignedInteger16[] getOperationalStatus()  {return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException  {if (pStatusDescriptions == null) throw new IllegalArgumentException(); setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);}
	public String[] getStatusDescriptions()  {return((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));}

	public void setStatus(String pStatus) throws IllegalArgumentException  {if (pStatus == null) throw new IllegalArgumentException(); setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);}
	public String getStatus()  {return((String)mCimInstance.getPropertyValue(CPN_STATUS));}

	/**
	 * HealthState is a single UINT16, parsed on the converted path by getUnsignedInteger16Value,
	 * so "5" reads back as 5 and "x" as null.
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException  {if (pHealthState == null) throw new IllegalArgumentException(); setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);}
	public UnsignedInteger16 getHealthState()  {return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException  {if (pInstanceID == null) throw new IllegalArgumentException(); setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);}
	/**
	 * InstanceID is a plain string that typeConversion neither parses nor adds to the key list, so
	 * it is not part of the rebuilt object path.
	 */
	public String getInstanceID()  {return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));}

	public void setCaption(String pCaption) throws IllegalArgumentException  {if (pCaption == null) throw new IllegalArgumentException(); setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);}
	public String getCaption()  {return((String)mCimInstance.getPropertyValue(CPN_CAPTION));}

	public void setDescription(String pDescription) throws IllegalArgumentException  {if (pDescription == null) throw new IllegalArgumentException(); setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);}
	public String getDescription()  {return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));}

	public void setElementName(String pElementName) throws IllegalArgumentException  {if (pElementName == null) throw new IllegalArgumentException(); setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);}
	/**
	 * ElementName, like the other plain strings, keeps the value and type the received instance
	 * carried.
	 */
	public String getElementName()  {return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));}
	
	//--------------------------------------------------------------------------
	// Operations.
	//--------------------------------------------------------------------------
	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
	}

	/**
	 * Runs in two stages: the typed property list is applied to a copy of the instance, then a new
	 * object path with string-valued keys is attached. Only the final result is stored through
	 * setCIMInstance, so a half-converted instance is never stored.
	 */
	private void typeConversion(CIMInstance pInstance) 
	{
		// Only non-string and string-array properties are listed. String-valued properties such as
		// Purpose, Name or Caption need no parsing and are not rebuilt here. A property missing
		// from the input, or one whose text fails to parse, is carried as a property with a null
		// value. Boolean properties follow getBooleanValue's rule instead.
		CIMProperty<?>[] propList = new CIMProperty<?>[]
		{
			new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NUMBEROFBLOCKS)),
			new CIMProperty<UnsignedInteger64>(CPN_EXTENTSTRIPELENGTH, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_EXTENTSTRIPELENGTH)),
			new CIMProperty<UnsignedInteger64>(CPN_EXTENTINTERLEAVEDEPTH, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_EXTENTINTERLEAVEDEPTH)),
			new CIMProperty<Boolean>(CPN_ISCONCATENATED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISCONCATENATED)),
			new CIMProperty<UnsignedInteger16>(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAORGANIZATION)),
			new CIMProperty<UnsignedInteger16>(CPN_ACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESS)),
			new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),
			new CIMProperty<UnsignedInteger64>(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CONSUMABLEBLOCKS)),
			new CIMProperty<Boolean>(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
			new CIMProperty<Boolean>(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SEQUENTIALACCESS)),
			new CIMProperty<UnsignedInteger16[]>(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_EXTENTSTATUS)),
			new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
			new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCY)),
			new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCY)),
			new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATION, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATION)),
			new CIMProperty<Boolean>(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PRIMORDIAL)),
			new CIMProperty<UnsignedInteger16>(CPN_NAMEFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMEFORMAT)),
			new CIMProperty<UnsignedInteger16>(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMENAMESPACE)),
			new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
			new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
			new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
			new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
			new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)), 
			new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
			new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
			new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
			new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
			new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)), 
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)), 
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)), 
			new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// deriveInstance returns a new instance in which the listed properties replace those of
		// the same name; properties not in the list, such as the plain strings, keep their
		// received values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Key values are read as plain strings from the original instance; a key whose value is
		// not a String becomes a null-valued key property instead of stopping the constructor.
		CIMProperty<?>[] keyProps = 
		{
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)), 
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)), 
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)) 
		};
		// Everything except the keys is copied from the received path, so scheme, host, port,
		// namespace, class name and XML schema name stay as reported. A null path from
		// getObjectPath would throw NullPointerException here.
		CIMObjectPath op = pInstance.getObjectPath();
		// The four rebuilt key properties, in mKeys order, take the place of whatever keys the
		// received path carried.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Attaching the path to the already converted copy gives one stored instance with both
		// typed values and rebuilt keys; invoked methods later use this path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value as UnsignedInteger64, parsing decimal text when needed; for example,
	 * "1048576" becomes 1048576. An absent property or a failed parse gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) 
	{
		UnsignedInteger64 propertyValue = null;
		// getProperty returns null when the instance has no property of that name, which skips
		// straight to the null result.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) 
		{
			// An already typed value is reused as is, so an instance that arrives typed passes
			// through without reparsing.
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					// A value that is neither UnsignedInteger64 nor String makes this cast throw
					// ClassCastException, which the catch below turns into a null result.
					String strValue = (String) property.getValue();
					// The parse enforces the range 0 to 2^64-1, so "-1" or text with letters
					// throws NumberFormatException and the result stays null.
					propertyValue = new UnsignedInteger64(strValue);
				} catch(Throwable th) {
					// The failure is only printed to standard error; the caller still gets null
					// and the constructor goes on with the remaining properties.
					th.printStackTrace();
				}
			}
		}
		return propertyValue; 
	}

	/**
	 * Returns the value as Boolean, parsing it when it arrived as text. Returns null only when the
	 * property itself is absent or its value is null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) 
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// A typed Boolean is reused unchanged.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The String constructor yields true only for "true" in any letter case. Any
					// other text yields false rather than null. For example,
					// "yes" and "1" both become false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
					// Reached only when the value is neither Boolean nor String, through the
					// failed cast, since the Boolean constructor itself does not throw; the result
					// stays null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue; 
	}

	/**
	 * Same pattern as the 64-bit reader, with range 0 to 65535: "8" gives 8, while "70000" fails
	 * the range check and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) 
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// A null value also reaches this branch, because instanceof is false for null;
					// any throwable from the cast or parse leaves the result null.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue; 
	}

	/**
	 * Accepts three input shapes: a typed UnsignedInteger16[] returned as is, a String[] parsed
	 * element by element, and a single String wrapped into a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) 
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// Checked before the single-String cast, because casting a String[] to String
					// would throw and the whole list would be lost.
					if (property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null)
						{
							// If one element fails to parse, the result is null. For example,
							// {"2", "x", "3"} gives null. An empty String array gives an empty
							// result.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16((strValueArr[ndx]));
						}
				        
					} else {
				        String strValue = (String) property.getValue();
				        // A scalar text value becomes a one-element array; a comma-separated
				        // string is not split, so "2,3" fails to parse and gives null.
				        propertyValue = new UnsignedInteger16[1];
				        propertyValue[0] = new UnsignedInteger16((strValue));
				    }
				} catch(Throwable th) {
					th.printStackTrace();
					// Needed because the String[] branch assigns the new array before filling it;
					// without this reset, a partly filled array with null slots would be returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue; 
	}

	/**
	 * Same pattern with range 0 to 255: "255" parses, "256" gives null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) 
	{
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof UnsignedInteger8) {
				propertyValue = (UnsignedInteger8) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue; 
	}

	/**
	 * Does no parsing: a String value is returned as is, an absent property or null value gives
	 * null, and a non-String value fails the cast, is printed and gives null. It is used only for
	 * the four key properties.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) 
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue; 
	}

	/**
	 * Same pattern with range 0 to 4294967295; "4294967296" fails and gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) 
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue; 
	}

	/**
	 * Parses text with the CIMDateTimeAbsolute string constructor, which expects the CIM datetime
	 * format. Text in another format, or a value already typed as an interval, fails and gives
	 * null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) 
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue; 
	}

	/**
	 * Invokes SetPowerState on the stored instance's object path with PowerState and Time as input
	 * arguments, and returns the method's return value cast to UnsignedInteger32.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
	{
		try
		{
			// Arguments are wrapped as given; a null PowerState or Time is not rejected here,
			// unlike in the property setters.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			// Passing null for the output array means no output arguments are collected; only the
			// return value comes back.
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The path comes from mCimInstance, so on the converted path it is the one rebuilt
			// from the four keys.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			// A return value of another type throws ClassCastException here, which the catch below
			// also converts.
			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			// Any failure, including a WBEMException from the client itself, is replaced by a new
			// WBEMException with CIM_ERR_FAILED, so the original error code and message are not
			// passed on.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Calls Reset with no input arguments, through the same invoke, cast and failure mapping as
	 * setPowerState.
	 */
	public UnsignedInteger32 reset() throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends the Boolean as the Enabled argument of EnableDevice; failures map to CIM_ERR_FAILED as
	 * in setPowerState.
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends the Boolean as the Online argument of OnlineDevice and returns the cast return value.
	 */
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends the Boolean as the Quiesce argument of QuiesceDevice; a null pQuiesce is wrapped
	 * unchanged.
	 */
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Calls SaveProperties with no input arguments and returns its UnsignedInteger32 result.
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Calls RestoreProperties with no input arguments; like the other operations, it targets the
	 * object path of the currently stored instance.
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes RequestStateChange with RequestedState and TimeoutPeriod as the input arguments and
	 * returns the method's return value cast to UnsignedInteger32.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			// As in the other operations, every failure becomes a fresh WBEMException with
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	

}
